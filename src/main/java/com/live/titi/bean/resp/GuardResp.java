/*
 * Carries a guard reply as an opcode plus a body of a result code, a day count and a money string,
 * and moves it across an Android Parcel. The outer object writes its int and delegates the body to
 * writeParcelable. The CREATOR fields rebuild both levels by reading in the same order.
 */
package com.live.titi.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class GuardResp implements Parcelable {

    private int opcode;
    private BodyBean body;

    public int getOpcode() {
        return opcode;
    }

    public void setOpcode(int opcode) {
        this.opcode = opcode;
    }

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public GuardResp() {
    }

    protected GuardResp(Parcel in) {
        opcode = in.readInt();
        // Uses BodyBean's class loader to resolve the nested class. A null body written by
        // writeParcelable reads back as null.
        body = in.readParcelable(BodyBean.class.getClassLoader());
    }

    /**
     * Used by readParcelable and other Parcel APIs that rebuild a GuardResp. newArray returns an
     * array of nulls of the requested size.
     */
    public static final Creator<GuardResp> CREATOR = new Creator<GuardResp>() {
        @Override
        public GuardResp createFromParcel(Parcel in) {
            return new GuardResp(in);
        }

        @Override
        public GuardResp[] newArray(int size) {
            return new GuardResp[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(opcode);
        dest.writeParcelable(body, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static class BodyBean implements Parcelable {

        private int result;
        private int days;
        /**
         * Stored as a String, so it round-trips as text, including null, rather than being
         * converted to a number.
         */
        private String money;

        /**
         * Reads result, days, then money, which is the order writeToParcel uses. In both places
         * the ints come before the string.
         */
        protected BodyBean(Parcel in) {
            result = in.readInt();
            days = in.readInt();
            money = in.readString();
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

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(result);
            dest.writeInt(days);
            dest.writeString(money);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
