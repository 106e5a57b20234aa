/*
 * Runs game 2's panel through the shared flows of WithStandIn (betting, following a round,
 * records, rules, rejoining), passing each the view ids and checks this game needs. The record
 * check and the reveal check are written here. assertRevealed compares each of the three hands'
 * shown cards and level image with the round's CardGame, and it is the last check both when a
 * round is followed and after a rejoin.
 */
package com.live.titi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.live.titi.global.CardUtils;
import com.live.titi.server.CardGame;
import com.live.titi.ui.live.fragment.ZyszDesDialog;

import org.junit.Test;

/**
 * The ZYSZ panel (game 2: three three-card hands; bets on one of them) in a room, against the
 * stand-in's rounds.
 */
public class ZyszTest extends WithStandIn {

    /**
     * Indexed 0 to 2 in the order of CardGame.hands and CardGame.levels, so one index pairs a view
     * with its hand and its level.
     */
    private static final int[] HANDS = {R.id.fl_card1, R.id.fl_card2, R.id.fl_card3};
    private static final int[] LEVELS = {R.id.result_1, R.id.result_2, R.id.result_3};

    @Test
    public void betOnASide() throws Exception {
        betOnASide(2, R.id.tv_money, "10万");
    }

    @Test
    public void followARound() throws Exception {
        // Ready while the board is up and the first card of hand 1 still shows the card back.
        followARound(2, R.id.tv_money, 8000, round -> playRoom.findViewById(R.id.rl_game).getVisibility() == View.VISIBLE
                && shown(playRoom, R.id.fl_card1)[0] == R.mipmap.qgqc_card_bg, round -> assertRevealed(round.game));
    }

    @Test
    public void records() throws Exception {
        int[] hands = {R.id.iv_rw1, R.id.iv_rw2, R.id.iv_rw3};
        records(2, (row, result) -> {
            for (int hand = 1; hand <= 3; hand++) {
                // Results count hands from 1 while the ids count from 0: for result 2 the row must
                // show lose, win, lose.
                assertEquals(result == hand ? R.mipmap.record_win : R.mipmap.record_lose, image(row.findViewById(hands[hand - 1])));
            }
        });
    }

    @Test
    public void rules() throws Exception {
        rules(2, ZyszDesDialog.class, "按牌型（散牌、对子、顺子、金花、顺金、豹子）比大小");
    }

    @Test
    public void rejoinRedrawsTheBoard() throws Exception {
        rejoinRedraws(2, round -> assertEquals(View.VISIBLE, playRoom.findViewById(R.id.rl_game).getVisibility()),
                round -> assertRevealed(round.game));
    }

    /** The three hands' cards and levels are shown, the winner lifted above the mask. */
    private void assertRevealed(CardGame game) {
        for (int i = 0; i < 3; i++) {
            assertArrayEquals(faces(game.hands[i]), shown(playRoom, HANDS[i]));
            assertEquals(CardUtils.getCardValueRes(game.levels[i]), image(playRoom.findViewById(LEVELS[i])));
        }
        assertEquals(View.VISIBLE, playRoom.findViewById(R.id.misk).getVisibility());
    }
}
