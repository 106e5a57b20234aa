/*
 * Holds a promotions reply as plain fields read through getters and setters. Each PromotionsBean
 * can also be written to and rebuilt from an Android Parcel, so it can travel in an Intent or
 * Bundle. Writing and reading must use the same field order.
 */
package com.live.titi.ui.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Promotions reply: result code and promotions.
 */
public class PromotionsModel {
    private int result;
    private List<PromotionsBean> promotions;

    public PromotionsModel() {
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<PromotionsBean> getPromotions() {
        return promotions;
    }

    public void setPromotions(List<PromotionsBean> promotions) {
        this.promotions = promotions;
    }

    /**
     * One promotion; top ones are shown in the home banner.
     */
    public static class PromotionsBean implements Parcelable {
        private String banner;
        private String res;
        private boolean top;

        public PromotionsBean() {
        }

        /**
         * Reads the fields in the order writeToParcel wrote them: banner, then res, then top as
         * one byte, where any nonzero byte means true.
         */
        protected PromotionsBean(Parcel in) {
            banner = in.readString();
            res = in.readString();
            top = in.readByte() != 0;
        }

        /**
         * Parcel uses this to rebuild single beans, and newArray to size arrays of them.
         */
        public static final Creator<PromotionsBean> CREATOR = new Creator<PromotionsBean>() {
            @Override
            public PromotionsBean createFromParcel(Parcel in) {
                return new PromotionsBean(in);
            }

            @Override
            public PromotionsBean[] newArray(int size) {
                return new PromotionsBean[size];
            }
        };

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public String getRes() {
            return res;
        }

        public void setRes(String res) {
            this.res = res;
        }

        public boolean isTop() {
            return top;
        }

        public void setTop(boolean top) {
            this.top = top;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(banner);
            dest.writeString(res);
            // The boolean goes as a byte, true as 1 and false as 0, which the Parcel constructor
            // turns back with its nonzero test.
            dest.writeByte((byte) (top ? 1 : 0));
        }

        @Override
        public int describeContents() {
            // 0 because none of the fields is a file descriptor.
            return 0;
        }
    }
}
