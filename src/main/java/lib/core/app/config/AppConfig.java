package lib.core.app.config;

/**
 * The app's identity as the Application declares it: API version, app code and package.
 */
public class AppConfig {
    public final String version;
    public final String code;
    public final String packageName;

    /**
     * All three are final, so a changed identity needs a new AppConfig.
     */
    public AppConfig(String version, String code, String packageName) {
        this.version = version;
        this.code = code;
        this.packageName = packageName;
    }
}
