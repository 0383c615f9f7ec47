/*
 * Stand-in for the IronSource mediation SDK (com.ironsource.mediationsdk), which no registry serves here.
 */
package com.ironsource.mediationsdk;

import android.view.ViewGroup;

public class IronSource {
    public static void destroyBanner(IronSourceBannerLayout banner) {
        if (banner.getParent() instanceof ViewGroup) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
    }
}
