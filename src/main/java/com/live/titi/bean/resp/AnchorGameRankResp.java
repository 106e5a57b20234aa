/*
 * Holds a ranking response: an opCode plus a body with gameType, boardType and a list of entries,
 * each made of a nickname, a count, an icon and a player ID. All three nested levels implement
 * Parcelable, so the whole tree can pass through an Android Parcel. The outer object writes its
 * body as a nested parcelable, and the body writes its list as a typed list. At each level the
 * write order and the read order must match field for field, or values land in the wrong fields.
 */
package com.live.titi.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 获取主播排行榜接口返回的bean
 */
public class AnchorGameRankResp implements Parcelable {

    /**
     * opCode : 10004
     * body : {"gameType":101,"boardType":1,"data":[{"nickname":"...","num":3000,"icon":"...","playerID":"..."}]}
     */

    private int opCode;
    private BodyBean body;

    public AnchorGameRankResp() {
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

    /**
     * Reads in the same order that writeToParcel writes: the int first, then the body, which
     * readParcelable rebuilds from the class name written with it; passing BodyBean's class loader
     * lets that lookup find the nested class.
     */
    protected AnchorGameRankResp(Parcel in) {
        opCode = in.readInt();
        body = in.readParcelable(BodyBean.class.getClassLoader());
    }

    /**
     * Android needs this static field to be named CREATOR and uses it to rebuild instances and
     * arrays from a Parcel.
     */
    public static final Creator<AnchorGameRankResp> CREATOR = new Creator<AnchorGameRankResp>() {
        @Override
        public AnchorGameRankResp createFromParcel(Parcel in) {
            return new AnchorGameRankResp(in);
        }

        @Override
        public AnchorGameRankResp[] newArray(int size) {
            return new AnchorGameRankResp[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 means the object contains no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(opCode);
        // A null body is written as a null marker and comes back as null.
        dest.writeParcelable(body, flags);
    }

    public static class BodyBean implements Parcelable {
        /**
         * gameType : 101
         * boardType : 1
         * data : [{"nickname":"...","num":3000,"icon":"...","playerID":"..."}]
         */

        private int gameType;
        private int boardType;
        private ArrayList<DataBean> data;

        public BodyBean() {
        }

        public int getGameType() {
            return gameType;
        }

        public void setGameType(int gameType) {
            this.gameType = gameType;
        }

        public int getBoardType() {
            return boardType;
        }

        public void setBoardType(int boardType) {
            this.boardType = boardType;
        }

        public ArrayList<DataBean> getData() {
            return data;
        }

        public void setData(ArrayList<DataBean> data) {
            this.data = data;
        }

        /**
         * The read order mirrors writeToParcel: gameType, then boardType, then the list, which
         * createTypedArrayList rebuilds with DataBean.CREATOR; a list written as null comes back
         * as null.
         */
        protected BodyBean(Parcel in) {
            gameType = in.readInt();
            boardType = in.readInt();
            data = in.createTypedArrayList(DataBean.CREATOR);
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
            // For example, a body with two entries writes gameType, boardType and the count 2,
            // then each entry through DataBean.writeToParcel as nickname, num, icon and playerID.
            dest.writeInt(gameType);
            dest.writeInt(boardType);
            dest.writeTypedList(data);
        }

        public static class DataBean implements Parcelable {
            /**
             * nickname : ...
             * num : 3000
             * icon : ...
             * playerID : ...
             */

            private String nickname;
            private int num;
            private String icon;
            private String playerID;

            public DataBean() {
            }

            /**
             * The field order here must stay identical to DataBean.writeToParcel; a new field has
             * to be added at the same position in both.
             */
            protected DataBean(Parcel in) {
                nickname = in.readString();
                num = in.readInt();
                icon = in.readString();
                playerID = in.readString();
            }

            /**
             * Passed to createTypedArrayList in the body's Parcel constructor to rebuild each list
             * element.
             */
            public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
                @Override
                public DataBean createFromParcel(Parcel in) {
                    return new DataBean(in);
                }

                @Override
                public DataBean[] newArray(int size) {
                    return new DataBean[size];
                }
            };

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getPlayerID() {
                return playerID;
            }

            public void setPlayerID(String playerID) {
                this.playerID = playerID;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(nickname);
                dest.writeInt(num);
                dest.writeString(icon);
                dest.writeString(playerID);
            }
        }
    }
}
