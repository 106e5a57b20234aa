/*
 * Moves one response of five fields through an Android Parcel: an int result, a string id, and the
 * ints reward, money and lottery_tickets. writeToParcel and the protected constructor walk the
 * fields in the same fixed order, and CREATOR lets the framework rebuild instances.
 */
package com.live.titi.ui.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CjRespModel implements Parcelable {

    private int result;
    private String id;
    private int reward;
    private int money;
    private int lottery_tickets;

    /**
     * Four of the five fields are ints, so swapping any two reads here or in writeToParcel would
     * not fail but would put values in the wrong fields.
     */
    protected CjRespModel(Parcel in) {
        result = in.readInt();
        id = in.readString();
        reward = in.readInt();
        money = in.readInt();
        lottery_tickets = in.readInt();
    }

    public CjRespModel() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeString(id);
        dest.writeInt(reward);
        dest.writeInt(money);
        dest.writeInt(lottery_tickets);
    }

    public static final Creator<CjRespModel> CREATOR = new Creator<CjRespModel>() {
        @Override
        public CjRespModel createFromParcel(Parcel in) {
            return new CjRespModel(in);
        }

        @Override
        public CjRespModel[] newArray(int size) {
            return new CjRespModel[size];
        }
    };

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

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

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getLottery_tickets() {
        return lottery_tickets;
    }

    public void setLottery_tickets(int lottery_tickets) {
        this.lottery_tickets = lottery_tickets;
    }

    /**
     * Returns 0, as the flattened data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
