/*
 * Holds a charm ranking result: an integer result code and a list of RankBean entries, each
 * pairing a charm score with a nested BriefBean profile. All three levels implement Parcelable, so
 * the whole tree can be written to a Parcel and rebuilt from it. Each reading constructor consumes
 * values in the same order that its writeToParcel produces them. RankBean is also Comparable, so
 * sorting a list of them puts the highest charm first.
 */
package com.live.titi.ui.live.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

public class CharmRankModel1 implements Parcelable {
    private int result;
    private List<RankBean> rank;

    public CharmRankModel1() {
    }

    /**
     * Reads result first and then the typed list, matching writeToParcel below. RankBean.CREATOR
     * rebuilds each element.
     */
    protected CharmRankModel1(Parcel in) {
        result = in.readInt();
        rank = in.createTypedArrayList(RankBean.CREATOR);
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<RankBean> getRank() {
        return rank;
    }

    public void setRank(List<RankBean> rank) {
        this.rank = rank;
    }

    public static class RankBean implements Parcelable, Comparable {
        private int charm;
        private BriefBean brief;

        protected RankBean(Parcel in) {
            charm = in.readInt();
            // writeParcelable stores the class name, and readParcelable uses it with BriefBean's
            // class loader to pick the CREATOR. A null brief comes back as null.
            brief = in.readParcelable(BriefBean.class.getClassLoader());
        }

        /**
         * Used by createTypedArrayList in the outer class to rebuild each entry of rank.
         */
        public static final Creator<RankBean> CREATOR = new Creator<RankBean>() {
            @Override
            public RankBean createFromParcel(Parcel in) {
                return new RankBean(in);
            }

            @Override
            public RankBean[] newArray(int size) {
                return new RankBean[size];
            }
        };

        public RankBean() {

        }

        public int getCharm() {
            return charm;
        }

        public void setCharm(int charm) {
            this.charm = charm;
        }

        public BriefBean getBrief() {
            return brief;
        }

        public void setBrief(BriefBean brief) {
            this.brief = brief;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(charm);
            // Passes the caller's flags through unchanged to the nested BriefBean write.
            dest.writeParcelable(brief, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Carries its own charm value, separate from RankBean.charm. The two are parceled
         * independently, and nothing here keeps them equal.
         */
        public static class BriefBean implements Parcelable {
            private String nickname;
            private String id;
            private String image;
            private int gender;
            private int level;
            private int charm;

            /**
             * The order nickname, image, id differs from the field declaration order but matches
             * writeToParcel. The Parcel is positional, so both sides must change together.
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

            public BriefBean() {

            }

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

        //降序排列
        @Override
        public int compareTo(@NonNull Object o) {
            // Subtracts this entry's charm from the other's, so an other with more charm gives a
            // positive result and this entry sorts after it. For example, this 10 and other 30
            // gives 20, which places the 30 first. The argument is cast without a check, so a
            // non-RankBean throws ClassCastException.
            return ((RankBean) o).getCharm() - this.getCharm();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        // writeTypedList writes the size and then each element. A null list is read back as null
        // by createTypedArrayList.
        dest.writeTypedList(rank);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CharmRankModel1> CREATOR = new Creator<CharmRankModel1>() {
        @Override
        public CharmRankModel1 createFromParcel(Parcel in) {
            return new CharmRankModel1(in);
        }

        @Override
        public CharmRankModel1[] newArray(int size) {
            return new CharmRankModel1[size];
        }
    };
}
