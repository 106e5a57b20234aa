/*
 * Holds the body of a join-game reply, with no opcode wrapper: a return code, a room ID, a game
 * type and a room info string. It flattens to an Android Parcel, and the Parcel constructor
 * reached through CREATOR reads the four values in the order writeToParcel writes them.
 */
package com.live.titi.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class JoinGameBodyBean implements Parcelable {

    private int returnCode;
    private int roomID;
    private int gameType;
    /**
     * Stored and parcelled as one opaque String. Nothing here parses it, and null survives the
     * round trip.
     */
    private String roomInfo;

    protected JoinGameBodyBean(Parcel in) {
        returnCode =  in.readInt();
        roomID =  in.readInt();
        gameType = in.readInt();
        roomInfo =  in.readString();

    }

    public static final Creator<JoinGameBodyBean> CREATOR = new Creator<JoinGameBodyBean>() {
        @Override
        public JoinGameBodyBean createFromParcel(Parcel in) {
            return new JoinGameBodyBean(in);
        }

        @Override
        public JoinGameBodyBean[] newArray(int size) {
            return new JoinGameBodyBean[size];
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

    /**
     * Leaves the ints at 0 and roomInfo null until the setters run.
     */
    public JoinGameBodyBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(returnCode);
        dest.writeInt(roomID);
        dest.writeInt(gameType);
        dest.writeString(roomInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
