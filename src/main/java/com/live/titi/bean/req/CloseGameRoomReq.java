/*
 * Builds a body-less request whose only field is the close-game-room opCode taken from
 * OpcodeUtils.
 */
package com.live.titi.bean.req;

import com.live.titi.global.OpcodeUtils;

/**
 * 关闭游戏房间
 *
 */
public class CloseGameRoomReq {

    private final int opCode = OpcodeUtils.REQ_GAME_CLOSEROOM;


    public int getOpCode() {
        return opCode;
    }


}
