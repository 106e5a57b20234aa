/*
 * Carries three card strings, three running totals, the current user's three bills, a state code
 * with its remaining time, a winner index and a list of card-type integers, and moves them between
 * components through Parcel. The nested types are its own classes, not those of RoomInfoBean, and
 * writeParcelable records their class names, so each reads back as the right type. Unlike
 * RoomInfoBean, winIndex is written before cardTypes. An instance from the no-argument constructor
 * holds zero ints and null references until setters run.
 */
package com.live.titi.ui.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ZYSZRoomInfoBean implements Parcelable {

    private CardsBean cards;
    private TotalBillsBean totalBills;
    private SelfBillsBean selfBill;
    private int state;
    private int stateRemainTime;

    private ArrayList<Integer> cardTypes;

    private int winIndex;

    /**
     * createFromParcel hands off to the Parcel constructor; newArray returns an array of null
     * slots.
     */
    public static final Creator<ZYSZRoomInfoBean> CREATOR = new Creator<ZYSZRoomInfoBean>() {
        @Override
        public ZYSZRoomInfoBean createFromParcel(Parcel in) {
            return new ZYSZRoomInfoBean(in);
        }

        @Override
        public ZYSZRoomInfoBean[] newArray(int size) {
            return new ZYSZRoomInfoBean[size];
        }
    };

    /**
     * Reads in exactly the write order: three nested objects, then state, stateRemainTime,
     * winIndex and cardTypes. Any change here needs the same change in writeToParcel.
     */
    protected ZYSZRoomInfoBean(Parcel in) {
        // Each readParcelable returns null where null was written, so any of the three nested
        // objects can be absent after a round trip.
        cards = in.readParcelable(CardsBean.class.getClassLoader());
        totalBills = in.readParcelable(TotalBillsBean.class.getClassLoader());
        selfBill = in.readParcelable(SelfBillsBean.class.getClassLoader());
        state = in.readInt();
        stateRemainTime = in.readInt();
        winIndex = in.readInt();
        // readArrayList returns null for a list written as null, otherwise a new ArrayList of
        // Integer.
        cardTypes = in.readArrayList(Integer.class.getClassLoader());
    }

    /**
     * Leaves the ints at 0 and cards, totalBills, selfBill and cardTypes null.
     */
    public ZYSZRoomInfoBean() {
    }

    /**
     * flags passes unchanged into the nested writes. writeList writes a length, -1 for null, then
     * each Integer with a type tag.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(cards, flags);
        dest.writeParcelable(totalBills, flags);
        dest.writeParcelable(selfBill, flags);
        dest.writeInt(state);
        dest.writeInt(stateRemainTime);
        dest.writeInt(winIndex);
        dest.writeList(cardTypes);
    }

    /**
     * Getters return the stored references and setters keep the ones they are given, with no copy
     * or null check.
     */
    public CardsBean getCards() {
        return cards;
    }

    public void setCards(CardsBean cards) {
        this.cards = cards;
    }

    public TotalBillsBean getTotalBills() {
        return totalBills;
    }

    public void setTotalBills(TotalBillsBean totalBills) {
        this.totalBills = totalBills;
    }

    public SelfBillsBean getSelfBill() {
        return selfBill;
    }

    public void setSelfBill(SelfBillsBean selfBill) {
        this.selfBill = selfBill;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getStateRemainTime() {
        return stateRemainTime;
    }

    public void setStateRemainTime(int stateRemainTime) {
        this.stateRemainTime = stateRemainTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Holds three strings, one more than RoomInfoBean.CardsBean, which shares its simple name but
     * is a different class. writeString keeps null, so an unset card reads back as null.
     */
    public static class CardsBean implements Parcelable {

        private String card1;
        private String card2;
        private String card3;

        public static final Creator<CardsBean> CREATOR = new Creator<CardsBean>() {
            @Override
            public CardsBean createFromParcel(Parcel in) {
                return new CardsBean(in);
            }

            @Override
            public CardsBean[] newArray(int size) {
                return new CardsBean[size];
            }
        };

        public CardsBean() {
        }

        /**
         * Reads card1, card2, card3 in write order; a mismatch would shift the strings between
         * fields without any error.
         */
        protected CardsBean(Parcel in) {
            card1 = in.readString();
            card2 = in.readString();
            card3 = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(card1);
            dest.writeString(card2);
            dest.writeString(card3);
        }

        public String getCard1() {
            return card1;
        }

        public void setCard1(String card1) {
            this.card1 = card1;
        }

        public String getCard2() {
            return card2;
        }

        public void setCard2(String card2) {
            this.card2 = card2;
        }

        public String getCard3() {
            return card3;
        }

        public void setCard3(String card3) {
            this.card3 = card3;
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Holds three int totals written in the order 1, 2, 3, with the same layout as the totals
     * class in RoomInfoBean.
     */
    public static class TotalBillsBean implements Parcelable {

        private int totalBill1;
        private int totalBill2;
        private int totalBill3;

        public static final Creator<TotalBillsBean> CREATOR = new Creator<TotalBillsBean>() {
            @Override
            public TotalBillsBean createFromParcel(Parcel in) {
                return new TotalBillsBean(in);
            }

            @Override
            public TotalBillsBean[] newArray(int size) {
                return new TotalBillsBean[size];
            }
        };

        public int getTotalBill1() {
            return totalBill1;
        }

        public void setTotalBill1(int totalBill1) {
            this.totalBill1 = totalBill1;
        }

        public int getTotalBill2() {
            return totalBill2;
        }

        public void setTotalBill2(int totalBill2) {
            this.totalBill2 = totalBill2;
        }

        public int getTotalBill3() {
            return totalBill3;
        }

        public void setTotalBill3(int totalBill3) {
            this.totalBill3 = totalBill3;
        }

        /**
         * Must read in the same order that writeToParcel writes, because all three are ints and a
         * mismatch would go unnoticed.
         */
        protected TotalBillsBean(Parcel in) {
            totalBill1 = in.readInt();
            totalBill2 = in.readInt();
            totalBill3 = in.readInt();
        }

        public TotalBillsBean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(totalBill1);
            dest.writeInt(totalBill2);
            dest.writeInt(totalBill3);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Holds three int bills with the same layout as TotalBillsBean. Because writeParcelable stores
     * the class name, a parcel of one still reads back only as that type.
     */
    public static class SelfBillsBean implements Parcelable {

        private int bill1;
        private int bill2;
        private int bill3;

        public static final Creator<SelfBillsBean> CREATOR = new Creator<SelfBillsBean>() {
            @Override
            public SelfBillsBean createFromParcel(Parcel in) {
                return new SelfBillsBean(in);
            }

            @Override
            public SelfBillsBean[] newArray(int size) {
                return new SelfBillsBean[size];
            }
        };

        /**
         * Reads bill1, bill2, bill3 in write order.
         */
        protected SelfBillsBean(Parcel in) {
            bill1 = in.readInt();
            bill2 = in.readInt();
            bill3 = in.readInt();
        }

        public SelfBillsBean() {
        }

        public int getBill1() {
            return bill1;
        }

        public void setBill1(int bill1) {
            this.bill1 = bill1;
        }

        public int getBill2() {
            return bill2;
        }

        public void setBill2(int bill2) {
            this.bill2 = bill2;
        }

        public int getBill3() {
            return bill3;
        }

        public void setBill3(int bill3) {
            this.bill3 = bill3;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(bill1);
            dest.writeInt(bill2);
            dest.writeInt(bill3);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Returns the list itself, so edits through it change the next writeToParcel output.
     */
    public ArrayList<Integer> getCardTypes() {
        return cardTypes;
    }

    public void setCardTypes(ArrayList<Integer> cardTypes) {
        this.cardTypes = cardTypes;
    }

    /**
     * Stored as a plain int with no range check, and 0 until set.
     */
    public int getWinIndex() {
        return winIndex;
    }

    public void setWinIndex(int winIndex) {
        this.winIndex = winIndex;
    }
}
