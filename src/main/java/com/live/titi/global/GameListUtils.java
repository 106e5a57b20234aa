/*
 * Builds the fixed list of games offered in a live room, each a GameBean of game type, label and
 * icon, and can return that list with one game type removed. The crystal and gold entries read
 * their labels from string resources through the application context, so that context must exist
 * when this runs.
 */
package com.live.titi.global;

import com.live.titi.Application;
import com.live.titi.R;
import com.live.titi.ui.live.bean.GameBean;

import java.util.ArrayList;

public class GameListUtils {

    /**
     * Returns a new list on each call, ordered by types 2, 7, 11, 12, so callers may change it
     * freely.
     */
    public static ArrayList<GameBean> getGameList() {
        ArrayList<GameBean> gameList = new ArrayList<>();
        //国色天香
        gameList.add(new GameBean(2, "国色天香", R.mipmap.icon_zysz));
        //幸运大转盘
        gameList.add(new GameBean(7, "幸运大转盘", R.mipmap.icon_dzp));
        //挖水晶
        gameList.add(new GameBean(11, Application.getContext().getString(R.string.crystal_miner), R.mipmap.icon_crystal_miner));
        //挖金币
        gameList.add(new GameBean(12, Application.getContext().getString(R.string.gold_miner), R.mipmap.icon_gold_miner));

        return gameList;
    }

    //去掉指定游戏类型后的游戏列表
    public static ArrayList<GameBean> getGameList(int gametype) {
        ArrayList<GameBean> gameList = getGameList();
        for (GameBean gameBean : gameList) {
            if (gameBean.getGameType() == gametype) {
                // Removing inside the for-each works only because the loop breaks right after;
                // going on would throw ConcurrentModificationException. Only the first game with
                // that type is removed, and an unknown type returns all four games.
                gameList.remove(gameBean);
                break;
            }
        }
        return gameList;
    }
}
