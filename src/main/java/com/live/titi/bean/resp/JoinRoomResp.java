package com.live.titi.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Room reply 20003 to JoinRoomReq; its body has the same shape as CreateRoomResp's, so it reuses
 * that body type (room_info, owner, guard, relation, money).
 */
public class JoinRoomResp implements Parcelable {

    private CreateRoomResp.BodyBean body;

    public JoinRoomResp() {
    }

    protected JoinRoomResp(Parcel in) {
        // Reads the body with its own class loader so CreateRoomResp.BodyBean can be found while
        // unparcelling.
        body = in.readParcelable(CreateRoomResp.BodyBean.class.getClassLoader());
    }

    public static final Creator<JoinRoomResp> CREATOR = new Creator<JoinRoomResp>() {
        @Override
        public JoinRoomResp createFromParcel(Parcel in) {
            return new JoinRoomResp(in);
        }

        @Override
        public JoinRoomResp[] newArray(int size) {
            return new JoinRoomResp[size];
        }
    };

    public CreateRoomResp.BodyBean getBody() {
        return body;
    }

    public void setBody(CreateRoomResp.BodyBean body) {
        this.body = body;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Matches the single readParcelable in the Parcel constructor; a null body is written as
        // null and reads back as null.
        dest.writeParcelable(body, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
