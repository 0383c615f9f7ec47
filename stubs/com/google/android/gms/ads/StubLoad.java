/*
 * Stand-in for Google Mobile Ads 19 (com.google.android.gms.ads), which no registry serves here.
 * It makes no network calls: an ad with a non-empty unit id loads, an empty one fails.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** The stand-in's load: on the main thread, done when the unit id is not empty. */
public class StubLoad {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void load(final String adUnitId, final AdListener listener, final Runnable onLoaded) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId == null || adUnitId.isEmpty()) {
                    if (listener != null) {
                        listener.onAdFailedToLoad(3);
                        listener.onAdFailedToLoad(new LoadAdError());
                    }
                } else {
                    onLoaded.run();
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }
            }
        });
    }
}
