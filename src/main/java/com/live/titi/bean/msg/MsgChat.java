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

        private SenderBean sender;
        private String content;
        private boolean guardian;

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

        public boolean isGuardian() {
            return guardian;
        }

        public void setGuardian(boolean guardian) {
            this.guardian = guardian;
        }

        /**
         * Short profile of the sender.
         */
        public static class SenderBean {

            private String id;
            private String nickname;
            private String image;
            private int level;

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

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }
        }
    }
}
