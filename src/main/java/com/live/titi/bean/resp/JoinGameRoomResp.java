package com.live.titi.bean.resp;

/**
 * Game reply 1005 to JoinGameRoomeReq: the game room's state as a JoinGameBodyBean.
 */
public class JoinGameRoomResp {

    /**
     * Null when the reply has no body.
     */
    private JoinGameBodyBean body;

    public JoinGameBodyBean getBody() {
        return body;
    }

    public void setBody(JoinGameBodyBean body) {
        this.body = body;
    }
}
