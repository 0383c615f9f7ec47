package pribeno.solution.com.superspeed.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An app's package name and display name, carried between components in a Parcel.
 */
public class FileAppOptimize implements Parcelable {
    public String packageName;
    public String name;

    public static final Parcelable.Creator<FileAppOptimize> CREATOR = new Parcelable.Creator<FileAppOptimize>() {
        public FileAppOptimize createFromParcel(Parcel in) {
            return new FileAppOptimize(in);
        }

        public FileAppOptimize[] newArray(int size) {
            return new FileAppOptimize[size];
        }
    };

    public FileAppOptimize(String packageName, String name) {
        this.packageName = packageName;
        this.name = name;
    }

    /**
     * Reads in the order writeToParcel writes, packageName then name; keep both in step.
     */
    public FileAppOptimize(Parcel in) {
        this.packageName = in.readString();
        this.name = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.packageName);
        out.writeString(this.name);
    }
}
