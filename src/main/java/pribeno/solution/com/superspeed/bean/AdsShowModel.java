package pribeno.solution.com.superspeed.bean;

/**
 * Posted on EventBus when a feature screen returns to the main screen: whether to show the interstitial.
 */
public class AdsShowModel {
    /**
     * False means returning to the main screen without the interstitial.
     */
    private final boolean show;

    public AdsShowModel(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
