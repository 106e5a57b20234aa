/*
 * Holds a guard options response: an integer result plus a list of OptsBean entries, each with an
 * id, a day count, a price and an asset string. The outer model and OptsBean both implement
 * Parcelable. Each Parcel-reading constructor follows the exact order of the matching
 * writeToParcel, and the list is rebuilt through OptsBean.CREATOR.
 */
package com.live.titi.ui.live.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GuardOptModel implements Parcelable {

    private int result;
    private List<OptsBean> opts;

    protected GuardOptModel(Parcel in) {
        result = in.readInt();
        // createTypedArrayList reads the count written by writeTypedList and calls
        // OptsBean.CREATOR once per entry.
        opts = in.createTypedArrayList(OptsBean.CREATOR);
    }

    public static final Creator<GuardOptModel> CREATOR = new Creator<GuardOptModel>() {
        @Override
        public GuardOptModel createFromParcel(Parcel in) {
            return new GuardOptModel(in);
        }

        @Override
        public GuardOptModel[] newArray(int size) {
            return new GuardOptModel[size];
        }
    };

    public GuardOptModel() {

    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<OptsBean> getOpts() {
        return opts;
    }

    public void setOpts(List<OptsBean> opts) {
        this.opts = opts;
    }

    public static class OptsBean implements Parcelable {
        private String id;
        private int days;
        private int price;
        private String asset;

        /**
         * Reads string, int, int, string. Because days and price are adjacent ints, swapping them
         * on one side would silently exchange their values instead of failing.
         */
        protected OptsBean(Parcel in) {
            id = in.readString();
            days = in.readInt();
            price = in.readInt();
            asset = in.readString();
        }

        public OptsBean() {

        }

        public static final Creator<OptsBean> CREATOR = new Creator<OptsBean>() {
            @Override
            public OptsBean createFromParcel(Parcel in) {
                return new OptsBean(in);
            }

            @Override
            public OptsBean[] newArray(int size) {
                return new OptsBean[size];
            }
        };

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getAsset() {
            return asset;
        }

        public void setAsset(String asset) {
            this.asset = asset;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Keeps the same string, int, int, string order that the Parcel constructor reads.
            dest.writeString(id);
            dest.writeInt(days);
            dest.writeInt(price);
            dest.writeString(asset);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        // Must stay after writeInt(result) to line up with the Parcel constructor. A null opts
        // list reads back as null.
        dest.writeTypedList(opts);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
