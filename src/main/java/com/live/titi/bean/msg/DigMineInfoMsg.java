/*
 * Carries a mine-area update as an Android Parcelable, so it can be passed between components
 * inside a Bundle or Intent. The outer object holds an opCode and a nested BodyBean. writeToParcel
 * writes the opCode and then hands the body to writeParcelable, and the Parcel constructor reads
 * them back in that same order. BodyBean in turn nests a MineItemBean and a WinPlayerInfoBean
 * through writeParcelable, so all three layers must keep their read and write sequences aligned.
 */
package com.live.titi.bean.msg;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description：矿洞信息
 * Area：矿洞
 */

public class DigMineInfoMsg implements Parcelable {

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
    /**
     * Payload of the message. Its five fields are flattened as int, int, parcelable, parcelable,
     * int, and reading them in any other order would shift every later value.
     */
    public static class BodyBean implements Parcelable {

        private int gameType;
        private int syncType;
        private MineItemBean mineItem;
        private WinPlayerInfoBean diggingPlayer;
        private int protectDuration;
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
        public int getProtectDuration() {
            return protectDuration;
        }
        public void setDiggingPlayer(WinPlayerInfoBean diggingPlayer) {
            this.diggingPlayer = diggingPlayer;
        }
        public void setMineItem(MineItemBean mineItem) {
            this.mineItem = mineItem;
        }
        public void setProtectDuration(int protectDuration) {
            this.protectDuration = protectDuration;
        }
        public WinPlayerInfoBean getDiggingPlayer() {
            return diggingPlayer;
        }
        public MineItemBean getMineItem() {
            return mineItem;
        }
        public BodyBean() {
        }
        /**
         * Mirrors writeToParcel field for field. Each readParcelable uses the nested class's own
         * loader so that the class name stored in the parcel can be resolved back to MineItemBean
         * or WinPlayerInfoBean. A nested object written as null comes back as null.
         */
        protected BodyBean(Parcel in) {
            this.gameType = in.readInt();
            this.syncType = in.readInt();
            this.mineItem = in.readParcelable(MineItemBean.class.getClassLoader());
            this.diggingPlayer = in.readParcelable(WinPlayerInfoBean.class.getClassLoader());
            this.protectDuration = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.gameType);
            dest.writeInt(this.syncType);
            // flags is passed on so that the nested objects get the same write hints the caller
            // supplied.
            dest.writeParcelable(this.mineItem, flags);
            dest.writeParcelable(this.diggingPlayer, flags);
            dest.writeInt(this.protectDuration);
        }
        /**
         * The framework looks up this public static CREATOR field by name to rebuild a BodyBean.
         * createFromParcel only delegates to the protected Parcel constructor.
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
    public DigMineInfoMsg() {
    }

    /**
     * Reads the opCode before the body, matching writeToParcel. A body written as null is restored
     * as null, not as an empty BodyBean.
     */
    protected DigMineInfoMsg(Parcel in) {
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
     * Entry point used when a DigMineInfoMsg is unparceled, for example when it is taken back out
     * of a Bundle. It delegates to the protected Parcel constructor.
     */
    public static final Creator<DigMineInfoMsg> CREATOR = new Creator<DigMineInfoMsg>() {
        @Override
        public DigMineInfoMsg createFromParcel(Parcel source) {
            return new DigMineInfoMsg(source);
        }

        @Override
        public DigMineInfoMsg[] newArray(int size) {
            return new DigMineInfoMsg[size];
        }
    };
}
