package com.live.titi;

import com.live.titi.ui.live.fragment.CrystalMinerDesDialog;

/**
 * The crystal miner's panel (game 11: 25 points dug for diamonds and gifts, 100..300 stars a dig)
 * in a room, against the stand-in's rounds: the tests of WithMiners.
 */
public class CrystalMinerTest extends WithMiners {

    public CrystalMinerTest() {
        // The 100 matches the rules line's price for the first five digs of a round, 100 stars
        // each.
        super(11, 100, "水晶矿工", CrystalMinerDesDialog.class, "每局第1～5次挖矿每次100星星");
    }
}
