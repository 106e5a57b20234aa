/*
 * Holds the gift purchase ranking reply: a result code and ranked users, each a nested BriefBean
 * (id, nickname, avatar) plus the purchase amount as text. RankBean is Comparable, so
 * Collections.sort or List.sort on the rank list orders it from the largest amount down. Every
 * field has a setter and a public no-argument constructor.
 */
package com.live.titi.ui.live.bean;

import java.util.List;

/**
 * Gift purchase ranking reply: result code and ranked users.
 */
public class PurchaseRankModel {
    private int result;
    /**
     * Null until set; check before sorting or iterating.
     */
    private List<RankBean> rank;

    public PurchaseRankModel() {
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

    /**
     * One ranked user and their purchase amount; sorts by amount, highest first.
     */
    public static class RankBean implements Comparable<RankBean> {
        private BriefBean brief;
        /**
         * Kept as a String, so the numeric value exists only when compareTo parses it.
         */
        private String gift_purchase;

        public RankBean() {
        }

        public BriefBean getBrief() {
            return brief;
        }

        public void setBrief(BriefBean brief) {
            this.brief = brief;
        }

        public String getGift_purchase() {
            return gift_purchase;
        }

        public void setGift_purchase(String gift_purchase) {
            this.gift_purchase = gift_purchase;
        }

        //降序排列
        @Override
        public int compareTo(RankBean o) {
            // The arguments are swapped to give descending order: this "150.5" against o "20"
            // computes Double.compare(20, 150.5) = -1, so this entry sorts first. A non-numeric
            // amount makes parseDouble throw NumberFormatException, and a null one throws
            // NullPointerException, ending the sort.
            return Double.compare(Double.parseDouble(o.gift_purchase), Double.parseDouble(gift_purchase));
        }

        /**
         * A ranked user's id, name and avatar.
         */
        public static class BriefBean {
            private String id;
            private String nickname;
            private String image;

            public BriefBean() {
            }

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

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }
    }
}
