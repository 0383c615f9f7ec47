/*
 * Stand-in for Google Mobile Ads 19 (com.google.android.gms.ads), which no registry serves here.
 * It makes no network calls: an ad with a non-empty unit id loads, an empty one fails.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }
}
