package app.core.base.db.model;

/**
 * The install's identity as sent with the ad config request.
 */
public class UserInfo {
    /**
     * All fields are strings and are read back whole from preferences.
     */
    public String timestamp;
    public String packageName;
    public String appVersion;
    public String checksum;
}
