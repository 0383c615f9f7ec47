/*
 * Runs a waterfall over the ad entries cached as an AdsResponse: posNative points at the current
 * entry, and each failed load, empty key or unknown type advances it and retries until one network
 * loads or the list is exhausted. facebook entries are loaded by AdsNativeFace into the facebook
 * container, admob and richadx entries by NativeAdLoader into the template view. The result goes
 * to the caller's LoadAdsNativeListener, which is dropped after a success, and the winning network
 * is left in adsType for the event logging in the ad views. posNative is never reset, so a second
 * load resumes after the last tried entry.
 */
package pribeno.solution.com.superspeed.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.calmeren.app.ads.AdsManager;
import com.calmeren.app.data.mode.AdsResponse;

import pribeno.solution.com.superspeed.utils.CacheStore;
import pribeno.solution.com.superspeed.utils.ListUtil;
import com.calmeren.app.ads.NativeAdLoader;
import com.calmeren.app.ads.NativeAdCallback;

public class AdsNativeUtils {
    public static final String TYPE_RICHADX = "richadx";
    private static final String TYPE_ADMOB = "admob";
    private static final String TYPE_FACEBOOK = "facebook";
    private static final String KEY_FACE = "YOUR_PLACEMENT_ID";
    private LoadAdsNativeListener listener;
    /**
     * Network of the entry that loaded successfully; null until then.
     */
    public String adsType;
    private AdsNativeFace adsNativeFace;
    private NativeAdLoader nativeAdLoader;
    /**
     * Index of the entry being tried; it only grows.
     */
    private int posNative;
    private AdsResponse adsResponse;
    private Context context;
    private String tag = "AdsNativeView";

    public AdsNativeUtils(Context context) {
        this.context = context;
        // The ad list is read from CacheStore once, at construction; a missing entry leaves
        // adsResponse null and every load reports false.
        adsResponse = CacheStore.getObject(context, AdsResponse.class.getName(), AdsResponse.class);
        adsNativeFace = new AdsNativeFace();
        nativeAdLoader = new NativeAdLoader();
        posNative = 0;
    }

    /**
     * Treats a missing context or a finishing Activity as finished; a non-Activity context counts
     * as alive.
     */
    private boolean checkFinishActivity() {
        if (context == null) {
            return true;
        }
        return context instanceof Activity && ((Activity) context).isFinishing();
    }

    public int getPosNative() {
        return posNative;
    }

    /**
     * Returns "" when the activity is finishing or the list is missing or empty. An ironsource
     * entry is skipped by advancing posNative and reading the next entry's type, which moves the
     * shared index rather than only the returned value.
     */
    public String getTypeAds(int position) {
        if (checkFinishActivity() || ListUtil.isEmpty(adsResponse) || ListUtil.isEmpty(adsResponse.ads) || adsResponse.ads.size() < position) {
            return "";
        } else {
            String type = adsResponse.getTypeAds(position);
            if ("ironsource".equals(type)) {
                posNative++;
                type = adsResponse.getTypeAds(posNative);
            }
            return type;
        }
    }

    /**
     * Key of the current entry, or "" when nothing is cached.
     */
    public String keyAdsPopup() {
        if (adsResponse == null) {
            return "";
        }
        return adsResponse.getKeyNative(posNative);
    }

    /**
     * Stores listener so the recursive retries, which call the four-argument overload, keep
     * reporting to it. Example: with entries [facebook with empty key, admob], posNative starts at
     * 0, the empty key moves it to 1, and admob is loaded into the template view.
     */
    public void loadAdsNative(Activity activity, View view, int idView, int adContainerId, LoadAdsNativeListener listener) {
        this.listener = listener;

        // Nothing loads while AdsManager reports clicks as unavailable.
        if (!AdsManager.getInstance().isClickAdsAvailable()) {
            if (this.listener != null) {
                this.listener.onLoadAds(false);
            }
            return;
        }

        if (adsResponse == null) {
            if (this.listener != null) {
                this.listener.onLoadAds(false);
            }
            return;
        }

        int sizeAds = adsResponse.sizeAds();
        // End of the waterfall: every entry has been tried, or there were none.
        if (posNative >= sizeAds) {
            if (this.listener != null) {
                this.listener.onLoadAds(false);
            }
            return;
        }

        // The type is read before the key because getTypeAds can advance posNative past an
        // ironsource entry, and the key must come from that same entry.
        String type = getTypeAds(posNative);
        String key = adsResponse.getKeyNative(posNative);
        if (ListUtil.isEmpty(key)) {
            posNative++;
            loadAdsNative(activity, view, idView, adContainerId);
            return;
        }

        // An empty type, as returned for a finishing activity, falls to default and advances.
        switch (type) {
            case AdsNativeUtils.TYPE_FACEBOOK: {
                if (adsNativeFace != null) {
                    adsNativeFace.loadNativeAd(activity, view, adContainerId, key, new LoadAdsListener() {
                        @Override
                        public void onAdLoaded(boolean success) {
                            if (!success) {
                                // A false result, which AdsNativeFace also sends on a click, moves
                                // on to the next entry.
                                posNative++;
                                loadAdsNative(activity, view, idView, adContainerId);
                            } else {
                                adsType = TYPE_FACEBOOK;
                                if (AdsNativeUtils.this.listener != null) {
                                    AdsNativeUtils.this.listener.onLoadAds(true);
                                    // Cleared after success so later callbacks from retried
                                    // entries cannot report again.
                                    AdsNativeUtils.this.listener = null;
                                }
                            }
                        }

                        @Override
                        public void onClose() {

                        }
                    });
                }
                break;
            }
            case AdsNativeUtils.TYPE_ADMOB:
            case AdsNativeUtils.TYPE_RICHADX:
                nativeAdLoader.loadNativeAd(activity, type, view, idView, key, new NativeAdCallback() {
                    @Override
                    public void onAdLoaded(boolean success) {
                        if (!success) {
                            posNative++;
                            loadAdsNative(activity, view, idView, adContainerId);
                        } else {
                            // admob and richadx share this branch, so adsType records which of
                            // them won.
                            adsType = type;
                            System.out.println("MainNewMainActivity_1121onLoadAds_adsType" + type);
                            if (AdsNativeUtils.this.listener != null) {
                                AdsNativeUtils.this.listener.onLoadAds(true);
                                AdsNativeUtils.this.listener = null;
                            }
                        }
                    }

                    @Override
                    public void onClick() {

                    }
                });
                break;
            default:
                posNative++;
                loadAdsNative(activity, view, idView, adContainerId);
                break;
        }
    }

    /**
     * Retry entry point that reuses the stored listener.
     */
    public void loadAdsNative(Activity activity, View view, int idView, int adContainerId) {
        loadAdsNative(activity, view, idView, adContainerId, listener);
    }

    /**
     * Releases the resources held by both loaders.
     */
    public void onDestroy() {
        if (adsNativeFace != null) {
            adsNativeFace.onDestroy();
        }
        if (nativeAdLoader != null) {
            nativeAdLoader.destroy();
        }
    }

    /**
     * Only the facebook loader's media view is resized here.
     */
    public void setHeightMediaView(int heightMediaView) {
        if (adsNativeFace != null) {
            adsNativeFace.setHeightMediaView(heightMediaView);
        }
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
