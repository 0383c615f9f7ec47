/*
 * Stand-in for the app's IronSource interstitial wrapper, which is not in this tree: the ad loads
 * when the config has an IronSource key; showing reports shown, then closed. No network calls.
 */
package com.calmeren.app.ads;

import android.os.Handler;
import android.os.Looper;

import com.calmeren.app.data.mode.AdsResponse;

public class IronSourceAdsManager {
    private static IronSourceAdsManager instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LoadListener loadListener;
    private boolean ready;

    public interface LoadListener {
        void onLoaded(boolean success);

        void onResult(boolean success);

        void onClick();

        void onClose();
    }

    public interface ShowListener {
        void onResult(boolean result);

        void onClick();

        void onClose();
    }

    public static IronSourceAdsManager getInstance() {
        if (instance == null) {
            instance = new IronSourceAdsManager();
        }
        return instance;
    }

    public void loadAd(AdsResponse adsResponse, final LoadListener listener) {
        loadListener = listener;
        final boolean loaded = !adsResponse.getKeyPopup(adsResponse.posAds("ironsource")).isEmpty();
        handler.post(new Runnable() {
            @Override
            public void run() {
                ready = loaded;
                listener.onLoaded(loaded);
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    // Reports to the show listener, when there is one, and to the load listener.
    public void showAd(final ShowListener showListener) {
        final boolean shown = ready;
        ready = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (showListener != null) {
                    showListener.onResult(shown);
                }
                if (shown && loadListener != null) {
                    loadListener.onResult(true);
                    loadListener.onClose();
                }
                if (shown && showListener != null) {
                    showListener.onClose();
                }
            }
        });
    }

    public void destroy() {
        ready = false;
        loadListener = null;
    }
}
