/*
 * Carries two card strings, three running totals, the current user's three bills, a state code
 * with its remaining time, a list of card-type integers and a winner index, and moves them between
 * Android components through Parcel. writeToParcel and the Parcel constructor visit the fields in
 * one fixed order: the three nested objects first, then state, stateRemainTime, cardTypes and
 * winIndex. Each nested class flattens its own fields the same way and is written with
 * writeParcelable, so its class name travels with it and any of them may be null. An instance made
 * with the no-argument constructor holds zero ints and null references until setters fill it.
 */
package com.live.titi.ui.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class RoomInfoBean implements Parcelable {

    private CardsBean cards;
    private TotalBillsBean totalBills;

    private SelfBillsBean selfBill;

    private int state;
    private int stateRemainTime;

    private ArrayList<Integer> cardTypes;

    private int winIndex;

    /**
     * Android finds this static field by name when rebuilding instances; createFromParcel hands
     * off to the Parcel constructor, and newArray returns an array whose slots are all null.
     */
    public static final Creator<RoomInfoBean> CREATOR = new Creator<RoomInfoBean>() {
        @Override
        public RoomInfoBean createFromParcel(Parcel in) {
            return new RoomInfoBean(in);
        }

        @Override
        public RoomInfoBean[] newArray(int size) {
            return new RoomInfoBean[size];
        }
    };

    /**
     * readParcelable uses each nested class loader to resolve the class name that writeParcelable
     * stored, and returns null where null was written. readArrayList returns null for a list
     * written as null, otherwise a new ArrayList of Integer. ZYSZRoomInfoBean reads winIndex
     * before cardTypes, so the two layouts are not interchangeable.
     */
    protected RoomInfoBean(Parcel in) {
        cards = in.readParcelable(CardsBean.class.getClassLoader());
        totalBills = in.readParcelable(TotalBillsBean.class.getClassLoader());
        selfBill = in.readParcelable(SelfBillsBean.class.getClassLoader());
        state = in.readInt();
        stateRemainTime = in.readInt();
        cardTypes = in.readArrayList(Integer.class.getClassLoader());
        winIndex = in.readInt();
    }

    /**
     * Leaves every int at 0 and cards, totalBills, selfBill and cardTypes null.
     */
    public RoomInfoBean() {
    }

    /**
     * flags passes unchanged into each nested write. writeList writes a length, -1 for a null
     * list, then each Integer with a type tag, which readArrayList decodes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(cards, flags);
        dest.writeParcelable(totalBills, flags);
        dest.writeParcelable(selfBill, flags);
        dest.writeInt(state);
        dest.writeInt(stateRemainTime);
        dest.writeList(cardTypes);
        dest.writeInt(winIndex);
    }

    /**
     * Getters return the stored references and setters keep the reference they are given, with no
     * copy or null check. A caller that edits a returned nested bean therefore edits this one too.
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

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Holds three int totals and writes them in the order 1, 2, 3. The Parcel constructor must
     * read them in that same order.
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
         * Any mismatch with writeToParcel would hand each total another's value with no error,
         * because all three are ints.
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
     * Has the same three-int layout as TotalBillsBean but is a separate class. writeParcelable
     * records which class was written, so on read each parcel resolves only to its own type.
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
     * Holds two strings. writeString keeps null, so a card that was never set reads back as null
     * rather than as an empty string.
     */
    public static class CardsBean implements Parcelable {
        private String card1;
        private String card2;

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

        protected CardsBean(Parcel in) {
            card1 = in.readString();
            card2 = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(card1);
            dest.writeString(card2);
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

        @Override
        public int describeContents() {
            return 0;
        }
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
     * Returns the list itself, so edits made through it change what writeToParcel later writes.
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
