/*
 * Builds a request to switch the game type: a fixed opCode of 8 and a body with the new game type.
 * It has no version fields, unlike the requests that use the lowercase opcode field.
 */
package com.live.titi.bean.req;

/**
 * 游戏类型变为这个
 */
public class ChangeGameReq {

    private BodyBean body;

    /**
     * body : {"newGameType":1}
     * opCode : 8
     */

    private final int opCode = 8;

    /**
     * The body is the only input; a null body is stored as is.
     */
    public ChangeGameReq(BodyBean body) {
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
     * Static nested, so it can be created without a ChangeGameReq instance.
     */
    public static class BodyBean {
        public BodyBean(int newGameType) {
            this.newGameType = newGameType;
        }

        /**
         * newGameType : 1
         */

        private int newGameType;

        public int getNewGameType() {
            return newGameType;
        }

        public void setNewGameType(int newGameType) {
            this.newGameType = newGameType;
        }
    }

}
