package app.core.base.db.model;

/**
 * Today's ad clicks against the day's cap; serverTime is the server day they count for.
 */
public class ClickAdsInfo {
    public int maxClicks;
    /**
     * Counts toward maxClicks and holds only for the day in serverTime.
     */
    public int clickCount;
    public String serverTime;
}
