package com.live.titi.global;

import android.content.Context;

import com.live.titi.Application;

/**
 * Pictures of the card games, as mipmap ids found by name (0 when there is no such picture).
 * A card code is 0..51: code / 13 is the suit (0 方块, 1 梅花, 2 红桃, 3 黑桃), code % 13 + 1 the
 * rank (1 A .. 11 J, 12 Q, 13 K); its picture is card_<d/c/h/s><rank>, e.g. card_s13 for 黑桃K.
 * A hand's level is its type counted from 0, the weakest.
 */
public class CardUtils {

    private static final String[] SUITS = {"d", "c", "h", "s"};

    public static int getCard(int code) {
        // Code 52 or more indexes past SUITS and throws; for example, code 51 gives card_s13.
        return mipmap("card_" + SUITS[code / 13] + (code % 13 + 1));
    }

    /** A five-card bull hand: niu_0 (没牛), niu_1 .. niu_9 (牛一 .. 牛九), niu_10 (牛牛). */
    public static int getNiuRes(int level) {
        return mipmap("niu_" + level);
    }

    /** A three-card hand: card_type_0 .. 5 (散牌, 对子, 顺子, 金花, 顺金, 豹子). */
    public static int getCardValueRes(int level) {
        return mipmap("card_type_" + level);
    }

    /**
     * A seven-card (Texas) hand: dzjc_type_0 .. 9 (高牌, 一对, 两对, 三条, 顺子, 同花, 葫芦, 四条,
     * 同花顺, 皇家同花顺).
     */
    public static int getDZJCCardValueRes(int level) {
        return mipmap("dzjc_type_" + level);
    }

    /** A poker hand's name by its level, as getDZJCCardValueRes counts them (0 高牌 .. 9 皇家同花顺). */
    public static String getDZPKCardValueName(int level) {
        // A level outside 0..9 throws ArrayIndexOutOfBoundsException, unlike the picture lookups,
        // which return 0.
        return new String[]{"高牌", "一对", "两对", "三条", "顺子", "同花", "葫芦", "四条", "同花顺", "皇家同花顺"}[level];
    }

    private static int mipmap(String name) {
        Context context = Application.getContext();
        // Lookup by name: renaming a picture silently turns its lookups into 0, which the compiler
        // cannot catch.
        return context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
    }
}
