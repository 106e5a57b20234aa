package com.live.titi.bean.msg;

/**
 * Game push for game 4 (Laba): the jackpot pool now.
 */
public class LabaJcMsg {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * The jackpot pool amount.
     */
    public static class BodyBean {

        /**
         * The whole pool as it stands, not a change to add to an earlier value.
         */
        private int money;

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }
    }
}
