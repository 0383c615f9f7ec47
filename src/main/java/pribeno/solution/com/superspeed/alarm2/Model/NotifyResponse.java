package pribeno.solution.com.superspeed.alarm2.Model;

import java.util.List;

/**
 * The reminders' config from the server: per reminder title, its offset and texts.
 */
public class NotifyResponse {
    public List<Item> data;

    public static class Item {
        public String title;
        public int timeOffset;
        public String titleContent;
        public String message;
        public String strButton;
    }

    /**
     * Returns the first item whose title equals the given one. Returns null when data is null or
     * nothing matches. Items with a null title are skipped.
     */
    public Item getItem(String title) {
        if (data != null) {
            for (Item item : data) {
                if (item.title != null && item.title.equals(title)) {
                    return item;
                }
            }
        }
        return null;
    }
}
