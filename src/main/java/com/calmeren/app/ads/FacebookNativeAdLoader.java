/*
 * Loads one Facebook Audience Network native ad per loadAd call and renders it into a
 * NativeAdLayout found inside the given container. When the ad loads, the listener makes the
 * container visible and inflates native_ad_layout into the NativeAdLayout. It then fills the text
 * fields, attaches the AdChoices view, and registers the title and call-to-action button for
 * clicks. Only after that does it report success and log show_native_ads. The media view and
 * container of the most recently rendered ad are kept so that setAdHeight can resize them later;
 * before any ad has been rendered, resizing does nothing.
 */
package com.calmeren.app.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import lib.core.app.ActivityHolder;

import java.util.ArrayList;
import java.util.List;

import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;
import pribeno.solution.com.superspeed.utils.EventLogger;

public class FacebookNativeAdLoader {


    public FacebookNativeAdLoader() {
    }

    /**
     * Builds a new NativeAd for the placement key on each call. Results arrive only through the
     * listener, which calls the callback with true on a rendered ad and with false on an error or
     * a click.
     */
    public void loadAd(Context context, View container, int viewId, String key, final NativeAdCallback callback) {
        final NativeAd nativeAd = new NativeAd(context, key);
        // Create a listener to be notified when native ads are loaded and to when ad interactions occur
        NativeAdListener listener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError error) {
                // Native ad failed to load
                if (callback != null) {
                    // Reports failure, so NativeAdsManager moves on to its next ad entry.
                    callback.onAdLoaded(false);
                }

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The listener is bound to this nativeAd alone, so the check only turns away a
                // callback that carries some other Ad object.
                if ((nativeAd == null) || (nativeAd != ad)) {
                    // Only handle the ad requested here
                    return;
                }
                // Inflate Native Ad into Container
                container.setVisibility(View.VISIBLE);
                // viewId names the NativeAdLayout inside container. populateAdView looks it up
                // again in order to fill it.
                container.findViewById(viewId).setVisibility(View.VISIBLE);
                populateAdView(context, container, nativeAd, viewId);
                if (callback != null) {
                    callback.onAdLoaded(true);
                }
                // Logged after rendering and separately from any tracking done by the hosting
                // view.
                EventLogger.runTask(ActivityHolder.getActivity().getApplicationContext(), "show_native_ads", "facebook");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Clicks are reported as onAdLoaded(false). NativeAdsManager responds to that
                // value by advancing adIndex and loading again.
                if (callback != null) {
                    callback.onAdLoaded(false);
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        };

        // Request an ad
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(listener)
                        .build());

    }

    /**
     * Set by populateAdView from the latest rendered ad. setAdHeight needs both fields.
     */
    private MediaView adMediaView;
    private View adContainer;

    /**
     * Set ad height
     *
     * @param height height of the media view in pixels
     */
    public void setAdHeight(int height) {
        // Zero means no height was given. Before any ad is rendered both fields are null. Either
        // case leaves the layout unchanged.
        if (height == 0) return;
        if (adMediaView == null || adContainer == null) return;
        // Writes the pixel height into the existing LayoutParams, then asks the media view and its
        // container to lay out again so the new height takes effect.
        adMediaView.getLayoutParams().height = height;
        adMediaView.requestLayout();
        adMediaView.invalidate();
        adMediaView.requestLayout();
        adContainer.requestLayout();
    }

    private void populateAdView(Context context, View container, NativeAd nativeAd, int viewId) {

        adContainer = container;
        container.setVisibility(View.VISIBLE);

        // Unregister last ad
        nativeAd.unregisterView();

        NativeAdLayout layout = container.findViewById(viewId);
        LayoutInflater inflater = LayoutInflater.from(container.getContext());

        layout.setVisibility(View.VISIBLE);
        // Inflated with layout as the parent so it gets matching LayoutParams, then added
        // explicitly.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, layout, false);
        layout.addView(adView);

        // Add the AdChoices icon
        LinearLayout adChoicesContainer = container.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, layout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        adMediaView = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(adView, adMediaView, nativeAdIcon, clickableViews);

    }


}
