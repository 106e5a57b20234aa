/*
 * Builds the request for an anchor ranking board: a fixed opCode of 9 plus a body whose boardType
 * picks the board. The outer class has only the implicit constructor, so body stays null until
 * setBody is called.
 */
package com.live.titi.bean.req;

/**
 * 主播排行榜请求
 */
public class AnchorGameRankReq {

    private BodyBean body;

    /**
     * body : {"boardType":1}
     * opCode : 9
     */

    private final int opCode = 9;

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
     * A non-static inner class, so it can only be created through an existing request, as in
     * req.new BodyBean(1).
     */
    public class BodyBean {
        /**
         * boardType : 1
         */

        private int boardType;

        public BodyBean(int boardType) {
            this.boardType = boardType;
        }

        public int getBoardType() {
            return boardType;
        }

        public void setBoardType(int boardType) {
            this.boardType = boardType;
        }
    }
}
