/*
 * Coordinates interstitial popups across several networks behind one lazily created singleton.
 * loadPopupAd reads the cached AdsResponse, chooses a network from the configured position and
 * starts a load, reporting through the shared adCallback field. The network is AdMob, Ad Manager
 * as richadx, IronSource, Facebook or Unity, or an app open ad when openBetaAd is 1. requestShow
 * registers a one-shot close callback, checks click availability and readiness, optionally shows a
 * loading dialog, then calls showOrProceed. showOrProceed calls showPopupAd, which replaces
 * adCallback so close events from the loaded ad reach the show caller. loadPopupAd must run before
 * the show methods, since they read the adsResponse it stores.
 */
package com.calmeren.app.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.calmeren.app.activity.ActivityStack;
import com.calmeren.app.ads.unity.UnityAdsManager;
import com.calmeren.app.data.mode.AdsResponse;
import com.calmeren.app.data.mode.ConfigModel;

import lib.core.app.ActivityHolder;

import lib.common.util.task.BackgroundTaskRunner;
import lib.common.util.task.UiCallback;
import pribeno.solution.com.superspeed.ads.LoadingDialogFragment;
import pribeno.solution.com.superspeed.utils.CacheStore;
import pribeno.solution.com.superspeed.utils.EventLogger;
import pribeno.solution.com.superspeed.utils.ListUtil;
import pribeno.solution.com.superspeed.utils.LogUtils;
import pribeno.solution.com.superspeed.utils.NetworkChecker;


public class PopupAdManager {

    /**
     * Written by the UI-thread action in isPopupReady and returned by it; it has no meaning
     * outside that method.
     */
    private boolean ready = false;

    /**
     * Application context, refreshed on every getInstance call; used for the cache and for event
     * logging.
     */
    private Context context;

    private ShowListener showListener;

    /**
     * Loaded from CacheStore by loadPopupAd; every other method reads this copy, so before the
     * first load they all see null.
     */
    private AdsResponse adsResponse;

    /**
     * Shared by the load listeners and by showPopupAd. The listeners read this field when an event
     * fires, so once showPopupAd replaces it, close events from the already loaded ad go to the
     * show caller instead of the load caller.
     */
    private AdCallback adCallback;

    /**
     * One-shot callback set by requestShow; every path that invokes it sets it to null straight
     * after, so it fires at most once per request.
     */
    private AdsManager.AdCloseCallback pendingCallback;

    /**
     * Only the ad for the selected network is created by loadPopupAd; release drops both.
     */
    private InterstitialAd admobInterstitial;
    private PublisherInterstitialAd richadxInterstitial;
    private static PopupAdManager instance;

    /**
     * The context is reassigned on every call, including on an existing instance, so the singleton
     * uses the holder's current application context.
     */
    public static PopupAdManager getInstance() {
        synchronized (PopupAdManager.class) {
            if (instance == null) {
                instance = new PopupAdManager();
            }
            instance.context = ActivityHolder.getContext().getApplicationContext();
            return instance;
        }
    }

    /**
     * True only when closeAppShowPopup is 1; it controls whether AdMob and richadx ads reload
     * automatically after they close.
     */
    private boolean isClosePopupEnabled() {
        return adsResponse != null &&
                adsResponse.config != null &&
                (adsResponse.config.closeAppShowPopup == 1) ;
    }

    /**
     * The network check runs on the calling thread. The load itself is posted as a UiCallback and
     * starts only when the ad exists and is not already loaded.
     */
    private void loadAdmobInterstitial() {
        if (!NetworkChecker.isNetworkAvailable(ActivityHolder.getContext().getApplicationContext())) {
            return;
        }

        BackgroundTaskRunner.execute(new UiCallback() {
            @Override
            public void doInUIThread() {
                if (admobInterstitial != null && !admobInterstitial.isLoaded()) {
                    admobInterstitial.loadAd(new AdRequest.Builder()
                            .build());
                }
            }
        });
    }
    /**
     * Invokes the pending close callback once and clears it, so a later notification from another
     * listener does nothing.
     */
    public void notifyPendingCallback(boolean canShowOpenAd) {
        if (pendingCallback != null) {
            pendingCallback.onClosed(canShowOpenAd);
            pendingCallback = null;
        }
    }
    public void notifyShowListener() {
        if (showListener != null) {
            showListener.onShowing();
        }
    }
    /**
     * Clears both ads and the pending callback and drops the singleton, so the next getInstance
     * returns a fresh manager with no cached response.
     */
    public void release() {
        if (admobInterstitial != null) {
            admobInterstitial = null;
        }
        if (richadxInterstitial != null) {
            richadxInterstitial = null;
        }
        pendingCallback = null;
        instance = null;
    }
    /**
     * Re-checks canShowPopup because the ad's state may change while the loading dialog is on
     * screen.
     */
    public void showOrProceed() {
        if (canShowPopup()) {
            // Shows over the current activity; onResult is ignored because only the end of the
            // popup matters here.
            showPopupAd(ActivityStack.getCurrentActivity(), new PopupAdManager.AdCallback() {
                @Override
                public void onFinished() {
                    // Whichever path reaches the pending callback first wins. Example: with an
                    // AdMob ad shown, its onAdClosed calls adCallback.onFinished, which is this
                    // method. The pending callback receives true and is cleared, so the
                    // notifyPendingCallback(false) that follows does nothing.
                    if (pendingCallback != null) {
                        pendingCallback.onClosed(true);
                        pendingCallback = null;
                    }
                }
                @Override
                public void onResult(boolean isLoaded) {

                }
            });
        } else {
            // When no popup can be shown, the caller proceeds at once as if one had closed.
            if (pendingCallback != null) {
                pendingCallback.onClosed(true);
                pendingCallback = null;
            }
        }
    }
    /**
     * Each early exit for missing data reports onResult(false) through adCallback. The openBetaAd
     * branch instead hands the callback to AppOpenAdManager, which stays silent when an ad is
     * already cached or the key is empty.
     */
    public void loadPopupAd(final AdCallback callback) {
        adCallback = callback;
        // The response comes from CacheStore under the class-name key, so this method only sees
        // configuration already saved there.
        adsResponse = CacheStore.getObject(context,
                AdsResponse.class.getName(),
                AdsResponse.class
        );
        if (adsResponse == null) {
            if (adCallback != null) {
                adCallback.onResult(false);
            }
            return;
        }
        ConfigModel configModel = adsResponse.config;
        if (configModel == null) {
            if (adCallback != null) {
                adCallback.onResult(false);
            }
            return;
        }
        // openBetaAd takes precedence: when it is 1 only an app open ad is loaded and no
        // interstitial network is touched.
        if (configModel.openBetaAd == 1) {
            AppOpenAdManager.getInstance().loadAppOpenAd(adsResponse.getKeyOpenAppBeta(), callback);
        } else if (configModel != null && (
                configModel.closeAppShowPopup == 1 ||
                configModel.openAppShowPopup == 1)) {

            if (adsResponse == null) {
                return;
            }
            if (context != null) {
                // Writes the response back under the same key it was read from.
                CacheStore.putObject(context, AdsResponse.class.getName(), adsResponse);
            }

            // -1 means no popup position is configured, which ends the load with a failure result.
            int positionPopup = adsResponse.getPositionOpenOrExit();
            if (positionPopup == -1) {
                if (adCallback != null) {
                    adCallback.onResult(false);
                }
                return;
            }
            String adType = getAdTypeAt(adsResponse, positionPopup);
            String adAppID;
            if (ListUtil.isEmpty(adType)) {
                if (adCallback != null) {
                    adCallback.onResult(false);
                }
                return;
            }
            // The type string chooses the network; a type matching none of the five names below
            // leaves the method without any callback.
            if ("admob".equals(adType)) {
                adAppID = adsResponse.getAppID(positionPopup);
                if (ListUtil.isNotEmpty(adAppID)) {
                    // SDK initialization is attempted only when an app id is configured for this
                    // position.
                    MobileAds.initialize(ActivityHolder.getContext().getApplicationContext(), adAppID);
                }
                // The admob and facebook branches fetch the key through getKeyPopupAt, which
                // returns an empty string for a missing ads list; the richadx branch calls the
                // response directly.
                String adKey = getKeyPopupAt(adsResponse, positionPopup);

                if (ListUtil.isEmpty(adKey)) {
                    if (adCallback != null) {
                        adCallback.onResult(false);
                    }
                    return;
                }
                admobInterstitial = new InterstitialAd(
                        ActivityHolder.getContext().getApplicationContext());
                admobInterstitial.setAdUnitId(adKey);

                admobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdClicked() {
                        // Clicks are logged under click_popup_ads with the network name and also
                        // passed to AdsManager.
                        EventLogger.runTask(ActivityHolder.getContext().getApplicationContext(), "click_popup_ads", "admob");
                        AdsManager.getInstance().onAdClick();
                    }

                    @Override
                    public void onAdClosed() {
                        System.out.println("XXXXXXXXXXXX" + 1);
                        if (adCallback != null) {
                            adCallback.onFinished();
                        }
                        // Passes false to the pending callback only if nothing has used it yet;
                        // after a show through showOrProceed, the onFinished call above has
                        // already cleared it.
                        notifyPendingCallback(false);

                        // After a close, the same interstitial object is reloaded when the close
                        // flag is set, so the next showPopupAd can use it without another
                        // loadPopupAd.
                        if (isClosePopupEnabled()) {
                            loadAdmobInterstitial();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        if (adCallback != null) {
                            adCallback.onResult(false);
                        }
                        LogUtils.log("Admob" + false);
                    }

                    @Override
                    public void onAdLoaded() {
                        if (adCallback != null) {
                            adCallback.onResult(true);
                        }
                        LogUtils.log("Admob" + true);
                    }

                    @Override
                    public void onAdOpened() {

                    }
                });
                // The load runs only when the network is up; otherwise the ad stays unloaded and
                // no result is reported.
                loadAdmobInterstitial();
            } else if ("richadx".equals(adType)) {
                String adKey = adsResponse.getKeyPopup(positionPopup);
                if (ListUtil.isEmpty(adKey)) {
                    if (adCallback != null) {
                        adCallback.onResult(false);
                    }
                    return;
                }
                adAppID = adsResponse.getAppID(positionPopup);
                if (ListUtil.isNotEmpty(adAppID)) {
                    MobileAds.initialize(ActivityHolder.getContext(), adAppID);
                }
                richadxInterstitial = new PublisherInterstitialAd(ActivityHolder.getContext().getApplicationContext());
                richadxInterstitial.setAdUnitId(adKey);


                richadxInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdClicked() {
                        EventLogger.runTask(ActivityHolder.getContext().getApplicationContext(), "click_popup_ads", "richadx");
                        AdsManager.getInstance().onAdClick();
                    }

                    @Override
                    public void onAdClosed() {
                        System.out.println("XXXXXXXXXXXX" + 1);
                        if (adCallback != null) {
                            adCallback.onFinished();
                        }
                        if (isClosePopupEnabled()) {
                            // Reloads directly, without the network check that
                            // loadAdmobInterstitial applies.
                            richadxInterstitial.loadAd(new PublisherAdRequest.Builder().build());
                        }
                        notifyPendingCallback(false);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        if (adCallback != null) {
                            adCallback.onResult(false);
                        }
                        LogUtils.log("Gamob" + false);
                    }

                    @Override
                    public void onAdLoaded() {
                        if (adCallback != null) {
                            adCallback.onResult(true);
                        }
                        LogUtils.log("Gamob" + true);
                    }

                    @Override
                    public void onAdOpened() {

                    }
                });

                // The same guarded load as loadAdmobInterstitial, written inline for the richadx
                // interstitial.
                if (NetworkChecker.isNetworkAvailable(ActivityHolder.getContext().getApplicationContext())) {
                    BackgroundTaskRunner.execute(new UiCallback() {
                        @Override
                        public void doInUIThread() {
                            if (richadxInterstitial != null && !richadxInterstitial.isLoaded()) {
                                richadxInterstitial.loadAd(new PublisherAdRequest.Builder().build());
                            }
                        }
                    });
                }
            } else if ("ironsource".equals(adType)) {
                // IronSourceAdsManager owns the ad. Its listener maps onLoaded to onResult and
                // treats both onResult(false) and onClose as the end of the popup.
                IronSourceAdsManager.getInstance().loadAd(adsResponse, new IronSourceAdsManager.LoadListener() {
                    @Override
                    public void onLoaded(boolean isLoaded) {
                        if (adCallback != null) {
                            adCallback.onResult(isLoaded);
                        }
                        LogUtils.log("IronSource" + isLoaded);
                    }

                    @Override
                    public void onResult(boolean visible) {
                        // Only visible=false ends the popup; true is ignored here because
                        // showPopupAd has already notified showListener.
                        if (!visible) {
                            if (adCallback != null) {
                                adCallback.onFinished();
                            }
                            notifyPendingCallback(false);
                        }
                    }

                    @Override
                    public void onClick() {
                        AdsManager.getInstance().onAdClick();
                    }

                    @Override
                    public void onClose() {
                        if (adCallback != null) {
                            adCallback.onFinished();
                        }
                        notifyPendingCallback(false);
                    }
                });
            } else if ("facebook".equals(adType)) {
                String adKey = getKeyPopupAt(adsResponse, positionPopup);
                if (ListUtil.isEmpty(adKey)) {
                    if (adCallback != null) {
                        adCallback.onResult(false);
                    }
                    return;
                }
                // Only the unit id and response are passed on; FacebookInterstitialManager decides
                // about reloading after a dismissal using both popup flags.
                FacebookInterstitialManager.getInstance().requestAd(adsResponse, adKey, new FacebookInterstitialManager.FacebookAdListener() {
                    @Override
                    public void onLoadResult(boolean isLoaded) {
                        if (adCallback != null) {
                            adCallback.onResult(isLoaded);
                        }
                        LogUtils.log("Face_3" + isLoaded);
                    }

                    @Override
                    public void onVisibilityChanged(boolean visible) {
                        if (!visible) {
                            if (adCallback != null) {
                                adCallback.onFinished();
                            }
                            notifyPendingCallback(false);
                        }
                    }

                    @Override
                    public void onClick() {
                        AdsManager.getInstance().onAdClick();
                    }
                });
            } else if ("unity".equals(adType)) {
                System.out.println("UnityUtils_" + "unityGameID" + "1");
                // A failed Unity load is also treated as a finished popup: onResult(false) is
                // followed by onFinished, and the pending callback receives false.
                UnityAdsManager.getInstance().loadAd(loaded -> {

                    if (adCallback != null) {
                        adCallback.onResult(loaded);
                    }
                    LogUtils.log("Unity" + loaded);
                    if (!loaded) {
                        if (adCallback != null) {
                            adCallback.onFinished();
                        }
                        notifyPendingCallback(false);
                    }
                });
            }
        }
    }
    /**
     * Returns an empty string when the response or its ads list is empty, or when position is
     * greater than the list size; otherwise the type comes from AdsResponse.getTypeAds.
     */
    public String getAdTypeAt(AdsResponse adsResponse, int position) {
        if (ListUtil.isEmpty(adsResponse) || ListUtil.isEmpty(adsResponse.ads) ||
                adsResponse.ads.size() < position) {
            return "";
        }
        return adsResponse.getTypeAds(position);
    }

    /**
     * All four conditions must hold: response and config present, closeAppShowPopup equal to 1, a
     * valid position with a non-empty type, and a ready ad according to isPopupReady. Example:
     * closeAppShowPopup 0 returns false even with a loaded ad.
     */
    public boolean canShowPopup() {
        if (ListUtil.isNotEmpty(adsResponse) && ListUtil.isNotEmpty(adsResponse.config)) {
            if (adsResponse.config.closeAppShowPopup != 1) {
                return false;
            }
            int positionPopup = adsResponse.getPositionOpenOrExit();
            if (positionPopup == -1) {
                return false;
            }
            if (ListUtil.isEmpty(getAdTypeAt(adsResponse, positionPopup))) {
                return false;
            }
            // The readiness answer inherits isPopupReady's threading behaviour, so it reflects the
            // ad's state only when called on the UI thread.
            return isPopupReady();
        }
        return false;
    }

    /**
     * Same bounds rule as getAdTypeAt, but returns the popup key for the position.
     */
    public String getKeyPopupAt(AdsResponse adsResponse, int position) {
        if (ListUtil.isEmpty(adsResponse) || ListUtil.isEmpty(adsResponse.ads) ||
                adsResponse.ads.size() < position) {
            return "";
        }
        return adsResponse.getKeyPopup(position);
    }

    /**
     * A missing response or config ends the request at once with onFinished, so the caller is not
     * left waiting in that case.
     */
    public void showPopupAd(final Activity activity, final AdCallback callback) {
        if (ListUtil.isEmpty(adsResponse)) {
            if (callback != null) {
                callback.onFinished();
            }
            return;
        }
        if (ListUtil.isEmpty(adsResponse.config)) {
            if (callback != null) {
                callback.onFinished();
            }
            return;
        }
        // Replacing adCallback sends the loaded ad's close events to this caller.
        adCallback = callback;
        ConfigModel configModel = adsResponse.config;
        // Branch order mirrors loadPopupAd: app open ad first, then interstitial networks only
        // when openAppShowPopup is 1; anything else finishes at once.
        if (configModel.openBetaAd == 1) {
            if (AppOpenAdManager.getInstance().isAdAvailable()) {
                AppOpenAdManager.getInstance().showAppOpenAd(callback);
            } else {
                if (callback != null) {
                    callback.onFinished();
                }
            }
        } else if(configModel.openAppShowPopup == 1) {
            if (isPopupReady()) {
                // With a null activity nothing is shown and the callback is not called.
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Position and type are recomputed on the UI thread; a -1 position or
                            // an empty type returns without calling the callback.
                            int positionPopup = adsResponse.getPositionOpenOrExit();
                            if (positionPopup == -1) {
                                return;
                            }
                            String adType = getAdTypeAt(adsResponse, positionPopup);
                            if (ListUtil.isEmpty(adType)) {
                                return;
                            }

                            // For each network, showListener is notified before the display. A
                            // shown ad is counted by AdsManager and logged under show_popup_ads
                            // with the network name. Exceptions are printed and swallowed, so a
                            // failed show does not crash the UI thread.
                            if ("richadx".equals(adType)) {
                                try {
                                    if (richadxInterstitial != null) {
                                        if (richadxInterstitial.isLoaded()) {
                                            if (showListener != null) {
                                                showListener.onShowing();
                                            }
                                            richadxInterstitial.show();
                                            AdsManager.getInstance().countShownAd(adType);

                                            EventLogger.runTask(context, "show_popup_ads", "richadx");
                                        }
                                    }
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if ("admob".equals(adType)) {
                                try {
                                    if (admobInterstitial != null) {
                                        if (admobInterstitial.isLoaded()) {
                                            if (showListener != null) {
                                                showListener.onShowing();
                                            }
                                            admobInterstitial.show();
                                            AdsManager.getInstance().countShownAd(adType);

                                            EventLogger.runTask(context, "show_popup_ads", "admob");
                                        }
                                    }
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if ("ironsource".equals(adType)) {
                                try {
                                    if (showListener != null) {
                                        showListener.onShowing();
                                    }
                                    // IronSource is shown without a readiness check here and with
                                    // a null listener; its close events arrive through the
                                    // listener registered in loadPopupAd.
                                    IronSourceAdsManager.getInstance().showAd(null);
                                    AdsManager.getInstance().countShownAd(adType);

                                    EventLogger.runTask(context, "show_popup_ads", "iron_source");
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if ("facebook".equals(adType)) {
                                try {
                                    // Facebook readiness is checked again here because
                                    // FacebookInterstitialManager.showAd only posts the display
                                    // and does not report whether it happened.
                                    if (FacebookInterstitialManager.getInstance().isAdLoaded()) {
                                        if (showListener != null) {
                                            showListener.onShowing();
                                        }
                                        FacebookInterstitialManager.getInstance().showAd();
                                        AdsManager.getInstance().countShownAd(adType);

                                        EventLogger.runTask(context, "show_popup_ads", "facebook");
                                    }
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if ("unity".equals(adType)) {

                                try {
                                    if (UnityAdsManager.getInstance().isAdReady()) {
                                        if (showListener != null) {
                                            showListener.onShowing();
                                        }
                                        System.out.println("UnityAdsListener_" + "FI");
                                        // Unity counts and logs the display only in onShown, after
                                        // the SDK reports it. On close it calls the caller's
                                        // callback directly rather than through adCallback.
                                        UnityAdsManager.getInstance().showAd(new UnityAdsManager.Listener() {
                                            @Override
                                            public void onShown() {
                                                AdsManager.getInstance().countShownAd(adType);

                                                EventLogger.runTask(context, "show_popup_ads", "unity");
                                            }
                                            @Override
                                            public void onResult(boolean loaded) {

                                            }
                                            @Override
                                            public void onClose() {
                                                System.out.println("UnityAdsListener_" + "CLOSE");
                                                if (callback != null) {
                                                    callback.onFinished();
                                                }
                                            }
                                        });
                                    }
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    });
                }
            } else {
                // Not ready: the caller proceeds immediately.
                if (callback != null) {
                    callback.onFinished();
                }
            }
        } else {
            if (callback != null) {
                callback.onFinished();
            }
        }
    }

    /**
     * The callback is stored first so showOrProceed and the ad listeners can reach it later; both
     * guard failures answer onClosed(true) and clear it.
     */
    public void requestShow(AdsManager.AdCloseCallback callback) {
        pendingCallback = callback;

        if (!AdsManager.getInstance().isClickAdsAvailable()) {
            if (pendingCallback != null) {
                pendingCallback.onClosed(true);
                pendingCallback = null;
            }
            return;
        }
        if (!canShowPopup()) {
            if (pendingCallback != null) {
                pendingCallback.onClosed(true);
                pendingCallback = null;
            }
            return;
        }
        // canShowPopup has just confirmed that the response and config are present, so config is
        // read directly.
        boolean showLoading = adsResponse.config.showLoadingAds == 1;

        // With showLoadingAds equal to 1, showListener is told first, then the loading dialog
        // runs, and showOrProceed is called only from the dialog's onFinished.
        if (showLoading) {
            System.out.println("UnityUtils" + "show_dialog");
            if (showListener != null) {
                showListener.onShowing();
            }
            LoadingDialogFragment.show(ActivityStack.getCurrentActivity(), new LoadingDialogFragment.Callback() {
                @Override
                public void onFinished() {
                    System.out.println("UnityUtils" + "show_dialog_1");
                    showOrProceed();
                }
            });
        } else {
            showOrProceed();
        }
    }
    /**
     * ready is reset to false before each check. Activity.runOnUiThread runs the action at once
     * when called on the UI thread, so there the returned value reflects the check; from another
     * thread the action is only queued and the false set above is returned. The lambda itself does
     * not take this method's lock.
     */
    public synchronized boolean isPopupReady() {
        ready = false;
        if (ActivityStack.getCurrentActivity() == null) {
            return ready;
        }
        // The check runs on the UI thread; the current value of ready is returned.
        ActivityStack.getCurrentActivity().runOnUiThread(() -> {
            if (ListUtil.isEmpty(adsResponse) || ListUtil.isEmpty(adsResponse.config)) {
                return;
            }
            // openBetaAd again overrides the network choice, so readiness then means a cached app
            // open ad.
            if (adsResponse.config.openBetaAd == 1) {
                ready = AppOpenAdManager.getInstance().isAdAvailable();
            } else {
                int positionPopup = adsResponse.getPositionOpenOrExit();
                if (positionPopup == -1) {
                    ready = false;
                    return;
                }
                final String adType = getAdTypeAt(adsResponse, positionPopup);
                if (ListUtil.isEmpty(adType)) {
                    ready = false;
                    return;
                }
                // An unknown type leaves ready at false.
                if ("admob".equals(adType)) {
                    ready = admobInterstitial != null && admobInterstitial.isLoaded();
                } else if ("ironsource".equals(adType)) {
                    ready = IronSourceAdsManager.getInstance().isAdReady();
                } else if ("facebook".equals(adType)) {
                    ready = FacebookInterstitialManager.getInstance().isAdLoaded();
                } else if ("unity".equals(adType)) {
                    ready = UnityAdsManager.getInstance().isAdReady();
                } else if ("richadx".equals(adType)) {
                    ready = richadxInterstitial != null && richadxInterstitial.isLoaded();
                }
            }
        });
        return ready;
    }
    public void setShowListener(ShowListener showListener) {
        this.showListener = showListener;
    }

    /**
     * Notified just before a popup or the loading dialog appears.
     */
    public interface ShowListener {
        void onShowing();
    }

    /**
     * onResult reports whether a load succeeded; onFinished marks the end of a popup, including
     * cases where none could be shown.
     */
    public interface AdCallback {
        void onFinished();
        void onResult(boolean isLoaded);
    }
}
