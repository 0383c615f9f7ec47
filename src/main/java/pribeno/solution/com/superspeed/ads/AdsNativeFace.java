/*
 * Loads native ads through the com.facebook.ads SDK in three ways: loadNativeAd fills a
 * caller-supplied NativeAdLayout with the custom native_ad_layout via inflateAd, one loadAdsNative
 * renders a stock NativeAdView and keeps it for getNativeAdView, and the other renders one
 * straight into a RelativeLayout found in the activity. Each loader builds its own NativeAd and
 * listener and reports the outcome through LoadAdsListener.onAdLoaded. inflateAd stores the host
 * view and media view in fields. setHeightMediaView needs those fields and onDestroy releases
 * them, so both only act once a custom-layout ad has been inflated.
 */
package pribeno.solution.com.superspeed.ads;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.calmeren.app.ads.AdsManager;
import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import java.util.ArrayList;
import java.util.List;

public class AdsNativeFace {
    /**
     * Outer host view from the last inflateAd call; onDestroy clears it, after which
     * setHeightMediaView does nothing.
     */
    private View view;
    /**
     * Media view of the last inflated custom layout; only inflateAd sets it, so it stays null for
     * the two render-based loaders.
     */
    private MediaView nativeAdMedia;
    private LinearLayout nativeAdViewExit;

    /**
     * Set by the render-only loadAdsNative(Activity, String, ...) on each successful load,
     * replacing any earlier one; this class does not attach it anywhere.
     */
    private View nativeAdView;

    public View getNativeAdView() {
        return nativeAdView;
    }

    /**
     * Binds a loaded ad to views: the NativeAdLayout with id idView inside view receives a freshly
     * inflated native_ad_layout, whose texts are filled from the ad before the title and
     * call-to-action are registered as click targets. Must run after the ad has loaded, because
     * the ad's metadata getters are read here.
     */
    private void inflateAd(Context context, View view, NativeAd nativeAd, final int idView) {
        this.view = view;
        view.setVisibility(View.VISIBLE);
        // Detaches the ad from any views registered earlier, so the registration at the end of
        // this method is the only one.
        nativeAd.unregisterView();


        // Add the AdOptionsView
        NativeAdLayout adView = view.findViewById(idView);
        LayoutInflater inflater = LayoutInflater.from(view.getContext());
        adView.setVisibility(View.VISIBLE);
        // Inflated with adView as parent for its layout params but not attached, then added
        // explicitly on the next line.
        LinearLayout adContainer = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, adView, false);
        adView.addView(adContainer);

        // Looked up from the outer view rather than from adContainer; its children are cleared
        // first so repeated inflation leaves a single options icon.
        LinearLayout adChoicesContainer = view.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, adView);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = adContainer.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adContainer.findViewById(R.id.native_ad_title);
        nativeAdMedia = adContainer.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adContainer.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adContainer.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adContainer.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adContainer.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift for
        // ads without a call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adContainer,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * Loads an ad and renders it with the SDK's stock NativeAdView template instead of the custom
     * layout; callers read the result through getNativeAdView. Errors report false to callBack,
     * success reports true, and clicks are counted by AdsManager.
     */
    public void loadAdsNative(Activity activity, String keyName, LoadAdsListener callBack) {
        NativeAd nativeAd = new NativeAd(activity, keyName);

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError error) {
                if (callBack != null) {
                    callBack.onAdLoaded(false);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (nativeAdView != null) {
                    nativeAdView = null;
                }
                // Rendering happens before the callback, so a caller reacting to true can already
                // fetch the view.
                nativeAdView = NativeAdView.render(activity, nativeAd);
                if (callBack != null) {
                    callBack.onAdLoaded(true);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                AdsManager.getInstance().onAdClick();
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());

    }



    /**
     * Loads an ad for placement fbName and, once it arrives, shows view and its child idView and
     * inflates the custom layout into that child. Errors and clicks both report false to callBack;
     * success reports true after the views are filled.
     */
    public void loadNativeAd(Context context, View view, final int idView, String fbName, LoadAdsListener callBack) {
        NativeAd nativeAd = new NativeAd(context, fbName);

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError error) {
                if (callBack != null) {
                    callBack.onAdLoaded(false);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Only handle the ad this listener was created for
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Both the outer container and the ad host are made visible before inflation,
                // since they may have been hidden while nothing was loaded.
                view.setVisibility(View.VISIBLE);
                View viewAds = view.findViewById(idView);
                viewAds.setVisibility(View.VISIBLE);
                inflateAd(context, view, nativeAd, idView);
                if (callBack != null) {
                    callBack.onAdLoaded(true);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                if (callBack != null) {
                    callBack.onAdLoaded(false);
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Releases the media view's resources and drops the host view; nativeAdMedia itself is kept,
     * but the null view makes setHeightMediaView return early.
     */
    public void onDestroy() {
        if (nativeAdMedia != null) {
            nativeAdMedia.destroy();
        }
        if (view != null) {
            view = null;
        }
    }

    /**
     * Resizes the media view of the inflated ad; for example 300 sets its layout height to 300
     * pixels and relays out the host. A height of 0 is ignored, as is any call before inflateAd or
     * after onDestroy.
     */
    public void setHeightMediaView(int heightMediaView) {
        if (heightMediaView == 0 || nativeAdMedia == null || view == null) {
            return;
        }
        nativeAdMedia.getLayoutParams().height = heightMediaView;
        nativeAdMedia.requestLayout();
        nativeAdMedia.invalidate();
        nativeAdMedia.requestLayout();
        view.requestLayout();
    }


    /**
     * Makes the activity's view with id resId visible; nothing happens if the activity has no such
     * view.
     */
    public void showAdsNative(Activity activity, int resId) {
        if (activity.findViewById(resId) != null) {
            View view = activity.findViewById(resId);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads an ad and adds a rendered NativeAdView into the RelativeLayout with id idView, full
     * width and 800 pixels high. Each successful load adds another child without removing earlier
     * ones.
     */
    public void loadAdsNative(final Activity activity, int idView, String keyName, LoadAdsListener callBack) {
        NativeAd nativeAd = new NativeAd(activity, keyName);

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // This local shadows the nativeAdView field, so getNativeAdView is not updated by
                // this loader.
                View nativeAdView = NativeAdView.render(activity, nativeAd);
                RelativeLayout nativeAdContainer = activity.findViewById(idView);
                RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 800);
                nativeAdContainer.addView(nativeAdView, adViewLayoutParams);
                if (callBack != null) {
                    callBack.onAdLoaded(true);
                }
            }

            @Override
            public void onError(Ad ad, AdError error) {
                if (callBack != null) {
                    callBack.onAdLoaded(false);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // A click reports false to callBack before AdsManager is told about it.
                if (callBack != null) {
                    callBack.onAdLoaded(false);
                }
                AdsManager.getInstance().onAdClick();
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        };
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

}
