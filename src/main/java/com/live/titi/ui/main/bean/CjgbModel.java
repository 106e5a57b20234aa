/*
 * Holds a lottery broadcast reply: an int result and a list of LogBean wins. Each win has an int
 * reward and a source that holds only the winner's nickname. The classes have plain fields with
 * getters and setters and no logic.
 */
package com.live.titi.ui.main.bean;

import java.util.List;

/**
 * Lottery broadcast reply: result code and recent wins.
 */
public class CjgbModel {
    private int result;
    /**
     * Null until set; getLog returns this list itself, not a copy.
     */
    private List<LogBean> log;

    public CjgbModel() {
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<LogBean> getLog() {
        return log;
    }

    public void setLog(List<LogBean> log) {
        this.log = log;
    }

    /**
     * One win: the winner and the stars won.
     */
    public static class LogBean {
        private SourceBean source;
        /**
         * A primitive int, so it reads 0 when the reply leaves it out.
         */
        private int reward;

        public LogBean() {
        }

        public SourceBean getSource() {
            return source;
        }

        public void setSource(SourceBean source) {
            this.source = source;
        }

        public int getReward() {
            return reward;
        }

        public void setReward(int reward) {
            this.reward = reward;
        }

        /**
         * The winner's name.
         */
        public static class SourceBean {
            private String nickname;

            public SourceBean() {
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }
    }
}
