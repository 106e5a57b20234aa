/*
 * Holds an opCode and a BodyBean with a game type, a sync type and two card strings, and moves
 * them across an Android Parcel. The outer writeToParcel writes opCode and passes the body to
 * writeParcelable. The CREATOR fields rebuild each level through its protected constructor,
 * reading fields in the order they were written.
 */
package com.live.titi.bean.msg;

import android.os.Parcel;
import android.os.Parcelable;

public class Game1ReadyDateMsg  implements Parcelable {

    private int opCode;
    private BodyBean body;

    /**
     * The read order, opCode and then body, must mirror writeToParcel further down the class. That
     * holds even though this constructor is declared before the CREATOR that calls it.
     */
    protected Game1ReadyDateMsg(Parcel in) {
        opCode = in.readInt();
        body = in.readParcelable(BodyBean.class.getClassLoader());
    }

    public static final Creator<Game1ReadyDateMsg> CREATOR = new Creator<Game1ReadyDateMsg>() {
        @Override
        public Game1ReadyDateMsg createFromParcel(Parcel in) {
            return new Game1ReadyDateMsg(in);
        }

        @Override
        public Game1ReadyDateMsg[] newArray(int size) {
            return new Game1ReadyDateMsg[size];
        }
    };

    public Game1ReadyDateMsg() {

    }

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

    public static class BodyBean implements Parcelable {

        private int gameType;
        private int syncType;
        private String card1;
        private String card2;


        /**
         * The card strings are read in the same order they are written. writeString and readString
         * carry null, so a card that was null before writing comes back as null.
         */
        protected BodyBean(Parcel in) {
            gameType = in.readInt();
            syncType = in.readInt();
            card1 = in.readString();
            card2 = in.readString();
        }

        public BodyBean() {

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

        public int getSyncType() {
            return syncType;
        }

        public void setSyncType(int syncType) {
            this.syncType = syncType;
        }

        public String getCard1() {
            return card1;
        }

        public void setCard1(String card1) {
            this.card1 = card1;
        }

        public String getCard2() {
            return card2;
        }

        public void setCard2(String card2) {
            this.card2 = card2;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes two ints and then two strings. A new field added anywhere in this sequence
            // must also be added at the same point in the Parcel constructor above.
            dest.writeInt(gameType);
            dest.writeInt(syncType);
            dest.writeString(card1);
            dest.writeString(card2);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
