package pribeno.solution.com.superspeed.listener;

import pribeno.solution.com.superspeed.bean.AppProcessInfo;

public interface AppProcessCallback {
    /**
     * Receives the item whose check state changed.
     */
    void onCheckChanged(AppProcessInfo info);
}
