package pribeno.solution.com.superspeed.bean;

/**
 * When a feature (title, e.g. JUNK_FILE) was last run.
 */
public class TimeConfigActive {
    public String title;
    /**
     * Stays 0 until set, as with any Java long field.
     */
    public long time;
}
