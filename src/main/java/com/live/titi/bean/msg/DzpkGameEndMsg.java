/*
 * Holds a game-end result as a nested tree of Parcelables, so it can be passed between Android
 * components. The outer message carries an opCode and a BodyBean. BodyBean carries two codes and
 * two typed lists: WinlossBean entries and HandCardsBean entries. Each HandCardsBean holds a
 * BiggestCardsBean plus its own integer card list. Every level writes its fields in a fixed
 * sequence that its Parcel constructor reads back, and the nested typed lists are rebuilt through
 * the inner CREATOR fields. A change at any level therefore has to be made in the writer and the
 * reader together.
 */
package com.live.titi.bean.msg;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Description：德州扑克结算结果
 * Area：德州扑克
 */

public class DzpkGameEndMsg implements Parcelable {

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

    public DzpkGameEndMsg() {
    }

    /**
     * Reads the opCode and then the body, matching writeToParcel. A null body is restored as null.
     */
    protected DzpkGameEndMsg(Parcel in) {
        this.opCode = in.readInt();
        this.body = in.readParcelable(BodyBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.opCode);
        dest.writeParcelable(this.body, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework finds this public static CREATOR by name to rebuild the whole tree. The tree
     * is recreated top-down as each constructor reads its nested parts.
     */
    public static final Creator<DzpkGameEndMsg> CREATOR = new Creator<DzpkGameEndMsg>() {
        @Override
        public DzpkGameEndMsg createFromParcel(Parcel source) {
            return new DzpkGameEndMsg(source);
        }

        @Override
        public DzpkGameEndMsg[] newArray(int size) {
            return new DzpkGameEndMsg[size];
        }
    };

    /**
     * Payload holding the per-player results and the revealed hands.
     */
    public static class BodyBean implements Parcelable {

        private int gameType;
        private int cmdCode;
        /**
         * Parceled with writeTypedList. This writes the element count and then each WinlossBean's
         * fields without a class name, so the reader must know the element type up front.
         */
        private List<WinlossBean> winloss;
        private List<HandCardsBean> handCards;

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

        public List<WinlossBean> getWinloss() {
            return winloss;
        }

        public void setWinloss(List<WinlossBean> winloss) {
            this.winloss = winloss;
        }

        public List<HandCardsBean> getHandCards() {
            return handCards;
        }

        public void setHandCards(List<HandCardsBean> handCards) {
            this.handCards = handCards;
        }

        public BodyBean() {
        }

        /**
         * createTypedArrayList reads the count written by writeTypedList and calls the given
         * CREATOR once per element. With two win/loss entries, the parcel holds 2 followed by two
         * WinlossBean field groups. A null list is written as -1 and comes back as null, not as an
         * empty list.
         */
        protected BodyBean(Parcel in) {
            this.gameType = in.readInt();
            this.cmdCode = in.readInt();
            this.winloss = in.createTypedArrayList(WinlossBean.CREATOR);
            // The hand list comes second, so it is read only after every win/loss entry has been
            // consumed. Swapping these lines would make HandCardsBean.CREATOR parse WinlossBean
            // data.
            this.handCards = in.createTypedArrayList(HandCardsBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.gameType);
            dest.writeInt(this.cmdCode);
            // The winloss list must be written before handCards to match the constructor. Each
            // element's own writeToParcel is called for its part.
            dest.writeTypedList(this.winloss);
            dest.writeTypedList(this.handCards);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<BodyBean> CREATOR = new Creator<BodyBean>() {
            @Override
            public BodyBean createFromParcel(Parcel source) {
                return new BodyBean(source);
            }

            @Override
            public BodyBean[] newArray(int size) {
                return new BodyBean[size];
            }
        };

        /**
         * One entry of the result list: a seat index, a player ID and two money amounts, all plain
         * ints apart from the ID.
         */
        public static class WinlossBean implements Parcelable {

            private int winPlayerIndex;
            private String winPlayerID;
            private int winPlayerMoney;
            private int totalMoney;

            public int getWinPlayerIndex() {
                return winPlayerIndex;
            }

            public void setWinPlayerIndex(int winPlayerIndex) {
                this.winPlayerIndex = winPlayerIndex;
            }

            public String getWinPlayerID() {
                return winPlayerID;
            }

            public void setWinPlayerID(String winPlayerID) {
                this.winPlayerID = winPlayerID;
            }

            public int getWinPlayerMoney() {
                return winPlayerMoney;
            }

            public void setWinPlayerMoney(int winPlayerMoney) {
                this.winPlayerMoney = winPlayerMoney;
            }

            public int getTotalMoney() {
                return totalMoney;
            }

            public void setTotalMoney(int totalMoney) {
                this.totalMoney = totalMoney;
            }

            public WinlossBean() {
            }

            /**
             * Fields are read as int, string, int, int, the same order writeToParcel uses. Because
             * typed lists store no per-element type, any drift here would misalign every following
             * entry in the list.
             */
            protected WinlossBean(Parcel in) {
                this.winPlayerIndex = in.readInt();
                this.winPlayerID = in.readString();
                this.winPlayerMoney = in.readInt();
                this.totalMoney = in.readInt();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.winPlayerIndex);
                // A null ID is allowed by writeString and comes back as null.
                dest.writeString(this.winPlayerID);
                dest.writeInt(this.winPlayerMoney);
                dest.writeInt(this.totalMoney);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Passed to createTypedArrayList by BodyBean's Parcel constructor, which calls
             * createFromParcel once for each list element.
             */
            public static final Creator<WinlossBean> CREATOR = new Creator<WinlossBean>() {
                @Override
                public WinlossBean createFromParcel(Parcel source) {
                    return new WinlossBean(source);
                }

                @Override
                public WinlossBean[] newArray(int size) {
                    return new WinlossBean[size];
                }
            };
        }

        /**
         * One player's hand at game end. Parceling covers playerID, chairIndex, biggestCards, and
         * cards, in that order.
         */
        public static class HandCardsBean implements Parcelable {

            private String playerID;
            private int chairIndex;
            private BiggestCardsBean biggestCards;
            private List<Integer> cards;

            public String getPlayerID() {
                return playerID;
            }

            public void setPlayerID(String playerID) {
                this.playerID = playerID;
            }

            public int getChairIndex() {
                return chairIndex;
            }

            public void setChairIndex(int chairIndex) {
                this.chairIndex = chairIndex;
            }

            public BiggestCardsBean getBiggestCards() {
                return biggestCards;
            }

            public void setBiggestCards(BiggestCardsBean biggestCards) {
                this.biggestCards = biggestCards;
            }

            public List<Integer> getCards() {
                return cards;
            }

            public void setCards(List<Integer> cards) {
                this.cards = cards;
            }

            public HandCardsBean() {
            }

            /**
             * biggestCards is read with readParcelable, which relies on the class name stored by
             * writeParcelable, while the cards list uses readArrayList with the Integer loader to
             * resolve its tagged values.
             */
            protected HandCardsBean(Parcel in) {
                this.playerID = in.readString();
                this.chairIndex = in.readInt();
                this.biggestCards = in.readParcelable(BiggestCardsBean.class.getClassLoader());
                // readArrayList returns null when writeList was given null, and otherwise a new
                // list whose size equals the count written. For cards [12, 25] it reads 2 and then
                // the two Integers.
                this.cards = in.readArrayList(Integer.class.getClassLoader());
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.playerID);
                dest.writeInt(this.chairIndex);
                // Unlike the typed lists above, writeParcelable records the class name, so this
                // field can be null and still round-trip.
                dest.writeParcelable(this.biggestCards, flags);
                dest.writeList(this.cards);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<HandCardsBean> CREATOR = new Creator<HandCardsBean>() {
                @Override
                public HandCardsBean createFromParcel(Parcel source) {
                    return new HandCardsBean(source);
                }

                @Override
                public HandCardsBean[] newArray(int size) {
                    return new HandCardsBean[size];
                }
            };

            /**
             * Best-hand entry inside HandCardsBean. Type and cards go through a Parcel.
             */
            public static class BiggestCardsBean implements Parcelable {

                private int type;
                private List<Integer> cards;

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public List<Integer> getCards() {
                    return cards;
                }

                public void setCards(List<Integer> cards) {
                    this.cards = cards;
                }

                public BiggestCardsBean() {
                }

                /**
                 * Reads the int and the list that writeToParcel writes.
                 */
                protected BiggestCardsBean(Parcel in) {
                    this.type = in.readInt();
                    this.cards = in.readArrayList(Integer.class.getClassLoader());
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(this.type);
                    dest.writeList(this.cards);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Invoked through readParcelable in HandCardsBean's Parcel constructor, which
                 * resolves this class from the name stored in the parcel.
                 */
                public static final Creator<BiggestCardsBean> CREATOR = new Creator<BiggestCardsBean>() {
                    @Override
                    public BiggestCardsBean createFromParcel(Parcel source) {
                        return new BiggestCardsBean(source);
                    }

                    @Override
                    public BiggestCardsBean[] newArray(int size) {
                        return new BiggestCardsBean[size];
                    }
                };
            }
        }
    }
}
