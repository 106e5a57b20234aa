/*
 * Holds a recharge reply in three nested levels: the reply with its result and order id, the
 * payment part (Jupiter2PayBean) with its own result, and the order (OrderBean) with the cashier
 * page and its expiry. Every level implements Parcelable, so the whole tree can go into an Intent
 * or Bundle. Each writeToParcel writes its fields in the order its Parcel constructor reads them,
 * and nested levels go through writeParcelable and come back with their own class loader. A new
 * field must be added at the same position in both methods.
 */
package com.live.titi.ui.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Jupiter2 recharge reply: result code, order id and the payment order.
 */
public class MxRechargeReturnModel implements Parcelable {
    private int result;
    private String order;
    private Jupiter2PayBean jupiter2_pay;

    public MxRechargeReturnModel() {
    }

    protected MxRechargeReturnModel(Parcel in) {
        result = in.readInt();
        order = in.readString();
        // readParcelable needs the nested class's loader to find its CREATOR; a null payment part
        // written by writeToParcel comes back as null.
        jupiter2_pay = in.readParcelable(Jupiter2PayBean.class.getClassLoader());
    }

    public static final Creator<MxRechargeReturnModel> CREATOR = new Creator<MxRechargeReturnModel>() {
        @Override
        public MxRechargeReturnModel createFromParcel(Parcel in) {
            return new MxRechargeReturnModel(in);
        }

        @Override
        public MxRechargeReturnModel[] newArray(int size) {
            return new MxRechargeReturnModel[size];
        }
    };

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public Jupiter2PayBean getJupiter2_pay() {
        return jupiter2_pay;
    }

    public void setJupiter2_pay(Jupiter2PayBean jupiter2_pay) {
        this.jupiter2_pay = jupiter2_pay;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here (result, order id, then payment part) must match the Parcel constructor.
        dest.writeInt(result);
        dest.writeString(order);
        dest.writeParcelable(jupiter2_pay, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Payment result and order.
     */
    public static class Jupiter2PayBean implements Parcelable {
        /**
         * The payment part's own result, kept apart from the outer reply's result.
         */
        private int result;
        private OrderBean order;

        public Jupiter2PayBean() {
        }

        protected Jupiter2PayBean(Parcel in) {
            result = in.readInt();
            // Needs the OrderBean loader, just as the outer read needs the Jupiter2PayBean loader.
            order = in.readParcelable(OrderBean.class.getClassLoader());
        }

        public static final Creator<Jupiter2PayBean> CREATOR = new Creator<Jupiter2PayBean>() {
            @Override
            public Jupiter2PayBean createFromParcel(Parcel in) {
                return new Jupiter2PayBean(in);
            }

            @Override
            public Jupiter2PayBean[] newArray(int size) {
                return new Jupiter2PayBean[size];
            }
        };

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public OrderBean getOrder() {
            return order;
        }

        public void setOrder(OrderBean order) {
            this.order = order;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(result);
            dest.writeParcelable(order, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Cashier page URL and the time stamp the order expires at.
         */
        public static class OrderBean implements Parcelable {
            private String cashier_page;
            /**
             * Stored, read and written as a long, so it reads 0 until set.
             */
            private long expired_at;

            public OrderBean() {
            }

            protected OrderBean(Parcel in) {
                cashier_page = in.readString();
                // Read in the order written: the cashier page string first, then the long.
                expired_at = in.readLong();
            }

            public static final Creator<OrderBean> CREATOR = new Creator<OrderBean>() {
                @Override
                public OrderBean createFromParcel(Parcel in) {
                    return new OrderBean(in);
                }

                @Override
                public OrderBean[] newArray(int size) {
                    return new OrderBean[size];
                }
            };

            public String getCashier_page() {
                return cashier_page;
            }

            public void setCashier_page(String cashier_page) {
                this.cashier_page = cashier_page;
            }

            public long getExpired_at() {
                return expired_at;
            }

            public void setExpired_at(long expired_at) {
                this.expired_at = expired_at;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(cashier_page);
                dest.writeLong(expired_at);
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }
    }
}
