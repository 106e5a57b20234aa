/*
 * Holds a reply that carries a result code and a list of records, each with an exp count, a price
 * and a date, and moves it between Android components as a Parcel. The outer model writes its int
 * and then the whole list through writeTypedList, which calls each LogBean's writeToParcel.
 * Reading goes back through CREATOR into the Parcel constructors, which must read the fields in
 * the same order they were written.
 */
package com.live.titi.ui.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RechargeRecordModel implements Parcelable {

    private int result;
    private List<LogBean> log;

    public RechargeRecordModel() {
    }

    /**
     * Reads result first, then the list, matching writeToParcel; if a null list was written,
     * createTypedArrayList gives back null rather than an empty list.
     */
    protected RechargeRecordModel(Parcel in) {
        result = in.readInt();
        log = in.createTypedArrayList(LogBean.CREATOR);
    }

    public static final Creator<RechargeRecordModel> CREATOR = new Creator<RechargeRecordModel>() {
        @Override
        public RechargeRecordModel createFromParcel(Parcel in) {
            return new RechargeRecordModel(in);
        }

        @Override
        public RechargeRecordModel[] newArray(int size) {
            return new RechargeRecordModel[size];
        }
    };

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<LogBean> getLog() {
        return log;
    }

    public void setLog(List<LogBean> log) {
        this.log = log;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        // Writes the element count and then each element through LogBean.writeToParcel, so
        // LogBean's field order fixes the layout of this part of the parcel.
        dest.writeTypedList(log);
    }

    public static class LogBean implements Parcelable{

        private int exp;
        private double price;
        private long date;

        public LogBean() {
        }

        /**
         * The order is int, double, long, the same as writeToParcel below; swapping any two would
         * shift every later read.
         */
        protected LogBean(Parcel in) {
            exp = in.readInt();
            price = in.readDouble();
            date = in.readLong();
        }

        public static final Creator<LogBean> CREATOR = new Creator<LogBean>() {
            @Override
            public LogBean createFromParcel(Parcel in) {
                return new LogBean(in);
            }

            @Override
            public LogBean[] newArray(int size) {
                return new LogBean[size];
            }
        };

        public int getExp() {
            return exp;
        }

        public void setExp(int exp) {
            this.exp = exp;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public long getDate() {
            return date;
        }

        public void setDate(long date) {
            this.date = date;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(exp);
            dest.writeDouble(price);
            dest.writeLong(date);
        }
    }
}
