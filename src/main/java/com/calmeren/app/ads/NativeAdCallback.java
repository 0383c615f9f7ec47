package com.calmeren.app.ads;

/**
 * Told whether one network's native ad loaded, and when it is clicked.
 */
public interface NativeAdCallback {
    /**
     * success false means that network gave no ad.
     */
    void onAdLoaded(boolean success);

    void onClick();
}
