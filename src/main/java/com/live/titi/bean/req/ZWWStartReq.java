/*
 * Game-command request under OpcodeUtils.REQ_GAME_CMD whose body fixes gameType 3 and cmdCode 1
 * and adds a hookType set by the caller. It shares gameType 3 with ZWWReq but uses cmdCode 1
 * instead of 2.
 */
package com.live.titi.bean.req;

import com.live.titi.global.OpcodeUtils;

/**
 * 鑫源通宝开始游戏请求类
 */
public class ZWWStartReq {

    /**
     * body : {"gameType":3,"cmdCode":1}
     * opCode : 4
     */

    private final int opCode = OpcodeUtils.REQ_GAME_CMD;
    private BodyBean body;

    public ZWWStartReq(BodyBean body) {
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

    public static class BodyBean {
        /**
         * gameType : 3
         * cmdCode : 1
         */

        private final int gameType = 3;
        private final int cmdCode = 1;

        /**
         * The hookType field is declared after this constructor; Java allows that because instance
         * fields exist before any constructor body runs.
         */
        public BodyBean(int hookType) {
            this.hookType = hookType;
        }

        private int hookType;

        public int getHookType() {
            return hookType;
        }

        public void setHookType(int hookType) {
            this.hookType = hookType;
        }

        public int getCmdCode() {
            return cmdCode;
        }

        public int getGameType() {
            return gameType;
        }
    }
}
