package pribeno.solution.com.superspeed.listener;

import pribeno.solution.com.superspeed.bean.AppProcessInfo;

public interface BoostProgressListener {
    /**
     * position is the item's index in the list being boosted.
     */
    void onProgress(AppProcessInfo info, int position);

    void onComplete();
}
