package com.live.titi;

import com.live.titi.ui.live.fragment.GoldMinerDesDialog;

/**
 * The gold miner's panel (game 12: 25 points dug for diamonds and gifts, 1000..3000 stars a dig)
 * in a room, against the stand-in's rounds: the tests of WithMiners.
 */
public class GoldMinerTest extends WithMiners {

    public GoldMinerTest() {
        // The 1000 matches the rules line's price for the first five digs of a round, 1000 stars
        // each.
        super(12, 1000, "黄金矿工", GoldMinerDesDialog.class, "每局第1～5次挖矿每次1000星星");
    }
}
