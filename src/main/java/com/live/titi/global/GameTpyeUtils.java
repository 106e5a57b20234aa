/*
 * Maps a game type number to its mipmap icon. Types -1, 1, 2, 5, 7, 11 and 12 each have their own
 * image.
 */
package com.live.titi.global;

import com.live.titi.R;

public class GameTpyeUtils {

    public static int getGameTypeImg(int gameType) {
        int result;
        switch (gameType) {
            case -1:
                result = R.mipmap.yx_type_1a;
                break;
            case 1:
                result = R.mipmap.yx_type1;
                break;
            case 2:
                result = R.mipmap.yx_type2;
                break;
            case 5:
                result = R.mipmap.yx_type5;
                break;
            case 7:
                result = R.mipmap.yx_type_7;
                break;
            case 11:
                result = R.mipmap.yx_type_11;
                break;
            case 12:
                result = R.mipmap.yx_type_12;
                break;
            // Any other type, such as 0 or 3, reuses the icon of type 1.
            default:
                result = R.mipmap.yx_type1;
                break;
        }
        return result;
    }
}
