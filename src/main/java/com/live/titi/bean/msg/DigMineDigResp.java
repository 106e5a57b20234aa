package com.live.titi.bean.msg;

/**
 * Game reply 1003 to a dig in a miner game (11, 12): the result and the new balance.
 */
public class DigMineDigResp {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * returnCode 0 is success; money is the balance after the dig, as text.
     */
    public static class BodyBean {

        /**
         * Only 0 means the dig succeeded.
         */
        private int returnCode;
        private int gameType;
        private int cmdCode;
        /**
         * Text, not a number, so it must be parsed before any sum or comparison.
         */
        private String money;

        public int getReturnCode() {
            return returnCode;
        }

        public void setReturnCode(int returnCode) {
            this.returnCode = returnCode;
        }

        public int getGameType() {
            return gameType;
        }

        public void setGameType(int gameType) {
            this.gameType = gameType;
        }

        public int getCmdCode() {
            return cmdCode;
        }

        public void setCmdCode(int cmdCode) {
            this.cmdCode = cmdCode;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
