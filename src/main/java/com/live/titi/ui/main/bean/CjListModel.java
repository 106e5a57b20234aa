/*
 * Carries an int result and a list of RewardBean entries, each with an id, an int reward and an
 * asset string, through Android Parcels. The outer writeToParcel writes the result and then the
 * list with writeTypedList, which writes each RewardBean's fields without a class name. The
 * protected constructor reads them back through RewardBean.CREATOR in the same order.
 */
package com.live.titi.ui.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CjListModel implements Parcelable {

    private int result;
    private ArrayList<RewardBean> lottery_awards;

    public CjListModel() {
    }

    protected CjListModel(Parcel in) {
        result = in.readInt();
        // createTypedArrayList needs RewardBean.CREATOR because writeTypedList stores no class
        // name; a null list round-trips as null.
        lottery_awards = in.createTypedArrayList(RewardBean.CREATOR);
    }

    public static final Creator<CjListModel> CREATOR = new Creator<CjListModel>() {
        @Override
        public CjListModel createFromParcel(Parcel in) {
            return new CjListModel(in);
        }

        @Override
        public CjListModel[] newArray(int size) {
            return new CjListModel[size];
        }
    };

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * Returns the stored list itself, not a copy, so edits by the caller change this model.
     */
    public ArrayList<RewardBean> getLottery_awards() {
        return lottery_awards;
    }

    public void setLottery_awards(ArrayList<RewardBean> lottery_awards) {
        this.lottery_awards = lottery_awards;
    }


    /**
     * One entry of lottery_awards; its writeToParcel and protected constructor must keep the order
     * id, reward, asset, since the outer list's elements are read back through this CREATOR.
     */
    public static class RewardBean implements Parcelable {

        private String id;
        private int reward;
        private String asset;

        public RewardBean() {
        }

        /**
         * Reads the two strings and the int in write order; a string written as null comes back as
         * null.
         */
        protected RewardBean(Parcel in) {
            id = in.readString();
            reward = in.readInt();
            asset = in.readString();
        }

        public static final Creator<RewardBean> CREATOR = new Creator<RewardBean>() {
            @Override
            public RewardBean createFromParcel(Parcel in) {
                return new RewardBean(in);
            }

            @Override
            public RewardBean[] newArray(int size) {
                return new RewardBean[size];
            }
        };

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getReward() {
            return reward;
        }

        public void setReward(int reward) {
            this.reward = reward;
        }

        public String getAsset() {
            return asset;
        }

        public void setAsset(String asset) {
            this.asset = asset;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeInt(reward);
            dest.writeString(asset);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeTypedList(lottery_awards);
    }
}
