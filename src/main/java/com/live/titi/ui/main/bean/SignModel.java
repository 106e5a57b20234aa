/*
 * Carries a result code, a day count, ticket and money totals, and a nested reward that has its
 * own ticket and money amounts, and passes them through Parcel. The Parcel constructor reads the
 * four ints and then the reward, in the order writeToParcel writes them. RewardBean flattens its
 * two ints in the same way. An instance from the no-argument constructor holds zeros and a null
 * reward until setters run.
 */
package com.live.titi.ui.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SignModel implements Parcelable {

    private int days;
    private int lottery_tickets;
    private int result;
    private int money;
    private RewardBean reward;

    /**
     * readParcelable needs the RewardBean class loader to resolve the class name stored by
     * writeParcelable. It returns null when the reward was written as null.
     */
    protected SignModel(Parcel in) {
        days = in.readInt();
        lottery_tickets = in.readInt();
        result = in.readInt();
        money = in.readInt();
        reward = in.readParcelable(RewardBean.class.getClassLoader());
    }

    /**
     * createFromParcel hands off to the Parcel constructor; newArray returns an array of null
     * slots.
     */
    public static final Creator<SignModel> CREATOR = new Creator<SignModel>() {
        @Override
        public SignModel createFromParcel(Parcel in) {
            return new SignModel(in);
        }

        @Override
        public SignModel[] newArray(int size) {
            return new SignModel[size];
        }
    };

    public SignModel() {

    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getLottery_tickets() {
        return lottery_tickets;
    }

    public void setLottery_tickets(int lottery_tickets) {
        this.lottery_tickets = lottery_tickets;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public RewardBean getReward() {
        return reward;
    }

    public void setReward(RewardBean reward) {
        this.reward = reward;
    }

    /**
     * The reward goes last and carries its class name. Moving it ahead of the ints would shift
     * every read in the constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(days);
        dest.writeInt(lottery_tickets);
        dest.writeInt(result);
        dest.writeInt(money);
        dest.writeParcelable(reward, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Has its own lottery_tickets and money, separate from the outer fields of the same names.
     * They are written and read in that order.
     */
    public static class RewardBean implements Parcelable {

        private int lottery_tickets;
        private int money;

        /**
         * Reads lottery_tickets then money, matching writeToParcel; swapping them would silently
         * exchange the two values.
         */
        protected RewardBean(Parcel in) {
            lottery_tickets = in.readInt();
            money = in.readInt();
        }

        public RewardBean() {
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
