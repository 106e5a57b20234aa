/*
 * Picks a color resource for a user level, in bands of about ten levels.
 */
package com.live.titi.global;

import com.live.titi.R;

public class LvColorUtils {

    /**
     * The bands are half-open. Below 10 gives lv_5, and 10 to 14 gives lv_10. From 15 to 94 each
     * band of ten steps up one color, so 15 to 24 gives lv_20 and 47 gives lv_50. 95 and above
     * give lv_100, and negative levels fall in the first band.
     */
    public static int getLvColor(int lv) {
        int color;
        if (lv < 10) {
            color = R.color.lv_5;
        } else if (lv < 15) {
            color = R.color.lv_10;
        } else if (lv < 25) {
            color = R.color.lv_20;
        } else if (lv < 35) {
            color = R.color.lv_30;
        } else if (lv < 45) {
            color = R.color.lv_40;
        } else if (lv < 55) {
            color = R.color.lv_50;
        } else if (lv < 65) {
            color = R.color.lv_60;
        } else if (lv < 75) {
            color = R.color.lv_70;
        } else if (lv < 85) {
            color = R.color.lv_80;
        } else if (lv < 95) {
            color = R.color.lv_90;
        } else if (lv >= 95) {
            color = R.color.lv_100;
        } else {
            color = R.color.lv_1;
        }
        return color;
    }
}
