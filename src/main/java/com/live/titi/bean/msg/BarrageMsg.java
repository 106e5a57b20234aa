package com.live.titi.bean.msg;

/**
 * Room push 19: a barrage (danmaku) line sent in the room.
 */
public class BarrageMsg {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * The sender and the text.
     */
    public static class BodyBean {

        private SenderBean sender;
        private String content;

        public SenderBean getSender() {
            return sender;
        }

        public void setSender(SenderBean sender) {
            this.sender = sender;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * The sender's avatar and nickname.
         */
        public static class SenderBean {

            private String image;
            private String nickname;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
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
