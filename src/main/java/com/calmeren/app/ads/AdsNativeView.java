/*
 * A RelativeLayout that hosts both ad containers from the shared layout: an AdMob TemplateView and
 * a Facebook NativeAdLayout. Loading is handed to its NativeAdsManager, either directly through
 * loadAds or inside a BackgroundTaskRunner task through scheduleLoad, with the stored Context cast
 * to Activity. Once the manager has selected a network, the view logs show_native_ads once. It
 * checks for this on window attach and on every global layout of either container, and each layout
 * listener removes itself after the report is made. Media-height changes are passed on to the
 * template and the manager.
 */
package com.calmeren.app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.facebook.ads.NativeAdLayout;
import com.calmeren.app.ads.nativetemplates.TemplateView;

import lib.core.app.ActivityHolder;
import lib.common.util.task.BackgroundTaskRunner;
import lib.common.util.task.ComputeTask;

import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;
import pribeno.solution.com.superspeed.utils.EventLogger;
import pribeno.solution.com.superspeed.utils.ListUtil;
import pribeno.solution.com.superspeed.ads.LoadAdsNativeListener;

public class AdsNativeView extends RelativeLayout {

    private NativeAdsManager adsManager;
    private NativeAdLayout nativeAdLayout;
    private View rootView;
    private TemplateView templateView;
    /**
     * Kept from initView for loadAds, which casts it to Activity, so loading requires that this
     * view was created with an Activity context.
     */
    private Context context;


    /**
     * Only "admob" or "facebook" are logged. A non-empty shownNetwork stops any further report.
     */
    private void trackShownNetwork() {
        if (adsManager == null) {
            return;
        }
        if (ListUtil.isEmpty(shownNetwork)) {
            if ("admob".equals(adsManager.selectedNetwork)) {
                shownNetwork = "admob";
            } else if ("facebook".equals(adsManager.selectedNetwork)) {
                shownNetwork = "facebook";
            }
            if (ListUtil.isEmpty(shownNetwork)) {
                return;
            }
            EventLogger.runTask(ActivityHolder.getActivity().getApplicationContext(), "show_native_ads", shownNetwork);
        }

    }

    /**
     * Shared by the attach hook and both layout listeners. Whichever of them first sees a selected
     * network logs it, and the others then skip.
     */
    private String shownNetwork = "";

    public AdsNativeView(Context context) {
        super(context);
        initView(context, null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        trackShownNetwork();
    }

    /**
     *
     * @param height: Height of the media view
     */
    public void setHeightMediaView(int height) {
        templateView.setHeightMediaView(height);
        adsManager.setMediaHeight(height);
    }

    private void initView(Context context, AttributeSet attrs) {
        // On a fresh instance rootView is still null here, so this only detaches an earlier root
        // if initView runs a second time.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attached to this view, so the returned rootView is this layout itself, and the ids below
        // are looked up inside it.
        rootView = inflater.inflate(R.layout.layout_item_ads_vmb, this, true);
        this.context = context;
        templateView = rootView.findViewById(R.id.templateViewAds);
        nativeAdLayout = rootView.findViewById(R.id.native_ad_container_one);
        adsManager = new NativeAdsManager(context);

        // Layout passes keep happening while an ad loads asynchronously. Checking here catches the
        // point at which selectedNetwork gets set, which onAttachedToWindow alone may come too
        // early to see.
        if (templateView.getViewTreeObserver().isAlive()) {
            templateView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    trackShownNetwork();
                    System.out.println("XXXXXXXXXX1" + shownNetwork);
                    if (ListUtil.isNotEmpty(shownNetwork)) {
                        // Removal waits until a network has been reported. Until then, the
                        // listener runs on every layout pass.
                        templateView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }

        // The same check for the Facebook container, which FacebookNativeAdLoader fills when a
        // Facebook entry succeeds.
        if (nativeAdLayout.getViewTreeObserver().isAlive()) {
            nativeAdLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    trackShownNetwork();
                    if (ListUtil.isNotEmpty(shownNetwork)) {
                        nativeAdLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }

    }

    public AdsNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, null);
    }

    public AdsNativeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, null);
    }

    /**
     * Starts loadAds inside a BackgroundTaskRunner task with no listener. onPostExecute does
     * nothing, so callers can learn the outcome only by polling isAdsLoaded.
     */
    public void scheduleLoad() {
        BackgroundTaskRunner.execute(new ComputeTask<Object>() {
            @Override
            public Object compute() {
                loadAds(null);
                return null;
            }

            @Override
            public void onPostExecute(Object param) {

            }
        });
    }

    public void loadAds(LoadAdsNativeListener listener) {
        // templateViewAds receives an AdMob ad and native_ad_container_one receives a Facebook ad.
        // The listener, if one is given, is told true once some entry fills its view, or false
        // when the manager stops trying.
        adsManager.loadAds((Activity) context, rootView, R.id.templateViewAds, R.id.native_ad_container_one, listener);
    }

    /**
     * Reflects only the latest loadAds call, which resets the flag to false before it starts.
     */
    public boolean isAdsLoaded() {
        return adsManager.isLoaded();
    }
}
