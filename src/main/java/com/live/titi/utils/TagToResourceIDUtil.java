/*
 * Maps a tag label string to an R.mipmap image ID by exact string match. Null or unmatched tags
 * yield 0.
 */
package com.live.titi.utils;

import com.live.titi.R;

public class TagToResourceIDUtil {
    public static int TagToResourceID(String tag) {
        // Android never assigns 0 as a resource ID, so callers can treat 0 as meaning no image.
        int res = 0;
        // A switch on a null String throws NullPointerException, which this check prevents.
        if (tag != null){
            // Matching uses String equality, so any extra whitespace or a different variant of a
            // label falls through and leaves 0.
            switch (tag){
                case "萝莉":
                    res = R.mipmap.lolita;
                    break;
                case "乖巧可爱":
                    res = R.mipmap.cute;
                    break;
                case "性感":
                    res = R.mipmap.sexy;
                    break;
                case "淑女":
                    res = R.mipmap.great_dancer;
                    break;
                case "气质":
                    res = R.mipmap.graceful;
                    break;
                case "二次元":
                    res = R.mipmap.non_mainstream;
                    break;
                case "活泼开朗":
                    res = R.mipmap.optimistic;
                    break;
                case "好声音":
                    res = R.mipmap.great_voice;
                    break;
                case "御姐":
                    res = R.mipmap.queen;
                    break;
            }
        }
        return res;
    }
}
