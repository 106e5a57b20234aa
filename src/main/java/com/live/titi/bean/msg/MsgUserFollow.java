package com.live.titi.bean.msg;

/**
 * Room push 14: a user in the room followed the anchor.
 */
public class MsgUserFollow {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * Who followed.
     */
    public static class BodyBean {

        /**
         * The user who followed the room's anchor.
         */
        private MsgUserJoin.BodyBean.BriefBean source;

        public MsgUserJoin.BodyBean.BriefBean getSource() {
            return source;
        }

        public void setSource(MsgUserJoin.BodyBean.BriefBean source) {
            this.source = source;
        }
    }
}
