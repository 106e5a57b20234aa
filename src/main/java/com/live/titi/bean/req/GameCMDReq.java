/*
 * Builds a general game command request: the shared game-command opCode and a body whose select,
 * bill, cmdCode and gameType all come from the caller. Since nothing in the body is fixed, the
 * same class can serve any game type and command code.
 */
package com.live.titi.bean.req;

import com.live.titi.global.OpcodeUtils;

/**
 * 游戏操作
 */
public class GameCMDReq {

    /**
     * body : {"select":1,"bill":1,"cmdCode":4,"gameType":5}
     * opCode : 4
     */

    private BodyBean body;
    /**
     * The same opCode as the dig and poker requests; the body's cmdCode and gameType pick the
     * command.
     */
    private final int opCode = OpcodeUtils.REQ_GAME_CMD;

    /**
     * Stores the body as given.
     */
    public GameCMDReq(BodyBean body) {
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
     * Static nested, so the body is built first and then passed in.
     */
    public static class BodyBean {
        /**
         * select : 1
         * bill : 1
         * cmdCode : 4
         * gameType : 5
         */

        private int select;
        /**
         * An int sent as given; no bound is applied here.
         */
        private int bill;
        /**
         * Not fixed, unlike the poker requests, so the caller must pass the right command code.
         */
        private int cmdCode;
        /**
         * Also set by the caller, which is what lets one class cover several games.
         */
        private int gameType;

        /**
         * Takes four ints in the order select, bill, cmdCode, gameType; swapping any of them
         * compiles but sends different values.
         */
        public BodyBean(int select, int bill, int cmdCode, int gameType) {
            this.select = select;
            this.bill = bill;
            this.cmdCode = cmdCode;
            this.gameType = gameType;
        }

        public int getSelect() {
            return select;
        }

        public void setSelect(int select) {
            this.select = select;
        }

        public int getBill() {
            return bill;
        }

        public void setBill(int bill) {
            this.bill = bill;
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
