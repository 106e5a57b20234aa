/*
 * Describes one snapshot as nested Parcelable parts: CardsBean with three card strings,
 * TotalBillsBean and SelfBillsBean with three ints each, a list of integer card types, and the
 * ints state, stateRemainTime and winIndex. The outer writeToParcel writes each nested bean with
 * writeParcelable, which stores the class name before the bean's own fields. The protected
 * constructor reads them back with each bean's class loader. Each nested class pairs a write
 * method and a protected read constructor that must list its fields in the same order.
 */
package com.live.titi.ui.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class DZJCRoomInfoBean implements Parcelable {

    private CardsBean cards;
    private TotalBillsBean totalBills;
    private SelfBillsBean selfBill;
    private ArrayList<Integer> cardTypes;
    private int state;
    private int stateRemainTime;
    private int winIndex;

    /**
     * Leaves the nested beans and cardTypes null and the ints at 0; writeToParcel still works on
     * such an instance because writeParcelable and writeList accept null.
     */
    public DZJCRoomInfoBean(){

    }

    /**
     * The read order must mirror writeToParcel: cards, totalBills, selfBill, the three ints, then
     * cardTypes.
     */
    protected DZJCRoomInfoBean(Parcel in) {
        // readParcelable uses the loader to find the class named in the stream and then its
        // CREATOR; a bean written as null comes back as null.
        cards = in.readParcelable(CardsBean.class.getClassLoader());
        totalBills = in.readParcelable(TotalBillsBean.class.getClassLoader());
        selfBill = in.readParcelable(SelfBillsBean.class.getClassLoader());
        state = in.readInt();
        stateRemainTime = in.readInt();
        winIndex = in.readInt();
        // readArrayList returns an untyped list, so this assignment is unchecked. writeList tagged
        // each element with its type, so Integer values come back as Integer, and a null list
        // comes back as null.
        cardTypes = in.readArrayList(Integer.class.getClassLoader());
    }

    public static final Creator<DZJCRoomInfoBean> CREATOR = new Creator<DZJCRoomInfoBean>() {
        @Override
        public DZJCRoomInfoBean createFromParcel(Parcel in) {
            return new DZJCRoomInfoBean(in);
        }

        @Override
        public DZJCRoomInfoBean[] newArray(int size) {
            return new DZJCRoomInfoBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The same flags value is passed on to each nested bean, though none of the nested
        // writeToParcel methods reads it.
        dest.writeParcelable(cards, flags);
        dest.writeParcelable(totalBills, flags);
        dest.writeParcelable(selfBill, flags);
        dest.writeInt(state);
        dest.writeInt(stateRemainTime);
        dest.writeInt(winIndex);
        // Written last so it matches the final read in the protected constructor.
        dest.writeList(cardTypes);
    }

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

    /**
     * Returns the stored list itself, not a copy, so edits made through it show up in this bean.
     */
    public ArrayList<Integer> getCardTypes() {
        return cardTypes;
    }

    public void setCardTypes(ArrayList<Integer> cardTypes) {
        this.cardTypes = cardTypes;
    }

    public int getWinIndex() {
        return winIndex;
    }

    public void setWinIndex(int winIndex) {
        this.winIndex = winIndex;
    }

    /**
     * Returns 0 because none of the fields, nested beans included, carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Holds three card strings; the write and read order card1, card2, publicCards must stay
     * aligned.
     */
    public static class CardsBean implements Parcelable {

        private String card1;
        private String card2;
        private String publicCards;

        public CardsBean(){

        }

        /**
         * Strings written as null by writeString are read back as null.
         */
        protected CardsBean(Parcel in) {
            card1 = in.readString();
            card2 = in.readString();
            publicCards = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(card1);
            dest.writeString(card2);
            dest.writeString(publicCards);
        }

        /**
         * Used by readParcelable in the outer constructor once it has resolved CardsBean from the
         * stream.
         */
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

        public String getPublicCards() {
            return publicCards;
        }

        public void setPublicCards(String publicCards) {
            this.publicCards = publicCards;
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Three int totals read and written in the order totalBill1, totalBill2, totalBill3; since all
     * are ints, a mismatch would pass without error and swap values.
     */
    public static class TotalBillsBean implements Parcelable {

        private int totalBill1;
        private int totalBill2;
        private int totalBill3;


        public TotalBillsBean(){

        }

        protected TotalBillsBean(Parcel in) {
            totalBill1 = in.readInt();
            totalBill2 = in.readInt();
            totalBill3 = in.readInt();
        }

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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(totalBill1);
            dest.writeInt(totalBill2);
            dest.writeInt(totalBill3);
        }
    }

    /**
     * Same layout as TotalBillsBean: three ints in the order bill1, bill2, bill3, read back by the
     * protected constructor in that order.
     */
    public static class SelfBillsBean implements Parcelable {

        private int bill1;
        private int bill2;
        private int bill3;


        protected SelfBillsBean(Parcel in) {
            bill1 = in.readInt();
            bill2 = in.readInt();
            bill3 = in.readInt();
        }

        /**
         * The public no-argument constructor leaves all three ints at 0 until the setters fill
         * them.
         */
        public SelfBillsBean(){

        }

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
}
