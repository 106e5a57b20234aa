/*
 * Carries the ints state and curDigIndex, a nested DigInfoBean, a list of MineItemBean entries and
 * a remaining time through Android Parcels. The outer writeToParcel writes two ints, the nested
 * DigInfoBean with its class name, the typed list and a last int. The protected constructor reads
 * them in that order. DigInfoBean has its own CREATOR and a field order of three strings and an
 * int.
 */
package com.live.titi.ui.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.live.titi.bean.msg.MineItemBean;

import java.util.ArrayList;

public class DigMineRoomInfoBean implements Parcelable {

    private int state;
    private int curDigIndex;
    private DigInfoBean curDigInfo;
    private ArrayList<MineItemBean> mineMap;
    private int remainTime;

    public DigMineRoomInfoBean(){

    }

    protected DigMineRoomInfoBean(Parcel in) {
        state = in.readInt();
        curDigIndex = in.readInt();
        // readParcelable finds DigInfoBean from the class name written by writeParcelable, and
        // returns null if null was written.
        curDigInfo = in.readParcelable(DigInfoBean.class.getClassLoader());
        // The typed list stores no class names, so MineItemBean.CREATOR must be passed explicitly;
        // MineItemBean's own write and read order decide the element layout.
        mineMap = in.createTypedArrayList(MineItemBean.CREATOR);
        // remainTime is read after the list because writeToParcel writes it last; reading it
        // earlier would take bytes that belong to the list.
        remainTime = in.readInt();
    }

    public static final Creator<DigMineRoomInfoBean> CREATOR = new Creator<DigMineRoomInfoBean>() {
        @Override
        public DigMineRoomInfoBean createFromParcel(Parcel in) {
            return new DigMineRoomInfoBean(in);
        }

        @Override
        public DigMineRoomInfoBean[] newArray(int size) {
            return new DigMineRoomInfoBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(state);
        dest.writeInt(curDigIndex);
        dest.writeParcelable(curDigInfo, flags);
        dest.writeTypedList(mineMap);
        dest.writeInt(remainTime);
    }

    /**
     * Returns the stored list itself, so callers that change it change this bean.
     */
    public ArrayList<MineItemBean> getMineMap() {
        return mineMap;
    }

    public DigInfoBean getCurDigInfo() {
        return curDigInfo;
    }

    public int getRemainTime() {
        return remainTime;
    }

    public int getState() {
        return state;
    }

    public void setCurDigInfo(DigInfoBean curDigInfo) {
        this.curDigInfo = curDigInfo;
    }

    public void setMineMap(ArrayList<MineItemBean> mineMap) {
        this.mineMap = mineMap;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getCurDigIndex() {
        return curDigIndex;
    }

    public void setCurDigIndex(int curDigIndex) {
        this.curDigIndex = curDigIndex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Holds the playerID, icon and nickname strings and its own remainTime int, which is separate
     * from the outer remainTime; its constructor and writeToParcel must keep the same order.
     */
    public static class DigInfoBean implements Parcelable {

        private String playerID;
        private String icon;
        private String nickname;
        private int remainTime;

        /**
         * Leaves all three strings null and remainTime at 0; writeString accepts null, so such an
         * instance can still be written.
         */
        public DigInfoBean(){

        }

        protected DigInfoBean(Parcel in) {
            playerID = in.readString();
            icon = in.readString();
            nickname = in.readString();
            remainTime = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(playerID);
            dest.writeString(icon);
            dest.writeString(nickname);
            dest.writeInt(remainTime);
        }

        public static final Creator<DigInfoBean> CREATOR = new Creator<DigInfoBean>() {
            @Override
            public DigInfoBean createFromParcel(Parcel in) {
                return new DigInfoBean(in);
            }

            @Override
            public DigInfoBean[] newArray(int size) {
                return new DigInfoBean[size];
            }
        };

        public String getIcon() {
            return icon;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPlayerID() {
            return playerID;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPlayerID(String playerID) {
            this.playerID = playerID;
        }

        public void setRemainTime(int remainTime) {
            this.remainTime = remainTime;
        }

        public int getRemainTime() {
            return remainTime;
        }

        @Override
        public int describeContents() {
            return 0;
        }

    }
}
