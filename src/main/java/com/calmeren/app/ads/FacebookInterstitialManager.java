/*
 * Lazily created singleton wrapping one Facebook Audience Network interstitial. requestAd stores
 * the ads configuration and builds a new interstitial for the given unit id. It also builds a
 * listener that forwards load, display and click events to a FacebookAdListener, then starts a
 * load on a background task. showAd posts the display to the current activity's UI thread and
 * shows the ad only once it has loaded. After a dismissal the same listener reloads the ad when
 * the stored configuration allows it, so one requestAd call can serve several displays.
 */
package com.calmeren.app.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.calmeren.app.activity.ActivityStack;
import com.calmeren.app.data.mode.AdsResponse;

import lib.core.app.ActivityHolder;

import lib.common.util.task.BackgroundTask;
import lib.common.util.task.BackgroundTaskRunner;
import pribeno.solution.com.superspeed.utils.EventLogger;
import pribeno.solution.com.superspeed.utils.ListUtil;
import pribeno.solution.com.superspeed.utils.NetworkChecker;


public class FacebookInterstitialManager {

    private static FacebookInterstitialManager instance;
    private InterstitialAd interstitialAd;
    private InterstitialAdListener listener;
    /**
     * Set by each requestAd call and read only by isAutoReloadEnabled.
     */
    private AdsResponse adsResponse;
    /**
     * Reloading after a dismissal needs both closeAppShowPopup and openAppShowPopup to equal 1; a
     * null response or config turns it off. PopupAdManager reloads its own networks on the close
     * flag alone.
     */
    private boolean isAutoReloadEnabled() {
        return adsResponse != null &&
                adsResponse.config != null &&
                adsResponse.config.closeAppShowPopup == 1 &&
                adsResponse.config.openAppShowPopup == 1;
    }
    private void loadInterstitial() {
        // The load runs through BackgroundTaskRunner; a missing network or a missing interstitial
        // ends it silently without calling the listener.
        BackgroundTaskRunner.execute(new BackgroundTask() {
            @Override
            public void run() {
                if (!NetworkChecker.isNetworkAvailable(ActivityHolder.getContext())) {
                    return;
                }
                if (interstitialAd == null) {
                    return;
                }
                // An ad that has already loaded is not loaded again, so repeated calls do not
                // discard a ready ad.
                if (interstitialAd != null && !interstitialAd.isAdLoaded()) {
                    interstitialAd.loadAd(
                            interstitialAd.buildLoadAdConfig()
                                    .withAdListener(listener)
                                    .build());
                }
            }
        });
    }
    public static FacebookInterstitialManager getInstance() {
        synchronized (FacebookInterstitialManager.class) {
            if (instance == null) {
                instance = new FacebookInterstitialManager();
            }
            return instance;
        }
    }
    public void requestAd(AdsResponse adsResponse, String adUnitId,
                          final FacebookAdListener callback) {

        // Stored before the null check, so a call with a null response still replaces the previous
        // configuration and turns auto-reload off.
        this.adsResponse = adsResponse;

        // An empty response or unit id returns before any ad is created and without calling the
        // callback.
        if (ListUtil.isEmpty(adsResponse)) {
            return;
        }
        if (ListUtil.isEmpty(adUnitId)) {
            return;
        }

        // Each call replaces the previous interstitial and listener with new ones for this unit
        // id.
        interstitialAd = new InterstitialAd(ActivityHolder.getContext(), adUnitId);

        listener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                if (callback != null) {
                    callback.onVisibilityChanged(true);
                }
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // A dismissal reports visible=false, which PopupAdManager treats as the end of the
                // popup.
                if (callback != null) {
                    callback.onVisibilityChanged(false);
                }
                if (isAutoReloadEnabled()) {
                    loadInterstitial();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Any error, during load or show, is reported as a failed load.
                if (callback != null) {
                    callback.onLoadResult(false);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (callback != null) {
                    callback.onLoadResult(true);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

                // Clicks are logged under the click_popup_ads event with facebook as the network
                // before the caller is told.
                EventLogger.runTask(ActivityHolder.getContext().getApplicationContext(), "click_popup_ads", "facebook");

                if (callback != null) {
                    callback.onClick();
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        // Loading begins as soon as the listener exists; the result arrives through onAdLoaded or
        // onError.
        loadInterstitial();
    }
    public void destroyAd() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }
    public void showAd() {
        if (ActivityStack.getCurrentActivity() == null) {
            //kill system
            System.exit(0);
        } else {
            // The show is posted to the current activity's UI thread and checks isAdLoaded again
            // there, because the ad's state can change before the runnable executes.
            ActivityStack.getCurrentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                        }
                    }
                });
        }
    }
    /**
     * False when no interstitial has been requested yet.
     */
    public boolean isAdLoaded() {
        return interstitialAd != null && interstitialAd.isAdLoaded();
    }
    /**
     * Events forwarded from the Facebook listener: load success or error, display start and end,
     * and clicks.
     */
    public interface FacebookAdListener {
        void onLoadResult(boolean isSuccess);
        void onVisibilityChanged(boolean visible);
        void onClick();
    }
}
