/*
 * Holds the signed WeChat payment parameters for one order and can travel between Android
 * components as a Parcelable. writeToParcel writes the six fields in a fixed order, and the Parcel
 * constructor reads them back in that same order. CREATOR calls that constructor when the system
 * rebuilds the object.
 */
package com.live.titi.ui.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The WeChat pay request that the server signed for an order.
 */
public class UnifiedorderBack implements Parcelable {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private long timestamp;
    private String sign;

    public UnifiedorderBack() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding or reordering a
     * field in one place but not the other would misread every later value.
     */
    protected UnifiedorderBack(Parcel in) {
        appid = in.readString();
        partnerid = in.readString();
        prepayid = in.readString();
        noncestr = in.readString();
        timestamp = in.readLong();
        sign = in.readString();
    }

    /**
     * The Parcelable contract requires this field; Android looks up this static CREATOR to rebuild
     * single instances and arrays.
     */
    public static final Creator<UnifiedorderBack> CREATOR = new Creator<UnifiedorderBack>() {
        @Override
        public UnifiedorderBack createFromParcel(Parcel in) {
            return new UnifiedorderBack(in);
        }

        @Override
        public UnifiedorderBack[] newArray(int size) {
            return new UnifiedorderBack[size];
        }
    };

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    @Override
    public int describeContents() {
        // Zero, because no field holds special contents such as a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appid);
        dest.writeString(partnerid);
        dest.writeString(prepayid);
        dest.writeString(noncestr);
        // writeLong here matches readLong in the constructor. Using an int call on one side would
        // shift the sign string that follows.
        dest.writeLong(timestamp);
        dest.writeString(sign);
    }
}
