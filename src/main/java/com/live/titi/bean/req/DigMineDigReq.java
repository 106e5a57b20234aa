/*
 * Builds a game command request for a dig action. The opCode is the shared game-command opCode
 * from OpcodeUtils, and the body's cmdCode and gameType pick the actual action and game. All three
 * body values come from the caller, unlike the Dzpk requests, which fix gameType.
 */
package com.live.titi.bean.req;

import com.live.titi.global.OpcodeUtils;

/**
    * 挖矿操作
    *
    */
public class DigMineDigReq {

    /**
     * body : {"dig":0,"cmdCode":4,"gameType":4}
     * opCode : 4
     */

    private BodyBean body;
    /**
     * The same opCode as the other game command requests, so the body fields are all that tell
     * this request apart.
     */
    private final int opCode = OpcodeUtils.REQ_GAME_CMD;

    /**
     * Stores the body as given; nothing is checked.
     */
    public DigMineDigReq(BodyBean body) {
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
     * Static nested, so it is built on its own and handed to the outer constructor.
     */
    public static class BodyBean {
        /**
         * dig : 0
         * cmdCode : 4
         * gameType : 4
         */

        private int dig;
        private int cmdCode;
        private int gameType;

        /**
         * Parameter order is dig, cmdCode, gameType, all ints. Passing them in another order
         * compiles but sends the wrong values.
         */
        public BodyBean(int dig, int cmdCode, int gameType) {
            this.dig = dig;
            this.cmdCode = cmdCode;
            this.gameType = gameType;
        }

        public int getDig() {
            return dig;
        }

        public void setDig(int dig) {
            this.dig = dig;
        }

        public int getCmdCode() {
            return cmdCode;
        }

        public void setCmdCode(int cmdCode) {
            this.cmdCode = cmdCode;
        }

        public int getGameType() {
            return gameType;
        }

        public void setGameType(int gameType) {
            this.gameType = gameType;
        }
    }
}
