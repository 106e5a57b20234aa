package com.live.titi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.live.titi.server.ClawMachine;
import com.live.titi.ui.live.fragment.ZwwDesDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The claw machine's panel (game 3: a claw over a belt of prizes, three hook types) in a room,
 * against the stand-in's machine, with 1000 in the wallet.
 */
public class ZwwTest extends WithStandIn {

    /**
     * Hook 2 puts its prizes (2 to 5 plays of 100) on the belt and its claw's picture on the
     * machine; a start takes 100 and drops the claw, the prize under it is lifted and, held, paid:
     * the win dialog says it, the balance has it.
     */
    @Test
    public void grabAPrize() throws Exception {
        play(1);
        click(playRoom, R.id.rb_hook2);
        RecyclerView belt = playRoom.findViewById(R.id.rv_claw);
        // The belt is filled from the hook's answer; idling lets it arrive and lay out before its
        // first child is read.
        idle(100);
        assertTrue(text(belt.getChildAt(0), R.id.tv_content).matches("[2-5]00"));
        assertEquals(R.mipmap.zww_claw2, image(playRoom.findViewById(R.id.zz_left)));
        assertEquals(R.mipmap.zww_claw2, image(playRoom.findViewById(R.id.zz_right)));
        long prize = grab();
        assertTrue(prize >= 200 && prize <= 500);
        // The start took 100 of the 1000 and the grab paid the prize back: a prize of 300 leaves
        // "1200".
        assertEquals(String.valueOf(900 + prize), server.users.get("10002").getString("money"));
        // The panel's balance follows the server's and may lag it, so it is waited for.
        waitUntil(() -> text(playRoom, R.id.igift_money).equals(String.valueOf(900 + prize)));
        waitUntil(() -> machine().getChildFragmentManager().findFragmentByTag("win") != null);
        DialogFragment won = (DialogFragment) machine().getChildFragmentManager().findFragmentByTag("win");
        assertEquals(prize + "星星", text(won.getDialog().getWindow().getDecorView(), R.id.tv_win_bird));
    }

    /** A grab that slips: the prize falls back and the play's 10 (hook 1) is gone. */
    @Test
    public void theClawSlips() throws Exception {
        play(0);
        grab();
        waitUntil(() -> playRoom.findViewById(R.id.ll_rect).getVisibility() == View.GONE);
        assertNull(machine().getChildFragmentManager().findFragmentByTag("win"));
        // Hook 1's play costs 10 and nothing comes back: 1000 - 10 = 990.
        assertEquals("990", server.users.get("10002").getString("money"));
    }

    /** With less than hook 3's 1000, the start is refused and the panel asks to recharge. */
    @Test
    public void tooLittleMoney() throws Exception {
        play(1);
        click(playRoom, R.id.rb_hook3);
        listen(TvEventCode.Resp_GameCMD_ZWW);
        // One short of hook 3's 1000; the refused start must leave it at 999.
        server.users.get("10002").put("money", "999");
        click(playRoom, R.id.btn_start);
        await(TvEventCode.Resp_GameCMD_ZWW);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("999", server.users.get("10002").getString("money"));
    }

    @Test
    public void rules() throws Exception {
        rules(3, ZwwDesDialog.class, "选择一种钩子，放下钩子抓娃娃");
    }

    /**
     * 1 makes every grab hold and 0 makes every grab slip; it is set after playGame, which makes
     * the room's round.
     */
    private void play(double chance) throws Exception {
        server.users.get("10002").put("money", "1000");
        playGame(3);
        ((ClawMachine) server.gameRooms.get(gameId).round).chance = chance;
    }

    /**
     * Starts, lets the claw drop and close, and takes the grab's answer: what the lifted prize is
     * worth; the lift goes on. Each of the host's frames moves the looper's clock on by itself, so
     * the idle that takes the start's answer would run the drop, the grab and the lift to their end
     * in a moment, before the grab's or the start's wallet answer could come (a wallet answer
     * after the grab's would show the old balance): from the start the frames wait for the clock,
     * which the waits move on a frame a look, as a device's would. The play's cost is shown.
     */
    private long grab() throws Exception {
        listen(TvEventCode.Resp_GameCMD_ZWW);
        ShadowChoreographer.setPaused(true);
        click(playRoom, R.id.btn_start);
        // The first answer of this code is the start's.
        await(TvEventCode.Resp_GameCMD_ZWW);
        // The balance after the start's charge; the panel must show it before the grab's answer is
        // taken.
        String played = server.users.get("10002").getString("money");
        waitUntil(() -> text(playRoom, R.id.igift_money).equals(played));
        // The second answer of the same code is the grab's.
        await(TvEventCode.Resp_GameCMD_ZWW);
        // The lifted prize's worth, as the machine shows it.
        return Long.parseLong(text(machine().getView(), R.id.tv_content));
    }

    /** The machine, where the grab plays. */
    private Fragment machine() {
        return playRoom.getSupportFragmentManager().findFragmentById(R.id.fl_game).getChildFragmentManager().findFragmentById(R.id.fl_zww);
    }
}
