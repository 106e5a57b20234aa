/*
 * Packs a per-player action message into a Parcel: an opCode plus a BodyBean holding a game type,
 * a command code, a player ID string and four integer values. The outer object writes the opCode
 * and then the body via writeParcelable, and its Parcel constructor reverses that. BodyBean
 * flattens its seven fields in a fixed int, int, string, int, int, int, int sequence that its
 * Parcel constructor reads back. Adding a field therefore means inserting it at the same position
 * in both methods.
 */
package com.live.titi.bean.msg;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description：德州扑克玩家可执行的操作
 * Area：德州扑克
 */

public class DzpkAnctionCanMsg implements Parcelable {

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

    public DzpkAnctionCanMsg() {
    }

    /**
     * Reads the opCode first because writeToParcel writes it first. The body is rebuilt through
     * BodyBean.CREATOR, found via the BodyBean class loader, and a null body stays null.
     */
    protected DzpkAnctionCanMsg(Parcel in) {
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

    /**
     * The framework locates this public static field by name when recreating the message. Both
     * methods only delegate to the constructor or allocate an array.
     */
    public static final Creator<DzpkAnctionCanMsg> CREATOR = new Creator<DzpkAnctionCanMsg>() {
        @Override
        public DzpkAnctionCanMsg createFromParcel(Parcel source) {
            return new DzpkAnctionCanMsg(source);
        }

        @Override
        public DzpkAnctionCanMsg[] newArray(int size) {
            return new DzpkAnctionCanMsg[size];
        }
    };

    public static class BodyBean implements Parcelable {

        private int gameType;
        private int cmdCode;
        private String playerID;
        private int raiseCount;
        private int callCount;
        private int raiseTimes;
        /**
         * canDo is kept as a raw int. This class gives no meaning to its values and only carries
         * them through the parcel.
         */
        private int canDo;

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

        public String getPlayerID() {
            return playerID;
        }

        public void setPlayerID(String playerID) {
            this.playerID = playerID;
        }

        public int getRaiseCount() {
            return raiseCount;
        }

        public void setRaiseCount(int raiseCount) {
            this.raiseCount = raiseCount;
        }

        public int getCallCount() {
            return callCount;
        }

        public void setCallCount(int callCount) {
            this.callCount = callCount;
        }

        public int getRaiseTimes() {
            return raiseTimes;
        }

        public void setRaiseTimes(int raiseTimes) {
            this.raiseTimes = raiseTimes;
        }

        public int getCanDo() {
            return canDo;
        }

        public void setCanDo(int canDo) {
            this.canDo = canDo;
        }

        public BodyBean() {
        }

        /**
         * The sequence must match writeToParcel exactly. Reading playerID before cmdCode, for
         * example, would take bytes meant for an int as string data and shift every field after
         * it.
         */
        protected BodyBean(Parcel in) {
            this.gameType = in.readInt();
            this.cmdCode = in.readInt();
            this.playerID = in.readString();
            this.raiseCount = in.readInt();
            this.callCount = in.readInt();
            this.raiseTimes = in.readInt();
            this.canDo = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.gameType);
            dest.writeInt(this.cmdCode);
            // writeString accepts null and readString returns null for it, so a missing playerID
            // survives the round trip as null.
            dest.writeString(this.playerID);
            dest.writeInt(this.raiseCount);
            dest.writeInt(this.callCount);
            dest.writeInt(this.raiseTimes);
            dest.writeInt(this.canDo);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by the outer Parcel constructor, through readParcelable, to recreate the body from
         * the parcel.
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
