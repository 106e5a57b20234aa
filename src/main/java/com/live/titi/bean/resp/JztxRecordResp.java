/*
 * Mirrors the round-history reply: body.record is a list of rounds, each carrying one integer.
 * Only getters and setters, with no logic of its own.
 */
package com.live.titi.bean.resp;

import java.util.ArrayList;

/**
 * Game reply 1007 for game 6 (JZTX): the recent rounds.
 */
public class JztxRecordResp {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * The recent rounds.
     */
    public static class BodyBean {

        /**
         * Stays null when the reply has no record field, since nothing here gives it a default
         * list.
         */
        private ArrayList<WinBean> record;

        public ArrayList<WinBean> getRecord() {
            return record;
        }

        public void setRecord(ArrayList<WinBean> record) {
            this.record = record;
        }

        /**
         * One round: its bonus draw.
         */
        public static class WinBean {

            private int winBonus;

            public int getWinBonus() {
                return winBonus;
            }

            public void setWinBonus(int winBonus) {
                this.winBonus = winBonus;
            }
        }
    }
}
