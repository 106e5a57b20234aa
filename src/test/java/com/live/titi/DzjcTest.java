package com.live.titi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.live.titi.global.CardUtils;
import com.live.titi.server.CardGame;
import com.live.titi.ui.live.fragment.DZJCDesDialog;

import java.util.Arrays;

import org.junit.Test;

/**
 * The DZJC panel (game 5: two two-card hands and five public cards; bets on hand 1, a draw or
 * hand 2) in a room, against the stand-in's rounds.
 */
public class DzjcTest extends WithStandIn {

    @Test
    public void betOnASide() throws Exception {
        // The bet reads "10.0万", with one decimal, where the wheel's panel reads "10万".
        betOnASide(5, R.id.igift_money, "10.0万");
    }

    @Test
    public void followARound() throws Exception {
        // The first check holds once the public cards are out while hand 1 still shows the card
        // back, which is the board before the reveal.
        followARound(5, R.id.igift_money, 7500, round -> Arrays.equals(faces(round.game.publicCards), shown(playRoom, R.id.fl_card_public))
                && shown(playRoom, R.id.fl_card1)[0] == R.mipmap.dzjc_card_bg, round -> assertRevealed(round.game));
    }

    @Test
    public void records() throws Exception {
        // The two dialogs' rows are checked alike: 1 means hand 1 won, 2 a draw, anything else
        // hand 2.
        records(5, HdczTest::assertRecord);
    }

    @Test
    public void rules() throws Exception {
        rules(5, DZJCDesDialog.class, "各与公共牌组成最大的牌型");
    }

    @Test
    public void rejoinRedrawsTheBoard() throws Exception {
        rejoinRedraws(5, round -> assertArrayEquals(faces(round.game.publicCards), shown(playRoom, R.id.fl_card_public)),
                round -> assertRevealed(round.game));
    }

    /** The public cards, both hands and their levels are shown, the winner lifted above the mask. */
    private void assertRevealed(CardGame game) {
        assertArrayEquals(faces(game.publicCards), shown(playRoom, R.id.fl_card_public));
        assertArrayEquals(faces(game.hands[0]), shown(playRoom, R.id.fl_card1));
        assertArrayEquals(faces(game.hands[1]), shown(playRoom, R.id.fl_card2));
        assertEquals(CardUtils.getDZJCCardValueRes(game.levels[0]), image(playRoom.findViewById(R.id.niu_1)));
        assertEquals(CardUtils.getDZJCCardValueRes(game.levels[1]), image(playRoom.findViewById(R.id.niu_2)));
        // Only a visible mask is checked; which hand sits above it is not.
        assertEquals(View.VISIBLE, playRoom.findViewById(R.id.misk).getVisibility());
    }
}
