/*
 * Stand-in for the app's Unity Ads wrapper, whose SDK is not in this tree: the ad loads when the
 * stored ad config has a Unity key; showing reports shown, then closed. No network calls.
 */
package com.calmeren.app.ads.unity;

import android.os.Handler;
import android.os.Looper;

import com.calmeren.app.data.mode.AdsResponse;

import lib.core.app.ActivityHolder;
import pribeno.solution.com.superspeed.utils.CacheStore;

public class UnityAdsManager {
    private static UnityAdsManager instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    public interface LoadCallback {
        void onLoaded(boolean result);
    }

    public interface Listener {
        void onResult(boolean result);

        void onShown();

        void onClose();
    }

    public static UnityAdsManager getInstance() {
        if (instance == null) {
            instance = new UnityAdsManager();
        }
        return instance;
    }

    public void loadAd(final LoadCallback callback) {
        AdsResponse adsResponse = CacheStore.getObject(ActivityHolder.getContext(), AdsResponse.class.getName(), AdsResponse.class);
        final boolean loaded = adsResponse != null && !adsResponse.getKeyPopup(adsResponse.posAds("unity")).isEmpty();
        handler.post(new Runnable() {
            @Override
            public void run() {
                ready = loaded;
                callback.onLoaded(loaded);
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void showAd(final Listener listener) {
        final boolean shown = ready;
        ready = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(shown);
                if (shown) {
                    listener.onShown();
                    listener.onClose();
                }
            }
        });
    }

    public void destroy() {
        ready = false;
        instance = null;
    }
}
