/*
 * Holds a response with an opCode and a body containing one returnCode, and makes both Parcelable.
 * Lombok supplies the getters and setters, while the Parcelable code is hand-written. The outer
 * object writes opCode, then the body as a nested parcelable, and BodyBean writes only its
 * returnCode.
 */
package com.live.titi.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Getter;
import lombok.Setter;

/**
 * 切换游戏 返回
 */
@Getter
@Setter
public class ChangeGameResp implements Parcelable {

    /**
     * opCode : 10001
     * body : {"returnCode":0}
     */

    private int opCode;
    private BodyBean body;

    public ChangeGameResp() {
    }

    /**
     * Reads opCode before body to match writeToParcel; the BodyBean class loader lets
     * readParcelable find the nested class.
     */
    protected ChangeGameResp(Parcel in) {
        opCode = in.readInt();
        body = in.readParcelable(BodyBean.class.getClassLoader());
    }

    public static final Creator<ChangeGameResp> CREATOR = new Creator<ChangeGameResp>() {
        @Override
        public ChangeGameResp createFromParcel(Parcel in) {
            return new ChangeGameResp(in);
        }

        @Override
        public ChangeGameResp[] newArray(int size) {
            return new ChangeGameResp[size];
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
         */



        private int returnCode;

        public BodyBean() {
        }

        protected BodyBean(Parcel in) {
            returnCode = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(returnCode);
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
    }
}
