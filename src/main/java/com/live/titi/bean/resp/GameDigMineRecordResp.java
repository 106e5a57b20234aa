/*
 * Wraps an operation code and a body holding a return code, a game type and a list of win entries,
 * and flattens the whole tree into an Android Parcel. Each entry has a player, a reward item and a
 * long date. The outer writeToParcel delegates the body to writeParcelable; the body writes its
 * two ints and then the list with writeTypedList, which calls each entry's writeToParcel. Reading
 * goes back down through the CREATOR fields in the same order, and the body's constructor uses the
 * entry CREATOR to rebuild the list.
 */
package com.live.titi.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.live.titi.bean.msg.MineItemBean;
import com.live.titi.bean.msg.WinPlayerInfoBean;

import java.util.ArrayList;

/**
 * Record response for the mine-digging game.
 */
public class GameDigMineRecordResp implements Parcelable {

    private int opCode;
    private BodyBean body;

    protected GameDigMineRecordResp(Parcel in) {
        opCode = in.readInt();
        body = in.readParcelable(BodyBean.class.getClassLoader());
    }

    public static final Creator<GameDigMineRecordResp> CREATOR = new Creator<GameDigMineRecordResp>() {
        @Override
        public GameDigMineRecordResp createFromParcel(Parcel in) {
            return new GameDigMineRecordResp(in);
        }

        @Override
        public GameDigMineRecordResp[] newArray(int size) {
            return new GameDigMineRecordResp[size];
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

    public GameDigMineRecordResp() {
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

    public static class BodyBean implements Parcelable {

        private int returnCode;
        private int gameType;
        /**
         * The element type must be Parcelable with a CREATOR, since the list is written as a typed
         * list rather than element by element.
         */
        private ArrayList<DigMineRecordItemBean> record;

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

        public ArrayList<DigMineRecordItemBean> getRecord() {
            return record;
        }

        public void setRecord(ArrayList<DigMineRecordItemBean> record) {
            this.record = record;
        }

        public BodyBean() {
        }

        protected BodyBean(Parcel in) {
            returnCode = in.readInt();
            gameType = in.readInt();
            // createTypedArrayList reads the count written by writeTypedList and then builds that
            // many entries with the CREATOR. A null list written earlier comes back as null, and
            // an empty one comes back as an empty ArrayList.
            record = in.createTypedArrayList(DigMineRecordItemBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(returnCode);
            dest.writeInt(gameType);
            dest.writeTypedList(record);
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

        public static class DigMineRecordItemBean implements Parcelable {

            private WinPlayerInfoBean playerInfo;
            private MineItemBean rewardItem;
            /**
             * Held as a long and written with writeLong, so the full 64-bit value survives the
             * round trip. This code does not fix its unit.
             */
            private long date;

            public WinPlayerInfoBean getPlayerInfo() {
                return playerInfo;
            }

            public void setPlayerInfo(WinPlayerInfoBean playerInfo) {
                this.playerInfo = playerInfo;
            }

            public MineItemBean getRewardItem() {
                return rewardItem;
            }

            public void setRewardItem(MineItemBean rewardItem) {
                this.rewardItem = rewardItem;
            }

            public long getDate() {
                return date;
            }

            public void setDate(long date) {
                this.date = date;
            }

            public DigMineRecordItemBean() {
            }

            /**
             * Reads date first, then player info, then the reward item, matching writeToParcel
             * rather than the field declaration order. The two class loaders let readParcelable
             * resolve the beans from the msg package.
             */
            protected DigMineRecordItemBean(Parcel in) {
                date = in.readLong();
                playerInfo = in.readParcelable(WinPlayerInfoBean.class.getClassLoader());
                rewardItem = in.readParcelable(MineItemBean.class.getClassLoader());
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeLong(date);
                dest.writeParcelable(playerInfo, flags);
                dest.writeParcelable(rewardItem, flags);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * createTypedArrayList in BodyBean calls this CREATOR for every list element, so
             * renaming or removing it would break list reading.
             */
            public static final Creator<DigMineRecordItemBean> CREATOR = new Creator<DigMineRecordItemBean>() {
                @Override
                public DigMineRecordItemBean createFromParcel(Parcel in) {
                    return new DigMineRecordItemBean(in);
                }

                @Override
                public DigMineRecordItemBean[] newArray(int size) {
                    return new DigMineRecordItemBean[size];
                }
            };
        }
    }
}
