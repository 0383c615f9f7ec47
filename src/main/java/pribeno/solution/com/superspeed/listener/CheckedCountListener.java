package pribeno.solution.com.superspeed.listener;

public interface CheckedCountListener {
    /**
     * count is the new number of checked items, not a change.
     */
    void onCheckedCountChanged(int count);
}
