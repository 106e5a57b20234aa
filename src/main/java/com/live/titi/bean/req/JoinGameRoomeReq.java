/*
 * Builds the request to enter a game room: the enter-room opCode from OpcodeUtils and a body with
 * the numeric room id. It carries no version fields.
 */
package com.live.titi.bean.req;

import com.live.titi.global.OpcodeUtils;

/**
 * 进入游戏房间
 *
 */
public class JoinGameRoomeReq {


    /**
     * body : {"roomID":3}
     * opCode : 5
     */

    private BodyBean body;

    /**
     * The value comes from OpcodeUtils, so it follows that constant.
     */
    private final int opCode = OpcodeUtils.REQ_EnterRoom;


    public JoinGameRoomeReq(BodyBean body) {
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
     * Static nested, so it can be created without an outer instance.
     */
    public static class BodyBean {
        /**
         * roomID : 3
         */

        private int roomID;

        public int getRoomID() {
            return roomID;
        }

        public void setRoomID(int roomID) {
            this.roomID = roomID;
        }

        /**
         * Takes the room id as an int, unlike JoinRoomReq, which names the room by an owner
         * String.
         */
        public BodyBean(int roomID) {
            this.roomID = roomID;
        }
    }
}
