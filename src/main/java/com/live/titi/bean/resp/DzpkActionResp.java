/*
 * Holds a reply to a player action, an opCode plus a BodyBean of seven ints: gameType, cmdCode,
 * success, seatIndex, state, inMoney and remainMoney. It implements Parcelable so it can move
 * between Android components. The outer writeToParcel writes opCode and passes the body to
 * writeParcelable. The Parcel constructors rebuild both levels through their CREATOR objects.
 */
package com.live.titi.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class DzpkActionResp implements Parcelable {

    private int opCode;
    private BodyBean body;

    public DzpkActionResp() {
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

    protected DzpkActionResp(Parcel in) {
        opCode = in.readInt();
        // BodyBean's class loader lets readParcelable locate BodyBean.CREATOR, which is declared
        // further down in this file.
        body = in.readParcelable(BodyBean.class.getClassLoader());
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

    public static final Creator<DzpkActionResp> CREATOR = new Creator<DzpkActionResp>() {
        @Override
        public DzpkActionResp createFromParcel(Parcel in) {
            return new DzpkActionResp(in);
        }

        @Override
        public DzpkActionResp[] newArray(int size) {
            return new DzpkActionResp[size];
        }
    };

    /**
     * All seven fields are ints and are parceled in declared order. Because every value has the
     * same type, a reordered read would not fail; it would hand, say, inMoney's value to
     * remainMoney.
     */
    public static class BodyBean implements Parcelable {

        private int gameType;
        private int cmdCode;
        private int success;
        private int seatIndex;
        private int state;
        private int inMoney;
        private int remainMoney;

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

        public int getSuccess() {
            return success;
        }

        public void setSuccess(int success) {
            this.success = success;
        }

        public int getSeatIndex() {
            return seatIndex;
        }

        public void setSeatIndex(int seatIndex) {
            this.seatIndex = seatIndex;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getInMoney() {
            return inMoney;
        }

        public void setInMoney(int inMoney) {
            this.inMoney = inMoney;
        }

        public int getRemainMoney() {
            return remainMoney;
        }

        public void setRemainMoney(int remainMoney) {
            this.remainMoney = remainMoney;
        }

        /**
         * Reads the seven ints in exactly the order writeToParcel below writes them. For example,
         * for a body with seatIndex 3 and state 1, the fourth and fifth ints in the Parcel are 3
         * and 1.
         */
        protected BodyBean(Parcel in) {
            gameType = in.readInt();
            cmdCode = in.readInt();
            success = in.readInt();
            seatIndex = in.readInt();
            state = in.readInt();
            inMoney = in.readInt();
            remainMoney = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Any new field must be written and read at the same position on both sides, or every
            // later field will be read from the wrong slot.
            dest.writeInt(gameType);
            dest.writeInt(cmdCode);
            dest.writeInt(success);
            dest.writeInt(seatIndex);
            dest.writeInt(state);
            dest.writeInt(inMoney);
            dest.writeInt(remainMoney);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android requires a public static final field named CREATOR to rebuild this body from a
         * Parcel.
         */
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
    }
}
