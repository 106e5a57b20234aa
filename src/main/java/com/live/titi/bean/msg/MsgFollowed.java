package com.live.titi.bean.msg;

/**
 * JPush message 13: someone followed the current user; only its body is parsed.
 */
public class MsgFollowed {

    /**
     * The follower and the relation between the two users now.
     */
    public static class BodyBean {

        private SourceBean source;
        private int relation;

        public SourceBean getSource() {
            return source;
        }

        public void setSource(SourceBean source) {
            this.source = source;
        }

        public int getRelation() {
            return relation;
        }

        public void setRelation(int relation) {
            this.relation = relation;
        }

        /**
         * Short profile of the follower.
         */
        public static class SourceBean {

            private String id;
            private String nickname;
            private String image;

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

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }
    }
}
