/*
 * Wraps an opCode and a BodyBean holding a game type and a roomInfo string, and lets the pair
 * cross Android component boundaries inside a Parcel. writeToParcel writes opCode and passes the
 * body to writeParcelable. CREATOR rebuilds both levels by reading in the same order.
 */
package com.live.titi.bean.msg;

import android.os.Parcel;
import android.os.Parcelable;

public class GameChangedMsg  implements Parcelable {

    private int opCode;
    private BodyBean body;

    public GameChangedMsg() {

    }
    /**
     * Reads opCode and then body. A body written as null is returned as null, so getBody can be
     * null after unmarshalling.
     */
    protected GameChangedMsg(Parcel in) {
        opCode = in.readInt();
        body = in.readParcelable(BodyBean.class.getClassLoader());
    }

    public static final Creator<GameChangedMsg> CREATOR = new Creator<GameChangedMsg>() {
        @Override
        public GameChangedMsg createFromParcel(Parcel in) {
            return new GameChangedMsg(in);
        }

        @Override
        public GameChangedMsg[] newArray(int size) {
            return new GameChangedMsg[size];
        }
    };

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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(opCode);
        dest.writeParcelable(body, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static class BodyBean implements Parcelable {

        private int gameType;
        private String roomInfo;


        public BodyBean() {

        }

        /**
         * gameType is read before roomInfo to match writeToParcel. roomInfo passes through as
         * text, so a null roomInfo stays null on the receiving side.
         */
        protected BodyBean(Parcel in) {
            gameType = in.readInt();
            roomInfo = in.readString();
        }

        public static final Creator<BodyBean> CREATOR = new Creator<BodyBean>() {
            @Override
            public BodyBean createFromParcel(Parcel in) {
                return new BodyBean(in);
            }

            @Override
            public BodyBean[] newArray(int size) {
                return new BodyBean[size];
            }
        };

        public int getGameType() {
            return gameType;
        }

        public void setGameType(int gameType) {
            this.gameType = gameType;
        }

        public String getRoomInfo() {
            return roomInfo;
        }

        public void setRoomInfo(String roomInfo) {
            this.roomInfo = roomInfo;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The int is written before the string. Reversing these two writes without changing
            // the constructor would make it read string data as gameType.
            dest.writeInt(gameType);
            dest.writeString(roomInfo);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
