package com.live.titi.bean.msg;

/**
 * Room push 12: the anchor muted (block true) or unmuted a user.
 */
public class UserBlockedMsg {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * The user's nickname and the new mute state.
     */
    public static class BodyBean {

        /**
         * Only the nickname is sent, not the user's id.
         */
        private String nickname;
        /**
         * A push without this field reads as false, that is, unmuted.
         */
        private boolean block;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public boolean isBlock() {
            return block;
        }

        public void setBlock(boolean block) {
            this.block = block;
        }
    }
}
