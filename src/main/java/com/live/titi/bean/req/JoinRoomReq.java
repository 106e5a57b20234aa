/*
 * Builds the request to join a room by its owner: the join-room opcode from OpcodeUtils, version
 * 0.1, and a body with the owner as a String.
 */
package com.live.titi.bean.req;

import com.live.titi.global.OpcodeUtils;

/**
 * opcode":10003
 * major_ver":0
 * minor_ver":1
 */
public class JoinRoomReq {

    /**
     * body : {"owner":"202"}
     * opcode : 10003
     * major_ver : 0
     * minor_ver : 1
     */

    private final int opcode = OpcodeUtils.REQ_JOIN_ROOM_CODE;//指令，必填
    private final int major_ver = 0;//主版本号，必填
    private final int minor_ver = 1;//次版本号，必填
    /**
     * Set by the constructor and replaceable through setBody.
     */
    private BodyBean body;

    /**
     * Only the body varies; opcode and version fields are fixed for every instance.
     */
    public JoinRoomReq(BodyBean body) {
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
     * Static nested, so the body is built first and passed to JoinRoomReq.
     */
    public static  class BodyBean {
        /**
         * owner : 202
         */

        private String owner;

        /**
         * The owner is kept as a String, as in the quoted sample value, and is not parsed or
         * checked.
         */
        public BodyBean(String owner) {
            this.owner = owner;
        }

        public String getOwner() {
            return owner;
        }

        public void setOwner(String owner) {
            this.owner = owner;
        }
    }
}
