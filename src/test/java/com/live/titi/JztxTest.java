package com.live.titi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.live.titi.server.JztxRound;
import com.live.titi.ui.live.activity.PlayActivity;

import org.junit.Test;

/**
 * The JZTX panel (game 6: a light runs round 24 cells to an animal, a colour is drawn with it;
 * bets on the grid's slots, an animal in a colour or a colour alone) in a room, against the
 * stand-in's rounds.
 */
public class JztxTest extends WithStandIn {

    /** What each animal in a colour pays (the stand-in's odds), slot r * 5 + animal; r * 5 + 4 pays 3. */
    private static final int[] PAYS = {36, 18, 12, 6};

    /** Before bets open the grid is hidden; then each slot shows its multiple and the 30 s count runs. */
    @Test
    public void theRoundStarts() throws Exception {
        PlayActivity room = playGame(6);
        assertEquals(View.GONE, room.findViewById(R.id.ll_yz).getVisibility());
        openBets();
        assertEquals(View.VISIBLE, room.findViewById(R.id.ll_yz).getVisibility());
        for (int slot = 0; slot < 15; slot++) {
            // Column 4 of each row pays 3 and the other columns pay PAYS by column: slot 7 shows
            // "×12", slot 9 shows "×3".
            assertEquals("×" + (slot % 5 == 4 ? 3 : PAYS[slot % 5]), text(slot(slot), R.id.tv_pay));
        }
        // Opening the bets can take up to a second, so the count may already read 29.
        int left = Integer.parseInt(text(room, R.id.tv_timer));
        assertTrue(left >= 29);
        // Three seconds of looper time must take exactly 3 off the count.
        idle(3000);
        assertEquals(String.valueOf(left - 3), text(room, R.id.tv_timer));
    }

    /**
     * With 1005 in the wallet a tap stakes the unit on its slot, shown there and in the total; the
     * unit goes 1, 10, 100, 1000; a stake beyond the wallet is refused and nothing changes; sure
     * masks the grid. The stand-in holds the stakes and took them from the wallet.
     */
    @Test
    public void betOnTheGrid() throws Exception {
        // With 1005, the 1 and the 10 leave 994, so the later stake of 1000 is beyond the wallet.
        server.users.get("10002").put("money", "1005");
        PlayActivity room = playGame(6);
        openBets();
        listen(TvEventCode.Resp_JztxGameBill);
        bet(3);
        click(room, R.id.btn_bull);
        assertEquals("10", text(room, R.id.btn_bull));
        bet(14);
        assertEquals("1", text(slot(3), R.id.tv_bill));
        assertEquals("10", text(slot(14), R.id.tv_bill));
        assertEquals("11", text(room, R.id.tv_bill_sum));
        // Two taps take the unit from 10 through 100 to 1000.
        click(room, R.id.btn_bull);
        click(room, R.id.btn_bull);
        bet(0);
        assertEquals("0", text(slot(0), R.id.tv_bill));
        assertEquals("11", text(room, R.id.tv_bill_sum));
        click(room, R.id.btn_sure);
        for (int slot = 0; slot < 15; slot++) {
            assertEquals(View.VISIBLE, slot(slot).findViewById(R.id.iv_misk).getVisibility());
        }
        long[] stakes = new long[15];
        stakes[3] = 1;
        stakes[14] = 10;
        assertArrayEquals(stakes, server.gameRooms.get(gameId).round.bets.get("10002"));
        assertEquals("994", server.users.get("10002").getString("money"));
    }

    /**
     * A stake of 1 on every slot, then the light's run: the grid goes, the reels stop on two items
     * (no bonus: different ones), each with its picture, the icon drawn shows its picture and
     * multiple, the colour its picture, and the win is the animal's and the colour's pay; the
     * stand-in paid it.
     */
    @Test
    public void theResult() throws Exception {
        server.users.get("10002").put("money", "1200");
        PlayActivity room = playGame(6);
        openBets();
        // Listening starts before the bets, so neither the answers nor the result can be missed.
        listen(TvEventCode.Resp_JztxGameBill, TvEventCode.Msg_JztxGameResult);
        for (int slot = 0; slot < 15; slot++) {
            bet(slot);
        }
        next();
        await(TvEventCode.Msg_JztxGameResult);
        assertEquals(View.GONE, room.findViewById(R.id.ll_yz).getVisibility());
        // This gives the light's run and the reels time to stop before anything is read.
        idle(15000);
        JztxRound round = (JztxRound) server.gameRooms.get(gameId).round;
        // With 1 on every slot, the win is the drawn animal's pay plus the colour's 3. Animal 0
        // gives 36 + 3 = 39, and the wallet becomes 1200 - 15 + 39 = 1224.
        int pays = PAYS[JztxRound.animal(round.point)];
        String reel1 = name(image(stoppedOn(R.id.rv_yg1))), reel2 = name(image(stoppedOn(R.id.rv_yg2)));
        assertTrue(reel1.matches("jztx_yg[1-6]") && reel2.matches("jztx_yg[1-6]") && !reel1.equals(reel2));
        // Each animal has three colours, so animal 2 in colour 1 is jztx_icon7.
        assertEquals("jztx_icon" + (JztxRound.animal(round.point) * 3 + round.color),
                name(shadowOf(room.findViewById(R.id.iv_jc1).getBackground()).getCreatedFromResId()));
        assertEquals("jztx_color" + round.color, name(image(room.findViewById(R.id.iv_jc2))));
        assertEquals(View.VISIBLE, room.findViewById(R.id.iv_jc1).getVisibility());
        assertEquals("× " + pays, text(room, R.id.iv_jc1));
        assertEquals(String.valueOf(pays + 3), text(room, R.id.tv_win_sum));
        assertEquals(String.valueOf(1200 - 15 + pays + 3), server.users.get("10002").getString("money"));
    }

    /** The next round's start brings the records: a row a round played (without a bonus: one column). */
    @Test
    public void records() throws Exception {
        PlayActivity room = playGame(6);
        for (int i = 0; i < 6; i++) {
            next();
        }
        // The seventh step is the start that carries the records, and two rows are expected by
        // then.
        next();
        RecyclerView records = room.findViewById(R.id.rv_record);
        waitUntil(() -> records.getAdapter() != null && records.getAdapter().getItemCount() == 2);
        // The adapter can fill before its rows are laid out, and findViewHolderForAdapterPosition
        // returns null until they are.
        idle(100);
        assertEquals(R.mipmap.jztx_record, image(records.findViewHolderForAdapterPosition(0).itemView));
    }

    private void openBets() throws InterruptedException {
        listen(TvEventCode.Msg_JztxGameStart);
        next();
        await(TvEventCode.Msg_JztxGameStart);
        // This lets the grid lay out, because slot() needs its view holders.
        idle(100);
    }

    /** Taps the grid's slot and waits for the stand-in's answer. */
    private void bet(int slot) throws InterruptedException {
        tap(slot(slot));
        await(TvEventCode.Resp_JztxGameBill);
    }

    /** The row the reel stopped on: its last. */
    private View stoppedOn(int reel) {
        RecyclerView items = playRoom.findViewById(reel);
        // The last adapter position is the row the reel rests on.
        return items.findViewHolderForAdapterPosition(items.getAdapter().getItemCount() - 1).itemView;
    }

    private String name(int res) {
        return app.getResources().getResourceEntryName(res);
    }

    private View slot(int slot) {
        return ((RecyclerView) playRoom.findViewById(R.id.rv_yz)).findViewHolderForAdapterPosition(slot).itemView;
    }
}
