package com.live.titi.bean.req;

/**
 * Leave-game request carries only opcode 6 and no body.
 */
public class LeaveGameRoomReq {
    private final int opCode = 6;

    public int getOpCode() {
        return opCode;
    }
}
