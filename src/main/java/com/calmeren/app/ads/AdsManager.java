/*
 * Manages full-screen interstitial ads for several ad networks, using an ordered network list from
 * a server config held in adsResponse, along with a splash-screen wait, native ads and a daily
 * click cap. callApiAds fetches the config, or falls back to the cached copy and then to a bundled
 * JSON asset, sets up per-position show counters and click limits, then either preloads the splash
 * popup or restarts the load chain. showNextAds walks the list by adIndex and loads the network at
 * that position, moving to the next one when a load fails. showPopup and checkAndShowPopup gate
 * requests by frequency and showRound, then showAdsByNetwork displays the loaded ad. Most methods
 * share adIndex, showCounts, showRound and the pending popupCallback, so they must stay consistent
 * with one another.
 */
package com.calmeren.app.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.calmeren.app.activity.ActivityStack;
import com.calmeren.app.ads.richadx.RichadxAdListener;
import com.calmeren.app.ads.unity.UnityAdsManager;
import com.calmeren.app.data.mode.AdsResponse;
import pribeno.solution.com.superspeed.api.BaseObserver;
import com.calmeren.app.data.network.VMBApi;

import lib.core.app.ActivityHolder;
import app.core.base.db.ClickAdsStorage;
import app.core.base.db.model.ClickAdsInfo;
import app.core.base.db.model.UserInfo;
import app.core.base.utils.AdsFrequency;
import app.core.base.utils.AssetReader;
import app.core.base.utils.DeviceInfoHelper;

import io.reactivex.disposables.Disposable;

import java.util.Timer;
import java.util.TimerTask;

import lib.common.util.task.BackgroundTask;
import lib.common.util.task.BackgroundTaskRunner;
import lib.common.util.task.UiCallback;
import pribeno.solution.com.superspeed.ads.LoadingDialogFragment;
import pribeno.solution.com.superspeed.utils.CacheStore;
import pribeno.solution.com.superspeed.utils.EventLogger;
import pribeno.solution.com.superspeed.utils.ListUtil;
import pribeno.solution.com.superspeed.utils.LogUtils;
import pribeno.solution.com.superspeed.utils.NetworkChecker;
import pribeno.solution.com.superspeed.ads.LoadAdsNativeListener;

public class AdsManager {
    /**
     * Created lazily by getInstance and set back to null by destroy, so the next getInstance call
     * builds a manager with all fields at their defaults.
     */
    static AdsManager instance;

    private InterstitialAd admobInterstitial;
    private com.facebook.ads.InterstitialAd facebookInterstitial;
    private AdsNativeView splashNativeView;
    private PopupCallback popupCallback;
    /**
     * When true, each config load also loads a native ad, and finishCallback calls onShown after
     * onHidden.
     */
    private boolean nativeAdsEnabled = false;
    private boolean configLoaded = false;
    private AppCompatActivity splashActivity;
    private AdsNativeView nativeView;
    private Context appContext;
    /**
     * Set by network load callbacks and by setPopupLoaded; checkAdsOnStart and checkAdsOnResume
     * show the loading dialog only when it is true.
     */
    private boolean adLoaded = false;
    /**
     * Set to true by setPopupLoaded whether or not the popup loaded, which lets the next splash
     * tick leave the splash wait.
     */
    private boolean splashTimedOut = false;
    /**
     * Set when the config enables none of closeAppShowPopup, openAppShowPopup or openBetaAd, so
     * the splash timer need not wait for a popup that will never load.
     */
    private boolean skipSplashWait = false;
    /**
     * These three popup settings are copied from the config in initPopupConfig; showRound must
     * reach displayRatePopup before a popup is shown.
     */
    private int timeStartShowPopup;
    private int offsetTimeShowPopup;
    private int displayRatePopup;
    private Timer splashTimer;
    /**
     * Counts splash timer ticks, one per second; cancelSplashTimer sets it back to 0.
     */
    private int elapsedSeconds = 0;
    private NativeLoadedListener nativeLoadedCallback;
    private NativeAdLoader nativeAdLoader;
    /**
     * Counts popup requests since the last shown ad and is set to 1 after each show. With
     * displayRatePopup 3, a show sets it to 1; the next request raises it to 2 and is skipped, and
     * the one after raises it to 3 and shows.
     */
    private int showRound = 1;
    /**
     * Position in the config's ads list of the network now being loaded or shown; getCurrentAdKey,
     * getAdsTypeAt, isAdReady and showAdsByNetwork all read it.
     */
    private int adIndex;
    private AdsResponse adsResponse;
    /**
     * Time of the last counted ad click, used by onAdClick to ignore clicks that come too close
     * together.
     */
    private long lastClickTime;
    /**
     * Number of ads shown per list position, one slot per entry in adsResponse.ads; each slot is
     * capped by config.maxShowAdsNetwork.
     */
    private int[] showCounts;

    private InterstitialAdListener facebookListener;

    private AdLoadCallback loadCallback;
    private AdCloseCallback closeCallback;

    /**
     * Runs on every config load, so a fresh zeroed array replaces the old counts each time; the
     * array stays as it was if the config has no ads list.
     */
    private void initShowCounts() {
        if (adsResponse == null) return;
        if (adsResponse.ads == null) return;

        showCounts = new int[adsResponse.ads.size()];
    }

    /**
     * Maps a network type name to its list position through posAds, then applies the per-network
     * show cap; returns false while no config is loaded.
     */
    public boolean canShowPosition(String type) {
        if (adsResponse == null) return false;

        int pos = adsResponse.posAds(type);

        return canShowNetwork(pos);
    }

    /**
     * Returns false until showCounts exists or when the index is past its end; otherwise true
     * while the count is under the cap. With maxShowAdsNetwork 2, a count of 1 allows another show
     * and a count of 2 blocks it.
     */
    private boolean canShowNetwork(int index) {
        if (showCounts == null) return false;
        if (adsResponse == null) return false;
        if (adsResponse.config == null) return false;

        if (index >= showCounts.length) return false;

        return showCounts[index] < adsResponse.config.maxShowAdsNetwork;
    }

    /**
     * Called by the unity path, which reports a show through a listener instead of counting
     * inline; a position of -1 is treated as a type not in the list and ignored.
     */
    public void countShownAd(String adType) {

        if (adsResponse == null) return;

        int pos = adsResponse.posAds(adType);
        if (pos == -1) return;

        if (showCounts != null) {
            showCounts[pos]++;
            System.out.println("maxShowAdsNetwork:pos"+pos+"value"+showCounts[pos]);
        }
    }

    /**
     * Stores the current time under the "time_config_show" key; initPopupConfig calls it each time
     * it applies the config.
     */
    private void saveShowTime() {
        CacheStore.putLong(appContext, "time_config_show", System.currentTimeMillis());

    }

    /**
     * Only the last position's count decides. Once the final network reaches the cap, every
     * counter goes back to 0 and the rotation starts over; for example, with a cap of 2, counts of
     * [2,0,2] become [0,0,0].
     */
    private void resetShowCountsIfMax() {
        if (showCounts == null) return;
        if (adsResponse == null) return;
        if (adsResponse.config == null) return;
        if (showCounts[showCounts.length - 1] >= adsResponse.config.maxShowAdsNetwork) {
            for (int i = 0; i < showCounts.length; i++) {
                showCounts[i] = 0;
            }
            System.out.println("maxShowAdsNetwork_reset");
        }

    }

    /**
     * Callback for the splash flow: onHidden fires when the flow ends, and onShown also fires when
     * native ads are enabled.
     */
    public interface AdFlowCallback {
        void onShown();

        void onHidden();
    }

    public interface NativeLoadedListener {
        void onNativeLoaded(AdsNativeView nativeAdsView);
    }

    /**
     * One-shot listener: each load path calls it once on success and then clears the field.
     */
    public interface AdLoadCallback {
        void onLoaded(boolean success);
    }

    /**
     * One-shot listener: close and failure paths notify it instead of restarting the chain, then
     * clear the field.
     */
    public interface AdCloseCallback {
        void onClosed(boolean success);
    }

    /**
     * Locks on the class so that only one instance is created. The application context is
     * refreshed from ActivityHolder on every call, including calls that return an existing
     * instance.
     */
    public static AdsManager getInstance() {
        synchronized (AdsManager.class) {
            if (instance == null) {
                instance = new AdsManager();
            }
            instance.appContext = ActivityHolder.getInstance().getApplicationContext();
            return instance;
        }
    }

    /**
     * Builds a new interstitial for the key at adIndex and clears adLoaded until onAdLoaded runs.
     * A failed load moves to the next list position; a closed ad dismisses the popup and restarts
     * loading from position 0.
     */
    private void initAdmob() {
        String adUnitId = getCurrentAdKey();
        logDebug("initAdsFull" + adUnitId);
        if (ListUtil.isEmpty(adUnitId)) return;

        adLoaded = false;

        admobInterstitial = new InterstitialAd(ActivityHolder.getInstance().getApplicationContext());
        admobInterstitial.setAdUnitId(adUnitId);
        admobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adLoaded = true;
                if (loadCallback != null) {
                    loadCallback.onLoaded(true);
                    loadCallback = null;
                }
                LogUtils.log("Admob" + "true");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                showNextAds(false);
                LogUtils.log("Admob" + "false");
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
                EventLogger.runTask(ActivityHolder.getInstance().getApplicationContext(), "click_popup_ads", "admob");
                onAdClick();
            }

            @Override
            public void onAdClosed() {
                if (closeCallback != null) {
                    closeCallback.onClosed(false);
                    closeCallback = null;
                }
                closePopup();
                showNextAds(true);
            }
        });
        loadAdmobInterstitial();
    }

    /**
     * Does nothing when offline. The load is posted to the UI thread, which the Mobile Ads SDK
     * expects. It loads only when no ad is already loaded and the admob position is still under
     * its show cap.
     */
    private void loadAdmobInterstitial() {
        logDebug("initAdsFullloadAdsFull");
        if (!NetworkChecker.isNetworkAvailable(ActivityHolder.getInstance().getApplicationContext())) return;
        BackgroundTaskRunner.execute(new UiCallback() {
            @Override
            public void doInUIThread() {

                if (admobInterstitial != null && !admobInterstitial.isLoaded() && canShowPosition("admob")) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    admobInterstitial.loadAd(adRequest);
                }
            }
        });
    }

    /**
     * The listener is stored in a field and attached when the load config is built, not when the
     * ad object is created. An error dismisses the popup and moves to the next network. On
     * dismissal, a pending closeCallback is notified alone; otherwise the popup is closed and the
     * chain restarts from position 0.
     */
    private void initFacebook() {
        String adUnitId = getCurrentAdKey();
        if (ListUtil.isEmpty(adUnitId)) return;

        facebookInterstitial = new com.facebook.ads.InterstitialAd(ActivityHolder.getInstance(), adUnitId);
        facebookListener = new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                closePopup();
                showNextAds(false);
                LogUtils.log("Face_1" + "false");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                adLoaded = true;
                LogUtils.log("Face_2" + "true");
                // Interstitial ad is loaded and ready to be displayed
                if (loadCallback != null) {
                    loadCallback.onLoaded(true);
                    loadCallback = null;
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                EventLogger.runTask(ActivityHolder.getInstance().getApplicationContext(), "click_popup_ads", "facebook");
                onAdClick();

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                if (closeCallback != null) {
                    closeCallback.onClosed(false);
                    closeCallback = null;
                } else {
                    closePopup();
                    showNextAds(true);
                }
            }
        };

        loadFacebookInterstitial();
    }

    /**
     * The connectivity check and the load both run inside the background task; loading is skipped
     * when an ad is already loaded or the facebook position has reached its cap.
     */
    private void loadFacebookInterstitial() {
        BackgroundTaskRunner.execute(new BackgroundTask() {
            @Override
            public void run() {

                if (!NetworkChecker.isNetworkAvailable(ActivityHolder.getInstance())) return;

                if (facebookInterstitial != null &&
                        !facebookInterstitial.isAdLoaded() && canShowPosition("facebook")) {
                    facebookInterstitial.loadAd(
                            facebookInterstitial.buildLoadAdConfig()
                                    .withAdListener(facebookListener)
                                    .build());
                }
            }
        });
    }

    /**
     * Restarts the load chain from the first network in the list.
     */
    private void showPopupAfterSplash() {
        showNextAds(true);
    }

    /**
     * Cancels any earlier timer first so elapsedSeconds starts again at 0. The delay flag also
     * serves as callApiAds' isSplash argument, so only a splash start preloads the popup and runs
     * the wait timer.
     */
    public void startSplashTimerAndLoad(AppCompatActivity activity, AdFlowCallback callback, boolean delay) {
        cancelSplashTimer();
        callApiAds(callback, delay);
        if (delay)
            startSplashTimer(activity, callback);
    }

    /**
     * Needs a loaded config; a false result from either onLoaded or onResult moves the chain on to
     * the next network.
     */
    private void initIronSource() {
        if (adsResponse == null) return;

        IronSourceAdsManager.getInstance().loadAd(adsResponse, new IronSourceAdsManager.LoadListener() {
            @Override
            public void onLoaded(boolean success) {
                if (!success) {
                    showNextAds(false);
                }
                LogUtils.log("iron" + "" + success);
            }

            @Override
            public void onResult(boolean success) {
                if (!success) {
                    showNextAds(false);
                }
            }

            @Override
            public void onClick() {
                onAdClick();
            }

            @Override
            public void onClose() {
            }
        });

    }

    /**
     * Called with the result of the splash popup preload; marking splashTimedOut lets the next
     * timer tick on the UI thread go to checkSplashFlow.
     */
    private void setPopupLoaded(boolean isLoaded) {
        adLoaded = isLoaded;
        splashTimedOut = true;
    }

    /**
     * Runs only while the click cap has not been reached; it saves the current config to the cache
     * and restarts loading at position 0.
     */
    @SuppressLint("StaticFieldLeak")
    public void onAppResumeCheck() {
        if (!isClickAdsAvailable()) return;

        if (adsResponse != null) {
            if (appContext != null)
                CacheStore.putObject(appContext, AdsResponse.class.getName(), adsResponse);
            adIndex = 0;
            showPopupAfterSplash();
        }
    }

    public void onAppForegroundCheck() {
        if (!isClickAdsAvailable()) return;
        checkAndShowPopup();
    }

    /**
     * When the frequency gate refuses, the request still counts toward showRound. Otherwise it
     * shows only if the threshold is reached and the current network is ready, optionally behind
     * the loading dialog; in any other case it restarts the load chain.
     */
    private void checkAndShowPopup() {
        if (!AdsFrequency.canShow(appContext, timeStartShowPopup, offsetTimeShowPopup)) {
            showRound++;
            return;
        }
        showRound += 1;

        if (showRound >= displayRatePopup && isAdReady()) {
            if (adsResponse.config.showLoadingAds == 1) {
                LoadingDialogFragment.show(ActivityStack.getCurrentActivity(), new LoadingDialogFragment.Callback() {
                    @Override
                    public void onFinished() {
                        showAdsByNetwork();
                    }
                });
            } else showAdsByNetwork();

        } else
            showNextAds(true);
    }

    /**
     * isConfig needs showLoadingAds 1, openAppShowPopup 1 and a ready popup, while
     * isConfigOpenBeta needs only openBetaAd 1. With an ad loaded and either flag true, the
     * loading dialog is shown and then the popup. Otherwise a missing config is logged as missed
     * and read from the cache, and the flow ends if it is still missing.
     */
    private void checkAdsOnStart(AdFlowCallback callback) {
        System.out.println("LOG_ADS_HAS1isConfig");
        boolean isConfig = adsResponse != null && adsResponse.config != null && adsResponse.config.showLoadingAds == 1 && adsResponse.config.openAppShowPopup == 1 && PopupAdManager.getInstance().isPopupReady();
        System.out.println("LOG_ADS_HAS1isConfig" + isConfig);
        boolean isConfigOpenBeta = adsResponse != null && adsResponse.config != null && adsResponse.config.openBetaAd == 1;
        System.out.println("LOG_ADS_HAS1isConfigOpenBeta" + isConfigOpenBeta);

        if (adLoaded && (isConfig || isConfigOpenBeta)) {
            LoadingDialogFragment.show(splashActivity, () -> showAdsOrFinish(callback));
        } else {
            if (adsResponse == null || (adsResponse != null && adsResponse.config == null)) {
                trackMissAds("before_reading_memory");
                System.out.println("LOG_ADS_GET" + adsResponse);
                adsResponse = CacheStore.getObject(appContext, AdsResponse.class.getName(), AdsResponse.class);
            }

            if (adsResponse == null || (adsResponse != null && adsResponse.config == null)) {
                showAdsOrFinish(callback);
                trackMissAds("after_reading_memory");
            } else {
                checkAdsOnResume(callback);
            }
        }
    }

    /**
     * Uses the same test as checkAdsOnStart, but without the cache fallback; both branches end in
     * showAdsOrFinish, and the only difference is whether the loading dialog comes first.
     */
    private void checkAdsOnResume(AdFlowCallback callback) {
        System.out.println("LOG_ADS_HAS1showAgainAds");
        boolean isConfig = adsResponse != null && adsResponse.config != null && adsResponse.config.showLoadingAds == 1 && adsResponse.config.openAppShowPopup == 1 && PopupAdManager.getInstance().isPopupReady();
        System.out.println("LOG_ADS_HAS1isConfig" + isConfig);
        boolean isConfigOpenBeta = adsResponse != null && adsResponse.config != null && adsResponse.config.openBetaAd == 1;
        System.out.println("LOG_ADS_HAS1isConfigOpenBeta" + isConfigOpenBeta);
        if (adLoaded && (isConfig || isConfigOpenBeta)) {

            LoadingDialogFragment.show(splashActivity, () -> {
                showAdsOrFinish(callback);
            });

        } else {
            showAdsOrFinish(callback);
        }
    }

    /**
     * Stops the timer first so that later ticks cannot re-enter this flow. When the click cap is
     * reached or no config exists, it goes straight to showAdsOrFinish, which then only finishes.
     */
    private void checkSplashFlow(AdFlowCallback callback) {
        cancelSplashTimer();
        if (!isClickAdsAvailable()) {
            showAdsOrFinish(callback);
        } else {
            System.out.println("LOG_ADS_MISS1");
            if (adsResponse != null && adsResponse.config != null) {
                System.out.println("LOG_ADS_HAS_ADS1");
                checkAdsOnStart(callback);
            } else {
                System.out.println("LOG_ADS_HAS_ADS0");
                showAdsOrFinish(callback);
            }
        }
    }

    /**
     * onHidden is called before onShown. Clearing splashActivity drops the reference to the splash
     * screen once its flow is over.
     */
    private void finishCallback(AdFlowCallback callback) {
        if (callback != null) {
            callback.onHidden();
            if (nativeAdsEnabled)
                callback.onShown();
        }
        System.gc();
        splashActivity = null;
    }

    /**
     * Runs on a new thread and returns early without a context or a stored UserInfo. It sends the
     * error label, Android ID, OS release, manufacturer and model, and the stored app version and
     * package name through VMBApi.
     */
    public void trackMissAds(String error) {

        new Thread(() -> {
            Context context = ActivityHolder.getInstance().getApplicationContext();
            if (context == null) return;
            UserInfo userInfo = ClickAdsStorage.getInstance(context).getUserInfo();
            if (userInfo == null) return;
            String deviceId = Settings.Secure.getString(ActivityHolder.getInstance().getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            String androidVersion = String.valueOf(android.os.Build.VERSION.RELEASE);
            String deviceName = android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;

            String appVersion = userInfo != null ? userInfo.appVersion : ActivityHolder.getInstance().getAppInfo(context).versionName;
            System.out.println("trackingEventMissAds" + androidVersion + "version" + appVersion);
            String packageName;

            packageName = userInfo != null ? userInfo.packageName : ActivityHolder.getInstance().getAppInfo(context).packageName;

            VMBApi.trackingEventMissAds(packageName, deviceId, androidVersion, deviceName, appVersion, error, new AdsConfigObserver(this));
        }).start();
    }

    /**
     * While clicks are allowed, it shows the preloaded popup on the splash activity and finishes
     * when the popup ends, or finishes at once if no popup is ready. Because run() is called
     * directly, onAppResumeCheck and initPopupConfig then execute on the caller's thread before
     * this method returns.
     */
    private void showAdsOrFinish(AdFlowCallback callback) {
        if (isClickAdsAvailable()) {
            if (PopupAdManager.getInstance().isPopupReady()) {
                PopupAdManager.getInstance().showPopupAd(splashActivity, new PopupAdManager.AdCallback() {
                    @Override
                    public void onFinished() {
                        finishCallback(callback);
                    }
                    @Override
                    public void onResult(boolean success) {
                    }
                });
            } else {
                finishCallback(callback);
            }

            new Thread(() -> {
                onAppResumeCheck();
                initPopupConfig();
            }).run();
        } else {
            finishCallback(callback);
        }
    }

    /**
     * The first tick comes after one second, then one per second. Each tick cancels the timer if
     * the activity is gone or finishing, enforces the hard limit maxTimeShowSplash, and otherwise
     * checks the release conditions on the UI thread. With maxTimeShowSplash 5, the tick that sees
     * elapsedSeconds 5 fires about six seconds after the start and leaves the splash.
     */
    private void startSplashTimer(AppCompatActivity activity, AdFlowCallback callback) {
        splashActivity = activity;
        splashTimer = new Timer();
        splashTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Holds the timer's monitor while this tick reads and updates elapsedSeconds.
                synchronized (splashTimer) {
                    if (activity == null || activity != null && activity.isFinishing()) {
                        cancelSplashTimer();
                    }

                    // A value of 0 disables this hard limit, leaving only the fallback conditions
                    // below.
                    if (adsResponse != null && adsResponse.config != null && adsResponse.config.maxTimeShowSplash != 0 && adsResponse.config.maxTimeShowSplash <= elapsedSeconds) {
                        System.out.println("XXXXX_timeSplash" + adsResponse.config.maxTimeShowSplash);
                        cancelSplashTimer();
                        activity.runOnUiThread(() -> checkSplashFlow(callback));
                        return;
                    }
                    if (activity != null && !activity.isFinishing()) {
                        activity.runOnUiThread(() -> {
                            if (splashTimedOut && isClickAdsAvailable()) {
                                System.out.println("XXXXX_timeSplash222222");
                                checkSplashFlow(callback);
                            } else {
                                // Fallbacks: 20 ticks (about 20 s) in any case, 3 ticks when
                                // offline, or the next tick once skipSplashWait is set and the
                                // config has a nonzero maxTimeShowSplash.
                                if (elapsedSeconds >= 20 || (!NetworkChecker.isNetworkAvailable(activity) && elapsedSeconds >= 3) || (adsResponse != null && adsResponse.config != null && adsResponse.config.maxTimeShowSplash != 0 && skipSplashWait)) {
                                    System.out.println("XXXXX_timeSplash3333333");
                                    checkSplashFlow(callback);
                                }
                            }
                        });
                        elapsedSeconds++;
                    }
                }
            }
        }, 1000, 1000);
    }

    /**
     * Resets the counter even when no timer exists; cancel stops future ticks, but the Timer
     * object is kept.
     */
    private void cancelSplashTimer() {
        elapsedSeconds = 0;
        if (splashTimer != null)
            splashTimer.cancel();
    }

    /**
     * Dereferences adsResponse.config, so a loaded config must include it. Setting showRound to
     * displayRatePopup means the first request after this call already passes the threshold,
     * because showPopup increments before it compares.
     */
    @SuppressLint("StaticFieldLeak")
    public void initPopupConfig() {
        if (!isClickAdsAvailable()) return;
        if (adsResponse != null) {
            if (appContext != null)
                CacheStore.putObject(appContext, AdsResponse.class.getName(), adsResponse);

            nativeAdLoader = new NativeAdLoader();

            timeStartShowPopup = adsResponse.config.timeStartShowPopup;
            offsetTimeShowPopup = adsResponse.config.offsetTimeShowPopup;
            displayRatePopup = adsResponse.config.displayRatePopup;
            showRound = displayRatePopup;

            saveShowTime();

            logDebug("INIT");
        }
    }

    public String getCurrentAdKey() {

        return getKeyPopupAt(adIndex);
    }

    /**
     * Notifies any pending popupCallback, then moves to position 0 or to the next position. An
     * empty type ends the chain. When the position has reached its cap, the method recurses to the
     * next one. With [admob, facebook] and admob capped, position 0 is skipped and initFacebook
     * runs for position 1. Types not listed in the switch load nothing.
     */
    private void showNextAds(boolean resetIndex) {

        if (popupCallback != null)
            popupCallback.onDismiss();

        if (resetIndex)
            adIndex = 0;
        else
            adIndex += 1;

        if (ListUtil.isEmpty(getAdsTypeAt(adIndex))) {
            return;
        }

        resetShowCountsIfMax();

        if (!canShowNetwork(adIndex)) {
            showNextAds(false);
        } else {
            switch (getAdsTypeAt(adIndex)) {
                case "admob":
                    if (canShowNetwork(adIndex)) {
                        // The Mobile Ads SDK is initialised with an app ID only when the config
                        // supplies one for this position.
                        if (ListUtil.isNotEmpty(adsResponse.getAppID(adIndex))) {
                            MobileAds.initialize(ActivityHolder.getInstance(), adsResponse.getAppID(adIndex));
                        }
                        initAdmob();
                    }
                    break;
                case "facebook":

                    initFacebook();
                    break;
                case "ironsource":
                    initIronSource();
                    break;
                case "unity":

                    // On a failed load, a pending closeCallback takes the place of advancing to
                    // the next network.
                    UnityAdsManager.getInstance().loadAd(result -> {
                        LogUtils.log("Unity"+ "" + result);

                        if (!result) {
                            closePopup();

                            if (closeCallback != null) {
                                closeCallback.onClosed(false);
                                closeCallback = null;
                            } else {
                                showNextAds(false);
                            }
                        }
                    });
                    break;
                case "richadx":
                    if (canShowNetwork(adIndex)) {


                        // A successful load marks the ad as loaded and fires loadCallback once; a
                        // failure moves to the next network; a close restarts the chain from
                        // position 0.
                        RichadxAdsManager.getInstance().loadAd(adsResponse, adIndex, new RichadxAdListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onClick() {
                                onAdClick();
                            }

                            @Override
                            public void onResult(boolean isLoader) {
                                if (isLoader) {
                                    adLoaded = true;
                                    if (loadCallback != null) {
                                        loadCallback.onLoaded(true);
                                        loadCallback = null;
                                    }
                                } else {
                                    showNextAds(false);
                                }
                            }

                            @Override
                            public void onClose() {

                                closePopup();

                                showNextAds(true);


                            }
                        });

                    }
                    break;
            }
        }

        logDebug("INIT-FULL");
        logDebug("INIT-FULL:pos" + adIndex);
        logDebug("INIT-FULL:key" + getCurrentAdKey());
    }


    /**
     * Shows the ad of the network at adIndex. A successful show sets showRound to 1, increments
     * that position's counter and logs a show event. An ad that is not loaded closes the popup and
     * restarts the chain; an empty type only closes the popup.
     */
    private void showAdsByNetwork() {

        if (ListUtil.isEmpty(getAdsTypeAt(adIndex))) {
            closePopup();
            return;
        }
        switch (getAdsTypeAt(adIndex)) {
            case "admob":
                if (admobInterstitial != null) {
                    if (admobInterstitial.isLoaded()) {
                        admobInterstitial.show();

                        showRound = 1;
                        showCounts[adIndex]++;
                        EventLogger.runTask(appContext, "show_popup_ads", "admob");
                    } else {
                        closePopup();
                        showNextAds(true);
                    }
                } else {
                    closePopup();
                    showNextAds(true);
                }
                break;
            case "facebook":
                if (facebookInterstitial != null) {
                    if (facebookInterstitial.isAdLoaded()) {
                        {
                            facebookInterstitial.show();

                            showRound = 1;
                            showCounts[adIndex]++;

                            EventLogger.runTask(appContext, "show_popup_ads", "facebook");

                        }
                    } else {
                        closePopup();
                        showNextAds(true);
                    }
                } else {
                    closePopup();
                    showNextAds(true);
                }

                break;
            case "ironsource":

                // This network reports through its listener: a successful result counts the show,
                // and a close restarts the chain only if the cap has been reached.
                IronSourceAdsManager.getInstance().showAd(new IronSourceAdsManager.ShowListener() {
                    @Override
                    public void onResult(boolean result) {
                        System.out.println("TYPE_IRON_SOURCE" + result);
                        if (!result) {
                            closePopup();
                        } else {
                            showRound = 1;
                            showCounts[adIndex]++;
                            EventLogger.runTask(appContext, "show_popup_ads", "iron_source");
                        }
                    }

                    @Override
                    public void onClick() {
                        System.out.println("TYPE_IRON_SOURCE" + "Click");
                        onAdClick();
                    }

                    @Override
                    public void onClose() {
                        System.out.println("TYPE_IRON_SOURCE" + popupCallback);
                        closePopup();
                        showRound = 1;
                        reloadIfMaxShown("ironsource");
                    }
                });

                break;
            case "unity":

                // The unity show is counted in onShown by looking up its list position through
                // countShownAd, not by adIndex.
                UnityAdsManager.getInstance().showAd(new UnityAdsManager.Listener() {
                    @Override
                    public void onResult(boolean result) {
                        if (!result) {
                            closePopup();
                        }
                    }

                    @Override
                    public void onShown() {
                        countShownAd("unity");
                        EventLogger.runTask(appContext, "show_popup_ads", "unity");
                    }

                    @Override
                    public void onClose() {
                        System.out.println("DKMMMMM1");
                        closePopup();
                        showRound = 1;
                        reloadIfMaxShown("unity");
                    }
                });

                break;

            case "richadx":
                if (RichadxAdsManager.getInstance().interstitialAd != null) {
                    if (RichadxAdsManager.getInstance().interstitialAd.isLoaded()) {
                        RichadxAdsManager.getInstance().interstitialAd.show();

                        showRound = 1;
                        showCounts[adIndex]++;

                        EventLogger.runTask(appContext, "show_popup_ads", "richadx");
                    } else {
                        closePopup();
                        showNextAds(true);
                    }
                } else {
                    closePopup();
                    showNextAds(true);
                }
                break;

            default:
                closePopup();
                showNextAds(true);
                break;

        }
    }

    /**
     * Requires clicks to be allowed and a current activity. The view is built on that activity,
     * and the registered listener hears only about successful loads.
     */
    public void loadNativeAds() {
        if (!isClickAdsAvailable()) return;
        System.out.println("setListenerAdsNativeBefore" + ActivityStack.getCurrentActivity());
        if (ActivityStack.getCurrentActivity() == null) return;
        splashNativeView = new AdsNativeView(ActivityStack.getCurrentActivity());
        splashNativeView.loadAds(new LoadAdsNativeListener() {
            @Override
            public void onLoadAds(boolean isLoadAds) {
                System.out.println("isLoadAdsBefore" + isLoadAds + String.valueOf(nativeLoadedCallback));
                if (isLoadAds && nativeLoadedCallback != null) {
                    nativeLoadedCallback.onNativeLoaded(splashNativeView);
                }
            }
        });

    }

    public AdsNativeView getNativeView() {
        return nativeView;
    }

    public AdsNativeView getSplashNativeView() {
        return splashNativeView;
    }

    /**
     * True only after the splash native view exists and reports its ads as loaded.
     */
    public boolean isSplashNativeReady() {
        return (splashNativeView != null && splashNativeView.isAdsLoaded());
    }

    /**
     * Asks the network at the current position whether it has an ad ready; an empty or unknown
     * type returns false.
     */
    public boolean isAdReady() {

        if (ListUtil.isEmpty(getAdsTypeAt(adIndex))) {
            return false;
        }

        switch (getAdsTypeAt(adIndex)) {
            case "richadx":
                return RichadxAdsManager.getInstance().isAdReady();
            case "admob":
                return admobInterstitial != null && admobInterstitial.isLoaded();
            case "facebook":
                return facebookInterstitial != null && facebookInterstitial.isAdLoaded();
            case "ironsource":
                return IronSourceAdsManager.getInstance().isAdReady();
            case "unity":
                return UnityAdsManager.getInstance().isAdReady();
        }

        return false;
    }


    public void setNativeEnabled(boolean enable) {
        nativeAdsEnabled = enable;
        System.out.println("setListenerAdsNativeBefore" + nativeAdsEnabled);
    }

    /**
     * Stored so that a later successful loadNativeAds can pass the loaded view to it.
     */
    public void setNativeListener(NativeLoadedListener callback) {
        nativeLoadedCallback = callback;
    }

    /**
     * Each call replaces the previous nativeView with a new one, and that new view is what
     * getNativeView returns.
     */
    public void showNativeAd(AppCompatActivity activity) {
        nativeView = new AdsNativeView(activity);
        nativeView.scheduleLoad();
    }

    /**
     * Cancels the splash timer, releases each network and helper manager, clears the activity
     * stack and frequency state, and finally clears the singleton so the next getInstance call
     * starts with default fields.
     */
    public void destroy() {
        showRound = 1;
        ActivityStack.clear();
        AdsFrequency.reset();
        if (nativeAdLoader != null)
            nativeAdLoader.destroy();
        cancelSplashTimer();
        if (admobInterstitial != null)
            admobInterstitial = null;
        if (facebookInterstitial != null)
            facebookInterstitial.destroy();

        FacebookInterstitialManager.getInstance().destroyAd();
        IronSourceAdsManager.getInstance().destroy();
        PopupAdManager.getInstance().release();
        UnityAdsManager.getInstance().destroy();

        splashNativeView = null;
        popupCallback = null;
        closePopup();
        new BannerAdHolder().destroyBanners();

        AppOpenAdManager.getInstance().release();
        System.out.println("SplashActivity_onCreate_onDestroy");

        instance = null;
    }

    public interface PopupCallback {
        void onDismiss();

        void onResult(boolean success);
    }

    /**
     * One-shot: the callback is cleared after onDismiss, so repeated calls notify it only once.
     */
    public void closePopup() {
        if (popupCallback != null) {
            popupCallback.onDismiss();
            popupCallback = null;
        }
    }

    /**
     * When the click cap is reached, it reports onResult(false) and does not keep the callback.
     * Otherwise the callback is kept until an ad closes or fails; a refused frequency check
     * dismisses it at once, and the rest follows the same rules as checkAndShowPopup.
     */
    public void showPopup(PopupCallback callback) {
        if (!isClickAdsAvailable()) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }
        popupCallback = callback;

        if (!AdsFrequency.canShow(appContext, timeStartShowPopup, offsetTimeShowPopup)) {
            closePopup();
            showRound += 1;
        } else {
            showRound += 1;

            if (showRound >= displayRatePopup && isAdReady()) {
                if (adsResponse.config.showLoadingAds == 1) {
                    LoadingDialogFragment.show(ActivityStack.getCurrentActivity(), () -> {
                        showAdsByNetwork();
                    });
                } else showAdsByNetwork();
            } else {
                closePopup();
                showNextAds(true);
            }
        }
    }

    /**
     * Treats a position of -1 as a type not in the list and does nothing.
     */
    public void reloadIfMaxShown(String adType) {
        if (adsResponse == null) return;

        int pos = adsResponse.posAds(adType);
        if (pos == -1) return;

        // Once this network hit its show limit, start again from the first network
        if (showCounts != null && adsResponse != null && adsResponse.config != null
                && showCounts[pos] >= adsResponse.config.maxShowAdsNetwork) {
            showNextAds(true);
        }
    }

    /**
     * Ignores clicks within 2500 ms of the last counted one. Below the cap, the count goes up and
     * is saved. Otherwise the time is stored as the start of the 24-hour window that onFailure
     * checks. With maxClicks 3 and clickCount 2, a click sets the count to 3, and
     * isClickAdsAvailable then returns false.
     */
    public void onAdClick() {

        if((System.currentTimeMillis() - lastClickTime) <= 2500){
            return;
        }
        lastClickTime = System.currentTimeMillis();

        if (appContext == null) return;

        ClickAdsInfo clickAdsInfo = ClickAdsStorage.getInstance(appContext).getClickAdsInfo();

        if (clickAdsInfo != null && clickAdsInfo.maxClicks > clickAdsInfo.clickCount) {
            clickAdsInfo.clickCount++;
            ClickAdsStorage.getInstance(appContext).updateClickAdsInfo(clickAdsInfo);
            return;
        }

        CacheStore.putLong(appContext, "time_reset_click_ads", System.currentTimeMillis());
    }

    /**
     * Returns true when no click record is stored yet, and false without a context. With maxClicks
     * 0 it is never available.
     */
    public boolean isClickAdsAvailable() {
        if (appContext == null) return false;
        ClickAdsInfo clickAdsInfo = ClickAdsStorage.getInstance(appContext).getClickAdsInfo();

        return (clickAdsInfo == null || clickAdsInfo.maxClicks > clickAdsInfo.clickCount);
    }

    /**
     * The timestamp comes from the stored UserInfo when there is one, or from the current time
     * otherwise, and is divided by 1000, so 1700000000123 ms is sent as 1700000000. Today's click
     * count is sent as 0 when no click record exists yet.
     */
    public void callApiAds(AdFlowCallback callback, boolean isSplash) {
        UserInfo userInfo = ClickAdsStorage.getInstance(appContext).getUserInfo();
        String deviceId = Settings.Secure.getString(ActivityHolder.getInstance().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        String deviceName = android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
        String androidVersion = String.valueOf(android.os.Build.VERSION.RELEASE);
        long uTime = userInfo != null ? Long.valueOf(userInfo.timestamp) : System.currentTimeMillis();
        long timeStamp = uTime / 1000;
        String signVal = DeviceInfoHelper.getSignature(ActivityHolder.getInstance().getApplicationContext());

        String packageName = userInfo != null ? userInfo.packageName : ActivityHolder.getInstance().getAppInfo(appContext).packageName;
        String appVersion = userInfo != null ? userInfo.appVersion : ActivityHolder.getInstance().getAppInfo(appContext).versionName;
        String checksum = userInfo != null ? userInfo.checksum : "";

        ClickAdsInfo clickAdsInfo = ClickAdsStorage.getInstance(appContext).getClickAdsInfo();
        int numberClicksToday = clickAdsInfo == null ? 0 : clickAdsInfo.clickCount;

        VMBApi.callApiAds(packageName, deviceId, appVersion, androidVersion, deviceName,
                checksum, String.valueOf(timeStamp), signVal, numberClicksToday, new BaseObserver<AdsResponse>() {
                    @Override
                    protected void onResponse(AdsResponse response) {
                        if (appContext == null) return;
                        adsResponse = response;

                        // A null response leaves adsResponse null and skips all further setup.
                        if (adsResponse == null) return;

                        // Marks the config as freshly fetched from the server; the fallback path
                        // sets this to false.
                        adsResponse.isUpdate = true;

                        CacheStore.putObject(appContext, AdsResponse.class.getName(), adsResponse);

                        initShowCounts();


                        // A missing record is created with the server's daily max. A stored record
                        // is reset to count 0 with the new max whenever timeSever is non-empty and
                        // differs from the stored serverTime.
                        ClickAdsInfo clickAdsInfo = ClickAdsStorage.getInstance(appContext).getClickAdsInfo();

                        if (clickAdsInfo == null) {
                            clickAdsInfo = new ClickAdsInfo();
                            clickAdsInfo.maxClicks = adsResponse != null && adsResponse.config != null ? adsResponse.config.maxClickAdsToday : 0;
                            clickAdsInfo.serverTime = adsResponse != null && adsResponse.config != null ? adsResponse.config.timeSever : "";
                            ClickAdsStorage.getInstance(appContext).insertClickAdsInfo(clickAdsInfo);
                        } else {
                            if (adsResponse != null && adsResponse.config != null && ListUtil.isNotEmpty(adsResponse.config.timeSever) && !adsResponse.config.timeSever.equals(clickAdsInfo.serverTime)) {
                                clickAdsInfo.serverTime = adsResponse.config.timeSever;
                                clickAdsInfo.maxClicks = adsResponse != null && adsResponse.config != null ? adsResponse.config.maxClickAdsToday : 0;
                                clickAdsInfo.clickCount = 0;
                                ClickAdsStorage.getInstance(appContext).updateClickAdsInfo(clickAdsInfo);
                            }
                        }

                        configLoaded = true;

                        if (isClickAdsAvailable()) // Tiep tuc load ads
                        {
                            // On the splash path, a popup is preloaded when any popup flag is on,
                            // and setPopupLoaded later releases the splash wait; with no flag on,
                            // skipSplashWait is set. The other path locks on this manager while it
                            // loads native ads, restarts the chain and applies the popup settings.
                            if (isSplash) {
                                if (adsResponse != null && adsResponse.config != null) {
                                    if (nativeAdsEnabled) {
                                        System.out.println("XXXXX_Load Ads_before");
                                        loadNativeAds();
                                    }
                                    if (adsResponse.config.closeAppShowPopup == 1 || adsResponse.config.openAppShowPopup == 1 || adsResponse.config.openBetaAd == 1) {
                                        PopupAdManager.getInstance().loadPopupAd(new PopupAdManager.AdCallback() {
                                            @Override
                                            public void onResult(boolean success) {
                                                setPopupLoaded(success);
                                            }

                                            @Override
                                            public void onFinished() {
                                            }
                                        });
                                    } else skipSplashWait = true;
                                }
                            } else {
                                synchronized (this) {
                                    if (nativeAdsEnabled) {
                                        loadNativeAds();
                                    }
                                    onAppResumeCheck();
                                    initPopupConfig();
                                }
                            }
                        }

                        EventLogger.runTask(appContext, "call_api_vmb", "1");
                        LogUtils.log("call_api_vmb1");
                    }

                    @Override
                    protected void onFailure() {
                        if (appContext == null) return;
                        // Falls back first to the cached config and then to the bundled asset
                        // config_vmb.json; isUpdate is then set to false to mark the config as not
                        // fresh.
                        adsResponse = CacheStore.getObject(appContext, AdsResponse.class.getName(), AdsResponse.class);

                        System.out.println("XXXXX_Load Ads_before" + String.valueOf(adsResponse));
                        if (ListUtil.isEmpty(adsResponse)) {
                            adsResponse = new Gson().fromJson(AssetReader.readFile(appContext, "config_vmb.json"), AdsResponse.class);
                            EventLogger.runTask(appContext, "user_config_local", "");
                            LogUtils.log("user_config_local");
                        }
                        System.out.println("XXXXX_Load Ads_before" + String.valueOf(adsResponse));
                        if (adsResponse == null) return;
                        adsResponse.isUpdate = false;

                        initShowCounts();
                        CacheStore.putObject(appContext, AdsResponse.class.getName(), adsResponse);

                        long resetTime = CacheStore.getLong(appContext, "time_reset_click_ads");
                        // The value is non-negative once 24 hours have passed since the last
                        // reset. With the reset 25 h ago it is +1 h, so the click count resets; at
                        // 23 h it is negative and nothing changes.
                        long dayTime = System.currentTimeMillis() - resetTime - 86400000L;
                        if (dayTime >= 0) // Check 24h
                        {
                            CacheStore.putLong(appContext, "time_reset_click_ads", System.currentTimeMillis());

                            ClickAdsInfo clickAdsInfo = ClickAdsStorage.getInstance(appContext).getClickAdsInfo();

                            if (clickAdsInfo != null) {
                                clickAdsInfo.serverTime = adsResponse.config != null ? adsResponse.config.timeSever : clickAdsInfo.serverTime;
                                clickAdsInfo.maxClicks = adsResponse != null && adsResponse.config != null ? adsResponse.config.maxClickAdsToday : 0;
                                clickAdsInfo.clickCount = 0;

                                ClickAdsStorage.getInstance(appContext).updateClickAdsInfo(clickAdsInfo);
                            }
                        }

                        configLoaded = true;
                        System.out.println("XXXXX_Load Ads_before_isCheckClickAdsActive" + isClickAdsAvailable());
                        if (isClickAdsAvailable()) // Tiep tuc load ads
                        {
                            if (isSplash) {
                                if (nativeAdsEnabled) {
                                    loadNativeAds();
                                }
                                // Unlike onResponse, this path also sets skipSplashWait when the
                                // config itself is missing, so the splash does not wait for a
                                // preload.
                                if (adsResponse != null && adsResponse.config != null) {
                                    if (adsResponse.config.closeAppShowPopup == 1 || adsResponse.config.openAppShowPopup == 1 || adsResponse.config.openBetaAd == 1) {
                                        PopupAdManager.getInstance().loadPopupAd(new PopupAdManager.AdCallback() {
                                            @Override
                                            public void onResult(boolean success) {
                                                setPopupLoaded(success);
                                            }

                                            @Override
                                            public void onFinished() {
                                            }
                                        });
                                    } else skipSplashWait = true;
                                } else skipSplashWait = true;

                            } else {
                                synchronized (this) {
                                    if (nativeAdsEnabled) {
                                        loadNativeAds();
                                    }
                                    onAppResumeCheck();
                                    initPopupConfig();
                                }
                            }
                        }

                        // new Handler() binds to the Looper of the thread running this callback,
                        // and the event is logged one second later.
                        new Handler().postDelayed(() -> {
                            EventLogger.runTask(appContext, "call_api_vmb", "0");
                            LogUtils.log("call_api_vmb0");
                        }, 1000);
                    }

                    @Override
                    protected void addDisposableManager(Disposable disposable) {
                    }
                });
    }

    /**
     * Returns "" when there is no config, no ads list, or the index is greater than the list size;
     * callers treat "" as the end of the list.
     */
    public String getAdsTypeAt(int index) {
        if (ListUtil.isEmpty(adsResponse) || ListUtil.isEmpty(adsResponse.ads) || adsResponse.ads.size() < index)
            return "";
        return adsResponse.getTypeAds(index);
    }

    /**
     * Uses the same bounds check as getAdsTypeAt and returns "" when it fails, so initAdmob and
     * initFacebook stop on an empty key.
     */
    public String getKeyPopupAt(int index) {
        if (ListUtil.isEmpty(adsResponse) || ListUtil.isEmpty(adsResponse.ads) || adsResponse.ads.size() < index)
            return "";
        return adsResponse.getKeyPopup(index);
    }

    /**
     * Discards its argument, so the logDebug calls in this class produce no output.
     */
    private void logDebug(Object value) {
    }
}
