/*
 * Holds one mine point as plain data that can travel in a Bundle or Intent through Parcelable.
 * writeToParcel writes the six fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.live.titi.bean.msg;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One mine point of the miner games: its reward (type 1 = diamond priced by price, else a gift
 * asset times count) and its state (3 = dug).
 */
public class MineItemBean implements Parcelable {

    private String asset;
    private String name;
    private int type;
    private int price;
    private int count;
    private int state;

    /**
     * Leaves every field null or 0 so that setters can fill them.
     */
    public MineItemBean() {
    }

    /**
     * Order matches writeToParcel: asset, name, type, price, count, state.
     */
    protected MineItemBean(Parcel in) {
        asset = in.readString();
        name = in.readString();
        type = in.readInt();
        price = in.readInt();
        count = in.readInt();
        state = in.readInt();
    }

    /**
     * Android looks up this public static CREATOR field by name when unparcelling; renaming or
     * removing it makes reading a MineItemBean from a Parcel fail.
     */
    public static final Creator<MineItemBean> CREATOR = new Creator<MineItemBean>() {
        @Override
        public MineItemBean createFromParcel(Parcel in) {
            return new MineItemBean(in);
        }

        @Override
        public MineItemBean[] newArray(int size) {
            return new MineItemBean[size];
        }
    };

    public String getAsset() {
        return asset;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * A new field needs a matching write here and a read in the Parcel constructor at the same
     * position, or every later field reads shifted data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(asset);
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeInt(price);
        dest.writeInt(count);
        dest.writeInt(state);
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
