/*
 * Carries a guard push as plain data. The source reuses MsgUserJoin's profile type, and the target
 * is a small nested type holding just the anchor's id and charm.
 */
package com.live.titi.bean.msg;

/**
 * Room push 16: a viewer became the anchor's guard.
 */
public class MsgGuard {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * Who became guard (source) of which anchor (target).
     */
    public static class BodyBean {

        private MsgUserJoin.BodyBean.BriefBean source;
        private TargetBean target;

        public MsgUserJoin.BodyBean.BriefBean getSource() {
            return source;
        }

        public void setSource(MsgUserJoin.BodyBean.BriefBean source) {
            this.source = source;
        }

        public TargetBean getTarget() {
            return target;
        }

        public void setTarget(TargetBean target) {
            this.target = target;
        }

        /**
         * The guarded anchor, with their charm after it.
         */
        public static class TargetBean {

            /**
             * This TargetBean is a separate type from MsgGift's and has no nickname, so one cannot
             * stand in for the other.
             */
            private String id;
            /**
             * charm is an int and reads 0 if it is never set.
             */
            private int charm;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getCharm() {
                return charm;
            }

            public void setCharm(int charm) {
                this.charm = charm;
            }
        }
    }
}
