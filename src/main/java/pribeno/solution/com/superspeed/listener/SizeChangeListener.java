package pribeno.solution.com.superspeed.listener;

import pribeno.solution.com.superspeed.bean.AppProcessInfo;

public interface SizeChangeListener {
    /**
     * Carries the new size, not a difference from the old one.
     */
    void onSizeChanged(long size);

    void onItemChanged(AppProcessInfo info);
}
