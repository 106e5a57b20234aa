/*
 * Builds a request that sends a text content string under opcode 10009, with major version 0 and
 * minor version 1. Only the body can change after construction.
 */
package com.live.titi.bean.req;

public class BarrageReq {

    /**
     * body : {"content":"Hi, everyone."}
     * opcode : 10009
     * major_ver : 0
     * minor_ver : 1
     */

    private final int opcode = 10009;//指令，必填
    private final int major_ver = 0;//主版本号，必填
    private final int minor_ver = 1;//次版本号，必填
    /**
     * Set through the constructor and replaceable by setBody; nothing here checks it for null.
     */
    private BodyBean body;

    public BarrageReq(BodyBean body) {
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
     * Static nested, so a body can be built first and then handed to the BarrageReq constructor.
     */
    public static class BodyBean {
        /**
         * content : Hi, everyone.
         */

        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Stores content as given, with no trimming, length limit or null check.
         */
        public BodyBean(String content) {
            this.content = content;
           }
    }
}
