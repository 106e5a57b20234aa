/*
 * Builds a request to block or unblock a user: opcode 11, version 0.1, and a body naming the
 * target user and whether to block. The duration in the body is always 0, because the field is
 * final and no constructor or setter changes it.
 */
package com.live.titi.bean.req;

public class BlockUserReq {




    /**
     * body : {"target":"101","block":true,"duration":0}
     * opcode : 11
     * major_ver : 0
     * minor_ver : 1
     */

    private final int opcode = 11;//必填
    private final int major_ver = 0;//必填
    private final int minor_ver = 1;//必填
    /**
     * target : 101
     * block : true
     * duration : 0
     */

    private BodyBean body;

    /**
     * Only the body is supplied; opcode and version fields are fixed for every instance.
     */
    public BlockUserReq(BodyBean body) {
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
     * Static nested, so it is built on its own and passed into BlockUserReq.
     */
    public static class BodyBean {
        private String target;//用户编号
        private boolean block;//是否封锁
        /**
         * Final with no setter, so every block request carries a duration of 0, whatever the block
         * flag is.
         */
        private final int duration = 0;//持续时间

        /**
         * Takes the target as a String, matching the quoted user number in the sample payload, and
         * the block flag; duration cannot be passed.
         */
        public BodyBean(String target, boolean block) {
            this.target = target;
            this.block = block;
        }

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public boolean isBlock() {
            return block;
        }

        public void setBlock(boolean block) {
            this.block = block;
        }

        public int getDuration() {
            return duration;
        }

    }
}
