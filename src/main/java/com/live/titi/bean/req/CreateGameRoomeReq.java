/*
 * Builds the request to create a game room: the create-room opCode from OpcodeUtils and a body
 * with the game type. It carries no version fields.
 */
package com.live.titi.bean.req;

import com.live.titi.global.OpcodeUtils;

/**
 * 创建游戏房间
 *
 */
public class CreateGameRoomeReq {

    private BodyBean body;

    /**
     * body : {"gameType":1}
     * opCode : 2
     */

    private final int opCode = OpcodeUtils.REQ_GAME_CREATEROOM;

    /**
     * The body supplies the only variable value, the game type.
     */
    public CreateGameRoomeReq(BodyBean body) {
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
     * Static nested, so it can be built independently and passed to the outer constructor.
     */
    public static class BodyBean {
        /**
         * gameType : 1
         */

        public BodyBean(int gameType) {
            this.gameType = gameType;
        }

        /**
         * Declared after the constructor that assigns it; field order in the source does not
         * affect that assignment.
         */
        private int gameType;

        public int getGameType() {
            return gameType;
        }

        public void setGameType(int gameType) {
            this.gameType = gameType;
        }
    }
}
