/*
 * Builds a body-less request whose only field is the record opCode taken from OpcodeUtils.
 */
package com.live.titi.bean.req;

import com.live.titi.global.OpcodeUtils;

/**
    * 游戏历史记录
    *
    */
public class GameRecordReq {

    private final int opCode = OpcodeUtils.REQ_Record;


    public int getOpCode() {
        return opCode;
    }


}
