/*
 * Holds one player's four fields and lets Android pass them between components as a Parcelable.
 * The Parcel constructor and writeToParcel must read and write the same four values in the same
 * order, and CREATOR is what the framework calls to rebuild an instance from a Parcel.
 */
package com.live.titi.bean.msg;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A miner-game player: id, avatar, nickname and the mine point (dig) they dug.
 */
public class WinPlayerInfoBean implements Parcelable {

    private String playerID;
    private String icon;
    private String nickname;
    private int dig;

    public WinPlayerInfoBean() {
    }

    /**
     * Order matches writeToParcel: three strings, then dig.
     */
    protected WinPlayerInfoBean(Parcel in) {
        playerID = in.readString();
        icon = in.readString();
        nickname = in.readString();
        dig = in.readInt();
    }

    /**
     * The platform finds this public static field by name when unparcelling, so renaming or
     * removing it makes the bean unreadable from a Parcel.
     */
    public static final Creator<WinPlayerInfoBean> CREATOR = new Creator<WinPlayerInfoBean>() {
        @Override
        public WinPlayerInfoBean createFromParcel(Parcel in) {
            return new WinPlayerInfoBean(in);
        }

        @Override
        public WinPlayerInfoBean[] newArray(int size) {
            return new WinPlayerInfoBean[size];
        }
    };

    public String getPlayerID() {
        return playerID;
    }

    public void setPlayerID(String playerID) {
        this.playerID = playerID;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getDig() {
        return dig;
    }

    public void setDig(int dig) {
        this.dig = dig;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(playerID);
        dest.writeString(icon);
        dest.writeString(nickname);
        // dig goes last as an int; a new field must be appended here and read at the same position
        // in the Parcel constructor, or every later value shifts.
        dest.writeInt(dig);
    }

    @Override
    public int describeContents() {
        // 0 because none of the fields is a file descriptor.
        return 0;
    }
}
