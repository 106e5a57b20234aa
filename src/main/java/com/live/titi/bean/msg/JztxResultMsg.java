/*
 * Holds a JZTX draw as plain data read through getters. The steps, codes and amounts are ints that
 * read as 0 when absent, and bonusIcon stays null rather than empty when it is not set.
 */
package com.live.titi.bean.msg;

import java.util.List;

/**
 * Game push for game 6 (JZTX): the draw of the round and what the player won.
 */
public class JztxResultMsg {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * Steps the light moves, the colour and icon drawn, the bonus, its cells and the win.
     */
    public static class BodyBean {

        /**
         * The light's move count for the round; JztxStartMsg carries the start cell the round
         * begins from.
         */
        private int indexMoveSteps;
        private int colorResult;
        private int iconResult;
        private int bonus;
        /**
         * This is declared as a List, while JztxStartMsg uses ArrayList. Both hold boxed Integers,
         * so an entry can be null, and auto-unboxing a null entry to int throws.
         */
        private List<Integer> bonusIcon;
        private int winMoney;

        public int getIndexMoveSteps() {
            return indexMoveSteps;
        }

        public void setIndexMoveSteps(int indexMoveSteps) {
            this.indexMoveSteps = indexMoveSteps;
        }

        public int getColorResult() {
            return colorResult;
        }

        public void setColorResult(int colorResult) {
            this.colorResult = colorResult;
        }

        public int getIconResult() {
            return iconResult;
        }

        public void setIconResult(int iconResult) {
            this.iconResult = iconResult;
        }

        public int getBonus() {
            return bonus;
        }

        public void setBonus(int bonus) {
            this.bonus = bonus;
        }

        public List<Integer> getBonusIcon() {
            return bonusIcon;
        }

        public void setBonusIcon(List<Integer> bonusIcon) {
            this.bonusIcon = bonusIcon;
        }

        public int getWinMoney() {
            return winMoney;
        }

        public void setWinMoney(int winMoney) {
            this.winMoney = winMoney;
        }
    }
}
