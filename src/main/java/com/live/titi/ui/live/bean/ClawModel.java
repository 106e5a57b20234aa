package com.live.titi.ui.live.bean;

/**
 * A claw machine prize: the gift it carries (asset), what it is worth (money), its doll's picture
 * (res) and the hook type whose belt it is on (type).
 */
public class ClawModel {

    /**
     * The gift's asset name as a string.
     */
    private String asset;
    private int money;
    private int res;
    private int type;

    /**
     * All four fields are fixed here; there are no setters.
     */
    public ClawModel(String asset, int money, int res, int type) {
        this.asset = asset;
        this.money = money;
        this.res = res;
        this.type = type;
    }

    public String getAsset() {
        return asset;
    }

    public int getMoney() {
        return money;
    }

    public int getRes() {
        return res;
    }

    public int getType() {
        return type;
    }
}
