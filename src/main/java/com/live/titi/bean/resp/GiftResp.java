/*
 * Holds a gift reply: an opcode with two version ints, plus a body. The body carries a result
 * code, a money string, a lottery object taken from the gift message type, a gift id string and a
 * count. writeToParcel writes the three header ints and hands the body to writeParcelable, whose
 * writeToParcel writes its five fields; the CREATOR constructors read them back in the same
 * sequence. Because the lottery type is shared with MsgGift, a change to its parcel layout affects
 * this reply too.
 */
package com.live.titi.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.live.titi.bean.msg.MsgGift;

public class GiftResp implements Parcelable {

    private int opcode;
    private int major_ver;
    private int minor_ver;
    private BodyBean body;

    public int getOpcode() {
        return opcode;
    }

    public void setOpcode(int opcode) {
        this.opcode = opcode;
    }

    public int getMajor_ver() {
        return major_ver;
    }

    public void setMajor_ver(int major_ver) {
        this.major_ver = major_ver;
    }

    public int getMinor_ver() {
        return minor_ver;
    }

    public void setMinor_ver(int minor_ver) {
        this.minor_ver = minor_ver;
    }

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public GiftResp() {
    }

    /**
     * Header ints are read in the written order opcode, major_ver, minor_ver. A swap would
     * exchange the version values without raising any error.
     */
    protected GiftResp(Parcel in) {
        opcode = in.readInt();
        major_ver = in.readInt();
        minor_ver = in.readInt();
        body = in.readParcelable(BodyBean.class.getClassLoader());
    }

    public static final Creator<GiftResp> CREATOR = new Creator<GiftResp>() {
        @Override
        public GiftResp createFromParcel(Parcel in) {
            return new GiftResp(in);
        }

        @Override
        public GiftResp[] newArray(int size) {
            return new GiftResp[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(opcode);
        dest.writeInt(major_ver);
        dest.writeInt(minor_ver);
        dest.writeParcelable(body, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static class BodyBean implements Parcelable {

        private int result;
        private String money;
        /**
         * Reused from MsgGift.BodyBean rather than declared here, and parcelled through that
         * class's own CREATOR.
         */
        private MsgGift.BodyBean.LotteryBean lottery;
        private String gift_id;
        private int count;

        protected BodyBean(Parcel in) {
            result = in.readInt();
            money = in.readString();
            // The class loader of LotteryBean lets readParcelable find the nested class named in
            // the stream. A null lottery comes back as null.
            lottery = in.readParcelable(MsgGift.BodyBean.LotteryBean.class.getClassLoader());
            gift_id = in.readString();
            count = in.readInt();
        }

        /**
         * Fields stay at 0 and null until the setters fill them.
         */
        public BodyBean() {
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

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public MsgGift.BodyBean.LotteryBean getLottery() {
            return lottery;
        }

        public void setLottery(MsgGift.BodyBean.LotteryBean lottery) {
            this.lottery = lottery;
        }

        public String getGift_id() {
            return gift_id;
        }

        public void setGift_id(String gift_id) {
            this.gift_id = gift_id;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order result, money, lottery, gift_id, count must match the Parcel constructor.
            // Either string may be null and round-trips as null.
            dest.writeInt(result);
            dest.writeString(money);
            dest.writeParcelable(lottery, flags);
            dest.writeString(gift_id);
            dest.writeInt(count);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
