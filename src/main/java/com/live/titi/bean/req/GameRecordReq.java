package com.live.titi.bean.req;

/**
    * 游戏历史记录
    *
    */
public class GameRecordReq {

    /**
     * This request has no body, only the fixed opCode 7.
     */
    private final int opCode = 7;


    public int getOpCode() {
        return opCode;
    }


}
