package com.live.titi.ui.live.bean;

/**
 * One cell of a slot machine reel: its icon (0..6, or 998 the jackpot icon) and whether it is
 * hidden while the result's highlight covers it.
 */
public class LabaBean {

    private int icon;
    private boolean hide;

    /**
     * The icon is fixed; only hide changes afterwards.
     */
    public LabaBean(int icon, boolean hide) {
        this.icon = icon;
        this.hide = hide;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }
}
