/*
 * Holds a sit-down reply, an opCode plus a Bodybean with gameType, cmdCode, success, playerID,
 * nickName, icon, money and seatIndex, made Parcelable for transfer between Android components.
 * The outer writeToParcel writes opCode, then the body through writeParcelable, and the Parcel
 * constructor reads them back in that order. Bodybean writes and reads three ints, three strings
 * and two ints, in its declared order.
 */
package com.live.titi.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class DzpkSitDownResp implements Parcelable {

    private int opCode;
    private Bodybean body;

    public DzpkSitDownResp() {
    }

    /**
     * Sets both fields at once. body may be passed as null; it would then be written as a null
     * parcelable and read back as null.
     */
    public DzpkSitDownResp(int opCode, Bodybean body) {
        this.opCode = opCode;
        this.body = body;
    }

    public int getOpCode() {
        return opCode;
    }

    public void setOpCode(int opCode) {
        this.opCode = opCode;
    }

    public Bodybean getBody() {
        return body;
    }

    public void setBody(Bodybean body) {
        this.body = body;
    }

    protected DzpkSitDownResp(Parcel in) {
        opCode = in.readInt();
        // Uses Bodybean's class loader so readParcelable can find Bodybean.CREATOR.
        body = in.readParcelable(Bodybean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(opCode);
        dest.writeParcelable(body, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DzpkSitDownResp> CREATOR = new Creator<DzpkSitDownResp>() {
        @Override
        public DzpkSitDownResp createFromParcel(Parcel in) {
            return new DzpkSitDownResp(in);
        }

        @Override
        public DzpkSitDownResp[] newArray(int size) {
            return new DzpkSitDownResp[size];
        }
    };

    /**
     * Named Bodybean with a lowercase b, unlike the BodyBean nested types in the other response
     * classes, so references must use this exact spelling.
     */
    public static class Bodybean implements Parcelable {

        private int gameType;
        private int cmdCode;
        private int success;
        private String playerID;
        private String nickName;
        private String icon;
        private int money;
        private int seatIndex;

        public Bodybean() {
        }

        /**
         * Reads three ints, then playerID, nickName and icon as strings, then money and seatIndex.
         * For example, a body with money 500 and seatIndex 2 has those two values as the last ints
         * in the Parcel.
         */
        protected Bodybean(Parcel in) {
            gameType = in.readInt();
            cmdCode = in.readInt();
            success = in.readInt();
            playerID = in.readString();
            nickName = in.readString();
            icon = in.readString();
            money = in.readInt();
            seatIndex = in.readInt();
        }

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

        public int getSuccess() {
            return success;
        }

        public void setSuccess(int success) {
            this.success = success;
        }

        public String getPlayerID() {
            return playerID;
        }

        public void setPlayerID(String playerID) {
            this.playerID = playerID;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public int getSeatIndex() {
            return seatIndex;
        }

        public void setSeatIndex(int seatIndex) {
            this.seatIndex = seatIndex;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here must match the Parcel constructor exactly. A Parcel stores no field
            // names or types, so a mismatch, such as reading a string where an int was written,
            // gives wrong values for that field and every field after it.
            dest.writeInt(gameType);
            dest.writeInt(cmdCode);
            dest.writeInt(success);
            dest.writeString(playerID);
            dest.writeString(nickName);
            dest.writeString(icon);
            dest.writeInt(money);
            dest.writeInt(seatIndex);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Public, static, final and named CREATOR, as Parcelable requires; newArray lets Android
         * allocate typed arrays of Bodybean.
         */
        public static final Creator<Bodybean> CREATOR = new Creator<Bodybean>() {
            @Override
            public Bodybean createFromParcel(Parcel in) {
                return new Bodybean(in);
            }

            @Override
            public Bodybean[] newArray(int size) {
                return new Bodybean[size];
            }
        };
    }
}
