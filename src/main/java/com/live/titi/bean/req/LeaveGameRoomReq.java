/*
 * Request carrying only the OpcodeUtils.REQ_LeaveRoom opcode, with no body or version fields.
 */
package com.live.titi.bean.req;

import com.live.titi.global.OpcodeUtils;

public class LeaveGameRoomReq {
    private final int opCode = OpcodeUtils.REQ_LeaveRoom;

    public int getOpCode() {
        return opCode;
    }
}
