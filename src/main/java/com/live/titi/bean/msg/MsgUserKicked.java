package com.live.titi.bean.msg;

/**
 * Room push 10: the anchor kicked a user out of the room.
 */
public class MsgUserKicked {

    /**
     * Stays null if the push has no body, so check it before reading the id or nickname.
     */
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * The kicked user's id and nickname.
     */
    public static class BodyBean {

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
