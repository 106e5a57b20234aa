/*
 * Supplies the media for gift and level-entrance effects: frame-by-frame image resource arrays,
 * sound resource ids, entrance text and property animations. Gift lookups switch on a gift name
 * string, while level lookups walk descending thresholds in steps of five, so the same level picks
 * matching frames, text and motion from three separate methods. The frame arrays are instance
 * fields built once per instance, and the getters hand back those arrays themselves rather than
 * copies. getAnimByLevel only builds an AnimatorSet for a given view; the caller starts it, and
 * the set detaches the view from its parent when it ends.
 */
package com.live.titi.global;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.live.titi.R;
import com.live.titi.ui.live.bean.CustomInterpolator;

/**
 * Holds no state beyond the resource tables, so one instance can serve any number of lookups;
 * nothing here touches the UI except the animations built for a caller's view.
 */
public class GiftAnmManager {

    /**
     * The Context is accepted but not stored or used; every resource id here comes from the
     * generated R class, so construction needs no context.
     */
    public GiftAnmManager(Context context) {
    }

    /**
     * Frame ids in playback order, one array per gift; house has 49 frames, and the other gift
     * arrays range from 21 to 45 frames.
     */
    int[] house = new int[]{R.mipmap.house1_01, R.mipmap.house1_02, R.mipmap.house1_03, R.mipmap.house1_04,
            R.mipmap.house1_05, R.mipmap.house1_06, R.mipmap.house1_07, R.mipmap.house1_08, R.mipmap.house1_09, R.mipmap.house1_10,
            R.mipmap.house1_11, R.mipmap.house1_12, R.mipmap.house1_13, R.mipmap.house1_14, R.mipmap.house1_15, R.mipmap.house1_16,
            R.mipmap.house1_17, R.mipmap.house1_18, R.mipmap.house1_19, R.mipmap.house1_20, R.mipmap.house1_21, R.mipmap.house1_22,
            R.mipmap.house1_23, R.mipmap.house1_24, R.mipmap.house1_25, R.mipmap.house1_26, R.mipmap.house1_27, R.mipmap.house1_28,
            R.mipmap.house1_29, R.mipmap.house1_30, R.mipmap.house1_31, R.mipmap.house1_32, R.mipmap.house1_33, R.mipmap.house1_34,
            R.mipmap.house1_35, R.mipmap.house1_36, R.mipmap.house1_37, R.mipmap.house1_38, R.mipmap.house1_39, R.mipmap.house1_40,
            R.mipmap.house1_41, R.mipmap.house1_42, R.mipmap.house1_43, R.mipmap.house1_44, R.mipmap.house1_45, R.mipmap.house1_46,
            R.mipmap.house1_47, R.mipmap.house1_48, R.mipmap.house1_49};
    /**
     * Returned for the gift name "airplane"; 37 frames.
     */
    int[] plane = new int[]{R.mipmap.plane_01, R.mipmap.plane_02, R.mipmap.plane_03, R.mipmap.plane_04,
            R.mipmap.plane_05, R.mipmap.plane_06, R.mipmap.plane_07, R.mipmap.plane_08, R.mipmap.plane_09, R.mipmap.plane_10,
            R.mipmap.plane_11, R.mipmap.plane_12, R.mipmap.plane_13, R.mipmap.plane_14, R.mipmap.plane_15, R.mipmap.plane_16,
            R.mipmap.plane_17, R.mipmap.plane_18, R.mipmap.plane_19, R.mipmap.plane_20, R.mipmap.plane_21, R.mipmap.plane_22,
            R.mipmap.plane_23, R.mipmap.plane_24, R.mipmap.plane_25, R.mipmap.plane_26, R.mipmap.plane_27, R.mipmap.plane_28,
            R.mipmap.plane_29, R.mipmap.plane_30, R.mipmap.plane_31, R.mipmap.plane_32, R.mipmap.plane_33,
            R.mipmap.plane_34, R.mipmap.plane_35, R.mipmap.plane_36, R.mipmap.plane_37};
    /**
     * Returned for "rocket"; 38 frames.
     */
    int[] rocket = new int[]{R.mipmap.rocket_01, R.mipmap.rocket_02, R.mipmap.rocket_03, R.mipmap.rocket_04,
            R.mipmap.rocket_05, R.mipmap.rocket_06, R.mipmap.rocket_07, R.mipmap.rocket_08, R.mipmap.rocket_09,
            R.mipmap.rocket_10, R.mipmap.rocket_11, R.mipmap.rocket_12, R.mipmap.rocket_13, R.mipmap.rocket_14,
            R.mipmap.rocket_15, R.mipmap.rocket_16, R.mipmap.rocket_17, R.mipmap.rocket_18, R.mipmap.rocket_19,
            R.mipmap.rocket_20, R.mipmap.rocket_21, R.mipmap.rocket_22, R.mipmap.rocket_23, R.mipmap.rocket_24,
            R.mipmap.rocket_25, R.mipmap.rocket_26, R.mipmap.rocket_27, R.mipmap.rocket_28, R.mipmap.rocket_29,
            R.mipmap.rocket_30, R.mipmap.rocket_31, R.mipmap.rocket_32, R.mipmap.rocket_33, R.mipmap.rocket_34,
            R.mipmap.rocket_35, R.mipmap.rocket_36, R.mipmap.rocket_37, R.mipmap.rocket_38};
    /**
     * Returned for "car"; 41 frames.
     */
    int[] car = new int[]{R.mipmap.car_01, R.mipmap.car_02, R.mipmap.car_03, R.mipmap.car_04,
            R.mipmap.car_05, R.mipmap.car_06, R.mipmap.car_07, R.mipmap.car_08, R.mipmap.car_09, R.mipmap.car_10,
            R.mipmap.car_11, R.mipmap.car_12, R.mipmap.car_13, R.mipmap.car_14, R.mipmap.car_15, R.mipmap.car_16,
            R.mipmap.car_17, R.mipmap.car_18, R.mipmap.car_19, R.mipmap.car_20, R.mipmap.car_21, R.mipmap.car_22,
            R.mipmap.car_23, R.mipmap.car_24, R.mipmap.car_25, R.mipmap.car_26, R.mipmap.car_27, R.mipmap.car_28,
            R.mipmap.car_29, R.mipmap.car_30, R.mipmap.car_31, R.mipmap.car_32, R.mipmap.car_33, R.mipmap.car_34,
            R.mipmap.car_35, R.mipmap.car_36, R.mipmap.car_37, R.mipmap.car_38, R.mipmap.car_39, R.mipmap.car_40,
            R.mipmap.car_41};
    /**
     * Returned for "rose"; 45 frames.
     */
    int[] rose = new int[]{R.mipmap.rose_01, R.mipmap.rose_02, R.mipmap.rose_03, R.mipmap.rose_04,
            R.mipmap.rose_05, R.mipmap.rose_06, R.mipmap.rose_07, R.mipmap.rose_08, R.mipmap.rose_09, R.mipmap.rose_10,
            R.mipmap.rose_11, R.mipmap.rose_12, R.mipmap.rose_13, R.mipmap.rose_14, R.mipmap.rose_15, R.mipmap.rose_16,
            R.mipmap.rose_17, R.mipmap.rose_18, R.mipmap.rose_19, R.mipmap.rose_20, R.mipmap.rose_21, R.mipmap.rose_22,
            R.mipmap.rose_23, R.mipmap.rose_24, R.mipmap.rose_25, R.mipmap.rose_26, R.mipmap.rose_27, R.mipmap.rose_28,
            R.mipmap.rose_29, R.mipmap.rose_30, R.mipmap.rose_31, R.mipmap.rose_32, R.mipmap.rose_33, R.mipmap.rose_34,
            R.mipmap.rose_35, R.mipmap.rose_36, R.mipmap.rose_37, R.mipmap.rose_38, R.mipmap.rose_39, R.mipmap.rose_40,
            R.mipmap.rose_41, R.mipmap.rose_42, R.mipmap.rose_43, R.mipmap.rose_44, R.mipmap.rose_45};
    /**
     * Returned for the gift name "yacht"; 45 frames.
     */
    int[] barge = new int[]{R.mipmap.barge_01, R.mipmap.barge_02, R.mipmap.barge_03, R.mipmap.barge_04,
            R.mipmap.barge_05, R.mipmap.barge_06, R.mipmap.barge_07, R.mipmap.barge_08, R.mipmap.barge_09, R.mipmap.barge_10,
            R.mipmap.barge_11, R.mipmap.barge_12, R.mipmap.barge_13, R.mipmap.barge_14, R.mipmap.barge_15, R.mipmap.barge_16,
            R.mipmap.barge_17, R.mipmap.barge_18, R.mipmap.barge_19, R.mipmap.barge_20, R.mipmap.barge_21, R.mipmap.barge_22,
            R.mipmap.barge_23, R.mipmap.barge_24, R.mipmap.barge_25, R.mipmap.barge_26, R.mipmap.barge_27, R.mipmap.barge_28,
            R.mipmap.barge_29, R.mipmap.barge_30, R.mipmap.barge_31, R.mipmap.barge_32, R.mipmap.barge_33, R.mipmap.barge_34,
            R.mipmap.barge_35, R.mipmap.barge_36, R.mipmap.barge_37, R.mipmap.barge_38, R.mipmap.barge_39, R.mipmap.barge_40,
            R.mipmap.barge_41, R.mipmap.barge_42, R.mipmap.barge_43, R.mipmap.barge_44, R.mipmap.barge_45};
    /**
     * Despite its name this array holds the firework_ frames, 21 of them, and is returned for the
     * gift name "earring".
     */
    int[] earring = new int[]{R.mipmap.firework_01, R.mipmap.firework_02, R.mipmap.firework_03, R.mipmap.firework_04,
            R.mipmap.firework_05, R.mipmap.firework_06, R.mipmap.firework_07, R.mipmap.firework_08, R.mipmap.firework_09,
            R.mipmap.firework_10, R.mipmap.firework_11, R.mipmap.firework_12, R.mipmap.firework_13, R.mipmap.firework_14,
            R.mipmap.firework_15, R.mipmap.firework_16, R.mipmap.firework_17, R.mipmap.firework_18, R.mipmap.firework_19,
            R.mipmap.firework_20, R.mipmap.firework_21};
    /**
     * Holds the airship_ frames, 44 of them, and is returned for the gift name "necklace".
     */
    int[] necklace = new int[]{R.mipmap.airship_01, R.mipmap.airship_02, R.mipmap.airship_03, R.mipmap.airship_04,
            R.mipmap.airship_05, R.mipmap.airship_06, R.mipmap.airship_07, R.mipmap.airship_08, R.mipmap.airship_09,
            R.mipmap.airship_10, R.mipmap.airship_11, R.mipmap.airship_12, R.mipmap.airship_13, R.mipmap.airship_14,
            R.mipmap.airship_15, R.mipmap.airship_16, R.mipmap.airship_17, R.mipmap.airship_18, R.mipmap.airship_19,
            R.mipmap.airship_20, R.mipmap.airship_21, R.mipmap.airship_22, R.mipmap.airship_23, R.mipmap.airship_24,
            R.mipmap.airship_25, R.mipmap.airship_26, R.mipmap.airship_27, R.mipmap.airship_28, R.mipmap.airship_29,
            R.mipmap.airship_30, R.mipmap.airship_31, R.mipmap.airship_32, R.mipmap.airship_33, R.mipmap.airship_34,
            R.mipmap.airship_35, R.mipmap.airship_36, R.mipmap.airship_37, R.mipmap.airship_38, R.mipmap.airship_39,
            R.mipmap.airship_40, R.mipmap.airship_41, R.mipmap.airship_42, R.mipmap.airship_43, R.mipmap.airship_44};
    /**
     * Returned for "shcg"; 31 frames.
     */
    int[] shcg = new int[]{R.mipmap.shcg_01, R.mipmap.shcg_02, R.mipmap.shcg_03, R.mipmap.shcg_04,
            R.mipmap.shcg_05, R.mipmap.shcg_06, R.mipmap.shcg_07, R.mipmap.shcg_08, R.mipmap.shcg_09,
            R.mipmap.shcg_10, R.mipmap.shcg_11, R.mipmap.shcg_12, R.mipmap.shcg_13, R.mipmap.shcg_14,
            R.mipmap.shcg_15, R.mipmap.shcg_16, R.mipmap.shcg_17, R.mipmap.shcg_18, R.mipmap.shcg_19,
            R.mipmap.shcg_20, R.mipmap.shcg_21, R.mipmap.shcg_22, R.mipmap.shcg_23, R.mipmap.shcg_24,
            R.mipmap.shcg_25, R.mipmap.shcg_26, R.mipmap.shcg_27, R.mipmap.shcg_28, R.mipmap.shcg_29,
            R.mipmap.shcg_30, R.mipmap.shcg_31};
    /**
     * These two four-frame arrays are reachable only through getGiftAnimRes; getGiftVoice has no
     * case for "jackpot" or "bigWin", so they return 0 there.
     */
    int[] jackpot = new int[]{R.mipmap.lb_jackpot_1, R.mipmap.lb_jackpot_2, R.mipmap.lb_jackpot_3, R.mipmap.lb_jackpot_4};
    int[] bigWin = new int[]{R.mipmap.lb_bigwin_1, R.mipmap.lb_bigwin_2, R.mipmap.lb_bigwin_3, R.mipmap.lb_bigwin_4};

    /**
     * The level-entrance tables start here; ddc covers levels 15 to 24 and has five frames,
     * beginning at frame 2 rather than 1.
     */
    int[] ddc = new int[]{R.mipmap.djgl_ddc_2, R.mipmap.djgl_ddc_3, R.mipmap.djgl_ddc_4, R.mipmap.djgl_ddc_5,
            R.mipmap.djgl_ddc_6};
    /**
     * mtc covers levels 25 to 29; the eight-frame tables that follow each cover a five-level band,
     * rising by five per table through fc at 70 to 74.
     */
    int[] mtc = new int[]{R.mipmap.djgl_mtc_1, R.mipmap.djgl_mtc_2, R.mipmap.djgl_mtc_3, R.mipmap.djgl_mtc_4,
            R.mipmap.djgl_mtc_5, R.mipmap.djgl_mtc_6, R.mipmap.djgl_mtc_7, R.mipmap.djgl_mtc_8};
    int[] mini = new int[]{R.mipmap.djgl_mini_1, R.mipmap.djgl_mini_2, R.mipmap.djgl_mini_3, R.mipmap.djgl_mini_4,
            R.mipmap.djgl_mini_5, R.mipmap.djgl_mini_6, R.mipmap.djgl_mini_7, R.mipmap.djgl_mini_8};
    int[] ft = new int[]{R.mipmap.djgl_ft1, R.mipmap.djgl_ft2, R.mipmap.djgl_ft3, R.mipmap.djgl_ft4,
            R.mipmap.djgl_ft5, R.mipmap.djgl_ft6, R.mipmap.djgl_ft7, R.mipmap.djgl_ft8};
    int[] fll = new int[]{R.mipmap.djgl_fll_1, R.mipmap.djgl_fll_2, R.mipmap.djgl_fll_3, R.mipmap.djgl_fll_4,
            R.mipmap.djgl_fll_5, R.mipmap.djgl_fll_6, R.mipmap.djgl_fll_7, R.mipmap.djgl_fll_8};
    int[] bjd = new int[]{R.mipmap.djgl_bjd_1, R.mipmap.djgl_bjd_2, R.mipmap.djgl_bjd_3, R.mipmap.djgl_bjd_4,
            R.mipmap.djgl_bjd_5, R.mipmap.djgl_bjd_6, R.mipmap.djgl_bjd_7, R.mipmap.djgl_bjd_8};
    int[] yt = new int[]{R.mipmap.djgl_yt_1, R.mipmap.djgl_yt_2, R.mipmap.djgl_yt_3, R.mipmap.djgl_yt_4,
            R.mipmap.djgl_yt_5, R.mipmap.djgl_yt_6, R.mipmap.djgl_yt_7, R.mipmap.djgl_yt_8};
    int[] fj = new int[]{R.mipmap.djgl_fj_1, R.mipmap.djgl_fj_2, R.mipmap.djgl_fj_3, R.mipmap.djgl_fj_4,
            R.mipmap.djgl_fj_5, R.mipmap.djgl_fj_6, R.mipmap.djgl_fj_7, R.mipmap.djgl_fj_8};
    int[] hj = new int[]{R.mipmap.djgl_hj_1, R.mipmap.djgl_hj_2, R.mipmap.djgl_hj_3, R.mipmap.djgl_hj_4,
            R.mipmap.djgl_hj_5, R.mipmap.djgl_hj_6, R.mipmap.djgl_hj_7, R.mipmap.djgl_hj_8};
    int[] fd = new int[]{R.mipmap.djgl_fd1, R.mipmap.djgl_fd2, R.mipmap.djgl_fd3, R.mipmap.djgl_fd4,
            R.mipmap.djgl_fd5, R.mipmap.djgl_fd6, R.mipmap.djgl_fd7, R.mipmap.djgl_fd8};
    int[] fc = new int[]{R.mipmap.djgl_fc1, R.mipmap.djgl_fc2, R.mipmap.djgl_fc3, R.mipmap.djgl_fc4,
            R.mipmap.djgl_fc5, R.mipmap.djgl_fc6, R.mipmap.djgl_fc7, R.mipmap.djgl_fc8};
    /**
     * From here on the tables have twelve frames each: dbj covers 75 to 79, zfj 80 to 84, ry 85 to
     * 89, fh 90 to 94, and fl 95 and above.
     */
    int[] dbj = new int[]{R.mipmap.djgl_dbj_01, R.mipmap.djgl_dbj_02, R.mipmap.djgl_dbj_03, R.mipmap.djgl_dbj_04,
            R.mipmap.djgl_dbj_05, R.mipmap.djgl_dbj_06, R.mipmap.djgl_dbj_07, R.mipmap.djgl_dbj_08,
            R.mipmap.djgl_dbj_09, R.mipmap.djgl_dbj_10, R.mipmap.djgl_dbj_11, R.mipmap.djgl_dbj_12};
    int[] ry = new int[]{R.mipmap.djgl_ry_01, R.mipmap.djgl_ry_02, R.mipmap.djgl_ry_03, R.mipmap.djgl_ry_04,
            R.mipmap.djgl_ry_05, R.mipmap.djgl_ry_06, R.mipmap.djgl_ry_07, R.mipmap.djgl_ry_08,
            R.mipmap.djgl_ry_09, R.mipmap.djgl_ry_10, R.mipmap.djgl_ry_11, R.mipmap.djgl_ry_12};
    int[] zfj = new int[]{R.mipmap.djgl_zfj_01, R.mipmap.djgl_zfj_02, R.mipmap.djgl_zfj_03, R.mipmap.djgl_zfj_04,
            R.mipmap.djgl_zfj_05, R.mipmap.djgl_zfj_06, R.mipmap.djgl_zfj_07, R.mipmap.djgl_zfj_08,
            R.mipmap.djgl_zfj_09, R.mipmap.djgl_zfj_10, R.mipmap.djgl_zfj_11, R.mipmap.djgl_zfj_12};
    int[] fh = new int[]{R.mipmap.djgl_fh_01, R.mipmap.djgl_fh_02, R.mipmap.djgl_fh_03, R.mipmap.djgl_fh_04,
            R.mipmap.djgl_fh_05, R.mipmap.djgl_fh_06, R.mipmap.djgl_fh_07, R.mipmap.djgl_fh_08,
            R.mipmap.djgl_fh_09, R.mipmap.djgl_fh_10, R.mipmap.djgl_fh_11, R.mipmap.djgl_fh_12};
    int[] fl = new int[]{R.mipmap.djgl_fl_01, R.mipmap.djgl_fl_02, R.mipmap.djgl_fl_03, R.mipmap.djgl_fl_04,
            R.mipmap.djgl_fl_05, R.mipmap.djgl_fl_06, R.mipmap.djgl_fl_07, R.mipmap.djgl_fl_08,
            R.mipmap.djgl_fl_09, R.mipmap.djgl_fl_10, R.mipmap.djgl_fl_11, R.mipmap.djgl_fl_12};

    /**
     * Returns the raw sound resource for a gift name, or 0 when the name matches no case. A null
     * name throws NullPointerException, because a Java switch on a String dereferences it.
     */
    public int getGiftVoice(String giftName) {

        // 0 is never a valid Android resource id, so callers can test the result against 0 to skip
        // playback.
        int res = 0;
        switch (giftName) {
            case "rose":
                res = R.raw.rose;
                break;
            case "car":
                res = R.raw.car;
                break;
            // Gift names and resource names differ in places: "yacht" plays the barge sound and
            // "airplane" plays the plane sound.
            case "yacht":
                res = R.raw.barge;
                break;
            case "house":
                res = R.raw.house;
                break;
            case "airplane":
                res = R.raw.plane;
                break;
            case "earring":
                res = R.raw.erring;
                break;
            case "necklace":
                res = R.raw.necklack;
                break;
            case "rocket":
                res = R.raw.rocket;
                break;
            case "shcg":
                res = R.raw.shcg;
                break;

        }
        return res;
    }

    /**
     * Returns the frame array for a gift name, or null for an unknown name; a null name throws
     * like getGiftVoice. It covers two more names than getGiftVoice, so a known name may have
     * frames but no sound. The result is the field itself, so writing into it changes what later
     * calls on this instance return.
     */
    public int[] getGiftAnimRes(String giftName) {


        // Null rather than an empty array marks a miss, so callers must check before reading a
        // length or iterating.
        int[] res = null;
        switch (giftName) {
            case "rose":
                res = rose;
                break;
            case "car":
                res = car;
                break;
            case "yacht":
                res = barge;
                break;
            case "house":
                res = house;
                break;
            case "airplane":
                res = plane;
                break;
            case "earring":
                res = earring;
                break;
            case "necklace":
                res = necklace;
                break;
            case "rocket":
                res = rocket;
                break;
            case "shcg":
                res = shcg;
                break;
            case "jackpot":
                res = jackpot;
                break;
            case "bigWin":
                res = bigWin;
                break;

        }
        return res;
    }


    /**
     * Checks thresholds from the highest down and returns at the first one the level meets, so the
     * order matters; checking 15 first would catch every level. For example, level 62 fails 95
     * down to 65, meets 60 and gets hj. Levels 15 to 24 share ddc, and anything below 15,
     * including negatives, yields null.
     */
    public int[] getDjglResByLevel(int level) {
        if (level >= 95) {
            return fl;
        } else if (level >= 90) {
            return fh;
        } else if (level >= 85) {
            return ry;
        } else if (level >= 80)
            return zfj;
        else if (level >= 75)
            return dbj;
        else if (level >= 70) {
            return fc;
        } else if (level >= 65) {
            return fd;
        } else if (level >= 60)
            return hj;
        else if (level >= 55)
            return fj;
        else if (level >= 50)
            return yt;
        else if (level >= 45)
            return bjd;
        else if (level >= 40)
            return fll;
        else if (level >= 35)
            return ft;
        else if (level >= 30)
            return mini;
        else if (level >= 25)
            return mtc;
        else if (level >= 15)
            return ddc;
        else return null;
    }

    /**
     * Builds, but does not start, an AnimatorSet that moves the given view according to the same
     * level bands used for frames and text. All candidate animators are created up front, each
     * measuring the screen, and only those chosen by the level branch are added; the rest are
     * discarded. Levels below 5 add no child animations, although the listener and interpolator
     * are still attached.
     */
    public AnimatorSet getAnimByLevel(int level, Activity context, View view) {


        AnimatorSet set = new AnimatorSet();

        // Slides the view from its laid-out position to fully off the left edge: the distance is
        // the screen width plus dp180. With a 1080 px wide screen and dp180 resolving to 540 px,
        // it ends at -1620.
        ObjectAnimator outXAlert = ObjectAnimator.ofFloat(view, View.TRANSLATION_X,
                0, -(context.getWindowManager().getDefaultDisplay().getWidth()+context.getResources().getDimensionPixelSize(R.dimen.dp180)));
        // The same distance reversed, entering from off the left edge and ending at the laid-out
        // position; it is used only for levels 15 to 24.
        ObjectAnimator inXAlert = ObjectAnimator.ofFloat(view, View.TRANSLATION_X,
                -(context.getWindowManager().getDefaultDisplay().getWidth()+context.getResources().getDimensionPixelSize(R.dimen.dp180)), 0);

        // The horizontal distance is taken from the screen height. With a height of 1920 px and
        // dp120 resolving to 360 px, x runs from -360 to -844.8 - 360 = -1204.8. It is paired only
        // with inYDiagonalAlert, at levels 60 to 64.
        ObjectAnimator outXDiagonalAlert = ObjectAnimator.ofFloat(view, View.TRANSLATION_X,
                -context.getResources().getDimensionPixelSize(R.dimen.dp120),
                -context.getWindowManager().getDefaultDisplay().getHeight() * 0.44f - context.getResources().getDimensionPixelSize(R.dimen.dp120));

        // Moves the view down from dp120 above its position to its laid-out position; played
        // together with outXAlert, the combined path runs diagonally to the left and downward.
        ObjectAnimator outYDiagonalAlert = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y,
                -context.getResources().getDimensionPixelSize(R.dimen.dp120), 0);
        // Rises from dp170 below the laid-out position to a full screen height above it, so the
        // view leaves through the top edge.
        ObjectAnimator inYDiagonalAlert = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y,
                context.getResources().getDimensionPixelSize(R.dimen.dp170), -context.getWindowManager().getDefaultDisplay().getHeight());

        // Like outYDiagonalAlert but starting higher, at dp260 above the laid-out position.
        ObjectAnimator outYAlert = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y,
                -context.getResources().getDimensionPixelSize(R.dimen.dp260), 0);


        // Four evenly spaced keyframes: the view grows from half size through normal size to 2.6
        // times, while alpha fades in and then to 0. The two scale animators and the alpha
        // animator are used together only at levels 55 to 59.
        ObjectAnimator sacleXAlert = ObjectAnimator.ofFloat(view, View.SCALE_X, 0.5f, 0.8f, 1.0f, 2.6f);
        ObjectAnimator sacleYAlert = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.5f, 0.8f, 1.0f, 2.6f);
        ObjectAnimator alphaAlert = ObjectAnimator.ofFloat(view, View.ALPHA, 0.5f, 1.0f, 1.0f, 0.0f);

        // Descending bands as in getDjglResByLevel, so every level of 70 or more shares this
        // motion; durations apply to every child in the set and are either 3200 or 2600 ms.
        if (level >= 70) {
            set.playTogether(outXAlert, outYDiagonalAlert);
            set.setDuration(3200);
        } else if (level >= 65) {
            set.playTogether(outXAlert);
            set.setDuration(3200);

        } else if (level >= 60) {
            set.playTogether(outXDiagonalAlert, inYDiagonalAlert);
            set.setDuration(2600);
        } else if (level >= 55) {
            set.playTogether(sacleXAlert, sacleYAlert, alphaAlert);
            set.setDuration(2600);
        } else if (level >= 50) {
            set.playTogether(outXAlert, outYAlert);
            set.setDuration(2600);
        } else if (level >= 45) {
            set.playTogether(outXAlert, outYDiagonalAlert);
            set.setDuration(2600);
        } else if (level >= 40) {
            set.playTogether(outXAlert, outYDiagonalAlert);
            set.setDuration(2600);
        } else if (level >= 35) {
            set.playTogether(outXAlert);
            set.setDuration(3200);
        } else if (level >= 30) {
            set.playTogether(outXAlert, outYAlert);
            set.setDuration(2600);
        } else if (level >= 25) {
            set.playTogether(outXAlert, outYDiagonalAlert);
            set.setDuration(2600);
        } else if (level >= 15) {
            // The only band that slides the view in instead of out, which leaves it on screen at
            // its laid-out position when the set ends.
            set.playTogether(inXAlert);
            set.setDuration(3200);
        } else if (level >= 5) {
            set.playTogether(outXAlert);
            set.setDuration(2600);
        }
        // Detaches the view once the set finishes. Cancelling an Animator also triggers
        // onAnimationEnd, so a cancelled set removes the view as well; the view must still have a
        // ViewGroup parent at that point.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if(view!=null)
                ((ViewGroup)view.getParent()).removeView(view);
            }
        });
        // An interpolator set on an AnimatorSet is pushed to each child animation, so every motion
        // in the set follows the same timing curve.
        set.setInterpolator(new CustomInterpolator());
        return set;
    }

    /**
     * Returns the entrance text for a level, using the same threshold order as getDjglResByLevel
     * plus a band for 5 to 14. The default text is the same string as the 5 to 14 band, so every
     * level below 5, including negatives, gets that text rather than null.
     */
    public String getDjglConent(int level) {
        String lvStr = "大驾光临";
        if (level >= 95) {
            lvStr = "乘着青龙闪亮登场";
        } else if (level >= 90) {
            lvStr = "驾着金凤闪亮登场";
        } else if (level >= 85) {
            lvStr = "乘着如意祥瑞闪亮登场";
        } else if (level >= 80)
            lvStr = "乘着玉飞机闪亮登场";
        else if (level >= 75)
            lvStr = "脚踩大宝剑闪亮登场";
        else if (level >= 70) {
            lvStr = "坐着飞船大驾光临";
        } else if (level >= 65) {
            lvStr = "驾着飞碟大驾光临";
        } else if (level >= 60)
            lvStr = "坐着火箭大驾光临";
        else if (level >= 55)
            lvStr = "开着飞机大驾光临";
        else if (level >= 50)
            lvStr = "开着豪华游艇大驾光临";
        else if (level >= 45)
            lvStr = "开着黑色魅影大驾光临";
        else if (level >= 40)
            lvStr = "坐着豪车大驾光临";
        else if (level >= 35)
            lvStr = "坐着飞艇大驾光临";
        else if (level >= 30)
            lvStr = "开着迷你车大驾光临";
        else if (level >= 25)
            lvStr = "骑着摩托大驾光临";
        else if (level >= 15)
            lvStr = "骑着小绵羊大驾光临";
        else if (level >= 5)
            lvStr = "大驾光临";
        // Never null, unlike the frame lookup for the same level.
        return lvStr;
    }

}
