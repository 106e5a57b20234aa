/*
 * Builds the poker ready request under the shared game-command opCode. Its body is fixed at
 * gameType 100 and cmdCode 12, so every instance sends the same content.
 */
package com.live.titi.bean.req;

import com.live.titi.global.OpcodeUtils;

/**
 * 德扑准备
 */
public class DzpkReadyReq {

    /**
     * body : {"gameType":100,"cmdCode":12}
     * opCode : 4
     */

    private BodyBean body;
    /**
     * Shared with other game command requests; the fixed cmdCode in the body marks this one as
     * ready.
     */
    private final int opCode = OpcodeUtils.REQ_GAME_CMD;

    public DzpkReadyReq(BodyBean body) {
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
     * Has no fields that vary and only the implicit constructor, so new BodyBean() is all the
     * caller passes.
     */
    public static class BodyBean {
        /**
         * gameType : 100
         * cmdCode : 12
         */

        private final int gameType = 100;
        /**
         * Final with no setter, so ready always sends 12.
         */
        private final int cmdCode = 12;

        public int getCmdCode() {
            return cmdCode;
        }

        public int getGameType() {
            return gameType;
        }
    }
}
