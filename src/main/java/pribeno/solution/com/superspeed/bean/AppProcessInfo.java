package pribeno.solution.com.superspeed.bean;

import android.graphics.drawable.Drawable;

/**
 * An app, running process or file shown in the cleaning lists, with its size and check state.
 */
public class AppProcessInfo {
    private String appName;
    private Drawable icon;
    private long memory;
    private String appPkg;
    private String processName;
    private int pid;
    private int uid;
    /**
     * RubbishItemInfor counts only rows with this set when asked for the checked size.
     */
    private boolean check;
    private boolean system;
    private String version;
    private String path;

    /**
     * For rows filled through setters; references start null and numbers 0.
     */
    public AppProcessInfo() {
    }

    /**
     * pid, system, version and path are not set here; pid stays 0 and system false until their
     * setters run.
     */
    public AppProcessInfo(String appName, Drawable icon, long memory, String appPkg, String processName, int uid, boolean check) {
        this.appName = appName;
        this.icon = icon;
        this.memory = memory;
        this.appPkg = appPkg;
        this.processName = processName;
        this.uid = uid;
        this.check = check;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public Drawable getIcon() {
        return icon;
    }

    /**
     * Sets the field read by getIcon.
     */
    public void setAppIcon(Drawable icon) {
        this.icon = icon;
    }

    public long getMemory() {
        return memory;
    }

    public void setMemory(long memory) {
        this.memory = memory;
    }

    public String getAppPkg() {
        return appPkg;
    }

    public void setAppPkg(String appPkg) {
        this.appPkg = appPkg;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setSystem(boolean system) {
        this.system = system;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
