package com.live.titi.bean.msg;

import java.util.ArrayList;

/**
 * Game push for game 6 (JZTX): a round starts, with the board's start cell and the bet slots.
 */
public class JztxStartMsg {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * The start cell, the twelve icon multiples and the three colour multiples of the bet slots.
     */
    public static class BodyBean {

        private int startIndex;
        /**
         * Twelve icon multiples, one per icon bet slot.
         */
        private ArrayList<Integer> icons;
        /**
         * Three colour multiples, one per colour bet slot.
         */
        private ArrayList<Integer> colors;

        public int getStartIndex() {
            return startIndex;
        }

        public void setStartIndex(int startIndex) {
            this.startIndex = startIndex;
        }

        public ArrayList<Integer> getIcons() {
            return icons;
        }

        public void setIcons(ArrayList<Integer> icons) {
            this.icons = icons;
        }

        public ArrayList<Integer> getColors() {
            return colors;
        }

        public void setColors(ArrayList<Integer> colors) {
            this.colors = colors;
        }
    }
}
