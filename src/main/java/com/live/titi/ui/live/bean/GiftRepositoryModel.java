/*
 * Holds a gift repository response: an integer result and a list of RepositoryBean entries, each a
 * gift string with a long count. Both levels are Parcelable with matching read and write order.
 * The outer list is rebuilt element by element through RepositoryBean.CREATOR.
 */
package com.live.titi.ui.live.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GiftRepositoryModel implements Parcelable {

    private int result;
    private List<RepositoryBean> repository;

    protected GiftRepositoryModel(Parcel in) {
        result = in.readInt();
        // createTypedArrayList reads the count written by writeTypedList and calls
        // RepositoryBean.CREATOR for each entry.
        repository = in.createTypedArrayList(RepositoryBean.CREATOR);
    }

    public GiftRepositoryModel() {
    }

    public static final Creator<GiftRepositoryModel> CREATOR = new Creator<GiftRepositoryModel>() {
        @Override
        public GiftRepositoryModel createFromParcel(Parcel in) {
            return new GiftRepositoryModel(in);
        }

        @Override
        public GiftRepositoryModel[] newArray(int size) {
            return new GiftRepositoryModel[size];
        }
    };

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<RepositoryBean> getRepository() {
        return repository;
    }

    public void setRepository(List<RepositoryBean> repository) {
        this.repository = repository;
    }

    public static class RepositoryBean implements Parcelable {

        private String gift;
        private long count;

        protected RepositoryBean(Parcel in) {
            gift = in.readString();
            // count is read with readLong to match writeLong. Reading it as an int would consume
            // only part of the 64-bit value and misalign anything after it.
            count = in.readLong();
        }

        public RepositoryBean() {
        }

        public static final Creator<RepositoryBean> CREATOR = new Creator<RepositoryBean>() {
            @Override
            public RepositoryBean createFromParcel(Parcel in) {
                return new RepositoryBean(in);
            }

            @Override
            public RepositoryBean[] newArray(int size) {
                return new RepositoryBean[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(gift);
            dest.writeLong(count);
        }

        public long getCount() {
            return count;
        }

        public String getGift() {
            return gift;
        }

        public void setGift(String gift) {
            this.gift = gift;
        }

        public void setCount(long count) {
            this.count = count;
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        // Written after result, so the constructor reads result first. A null repository is
        // restored as null.
        dest.writeTypedList(repository);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
