/*
 * Carries five integer counters for a closed room and lets them travel between Android components
 * as a Parcelable. The Parcel constructor reads the fields in exactly the order writeToParcel
 * writes them: result, visit_times, share_times, charm_income, duration.
 */
package com.live.titi.ui.live.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CloseRoomModel implements Parcelable {

    private int result;
    private int visit_times;
    private int share_times;
    private int charm_income;
    private int duration;

    public CloseRoomModel() {
    }

    /**
     * Reads fields by position. Reordering or adding a field here without the same change in
     * writeToParcel shifts every later value into the wrong field.
     */
    protected CloseRoomModel(Parcel in) {
        result = in.readInt();
        visit_times = in.readInt();
        share_times = in.readInt();
        charm_income = in.readInt();
        duration = in.readInt();
    }

    public static final Creator<CloseRoomModel> CREATOR = new Creator<CloseRoomModel>() {
        @Override
        public CloseRoomModel createFromParcel(Parcel in) {
            return new CloseRoomModel(in);
        }

        @Override
        public CloseRoomModel[] newArray(int size) {
            return new CloseRoomModel[size];
        }
    };

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getVisit_times() {
        return visit_times;
    }

    public void setVisit_times(int visit_times) {
        this.visit_times = visit_times;
    }

    public int getShare_times() {
        return share_times;
    }

    public void setShare_times(int share_times) {
        this.share_times = share_times;
    }

    public int getCharm_income() {
        return charm_income;
    }

    public void setCharm_income(int charm_income) {
        this.charm_income = charm_income;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the five ints in the order the Parcel constructor expects to read them.
        dest.writeInt(result);
        dest.writeInt(visit_times);
        dest.writeInt(share_times);
        dest.writeInt(charm_income);
        dest.writeInt(duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
