/*
 * Stand-in for the app's Richadx wrapper, which is not in this tree: it loads the config's Richadx
 * key as a publisher interstitial through the Google Mobile Ads stand-in.
 */
package com.calmeren.app.ads;

import com.calmeren.app.ads.richadx.RichadxAdListener;
import com.calmeren.app.data.mode.AdsResponse;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import lib.core.app.ActivityHolder;

public class RichadxAdsManager {
    private static RichadxAdsManager instance;
    public PublisherInterstitialAd interstitialAd;

    public static RichadxAdsManager getInstance() {
        if (instance == null) {
            instance = new RichadxAdsManager();
        }
        return instance;
    }

    public void loadAd(AdsResponse adsResponse, int index, final RichadxAdListener listener) {
        interstitialAd = new PublisherInterstitialAd(ActivityHolder.getContext());
        interstitialAd.setAdUnitId(adsResponse.getKeyPopup(index));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                listener.onResult(true);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                listener.onResult(false);
            }

            @Override
            public void onAdOpened() {
                listener.onStart();
            }

            @Override
            public void onAdClicked() {
                listener.onClick();
            }

            @Override
            public void onAdClosed() {
                listener.onClose();
            }
        });
        interstitialAd.loadAd(new PublisherAdRequest.Builder().build());
    }

    public boolean isAdReady() {
        return interstitialAd != null && interstitialAd.isLoaded();
    }
}
