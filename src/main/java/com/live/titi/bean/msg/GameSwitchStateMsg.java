/*
 * Carries a game's state change as plain data. One body type serves every game, so gameType tells
 * which extra fields apply: winIndex, rotStep and startIndex for the wheel, reward and winPlayer
 * for the miners. Fields that are not set stay 0 or null.
 */
package com.live.titi.bean.msg;

/**
 * Game push 1004, syncType 3: the round moved to a new state (1 wait, 2 bet/dig, 3 settle).
 */
public class GameSwitchStateMsg {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * The new state; the wheel (7) adds its spin, the miners (11, 12) the big reward and winner.
     */
    public static class BodyBean {

        private int gameType;
        private int state;
        private int winIndex;
        /**
         * rotStep and startIndex together describe the wheel spin from its start cell, and both
         * default to 0 when absent.
         */
        private int rotStep;
        private int startIndex;
        /**
         * The reward and the winner reuse MineItemBean and WinPlayerInfoBean, the same types
         * DigMineBigWinMsg uses for a big dig.
         */
        private MineItemBean reward;
        private WinPlayerInfoBean winPlayer;

        public int getGameType() {
            return gameType;
        }

        public void setGameType(int gameType) {
            this.gameType = gameType;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getWinIndex() {
            return winIndex;
        }

        public void setWinIndex(int winIndex) {
            this.winIndex = winIndex;
        }

        public int getRotStep() {
            return rotStep;
        }

        public void setRotStep(int rotStep) {
            this.rotStep = rotStep;
        }

        public int getStartIndex() {
            return startIndex;
        }

        public void setStartIndex(int startIndex) {
            this.startIndex = startIndex;
        }

        public MineItemBean getReward() {
            return reward;
        }

        public void setReward(MineItemBean reward) {
            this.reward = reward;
        }

        public WinPlayerInfoBean getWinPlayer() {
            return winPlayer;
        }

        public void setWinPlayer(WinPlayerInfoBean winPlayer) {
            this.winPlayer = winPlayer;
        }
    }
}
