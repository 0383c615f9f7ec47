/*
 * Lazily created singleton that loads one AdMob app open ad and later shows it over the current
 * activity. loadAppOpenAd fills the appOpenAd field from the SDK's load callback and reports
 * success or failure to a PopupAdManager.AdCallback. showAppOpenAd uses that field, and its
 * full-screen callbacks clear it on dismissal or show failure so the next load is allowed.
 * isAdAvailable, which just tests the field, gates both loading and showing, so at most one ad is
 * held at a time.
 */
package com.calmeren.app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import lib.core.app.ActivityHolder;

import com.calmeren.app.activity.ActivityStack;

import pribeno.solution.com.superspeed.utils.ListUtil;

/**
 * Loads and shows app open ads.
 */
public class AppOpenAdManager {
    /**
     * Package-visible; release sets it to null so the next getInstance builds a fresh manager.
     */
    static AppOpenAdManager instance;
    /**
     * Holds the loaded ad from a successful load until its display ends; null means there is
     * nothing to show.
     */
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * The class-level lock keeps two threads from both seeing null and creating separate
     * instances.
     */
    public static AppOpenAdManager getInstance() {
        synchronized (AppOpenAdManager.class) {
            if (instance == null) {
                instance = new AppOpenAdManager();
            }
            return instance;
        }
    }
    /**
     * Drops the cached ad and the singleton reference, so the following getInstance returns a new,
     * empty manager.
     */
    public void release() {
        appOpenAd = null;
        instance = null;
    }

    public void loadAppOpenAd(String key, final PopupAdManager.AdCallback callback) {

        // Nothing is requested while an ad is already cached or when the key is empty; in both
        // cases the callback is not called, so a caller waiting on onResult hears nothing.
        if(isAdAvailable() || ListUtil.isEmpty(key)) {
            return;
        }
        System.out.println("AppOpenManager" + "Load");
        // The callback is kept in a field and writes appOpenAd on success, which is what makes
        // isAdAvailable return true afterwards.
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAppOpenAdLoaded(AppOpenAd ad) {
                        // Called when an app open ad has loaded.
                        System.out.println("AppOpenManager" + "onAppOpenAdLoaded");

                        appOpenAd = ad;
                        if (callback != null) {
                            callback.onResult(true);
                        }
                    }
                    @Override
                    public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                        if (callback != null) {
                            callback.onResult(false);
                        }
                    }
        };
        AdRequest request = createAdRequest();
        // Loading uses the application context rather than an activity, and asks for a portrait
        // ad.
        AppOpenAd.load(ActivityHolder.getContext().getApplicationContext(), key, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }
    /**
     * Shows the ad if one is loaded.
     */
    public void showAppOpenAd(final PopupAdManager.AdCallback callback) {
        System.out.println("AppOpenManager" + "showAdIfAvailable");
        // Without a cached ad the method returns without calling the callback, so callers check
        // isAdAvailable first, as PopupAdManager.showPopupAd does.
        if (!isAdAvailable()) {
            return;
        }
        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        System.out.println("XXXXX" + "onStart" + "xxxx" + "showAdIfAvailable");

                        // Clearing the ad here lets the next loadAppOpenAd pass its isAdAvailable
                        // guard; a shown app open ad is not reused.
                        appOpenAd = null;

                        if (callback != null) {
                            callback.onFinished();
                        }
                    }
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // A failed show is handled like a dismissal: the ad is dropped and the
                        // caller is told the display is over.
                        appOpenAd = null;

                        if (callback != null) {
                            callback.onFinished();
                        }
                    }
                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                };
        // Shown over whatever activity ActivityStack reports as current at call time.
        appOpenAd.show(ActivityStack.getCurrentActivity(), fullScreenContentCallback);
    }
    /**
     * Check if ad exists and can be shown.
     */
    public boolean isAdAvailable() {
        return appOpenAd != null;
    }
}
