/*
 * Carries a real-name verification request: the person's name, the ID card number and a nested
 * ImageBean that holds three photo URLs. Build it in one step with the three-argument constructor,
 * or start empty and fill it through setters. Nothing is checked, so null or blank values pass
 * through unchanged.
 */
package com.live.titi.ui.mine.bean;

/**
 * Real-name request body: name, ID card number and the three ID photos.
 */
public class RealNameAuthModel {
    private String name;
    private String id_card;
    /**
     * Holds the three photo URLs; it stays null after the no-argument constructor until setImage
     * is called.
     */
    private ImageBean image;

    public RealNameAuthModel() {
    }

    /**
     * The argument order is name, then id_card, then image. The first two are both Strings, so
     * swapping them still compiles.
     */
    public RealNameAuthModel(String name, String id_card, ImageBean image) {
        this.name = name;
        this.id_card = id_card;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public ImageBean getImage() {
        return image;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    /**
     * Photo URLs: card front, card back and holding the card.
     */
    public static class ImageBean {
        private String front;
        private String back;
        private String hand;

        public ImageBean() {
        }

        /**
         * The argument order is front, back, hand. All three are Strings, so a swap compiles and
         * quietly puts a photo in the wrong slot.
         */
        public ImageBean(String front, String back, String hand) {
            this.front = front;
            this.back = back;
            this.hand = hand;
        }

        public String getFront() {
            return front;
        }

        public void setFront(String front) {
            this.front = front;
        }

        public String getBack() {
            return back;
        }

        public void setBack(String back) {
            this.back = back;
        }

        public String getHand() {
            return hand;
        }

        public void setHand(String hand) {
            this.hand = hand;
        }
    }
}
