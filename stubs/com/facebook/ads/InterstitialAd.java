/*
 * Stand-in for Facebook Audience Network (com.facebook.ads), which no registry serves here.
 * It makes no network calls: an ad with a non-empty placement id loads, an empty one fails.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends StubAd {
    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    // Shown, then closed by the user.
    public boolean show() {
        if (!loaded || !(listener instanceof InterstitialAdListener)) {
            return false;
        }
        loaded = false;
        final InterstitialAdListener interstitialListener = (InterstitialAdListener) listener;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                interstitialListener.onInterstitialDisplayed(InterstitialAd.this);
                interstitialListener.onLoggingImpression(InterstitialAd.this);
                interstitialListener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
        return true;
    }
}
