package com.live.titi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.live.titi.global.CardUtils;
import com.live.titi.server.CardGame;
import com.live.titi.ui.live.fragment.HdczDesDialog;

import org.junit.Test;

/**
 * The HDCZ panel (game 1: two five-card bull hands; bets on hand 1, a draw or hand 2) in a room,
 * against the stand-in's rounds.
 */
public class HdczTest extends WithStandIn {

    @Test
    public void betOnASide() throws Exception {
        // Like DZJC, the bet reads with one decimal: "10.0万".
        betOnASide(1, R.id.igift_money, "10.0万");
    }

    @Test
    public void followARound() throws Exception {
        // The first check holds once each hand's first card is face up, before the levels are
        // shown.
        followARound(1, R.id.igift_money, 6500, round -> shown(playRoom, R.id.fl_card1)[0] == CardUtils.getCard(round.game.hands[0][0])
                && shown(playRoom, R.id.fl_card2)[0] == CardUtils.getCard(round.game.hands[1][0]), round -> assertRevealed(round.game));
    }

    @Test
    public void records() throws Exception {
        records(1, HdczTest::assertRecord);
    }

    @Test
    public void rules() throws Exception {
        rules(1, HdczDesDialog.class, "按牛型（没牛、牛一至牛九、牛牛）比大小");
    }

    @Test
    public void rejoinRedrawsTheBoard() throws Exception {
        // On rejoin mid-round only hand 1's first card is checked, since the snapshot may come
        // before the reveal.
        rejoinRedraws(1, round -> assertEquals(CardUtils.getCard(round.game.hands[0][0]), shown(playRoom, R.id.fl_card1)[0]),
                round -> assertRevealed(round.game));
    }

    /** Both hands' cards and bull levels are shown, the winner lifted above the mask. */
    private void assertRevealed(CardGame game) {
        assertArrayEquals(faces(game.hands[0]), shown(playRoom, R.id.fl_card1));
        assertArrayEquals(faces(game.hands[1]), shown(playRoom, R.id.fl_card2));
        assertEquals(CardUtils.getNiuRes(game.levels[0]), image(playRoom.findViewById(R.id.niu_1)));
        assertEquals(CardUtils.getNiuRes(game.levels[1]), image(playRoom.findViewById(R.id.niu_2)));
        assertEquals(View.VISIBLE, playRoom.findViewById(R.id.misk).getVisibility());
    }

    /** A record row of HDCZ's dialog (DZJC's too): hand 1 won, a draw, or hand 2 won. */
    static void assertRecord(View row, int result) {
        // Result 2 is a draw, and only a draw shows the draw mark.
        assertEquals(result == 2 ? View.VISIBLE : View.INVISIBLE, row.findViewById(R.id.iv_ping).getVisibility());
        // On a draw the two hands' pictures are not checked.
        if (result != 2) {
            // Any result other than 1 or 2 counts as hand 2 won, and the two pictures swap.
            assertEquals(result == 1 ? R.mipmap.record_win : R.mipmap.record_lose, image(row.findViewById(R.id.iv_haidao1)));
            assertEquals(result == 1 ? R.mipmap.record_lose : R.mipmap.record_win, image(row.findViewById(R.id.iv_haidao2)));
        }
    }
}
