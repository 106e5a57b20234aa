/*
 * Builds a poker action request under the shared game-command opCode. The body fixes gameType at
 * 100 and lets the caller set the action code, the amount and the seat. The action code values are
 * listed in the body's own comment.
 */
package com.live.titi.bean.req;

import com.live.titi.global.OpcodeUtils;

/**
 * 德扑操作
 */
public class DzpkActionReq {

    /**
     * body : {"gameType":100,"seatIndex":1,"cmdCode":10,"money":10}
     * opCode : 4
     */

    private BodyBean body;

    /**
     * Shared with other game command requests; the body's gameType and cmdCode tell this one
     * apart.
     */
    private final int opCode = OpcodeUtils.REQ_GAME_CMD;


    public DzpkActionReq(BodyBean body) {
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
     * Static nested; gameType is final at 100, so it cannot be pointed at another game.
     */
    public static class BodyBean {
        /**
         * seatIndex : 1
         * cmdCode : 10
         * money : 10
         */

        private final int gameType = 100;
        /**
         * Picks the action; values outside the listed codes are not rejected here.
         */
        private int cmdCode;
        /**
         * The amount for the action; it is an int and is not checked against zero or negative
         * values.
         */
        private int money;
        /**
         * Seat of the acting player, passed through unchanged.
         */
        private int seatIndex;

        //弃牌     0  干坐
        //看牌     1  押注
        //普通下注 2  加注
        //全下     3

        public BodyBean(int cmdCode, int money, int seatIndex) {
            // The constructor takes cmdCode, money, seatIndex in that order, which differs from
            // the order of the sample payload; all are ints, so a mix-up compiles.
            this.cmdCode = cmdCode;
            this.money = money;
            this.seatIndex = seatIndex;
        }

        public int getCmdCode() {
            return cmdCode;
        }

        public void setCmdCode(int cmdCode) {
            this.cmdCode = cmdCode;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public int getSeatIndex() {
            return seatIndex;
        }

        public void setSeatIndex(int seatIndex) {
            this.seatIndex = seatIndex;
        }

        public int getGameType() {
            return gameType;
        }
    }
}
