package com.live.titi.bean.resp;

/**
 * Game reply 1003 for game 4, cmdCode 1 (RedPacketReq): the red packet grab.
 */
public class RedPacketResp {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * returnCode 0 got it, 1 none left, 2 already taken; the balance after it and the amount got.
     */
    public static class BodyBean {

        /**
         * A reply without this field reads as 0, the same as a successful grab.
         */
        private int returnCode;
        /**
         * A long like LabaResp's balance, while packetMoney, the amount got, is an int.
         */
        private long money;
        private int packetMoney;

        public int getReturnCode() {
            return returnCode;
        }

        public void setReturnCode(int returnCode) {
            this.returnCode = returnCode;
        }

        public long getMoney() {
            return money;
        }

        public void setMoney(long money) {
            this.money = money;
        }

        public int getPacketMoney() {
            return packetMoney;
        }

        public void setPacketMoney(int packetMoney) {
            this.packetMoney = packetMoney;
        }
    }
}
