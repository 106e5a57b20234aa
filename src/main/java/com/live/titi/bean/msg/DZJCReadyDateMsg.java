package com.live.titi.bean.msg;

/**
 * Game push 1004, syncType 6, game 5 (DZJC): the public cards dealt at the start of betting.
 */
public class DZJCReadyDateMsg {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * The public cards as comma-separated card codes.
     */
    public static class BodyBean {

        /**
         * The same comma-separated format as the result's publicCards, so both split the same way.
         */
        private String publicCards;

        public String getPublicCards() {
            return publicCards;
        }

        public void setPublicCards(String publicCards) {
            this.publicCards = publicCards;
        }
    }
}
