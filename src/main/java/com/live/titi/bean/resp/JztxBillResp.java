package com.live.titi.bean.resp;

import java.util.ArrayList;

/**
 * Game reply 1003 for game 6 (JZTX) to a bet: the stakes now on each slot.
 */
public class JztxBillResp {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * success 0 means the bet was taken; betInfo holds the stake per bet slot.
     */
    public static class BodyBean {

        /**
         * Any value other than 0 means the bet was not taken.
         */
        private int success;
        /**
         * Null when the reply leaves the field out, so check it before indexing a slot.
         */
        private ArrayList<Integer> betInfo;

        public int getSuccess() {
            return success;
        }

        public void setSuccess(int success) {
            this.success = success;
        }

        public ArrayList<Integer> getBetInfo() {
            return betInfo;
        }

        public void setBetInfo(ArrayList<Integer> betInfo) {
            this.betInfo = betInfo;
        }
    }
}
