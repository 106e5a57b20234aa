/*
 * Holds an anchor's guard ranking reply: a result code and a list of guards. Each entry nests the
 * guard's nickname and avatar inside a SourceBean and keeps the guard's contribution beside it.
 * Every field has a setter and a public no-argument constructor.
 */
package com.live.titi.ui.live.bean;

import java.util.List;

/**
 * Guard ranking reply for an anchor: result code and guards.
 */
public class GuardRankModel {
    private int result;
    /**
     * Null until set, so an unset reply and an empty ranking need separate handling.
     */
    private List<RankBean> rank;

    public GuardRankModel() {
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
     * One guard and the charm they contributed.
     */
    public static class RankBean {
        /**
         * The name and avatar sit one level down here, so a null source leaves an entry with no
         * name or image to read.
         */
        private SourceBean source;
        /**
         * An int that defaults to 0 when the reply does not carry it.
         */
        private int contrib;

        public RankBean() {
        }

        public SourceBean getSource() {
            return source;
        }

        public void setSource(SourceBean source) {
            this.source = source;
        }

        public int getContrib() {
            return contrib;
        }

        public void setContrib(int contrib) {
            this.contrib = contrib;
        }

        /**
         * The guard's name and avatar.
         */
        public static class SourceBean {
            private String nickname;
            private String image;

            public SourceBean() {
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
