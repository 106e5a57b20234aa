/*
 * Wraps an opCode and a CreateGameBodyBean body as a Parcelable so the reply can be passed between
 * Android components. writeToParcel writes opCode, then the body through writeParcelable, and the
 * Parcel constructor reads them back in that order.
 */
package com.live.titi.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class CreateGameRoomResp implements Parcelable {

    private int opCode;
    private CreateGameBodyBean body;

    public int getOpCode() {
        return opCode;
    }

    public void setOpCode(int opCode) {
        this.opCode = opCode;
    }

    public CreateGameBodyBean getBody() {
        return body;
    }

    public void setBody(CreateGameBodyBean body) {
        this.body = body;
    }

    public CreateGameRoomResp() {
    }

    protected CreateGameRoomResp(Parcel in) {
        opCode = in.readInt();
        // Uses CreateGameBodyBean's class loader so the body's Parcelable type can be resolved
        // when it is read back; a body written as null is read as null.
        body = in.readParcelable(CreateGameBodyBean.class.getClassLoader());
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

    public static final Creator<CreateGameRoomResp> CREATOR = new Creator<CreateGameRoomResp>() {
        @Override
        public CreateGameRoomResp createFromParcel(Parcel in) {
            return new CreateGameRoomResp(in);
        }

        @Override
        public CreateGameRoomResp[] newArray(int size) {
            return new CreateGameRoomResp[size];
        }
    };
}
