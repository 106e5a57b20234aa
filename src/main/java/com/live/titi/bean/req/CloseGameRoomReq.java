package com.live.titi.bean.req;

/**
 * 关闭游戏房间
 *
 */
public class CloseGameRoomReq {

    /**
     * This request has no body, only the fixed opCode 3.
     */
    private final int opCode = 3;


    public int getOpCode() {
        return opCode;
    }


}
