/*
 * Holds a stand-up reply as an operation code plus a body with game type, command code, success
 * flag and seat index. It lets Android flatten the reply into a Parcel and rebuild it. The outer
 * writeToParcel writes the code, then hands the body to writeParcelable, which calls the body's
 * own writeToParcel. The Parcel constructors read the same values back in the same order, reached
 * through the two CREATOR objects.
 */
package com.live.titi.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class DzpkStandUpResp implements Parcelable {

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

        private int gameType;
        private int cmdCode;
        private int success;
        private int seatIndex;

        public int getGameType() {
            return gameType;
        }

        public void setGameType(int gameType) {
            this.gameType = gameType;
        }

        public int getCmdCode() {
            return cmdCode;
        }

        public void setCmdCode(int cmdCode) {
            this.cmdCode = cmdCode;
        }

        public int getSuccess() {
            return success;
        }

        public void setSuccess(int success) {
            this.success = success;
        }

        public int getSeatIndex() {
            return seatIndex;
        }

        public void setSeatIndex(int seatIndex) {
            this.seatIndex = seatIndex;
        }

        public BodyBean() {
        }

        /**
         * Reads the four ints in exactly the order writeToParcel wrote them. The Parcel stores no
         * field names, so swapping two lines here or there would silently put, for example, the
         * seat index into success.
         */
        protected BodyBean(Parcel in) {
            gameType = in.readInt();
            cmdCode = in.readInt();
            success = in.readInt();
            seatIndex = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(gameType);
            dest.writeInt(cmdCode);
            dest.writeInt(success);
            dest.writeInt(seatIndex);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android looks up this static CREATOR field by name when readParcelable rebuilds a body,
         * so it must stay public static final and keep the name CREATOR.
         */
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

    public DzpkStandUpResp() {
    }

    protected DzpkStandUpResp(Parcel in) {
        opCode = in.readInt();
        // The class loader lets the Parcel resolve the nested BodyBean class named in the stream.
        // A null body written by writeParcelable comes back as null here.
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

    public static final Creator<DzpkStandUpResp> CREATOR = new Creator<DzpkStandUpResp>() {
        @Override
        public DzpkStandUpResp createFromParcel(Parcel in) {
            return new DzpkStandUpResp(in);
        }

        @Override
        public DzpkStandUpResp[] newArray(int size) {
            return new DzpkStandUpResp[size];
        }
    };
}
