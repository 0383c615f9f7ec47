package pribeno.solution.com.superspeed.interfaces;

/**
 * An expandable list adapter that tells CustomExpandListView how to show its docking header:
 * 1 hidden, 2 pushed up by the next group, 3 docked at the top.
 */
public interface DockingAdapter {
    /**
     * Must return one of the three modes for the given group and child position.
     */
    int getHeaderMode(int groupPosition, int childPosition);
}
