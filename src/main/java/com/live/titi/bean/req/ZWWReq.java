/*
 * Game-command request under OpcodeUtils.REQ_GAME_CMD whose body fixes gameType 3 and cmdCode 2
 * and carries a hookType and targetID set by the caller. The body is built first and then passed
 * to the outer constructor. Getters and setters are hand-written, and setters exist only for the
 * body itself and for its two mutable fields.
 */
package com.live.titi.bean.req;

import com.live.titi.global.OpcodeUtils;

/**
 * 金鲨银鲨下注请求类
 */
public class ZWWReq {

    /**
     * body : {"gameType":3,"cmdCode":2,"hookType":1,"targetID":1}
     * opCode : 4
     */

    private final int opCode = OpcodeUtils.REQ_GAME_CMD;
    private BodyBean body;

    public ZWWReq(BodyBean body) {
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
         * cmdCode : 2
         * hookType : 1
         * targetID : 1
         */


        private final int gameType = 3;
        private final int cmdCode = 2;
        private int hookType;
        private int targetID;

        /**
         * Both values are taken as given with no range check, and either can be replaced later
         * through its setter.
         */
        public BodyBean(int hookType, int targetID) {
            this.hookType = hookType;
            this.targetID = targetID;
        }

        public int getHookType() {
            return hookType;
        }

        public void setHookType(int hookType) {
            this.hookType = hookType;
        }

        public int getTargetID() {
            return targetID;
        }

        public void setTargetID(int targetID) {
            this.targetID = targetID;
        }

        public int getCmdCode() {
            return cmdCode;
        }

        public int getGameType() {
            return gameType;
        }
    }


}
