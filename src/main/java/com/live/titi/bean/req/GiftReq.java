/*
 * Builds a gift request: the gift opcode from OpcodeUtils, version 0.1, and a body naming the gift
 * and how many to send.
 */
package com.live.titi.bean.req;

import com.live.titi.global.OpcodeUtils;

/**
 * All fixed fields are final; the body is the only thing that varies.
 */
public class GiftReq {

    /**
     * body : {"gift":"rose","count":10}
     * opcode : 10007
     * major_ver : 0
     * minor_ver : 1
     */

    private final int opcode = OpcodeUtils.REQ_GIFT_CODE;//指令，必填
    private final int major_ver = 0;//主版本号，必填
    private final int minor_ver = 1;//次版本号，必填
    /**
     * Set by the constructor and replaceable through setBody.
     */
    private BodyBean body;

    /**
     * A null body is stored as is.
     */
    public GiftReq(BodyBean body) {
        this.body = body;
    }

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public int getMajor_ver() {
        return major_ver;
    }

    public int getMinor_ver() {
        return minor_ver;
    }

    public int getOpcode() {
        return opcode;
    }


    /**
     * Static nested, so it is created independently and passed to GiftReq.
     */
    public static class BodyBean {
        /**
         * gift : rose
         * count : 10
         */

        private String gift;
        /**
         * An int with no check, so zero or negative counts are stored as given.
         */
        private int count;

        /**
         * Takes the gift name first and then the count.
         */
        public BodyBean(String gift, int count) {
            this.gift = gift;
            this.count = count;
        }

        public String getGift() {
            return gift;
        }

        public void setGift(String gift) {
            this.gift = gift;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
