package com.live.titi.ui.mine.bean;

/**
 * A row of the level table: the level, the experience it takes and its reward.
 */
public class LevelDetailsModel {

    private int level;
    private int exp;
    private int award;

    /**
     * Set once here, with no setters. Argument order is level, exp, award, all ints, so a swap
     * still compiles.
     */
    public LevelDetailsModel(int level, int exp, int award) {
        this.level = level;
        this.exp = exp;
        this.award = award;
    }

    public int getLevel() {
        return level;
    }

    public int getExp() {
        return exp;
    }

    public int getAward() {
        return award;
    }
}
