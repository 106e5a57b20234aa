/*
 * Holds the spending ranking reply: a result code and ranked users. Each entry pairs a nested
 * BriefBean (id, nickname, avatar) with a money amount. Every field has a setter and a public
 * no-argument constructor, so instances start at Java defaults and are filled afterwards.
 */
package com.live.titi.ui.live.bean;

import java.util.List;

/**
 * Spending ranking reply: result code and ranked users.
 */
public class MoneyRankModel {
    private int result;
    /**
     * Null until set, so readers must check for null before iterating.
     */
    private List<RankBean> rank;

    public MoneyRankModel() {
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
     * One ranked user and their money.
     */
    public static class RankBean {
        /**
         * The user's identity is nested here, and a null brief leaves the entry without id, name
         * or avatar.
         */
        private BriefBean brief;
        /**
         * A long, unlike the int charm in CharmRankModel, so very large totals are held without
         * int overflow; it defaults to 0.
         */
        private long money;

        public RankBean() {
        }

        public BriefBean getBrief() {
            return brief;
        }

        public void setBrief(BriefBean brief) {
            this.brief = brief;
        }

        public long getMoney() {
            return money;
        }

        public void setMoney(long money) {
            this.money = money;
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
