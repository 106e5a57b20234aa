package com.live.titi.bean.resp;

/**
 * Room reply 20004 to TokenReq: the stream token for the RTMP URLs.
 */
public class TokenResp {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * result 0 is success.
     */
    public static class BodyBean {

        /**
         * A reply without this field reads as 0, the same as success.
         */
        private int result;
        /**
         * Null when the reply leaves it out.
         */
        private String token;

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
