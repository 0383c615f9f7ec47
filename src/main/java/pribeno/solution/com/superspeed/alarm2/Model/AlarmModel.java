package pribeno.solution.com.superspeed.alarm2.Model;

/**
 * One reminder: its feature title, the minutes until it fires again, the time it was last set for,
 * and the notification's texts.
 */
public class AlarmModel {
    private int id;
    private String title;
    /**
     * Minutes until the reminder fires again, as seeded in MyAlarmDataBase (240 = 4 hours).
     */
    private int timeOffset;
    /**
     * Starts as an empty string in the seeded rows.
     */
    private String time;
    private String titleContent;
    private String message;
    private String strButton;

    public AlarmModel(int id, String title, int timeOffset, String time,
                      String titleContent, String message, String strButton) {
        this.id = id;
        this.title = title;
        this.timeOffset = timeOffset;
        this.time = time;
        this.titleContent = titleContent;
        this.message = message;
        this.strButton = strButton;
    }

    public int getID() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getTimeOffset() {
        return timeOffset;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitleContent() {
        return titleContent;
    }

    public String getMessage() {
        return message;
    }

    public String getStrButton() {
        return strButton;
    }

    // Takes the server's offset and texts for this reminder, if it sent any
    public void setUpdate(NotifyResponse.Item item) {
        // A null item leaves every field as it was.
        if (item == null) return;
        // All four fields are replaced together, so a null text in the item overwrites the stored
        // one; id, title and time are kept.
        timeOffset = item.timeOffset;
        titleContent = item.titleContent;
        message = item.message;
        strButton = item.strButton;
    }
}
