/*
 * Holds a single channel string and makes it Parcelable so it can travel in Intents or Bundles.
 * writeToParcel and the Parcel constructor both handle just that one string, and CREATOR is the
 * entry Android uses to rebuild instances.
 */
package com.live.titi.ui.login.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ChannelModel implements Parcelable{

    /**
     * channel : jinli_in
     */

    private String channel;

    /**
     * The no-argument constructor lets callers build an instance and set channel later.
     */
    public ChannelModel() {
    }

    protected ChannelModel(Parcel in) {
        channel = in.readString();
    }

    public static final Creator<ChannelModel> CREATOR = new Creator<ChannelModel>() {
        @Override
        public ChannelModel createFromParcel(Parcel in) {
            return new ChannelModel(in);
        }

        @Override
        public ChannelModel[] newArray(int size) {
            return new ChannelModel[size];
        }
    };

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channel);
    }
}
