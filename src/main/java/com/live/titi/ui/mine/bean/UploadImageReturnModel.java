/*
 * Carries a result code and an archive string through a Parcel, writing the int and then the
 * string. The Parcel constructor reads them back in that same order, and CREATOR is the entry
 * point Android uses to rebuild the object.
 */
package com.live.titi.ui.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UploadImageReturnModel implements Parcelable {

    private int result;
    private String archive;

    public UploadImageReturnModel() {
    }

    /**
     * Any change to the field order here has to be made in writeToParcel too, or archive will be
     * read from the wrong bytes.
     */
    protected UploadImageReturnModel(Parcel in) {
        result = in.readInt();
        archive = in.readString();
    }

    public static final Creator<UploadImageReturnModel> CREATOR = new Creator<UploadImageReturnModel>() {
        @Override
        public UploadImageReturnModel createFromParcel(Parcel in) {
            return new UploadImageReturnModel(in);
        }

        @Override
        public UploadImageReturnModel[] newArray(int size) {
            return new UploadImageReturnModel[size];
        }
    };

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getArchive() {
        return archive;
    }

    public void setArchive(String archive) {
        this.archive = archive;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeString(archive);
    }
}
