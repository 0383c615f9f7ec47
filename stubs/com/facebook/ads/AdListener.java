/*
 * Stand-in for Facebook Audience Network (com.facebook.ads), which no registry serves here.
 * It makes no network calls: an ad with a non-empty placement id loads, an empty one fails.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
