package app.core.base.db;

import android.content.Context;

import app.core.base.db.model.ClickAdsInfo;
import app.core.base.db.model.UserInfo;

import pribeno.solution.com.superspeed.utils.CacheStore;

/**
 * Keeps the ad click count and the user info in preferences.
 */
public class ClickAdsStorage {
    /**
     * The keys are the model class names, so renaming or moving ClickAdsInfo or UserInfo leaves
     * the stored values unread.
     */
    private static final String KEY_CLICK_ADS = ClickAdsInfo.class.getName();
    private static final String KEY_USER_INFO = UserInfo.class.getName();
    private final Context context;

    private ClickAdsStorage(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Gives a new instance on each call; only the application context is held, so passing an
     * activity is fine.
     */
    public static ClickAdsStorage getInstance(Context context) {
        return new ClickAdsStorage(context);
    }

    public ClickAdsInfo getClickAdsInfo() {
        return CacheStore.getObject(context, KEY_CLICK_ADS, ClickAdsInfo.class);
    }

    public void insertClickAdsInfo(ClickAdsInfo info) {
        CacheStore.putObject(context, KEY_CLICK_ADS, info);
    }

    public void updateClickAdsInfo(ClickAdsInfo info) {
        CacheStore.putObject(context, KEY_CLICK_ADS, info);
    }

    public UserInfo getUserInfo() {
        return CacheStore.getObject(context, KEY_USER_INFO, UserInfo.class);
    }
}
