/*
 * Holds a game-creation reply, an opCode plus a nested BodyBean with returnCode, roomID and
 * gameType, and lets Android pass it between components as a Parcelable. The outer writeToParcel
 * writes opCode, then hands the body to writeParcelable, which writes the body's class name before
 * calling BodyBean.writeToParcel. Reading mirrors this through the two CREATOR objects. Each read
 * side must consume values in exactly the order its write side produced them.
 */
package com.live.titi.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class CreateGameResp implements Parcelable {

    private int opCode;
    private BodyBean body;

    /**
     * Leaves opCode at its default 0; only the body is set here.
     */
    public CreateGameResp(BodyBean body) {
        this.body = body;
    }

    public CreateGameResp() {
    }

    public int getOpCode() {
        return opCode;
    }

    public void setOpCode(int opCode) {
        this.opCode = opCode;
    }

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean implements Parcelable {

        private int returnCode;
        private String roomID;
        private int gameType;


        public BodyBean() {
        }

        /**
         * Reads gameType, returnCode, roomID, the same order writeToParcel uses, which differs
         * from the declared order. The Parcel holds no field names, so swapping the first two
         * reads here would put the gameType value into returnCode.
         */
        protected BodyBean(Parcel in) {
            gameType = in.readInt();
            returnCode = in.readInt();
            roomID = in.readString();
        }

        public int getReturnCode() {
            return returnCode;
        }

        public void setReturnCode(int returnCode) {
            this.returnCode = returnCode;
        }

        public String getRoomID() {
            return roomID;
        }

        public void setRoomID(String roomID) {
            this.roomID = roomID;
        }

        public int getGameType() {
            return gameType;
        }

        public void setGameType(int gameType) {
            this.gameType = gameType;
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(gameType);
            dest.writeInt(returnCode);
            dest.writeString(roomID);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<BodyBean> CREATOR = new Creator<BodyBean>() {
            @Override
            public BodyBean createFromParcel(Parcel in) {
                return new BodyBean(in);
            }

            @Override
            public BodyBean[] newArray(int size) {
                return new BodyBean[size];
            }
        };
    }

    protected CreateGameResp(Parcel in) {
        opCode = in.readInt();
        // A body written as null by writeParcelable comes back as null here, so getBody can return
        // null after unparceling.
        body = in.readParcelable(BodyBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(opCode);
        dest.writeParcelable(body, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CreateGameResp> CREATOR = new Creator<CreateGameResp>() {
        @Override
        public CreateGameResp createFromParcel(Parcel in) {
            return new CreateGameResp(in);
        }

        @Override
        public CreateGameResp[] newArray(int size) {
            return new CreateGameResp[size];
        }
    };


}
