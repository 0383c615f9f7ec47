/*
 * Keeps a Facebook banner view and an IronSource banner layout, and destroyBanners destroys
 * whichever of the two is non-null.
 */
package com.calmeren.app.ads;

import com.facebook.ads.AdView;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

public class BannerAdHolder {
    private IronSourceBannerLayout ironSourceBanner;
    private AdView adView;
    public void destroyBanners() {
        if (adView != null) {
            adView.destroy();
        }
        if (ironSourceBanner != null) {
            IronSource.destroyBanner(ironSourceBanner);
        }
    }
}
