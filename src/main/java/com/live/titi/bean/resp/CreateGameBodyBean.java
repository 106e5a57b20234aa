/*
 * Holds a flat body with returnCode, roomID, gameType and roomInfo, and makes it Parcelable.
 * roomInfo stays a raw String even though its sample content is a list of player records, so this
 * class does no parsing of it. The Parcel constructor and writeToParcel handle the three ints and
 * the string in the same order.
 */
package com.live.titi.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 切换游戏接口返回bean
 */
public class CreateGameBodyBean implements Parcelable {

    /**
     * returnCode : 0
     * roomID : 492573
     * gameType : 1
     * roomInfo : [{"playerID":...,"icon":"","level":0,"nickName":"...","vip":0,"bigwin":0,"records":"..."}]
     */

    private int returnCode;
    private int roomID;
    private int gameType;
    private String roomInfo;

    public CreateGameBodyBean() {
    }

    /**
     * The order is returnCode, roomID, gameType, roomInfo, matching writeToParcel; adding a field
     * to only one of the two methods shifts every later value.
     */
    protected CreateGameBodyBean(Parcel in) {
        returnCode = in.readInt();
        roomID = in.readInt();
        gameType = in.readInt();
        roomInfo = in.readString();
    }

    public static final Creator<CreateGameBodyBean> CREATOR = new Creator<CreateGameBodyBean>() {
        @Override
        public CreateGameBodyBean createFromParcel(Parcel in) {
            return new CreateGameBodyBean(in);
        }

        @Override
        public CreateGameBodyBean[] newArray(int size) {
            return new CreateGameBodyBean[size];
        }
    };

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public int getRoomID() {
        return roomID;
    }

    public void setRoomID(int roomID) {
        this.roomID = roomID;
    }

    public int getGameType() {
        return gameType;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    public String getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(String roomInfo) {
        this.roomInfo = roomInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(returnCode);
        dest.writeInt(roomID);
        dest.writeInt(gameType);
        dest.writeString(roomInfo);
    }
}
