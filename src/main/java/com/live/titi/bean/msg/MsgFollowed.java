package com.live.titi.bean.msg;

/**
 * JPush message 13: someone followed the current user; only its body is parsed.
 */
public class MsgFollowed {

    /**
     * The follower and the relation between the two users now.
     */
    public static class BodyBean {

        /**
         * The follower, as the same short profile the room pushes use.
         */
        private MsgUserJoin.BodyBean.BriefBean source;
        /**
         * The relation as it stands after this follow.
         */
        private int relation;

        public MsgUserJoin.BodyBean.BriefBean getSource() {
            return source;
        }

        public void setSource(MsgUserJoin.BodyBean.BriefBean source) {
            this.source = source;
        }

        public int getRelation() {
            return relation;
        }

        public void setRelation(int relation) {
            this.relation = relation;
        }
    }
}
