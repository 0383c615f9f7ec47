package com.calmeren.app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.calmeren.app.activity.ActivityStack;
import com.calmeren.app.data.mode.AdsResponse;
import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.gson.Gson;

import java.lang.reflect.Field;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import androidx.appcompat.app.AppCompatActivity;

import app.core.base.db.ClickAdsStorage;
import app.core.base.db.model.ClickAdsInfo;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pribeno.solution.com.superspeed.ads.AdsNativeFace;
import pribeno.solution.com.superspeed.ads.AdsNativeView;
import pribeno.solution.com.superspeed.ads.LoadAdsListener;
import pribeno.solution.com.superspeed.api.VMClient;
import pribeno.solution.com.superspeed.utils.CacheStore;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {
    /**
     * The popup key expected once neither the server nor a stored config is available.
     */
    private static final String BUNDLED_ADMOB_KEY = "ca-app-pub-3940256099942544/1033173712";

    private final Context context = RuntimeEnvironment.getApplication();
    private MockWebServer server;

    @Before
    public void startConfigServer() throws Exception {
        server = new MockWebServer();
        server.start();
        // The base URL is pointed at the mock server before the client is fetched, so the ads
        // config is requested from it.
        VMClient.setBaseUrl(server.url("/").toString());
        VMClient.getInstance(context);
    }

    @After
    public void stop() throws Exception {
        // AdsManager is a singleton; it is destroyed after each test so its loaded config and ads
        // do not carry over.
        AdsManager.getInstance().destroy();
        server.shutdown();
    }

    /**
     * Builds a config body the way the server sends it. showLoadingAds and displayRatePopup are
     * fixed, and day goes into timeSever.
     */
    private static String config(String ads, int maxShows, int maxClicks, String day) {
        return "{\"ads\":[" + ads + "],\"config\":{\"maxShowAdsNetwork\":" + maxShows + ",\"showLoadingAds\":0,"
                + "\"displayRatePopup\":1,\"maxClickAdsToday\":" + maxClicks + ",\"timeSever\":\"" + day + "\"}}";
    }

    private static String ad(String type, String keyPopup, String keyNative) {
        return "{\"type\":\"" + type + "\",\"keyPopup\":\"" + keyPopup + "\",\"keyNative\":\"" + keyNative + "\"}";
    }

    // the config is taken when it is stored with isUpdate: true from the server, false from the fallbacks
    private void loadConfig(MockResponse response) {
        // A MockResponse has status 200 unless setResponseCode changed it, so this tells a served
        // body from a failure.
        boolean fromServer = response.getStatus().contains("200");
        AdsResponse stored = CacheStore.getObject(context, AdsResponse.class.getName(), AdsResponse.class);
        // Any stored config is given the opposite isUpdate to the one expected. The wait below
        // then ends only once a new config has been stored.
        if (stored != null) {
            stored.isUpdate = !fromServer;
            CacheStore.putObject(context, AdsResponse.class.getName(), stored);
        }
        server.enqueue(response);
        AdsManager.getInstance().callApiAds(null, false);
        waitFor(() -> {
            AdsResponse taken = CacheStore.getObject(context, AdsResponse.class.getName(), AdsResponse.class);
            return taken != null && taken.isUpdate == fromServer;
        });
    }

    private static void waitFor(BooleanSupplier done) {
        // Polls up to 500 rounds of 10 ms, about 5 seconds. The main looper is idled each round so
        // that callbacks posted to it run.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The condition is checked once more, so a failure reads "timed out".
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void usesTheServersConfigThenTheStoredOneThenTheBundledOne() {
        // Stage one: the server's config is stored.
        loadConfig(new MockResponse().setBody(config(ad("facebook", "server-key", ""), 3, 5, "d1")));
        assertEquals("server-key", CacheStore.getObject(context, AdsResponse.class.getName(), AdsResponse.class).getKeyPopup(0));

        AdsManager.getInstance().destroy();
        // Stage two: the server fails, and the manager takes the config stored in stage one.
        loadConfig(new MockResponse().setResponseCode(500));
        assertEquals("server-key", AdsManager.getInstance().getKeyPopupAt(0));

        AdsManager.getInstance().destroy();
        // Clearing the default shared preferences drops the stored config, so the failed request
        // leaves only the bundled one.
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().commit();
        loadConfig(new MockResponse().setResponseCode(500));
        assertEquals(BUNDLED_ADMOB_KEY, AdsManager.getInstance().getKeyPopupAt(0));
    }

    @Test
    public void showPopupShowsTheLoadedAdAndCallsBackOnceThenTheNextNetworkTakesOver() {
        // With maxShowAdsNetwork at 1, one shown popup uses up admob, the first network.
        loadConfig(new MockResponse().setBody(config(ad("admob", "admob-key", "") + "," + ad("facebook", "fb-key", ""), 1, 5, "d1")));
        waitFor(() -> AdsManager.getInstance().isAdReady());

        List<String> calls = new ArrayList<>();
        AdsManager.getInstance().showPopup(new AdsManager.PopupCallback() {
            @Override
            public void onDismiss() {
                calls.add("dismiss");
            }

            @Override
            public void onResult(boolean success) {
                calls.add("result " + success);
            }
        });
        waitFor(() -> !calls.isEmpty());
        // admob has had its one show: the waterfall loads facebook for the next popup
        waitFor(() -> AdsManager.getInstance().isAdReady());
        assertEquals("fb-key", AdsManager.getInstance().getCurrentAdKey());
        // A shown and dismissed popup calls onDismiss only, never onResult.
        assertEquals(List.of("dismiss"), calls);
    }

    @Test
    public void theDailyClickCapStopsAdsUntilTheDayResets() {
        // With maxClickAdsToday at 1, a single click reaches the cap.
        loadConfig(new MockResponse().setBody(config(ad("admob", "admob-key", ""), 3, 1, "day1")));
        assertTrue(AdsManager.getInstance().isClickAdsAvailable());
        AdsManager.getInstance().onAdClick();
        assertFalse(AdsManager.getInstance().isClickAdsAvailable());

        List<Boolean> results = new ArrayList<>();
        AdsManager.getInstance().showPopup(new AdsManager.PopupCallback() {
            @Override
            public void onDismiss() {
            }

            @Override
            public void onResult(boolean success) {
                results.add(success);
            }
        });
        // Once the cap is reached, showPopup answers false at once, with no wait needed.
        assertEquals(List.of(false), results);

        // the server down within the day keeps the cap; a day after the cap was reached it resets
        CacheStore.putLong(context, "time_reset_click_ads", System.currentTimeMillis());
        loadConfig(new MockResponse().setResponseCode(500));
        assertFalse(AdsManager.getInstance().isClickAdsAvailable());
        // 25 hours ago is more than a day, so the count resets.
        CacheStore.putLong(context, "time_reset_click_ads", System.currentTimeMillis() - 25 * 3600 * 1000L);
        loadConfig(new MockResponse().setResponseCode(500));
        assertTrue(AdsManager.getInstance().isClickAdsAvailable());

        // so does a new day on the server
        ClickAdsInfo clicks = ClickAdsStorage.getInstance(context).getClickAdsInfo();
        // The count is set to the cap directly, to reach it again without a click.
        clicks.clickCount = clicks.maxClicks;
        ClickAdsStorage.getInstance(context).updateClickAdsInfo(clicks);
        assertFalse(AdsManager.getInstance().isClickAdsAvailable());
        // A timeSever different from the stored day resets the count to 0.
        loadConfig(new MockResponse().setBody(config(ad("admob", "admob-key", ""), 3, 1, "day2")));
        assertEquals(0, ClickAdsStorage.getInstance(context).getClickAdsInfo().clickCount);
        assertTrue(AdsManager.getInstance().isClickAdsAvailable());
    }

    @Test
    public void nativeAdViewSkipsANetworkWithoutKeyAndShowsTheNextOnesAd() {
        // The config is stored directly, with no request. Admob has no native key, so the view has
        // to go on to facebook.
        CacheStore.putObject(context, AdsResponse.class.getName(), new Gson().fromJson(
                config(ad("admob", "", "") + "," + ad("facebook", "", "fb-native"), 3, 5, "d1"), AdsResponse.class));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdsNativeView view = new AdsNativeView(activity);
        List<Boolean> loaded = new ArrayList<>();
        view.loadAds(loaded::add);
        waitFor(() -> !loaded.isEmpty());

        // The listener is called exactly once, with true.
        assertEquals(List.of(true), loaded);
        assertEquals("fb-native", ((TextView) view.findViewById(R.id.native_ad_title)).getText().toString());
    }

    private static String popupConfig(String type, String key) {
        // The ad string holds a single closing brace, so the first replace adds openOrExit to that
        // ad only. The second replace puts the open and close popup flags at the start of config.
        return config(ad(type, key, "").replace("}", ",\"openOrExit\":true}"), 3, 5, "d1")
                .replace("\"config\":{", "\"config\":{\"openAppShowPopup\":1,\"closeAppShowPopup\":1,");
    }

    // a popup callback that notes each call: "finished" or "loaded <result>"
    private static PopupAdManager.AdCallback recordInto(List<String> calls) {
        return new PopupAdManager.AdCallback() {
            @Override
            public void onFinished() {
                calls.add("finished");
            }

            @Override
            public void onResult(boolean isLoaded) {
                calls.add("loaded " + isLoaded);
            }
        };
    }

    @Test
    public void thePopupLoadsOnTheMainThreadAndAClosedRichadxPopupLoadsAgain() {
        CacheStore.putObject(context, AdsResponse.class.getName(), new Gson().fromJson(popupConfig("richadx", "rx-key"), AdsResponse.class));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The activity is registered so the popup has one to show on. It is removed in finally so
        // it does not stay registered for later tests.
        ActivityStack.addActivity(activity);
        PopupAdManager popup = PopupAdManager.getInstance();
        List<String> calls = new ArrayList<>();
        PopupAdManager.AdCallback callback = recordInto(calls);
        try {
            popup.loadPopupAd(callback);
            waitFor(() -> !calls.isEmpty());
            assertEquals(List.of("loaded true"), calls);

            popup.showPopupAd(activity, callback);
            // Showing ends with finished, and then the closed richadx popup loads again: three
            // calls in all.
            waitFor(() -> calls.size() == 3);
            assertEquals(List.of("loaded true", "finished", "loaded true"), calls);
            assertTrue(popup.isPopupReady());
        } finally {
            ActivityStack.removeActivity(activity);
            // The singleton is released so no loaded popup carries over into another test.
            popup.release();
        }
    }

    @Test
    public void anAppOpenAdThatFailsToShowIsDroppedSoANewOneLoads() throws Exception {
        // Reflection puts an AppOpenAd whose show fails at once into the manager's private
        // appOpenAd field.
        Field loadedAd = AppOpenAdManager.class.getDeclaredField("appOpenAd");
        loadedAd.setAccessible(true);
        loadedAd.set(AppOpenAdManager.getInstance(), new AppOpenAd() {
            @Override
            public void show(Activity activity, FullScreenContentCallback callback) {
                callback.onAdFailedToShowFullScreenContent(new AdError());
            }
        });
        List<String> calls = new ArrayList<>();
        PopupAdManager.AdCallback callback = recordInto(calls);
        try {
            // Show runs first, so the load comes after the failure. Its loaded true shows that the
            // failed ad did not stand in the way.
            AppOpenAdManager.getInstance().showAppOpenAd(callback);
            AppOpenAdManager.getInstance().loadAppOpenAd("open-key", callback);
            waitFor(() -> calls.size() == 2);
            // Order matters: first finished from the failed show, then the new load's result.
            assertEquals(List.of("finished", "loaded true"), calls);
        } finally {
            AppOpenAdManager.getInstance().release();
        }
    }

    @Test
    public void aFacebookNativeAdLoadedForAnActivityIsReportedAsLoaded() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdsNativeFace face = new AdsNativeFace();
        List<Boolean> loaded = new ArrayList<>();
        face.loadAdsNative(activity, "fb-native", new LoadAdsListener() {
            @Override
            public void onAdLoaded(boolean success) {
                loaded.add(success);
            }

            @Override
            public void onClose() {
            }
        });
        waitFor(() -> !loaded.isEmpty());

        assertEquals(List.of(true), loaded);
        // The native ad view is read as a TextView holding the key it was loaded with.
        assertEquals("fb-native", ((TextView) face.getNativeAdView()).getText().toString());
    }
}
