/*
 * Stand-in for the IronSource mediation SDK (com.ironsource.mediationsdk), which no registry serves here.
 */
package com.ironsource.mediationsdk;

import android.content.Context;
import android.widget.FrameLayout;

public class IronSourceBannerLayout extends FrameLayout {
    public IronSourceBannerLayout(Context context) {
        super(context);
    }
}
