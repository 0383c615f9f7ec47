package pribeno.solution.com.superspeed.interfaces;

import android.view.View;

/**
 * Fills the docking header of CustomExpandListView for the group it stands for.
 */
public interface DockingHeaderListener {
    /**
     * isExpanded tells whether that group is open, so the header can reflect it.
     */
    void onHeaderUpdate(View headerView, int groupPosition, boolean isExpanded);
}
