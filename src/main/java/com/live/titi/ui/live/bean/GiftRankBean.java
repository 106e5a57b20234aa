/*
 * Holds a gift ranking result: an integer result code and an ArrayList of RankBean entries, each
 * pairing a BriefBean profile with a gift_purchase count. Every level implements Parcelable and
 * reads in its constructor exactly what its writeToParcel writes, in the same order. Its nested
 * BriefBean has the same fields and Parcel layout as the one in CharmRankModel1 but is a separate
 * type. An instance of one cannot be passed where the other is expected.
 */
package com.live.titi.ui.live.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GiftRankBean implements Parcelable {

    public GiftRankBean() {
    }

    private int result;
    private ArrayList<RankBean> rank;

    protected GiftRankBean(Parcel in) {
        result = in.readInt();
        // createTypedArrayList returns an ArrayList, which fits the declared field type directly.
        rank = in.createTypedArrayList(RankBean.CREATOR);
    }

    public static final Creator<GiftRankBean> CREATOR = new Creator<GiftRankBean>() {
        @Override
        public GiftRankBean createFromParcel(Parcel in) {
            return new GiftRankBean(in);
        }

        @Override
        public GiftRankBean[] newArray(int size) {
            return new GiftRankBean[size];
        }
    };

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        // The element count is written before the elements, and a null rank comes back as null.
        dest.writeTypedList(rank);
    }

    public ArrayList<RankBean> getRank() {
        return rank;
    }

    public void setRank(ArrayList<RankBean> rank) {
        this.rank = rank;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Unlike the charm ranking entry, this entry has no compareTo. Any ordering must come from the
     * list order or from an external comparator.
     */
    public static class RankBean implements Parcelable {


        public RankBean() {
        }

        private BriefBean brief;
        private int gift_purchase;

        public BriefBean getBrief() {
            return brief;
        }

        public void setBrief(BriefBean brief) {
            this.brief = brief;
        }

        public int getGift_purchase() {
            return gift_purchase;
        }

        public void setGift_purchase(int gift_purchase) {
            this.gift_purchase = gift_purchase;
        }

        /**
         * Reads brief before gift_purchase, the reverse of the charm ranking entry's order,
         * matching this class's writeToParcel.
         */
        protected RankBean(Parcel in) {
            brief = in.readParcelable(BriefBean.class.getClassLoader());
            gift_purchase = in.readInt();
        }

        /**
         * Used by the outer createTypedArrayList for each element. The qualified name avoids
         * confusion with other RankBean types.
         */
        public static final Creator<GiftRankBean.RankBean> CREATOR = new Creator<GiftRankBean.RankBean>() {
            @Override
            public GiftRankBean.RankBean createFromParcel(Parcel in) {
                return new GiftRankBean.RankBean(in);
            }

            @Override
            public GiftRankBean.RankBean[] newArray(int size) {
                return new GiftRankBean.RankBean[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Records the BriefBean class name before its data. readParcelable uses that name with
            // BriefBean's class loader to find the CREATOR.
            dest.writeParcelable(brief, flags);
            dest.writeInt(gift_purchase);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static class BriefBean implements Parcelable {
            private String nickname;
            private String id;
            private String image;
            private int gender;
            private int level;
            private int charm;

            public BriefBean() {
            }

            /**
             * The order nickname, image, id must match writeToParcel below, not the field
             * declaration order.
             */
            protected BriefBean(Parcel in) {
                nickname = in.readString();
                image = in.readString();
                id = in.readString();
                gender = in.readInt();
                level = in.readInt();
                charm = in.readInt();
            }

            public static final Creator<BriefBean> CREATOR = new Creator<BriefBean>() {
                @Override
                public BriefBean createFromParcel(Parcel in) {
                    return new BriefBean(in);
                }

                @Override
                public BriefBean[] newArray(int size) {
                    return new BriefBean[size];
                }
            };

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public int getCharm() {
                return charm;
            }

            public void setCharm(int charm) {
                this.charm = charm;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes the strings first, then gender, level and charm, the same sequence the
                // Parcel constructor reads.
                dest.writeString(nickname);
                dest.writeString(image);
                dest.writeString(id);
                dest.writeInt(gender);
                dest.writeInt(level);
                dest.writeInt(charm);
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }
    }
}
