package com.live.titi.bean.resp;

/**
 * Room reply 20005 to QueryUserBlockrReq: whether the user is muted.
 */
public class QueryBlockResp {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * The mute state of the queried user.
     */
    public static class BodyBean {

        /**
         * A reply without this field reads as false, so the user is taken as not muted.
         */
        private boolean block;

        public boolean isBlock() {
            return block;
        }

        public void setBlock(boolean block) {
            this.block = block;
        }
    }
}
