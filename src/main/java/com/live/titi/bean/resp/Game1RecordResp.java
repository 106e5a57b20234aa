/*
 * Holds a record reply made of an operation code and a body with a return code and a game type,
 * and moves it across an Android Parcel. CREATOR calls the protected Parcel constructor, which
 * reads the code and then the nested body through the body's own CREATOR. writeToParcel writes in
 * that same order.
 */
package com.live.titi.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Game1RecordResp implements Parcelable {

    private int opCode;
    private BodyBean body;

    /**
     * Must read opCode before the body because writeToParcel writes them in that order.
     */
    protected Game1RecordResp(Parcel in) {
        opCode = in.readInt();
        body = in.readParcelable(BodyBean.class.getClassLoader());
    }

    public static final Creator<Game1RecordResp> CREATOR = new Creator<Game1RecordResp>() {
        @Override
        public Game1RecordResp createFromParcel(Parcel in) {
            return new Game1RecordResp(in);
        }

        @Override
        public Game1RecordResp[] newArray(int size) {
            return new Game1RecordResp[size];
        }
    };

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
        private int gameType;
        private ArrayList<Integer> record;

        // record is not carried through the parcel
        protected BodyBean(Parcel in) {
            returnCode = in.readInt();
            gameType = in.readInt();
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

        public int getGameType() {
            return gameType;
        }

        public void setGameType(int gameType) {
            this.gameType = gameType;
        }

        public ArrayList<Integer> getRecord() {
            return record;
        }

        public void setRecord(ArrayList<Integer> record) {
            this.record = record;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes returnCode then gameType, the same order the Parcel constructor reads them. A
            // value added here needs a matching read there at the same position.
            dest.writeInt(returnCode);
            dest.writeInt(gameType);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public BodyBean() {
        }
    }

    /**
     * Leaves opCode at 0 and body null, so getBody returns null until setBody is called.
     */
    public Game1RecordResp() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(opCode);
        // flags is passed through so the body is written under the same write conditions as its
        // container.
        dest.writeParcelable(body, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
