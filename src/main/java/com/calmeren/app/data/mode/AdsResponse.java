package com.calmeren.app.data.mode;

import java.util.List;

/**
 * The ad config: the ad networks in waterfall order, with their keys, and the ad settings.
 */
public class AdsResponse {
    public List<AdsItem> ads;
    public ConfigModel config;
    public boolean isUpdate;
    public String linkMoreApps;
    public String linkShare;
    public String keyOpenAppBeta;

    public static class AdsItem {
        public String type;
        public String appId;
        public String keyPopup;
        public String keyNative;
        // the network that shows the open-app and close-app popup
        public boolean openOrExit;
    }

    /**
     * Gives null for a missing list or an out-of-range index, so the getters below never throw,
     * even for -1.
     */
    private AdsItem itemAt(int index) {
        return ads != null && index >= 0 && index < ads.size() ? ads.get(index) : null;
    }

    public int sizeAds() {
        return ads == null ? 0 : ads.size();
    }

    /**
     * The first match wins; the result is -1 when type is null or not listed.
     */
    public int posAds(String type) {
        for (int i = 0; i < sizeAds(); i++) {
            if (type != null && type.equals(ads.get(i).type)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Gives an empty string, never null, when the entry or the field is missing.
     */
    public String getTypeAds(int index) {
        AdsItem item = itemAt(index);
        return item == null || item.type == null ? "" : item.type;
    }

    public String getKeyPopup(int index) {
        AdsItem item = itemAt(index);
        return item == null || item.keyPopup == null ? "" : item.keyPopup;
    }

    public String getKeyNative(int index) {
        AdsItem item = itemAt(index);
        return item == null || item.keyNative == null ? "" : item.keyNative;
    }

    public String getAppID(int index) {
        AdsItem item = itemAt(index);
        return item == null || item.appId == null ? "" : item.appId;
    }

    /**
     * Only the first flagged network counts; -1 when none is flagged.
     */
    public int getPositionOpenOrExit() {
        for (int i = 0; i < sizeAds(); i++) {
            if (ads.get(i).openOrExit) {
                return i;
            }
        }
        return -1;
    }

    public String getKeyOpenAppBeta() {
        return keyOpenAppBeta == null ? "" : keyOpenAppBeta;
    }
}
