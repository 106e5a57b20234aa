/*
 * Turns gift asset keys, short strings such as "rose" or "sp100", into a drawable resource, a
 * display name, a lucky-gift flag and a maximum lucky multiplier. The image, the lucky flag and
 * the multiplier come from fixed switch tables. The name and the id-to-asset lookup first use the
 * gift list held by the Application singleton. Only the name falls back to a built-in table, and
 * only when that list is null. getGiftAssetById turns a server gift id into an asset key that the
 * other methods accept.
 */
package com.live.titi.global;

import com.live.titi.Application;
import com.live.titi.R;
import com.live.titi.ui.live.bean.GiftModel;

import java.util.List;

public class GIftImageUtils {

    /**
     * Returns the mipmap resource id for an asset key, and unknown keys get the same icon as
     * "awesome". The key must not be null, because a switch on a null String throws
     * NullPointerException.
     */
    public static int getGiftImg(String gift) {
        int result;
        switch (gift) {
            case "awesome":
                result = R.mipmap.zan;
                break;
            case "lollipop":
                result = R.mipmap.bangbangtang;
                break;
            case "muah":
                result = R.mipmap.memeda;
                break;
            case "balloon":
                result = R.mipmap.qiqiu;
                break;
            case "ice_cream":
                result = R.mipmap.bingqiling;
                break;
            case "bag":
                result = R.mipmap.baobao;
                break;
            case "cake":
                result = R.mipmap.dangao;
                break;
            case "earring":
                result = R.mipmap.erhuan;
                break;
            case "necklace":
                result = R.mipmap.xianglian;
                break;
            case "rocket":
                result = R.mipmap.huojian;
                break;
            case "love":
                result = R.mipmap.aixin;
                break;
            case "rose":
                result = R.mipmap.rose;
                break;
            case "car":
                result = R.mipmap.paoche;
                break;
            case "yacht":
                result = R.mipmap.youting;
                break;
            case "house":
                result = R.mipmap.haozhai;
                break;
            case "airplane":
                result = R.mipmap.feiji;
                break;
            case "sp100":
                result = R.mipmap.gift_money1;
                break;
            case "sp500":
                result = R.mipmap.gift_money2;
                break;
            case "sp1000":
                result = R.mipmap.gift_money3;
                break;
            case "cocktail":
                result = R.mipmap.kele;
                break;
            case "donut":
                result = R.mipmap.tiantianquan;
                break;
            case "applause":
                result = R.mipmap.xy_1_applause;
                break;
            case "love_you":
                result = R.mipmap.xy_1_loveyou;
                break;
            case "clover":
                result = R.mipmap.icon_syc;
                break;
            case "love_letter":
                result = R.mipmap.icon_xys;
                break;
            case "star":
                result = R.mipmap.xy_20_xx;
                break;
            case "lucky_card":
                result = R.mipmap.xy_30_xyk;
                break;
            case "fantasy_water":
                result = R.mipmap.xy_40_hxs;
                break;
            case "medal":
                result = R.mipmap.xy_60_jz;
                break;
            case "vigour_water":
                result = R.mipmap.xy_80_hls;
                break;
            case "crown":
                result = R.mipmap.xy_200_hg;
                break;
            case "love_water":
                result = R.mipmap.xy_10_aqs;
                break;
            case "scroll":
                result = R.mipmap.xy_20_jz;
                break;
            case "bless_water":
                result = R.mipmap.xy_30_zfs;
                break;
            case "diamond_ring":
                result = R.mipmap.xy_50_zj;
                break;
            case "treasure_chest":
                result = R.mipmap.xy_80_bx;
                break;
            case "diamond":
                result = R.mipmap.xy_100_zs;
                break;
            case "sparrow":
                result = R.mipmap.xy_200_mq;
                break;
            // Any key not listed still gets a valid drawable id, never 0.
            default:
                result = R.mipmap.zan;
                break;
        }
        return result;
    }

    /**
     * Looks up the display name for an asset key. When the Application holds a gift list, the name
     * comes only from that list and the switch below is skipped. A key missing from the list then
     * gives "" even if the table knows it.
     */
    public static String getGiftName(String gift) {
        String result = "";

        GiftModel giftModel = Application.getApplication().getGiftList();
        if (giftModel != null) {
            List<GiftModel.GiftsBean> giftsBeans = giftModel.getGifts();
            // The loop does not stop at the first match, so if two entries share an asset key, the
            // last entry's name wins.
            for (GiftModel.GiftsBean bean : giftsBeans) {
                if (gift.equals(bean.getAsset())) {
                    result = bean.getName();
                }
            }
        } else {
            // These built-in names are used only when no gift list is loaded. Unknown keys leave
            // result as the empty string.
            switch (gift) {
                case "awesome":
                    result = "赞";
                    break;
                case "lollipop":
                    result = "棒棒糖";
                    break;
                case "muah":
                    result = "么么哒";
                    break;
                case "balloon":
                    result = "气球";
                    break;
                case "ice_cream":
                    result = "冰淇淋";
                    break;
                case "bag":
                    result = "包包";
                    break;
                case "cake":
                    result = "蛋糕";
                    break;
                case "earring":
                    result = "真诚之心";
                    break;
                case "necklace":
                    result = "飞艇";
                    break;
                case "rocket":
                    result = "真爱火箭";
                    break;
                case "love":
                    result = "爱心";
                    break;
                case "rose":
                    result = "蓝色妖姬";
                    break;
                case "car":
                    result = "超级跑车";
                    break;
                case "yacht":
                    result = "豪华游艇";
                    break;
                case "house":
                    result = "花园别墅";
                    break;
                case "airplane":
                    result = "爱心飞机";
                    break;
                case "sp100":
                    result = "壕";
                    break;
                case "sp500":
                    result = "土壕";
                    break;
                case "sp1000":
                    result = "壕无人性";
                    break;
                case "cocktail":
                    result = "鸡尾酒";
                    break;
                case "donut":
                    result = "甜甜圈";
                    break;
                case "clover":
                    result = "四叶草";
                    break;
                case "love_letter":
                    result = "幸运水";
                    break;
                case "star":
                    result = "幸运星";
                    break;
                case "lucky_card":
                    result = "幸运卡";
                    break;
                case "fantasy_water":
                    result = "幻想水";
                    break;
                case "medal":
                    result = "幸运徽章";
                    break;
                case "vigour_water":
                    result = "活力水";
                    break;
                case "crown":
                    result = "皇冠";
                    break;
                case "love_water":
                    result = "爱情水";
                    break;
                case "scroll":
                    result = "幸运卷轴";
                    break;
                case "bless_water":
                    result = "祝福水";
                    break;
                case "diamond_ring":
                    result = "钻戒";
                    break;
                case "treasure_chest":
                    result = "宝箱";
                    break;
                case "diamond":
                    result = "钻石";
                    break;
                case "sparrow":
                    result = "幸运闪亮";
                    break;
                case "applause":
                    result = "掌声";
                    break;
                case "love_you":
                    result = "爱你哟";
                    break;
            }
        }
        return result;
    }

    /**
     * Returns true for the 17 asset keys listed below and false for every other key, including
     * regular gifts such as "rose". Like the other switches here, it needs a non-null key.
     */
    public static boolean isLuckyGift(String gift) {
        boolean isLucky;
        switch (gift) {
            case "clover":
            case "star":
            case "lucky_card":
            case "fantasy_water":
            case "medal":
            case "vigour_water":
            case "love_letter":
            case "crown":
            case "love_water":
            case "scroll":
            case "bless_water":
            case "diamond_ring":
            case "treasure_chest":
            case "diamond":
            case "sparrow":
            case "applause":
            case "love_you":
                isLucky = true;
                break;
            default:
                isLucky = false;
                break;
        }
        return isLucky;
    }

    //获取最大幸运倍数
    public static int getLuckyMax(String gift) {
        int max;
        // Nine keys are capped at 500. Every other key gets 1000, including love_water, diamond,
        // love_you and any key that is not lucky, so the result only means something after
        // isLuckyGift returns true.
        switch (gift) {
            case "clover":
            case "star":
            case "lucky_card":
            case "fantasy_water":
            case "medal":
            case "vigour_water":
            case "love_letter":
            case "crown":
            case "applause":
                max = 500;
                break;
            default:
                max = 1000;
                break;
        }
        return max;
    }


    /**
     * Maps a server gift id to its asset key by scanning the Application gift list. Returns ""
     * when no list is loaded or no entry matches, and as in getGiftName the last matching entry
     * wins. giftId must not be null, since equals is called on it.
     */
    public static String getGiftAssetById(String giftId) {
        String asset = "";
        GiftModel giftModel = Application.getApplication().getGiftList();
        // Unlike getGiftName, this lookup has no built-in table to fall back on when no list is
        // loaded.
        if (giftModel == null) {
            return "";
        } else {
            List<GiftModel.GiftsBean> giftsBeans = giftModel.getGifts();
            for (GiftModel.GiftsBean bean : giftsBeans) {
                if (giftId.equals(bean.getId())) {
                    asset = bean.getAsset();
                }
            }
        }
        return asset;
    }

}
