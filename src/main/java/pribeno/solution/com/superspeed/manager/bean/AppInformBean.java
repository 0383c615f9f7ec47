package pribeno.solution.com.superspeed.manager.bean;

import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;

/**
 * An installed app as InstalledAppUtils lists it; lists sort by app name.
 */
public class AppInformBean implements Comparable<AppInformBean> {
    private PackageInfo mPackageInfo;
    private String mPackageName;
    private String mName;
    private Drawable mDrawable;
    private long mSize;
    private boolean mIsSystem;
    private long mInstallTime;

    public void setmPackageInfo(PackageInfo mPackageInfo) {
        this.mPackageInfo = mPackageInfo;
    }

    public void setmPackageName(String mPackageName) {
        this.mPackageName = mPackageName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public void setmDrawable(Drawable mDrawable) {
        this.mDrawable = mDrawable;
    }

    public void setmSize(long mSize) {
        this.mSize = mSize;
    }

    public void setmIsSystem(boolean mIsSystem) {
        this.mIsSystem = mIsSystem;
    }

    public void setmInstallTime(long mInstallTime) {
        this.mInstallTime = mInstallTime;
    }

    @Override
    public int compareTo(AppInformBean other) {
        // String.valueOf turns a null name into the text "null", so sorting never throws. Case is
        // ignored, so "apple" sorts before "Banana".
        return String.valueOf(mName).compareToIgnoreCase(String.valueOf(other.mName));
    }
}
