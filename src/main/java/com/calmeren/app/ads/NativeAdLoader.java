/*
 * Requests AdMob native ads through the Google Mobile Ads AdLoader and shows one in a TemplateView
 * found by id inside a container. Results come through two listeners. The unified-ad listener
 * styles the template with a white background and binds the ad. The AdListener reports success,
 * failure and clicks to the NativeAdCallback and makes the template visible. The last bound ad is
 * kept so that destroy can release it.
 */
package com.calmeren.app.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.calmeren.app.ads.nativetemplates.NativeTemplateStyle;
import com.calmeren.app.ads.nativetemplates.TemplateView;

import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;


public class NativeAdLoader {
    /**
     * The last ad bound to a template. It is replaced on each successful bind and released only by
     * destroy.
     */
    private UnifiedNativeAd nativeAd;

    /**
     * Acts only when the id resolves to a TemplateView. A missing view, or a view of another type,
     * is left unchanged.
     */
    public void setViewVisible(View containerView, int viewId, boolean visible) {
        if (containerView.findViewById(viewId) == null) {
            return;
        }
        if (containerView.findViewById(viewId) instanceof TemplateView) {
            containerView.findViewById(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Does nothing when no ad has been bound yet.
     */
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    /**
     * type selects the request: "admob" asks for up to three ads with an AdRequest, and any other
     * value sends one PublisherAdRequest. Nothing is returned synchronously, so the callback is
     * the only way to learn the outcome.
     */
    public void loadNativeAd(final Context context, final String type, final View container, final int viewId, String key, final NativeAdCallback callback) {
        System.out.println("AdsNativeView->" + context + type);
        AdLoader.Builder builder =
                new AdLoader.Builder(context, key)
                        .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                            @Override
                            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                                // A missing container or context counts as a failure, so the
                                // manager can try its next entry.
                                if (container == null || context == null) {
                                    if (callback != null) {
                                        callback.onAdLoaded(false);
                                    }
                                    return;
                                }
                                NativeTemplateStyle.Builder styleBuilder = new NativeTemplateStyle.Builder();
                                // Only the main background colour is set, using the gnt_white
                                // resource.
                                styleBuilder.setMainBackgroundColor(new ColorDrawable(context.getResources().getColor(R.color.gnt_white)));
                                NativeTemplateStyle styles = styleBuilder.build();
                                // viewId must point at a TemplateView. Any other view type at that
                                // id makes this assignment throw a ClassCastException at runtime.
                                TemplateView template = container.findViewById(viewId);
                                if (template != null) {
                                    template.setStyles(styles);
                                    template.setNativeAd(unifiedNativeAd);
                                    // With three ads requested, this listener can run more than
                                    // once. Each ad then replaces the previous one in the template
                                    // and in nativeAd.
                                    nativeAd = unifiedNativeAd;
                                } else {
                                    if (callback != null) {
                                        callback.onAdLoaded(false);
                                    }
                                }
                            }

                        });

        AdLoader adLoader =
                builder.withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        if (callback != null) {
                            callback.onAdLoaded(false);
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();

                        if (callback != null) {
                            callback.onAdLoaded(true);
                        }
                        // Shows the template only after the callback has run.
                        setViewVisible(container, viewId, true);
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        if (callback != null) {
                            callback.onClick();
                        }
                        // The direct AdsManager notification below is skipped only when no context
                        // was given.
                        if (context == null) {
                            return;
                        }
                        AdsManager.getInstance().onAdClick();

                    }
                }).withNativeAdOptions(new NativeAdOptions.Builder()
                        .build()).build();

        // type is compared by calling equals on it, so it must not be null.
        if (type.equals("admob")) {
            adLoader.loadAds(new AdRequest.Builder().build(), 3);
        } else {
            adLoader.loadAd(new PublisherAdRequest.Builder().build());
        }

    }
}
