package com.live.titi.bean.msg;

/**
 * A local system notice shown in the room's chat list; never sent over a socket.
 */
public class SystemMsg {

    /**
     * Set once in the constructor; there is no setter, so it never changes.
     */
    private String str;

    public SystemMsg(String str) {
        this.str = str;
    }

    public String getStr() {
        return str;
    }
}
