package com.live.titi.bean.msg;

/**
 * Game push 1014: someone dug a big reward in a miner game (11 crystal, 12 gold).
 */
public class DigMineBigWinMsg {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * The game type, the winner and the reward dug.
     */
    public static class BodyBean {

        /**
         * 11 for the crystal miner, 12 for the gold miner; it tells which game the reward belongs
         * to.
         */
        private int gameType;
        private WinPlayerInfoBean playerInfo;
        /**
         * A MineItemBean, so type 1 is diamonds priced by price, and any other type is the asset
         * times count.
         */
        private MineItemBean rewardItem;

        public int getGameType() {
            return gameType;
        }

        public void setGameType(int gameType) {
            this.gameType = gameType;
        }

        public WinPlayerInfoBean getPlayerInfo() {
            return playerInfo;
        }

        public void setPlayerInfo(WinPlayerInfoBean playerInfo) {
            this.playerInfo = playerInfo;
        }

        public MineItemBean getRewardItem() {
            return rewardItem;
        }

        public void setRewardItem(MineItemBean rewardItem) {
            this.rewardItem = rewardItem;
        }
    }
}
