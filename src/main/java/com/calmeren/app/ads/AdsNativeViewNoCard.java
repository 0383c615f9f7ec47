/*
 * A RelativeLayout that inflates the shared native-ad layout and owns a NativeAdsManager, though
 * no load is started from this class. Each time it is attached to a window, it logs
 * show_native_ads with the manager's selected network if that network is "admob" or "facebook". It
 * also passes media-height changes on to the template and the manager.
 */
package com.calmeren.app.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.calmeren.app.ads.nativetemplates.TemplateView;

import lib.core.app.ActivityHolder;

import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;
import pribeno.solution.com.superspeed.utils.EventLogger;
import pribeno.solution.com.superspeed.utils.ListUtil;

public class AdsNativeViewNoCard extends RelativeLayout {

    private NativeAdsManager adsManager;
    private View rootView;
    private TemplateView templateView;

    public AdsNativeViewNoCard(Context context) {
        super(context);
        initView(context, null);
    }

    /**
     * The detach guard only acts if initView runs on a view that is already built. The attrs
     * argument is not read.
     */
    private void initView(Context context, AttributeSet attrs) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.layout_item_ads_vmb, this, true);
        templateView = rootView.findViewById(R.id.templateViewAds);
        adsManager = new NativeAdsManager(context);
    }

    /**
     * Nothing is remembered between calls, so every attach with a known network logs another
     * event. An unknown or null network logs nothing.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (adsManager == null) {
            return;
        }
        String shownNetwork = "";
        if ("admob".equals(adsManager.selectedNetwork)) {
            shownNetwork = "admob";
        } else if ("facebook".equals(adsManager.selectedNetwork)) {
            shownNetwork = "facebook";
        }
        if (ListUtil.isEmpty(shownNetwork)) {
            return;
        }
        // Uses the application context of the activity currently held by ActivityHolder.
        EventLogger.runTask(ActivityHolder.getActivity().getApplicationContext(), "show_native_ads", shownNetwork);

    }

    /**
     *
     * @param height: Height of the media view
     */
    public void setHeightMediaView(int height) {
        // The template resizes at once. The Facebook loader resizes only if it already shows an ad
        // and the height is non-zero.
        templateView.setHeightMediaView(height);
        adsManager.setMediaHeight(height);
    }

    public AdsNativeViewNoCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, null);
    }

    public AdsNativeViewNoCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, null);
    }
}
