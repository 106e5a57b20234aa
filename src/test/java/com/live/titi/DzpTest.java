package com.live.titi;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.live.titi.server.Round;
import com.live.titi.server.WheelRound;
import com.live.titi.ui.live.fragment.DzpDesDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The wheel's panel (game 7: a wheel of 37 slots; bets on four areas) in a room, against the
 * stand-in's rounds.
 */
public class DzpTest extends WithStandIn {

    /**
     * The order matters: index i is area i + 1, because a round's win side counts from 1.
     */
    private static final int[] TABS = {R.id.fl_tab1, R.id.fl_tab2, R.id.fl_tab3, R.id.fl_tab4};

    @Test
    public void betOnAnArea() throws Exception {
        betOnASide(7, R.id.igift_money, "10万");
    }

    @Test
    public void spinToTheResult() throws Exception {
        followARound(7, R.id.igift_money, 5500, round -> playRoom.findViewById(R.id.fl_bull_1).getVisibility() == View.VISIBLE,
                round -> {
                    assertStandsAt(round);
                    for (int area = 0; area < 4; area++) {
                        ViewGroup tab = playRoom.findViewById(TABS[area]);
                        // The last child of each tab is its win mark. Only the tab at winSide() -
                        // 1 shows it; the other three are invisible, not gone.
                        assertEquals(area == round.winSide() - 1 ? View.VISIBLE : View.INVISIBLE,
                                tab.getChildAt(tab.getChildCount() - 1).getVisibility());
                    }
                });
    }

    @Test
    public void records() throws Exception {
        // Same 1-based order as TABS: side 3 means iv_rw3 shows the win and the other three show
        // the loss.
        int[] areas = {R.id.iv_rw1, R.id.iv_rw2, R.id.iv_rw3, R.id.iv_rw4};
        records(7, (row, side) -> {
            for (int area = 0; area < 4; area++) {
                assertEquals(area == side - 1 ? R.mipmap.record_win : R.mipmap.record_lose, image(row.findViewById(areas[area])));
            }
        });
    }

    @Test
    public void rules() throws Exception {
        rules(7, DzpDesDialog.class, "转盘共37格，旁边有四个区域");
    }

    /** After the spin the snapshot puts the wheel at its slot, and bets wait for the next round. */
    @Test
    public void rejoinRedrawsTheWheel() throws Exception {
        rejoinRedraws(7, round -> assertEquals(View.VISIBLE, playRoom.findViewById(R.id.fl_bull_3).getVisibility()), round -> {
            assertStandsAt(round);
            click(playRoom, R.id.fl_bull_1);
            // A tap after the spin is refused with this toast until the next round starts.
            assertEquals("下一轮游戏即将开始，请等待", ShadowToast.getTextOfLatestToast());
        });
    }

    /** The wheel is turned to the slot the stand-in's spin stopped at (360/37 degrees a slot). */
    private void assertStandsAt(Round round) {
        // Rotation can carry whole turns, so it is taken mod 360. Point 10 must stand at 97.30
        // degrees, within 0.01.
        assertEquals(((WheelRound) round).point * 9.72973f, playRoom.findViewById(R.id.iv_tab).getRotation() % 360, 0.01f);
    }
}
