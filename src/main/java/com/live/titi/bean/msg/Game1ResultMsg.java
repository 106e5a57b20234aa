/*
 * Represents a result message: an opCode plus a BodyBean that groups a game type and a sync type
 * with two children. One child is a CardslistBean holding two card strings and two integer levels;
 * the other is a WinlossBean holding a single winner index. All four classes implement Parcelable
 * and nest through writeParcelable. Writing the outer message therefore writes opCode, then the
 * body's ints, then each child's class name and fields in turn. Reading retraces that path through
 * each CREATOR and protected constructor, so any change to field order must be made on both the
 * write side and the read side of the same class.
 */
package com.live.titi.bean.msg;

import android.os.Parcel;
import android.os.Parcelable;

public class Game1ResultMsg implements Parcelable {

    private int opCode;
    private BodyBean body;

    public Game1ResultMsg() {
    }

    /**
     * Reads opCode first and then the body, mirroring writeToParcel. A body that was written as
     * null reads back as null.
     */
    protected Game1ResultMsg(Parcel in) {
        opCode = in.readInt();
        body = in.readParcelable(BodyBean.class.getClassLoader());
    }

    /**
     * Android's Parcelable contract requires a public static CREATOR. createFromParcel forwards to
     * the protected constructor, while newArray only allocates an array of the requested length
     * with every slot null.
     */
    public static final Creator<Game1ResultMsg> CREATOR = new Creator<Game1ResultMsg>() {
        @Override
        public Game1ResultMsg createFromParcel(Parcel in) {
            return new Game1ResultMsg(in);
        }

        @Override
        public Game1ResultMsg[] newArray(int size) {
            return new Game1ResultMsg[size];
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

        private int gameType;
        private int syncType;
        private CardslistBean cardslist;
        private WinlossBean winloss;

        public BodyBean() {
        }

        protected BodyBean(Parcel in) {
            gameType = in.readInt();
            syncType = in.readInt();
            // cardslist is read before winloss because writeToParcel writes them in that order.
            // Each readParcelable consumes a class name and then the fields that child wrote.
            cardslist = in.readParcelable(CardslistBean.class.getClassLoader());
            winloss = in.readParcelable(WinlossBean.class.getClassLoader());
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

        public int getGameType() {
            return gameType;
        }

        public void setGameType(int gameType) {
            this.gameType = gameType;
        }

        public int getSyncType() {
            return syncType;
        }

        public void setSyncType(int syncType) {
            this.syncType = syncType;
        }

        public CardslistBean getCardslist() {
            return cardslist;
        }

        public void setCardslist(CardslistBean cardslist) {
            this.cardslist = cardslist;
        }

        public WinlossBean getWinloss() {
            return winloss;
        }

        public void setWinloss(WinlossBean winloss) {
            this.winloss = winloss;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(gameType);
            dest.writeInt(syncType);
            // The two children are written in the order the constructor reads them, cardslist and
            // then winloss, and each child's class name is stored ahead of its fields. Swapping
            // them on one side only would hand each reader the other child's data.
            dest.writeParcelable(cardslist, flags);
            dest.writeParcelable(winloss, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static class CardslistBean implements Parcelable {

            private String cards1;
            private String cards2;
            private int card1Level;
            private int card2Level;

            /**
             * In this class the strings come first and the ints second, the reverse of the
             * ints-first order the enclosing body uses. writeToParcel below follows the same
             * order: cards1, cards2, card1Level, card2Level.
             */
            protected CardslistBean(Parcel in) {
                cards1 = in.readString();
                cards2 = in.readString();
                card1Level = in.readInt();
                card2Level = in.readInt();
            }

            public CardslistBean() {

            }

            public static final Creator<CardslistBean> CREATOR = new Creator<CardslistBean>() {
                @Override
                public CardslistBean createFromParcel(Parcel in) {
                    return new CardslistBean(in);
                }

                @Override
                public CardslistBean[] newArray(int size) {
                    return new CardslistBean[size];
                }
            };

            public String getCards1() {
                return cards1;
            }

            public void setCards1(String cards1) {
                this.cards1 = cards1;
            }

            public String getCards2() {
                return cards2;
            }

            public void setCards2(String cards2) {
                this.cards2 = cards2;
            }

            public int getCard1Level() {
                return card1Level;
            }

            public void setCard1Level(int card1Level) {
                this.card1Level = card1Level;
            }

            public int getCard2Level() {
                return card2Level;
            }

            public void setCard2Level(int card2Level) {
                this.card2Level = card2Level;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(cards1);
                dest.writeString(cards2);
                dest.writeInt(card1Level);
                dest.writeInt(card2Level);
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }

        public static class WinlossBean implements Parcelable {

            private int winIndex;


            /**
             * Reads exactly one int, so a stream value of 1 sets winIndex to 1.
             */
            protected WinlossBean(Parcel in) {
                winIndex = in.readInt();
            }

            public WinlossBean() {

            }

            public static final Creator<WinlossBean> CREATOR = new Creator<WinlossBean>() {
                @Override
                public WinlossBean createFromParcel(Parcel in) {
                    return new WinlossBean(in);
                }

                @Override
                public WinlossBean[] newArray(int size) {
                    return new WinlossBean[size];
                }
            };

            public int getWinIndex() {
                return winIndex;
            }

            public void setWinIndex(int winIndex) {
                this.winIndex = winIndex;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // This is the counterpart of the constructor above, and a field added here must be
                // read there as well.
                dest.writeInt(winIndex);
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }
    }
}
