/*
 * Builds the poker sit-down request under the shared game-command opCode. Its body fixes gameType
 * at 100 and cmdCode at 10 and carries the player's nick name, icon, money and chosen seat.
 */
package com.live.titi.bean.req;

import com.live.titi.global.OpcodeUtils;

/**
 * The only thing to supply is a body; the opCode is fixed.
 */
public class DzpkSitDownReq {

    /**
     * body : {"gameType":100,"cmdCode":10,"money":10,"seatIndex":0}
     * opCode : 4
     */

    private BodyBean body;
    /**
     * The same opCode as the other game command requests; cmdCode 10 in the body marks a sit-down.
     */
    private final int opCode = OpcodeUtils.REQ_GAME_CMD;

    public DzpkSitDownReq(BodyBean body) {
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
     * Static nested; the caller gives the player's details and seat, and gameType and cmdCode are
     * fixed.
     */
    public static class BodyBean {
        /**
         * gameType : 100
         * cmdCode : 10
         * money : 10
         * seatIndex : 0
         */

        private final int gameType = 100;
        /**
         * Final with no setter, so sit-down always sends 10.
         */
        private final int cmdCode = 10;
        /**
         * Sent along with the seat request; the sample payload shows no nick name or icon, and
         * this class adds both.
         */
        private String nickName;
        private String icon;
        private int money;
        /**
         * Passed through unchanged; no range check is made here.
         */
        private int seatIndex;

        /**
         * Parameter order is nickName, icon, money, seatIndex. The two Strings and the two ints
         * can each be swapped without a compile error.
         */
        public BodyBean(String nickName,String icon, int money, int seatIndex) {
            this.nickName = nickName;
            this.icon = icon;
            this.money = money;
            this.seatIndex = seatIndex;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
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

        public int getCmdCode() {
            return cmdCode;
        }

        public int getGameType() {
            return gameType;
        }
    }
}
