/*
 * Wraps an opCode and a BodyBean that holds a game type, a sync type and a TotalBillsBean of three
 * integer totals, and marshals all three levels to and from an Android Parcel. Each level writes
 * its primitives first and then its child through writeParcelable, which stores the child's class
 * name before the child's fields. Reading goes back through the matching CREATOR and protected
 * constructor, so the outer message, the body and the totals are rebuilt top-down in one pass.
 * Write order and read order must stay identical at every level.
 */
package com.live.titi.bean.msg;

import android.os.Parcel;
import android.os.Parcelable;

public class Game1BillMsg implements Parcelable {

    private int opCode;
    private BodyBean body;

    public Game1BillMsg() {
    }

    /**
     * Reads in the order writeToParcel writes: opCode first, then the body object. BodyBean's
     * class loader lets Parcel resolve the nested class named in the stream.
     */
    protected Game1BillMsg(Parcel in) {
        opCode = in.readInt();
        body = in.readParcelable(BodyBean.class.getClassLoader());
    }

    /**
     * Parcel-based framework code, such as Bundle and Intent extras, finds this public static
     * field by the name CREATOR to rebuild instances. Renaming or removing it stops unmarshalling.
     */
    public static final Creator<Game1BillMsg> CREATOR = new Creator<Game1BillMsg>() {
        @Override
        public Game1BillMsg createFromParcel(Parcel in) {
            return new Game1BillMsg(in);
        }

        @Override
        public Game1BillMsg[] newArray(int size) {
            return new Game1BillMsg[size];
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
        // The flags this method receives are passed unchanged to the body, so the child is written
        // under the same conditions as its parent.
        dest.writeParcelable(body, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static class BodyBean implements Parcelable {

        private int gameType;
        private int syncType;
        private TotalBillsBean totalBills;

        public BodyBean() {

        }

        protected BodyBean(Parcel in) {
            gameType = in.readInt();
            syncType = in.readInt();
            // totalBills reads back as null if it was null when written, so callers of
            // getTotalBills need to allow for that.
            totalBills = in.readParcelable(TotalBillsBean.class.getClassLoader());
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

        public TotalBillsBean getTotalBills() {
            return totalBills;
        }

        public void setTotalBills(TotalBillsBean totalBills) {
            this.totalBills = totalBills;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(gameType);
            dest.writeInt(syncType);
            dest.writeParcelable(totalBills, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static class TotalBillsBean implements Parcelable {

            private int totalBill1;
            private int totalBill2;
            private int totalBill3;

            /**
             * Reads three ints in a row. A stream holding 10, 20, 30 sets totalBill1 to 10,
             * totalBill2 to 20 and totalBill3 to 30, which matches the write order in
             * writeToParcel below.
             */
            protected TotalBillsBean(Parcel in) {
                totalBill1 = in.readInt();
                totalBill2 = in.readInt();
                totalBill3 = in.readInt();
            }

            public TotalBillsBean() {

            }

            public static final Creator<TotalBillsBean> CREATOR = new Creator<TotalBillsBean>() {
                @Override
                public TotalBillsBean createFromParcel(Parcel in) {
                    return new TotalBillsBean(in);
                }

                @Override
                public TotalBillsBean[] newArray(int size) {
                    return new TotalBillsBean[size];
                }
            };

            public int getTotalBill1() {
                return totalBill1;
            }

            public void setTotalBill1(int totalBill1) {
                this.totalBill1 = totalBill1;
            }

            public int getTotalBill2() {
                return totalBill2;
            }

            public void setTotalBill2(int totalBill2) {
                this.totalBill2 = totalBill2;
            }

            public int getTotalBill3() {
                return totalBill3;
            }

            public void setTotalBill3(int totalBill3) {
                this.totalBill3 = totalBill3;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(totalBill1);
                dest.writeInt(totalBill2);
                dest.writeInt(totalBill3);
            }

            @Override
            public int describeContents() {
                // Returning 0 tells Parcel that this object carries no file descriptors.
                return 0;
            }
        }

    }
}
