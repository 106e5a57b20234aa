/*
 * Builds a chat request: opcode 8 with major version 0 and minor version 1, and a body holding the
 * message text. ChangeGameReq also uses 8, but it names the field opCode and carries no version
 * fields.
 */
package com.live.titi.bean.req;

/**
 * 聊天请求
 */
public class ChatReq {


    /**
     * body : {"content":"Hi, everyone."}
     * opcode : 8
     * major_ver : 0
     * minor_ver : 1
     */

    private final int opcode = 8; //指令，必填
    private final int major_ver = 0; //主版本号，必填
    private final int minor_ver = 1; //次版本号，必填
    /**
     * Holds the chat text; replaceable with setBody after construction.
     */
    private BodyBean body;

    /**
     * Only the body varies per message; opcode and versions are the same for every chat request.
     */
    public ChatReq(BodyBean body) {
        this.body = body;
    }

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public int getMajor_ver() {
        return major_ver;
    }

    public int getMinor_ver() {
        return minor_ver;
    }

    public int getOpcode() {
        return opcode;
    }

    /**
     * Static nested, so the body is created first and then passed to ChatReq.
     */
    public static class BodyBean {
        /**
         * content : Hi, everyone.
         */

        private String content;

        /**
         * Stores content unchanged; no null or empty check is made.
         */
        public BodyBean(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
