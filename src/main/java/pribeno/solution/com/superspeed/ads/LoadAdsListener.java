package pribeno.solution.com.superspeed.ads;

/**
 * Told whether one network's native ad loaded, and when it closes.
 */
public interface LoadAdsListener {
    /**
     * False when this network returned no ad.
     */
    void onAdLoaded(boolean success);

    void onClose();
}
