/*
 * Wraps one device marker string as a Parcelable. The string written by writeToParcel is the one
 * read back by the Parcel constructor, and CREATOR rebuilds instances or arrays when the parcel is
 * unpacked.
 */
package com.live.titi.ui.login.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceMarkModel implements Parcelable {

    private String device_marker;



    protected DeviceMarkModel(Parcel in) {
        device_marker = in.readString();
    }

    /**
     * Empty constructor for callers that build the object and fill device_marker through the
     * setter.
     */
    public DeviceMarkModel(){}

    public static final Creator<DeviceMarkModel> CREATOR = new Creator<DeviceMarkModel>() {
        @Override
        public DeviceMarkModel createFromParcel(Parcel in) {
            return new DeviceMarkModel(in);
        }

        @Override
        public DeviceMarkModel[] newArray(int size) {
            return new DeviceMarkModel[size];
        }
    };

    public String getDevice_marker() {
        return device_marker;
    }

    public void setDevice_marker(String device_marker) {
        this.device_marker = device_marker;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(device_marker);
    }
}
