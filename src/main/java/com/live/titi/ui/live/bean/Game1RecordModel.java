/*
 * Holds a single winning index with a plain getter and setter.
 */
package com.live.titi.ui.live.bean;

public class Game1RecordModel {
    private int winIndex;

    public int getWinIndex() {
        return winIndex;
    }

    public void setWinIndex(int winIndex) {
        this.winIndex = winIndex;
    }
}
