/*
 * Builds the poker stand-up request under the shared game-command opCode. Its body is fixed at
 * gameType 100 and cmdCode 11, so every instance has the same content.
 */
package com.live.titi.bean.req;

import com.live.titi.global.OpcodeUtils;

/**
 * Needs a body at construction; the opCode is fixed.
 */
public class DzpkStandupReq {

    /**
     * body : {"gameType":100,"cmdCode":11}
     * opCode : 4
     */

    private BodyBean body;
    /**
     * The same opCode as other game command requests; cmdCode 11 in the body marks a stand-up.
     */
    private final int opCode = OpcodeUtils.REQ_GAME_CMD;

    public DzpkStandupReq(BodyBean body) {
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
     * No fields that vary and only the implicit constructor, so new BodyBean() is the whole input.
     */
    public static class BodyBean {
        /**
         * gameType : 100
         * cmdCode : 11
         */

        private final int gameType = 100;
        /**
         * Final with no setter, so stand-up always sends 11.
         */
        private final int cmdCode = 11;

        public int getCmdCode() {
            return cmdCode;
        }

        public int getGameType() {
            return gameType;
        }
    }
}
