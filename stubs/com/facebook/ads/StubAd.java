/*
 * Stand-in for Facebook Audience Network (com.facebook.ads), which no registry serves here.
 * It makes no network calls: an ad with a non-empty placement id loads, an empty one fails.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** What the stand-in's interstitial and native ads share: the load on the main thread. */
abstract class StubAd implements Ad {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    final String placementId;
    AdListener listener;
    boolean loaded;
    boolean destroyed;

    StubAd(String placementId) {
        this.placementId = placementId;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }

    void load(final AdListener listener) {
        this.listener = listener;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || listener == null) {
                    return;
                }
                if (placementId == null || placementId.isEmpty()) {
                    listener.onError(StubAd.this, new AdError());
                } else {
                    loaded = true;
                    listener.onAdLoaded(StubAd.this);
                }
            }
        });
    }

    public class LoadConfigBuilder {
        private AdListener builderListener;

        public LoadConfigBuilder withAdListener(AdListener adListener) {
            builderListener = adListener;
            return this;
        }

        public LoadConfig build() {
            return new LoadConfig(builderListener);
        }
    }

    public static class LoadConfig {
        final AdListener listener;

        LoadConfig(AdListener listener) {
            this.listener = listener;
        }
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(LoadConfig config) {
        load(config.listener);
    }
}
