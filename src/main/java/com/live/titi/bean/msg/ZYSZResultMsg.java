/*
 * Holds a message made of an opcode and a body, and lets it travel between Android components as a
 * Parcelable. The body carries a game type, a sync type, three card strings with a level for each,
 * and a winner index. Each class writes its fields to a Parcel, and its protected Parcel
 * constructor reads them back in exactly the same order; its CREATOR hands the Parcel to that
 * constructor. Nested objects go through writeParcelable, so unparceling recurses: the outer
 * constructor rebuilds BodyBean, and BodyBean rebuilds CardslistBean and WinlossBean through their
 * own CREATORs.
 */
package com.live.titi.bean.msg;

import android.os.Parcel;
import android.os.Parcelable;

public class ZYSZResultMsg implements Parcelable {

    /**
     * Written first and read first, so it must stay ahead of body in both writeToParcel and the
     * Parcel constructor.
     */
    private int opCode;
    /**
     * May be null: writeParcelable stores a null marker and readParcelable then returns null, so a
     * message without a body comes back with body still null.
     */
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

    /**
     * Leaves opCode at 0 and body null until the setters fill them.
     */
    public ZYSZResultMsg() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field in this class holds a file descriptor; the nested classes do
        // the same.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.opCode);
        // Stores the class name of body ahead of its fields, which is how the reading side knows
        // to call BodyBean.CREATOR.
        dest.writeParcelable(this.body, flags);
    }

    protected ZYSZResultMsg(Parcel in) {
        this.opCode = in.readInt();
        // The class loader is used to find the class by the name stored in the parcel; this read
        // must come after readInt, mirroring the write order.
        this.body = in.readParcelable(BodyBean.class.getClassLoader());
    }

    /**
     * Android finds this field by its exact name, public static final CREATOR, when a parcel
     * holding this class is read; renaming or removing it breaks unparceling.
     */
    public static final Parcelable.Creator<ZYSZResultMsg> CREATOR = new Parcelable.Creator<ZYSZResultMsg>() {
        @Override
        public ZYSZResultMsg createFromParcel(Parcel source) {
            return new ZYSZResultMsg(source);
        }

        @Override
        public ZYSZResultMsg[] newArray(int size) {
            return new ZYSZResultMsg[size];
        }
    };

    /**
     * Carries the game data of the message; it is parceled on its own, so it can also be passed
     * without the outer message.
     */
    public static class BodyBean implements Parcelable {
        private int gameType;
        private int syncType;
        /**
         * Null is allowed here and round-trips as null, as for winloss.
         */
        private CardslistBean cardslist;
        private WinlossBean winloss;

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

        public BodyBean() {
        }

        /**
         * Holds three card strings, each paired with the level field that has the same number; the
         * content of the strings is passed through unchanged.
         */
        public static class CardslistBean implements Parcelable {
            private String cards1;
            private String cards2;
            private String cards3;
            private int card1Level;
            private int card2Level;
            private int card3Level;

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

            public String getCards3() {
                return cards3;
            }

            public void setCards3(String cards3) {
                this.cards3 = cards3;
            }

            public int getCard3Level() {
                return card3Level;
            }

            public void setCard3Level(int card3Level) {
                this.card3Level = card3Level;
            }

            public CardslistBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes all three strings before the three ints, not as string and level pairs.
                // The constructor reads in the same grouping: cards1, cards2, cards3, then
                // card1Level, card2Level, card3Level. Interleaving them on only one side would
                // shift every value.
                dest.writeString(this.cards1);
                dest.writeString(this.cards2);
                dest.writeString(this.cards3);
                dest.writeInt(this.card1Level);
                dest.writeInt(this.card2Level);
                dest.writeInt(this.card3Level);
            }

            protected CardslistBean(Parcel in) {
                // The read order must match writeToParcel field for field; a string read where an
                // int was written yields wrong data rather than a clear error.
                this.cards1 = in.readString();
                this.cards2 = in.readString();
                this.cards3 = in.readString();
                this.card1Level = in.readInt();
                this.card2Level = in.readInt();
                this.card3Level = in.readInt();
            }

            public static final Parcelable.Creator<CardslistBean> CREATOR = new Parcelable.Creator<CardslistBean>() {
                @Override
                public CardslistBean createFromParcel(Parcel source) {
                    return new CardslistBean(source);
                }

                @Override
                public CardslistBean[] newArray(int size) {
                    return new CardslistBean[size];
                }
            };
        }

        /**
         * Wraps a single int so it can sit in BodyBean as a nullable, separately parceled object.
         */
        public static class WinlossBean implements Parcelable {
            private int winIndex;

            public int getWinIndex() {
                return winIndex;
            }

            public void setWinIndex(int winIndex) {
                this.winIndex = winIndex;
            }

            public WinlossBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.winIndex);
            }

            protected WinlossBean(Parcel in) {
                // The only field, so one readInt mirrors the single writeInt.
                this.winIndex = in.readInt();
            }

            public static final Parcelable.Creator<WinlossBean> CREATOR = new Parcelable.Creator<WinlossBean>() {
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.gameType);
            dest.writeInt(this.syncType);
            // cardslist is written before winloss, and BodyBean(Parcel) reads them in the same
            // order. Swapping one side without the other hands each field the other class's
            // object.
            dest.writeParcelable(this.cardslist, flags);
            dest.writeParcelable(this.winloss, flags);
        }

        protected BodyBean(Parcel in) {
            this.gameType = in.readInt();
            this.syncType = in.readInt();
            // Passing each nested class's own loader lets the name stored by writeParcelable be
            // resolved to that class.
            this.cardslist = in.readParcelable(CardslistBean.class.getClassLoader());
            this.winloss = in.readParcelable(WinlossBean.class.getClassLoader());
        }

        public static final Parcelable.Creator<BodyBean> CREATOR = new Parcelable.Creator<BodyBean>() {
            @Override
            public BodyBean createFromParcel(Parcel source) {
                return new BodyBean(source);
            }

            @Override
            public BodyBean[] newArray(int size) {
                return new BodyBean[size];
            }
        };
    }

}
