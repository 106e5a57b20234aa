/*
 * Builds a body-less request with the close-room opcode from OpcodeUtils, major version 0 and
 * minor version 1.
 */
package com.live.titi.bean.req;

import com.live.titi.global.OpcodeUtils;

/**
 * opcode":2
 * major_ver":0
 * minor_ver":1
 */
public class CloseRoomReq {


    /**
     * Read from OpcodeUtils, not written as a number, so the value sent follows that constant.
     */
    private final int opcode = OpcodeUtils.REQ_CLOSE_ROOM;
    private final int major_ver = 0;
    private final int minor_ver = 1;

    public int getMajor_ver() {
        return major_ver;
    }

    public int getMinor_ver() {
        return minor_ver;
    }

    public int getOpcode() {
        return opcode;
    }


}
