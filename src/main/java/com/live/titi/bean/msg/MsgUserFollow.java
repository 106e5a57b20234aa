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

        private SourceBean source;

        public SourceBean getSource() {
            return source;
        }

        public void setSource(SourceBean source) {
            this.source = source;
        }

        /**
         * The follower's id and nickname.
         */
        public static class SourceBean {

            private String id;
            private String nickname;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }
    }
}
