/*
 * Carries an opCode and a BodyBean holding a game type, a sync type, a win/loss code and a
 * settlement amount kept as a String, and moves it through an Android Parcel. The outer class
 * writes opCode and then writes the body through writeParcelable. The CREATOR fields call the
 * protected constructors, which read the same fields back in the same order.
 */
package com.live.titi.bean.msg;

import android.os.Parcel;
import android.os.Parcelable;

public class Game1SelfBillResut implements Parcelable {


    public Game1SelfBillResut() {
    }

    /**
     * Assigns opCode and body even though their declarations appear further down, because Java
     * fields are in scope throughout the class. The read order must still match writeToParcel.
     */
    protected Game1SelfBillResut(Parcel in) {
        opCode = in.readInt();
        body = in.readParcelable(BodyBean.class.getClassLoader());
    }

    public static final Creator<Game1SelfBillResut> CREATOR = new Creator<Game1SelfBillResut>() {
        @Override
        public Game1SelfBillResut createFromParcel(Parcel in) {
            return new Game1SelfBillResut(in);
        }

        @Override
        public Game1SelfBillResut[] newArray(int size) {
            return new Game1SelfBillResut[size];
        }
    };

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
        private int syncType;
        private int winloss;//玩家输赢1赢2输
        private String money;//最后结算金额

        public BodyBean() {

        }

        /**
         * Reads three ints and then the money string, in the order writeToParcel emits them. money
         * stays a String across the parcel, so its text form is kept as written; a value such as
         * "12.50" arrives unchanged.
         */
        protected BodyBean(Parcel in) {
            gameType = in.readInt();
            syncType = in.readInt();
            winloss = in.readInt();
            money = in.readString();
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

        public int getWinloss() {
            return winloss;
        }

        public void setWinloss(int winloss) {
            this.winloss = winloss;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // winloss is stored as a plain int, so whatever code it holds comes back as is.
            dest.writeInt(gameType);
            dest.writeInt(syncType);
            dest.writeInt(winloss);
            dest.writeString(money);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
