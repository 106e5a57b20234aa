/*
 * Holds the gift list reply: a result code and the gifts on offer, each with id, name, asset,
 * price and a lottery flag. GiftsBean also carries num, a count the client fills in itself. Every
 * field has a setter, and the no-argument constructors leave all of them at Java defaults until
 * set.
 */
package com.live.titi.ui.live.bean;

import java.util.List;

/**
 * Gift list reply: result code and the gifts on offer.
 */
public class GiftModel {
    private int result;
    /**
     * Null until set; callers iterating the gifts need to handle that case.
     */
    private List<GiftsBean> gifts;

    public GiftModel() {
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<GiftsBean> getGifts() {
        return gifts;
    }

    public void setGifts(List<GiftsBean> gifts) {
        this.gifts = gifts;
    }

    /**
     * One gift; num is the count picked on the client, not part of the reply.
     */
    public static class GiftsBean {
        private String id;
        private String name;
        private String asset;
        private int price;
        private boolean lottery;
        /**
         * A fresh bean starts at 0, so a gift with no picked count reads as zero until setNum is
         * called.
         */
        private int num;

        public GiftsBean() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAsset() {
            return asset;
        }

        public void setAsset(String asset) {
            this.asset = asset;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public boolean isLottery() {
            return lottery;
        }

        public void setLottery(boolean lottery) {
            this.lottery = lottery;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
