/*
 * Compound view that inflates a layout holding two ad hosts, a TemplateView for admob and richadx
 * ads and a NativeAdLayout for facebook ads, and hands loading to an AdsNativeUtils waterfall.
 * After a load succeeds, the first layout pass or window attach that sees the winning network logs
 * a single show_native_ads event and latches that network in shownNetwork so the event is not sent
 * again. The context must be an Activity, because loadAds casts it.
 */
package pribeno.solution.com.superspeed.ads;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.facebook.ads.NativeAdLayout;
import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;

import lib.core.app.ActivityHolder;

import com.calmeren.app.ads.nativetemplates.TemplateView;

import pribeno.solution.com.superspeed.utils.EventLogger;
import pribeno.solution.com.superspeed.utils.ListUtil;

public class AdsNativeSmallView extends RelativeLayout {
    private Context context;
    private View view;

    private NativeAdLayout nativeAdLayout;
    private TemplateView templateView;

    private AdsNativeUtils adsNativeUtils;

    /**
     * Empty until an ad network is known; once set, postAdsFirebase returns immediately, which
     * makes the event one-shot per view.
     */
    private String shownNetwork = "";

    public AdsNativeSmallView(Context context) {
        super(context);
        initView(context, null);
    }

    public AdsNativeSmallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, null);
    }

    public AdsNativeSmallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, null);
    }

    /**
     * All three constructors end here: the layout is inflated into this view and both hosts are
     * found before layout listening starts.
     */
    private void initView(Context context, AttributeSet attrs) {
        view = LayoutInflater.from(context).inflate(R.layout.layout_item_ads_vmb, this, true);
        this.context = context;

        templateView = view.findViewById(R.id.templateViewAds);

        nativeAdLayout = view.findViewById(R.id.native_ad_container_one);

        adsNativeUtils = new AdsNativeUtils(context);

        // Each host calls postAdsFirebase on every layout pass until a network has been recorded,
        // then removes its own listener; adsType stays null until a load succeeds, so earlier
        // passes log nothing.
        if (templateView.getViewTreeObserver().isAlive()) {
            templateView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    postAdsFirebase();
                    if (ListUtil.isNotEmpty(shownNetwork)) {
                        templateView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }

        if (nativeAdLayout.getViewTreeObserver().isAlive()) {
            nativeAdLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    postAdsFirebase();
                    if (ListUtil.isNotEmpty(shownNetwork)) {
                        nativeAdLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
    }

    public void loadAds() {
        this.loadAds(null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Gives one more chance to log when the view is attached after the ad has already loaded.
        postAdsFirebase();
    }


    public void onDestroy() {
        if (adsNativeUtils != null) {
            adsNativeUtils.onDestroy();
        }
    }


    /**
     * Maps the winning network in adsNativeUtils.adsType to the event value; any other type, or
     * none yet, leaves shownNetwork empty and logs nothing, so a later call can still log.
     */
    public void postAdsFirebase() {
        if (adsNativeUtils == null || !ListUtil.isEmpty(shownNetwork)) {
            return;
        }

        if ("admob".equals(adsNativeUtils.adsType)) {
            shownNetwork = "admob";
        } else if ("facebook".equals(adsNativeUtils.adsType)) {
            shownNetwork = "facebook";
        } else if (AdsNativeUtils.TYPE_RICHADX.equals(adsNativeUtils.adsType)) {
            shownNetwork = AdsNativeUtils.TYPE_RICHADX;
        }

        if (ListUtil.isEmpty(shownNetwork)) {
            return;
        }
        EventLogger.runTask(ActivityHolder.get().getApplicationContext(), "show_native_ads", shownNetwork);
    }


    /**
     * Applies the height to both hosts, since either network's ad may be the one shown.
     */
    public void setHeightMediaView(int heightMediaView) {
        templateView.setHeightMediaView(heightMediaView);
        adsNativeUtils.setHeightMediaView(heightMediaView);
        System.out.println("ACME_AdsNativeSmallView" + adsNativeUtils.keyAdsPopup());
    }

    /**
     * Tags the loader with this class name and starts the waterfall with the template and facebook
     * host ids; listener may be null.
     */
    public void loadAds(LoadAdsNativeListener listener) {
        adsNativeUtils.setTag(AdsNativeSmallView.class.getName());
        adsNativeUtils.loadAdsNative((Activity) context, view, R.id.templateViewAds, R.id.native_ad_container_one, listener);
    }
}
