/*
 * Chooses and loads a native ad by walking, in order, the ad entries of a cached AdsResponse,
 * starting at adIndex. Each loadAds call reads the network and key of the current entry and hands
 * them to the AdMob or Facebook loader. A failure callback increments adIndex and calls loadAds
 * again, so entries are tried one after another until one succeeds or the list runs out. On
 * success it records selectedNetwork, sets loaded, and notifies the stored listener once before
 * clearing it. The ad views read selectedNetwork to log which network was shown.
 */
package com.calmeren.app.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.MobileAds;
import com.calmeren.app.data.mode.AdsResponse;

import lib.core.app.ActivityHolder;

import pribeno.solution.com.superspeed.utils.CacheStore;
import pribeno.solution.com.superspeed.utils.ListUtil;
import pribeno.solution.com.superspeed.ads.LoadAdsNativeListener;

public class NativeAdsManager {

    /**
     * Null until a load succeeds. After that it holds the successful network name, such as
     * "admob", "richadx" or "facebook", which the ad views read.
     */
    public String selectedNetwork;
    private Context context;
    /**
     * Kept so the four-argument retry can reuse it. It is cleared after one success report, so
     * later loads made without a new listener stay silent.
     */
    private LoadAdsNativeListener listener;
    /**
     * Index into adsResponse.ads of the entry being tried. It only ever grows, so a manager that
     * has run through the whole list stays at the end of it.
     */
    private int adIndex;

    private AdsResponse adsResponse;
    private FacebookNativeAdLoader facebookLoader;
    private NativeAdLoader adMobLoader;
    private boolean loaded;

    public NativeAdsManager(Context context) {
        // Read once from CacheStore at construction. When nothing is cached it is null, and every
        // loadAds call then reports false.
        adsResponse = CacheStore.getObject(context, AdsResponse.class.getName(), AdsResponse.class);
        facebookLoader = new FacebookNativeAdLoader();
        adMobLoader = new NativeAdLoader();
        adIndex = 0;
    }

    public void setMediaHeight(int height) {
        if (facebookLoader != null) {
            // Only the Facebook loader is resized. The AdMob template is sized by the hosting
            // view.
            facebookLoader.setAdHeight(height);
        }
    }

    public String getNetworkName(int index) {
        // Returns an empty string when there is no response or its ad list is empty.
        if (!ListUtil.isEmpty(adsResponse) && !ListUtil.isEmpty(adsResponse.ads) && adsResponse.ads.size() >= index) {
            String type = adsResponse.getTypeAds(index);
            // These networks have no native ads here, so the next entry is used instead
            if ("ironsource".equals(type) || "unity".equals(type)) {
                type = adsResponse.getTypeAds(++adIndex);
            }
            return type;
        }
        return "";
    }

    public void loadAds(final Activity activity, final View container, final int viewId, final int adContainerId, final LoadAdsNativeListener listener) {
        // Reset before any early return, so isLoaded is false while a request is pending and after
        // it fails.
        loaded = false;
        // When AdsManager.isClickAdsAvailable is false, no request is made and the listener hears
        // false.
        if (!AdsManager.getInstance().isClickAdsAvailable()) {
            if (listener != null) {
                listener.onLoadAds(false);
            }
            return;
        }
        this.context = activity;
        this.listener = listener;
        if (adsResponse == null) {
            if (listener != null) {
                listener.onLoadAds(false);
            }
            return;
        }
        int sizeAds = adsResponse.sizeAds();
        // Ends the retry chain. After the last entry has failed, this reports false to the stored
        // listener.
        if (adIndex >= sizeAds) {
            if (listener != null) {
                listener.onLoadAds(false);
            }
            return;
        }
        final String network = getNetworkName(adIndex);
        String key = adsResponse.getKeyNative(adIndex);
        // An empty key for the current entry ends the attempt with false, rather than moving on to
        // the next entry.
        if (ListUtil.isEmpty(key)) {
            if (listener != null) {
                listener.onLoadAds(false);
            }
            return;
        }
        // A network name that matches no case ends this call with no request and no listener call.
        switch (network) {
            case "admob":
            case "richadx":
                String admobId = adsResponse.getAppID(adIndex);
                if (ListUtil.isNotEmpty(admobId)) {
                    // MobileAds is initialized with the entry's app id only when one is present.
                    MobileAds.initialize(ActivityHolder.getActivity().getApplicationContext(), adsResponse.getAppID(adIndex));
                }
                // network is passed as the loader's type, so "admob" goes out as an AdRequest and
                // "richadx" as a PublisherAdRequest.
                adMobLoader.loadNativeAd(activity, network, container, viewId, key, new NativeAdCallback() {
                    @Override
                    public void onAdLoaded(boolean status) {
                        if (!status) {
                            // A failure moves on to the next entry and retries through the
                            // four-argument overload, which reuses the stored listener.
                            adIndex++;
                            loadAds(activity, container, viewId, adContainerId);
                        } else {
                            selectedNetwork = network;
                            loaded = true;
                            if (NativeAdsManager.this.listener != null) {
                                NativeAdsManager.this.listener.onLoadAds(true);
                                // Cleared so that the listener hears success at most once per
                                // registration.
                                NativeAdsManager.this.listener = null;
                            }
                        }
                    }

                    @Override
                    public void onClick() {
                        AdsManager.getInstance().onAdClick();
                    }
                });
                return;

            case "facebook":
                if (facebookLoader != null) {
                    facebookLoader.loadAd(activity, container, adContainerId, key, new NativeAdCallback() {
                        @Override
                        public void onAdLoaded(boolean status) {
                            if (!status) {
                                adIndex++;
                                loadAds(activity, container, viewId, adContainerId);
                            } else {
                                selectedNetwork = "facebook";
                                loaded = true;
                                if (NativeAdsManager.this.listener != null) {
                                    NativeAdsManager.this.listener.onLoadAds(true);
                                    NativeAdsManager.this.listener = null;
                                }
                            }
                        }

                        @Override
                        public void onClick() {
                            AdsManager.getInstance().onAdClick();
                        }
                    });
                }
                break;
        }

    }

    /**
     * Retry entry point. It keeps the listener from the first call, which may already be null
     * after an earlier success.
     */
    public void loadAds(final Activity activity, final View container, final int viewId, int adContainerId) {
        loadAds(activity, container, viewId, adContainerId, listener);
    }

    /**
     * True only after some entry has reported success since the last loadAds call.
     */
    public boolean isLoaded() {
        return loaded;
    }
}
