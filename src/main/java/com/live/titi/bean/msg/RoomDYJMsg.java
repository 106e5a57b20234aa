package com.live.titi.bean.msg;

/**
 * Game push 1010: a big-win banner with the winner's avatar and the text to scroll.
 */
public class RoomDYJMsg {

    /**
     * Null if the push has no body.
     */
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * The avatar and the banner text.
     */
    public static class BodyBean {

        private String icon;
        /**
         * Unlike RoomBigWinMsg, this push names no player id or game type, only what to draw.
         */
        private String str;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getStr() {
            return str;
        }

        public void setStr(String str) {
            this.str = str;
        }
    }
}
