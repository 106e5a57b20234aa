/*
 * Carries a message made of an integer opCode and a nested BodyBean, which holds a game type, a
 * command code, a stage and two integer lists, and lets Android pass it between components inside
 * a Parcel. The outer writeToParcel writes opCode and then hands the body to writeParcelable,
 * which records the body's class and calls BodyBean.writeToParcel. The CREATOR objects run the
 * protected Parcel constructors to rebuild both levels, reading fields in the same order they were
 * written.
 */
package com.live.titi.bean.msg;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class DzpkSwitchTurnMsg implements Parcelable {

    private int opCode;
    private BodyBean body;

    public DzpkSwitchTurnMsg() {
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

    public static class BodyBean implements Parcelable {

        private int gameType;
        private int cmdCode;
        private int stage;
        private ArrayList<Integer> pools;
        private ArrayList<Integer> publicCards;

        public BodyBean() {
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

        public int getStage() {
            return stage;
        }

        public void setStage(int stage) {
            this.stage = stage;
        }

        public ArrayList<Integer> getPools() {
            return pools;
        }

        public void setPools(ArrayList<Integer> pools) {
            this.pools = pools;
        }

        public ArrayList<Integer> getPublicCards() {
            return publicCards;
        }

        public void setPublicCards(ArrayList<Integer> publicCards) {
            this.publicCards = publicCards;
        }


        /**
         * The cast is unchecked because readArrayList returns a raw ArrayList. The elements come
         * back as whatever tagged values writeList stored, so they are Integers only if the writer
         * put Integers in them.
         */
        @SuppressWarnings("unchecked")
        protected BodyBean(Parcel in) {
            gameType = in.readInt();
            cmdCode = in.readInt();
            stage = in.readInt();
            // Integer's class loader is enough to unmarshal boxed integers. A list that was null
            // when writeList ran comes back here as null, not as an empty list.
            pools = (ArrayList<Integer>) in.readArrayList(Integer.class.getClassLoader());
            publicCards = (ArrayList<Integer>) in.readArrayList(Integer.class.getClassLoader());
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

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order must match the Parcel constructor: the ints gameType, cmdCode and stage,
            // then pools, then publicCards. If two writes were swapped, for example gameType 2 and
            // cmdCode 5, they would read back silently as gameType 5 and cmdCode 2.
            dest.writeInt(gameType);
            dest.writeInt(cmdCode);
            dest.writeInt(stage);
            dest.writeList(pools);
            dest.writeList(publicCards);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    protected DzpkSwitchTurnMsg(Parcel in) {
        opCode = in.readInt();
        // A body written as null by writeParcelable is read back as null, so getBody can return
        // null after a round trip.
        body = in.readParcelable(BodyBean.class.getClassLoader());
 }

    public static final Creator<DzpkSwitchTurnMsg> CREATOR = new Creator<DzpkSwitchTurnMsg>() {
        @Override
        public DzpkSwitchTurnMsg createFromParcel(Parcel in) {
            return new DzpkSwitchTurnMsg(in);
        }

        @Override
        public DzpkSwitchTurnMsg[] newArray(int size) {
            return new DzpkSwitchTurnMsg[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(opCode);
        dest.writeParcelable(body, flags);
     }

    @Override
    public int describeContents() {
        return 0;
    }
}
