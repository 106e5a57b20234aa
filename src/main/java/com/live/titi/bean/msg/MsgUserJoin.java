package com.live.titi.bean.msg;

/**
 * Room push 6: a user entered the room; the opcode (6) is kept for the chat line.
 */
public class MsgUserJoin {

    /**
     * 6 for a join, kept so a chat line can tell a join apart from the other pushes.
     */
    private int opcode;
    private BodyBean body;

    public int getOpcode() {
        return opcode;
    }

    public void setOpcode(int opcode) {
        this.opcode = opcode;
    }

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * The user who entered and whether they guard this anchor.
     */
    public static class BodyBean {

        private BriefBean brief;
        /**
         * Whether the joining user guards this anchor.
         */
        private boolean guardian;

        public BriefBean getBrief() {
            return brief;
        }

        public void setBrief(BriefBean brief) {
            this.brief = brief;
        }

        public boolean isGuardian() {
            return guardian;
        }

        public void setGuardian(boolean guardian) {
            this.guardian = guardian;
        }

        /**
         * Short profile of a user: also the sender, source or follower of the other room pushes.
         */
        public static class BriefBean {

            /**
             * Sender, source and follower of the other room pushes are this same class, so a
             * change here reaches all of them.
             */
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
