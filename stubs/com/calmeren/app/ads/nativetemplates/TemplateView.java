/*
 * Stand-in for the Google native-templates view (TemplateView, NativeTemplateStyle), vendored
 * source over Google Mobile Ads that is not in this tree.
 */
package com.calmeren.app.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class TemplateView extends FrameLayout {
    private final TextView headline;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headline = new TextView(context);
        addView(headline);
    }

    public void setStyles(NativeTemplateStyle styles) {
        if (styles.mainBackgroundColor != null) {
            setBackground(styles.mainBackgroundColor);
        }
    }

    /**
     * Sets the headline only; the template fills every asset.
     */
    public void setNativeAd(UnifiedNativeAd nativeAd) {
        headline.setText(nativeAd.getHeadline());
    }

    public void setHeightMediaView(int height) {
        headline.setMinHeight(height);
    }
}
