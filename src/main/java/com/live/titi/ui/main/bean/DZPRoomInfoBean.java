/*
 * Packs the ints state, remainTime and roulettePoint, plus two lists of integers held in
 * totalBills and selfBill, into an Android Parcel and back. writeToParcel and the protected
 * constructor share one fixed field order, and CREATOR hands that constructor to the framework.
 */
package com.live.titi.ui.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class DZPRoomInfoBean implements Parcelable {

    private int state;
    private ArrayList<Integer> totalBills;
    private ArrayList<Integer> selfBill;
    private int remainTime;
    private int roulettePoint;

    public DZPRoomInfoBean(){

    }

    /**
     * Reads state, remainTime, roulettePoint and the two bill lists in the same order
     * writeToParcel writes them; the first three are ints, so a reorder would silently swap them.
     */
    protected DZPRoomInfoBean(Parcel in) {
        state = in.readInt();
        remainTime = in.readInt();
        roulettePoint = in.readInt();
        // readArrayList gives back an untyped list, so assigning it to ArrayList<Integer> is
        // unchecked. Elements written by writeList carry a type tag and come back as Integer, and
        // a null list comes back as null.
        totalBills = in.readArrayList(Integer.class.getClassLoader());
        selfBill = in.readArrayList(Integer.class.getClassLoader());
    }

    public static final Creator<DZPRoomInfoBean> CREATOR = new Creator<DZPRoomInfoBean>() {
        @Override
        public DZPRoomInfoBean createFromParcel(Parcel in) {
            return new DZPRoomInfoBean(in);
        }

        @Override
        public DZPRoomInfoBean[] newArray(int size) {
            return new DZPRoomInfoBean[size];
        }
    };

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Returns the stored list, not a copy; the same holds for getSelfBill, and the setters keep
     * the caller's list.
     */
    public ArrayList<Integer> getTotalBills() {
        return totalBills;
    }

    public void setTotalBills(ArrayList<Integer> totalBills) {
        this.totalBills = totalBills;
    }

    public ArrayList<Integer> getSelfBill() {
        return selfBill;
    }

    public void setSelfBill(ArrayList<Integer> selfBill) {
        this.selfBill = selfBill;
    }

    public int getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }

    public int getRoulettePoint() {
        return roulettePoint;
    }

    public void setRoulettePoint(int roulettePoint) {
        this.roulettePoint = roulettePoint;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(state);
        dest.writeInt(remainTime);
        dest.writeInt(roulettePoint);
        // The two lists follow the three ints, matching the reads in the constructor.
        dest.writeList(totalBills);
        dest.writeList(selfBill);
    }
}
