/*
 * Stand-in for Facebook Audience Network (com.facebook.ads), which no registry serves here.
 * It makes no network calls: an ad with a non-empty placement id loads, an empty one fails.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends StubAd {
    public NativeAd(Context context, String placementId) {
        super(placementId);
    }

    public String getAdvertiserName() {
        // Gives the placement id, where the library gives the ad's advertiser.
        return placementId;
    }

    public String getAdBodyText() {
        return "";
    }

    public String getAdSocialContext() {
        return "";
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return "";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView, List<View> clickableViews) {
    }

    public void unregisterView() {
    }
}
