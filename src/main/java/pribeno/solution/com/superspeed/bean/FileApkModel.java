/*
 * Parcelable holder for a file path, package name and nameApk string, so instances can be passed
 * in Intents or Bundles.
 */
package pribeno.solution.com.superspeed.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FileApkModel implements Parcelable {
    public String filePath;
    public String packageName;
    public String nameApk;

    public static final Parcelable.Creator<FileApkModel> CREATOR = new Parcelable.Creator<FileApkModel>() {
        public FileApkModel createFromParcel(Parcel in) {
            return new FileApkModel(in);
        }

        public FileApkModel[] newArray(int size) {
            return new FileApkModel[size];
        }
    };

    public FileApkModel() {
    }

    /**
     * Reads in the exact order writeToParcel writes, filePath then packageName then nameApk;
     * changing one order without the other mixes up the fields.
     */
    public FileApkModel(Parcel in) {
        this.filePath = in.readString();
        this.packageName = in.readString();
        this.nameApk = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.filePath);
        out.writeString(this.packageName);
        out.writeString(this.nameApk);
    }
}
