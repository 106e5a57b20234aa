/*
 * Carries a user's detail record plus an integer result code, and makes both Parcelable so they
 * can be passed between components. The outer writeToParcel hands the nested DetailBean to
 * writeParcelable and then writes result. The Parcel constructor reads them back in the same
 * order, using DetailBean's class loader to locate its CREATOR. DetailBean in turn flattens its
 * eleven fields as strings and ints in a fixed sequence that its own constructor mirrors.
 */
package com.live.titi.ui.login.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserDetail implements Parcelable {

    private DetailBean detail;

    private int result;

    protected UserDetail(Parcel in) {
        // The class loader lets readParcelable find DetailBean.CREATOR, and a null detail written
        // by writeParcelable comes back as null.
        detail = in.readParcelable(DetailBean.class.getClassLoader());
        result = in.readInt();
    }

    public UserDetail() {
    }

    public static final Creator<UserDetail> CREATOR = new Creator<UserDetail>() {
        @Override
        public UserDetail createFromParcel(Parcel in) {
            return new UserDetail(in);
        }

        @Override
        public UserDetail[] newArray(int size) {
            return new UserDetail[size];
        }
    };

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Detail must be written before result because the Parcel constructor reads it first;
        // swapping them would misread the int as part of the nested object.
        dest.writeParcelable(detail, flags);
        dest.writeInt(result);
    }

    /**
     * Flat record of a user's profile values, with text fields stored as strings and the rest,
     * including birthday, stored as ints.
     */
    public static class DetailBean implements Parcelable {
        private String nickname;
        private String id;
        private int relation;
        private String comment;
        private int charm;
        private String image;
        private String room_image;
        private int level;
        private int gender;
        private int fans;
        /**
         * Stored as an int rather than a date type, so the value is kept exactly as set and
         * parceled with writeInt.
         */
        private int birthday;

        /**
         * Reads must follow writeToParcel field by field: nickname, id, relation, comment, charm,
         * image, room_image, level, gender, fans, birthday. A missing or reordered read shifts
         * every later value.
         */
        protected DetailBean(Parcel in) {
            nickname = in.readString();
            id = in.readString();
            relation = in.readInt();
            comment = in.readString();
            charm = in.readInt();
            image = in.readString();
            room_image = in.readString();
            level = in.readInt();
            gender = in.readInt();
            fans = in.readInt();
            birthday = in.readInt();
        }

        public DetailBean() {
        }

        /**
         * Used by UserDetail's constructor, through readParcelable, to rebuild a nested
         * DetailBean.
         */
        public static final Creator<DetailBean> CREATOR = new Creator<DetailBean>() {
            @Override
            public DetailBean createFromParcel(Parcel in) {
                return new DetailBean(in);
            }

            @Override
            public DetailBean[] newArray(int size) {
                return new DetailBean[size];
            }
        };

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getRelation() {
            return relation;
        }

        public void setRelation(int relation) {
            this.relation = relation;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public int getCharm() {
            return charm;
        }

        public void setCharm(int charm) {
            this.charm = charm;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getRoom_image() {
            return room_image;
        }

        public void setRoom_image(String room_image) {
            this.room_image = room_image;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public int getFans() {
            return fans;
        }

        public void setFans(int fans) {
            this.fans = fans;
        }

        public int getBirthday() {
            return birthday;
        }

        public void setBirthday(int birthday) {
            this.birthday = birthday;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Adding a field means adding it here and in the Parcel constructor at the same
            // position.
            dest.writeString(nickname);
            dest.writeString(id);
            dest.writeInt(relation);
            dest.writeString(comment);
            dest.writeInt(charm);
            dest.writeString(image);
            dest.writeString(room_image);
            dest.writeInt(level);
            dest.writeInt(gender);
            dest.writeInt(fans);
            dest.writeInt(birthday);
        }
    }
}
