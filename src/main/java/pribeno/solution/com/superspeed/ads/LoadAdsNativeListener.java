package pribeno.solution.com.superspeed.ads;

/**
 * Told whether a native ad view got an ad from its waterfall.
 */
public interface LoadAdsNativeListener {
    /**
     * False when no network in the waterfall gave an ad.
     */
    void onLoadAds(boolean isLoadAds);
}
