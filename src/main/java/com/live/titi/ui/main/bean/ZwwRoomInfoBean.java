/*
 * Carries a room reward payload as Parcelable objects so it can be passed in a Bundle or Intent.
 * The room holds one RewardBean, and each RewardBean holds three lists of TypeBean, where each
 * TypeBean pairs an asset string with an integer score. Each level writes its fields in
 * writeToParcel and reads them back in its protected Parcel constructor in the same order. Each
 * CREATOR passes the Parcel to that constructor, so the whole tree is rebuilt by nesting. Adding a
 * field means changing both the writer and the reader at the same position.
 */
package com.live.titi.ui.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * <B>功能：</B>zww房间信息返回model<BR>
 */
public class ZwwRoomInfoBean implements Parcelable {

    private RewardBean reward;

    protected ZwwRoomInfoBean(Parcel in) {
        // RewardBean's class loader is used so the nested CREATOR can be found; a null reward
        // written by writeParcelable comes back as null.
        reward = in.readParcelable(RewardBean.class.getClassLoader());
    }

    public ZwwRoomInfoBean() {
    }

    public RewardBean getReward() {
        return reward;
    }

    public void setReward(RewardBean reward) {
        this.reward = reward;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.reward, flags);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public static final Creator<ZwwRoomInfoBean> CREATOR = new Creator<ZwwRoomInfoBean>() {
        @Override
        public ZwwRoomInfoBean createFromParcel(Parcel in) {
            return new ZwwRoomInfoBean(in);
        }

        @Override
        public ZwwRoomInfoBean[] newArray(int size) {
            return new ZwwRoomInfoBean[size];
        }
    };

    /**
     * The three reward lists are kept apart only by their position; nothing here gives type1,
     * type2 and type3 any meaning beyond their slot.
     */
    public static class RewardBean implements Parcelable{
        private List<TypeBean> type1;
        private List<TypeBean> type2;
        private List<TypeBean> type3;

        public RewardBean() {
        }

        protected RewardBean(Parcel in) {
            // The three lists must be read in the same order that writeToParcel writes them. A
            // null list written by writeTypedList is read back as null, not as an empty list.
            type1 = in.createTypedArrayList(TypeBean.CREATOR);
            type2 = in.createTypedArrayList(TypeBean.CREATOR);
            type3 = in.createTypedArrayList(TypeBean.CREATOR);
        }

        public List<TypeBean> getType1() {
            return type1;
        }

        public void setType1(List<TypeBean> type1) {
            this.type1 = type1;
        }

        public List<TypeBean> getType2() {
            return type2;
        }

        public void setType2(List<TypeBean> type2) {
            this.type2 = type2;
        }

        public List<TypeBean> getType3() {
            return type3;
        }

        public void setType3(List<TypeBean> type3) {
            this.type3 = type3;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(type1);
            dest.writeTypedList(type2);
            dest.writeTypedList(type3);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<RewardBean> CREATOR = new Creator<RewardBean>() {
            @Override
            public RewardBean createFromParcel(Parcel in) {
                return new RewardBean(in);
            }

            @Override
            public RewardBean[] newArray(int size) {
                return new RewardBean[size];
            }
        };

        public static class TypeBean implements Parcelable {

            private String asset;
            private int score;

            public TypeBean() {
            }

            protected TypeBean(Parcel in) {
                // asset is read before score, mirroring writeToParcel; swapping the order on
                // either side would shift every later value in the parcel.
                asset = in.readString();
                score = in.readInt();
            }

            public String getAsset() {
                return asset;
            }

            public void setAsset(String asset) {
                this.asset = asset;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.asset);
                dest.writeInt(this.score);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<TypeBean> CREATOR = new Creator<TypeBean>() {
                @Override
                public TypeBean createFromParcel(Parcel in) {
                    return new TypeBean(in);
                }

                @Override
                public TypeBean[] newArray(int size) {
                    return new TypeBean[size];
                }
            };
        }
    }
}
