package com.live.titi.bean.msg;

/**
 * Game push 1011: a big win in this room's game, announced as a chat line.
 */
public class RoomBigWinMsg {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * The winner's id, the game type and the line to show.
     */
    public static class BodyBean {

        private String playerID;
        /**
         * Same game numbering as the other game pushes, for example 4 for Laba and 6 for JZTX.
         */
        private int gameType;
        /**
         * Shown in the chat as it arrives; nothing here builds or formats it.
         */
        private String str;

        public String getPlayerID() {
            return playerID;
        }

        public void setPlayerID(String playerID) {
            this.playerID = playerID;
        }

        public int getGameType() {
            return gameType;
        }

        public void setGameType(int gameType) {
            this.gameType = gameType;
        }

        public String getStr() {
            return str;
        }

        public void setStr(String str) {
            this.str = str;
        }
    }
}
