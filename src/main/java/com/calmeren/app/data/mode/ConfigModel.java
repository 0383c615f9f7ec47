package com.calmeren.app.data.mode;

/**
 * The ad settings of the server's config (times in seconds).
 */
public class ConfigModel {
    public int maxShowAdsNetwork;
    public int showLoadingAds;
    public int openAppShowPopup;
    public int closeAppShowPopup;
    public int openBetaAd;
    public int maxTimeShowSplash;
    /**
     * This is in seconds like the other times here, so multiply it by 1000 before comparing it
     * with millisecond clocks.
     */
    public int timeStartShowPopup;
    public int offsetTimeShowPopup;
    public int displayRatePopup;
    public int maxClickAdsToday;
    public String timeSever;
}
