/*
 * Game-command request under OpcodeUtils.REQ_GAME_CMD whose body takes no input from the caller:
 * gameType is fixed at 4 and cmdCode at 1, and both are read through hand-written getters.
 */
package com.live.titi.bean.req;

import com.live.titi.global.OpcodeUtils;

/**
 * 红包雨请求bean
 */
public class RedPacketReq {

    /**
     * body : {"gameType":4,"cmdCode":1}
     * opCode : 4
     */

    private final int opCode = OpcodeUtils.REQ_GAME_CMD;
    private BodyBean body;

    public RedPacketReq(BodyBean body) {
        this.body = body;
    }

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public int getOpCode() {
        return opCode;
    }

    /**
     * This class declares no constructor, so the default one is used and every BodyBean instance
     * holds the same two values.
     */
    public static class BodyBean {
        /**
         * gameType : 4
         * cmdCode : 1
         */

        private final int gameType = 4;
        private final int cmdCode = 1;

        public int getCmdCode() {
            return cmdCode;
        }

        public int getGameType() {
            return gameType;
        }
    }


}
