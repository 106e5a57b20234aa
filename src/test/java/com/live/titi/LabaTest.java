package com.live.titi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.titi.bean.resp.LabaResp;
import com.live.titi.server.SlotMachine;
import com.live.titi.ui.live.fragment.LabaDesDialog;
import com.live.titi.ui.live.fragment.LbBullsDialog;
import com.live.titi.widget.dialog.PayTableDialog;
import com.live.titi.widget.dialog.SignRewardDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The slot machine's panel (game 4: five reels of three icons, nine pay lines, a jackpot and red
 * packets) in a room, against the stand-in's machine, with 1000 in the wallet.
 */
public class LabaTest extends WithStandIn {

    /**
     * The reels are in column order: slots[r][c] lands on REELS[c].
     */
    private static final int[] REELS = {R.id.rv_laba1, R.id.rv_laba2, R.id.rv_laba3, R.id.rv_laba4, R.id.rv_laba5};

    /** The stake per line picked on the wheel (5 to 10): the total and the jackpot's prizes follow; a spin takes 3 * 10. */
    @Test
    public void chooseTheStake() throws Exception {
        play();
        click(playRoom, R.id.btn_bulls);
        LbBullsDialog bulls = (LbBullsDialog) playRoom.getFragmentManager().findFragmentByTag("bulls");
        // The drag turns the wheel from the opening 5 to 10 a line.
        pull(bulls.getView().findViewById(R.id.wheel), -48);
        tap(bulls.getView().findViewById(R.id.ib_sure));
        assertEquals("10", text(playRoom, R.id.btn_bulls));
        assertEquals("30", text(playRoom, R.id.iv_total));
        // The prizes count up for 9 s before their values can be read.
        idle(9000);
        assertEquals("420", text(playRoom, R.id.tv_cjdj));
        assertEquals("200", text(playRoom, R.id.tv_tdj));
        // This is 12.5% of the jackpot at 10 a line, twice the 62 it pays at 5.
        assertEquals("125", text(playRoom, R.id.tv_dj));
        // These reels are loaded so the spin is accepted with nothing won: 1000 - 30 = 970.
        machine().loaded = new int[][]{{0, 1, 2, 3, 4}, {1, 2, 3, 4, 5}, {2, 3, 4, 5, 6}};
        listen(TvEventCode.Resp_GameCMD_LB);
        click(playRoom, R.id.iv_spin);
        assertEquals(970, this.<LabaResp>await(TvEventCode.Resp_GameCMD_LB).getBody().getMoney());
        assertEquals("970", server.users.get("10002").getString("money"));
    }

    /**
     * Icon 0 three times from the left of line 0 (the bottom row), 3 lines at 5: 15 is taken and
     * the line pays 5 * 5; the reels stop on the stand-in's icons, then the win, the balance and
     * the line's lit cells show, then the line itself.
     */
    @Test
    public void spin() throws Exception {
        play();
        // The win is watched at each layout: one idle of the looper runs the app's frames (the
        // prizes' 9 s count) through its 4 s on screen.
        TextView win = playRoom.findViewById(R.id.rtv_win_money);
        // Visibility is sampled on every layout because the win shows for only 4 s inside one idle
        // and is gone when the idle returns.
        List<Integer> shown = new ArrayList<>();
        win.getViewTreeObserver().addOnGlobalLayoutListener(() -> shown.add(win.getVisibility()));
        int[][] slots = {{0, 0, 0, 2, 3}, {4, 5, 6, 0, 1}, {2, 3, 4, 5, 6}};
        spin(slots);
        assertTrue(shown.contains(View.VISIBLE));
        assertEquals("1010", server.users.get("10002").getString("money"));
        assertEquals("1010", text(playRoom, R.id.igift_money).trim());
        assertEquals("25", text(playRoom, R.id.rtv_win_money));
        for (int c = 0; c < 5; c++) {
            RecyclerView reel = playRoom.findViewById(REELS[c]);
            for (int r = 0; r < 3; r++) {
                // The last child is row 0, the bottom one.
                View cell = reel.getChildAt(reel.getChildCount() - 1 - r);
                assertEquals(icon("mipmap", slots[r][c]), image(cell));
                // The winning line's three cells are hidden while the lit cells play over them.
                assertEquals(r == 0 && c < 3 ? View.INVISIBLE : View.VISIBLE, cell.getVisibility());
            }
        }
        int[] lit = {R.id.lb_item1, R.id.lb_item2, R.id.lb_item3};
        for (int id : lit) {
            assertEquals(icon("drawable", 0), image(playRoom.findViewById(id)));
        }
        // The line's picture comes after the lit cells.
        idle(1500);
        View result = playRoom.getSupportFragmentManager().findFragmentById(R.id.fl_game).getChildFragmentManager().findFragmentByTag("laba").getView();
        assertEquals(R.mipmap.lb_line0, image(result.findViewById(R.id.iv_line)));
    }

    /**
     * Three jackpot icons win 12.5% of the jackpot at 5 a line (12500 * 5 / 1000): the jackpot's
     * frames play, and the jackpot less the win (and plus a tenth of the stake) is pushed to the
     * room, whose prizes count to it.
     */
    @Test
    public void winTheJackpot() throws Exception {
        play();
        // Icon 998 appears three times on the bottom row, not side by side.
        spin(new int[][]{{998, 1, 998, 3, 998}, {1, 2, 3, 4, 5}, {2, 3, 4, 5, 6}});
        // The wallet is 1000 - 15 + 62, where the win is 12500 * 5 / 1000 = 62.5 rounded down.
        assertEquals("1047", server.users.get("10002").getString("money"));
        assertEquals("1047", text(playRoom, R.id.igift_money).trim());
        // The jackpot loses the 62 won and gains 1, a tenth of the 15 staked rounded down.
        assertEquals(99939, machine().jackpot);
        idle(9000);
        assertEquals(R.mipmap.lb_jackpot_4, image(playRoom.findViewById(R.id.iv_win)));
        // The prizes are recounted from the lower jackpot at 5 a line, each about half of what 10
        // a line showed.
        assertEquals("209", text(playRoom, R.id.tv_cjdj));
        assertEquals("99", text(playRoom, R.id.tv_tdj));
        assertEquals("62", text(playRoom, R.id.tv_dj));
    }

    @Test
    public void payTable() throws Exception {
        play();
        click(playRoom, R.id.iv_pay);
        Dialog table = ShadowDialog.getLatestDialog();
        assertEquals(PayTableDialog.class, table.getClass());
        assertTrue(shadowOf(table.getWindow().getDecorView()).innerText().contains("3连 ×5"));
    }

    /**
     * The red packet counts down from the room's snapshot; once open on the stand-in and counted
     * out, a tap claims a share: into the wallet, and shown.
     */
    @Test
    public void claimTheRedPacket() throws Exception {
        play();
        assertEquals(View.VISIBLE, playRoom.findViewById(R.id.fl_redpacket).getVisibility());
        assertTrue(text(playRoom, R.id.tv_time).startsWith("00:"));
        next();
        idle(60000);
        assertEquals("可领取", text(playRoom, R.id.tv_time));
        listen(TvEventCode.Resp_RedPacket);
        click(playRoom, R.id.redpack);
        await(TvEventCode.Resp_RedPacket);
        // Nothing else moves the wallet here, so whatever exceeds 1000 is the share.
        long share = Long.parseLong(server.users.get("10002").getString("money")) - 1000;
        assertTrue(share > 0);
        Dialog reward = ShadowDialog.getLatestDialog();
        assertEquals(SignRewardDialog.class, reward.getClass());
        assertEquals("× " + share, text(reward.getWindow().getDecorView(), R.id.tv_reward));
        assertEquals(View.GONE, playRoom.findViewById(R.id.fl_redpacket).getVisibility());
    }

    /** With less than the 15 a spin takes, the panel asks to recharge and sends nothing. */
    @Test
    public void tooLittleMoney() throws Exception {
        // 10 is under the 15 a spin takes at 3 lines of 5.
        server.users.get("10002").put("money", "10");
        playGame(4);
        idle(1000);
        click(playRoom, R.id.iv_spin);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The unchanged wallet shows the spin was never sent.
        assertEquals("10", server.users.get("10002").getString("money"));
    }

    /** A spin the machine refuses (the wallet emptied elsewhere) leaves the reels free for the next tap. */
    @Test
    public void refusedSpinCanBeRetried() throws Exception {
        play();
        // The panel still shows 1000, so the spin goes out and the machine refuses it with code 2.
        server.users.get("10002").put("money", "10");
        listen(TvEventCode.Resp_GameCMD_LB);
        click(playRoom, R.id.iv_spin);
        assertEquals(2, this.<LabaResp>await(TvEventCode.Resp_GameCMD_LB).getBody().getReturnCode());
        // This second answer only comes if the refusal left the reels free.
        click(playRoom, R.id.iv_spin);
        assertEquals(2, this.<LabaResp>await(TvEventCode.Resp_GameCMD_LB).getBody().getReturnCode());
        assertTrue(playRoom.findViewById(R.id.iv_spin).isEnabled());
    }

    @Test
    public void rules() throws Exception {
        rules(4, LabaDesDialog.class, "每次转动花费：线数 × 每线星星数");
    }

    private void play() throws Exception {
        server.users.get("10002").put("money", "1000");
        playGame(4);
    }

    /** Spins with the reels loaded, lets them stop and the result show. */
    private void spin(int[][] slots) throws Exception {
        // The reels are loaded before the tap so this spin stops on them.
        machine().loaded = slots;
        listen(TvEventCode.Resp_GameCMD_LB, TvEventCode.Msg_Sleep);
        click(playRoom, R.id.iv_spin);
        await(TvEventCode.Resp_GameCMD_LB);
        // The reels get four seconds to stop, then Msg_Sleep, then two seconds for the result to
        // show.
        idle(4000);
        await(TvEventCode.Msg_Sleep);
        idle(2000);
    }

    private SlotMachine machine() {
        return (SlotMachine) server.gameRooms.get(gameId).round;
    }

    /** The picture of a reel's icon (mipmap) or of its lit cell (drawable). */
    private int icon(String type, int icon) {
        // getIdentifier gives 0 for a missing name, and no picture matches 0.
        return app.getResources().getIdentifier((type.equals("mipmap") ? "lb_item" : "anim_lb_item") + icon, type, app.getPackageName());
    }
}
