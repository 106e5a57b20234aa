/*
 * Models the store item list reply: a result code and a list of ItemsBean entries. The outer class
 * is a plain holder. Each ItemsBean is Parcelable, so a single item can be put into an Intent or
 * Bundle. Its writeToParcel and its Parcel constructor must keep the same seven-field order.
 */
package com.live.titi.ui.store.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Store items reply.
 */
public class StoreListModel {
    private int result;
    /**
     * Null until setItems runs, so check for null as well as for an empty list.
     */
    private List<ItemsBean> items;

    public StoreListModel() {
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * One store item; prices are in fen.
     */
    public static class ItemsBean implements Parcelable {
        private String id;
        private String name;
        private int original_price;
        /**
         * Both prices are in fen: an actual_price of 1500 shows as 15.00 yuan, and an
         * original_price of 1990 shows as 19.90 yuan.
         */
        private int actual_price;
        private String title_image;
        private String desc;
        private String detail_image;

        public ItemsBean() {
        }

        /**
         * Reads in this order: id, name, original_price, actual_price, title_image, desc,
         * detail_image. The two ints sit between strings, so any reordering here or in
         * writeToParcel misaligns every later field.
         */
        protected ItemsBean(Parcel in) {
            id = in.readString();
            name = in.readString();
            original_price = in.readInt();
            actual_price = in.readInt();
            title_image = in.readString();
            desc = in.readString();
            detail_image = in.readString();
        }

        /**
         * Android looks up this field to rebuild ItemsBean instances and arrays from a Parcel.
         */
        public static final Creator<ItemsBean> CREATOR = new Creator<ItemsBean>() {
            @Override
            public ItemsBean createFromParcel(Parcel in) {
                return new ItemsBean(in);
            }

            @Override
            public ItemsBean[] newArray(int size) {
                return new ItemsBean[size];
            }
        };

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getOriginal_price() {
            return original_price;
        }

        public void setOriginal_price(int original_price) {
            this.original_price = original_price;
        }

        public int getActual_price() {
            return actual_price;
        }

        public void setActual_price(int actual_price) {
            this.actual_price = actual_price;
        }

        public String getTitle_image() {
            return title_image;
        }

        public void setTitle_image(String title_image) {
            this.title_image = title_image;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getDetail_image() {
            return detail_image;
        }

        public void setDetail_image(String detail_image) {
            this.detail_image = detail_image;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the seven fields in the same order the Parcel constructor reads them; keep
            // the two in step.
            dest.writeString(id);
            dest.writeString(name);
            dest.writeInt(original_price);
            dest.writeInt(actual_price);
            dest.writeString(title_image);
            dest.writeString(desc);
            dest.writeString(detail_image);
        }

        @Override
        public int describeContents() {
            // Zero, because no field holds a file descriptor.
            return 0;
        }
    }
}
