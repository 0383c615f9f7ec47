package pribeno.solution.com.superspeed.data;

import android.content.Context;

import pribeno.solution.com.superspeed.bean.TimeConfigActive;
import pribeno.solution.com.superspeed.utils.CacheStore;

/**
 * Keeps the last run time of each feature in the preferences, keyed by its title.
 */
public class TimeConfigStore {
    private static final String KEY_PREFIX = "time_config_";
    private Context context;

    public TimeConfigStore(Context context) {
        this.context = context;
    }

    /**
     * A stored time of 0 reads as absent, so a config saved with time 0 does not count as
     * existing. For example, title "cpu" uses key "time_config_cpu".
     */
    public boolean exists(String title) {
        return CacheStore.getLong(context, KEY_PREFIX + title) != 0;
    }

    public void insert(TimeConfigActive config) {
        CacheStore.putLong(context, KEY_PREFIX + config.title, config.time);
    }

    /**
     * Same as insert. Both write under the one key built from the title.
     */
    public void update(TimeConfigActive config) {
        insert(config);
    }
}
