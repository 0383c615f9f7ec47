/*
 * Stand-in for Google Mobile Ads 19 (com.google.android.gms.ads), which no registry serves here.
 * It makes no network calls: an ad with a non-empty unit id loads, an empty one fails.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Looper;

public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    // As the SDK, it loads only when asked on the main thread.
    public void loadAd(Object request) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("loadAd must be called on the main UI thread.");
        }
        StubLoad.load(adUnitId, adListener, new Runnable() {
            @Override
            public void run() {
                loaded = true;
            }
        });
    }

    // Shown, then closed by the user.
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        StubLoad.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    // Opens and closes at once; the SDK calls onAdClosed only when the user
                    // dismisses the ad.
                    adListener.onAdOpened();
                    adListener.onAdClosed();
                }
            }
        });
    }
}
