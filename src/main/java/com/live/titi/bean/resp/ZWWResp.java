package com.live.titi.bean.resp;

/**
 * Game reply 1003 for game 3 (claw machine); returnCode 0 on a grab is a win.
 */
public class ZWWResp {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * The result code of the command.
     */
    public static class BodyBean {

        /**
         * A missing code also reads as 0, which on a grab counts as a win.
         */
        private int returnCode;

        public int getReturnCode() {
            return returnCode;
        }

        public void setReturnCode(int returnCode) {
            this.returnCode = returnCode;
        }
    }
}
