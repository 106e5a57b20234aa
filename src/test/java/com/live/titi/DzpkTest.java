package com.live.titi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.alibaba.fastjson.JSONObject;
import com.live.titi.bean.msg.DzpkAnctionCanMsg;
import com.live.titi.bean.msg.DzpkGameEndMsg;
import com.live.titi.bean.resp.DzpkActionResp;
import com.live.titi.global.CardUtils;
import com.live.titi.server.PokerRound;
import com.live.titi.ui.live.activity.PlayActivity;
import com.live.titi.widget.AroundCircleView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The poker table (game 100: Texas hold'em at nine seats) in a room, against the stand-in's
 * table. The player sits at the seat drawn at the bottom (seat 4, its views numbered 9); the other
 * player (10003) sits at seat 6 (views numbered 5) and plays on the stand-in.
 */
public class DzpkTest extends WithStandIn {

    /**
     * room stays null until open(); startHand() opens only then, so a second startHand() in one
     * test keeps the same table.
     */
    private PlayActivity room;
    private PokerRound table;
    private JSONObject other;

    /**
     * An empty seat opens the buy-in with the whole wallet; 2000 of 5000 seat the player: shown at
     * the seat, held by the stand-in, taken from the wallet. The other player sitting down shows.
     */
    @Test
    public void sitDown() throws Exception {
        open();
        // acv_icon9 is the bottom seat, seat 4 on the table.
        click(room, R.id.acv_icon9);
        Dialog buyIn = ShadowDialog.getLatestDialog();
        // The buy-in starts at the whole wallet, the 5000 that open() set.
        assertEquals("5000", text(buyIn.getWindow().getDecorView(), R.id.tv_money));
        sit(buyIn, 2000);
        assertEquals("2000", text(room, R.id.tv_money9));
        assertEquals(2000, table.seats[4].chips);
        assertEquals("3000", server.users.get("10002").getString("money"));
        table.sit(other, 6, 1000);
        await(TvEventCode.Resp_GameCMD_DZPK_sitdown);
        assertEquals("1000", text(room, R.id.tv_money5));
        assertEquals(View.VISIBLE, room.findViewById(R.id.tv_money5).getVisibility());
    }

    /** Sat at another seat (the sixth, drawn fifth), the player is drawn at the bottom. */
    @Test
    public void sitAtAnotherSeatComesToTheBottom() throws Exception {
        open();
        click(room, R.id.acv_icon5);
        sit(ShadowDialog.getLatestDialog(), 2000);
        assertEquals(2000, table.seats[6].chips);
        assertEquals(View.VISIBLE, room.findViewById(R.id.tv_money9).getVisibility());
        assertEquals("2000", text(room, R.id.tv_money9));
    }

    /**
     * The hand starts: the player deals (the dealer's mark), sees its own cards and the other's
     * backs, and posts the small blind (25) to the other's big one (50); its turn shows the actions
     * and its timer runs. A fold gives the blinds to the other; the app then says ready.
     */
    @Test
    public void theHandStarts() throws Exception {
        startHand(2000);
        assertEquals(View.VISIBLE, room.findViewById(R.id.iv_zj9).getVisibility());
        PokerRound.Seat mine = table.seats[4];
        assertEquals(CardUtils.getCard(mine.cards[0]), image(room.findViewById(R.id.iv_player9_card1)));
        assertEquals(CardUtils.getCard(mine.cards[1]), image(room.findViewById(R.id.iv_player9_card2)));
        assertEquals(View.VISIBLE, room.findViewById(R.id.iv_player51).getVisibility());
        assertEquals(View.VISIBLE, room.findViewById(R.id.iv_player52).getVisibility());
        // The player's 2000 less the small blind of 25 leaves 1975.
        assertEquals("25", text(room, R.id.tv_in_money9));
        assertEquals("1975", text(room, R.id.tv_money9));
        assertEquals("50", text(room, R.id.tv_in_money5));
        assertEquals(View.VISIBLE, room.findViewById(R.id.fl_action).getVisibility());
        int progress = ((AroundCircleView) room.findViewById(R.id.acv_icon9)).getProgress();
        // The turn timer advances 5 every second of idle time.
        idle(1000);
        assertEquals(progress + 5, ((AroundCircleView) room.findViewById(R.id.acv_icon9)).getProgress());

        // The left button folds. The other gets the 25 small blind back on its 1000 and ends at
        // 1025.
        click(room, R.id.ib_action_left);
        await(TvEventCode.Msg_DzpkGameEnd);
        assertEquals(PokerRound.FOLDED, mine.state);
        assertEquals(1975, mine.chips);
        assertEquals(1025, table.seats[6].chips);
        // Ready is sent only after the hand-end message has been handled.
        waitUntil(() -> mine.ready);
    }

    /**
     * A call, the flop and the pot; a raise by the least (the raise panel's 100 in all); the turn;
     * all-in, which the other calls with all it has: the river at once and the showdown, both
     * hands face up with their names, the pots paid as the stand-in judged them.
     */
    @Test
    public void callRaiseAllIn() throws Exception {
        toTheFlop();
        // The flop is the first three board cards.
        for (int i = 0; i < 3; i++) {
            assertEquals(CardUtils.getCard(table.board.get(i)), image(((ViewGroup) room.findViewById(R.id.ll_public_cards)).getChildAt(i)));
        }
        // Both players have 50 in (call against the big blind), so the pot is 100.
        assertEquals("100", text(room, R.id.tv_jc));
        table.act(other, PokerRound.CHECK, 0);
        awaitTurn("10002");
        click(room, R.id.ib_action_top);
        // The raise panel starts at its least raise, 100.
        assertEquals("100", text(room, R.id.tv_jz_money));
        act(R.id.ib_sure);
        assertEquals(100, table.seats[4].in);
        table.act(other, PokerRound.CALL, 0);
        await(TvEventCode.Msg_DzpkSwitchTurn);
        idle(100);
        // 100 each after the raise is called makes a pot of 200.
        assertEquals("200", text(room, R.id.tv_jc));
        table.act(other, PokerRound.CHECK, 0);
        awaitTurn("10002");
        // The bottom button is all-in: nothing is left at the seat and the whole 2000 shows as put
        // in.
        act(R.id.ib_action_bottom);
        assertEquals("0", text(room, R.id.tv_money9));
        assertEquals("2000", text(room, R.id.tv_in_money9));

        table.act(other, PokerRound.CALL, 0);
        DzpkGameEndMsg end = await(TvEventCode.Msg_DzpkGameEnd);
        idle(100);
        // With both players all-in, the remaining board comes at once: all five cards are shown.
        assertArrayEquals(faces(table.board.stream().mapToInt(Integer::intValue).toArray()), shown(room, R.id.ll_public_cards));
        assertEquals(CardUtils.getCard(table.seats[6].cards[0]), image(room.findViewById(R.id.iv_player5_card1)));
        for (DzpkGameEndMsg.BodyBean.HandCardsBean hand : end.getBody().getHandCards()) {
            // At showdown the money label shows the hand's name; only seats 4 and 6 are in play
            // here.
            assertEquals(CardUtils.getDZPKCardValueName(hand.getBiggestCards().getType()),
                    text(room, hand.getChairIndex() == 4 ? R.id.tv_money9 : R.id.tv_money5));
        }
        int won = end.getBody().getWinloss().stream().filter(w -> w.getWinPlayerIndex() == 4).mapToInt(w -> w.getWinPlayerMoney()).sum();
        assertEquals(won, table.seats[4].chips);
        // No chips are made or lost: 2000 + 1000 stay 3000 between the seats.
        assertEquals(3000, table.seats[4].chips + table.seats[6].chips);
        // The other covered only 1000 of the player's 2000. The uncalled 1000 comes back even if
        // the player loses.
        assertTrue(won >= 1000);
    }

    /**
     * On the flop, the other checked: nothing to call, so the call button is the check (看牌, its
     * own picture); the stand-in takes it, with no chips more, and deals the turn. There the other
     * raises: the button is the call again.
     */
    @Test
    public void checkWithNothingToCall() throws Exception {
        toTheFlop();
        table.act(other, PokerRound.CHECK, 0);
        awaitTurn("10002");
        assertEquals("看牌", room.findViewById(R.id.ib_action_right).getContentDescription());
        assertEquals(R.mipmap.dzpk_kp, image(room.findViewById(R.id.ib_action_right)));
        // The table reports a check, not a call, for the same button.
        assertEquals(PokerRound.CHECK, act(R.id.ib_action_right).getBody().getCmdCode());
        await(TvEventCode.Msg_DzpkSwitchTurn);
        idle(100);
        // Stage 2 is the turn: the flop round closed on two checks.
        assertEquals(2, table.stage);
        // 2000 less the 50 called against the big blind; the check cost nothing.
        assertEquals(1950, table.seats[4].chips);
        assertEquals("1950", text(room, R.id.tv_money9));
        assertEquals(CardUtils.getCard(table.board.get(3)), image(((ViewGroup) room.findViewById(R.id.ll_public_cards)).getChildAt(3)));

        table.act(other, PokerRound.RAISE, 100);
        awaitTurn("10002");
        assertEquals("跟注", room.findViewById(R.id.ib_action_right).getContentDescription());
        assertEquals(R.mipmap.dzpk_gz, image(room.findViewById(R.id.ib_action_right)));
    }

    /** The other's turn runs out (the stand-in's clock): it folds, and the player takes the blinds. */
    @Test
    public void aTurnRunsOut() throws Exception {
        startHand(2000);
        act(R.id.ib_action_right);
        next();
        await(TvEventCode.Msg_DzpkGameEnd);
        assertEquals(PokerRound.FOLDED, table.seats[6].state);
        // 2000 - 50 + the pot of 100 gives 2050.
        assertEquals(2050, table.seats[4].chips);
    }

    /** Standing up empties the seat on screen and on the stand-in, and puts the chips back in the wallet. */
    @Test
    public void standUp() throws Exception {
        open();
        click(room, R.id.acv_icon9);
        sit(ShadowDialog.getLatestDialog(), 2000);
        listen(TvEventCode.Resp_DzpkStandUp);
        click(room, R.id.btn_zq);
        await(TvEventCode.Resp_DzpkStandUp);
        assertEquals(View.INVISIBLE, room.findViewById(R.id.tv_money9).getVisibility());
        // The seat is cleared to null, not just emptied of chips.
        assertNull(table.seats[4]);
        // The 2000 brought to the table returns: the wallet is back at 5000.
        assertEquals("5000", server.users.get("10002").getString("money"));
    }

    /**
     * Sitting down with nothing is refused (加入游戏失败); with 50, the small blind leaves 25, and
     * the raise panel's least raise is more: refused (操作失败), and the turn is told again.
     */
    @Test
    public void refusals() throws Exception {
        open();
        click(room, R.id.acv_icon9);
        // Zero chips is refused, and no seat is taken.
        sit(ShadowDialog.getLatestDialog(), 0);
        assertEquals("加入游戏失败", ShadowToast.getTextOfLatestToast());
        assertNull(table.seats[4]);

        // room is already open, so this reuses the same table. 50 less the 25 blind leaves 25,
        // below the least raise of 100.
        startHand(50);
        click(room, R.id.ib_action_top);
        act(R.id.ib_sure);
        assertEquals("操作失败", ShadowToast.getTextOfLatestToast());
        awaitTurn("10002");
        assertEquals(View.VISIBLE, room.findViewById(R.id.fl_action).getVisibility());
        // The refused raise took nothing: the 25 left after the blind is still there.
        assertEquals(25, table.seats[4].chips);
    }

    /** Opens the table in a room with 5000 in the wallet. */
    private void open() throws Exception {
        // The wallet is set before the room opens; the buy-in shows this 5000 as its maximum.
        server.users.get("10002").put("money", "5000");
        room = playGame(100);
        table = (PokerRound) server.gameRooms.get(gameId).round;
        // fluentPut returns the stored user itself, so other is the server's record with 5000.
        other = server.users.get("10003").fluentPut("money", "5000");
        // These are listened for before any tap, since every later await waits on one of them.
        listen(TvEventCode.Resp_GameCMD_DZPK_sitdown, TvEventCode.Msg_DzpkGameStart, TvEventCode.Msg_DzpkAction,
                TvEventCode.Msg_DzpkActionResult, TvEventCode.Msg_DzpkGameEnd);
    }

    /** Brings money to the table in the buy-in dialog and sits down. */
    private void sit(Dialog buyIn, int money) throws InterruptedException {
        ((SeekBar) buyIn.findViewById(R.id.seekbar)).setProgress(money / 50);
        tap(buyIn.findViewById(R.id.btn_sure));
        await(TvEventCode.Resp_GameCMD_DZPK_sitdown);
    }

    /** Sits the player down with money and the other with 1000, and starts a hand: the blinds, the player's turn. */
    private void startHand(int money) throws Exception {
        if (room == null) {
            open();
        }
        click(room, R.id.acv_icon9);
        sit(ShadowDialog.getLatestDialog(), money);
        table.sit(other, 6, 1000);
        await(TvEventCode.Resp_GameCMD_DZPK_sitdown);
        next();
        await(TvEventCode.Msg_DzpkGameStart);
        await(TvEventCode.Msg_DzpkActionResult);
        await(TvEventCode.Msg_DzpkActionResult);
        awaitTurn("10002");
        idle(2000);
    }

    /** Starts a hand; the player calls and the other checks: the flop. */
    private void toTheFlop() throws Exception {
        startHand(2000);
        // Listened for only now, so turn switches before the flop are not counted.
        listen(TvEventCode.Msg_DzpkSwitchTurn);
        act(R.id.ib_action_right);
        table.act(other, PokerRound.CHECK, 0);
        await(TvEventCode.Msg_DzpkSwitchTurn);
        idle(100);
    }

    /** Taps an action and waits for the player's action to be shown: the table's word of it. */
    private DzpkActionResp act(int button) throws InterruptedException {
        click(room, button);
        DzpkActionResp acted;
        // Results for other seats are skipped; the loop returns the first one for seat 4.
        while ((acted = await(TvEventCode.Msg_DzpkActionResult)).getBody().getSeatIndex() != 4) {
        }
        idle(100);
        return acted;
    }

    /** Waits for the player's turn, taking the turns before it. */
    private void awaitTurn(String id) throws InterruptedException {
        // Turns given to other players are taken and dropped until the id given has the turn.
        while (!this.<DzpkAnctionCanMsg>await(TvEventCode.Msg_DzpkAction).getBody().getPlayerID().equals(id)) {
        }
        idle(100);
    }
}
