/*
 * Holds the charm ranking reply: a result code and the ranked users, each with id, nickname,
 * avatar and charm. Both classes have a public no-argument constructor and a setter for every
 * field, so they are filled field by field after construction.
 */
package com.live.titi.ui.live.bean;

import java.util.List;

/**
 * Charm ranking reply: result code and ranked users.
 */
public class CharmRankModel {
    private int result;
    /**
     * Stays null until set, so readers must handle a null list as well as an empty one.
     */
    private List<RankBean> rank;

    public CharmRankModel() {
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
     * One ranked user and their charm.
     */
    public static class RankBean {
        private String id;
        private String nickname;
        private String image;
        /**
         * An int that reads 0 when the reply never set it.
         */
        private int charm;

        public RankBean() {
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

        public int getCharm() {
            return charm;
        }

        public void setCharm(int charm) {
            this.charm = charm;
        }
    }
}
