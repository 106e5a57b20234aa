/*
 * Carries a result code and a nested statistic that holds one gift_purchase count, and passes both
 * through Parcel. The result int is written first and the statistic follows through
 * writeParcelable, so the statistic may be null and is read back by its class name. The Parcel
 * constructor mirrors that order. An instance from the no-argument constructor holds 0 and a null
 * statistic.
 */
package com.live.titi.ui.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserRankDataModel implements Parcelable {

    private int result;
    private StatisticBean statistic;

    public UserRankDataModel() {

    }

    /**
     * createFromParcel hands off to the Parcel constructor; newArray returns an array of null
     * slots.
     */
    public static final Creator<UserRankDataModel> CREATOR = new Creator<UserRankDataModel>() {
        @Override
        public UserRankDataModel createFromParcel(Parcel in) {
            return new UserRankDataModel(in);
        }

        @Override
        public UserRankDataModel[] newArray(int size) {
            return new UserRankDataModel[size];
        }
    };

    /**
     * readParcelable uses the StatisticBean class loader to resolve the stored class name. It
     * returns null if the statistic was written as null.
     */
    protected UserRankDataModel(Parcel in) {
        result = in.readInt();
        statistic = in.readParcelable(StatisticBean.class.getClassLoader());
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * Returns the stored reference, which may be null, so callers check it before reading
     * gift_purchase.
     */
    public StatisticBean getStatistic() {
        return statistic;
    }

    public void setStatistic(StatisticBean statistic) {
        this.statistic = statistic;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeParcelable(statistic, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Holds a single int, written and read as one value, so its layout has no ordering to keep in
     * step.
     */
    public static class StatisticBean implements Parcelable {

        private int gift_purchase;

        public StatisticBean() {

        }

        public static final Creator<StatisticBean> CREATOR = new Creator<StatisticBean>() {
            @Override
            public StatisticBean createFromParcel(Parcel in) {
                return new StatisticBean(in);
            }

            @Override
            public StatisticBean[] newArray(int size) {
                return new StatisticBean[size];
            }
        };

        protected StatisticBean(Parcel in) {
            gift_purchase = in.readInt();
        }

        public int getGift_purchase() {
            return gift_purchase;
        }

        public void setGift_purchase(int gift_purchase) {
            this.gift_purchase = gift_purchase;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(gift_purchase);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
