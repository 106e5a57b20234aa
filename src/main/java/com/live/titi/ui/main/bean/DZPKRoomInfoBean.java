/*
 * Carries a poker room's state as a Parcelable: four top-level fields plus a typed list of
 * SeatsInfoBean, which is Parcelable itself. At both levels the Parcel constructor reads the
 * fields in the order writeToParcel writes them, and the format depends on that order. Card values
 * are plain Integers kept in lists.
 */
package com.live.titi.ui.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Room info of the poker game (100): dealer seat, stage, public cards and the nine seats.
 */
public class DZPKRoomInfoBean implements Parcelable {

    private int dealer;
    private int state;
    private List<Integer> publicCards;
    private List<SeatsInfoBean> seatsInfo;

    public DZPKRoomInfoBean() {
    }

    /**
     * Order matches writeToParcel: dealer, state, publicCards, seatsInfo.
     */
    protected DZPKRoomInfoBean(Parcel in) {
        dealer = in.readInt();
        state = in.readInt();
        // readList only fills a list it is given, so one is created first; a null publicCards
        // written by writeList comes back as an empty list, not as null.
        publicCards = new ArrayList<>();
        in.readList(publicCards, Integer.class.getClassLoader());
        // Read last, after the card list, to match writeToParcel; a null seatsInfo comes back as
        // null.
        seatsInfo = in.createTypedArrayList(SeatsInfoBean.CREATOR);
    }

    /**
     * Rebuilds the bean from a Parcel through the constructor above; newArray only allocates an
     * array of nulls.
     */
    public static final Creator<DZPKRoomInfoBean> CREATOR = new Creator<DZPKRoomInfoBean>() {
        @Override
        public DZPKRoomInfoBean createFromParcel(Parcel in) {
            return new DZPKRoomInfoBean(in);
        }

        @Override
        public DZPKRoomInfoBean[] newArray(int size) {
            return new DZPKRoomInfoBean[size];
        }
    };

    public int getDealer() {
        return dealer;
    }

    public void setDealer(int dealer) {
        this.dealer = dealer;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<Integer> getPublicCards() {
        return publicCards;
    }

    public void setPublicCards(List<Integer> publicCards) {
        this.publicCards = publicCards;
    }

    public List<SeatsInfoBean> getSeatsInfo() {
        return seatsInfo;
    }

    public void setSeatsInfo(List<SeatsInfoBean> seatsInfo) {
        this.seatsInfo = seatsInfo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(dealer);
        dest.writeInt(state);
        // Adding or moving a field means changing this method and the Parcel constructor in the
        // same order; otherwise every later field is read from the wrong bytes.
        dest.writeList(publicCards);
        dest.writeTypedList(seatsInfo);
    }

    @Override
    public int describeContents() {
        // 0, because no field here is a file descriptor.
        return 0;
    }

    /**
     * One seat: its player (empty playerID = free seat), their chips, bet, state and hole cards.
     */
    public static class SeatsInfoBean implements Parcelable {

        private String playerID;
        private String nickName;
        private String icon;
        private int money;
        private int betMoney;
        private int state;
        private List<Integer> cards;

        public SeatsInfoBean() {
        }

        /**
         * Order matches writeToParcel: three strings, three ints, then cards.
         */
        protected SeatsInfoBean(Parcel in) {
            // readString returns null for a string written as null, so a missing id, name or icon
            // survives the round trip as null.
            playerID = in.readString();
            nickName = in.readString();
            icon = in.readString();
            money = in.readInt();
            betMoney = in.readInt();
            state = in.readInt();
            // As with publicCards, a null cards list is rebuilt as an empty list.
            cards = new ArrayList<>();
            in.readList(cards, Integer.class.getClassLoader());
        }

        public static final Creator<SeatsInfoBean> CREATOR = new Creator<SeatsInfoBean>() {
            @Override
            public SeatsInfoBean createFromParcel(Parcel in) {
                return new SeatsInfoBean(in);
            }

            @Override
            public SeatsInfoBean[] newArray(int size) {
                return new SeatsInfoBean[size];
            }
        };

        public String getPlayerID() {
            return playerID;
        }

        public void setPlayerID(String playerID) {
            this.playerID = playerID;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public int getBetMoney() {
            return betMoney;
        }

        public void setBetMoney(int betMoney) {
            this.betMoney = betMoney;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public List<Integer> getCards() {
            return cards;
        }

        public void setCards(List<Integer> cards) {
            this.cards = cards;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(playerID);
            dest.writeString(nickName);
            dest.writeString(icon);
            dest.writeInt(money);
            dest.writeInt(betMoney);
            dest.writeInt(state);
            // Written last, after the three ints, just as the constructor reads it.
            dest.writeList(cards);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
