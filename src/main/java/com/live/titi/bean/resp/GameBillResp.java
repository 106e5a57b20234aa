/*
 * Models a bill reply: an operation code wrapping a body that holds a command code, a return code,
 * a money amount kept as a String and a nested bills object of three ints. Writing walks down the
 * nesting. The outer writeToParcel writes the code and hands the body to writeParcelable; the body
 * writes its ints, hands bills on the same way and then writes money. Reading through each CREATOR
 * retraces that path, so all three levels must keep write and read order in step.
 */
package com.live.titi.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class GameBillResp implements Parcelable {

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

    public GameBillResp() {
    }

    protected GameBillResp(Parcel in) {
        opCode = in.readInt();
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

    public static final Creator<GameBillResp> CREATOR = new Creator<GameBillResp>() {
        @Override
        public GameBillResp createFromParcel(Parcel in) {
            return new GameBillResp(in);
        }

        @Override
        public GameBillResp[] newArray(int size) {
            return new GameBillResp[size];
        }
    };


    public static class BodyBean implements Parcelable {

        /**
         * Kept as a String rather than a number, so any arithmetic on it needs parsing by the
         * caller. It travels through the Parcel as a nullable string.
         */
        private String money;
        private int cmdCode;
        private int returnCode;
        private BillsBean bills;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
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

        public BillsBean getBills() {
            return bills;
        }

        public void setBills(BillsBean bills) {
            this.bills = bills;
        }

        public BodyBean() {
        }

        /**
         * Parcel order is cmdCode, returnCode, bills, money, which is not the field declaration
         * order. This constructor and writeToParcel both follow the parcel order; reading in
         * declaration order instead would misalign every value after the first.
         */
        protected BodyBean(Parcel in) {
            cmdCode = in.readInt();
            returnCode = in.readInt();
            // Bills is nested with its own class name, so a null bills written by writeParcelable
            // reads back as null rather than as zeros.
            bills = in.readParcelable(BillsBean.class.getClassLoader());
            money = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(cmdCode);
            dest.writeInt(returnCode);
            dest.writeParcelable(bills, flags);
            dest.writeString(money);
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

        public static class BillsBean implements Parcelable {

            private int bill1;
            private int bill2;
            private int bill3;

            /**
             * Reads bill1, bill2 and bill3 in the order writeToParcel writes them. For example,
             * values 5, 0 and 12 written in that order come back in the same three fields.
             */
            protected BillsBean(Parcel in) {
                bill1 = in.readInt();
                bill2 = in.readInt();
                bill3 = in.readInt();
            }

            /**
             * Leaves all three amounts at 0 for callers that fill them through the setters.
             */
            public BillsBean() {
            }

            public int getBill1() {
                return bill1;
            }

            public void setBill1(int bill1) {
                this.bill1 = bill1;
            }

            public int getBill2() {
                return bill2;
            }

            public void setBill2(int bill2) {
                this.bill2 = bill2;
            }

            public int getBill3() {
                return bill3;
            }

            public void setBill3(int bill3) {
                this.bill3 = bill3;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(bill1);
                dest.writeInt(bill2);
                dest.writeInt(bill3);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<BillsBean> CREATOR = new Creator<BillsBean>() {
                @Override
                public BillsBean createFromParcel(Parcel in) {
                    return new BillsBean(in);
                }

                @Override
                public BillsBean[] newArray(int size) {
                    return new BillsBean[size];
                }
            };
        }
    }
}
