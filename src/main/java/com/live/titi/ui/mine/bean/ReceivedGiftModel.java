/*
 * Models the reply that lists the gifts the user has received: a numeric result code and a list of
 * GiftsBean entries, each with a nested SourceBean for the sender. All three types are plain
 * mutable holders with no-argument constructors and accessors, filled field by field. Nothing here
 * computes totals or checks values.
 */
package com.live.titi.ui.mine.bean;

import java.util.List;

/**
 * Received gifts reply.
 */
public class ReceivedGiftModel {
    /**
     * The status of the reply. In the runners shown, 0 means success and any other value is turned
     * into an error message.
     */
    private int result;
    /**
     * Stays null until setGifts is called, so readers must handle a missing list as well as an
     * empty one.
     */
    private List<GiftsBean> gifts;

    public ReceivedGiftModel() {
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
     * One received gift: sender, count, price, time and asset.
     */
    public static class GiftsBean {
        /**
         * The sender's id, nickname and avatar, kept in a nested object rather than flattened into
         * this entry.
         */
        private SourceBean source;
        private int count;
        private int price;
        /**
         * Stored as a long, unlike the int date in RecivedMsgModel, so moving a value between the
         * two needs an explicit cast.
         */
        private long date;
        private String asset;

        public GiftsBean() {
        }

        public SourceBean getSource() {
            return source;
        }

        public void setSource(SourceBean source) {
            this.source = source;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public long getDate() {
            return date;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public String getAsset() {
            return asset;
        }

        public void setAsset(String asset) {
            this.asset = asset;
        }

        /**
         * The sender's id, name and avatar.
         */
        public static class SourceBean {
            private String id;
            private String nickname;
            private String image;

            public SourceBean() {
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }
    }
}
