package com.live.titi.bean.msg;

/**
 * Room push 7: a user left the room; the opcode (7) is kept for the chat line.
 */
public class MsgUserLeave {

    /**
     * Filled from the push rather than set here, so it reads 0 if the field is absent.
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
     * The nickname of the user who left.
     */
    public static class BodyBean {

        private String nickname;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
