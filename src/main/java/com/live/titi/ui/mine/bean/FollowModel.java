/*
 * Holds a followed-user reply: a result code and a list of FollowingBean. Each FollowingBean holds
 * a live flag and a BriefBean profile. All three levels are Parcelable and nest: the list goes
 * through writeTypedList and createTypedArrayList, and each brief goes through writeParcelable and
 * readParcelable.
 */
package com.live.titi.ui.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FollowModel implements Parcelable {

    private int result;
    private List<FollowingBean> following;

    public FollowModel() {
    }

    /**
     * createTypedArrayList pairs with writeTypedList in writeToParcel and uses
     * FollowingBean.CREATOR to build each element; a null list comes back as null.
     */
    protected FollowModel(Parcel in) {
        result = in.readInt();
        following = in.createTypedArrayList(FollowingBean.CREATOR);
    }

    public static final Creator<FollowModel> CREATOR = new Creator<FollowModel>() {
        @Override
        public FollowModel createFromParcel(Parcel in) {
            return new FollowModel(in);
        }

        @Override
        public FollowModel[] newArray(int size) {
            return new FollowModel[size];
        }
    };

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * This returns null when nothing has been set or unparcelled.
     */
    public List<FollowingBean> getFollowing() {
        return following;
    }

    public void setFollowing(List<FollowingBean> following) {
        this.following = following;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(result);
        // The list must be written after result, because the Parcel constructor reads the int
        // first.
        parcel.writeTypedList(following);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * One followed user: whether that user is live, plus a brief profile.
     */
    public static class FollowingBean implements Parcelable {

        private boolean live;
        private BriefBean brief;

        public boolean isLive() {
            return live;
        }

        public void setLive(boolean live) {
            this.live = live;
        }

        public BriefBean getBrief() {
            return brief;
        }

        public void setBrief(BriefBean brief) {
            this.brief = brief;
        }


        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // The live flag is written first, then the brief profile.
            parcel.writeByte((byte) (this.live ? 1 : 0));
            // writeParcelable records the BriefBean class before its fields, which is why the
            // constructor passes a class loader when reading it back.
            parcel.writeParcelable(this.brief, i);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        protected FollowingBean(Parcel in) {
            // Reads what writeToParcel writes, in the same order, so the two stay in step.
            this.live = in.readByte() != 0;
            // The BriefBean class loader lets readParcelable resolve the class written by
            // writeParcelable.
            this.brief = in.readParcelable(BriefBean.class.getClassLoader());
        }

        public FollowingBean() {
        }

        /**
         * The outer FollowModel constructor uses this CREATOR through createTypedArrayList.
         */
        public static final Creator<FollowingBean> CREATOR = new Creator<FollowingBean>() {
            @Override
            public FollowingBean createFromParcel(Parcel in) {
                return new FollowingBean(in);
            }

            @Override
            public FollowingBean[] newArray(int size) {
                return new FollowingBean[size];
            }
        };

        /**
         * Profile fields for a followed user, with the id kept as a String and gender, level and
         * charm as ints.
         */
        public static class BriefBean implements Parcelable {

            private String nickname;
            private String image;
            private String id;
            private int gender;
            private int level;
            private int charm;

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
            public void writeToParcel(Parcel parcel, int i) {
                // Three strings are written first, then three ints; the Parcel constructor below
                // reads them in this order.
                parcel.writeString(this.nickname);
                parcel.writeString(this.image);
                parcel.writeString(this.id);
                parcel.writeInt(this.gender);
                parcel.writeInt(this.level);
                parcel.writeInt(this.charm);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Reads nickname, image and id, then gender, level and charm, matching writeToParcel
             * field for field.
             */
            protected BriefBean(Parcel in) {
                this.nickname = in.readString();
                this.image = in.readString();
                this.id = in.readString();
                this.gender = in.readInt();
                this.level = in.readInt();
                this.charm = in.readInt();
            }

            public BriefBean() {
            }

            /**
             * FollowingBean's Parcel constructor reaches this CREATOR through readParcelable.
             */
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
        }
    }
}
