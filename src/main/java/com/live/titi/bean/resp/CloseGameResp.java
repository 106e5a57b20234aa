/*
 * Holds a response with an opCode and a body carrying a returnCode and an ownerID string. Lombok
 * generates the accessors, and hand-written Parcelable code copies the tree through a Parcel. The
 * outer level writes opCode, then the body as a nested parcelable, and the body writes returnCode,
 * then ownerID.
 */
package com.live.titi.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Getter;
import lombok.Setter;

/**
 * 主播关闭游戏返回类
 */
@Setter
@Getter
public class CloseGameResp implements Parcelable {

    /**
     * opCode : 10009
     * body : {"returnCode":0,"ownerID":"10001"}
     */

    private int opCode;
    private BodyBean body;


    public CloseGameResp() {
    }

    /**
     * Reads in writeToParcel's order, the int and then the body; a body written as null is read
     * back as null.
     */
    protected CloseGameResp(Parcel in) {
        opCode = in.readInt();
        body = in.readParcelable(BodyBean.class.getClassLoader());
    }

    public static final Creator<CloseGameResp> CREATOR = new Creator<CloseGameResp>() {
        @Override
        public CloseGameResp createFromParcel(Parcel in) {
            return new CloseGameResp(in);
        }

        @Override
        public CloseGameResp[] newArray(int size) {
            return new CloseGameResp[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(opCode);
        dest.writeParcelable(body, flags);
    }

    @Getter
    @Setter
    public static class BodyBean implements Parcelable {
        /**
         * returnCode : 0
         * ownerID : 10001
         */


        private int returnCode;
        private String ownerID;

        public BodyBean() {
        }

        /**
         * Reads returnCode, then ownerID, the order in which BodyBean.writeToParcel writes them;
         * readString returns null if null was written.
         */
        protected BodyBean(Parcel in) {
            returnCode = in.readInt();
            ownerID = in.readString();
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(returnCode);
            dest.writeString(ownerID);
        }
    }
}
