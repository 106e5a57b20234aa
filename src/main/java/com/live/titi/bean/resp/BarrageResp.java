/*
 * Holds a response made of an opcode and a body with a money string and an int result, and lets
 * both travel through an Android Parcel. The outer writeToParcel writes the opcode, then the body
 * as a nested parcelable. The Parcel constructor reads them back in that order, and BodyBean does
 * the same for money and then result.
 */
package com.live.titi.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 发送弹幕接口返回的bean
 */
public class BarrageResp implements Parcelable {

    /**
     * opcode : 10013
     * body : {"money":"100","result":0}
     */

    private int opcode;
    private BodyBean body;

    /**
     * The int must be read before the body because writeToParcel writes them in that order;
     * swapping the two reads would misread the parcel.
     */
    protected BarrageResp(Parcel in) {
        opcode = in.readInt();
        body = in.readParcelable(BodyBean.class.getClassLoader());
    }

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

    public BarrageResp() {
    }

    /**
     * Required by the Parcelable contract so that Android can rebuild a BarrageResp from a parcel.
     */
    public static final Creator<BarrageResp> CREATOR = new Creator<BarrageResp>() {
        @Override
        public BarrageResp createFromParcel(Parcel in) {
            return new BarrageResp(in);
        }

        @Override
        public BarrageResp[] newArray(int size) {
            return new BarrageResp[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(opcode);
        dest.writeParcelable(body, flags);
    }

    public static class BodyBean implements Parcelable {
        /**
         * money : 100
         * result : 0
         */

        private String money;
        private int result;

        /**
         * money travels as a String through readString and writeString, so a null value survives
         * the round trip; result follows as an int.
         */
        protected BodyBean(Parcel in) {
            money = in.readString();
            result = in.readInt();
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

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public BodyBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(money);
            dest.writeInt(result);
        }
    }
}
