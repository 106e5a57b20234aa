/*
 * Carries a game-start message as a Parcelable: an opCode plus a BodyBean with two codes, a typed
 * list of seat records and three seat indexes. The outer writeToParcel writes the opCode and
 * passes the body to writeParcelable, and the Parcel constructor reads them back in that order.
 * The seat records reuse DZPKRoomInfoBean.SeatsInfoBean and its CREATOR, so their format is
 * decided by that class. The body's int, int, list, int, int, int sequence must stay identical in
 * its writer and its reader.
 */
package com.live.titi.bean.msg;

import android.os.Parcel;
import android.os.Parcelable;

import com.live.titi.ui.main.bean.DZPKRoomInfoBean;

import java.util.List;

/**
 * Description：德州扑克开始信息
 * Area：德州扑克
 */

public class DzpkGameStartMsg implements Parcelable {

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

    public DzpkGameStartMsg() {
    }

    /**
     * A body written as null is read back as null. BodyBean's class loader lets readParcelable
     * resolve the class name that writeParcelable stored.
     */
    protected DzpkGameStartMsg(Parcel in) {
        this.opCode = in.readInt();
        this.body = in.readParcelable(BodyBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.opCode);
        dest.writeParcelable(this.body, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DzpkGameStartMsg> CREATOR = new Creator<DzpkGameStartMsg>() {
        @Override
        public DzpkGameStartMsg createFromParcel(Parcel source) {
            return new DzpkGameStartMsg(source);
        }

        @Override
        public DzpkGameStartMsg[] newArray(int size) {
            return new DzpkGameStartMsg[size];
        }
    };

    public static class BodyBean implements Parcelable {

        private int gameType;
        private int cmdCode;
        /**
         * Parceled with writeTypedList, so only the count and each seat's fields are stored, and
         * no class name. The reader must rebuild the elements with the matching
         * SeatsInfoBean.CREATOR.
         */
        private List<DZPKRoomInfoBean.SeatsInfoBean> seatsInfo;
        private int dealerIndex;
        private int SBIndex;
        private int BBIndex;

        public int getGameType() {
            return gameType;
        }

        public void setGameType(int gameType) {
            this.gameType = gameType;
        }

        public int getCmdCode() {
            return cmdCode;
        }

        public void setCmdCode(int cmdCode) {
            this.cmdCode = cmdCode;
        }

        public List<DZPKRoomInfoBean.SeatsInfoBean> getSeatsInfo() {
            return seatsInfo;
        }

        public void setSeatsInfo(List<DZPKRoomInfoBean.SeatsInfoBean> seatsInfo) {
            this.seatsInfo = seatsInfo;
        }

        public int getDealerIndex() {
            return dealerIndex;
        }

        public void setDealerIndex(int dealerIndex) {
            this.dealerIndex = dealerIndex;
        }

        public int getSBIndex() {
            return SBIndex;
        }

        public void setSBIndex(int SBIndex) {
            this.SBIndex = SBIndex;
        }

        public int getBBIndex() {
            return BBIndex;
        }

        public void setBBIndex(int BBIndex) {
            this.BBIndex = BBIndex;
        }

        public BodyBean() {
        }

        /**
         * Mirrors writeToParcel. The seat list sits between the codes and the three indexes, so
         * the indexes can be read only after every seat entry has been consumed. With three seats,
         * the parcel holds 3, then three seat records, then dealerIndex, SBIndex and BBIndex.
         */
        protected BodyBean(Parcel in) {
            this.gameType = in.readInt();
            this.cmdCode = in.readInt();
            // A null list is written by writeTypedList as -1, and createTypedArrayList returns
            // null for it, not an empty list.
            this.seatsInfo = in.createTypedArrayList(DZPKRoomInfoBean.SeatsInfoBean.CREATOR);
            this.dealerIndex = in.readInt();
            this.SBIndex = in.readInt();
            this.BBIndex = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.gameType);
            dest.writeInt(this.cmdCode);
            // Each seat's own writeToParcel produces the bytes, so any change to SeatsInfoBean's
            // format shifts the three index reads that follow.
            dest.writeTypedList(this.seatsInfo);
            dest.writeInt(this.dealerIndex);
            dest.writeInt(this.SBIndex);
            dest.writeInt(this.BBIndex);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by the outer Parcel constructor, through readParcelable, to rebuild the body.
         */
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

}
