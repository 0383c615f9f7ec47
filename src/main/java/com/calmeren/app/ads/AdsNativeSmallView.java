/*
 * A RelativeLayout that inflates the shared native-ad layout into itself and creates its own
 * NativeAdsManager, though no load is started from this class. When it is attached to a window, it
 * reports once per instance which network the manager selected. It also passes media-height
 * changes on to both the template view and the manager.
 */
package com.calmeren.app.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.calmeren.app.ads.nativetemplates.TemplateView;

import lib.core.app.ActivityHolder;

import com.calmeren.fastcharging.batterylife.battery.saver.optimize.R;
import pribeno.solution.com.superspeed.utils.EventLogger;
import pribeno.solution.com.superspeed.utils.ListUtil;

public class AdsNativeSmallView extends RelativeLayout {

    /**
     * Created in initView. Its selectedNetwork field decides what trackShownNetwork reports.
     */
    private NativeAdsManager adsManager;
    private View rootView;
    private TemplateView templateView;
    /**
     * Stays empty until the first successful report. Once it is set, trackShownNetwork logs
     * nothing more, so the event fires at most once for each view.
     */
    private String shownNetwork = "";

    public AdsNativeSmallView(Context context) {
        super(context);
        initView(context, null);
    }
    
    /**
     * Maps selectedNetwork to "admob" or "facebook" and logs show_native_ads with that value. Any
     * other value, including null, leaves shownNetwork empty, so a later call can try again.
     */
    public void trackShownNetwork() {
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
            // Relies on ActivityHolder returning a current activity, whose application context is
            // used for logging.
            EventLogger.runTask(ActivityHolder.getActivity().getApplicationContext(), "show_native_ads", shownNetwork);
        }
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
        // Both the template and the Facebook loader are resized. The loader ignores a height of
        // zero, and it also ignores the call when no ad has been rendered yet.
        templateView.setHeightMediaView(height);
        adsManager.setMediaHeight(height);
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
     * The attrs argument is not read, and every constructor passes null for it. Inflating with
     * attach set to true returns this view itself, so rootView is this layout.
     */
    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.layout_item_ads_vmb, this, true);
        templateView = rootView.findViewById(R.id.templateViewAds);
        adsManager = new NativeAdsManager(context);
    }
}
