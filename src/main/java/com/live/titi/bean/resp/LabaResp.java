/*
 * Models the slot spin reply. The outer wrapper is a plain holder, but its BodyBean is Parcelable
 * so a spin result can be handed on as a whole. LinesPayBean nests inside it and is Parcelable
 * too, so linesPay can travel as a typed list. Each Parcel constructor must stay in step, field
 * for field, with its writeToParcel.
 */
package com.live.titi.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Game reply 1003 for game 4, cmdCode 0 (LabaReq): one spin of the slot machine.
 */
public class LabaResp {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * The spin: returnCode (2 = failed), three rows of five icons (998 = jackpot icon), the pay of
     * each of the nine lines, the jackpot and total win, and the balance after it. Parcelled into
     * LabaResultFragment.
     */
    public static class BodyBean implements Parcelable {

        private int returnCode;
        private List<List<Integer>> slots;
        private List<LinesPayBean> linesPay;
        private int jackpotWin;
        private int winMoney;
        /**
         * money is a long while the wins are ints, so the balance may go past the int range; its
         * parcel slot therefore uses writeLong and readLong.
         */
        private long money;

        public BodyBean() {
        }

        /**
         * Order matches writeToParcel: returnCode, slots, linesPay, jackpotWin, winMoney, money.
         */
        protected BodyBean(Parcel in) {
            returnCode = in.readInt();
            // readList only fills a list it is given, so an empty ArrayList is created first. If
            // slots was null when written, the stored length is -1, nothing is read, and the field
            // comes back as an empty list rather than null.
            slots = new ArrayList<>();
            // Each inner row is rebuilt through the Parcel's generic value reading, using this
            // class's loader.
            in.readList(slots, getClass().getClassLoader());
            // Uses LinesPayBean.CREATOR and pairs with writeTypedList below; unlike slots, a null
            // linesPay comes back as null.
            linesPay = in.createTypedArrayList(LinesPayBean.CREATOR);
            jackpotWin = in.readInt();
            winMoney = in.readInt();
            // Read last as a long, matching the final writeLong in writeToParcel.
            money = in.readLong();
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

        public int getReturnCode() {
            return returnCode;
        }

        public void setReturnCode(int returnCode) {
            this.returnCode = returnCode;
        }

        public List<List<Integer>> getSlots() {
            return slots;
        }

        public void setSlots(List<List<Integer>> slots) {
            this.slots = slots;
        }

        public List<LinesPayBean> getLinesPay() {
            return linesPay;
        }

        public void setLinesPay(List<LinesPayBean> linesPay) {
            this.linesPay = linesPay;
        }

        public int getJackpotWin() {
            return jackpotWin;
        }

        public void setJackpotWin(int jackpotWin) {
            this.jackpotWin = jackpotWin;
        }

        public int getWinMoney() {
            return winMoney;
        }

        public void setWinMoney(int winMoney) {
            this.winMoney = winMoney;
        }

        public long getMoney() {
            return money;
        }

        public void setMoney(long money) {
            this.money = money;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(returnCode);
            // writeList stores each inner row as a generic value, which readList in the Parcel
            // constructor turns back into a list.
            dest.writeList(slots);
            dest.writeTypedList(linesPay);
            dest.writeInt(jackpotWin);
            dest.writeInt(winMoney);
            dest.writeLong(money);
        }

        @Override
        public int describeContents() {
            // 0 because the body holds no file descriptors.
            return 0;
        }

        /**
         * One pay line: how many icons link from the left and what the line pays.
         */
        public static class LinesPayBean implements Parcelable {

            private int link;
            private int linePay;

            public LinesPayBean() {
            }

            /**
             * Lets pay lines be built in code; the no-argument constructor leaves both values at
             * 0.
             */
            public LinesPayBean(int link, int linePay) {
                this.link = link;
                this.linePay = linePay;
            }

            /**
             * Reads link, then linePay, the same order writeToParcel writes them.
             */
            protected LinesPayBean(Parcel in) {
                link = in.readInt();
                linePay = in.readInt();
            }

            /**
             * Used both by the platform and by createTypedArrayList in BodyBean's Parcel
             * constructor.
             */
            public static final Creator<LinesPayBean> CREATOR = new Creator<LinesPayBean>() {
                @Override
                public LinesPayBean createFromParcel(Parcel in) {
                    return new LinesPayBean(in);
                }

                @Override
                public LinesPayBean[] newArray(int size) {
                    return new LinesPayBean[size];
                }
            };

            public int getLink() {
                return link;
            }

            public void setLink(int link) {
                this.link = link;
            }

            public int getLinePay() {
                return linePay;
            }

            public void setLinePay(int linePay) {
                this.linePay = linePay;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(link);
                dest.writeInt(linePay);
            }

            @Override
            public int describeContents() {
                // 0 because a pay line holds only two ints.
                return 0;
            }
        }
    }
}
