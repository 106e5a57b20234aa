/*
 * Builds a guard request: opcode 10008, version 0.1, and a body holding one guard string.
 */
package com.live.titi.bean.req;

public class GuardReq {

    /**
     * body : {"guard":"Loyalty_1_Month"}
     * opcode : 10008
     * major_ver : 0
     * minor_ver : 1
     */

    private final int opcode = 10008;//指令，必填
    private final int major_ver = 0;//主版本号，必填
    private final int minor_ver = 1;//次版本号，必填
    /**
     * Set through the constructor and replaceable by setBody; nothing checks it for null.
     */
    private BodyBean body;

    /**
     * The body is the only input.
     */
    public GuardReq(BodyBean body) {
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
     * Static nested, so it is built on its own.
     */
    public static class BodyBean {
        /**
         * guard : Loyalty_1_Month
         */

        private String guard;

        /**
         * Stores the guard string as given, with no check against a known set.
         */
        public BodyBean(String guard) {
            this.guard = guard;
        }

        public String getGuard() {
            return guard;
        }

        public void setGuard(String guard) {
            this.guard = guard;
        }
    }
}
