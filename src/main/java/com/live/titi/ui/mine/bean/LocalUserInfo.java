/*
 * Wraps a user profile reply: a DetailBean holding fifteen profile fields, plus an int result.
 * Both levels are Parcelable. Unlike the other replies in this package, the nested detail is
 * written before result, and the reading side follows that order.
 */
package com.live.titi.ui.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalUserInfo implements Parcelable {

    private DetailBean detail;
    private int result;

    public LocalUserInfo() {
    }

    /**
     * detail is read before result because writeToParcel writes it first; swapping either side
     * would misread both fields.
     */
    protected LocalUserInfo(Parcel in) {
        detail = in.readParcelable(DetailBean.class.getClassLoader());
        result = in.readInt();
    }

    /**
     * Android calls this CREATOR to rebuild LocalUserInfo, while the nested DetailBean is rebuilt
     * through its own CREATOR.
     */
    public static final Creator<LocalUserInfo> CREATOR = new Creator<LocalUserInfo>() {
        @Override
        public LocalUserInfo createFromParcel(Parcel in) {
            return new LocalUserInfo(in);
        }

        @Override
        public LocalUserInfo[] newArray(int size) {
            return new LocalUserInfo[size];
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
    public void writeToParcel(Parcel parcel, int i) {
        // detail goes through writeParcelable, which records its class for the class-loader read
        // in the constructor.
        parcel.writeParcelable(detail, i);
        parcel.writeInt(result);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Profile fields for the local user; exp is the only long, money and the image paths are
     * Strings, and the remaining counts and flags are ints.
     */
    public static class DetailBean implements Parcelable {

        private String nickname;
        private int level;
        private String id;
        private String phone;
        private int charm;
        private int following;

        /**
         * money is held as a String, not as a number.
         */
        private String money;

        private String comment;
        /**
         * exp is a long and travels as one through writeLong and readLong.
         */
        private long exp;

        private String image;
        private String room_image;
        private int realname;
        private int gender;

        private int fans;

        private int birthday;

        public DetailBean() {
        }

        /**
         * Reads the fifteen fields in the same order that writeToParcel writes them, with readLong
         * for exp and readInt or readString for the rest.
         */
        protected DetailBean(Parcel in) {
            nickname = in.readString();
            level = in.readInt();
            id = in.readString();
            phone = in.readString();
            charm = in.readInt();
            following = in.readInt();
            money = in.readString();
            comment = in.readString();
            // exp must be read with readLong to match writeLong; readInt here would shift every
            // field after it.
            exp = in.readLong();
            image = in.readString();
            room_image = in.readString();
            realname = in.readInt();
            gender = in.readInt();
            fans = in.readInt();
            birthday = in.readInt();
        }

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

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getCharm() {
            return charm;
        }

        public void setCharm(int charm) {
            this.charm = charm;
        }

        /**
         * following is a single int here, whereas FollowModel holds a list of followed users.
         */
        public int getFollowing() {
            return following;
        }

        public void setFollowing(int following) {
            this.following = following;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        /**
         * Returns the full long value, which may come from a Parcel.
         */
        public long getExp() {
            return exp;
        }

        /**
         * Takes an int that widens to long, so through this setter exp cannot exceed the int
         * range.
         */
        public void setExp(int exp) {
            this.exp = exp;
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

        public int getRealname() {
            return realname;
        }

        public void setRealname(int realname) {
            this.realname = realname;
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

        /**
         * Writes the fifteen fields in the order the Parcel constructor reads them; adding a field
         * means adding it at the same place on both sides.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(nickname);
            parcel.writeInt(level);
            parcel.writeString(id);
            parcel.writeString(phone);
            parcel.writeInt(charm);
            parcel.writeInt(following);
            parcel.writeString(money);
            parcel.writeString(comment);
            // exp is the only field written as a long.
            parcel.writeLong(exp);
            parcel.writeString(image);
            parcel.writeString(room_image);
            parcel.writeInt(realname);
            parcel.writeInt(gender);
            parcel.writeInt(fans);
            parcel.writeInt(birthday);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
