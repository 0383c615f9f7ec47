package pribeno.solution.com.superspeed.bean;

/**
 * Holds one title, set once at construction.
 */
public class MemoryCleanListInfor {
    private String title;

    public MemoryCleanListInfor(String title) {
        this.title = title;
    }
}
