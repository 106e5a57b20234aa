package com.live.titi.bean.msg;

/**
 * Game push for game 4 (Laba): a red packet can be grabbed after a countdown.
 */
public class RedPacketMsg {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * The countdown in milliseconds ("deley" as the server spells it).
     */
    public static class BodyBean {

        /**
         * The spelling must match the server's key; a renamed field would never be filled and
         * would stay 0.
         */
        private int deley;

        public int getDeley() {
            return deley;
        }

        public void setDeley(int deley) {
            this.deley = deley;
        }
    }
}
