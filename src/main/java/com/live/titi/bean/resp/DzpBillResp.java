/*
 * Holds a bill reply, an opCode plus a BodyBean with cmdCode, gameType, returnCode, money as a
 * string and bills as a list of integers, and makes it a Parcelable. The outer object writes
 * opCode, then the body through writeParcelable. The body writes three ints, a string and the
 * list. The Parcel constructors read them back in that same sequence through the CREATOR objects.
 */
package com.live.titi.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class DzpBillResp implements Parcelable {

    private int opCode;
    private BodyBean body;


    public DzpBillResp() {
    }

    protected DzpBillResp(Parcel in) {
        opCode = in.readInt();
        // readParcelable needs BodyBean's class loader to find its CREATOR; a body written as null
        // is read as null.
        body = in.readParcelable(BodyBean.class.getClassLoader());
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

        private int cmdCode;
        private int gameType;
        private int returnCode;
        private String money;
        private ArrayList<Integer> bills;


        public BodyBean() {
        }

        /**
         * Order is cmdCode, returnCode, gameType, money, bills, matching writeToParcel but not the
         * order the fields are declared.
         */
        protected BodyBean(Parcel in) {
            cmdCode = in.readInt();
            returnCode = in.readInt();
            gameType = in.readInt();
            money = in.readString();
            // readArrayList returns a new ArrayList whose elements were written one by one with
            // writeValue, so each comes back as an Integer. A null list written by writeList comes
            // back as null, and an empty list comes back as an empty ArrayList.
            bills = in.readArrayList(Integer.class.getClassLoader());
        }

        public int getCmdCode() {
            return cmdCode;
        }

        public void setCmdCode(int cmdCode) {
            this.cmdCode = cmdCode;
        }

        public int getReturnCode() {
            return returnCode;
        }

        public void setReturnCode(int returnCode) {
            this.returnCode = returnCode;
        }

        /**
         * Returns the stored list itself, so any change a caller makes to it changes this body.
         */
        public ArrayList<Integer> getBills() {
            return bills;
        }

        public void setBills(ArrayList<Integer> bills) {
            this.bills = bills;
        }

        public int getGameType() {
            return gameType;
        }

        public void setGameType(int gameType) {
            this.gameType = gameType;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(cmdCode);
            dest.writeInt(returnCode);
            dest.writeInt(gameType);
            dest.writeString(money);
            // bills goes last, after the fixed-size ints and the string, so the list's length
            // prefix and elements end the body's part of the Parcel.
            dest.writeList(bills);
        }

        @Override
        public int describeContents() {
            return 0;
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

    public static final Creator<DzpBillResp> CREATOR = new Creator<DzpBillResp>() {
        @Override
        public DzpBillResp createFromParcel(Parcel in) {
            return new DzpBillResp(in);
        }

        @Override
        public DzpBillResp[] newArray(int size) {
            return new DzpBillResp[size];
        }
    };
}
