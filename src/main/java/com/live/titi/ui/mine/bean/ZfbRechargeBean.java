/*
 * Holds an order reply for the Alipay path: a result code, an order string, an integer price, a
 * description and a nested ZfbBean that carries only a sign string. Both classes move through a
 * Parcel. The outer writeToParcel writes its four plain fields and then hands the nested bean to
 * writeParcelable, which stores its class name and calls its own writeToParcel. The Parcel
 * constructors read everything back in the same order.
 */
package com.live.titi.ui.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ZfbRechargeBean  implements Parcelable{

    /**
     * Field order must match writeToParcel: int, string, int, string, then the nested bean;
     * ZfbBean's class loader is what lets readParcelable locate ZfbBean.CREATOR.
     */
    protected ZfbRechargeBean(Parcel in) {
        result = in.readInt();
        order = in.readString();
        price = in.readInt();
        desc = in.readString();
        alipay_pay = in.readParcelable(ZfbBean.class.getClassLoader());
    }

    public static final Creator<ZfbRechargeBean> CREATOR = new Creator<ZfbRechargeBean>() {
        @Override
        public ZfbRechargeBean createFromParcel(Parcel in) {
            return new ZfbRechargeBean(in);
        }

        @Override
        public ZfbRechargeBean[] newArray(int size) {
            return new ZfbRechargeBean[size];
        }
    };

    public ZfbBean getAlipay_pay() {
        return alipay_pay;
    }

    public void setAlipay_pay(ZfbBean alipay_pay) {
        this.alipay_pay = alipay_pay;
    }

    public ZfbRechargeBean() {
    }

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

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }



    private int result;
    private String order;
    private int price;
    private String desc;
    private ZfbBean alipay_pay;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeString(order);
        dest.writeInt(price);
        dest.writeString(desc);
        // A null alipay_pay is written as a null marker and read back as null, so a rebuilt reply
        // may have no sign.
        dest.writeParcelable(alipay_pay, flags);
    }

    /**
     * Carries one sign string; it is the only field it writes and reads, so its parcel form is
     * just that string.
     */
    public  static  class  ZfbBean  implements  Parcelable{

        private String sign;

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
        public ZfbBean() {
        }

        public ZfbBean(String sign) {
            this.sign = sign;
        }

        protected ZfbBean(Parcel in) {
            sign = in.readString();
        }

        public static final Creator<ZfbBean> CREATOR = new Creator<ZfbBean>() {
            @Override
            public ZfbBean createFromParcel(Parcel in) {
                return new ZfbBean(in);
            }

            @Override
            public ZfbBean[] newArray(int size) {
                return new ZfbBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(sign);
        }
    }
}
