package com.live.titi.bean.resp;

/**
 * Room reply 20010 to OnlineRewardReq: the online reward was claimed.
 */
public class OnlineRewardResp {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * result 0 is success; money is the balance after the reward, as text.
     */
    public static class BodyBean {

        private int result;
        /**
         * Text rather than a number, unlike the balances in LabaResp and RedPacketResp, so it must
         * be parsed before any arithmetic.
         */
        private String money;

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
