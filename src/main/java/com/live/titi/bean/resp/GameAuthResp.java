/*
 * Carries an auth reply: an operation code and a body holding only a return code. Both levels can
 * be flattened to an Android Parcel and rebuilt through their CREATOR fields. The outer object
 * writes its int and then delegates the body to writeParcelable, so reading must take the int
 * first and the body second.
 */
package com.live.titi.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class GameAuthResp implements Parcelable {

    private int opCode;
    private BodyBean body;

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

        public BodyBean() {
        }

        /**
         * Reads back the single int that writeToParcel stores. With one field there is no order to
         * keep, but any new field must be written and read at the same position.
         */
        protected BodyBean(Parcel in) {
            returnCode = in.readInt();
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

        public int getReturnCode() {
            return returnCode;
        }

        public void setReturnCode(int returnCode) {
            this.returnCode = returnCode;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(returnCode);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    public GameAuthResp() {
    }

    protected GameAuthResp(Parcel in) {
        opCode = in.readInt();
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

    public static final Creator<GameAuthResp> CREATOR = new Creator<GameAuthResp>() {
        @Override
        public GameAuthResp createFromParcel(Parcel in) {
            return new GameAuthResp(in);
        }

        @Override
        public GameAuthResp[] newArray(int size) {
            return new GameAuthResp[size];
        }
    };
}
