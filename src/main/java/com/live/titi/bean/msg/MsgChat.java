package com.live.titi.bean.msg;

/**
 * Room push 8: a chat line; its body is also the JPush private message (opcode 18).
 */
public class MsgChat {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * The sender, the text and whether the sender guards this anchor.
     */
    public static class BodyBean {

        /**
         * Shares MsgUserJoin's BriefBean with the other room pushes.
         */
        private MsgUserJoin.BodyBean.BriefBean sender;
        private String content;
        /**
         * Whether the sender guards this anchor; a private message uses the same body.
         */
        private boolean guardian;

        public MsgUserJoin.BodyBean.BriefBean getSender() {
            return sender;
        }

        public void setSender(MsgUserJoin.BodyBean.BriefBean sender) {
            this.sender = sender;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean isGuardian() {
            return guardian;
        }

        public void setGuardian(boolean guardian) {
            this.guardian = guardian;
        }
    }
}
