/*
 * Carries a day count, a signed flag, a result code and a list of reward entries, each with a
 * ticket and a money amount, and passes them through Parcel. The boolean travels as one byte and
 * the list as a typed list of RewardsBean. The Parcel constructor and writeToParcel therefore keep
 * the order days, signed, result, rewards. An instance from the no-argument constructor starts
 * with zeros, false and a null list.
 */
package com.live.titi.ui.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SignedModel implements Parcelable {
    private int days;
    private boolean signed;
    private int result;
    private List<RewardsBean> rewards;

    /**
     * readByte() != 0 rebuilds the flag, so 1 reads back as true and 0 as false.
     * createTypedArrayList builds each element with RewardsBean.CREATOR; a list written as null
     * comes back null, and an empty list comes back empty.
     */
    protected SignedModel(Parcel in) {
        days = in.readInt();
        signed = in.readByte() != 0;
        result = in.readInt();
        rewards = in.createTypedArrayList(RewardsBean.CREATOR);
    }

    /**
     * createFromParcel hands off to the Parcel constructor; newArray returns an array of null
     * slots.
     */
    public static final Creator<SignedModel> CREATOR = new Creator<SignedModel>() {
        @Override
        public SignedModel createFromParcel(Parcel in) {
            return new SignedModel(in);
        }

        @Override
        public SignedModel[] newArray(int size) {
            return new SignedModel[size];
        }
    };

    public SignedModel() {

    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public boolean isSigned() {
        return signed;
    }

    public void setSigned(boolean signed) {
        this.signed = signed;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * Returns the list itself, and the setter stores the given list without copying it.
     */
    public List<RewardsBean> getRewards() {
        return rewards;
    }

    public void setRewards(List<RewardsBean> rewards) {
        this.rewards = rewards;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(days);
        // Maps true to 1 and false to 0, which matches the readByte() != 0 check on read.
        dest.writeByte((byte) (signed ? 1 : 0));
        dest.writeInt(result);
        // writeTypedList writes the count and then each element's fields, with no class name.
        // Reading relies entirely on RewardsBean.CREATOR.
        dest.writeTypedList(rewards);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Holds two ints, written and read in the order lottery_tickets then money.
     */
    public static class RewardsBean implements Parcelable {
        private int lottery_tickets;
        private int money;

        protected RewardsBean(Parcel in) {
            lottery_tickets = in.readInt();
            money = in.readInt();
        }

        public RewardsBean() {

        }

        public static final Creator<RewardsBean> CREATOR = new Creator<RewardsBean>() {
            @Override
            public RewardsBean createFromParcel(Parcel in) {
                return new RewardsBean(in);
            }

            @Override
            public RewardsBean[] newArray(int size) {
                return new RewardsBean[size];
            }
        };

        public int getLottery_tickets() {
            return lottery_tickets;
        }

        public void setLottery_tickets(int lottery_tickets) {
            this.lottery_tickets = lottery_tickets;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(lottery_tickets);
            dest.writeInt(money);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
