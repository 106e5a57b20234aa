/*
 * Carries a room gift push as plain data. The body names the gift by its id string and count,
 * reuses MsgUserJoin's profile type for the sender, and nests the receiving anchor and the
 * lucky-gift draw. Only LotteryBean is Parcelable, so it alone can go into a Bundle or Intent; it
 * writes and reads multi and then reward in that order.
 */
package com.live.titi.bean.msg;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Room push 15: a gift sent in the room, with sender, receiving anchor and the lucky-gift draw.
 */
public class MsgGift {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * The gift id and count, who sent it to whom, and the lottery result.
     */
    public static class BodyBean {

        /**
         * gift is an id string, not a gift object, and count is how many were sent at once.
         */
        private String gift;
        private int count;
        private MsgUserJoin.BodyBean.BriefBean source;
        private TargetBean target;
        /**
         * Stays null until it is set, like every object field here.
         */
        private LotteryBean lottery;

        public String getGift() {
            return gift;
        }

        public void setGift(String gift) {
            this.gift = gift;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public MsgUserJoin.BodyBean.BriefBean getSource() {
            return source;
        }

        public void setSource(MsgUserJoin.BodyBean.BriefBean source) {
            this.source = source;
        }

        public TargetBean getTarget() {
            return target;
        }

        public void setTarget(TargetBean target) {
            this.target = target;
        }

        public LotteryBean getLottery() {
            return lottery;
        }

        public void setLottery(LotteryBean lottery) {
            this.lottery = lottery;
        }

        /**
         * The anchor who got the gift, with their charm after it.
         */
        public static class TargetBean {

            /**
             * TargetBean keeps its own id and nickname instead of reusing BriefBean, and adds
             * charm.
             */
            private String id;
            private String nickname;
            private int charm;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public int getCharm() {
                return charm;
            }

            public void setCharm(int charm) {
                this.charm = charm;
            }
        }

        /**
         * Lucky-gift draw: the multiple won and the reward paid; also parcelled inside GiftResp.
         */
        public static class LotteryBean implements Parcelable {

            private int multi;
            private int reward;

            /**
             * This empty constructor lets a LotteryBean be built and filled by setters; the Parcel
             * constructor serves CREATOR.
             */
            public LotteryBean() {
            }

            /**
             * Reads multi and then reward, the same order writeToParcel writes them; changing the
             * order on one side alone swaps the two values.
             */
            protected LotteryBean(Parcel in) {
                multi = in.readInt();
                reward = in.readInt();
            }

            /**
             * Android finds this CREATOR by name when unparcelling a LotteryBean, including when
             * one is read back out of a GiftResp parcel.
             */
            public static final Creator<LotteryBean> CREATOR = new Creator<LotteryBean>() {
                @Override
                public LotteryBean createFromParcel(Parcel in) {
                    return new LotteryBean(in);
                }

                @Override
                public LotteryBean[] newArray(int size) {
                    return new LotteryBean[size];
                }
            };

            public int getMulti() {
                return multi;
            }

            public void setMulti(int multi) {
                this.multi = multi;
            }

            public int getReward() {
                return reward;
            }

            public void setReward(int reward) {
                this.reward = reward;
            }

            /**
             * flags is not used, so both ints are written the same way every time.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(multi);
                dest.writeInt(reward);
            }

            @Override
            public int describeContents() {
                // Returns 0 because no file descriptors are written.
                return 0;
            }
        }
    }
}
