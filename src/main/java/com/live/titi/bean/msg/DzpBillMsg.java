/*
 * Wraps an opCode and a BodyBean of game type, sync type and a list of integer totals as a
 * Parcelable, so the message can travel through a Bundle or Intent. The outer writeToParcel writes
 * the opCode and hands the body to writeParcelable, and the Parcel constructor reads both back in
 * that order. The body's own int, int, list sequence has to stay in step between its writer and
 * its reader.
 */
package com.live.titi.bean.msg;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Description：德州扑克下注结算分
 * Area：德州扑克
 */

public class DzpBillMsg implements Parcelable {

    private int opCode;
    private BodyBean body;

    public int getOpCode() {
        return opCode;
    }

    public void setOpCode(int opCode) {
        this.opCode = opCode;
    }

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean implements Parcelable {

        private int gameType;
        private int syncType;
        /**
         * Parceled with writeList, which records the element count and then tags each Integer. For
         * totals [100, 250] the parcel gets 2 followed by the two tagged values. A null list is
         * written as -1 and read back as null, not as an empty list.
         */
        private ArrayList<Integer> totalBills;

        public int getGameType() {
            return gameType;
        }

        public void setGameType(int gameType) {
            this.gameType = gameType;
        }

        public int getSyncType() {
            return syncType;
        }

        public void setSyncType(int syncType) {
            this.syncType = syncType;
        }

        public ArrayList<Integer> getTotalBills() {
            return totalBills;
        }

        public void setTotalBills(ArrayList<Integer> totalBills) {
            this.totalBills = totalBills;
        }

        public BodyBean() {
        }

        /**
         * Reads the two ints and the totals list in the same order writeToParcel writes them.
         */
        protected BodyBean(Parcel in) {
            this.gameType = in.readInt();
            this.syncType = in.readInt();
            this.totalBills = in.readArrayList(Integer.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.gameType);
            dest.writeInt(this.syncType);
            // The list is written last, so the constructor must also read it last. A new scalar
            // field added after it would need the same place in both methods.
            dest.writeList(this.totalBills);
        }

        public static final Creator<BodyBean> CREATOR = new Creator<BodyBean>() {
            @Override
            public BodyBean createFromParcel(Parcel source) {
                return new BodyBean(source);
            }

            @Override
            public BodyBean[] newArray(int size) {
                return new BodyBean[size];
            }
        };
    }

    public DzpBillMsg() {
    }

    /**
     * The body comes after the opCode and is resolved through BodyBean's class loader. A null body
     * is written as a null marker and restored as null.
     */
    protected DzpBillMsg(Parcel in) {
        this.opCode = in.readInt();
        this.body = in.readParcelable(BodyBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.opCode);
        dest.writeParcelable(this.body, flags);
    }

    /**
     * The framework uses this public static CREATOR to rebuild the message. It delegates to the
     * protected Parcel constructor.
     */
    public static final Creator<DzpBillMsg> CREATOR = new Creator<DzpBillMsg>() {
        @Override
        public DzpBillMsg createFromParcel(Parcel source) {
            return new DzpBillMsg(source);
        }

        @Override
        public DzpBillMsg[] newArray(int size) {
            return new DzpBillMsg[size];
        }
    };
}
