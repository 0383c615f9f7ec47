/*
 * Mutable holder for one app's details: names, version, sizes, uid, install and storage flags, and
 * lock state. It has an all-field constructor, an empty constructor, and plain getters and
 * setters. A static helper loads an app icon from the PackageManager by package name and returns
 * null when it cannot.
 */
package pribeno.solution.com.superspeed.bean;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

public class AppInfoEntity {
    /**
     * Boxed Long, so it stays null until set, for example after the empty constructor.
     */
    private Long id;
    private String appName;
    private String packName;
    private String version;
    private long pkgSize;
    private int uid;
    /**
     * The three size fields and dataDir are package-private, so same-package code may read or
     * write them without the setters.
     */
    long cacheSize;
    long codeSize;
    long dataSize;
    String dataDir;
    /**
     * isInstall and fileName are public and can be changed directly as well as through their
     * accessors.
     */
    public boolean isInstall;
    public String fileName;
    private boolean inRom;
    private boolean userApp;
    private boolean isLocked;
    private boolean isSetLock;
    private long lockTime;

    public AppInfoEntity(Long id, String appName, String packName, String version, long pkgSize, int uid,
                         long cacheSize, long codeSize, long dataSize, String dataDir,
                         boolean isInstall, String fileName, boolean inRom, boolean userApp,
                         boolean isLocked, boolean isSetLock, long lockTime) {
        this.id = id;
        this.appName = appName;
        this.packName = packName;
        this.version = version;
        this.pkgSize = pkgSize;
        this.uid = uid;
        this.cacheSize = cacheSize;
        this.codeSize = codeSize;
        this.dataSize = dataSize;
        this.dataDir = dataDir;
        this.isInstall = isInstall;
        this.fileName = fileName;
        this.inRom = inRom;
        this.userApp = userApp;
        this.isLocked = isLocked;
        this.isSetLock = isSetLock;
        this.lockTime = lockTime;
    }

    /**
     * Leaves every field at its default: null for id and strings, 0 for sizes, uid and lockTime,
     * and false for flags.
     */
    public AppInfoEntity() {
    }

    public String getAppName() {
        return this.appName;
    }

    public long getCacheSize() {
        return this.cacheSize;
    }

    public long getCodeSize() {
        return this.codeSize;
    }

    public String getDataDir() {
        return this.dataDir;
    }

    public long getDataSize() {
        return this.dataSize;
    }

    public String getFileName() {
        return this.fileName;
    }

    /**
     * Looks up the icon by the stored packName on every call; nothing is cached in the entity.
     */
    public Drawable getIconDrawable(Context c) {
        return getIconDrawable(c, this.packName);
    }

    /**
     * May return null; unboxing it into a long would throw NullPointerException.
     */
    public Long getId() {
        return this.id;
    }

    public boolean getInRom() {
        return this.inRom;
    }

    public boolean getIsInstall() {
        return this.isInstall;
    }

    public boolean getIsLocked() {
        return this.isLocked;
    }

    public boolean getIsSetLock() {
        return this.isSetLock;
    }

    public long getLockTime() {
        return this.lockTime;
    }

    public String getPackName() {
        return this.packName;
    }

    public long getPkgSize() {
        return this.pkgSize;
    }

    public int getUid() {
        return this.uid;
    }

    public boolean getUserApp() {
        return this.userApp;
    }

    public String getVersion() {
        return this.version;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
    }

    public void setCodeSize(long codeSize) {
        this.codeSize = codeSize;
    }

    public void setDataDir(String dataDir) {
        this.dataDir = dataDir;
    }

    public void setDataSize(long dataSize) {
        this.dataSize = dataSize;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInRom(boolean inRom) {
        this.inRom = inRom;
    }

    public void setIsInstall(boolean isInstall) {
        this.isInstall = isInstall;
    }

    public void setIsLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }

    public void setIsSetLock(boolean isSetLock) {
        this.isSetLock = isSetLock;
    }

    public void setLockTime(long lockTime) {
        this.lockTime = lockTime;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public void setPkgSize(long pkgSize) {
        this.pkgSize = pkgSize;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUserApp(boolean userApp) {
        this.userApp = userApp;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public static Drawable getIconDrawable(Context c, String pkgName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed;
            // that and any other exception are caught below and end in a null return.
            PackageInfo pi = c.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);
            if (pi != null && pi.applicationInfo != null) {
                // loadIcon uses the same PackageManager; when the app has no icon of its own, the
                // platform supplies a default one.
                return pi.applicationInfo.loadIcon(c.getPackageManager());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on an exception, or when the package info or its applicationInfo is null.
        return null;
    }
}
