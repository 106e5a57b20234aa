package com.live.titi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.live.titi.global.GIftImageUtils;
import com.live.titi.server.MineRound;
import com.live.titi.ui.live.activity.PlayActivity;
import com.live.titi.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The tests both miners' panels take (crystal 11, gold 12: 25 points dug for prizes) in a room,
 * against the stand-in's rounds; each game's class names its game. A point's views are found by
 * name on R.id, as the panels find them.
 */
public abstract class WithMiners extends WithStandIn {

    /**
     * Game type the server opens in the room: 11 for the crystal miner, anything else for the gold
     * miner (see digEvent).
     */
    private final int gameType;
    /** What the first dig of a round costs. */
    private final long first;
    /** The game's name, as the room's banner says it. */
    private final String game;
    /**
     * Dialog class that the rules test expects the room's help button to open.
     */
    private final Class<? extends Dialog> rulesDialog;
    /** A line of the rules. */
    private final String rule;

    /**
     * Each game's class passes its own game type, first-dig cost, banner name, rules dialog and a
     * line of its rules.
     */
    protected WithMiners(int gameType, long first, String game, Class<? extends Dialog> rulesDialog, String rule) {
        this.gameType = gameType;
        this.first = first;
        this.game = game;
        this.rulesDialog = rulesDialog;
        this.rule = rule;
    }

    /**
     * Digs with five first digs' cost and one less than the sixth's in the wallet: each of five
     * gift points costs first, shows its gift where it was dug and the player as the digger, and
     * puts the gift in the repository; the sixth dig costs half as much again, more than is left,
     * so the panel asks to recharge.
     */
    @Test
    public void digAPoint() throws Exception {
        // Five first digs plus one less than the sixth's cost of first * 3 / 2 (integer division).
        // With first = 100: 500 + 150 - 1 = 649, leaving 149 when the sixth dig needs 150.
        long money = 5 * first + first * 3 / 2 - 1;
        // The repository is emptied so that, after the digs, it must equal exactly what the digs
        // added.
        JSONObject user = server.users.get("10002").fluentPut("money", String.valueOf(money)).fluentPut("repository", new JSONObject());
        PlayActivity room = playGame(gameType);
        MineRound mine = openMine();
        // Only gift points are dug here, so every prize lands in the repository. Six gift points
        // must exist, or get(5) throws.
        List<Integer> gifts = points(mine, 2);
        JSONObject held = new JSONObject();
        for (int i = 0; i < 5; i++) {
            JSONObject item = dig(gifts.get(i));
            assertEquals(View.GONE, point("iv_mine_point", gifts.get(i)).getVisibility());
            assertEquals(GIftImageUtils.getGiftImg(item.getString("asset")), image(point("iv_mine_reward", gifts.get(i))));
            // Adds the counts by asset, so two digs of the same gift add up as the repository
            // should.
            held.put(item.getString("asset"), held.getLongValue(item.getString("asset")) + item.getLongValue("count"));
        }
        // The balance on screen is read only after 600 ms of app time, as the panel shows it later
        // than the dig.
        idle(600);
        assertEquals(String.valueOf(money - 5 * first), text(room, R.id.igift_money));
        assertEquals(String.valueOf(money - 5 * first), user.getString("money"));
        assertEquals(held, user.getJSONObject("repository"));
        // The banner's user shows the last digger; five of the player's digs must leave the player
        // there.
        assertEquals("阿杰", text(room, R.id.tv_username));

        // The sixth dig is refused on the app side. The recharge dialog shows and the point stays
        // undug.
        tap(point("iv_mine_point", gifts.get(5)));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(View.VISIBLE, point("iv_mine_point", gifts.get(5)).getVisibility());
    }

    /**
     * Taps the panel refuses, saying why: before the mine opens; and while another player who just
     * dug diamonds (shown where they were dug, with that player as the digger) is protected. The
     * stand-in takes nothing.
     */
    @Test
    public void refusedTaps() throws Exception {
        JSONObject other = server.users.get("10003").fluentPut("money", "100000");
        PlayActivity room = playGame(gameType);
        String money = server.users.get("10002").getString("money");
        // Before openMine the game is not in state 2, so any point (0 here) is refused with the
        // coming-soon toast.
        tap(point("iv_mine_point", 0));
        assertEquals(app.getString(R.string.game_status_comingsoon), ShadowToast.getTextOfLatestToast());

        MineRound mine = openMine();
        int diamond = points(mine, 1).get(0);
        // The other user (10003) digs on the server itself; the app only sees the broadcast, which
        // openMine's listen records.
        mine.dig(other, diamond);
        await(TvEventCode.Msg_GAME_DIG);
        // playRoom is the same screen as room; a diamond point shows its price in short form.
        assertEquals(TimeUtils.StringShortforMoney(mine.board[diamond].getIntValue("price")), text(playRoom, point("tv_mine_reward", diamond).getId()));
        assertEquals("星星", text(room, R.id.tv_username));
        // An undug gift point, tapped while the other player is protected, is refused with the
        // waiting toast.
        tap(point("iv_mine_point", points(mine, 2).get(0)));
        assertEquals(app.getString(R.string.hint_waiting_dig), ShadowToast.getTextOfLatestToast());
        // Neither the wallet nor the mine's dig count moved: the only dig is the other player's.
        assertEquals(money, server.users.get("10002").getString("money"));
        assertEquals(1, mine.digs);
    }

    /**
     * Settles a round in which the player dug a diamond and a gift point: the worthier (diamonds by
     * their price, a gift by price times count; the lower point on a tie) is the big reward, shown
     * in the room's passing banner with the player and the game, then in its dialog 1.5 s later
     * and framed where it was dug; the next wait closes the dialog.
     */
    @Test
    public void bigReward() throws Exception {
        server.users.get("10002").put("money", "100000");
        PlayActivity room = playGame(gameType);
        MineRound mine = openMine();
        int diamond = points(mine, 1).get(0);
        int gift = points(mine, 2).get(0);
        long diamondWorth = dig(diamond).getLongValue("price");
        JSONObject dugGift = dig(gift);
        long giftWorth = dugGift.getLongValue("price") * dugGift.getLongValue("count");
        // Picks the big reward as the panel must. Diamond worth 500 against a gift of price 100
        // and count 5 is a tie, so the lower index of the two wins.
        int big = diamondWorth > giftWorth || diamondWorth == giftWorth && diamond < gift ? diamond : gift;
        JSONObject reward = mine.board[big];
        // Listening starts before next(), so the banner the settlement adds is recorded even
        // though an idle takes it off again.
        List<View> banners = banners(room);

        // Ends the dig state; state 3 is the settlement that carries the big reward.
        next();
        awaitState(3);
        waitUntil(() -> !banners.isEmpty());
        assertEquals("恭喜阿杰在" + game + "中挖到大奖", text(banners.get(0), R.id.tv_content));
        // The win dialog follows the banner by 1.5 s of app time.
        idle(1500);
        // The dialog is a child of the game fragment in fl_game, tagged "win".
        DialogFragment shown = (DialogFragment) room.getSupportFragmentManager().findFragmentById(R.id.fl_game)
                .getChildFragmentManager().findFragmentByTag("win");
        Dialog window = shown.getDialog();
        View dialog = window.getWindow().getDecorView();
        assertEquals("恭喜阿杰挖到大奖", text(dialog, R.id.tv_winner));
        assertEquals(reward.getString("name"), text(dialog, R.id.tv_reward_name));
        // Diamonds show their price in short form, a gift shows its count.
        assertEquals("X" + (big == diamond ? TimeUtils.StringShortforMoney(reward.getIntValue("price")) : reward.getString("count")),
                text(dialog, R.id.tv_big_reward_count));
        assertEquals(R.mipmap.dig_mine_reward_frame_bigwin,
                shadowOf(point(big == diamond ? "tv_mine_reward" : "iv_mine_reward", big).getBackground()).getCreatedFromResId());

        // Moving on to waiting (state 1) closes the win dialog within 100 ms of app time.
        next();
        awaitState(1);
        idle(100);
        assertFalse(window.isShowing());
    }

    /**
     * Plays three rounds: the player digs a diamond point in the first and a gift point in the
     * second; no one digs in the third, which goes back to waiting without a big reward. The
     * records (btn_history) list the two big rewards, newest first: the gift by its picture and
     * count, the diamonds by their price.
     */
    @Test
    public void records() throws Exception {
        server.users.get("10002").put("money", "100000");
        PlayActivity room = playGame(gameType);
        JSONObject[] rewards = new JSONObject[2];
        // Type 1 (diamonds) in the first round and type 2 (a gift) in the second: rewards[0] is
        // the diamond, rewards[1] the gift.
        for (int type = 1; type <= 2; type++) {
            MineRound mine = openMine();
            rewards[type - 1] = dig(points(mine, type).get(0));
            // Two state ends per round: from digging through settlement back to waiting.
            next();
            next();
        }
        // A third round in which no one digs; the round must be back in waiting (state 1) with no
        // record added.
        next();
        next();
        assertEquals(1, server.gameRooms.get(gameId).round.state);

        click(room, R.id.btn_history);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rv_digMineRecord);
        // Exactly two rows: the round without digs adds none.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        idle(100);
        // Newest first, so row 0 is the second round's gift.
        View gift = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, gift.findViewById(R.id.iv_big_reward).getVisibility());
        assertEquals(GIftImageUtils.getGiftImg(rewards[1].getString("asset")), image(gift.findViewById(R.id.iv_big_reward)));
        assertEquals("X" + rewards[1].getString("count"), text(gift, R.id.tv_big_reward_count));
        View diamond = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, diamond.findViewById(R.id.iv_big_reward_diamond).getVisibility());
        assertEquals("X" + TimeUtils.StringShortforMoney(rewards[0].getIntValue("price")), text(diamond, R.id.tv_big_reward_count));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_close));
    }

    @Test
    public void rules() throws Exception {
        rules(gameType, rulesDialog, rule);
    }

    /**
     * Drops the player's sockets after it dug a gift and a diamond point: the snapshot redraws
     * both where they were dug, the rest undug; after the round settled and waits again while
     * away, the board is cleared, the wait shows, and a tap says the mine is not open yet.
     */
    @Test
    public void rejoinRedrawsTheBoard() throws Exception {
        server.users.get("10002").put("money", "100000");
        PlayActivity room = playGame(gameType);
        MineRound mine = openMine();
        // Both socket errors and the rejoin reply are recorded before the digs, so rejoin can take
        // them in order.
        listen(TvEventCode.Msg_WSError, TvEventCode.Resp_JoinGameRoom);
        int gift = points(mine, 2).get(0);
        int diamond = points(mine, 1).get(0);
        dig(gift);
        dig(diamond);

        // Nothing changes while away: the snapshot alone has to redraw the two dug points.
        rejoin(() -> { });
        assertEquals(GIftImageUtils.getGiftImg(mine.board[gift].getString("asset")), image(point("iv_mine_reward", gift)));
        assertEquals(TimeUtils.StringShortforMoney(mine.board[diamond].getIntValue("price")), text(playRoom, point("tv_mine_reward", diamond).getId()));
        assertEquals(View.VISIBLE, point("tv_mine_reward", diamond).getVisibility());
        // A gift point no one dug is still shown undug after the redraw.
        assertEquals(View.VISIBLE, point("iv_mine_point", points(mine, 2).get(1)).getVisibility());

        // While away the round settles and goes back to waiting, so the rejoined board must be
        // cleared.
        rejoin(() -> {
            next();
            next();
        });
        assertEquals(View.VISIBLE, point("iv_mine_point", gift).getVisibility());
        assertEquals(View.GONE, point("iv_mine_reward", gift).getVisibility());
        assertEquals(View.VISIBLE, room.findViewById(R.id.tv_game_status).getVisibility());
        // The cleared board's points are refused as the mine is not open.
        tap(point("iv_mine_point", gift));
        assertEquals(app.getString(R.string.game_status_comingsoon), ShadowToast.getTextOfLatestToast());
    }

    /** Opens the game's mine (state 2) and gives its round once the panel has it open. */
    private MineRound openMine() throws InterruptedException {
        // Listening starts before next(), or the state switch and the first dig's events could be
        // raised before they are recorded.
        listen(TvEventCode.Msg_Sync_state, TvEventCode.Msg_GAME_DIG, digEvent());
        next();
        awaitState(2);
        // The cast holds for the miner games' rounds only.
        return (MineRound) server.gameRooms.get(gameId).round;
    }

    /** Digs the point as the player taps it; gives its prize once the dig is shown and answered. */
    private JSONObject dig(int at) throws Exception {
        // Both the broadcast dig and the reply to the player's own dig are taken. Otherwise a
        // later await would take this dig's events instead of its own.
        tap(point("iv_mine_point", at));
        await(TvEventCode.Msg_GAME_DIG);
        await(digEvent());
        // Read from the server's board once the dig is answered, so it is the prize that was dug.
        return ((MineRound) server.gameRooms.get(gameId).round).board[at];
    }

    /** The points of the mine that hold prizes of the type (1 diamonds, 2 gifts). */
    private static List<Integer> points(MineRound mine, int type) {
        List<Integer> points = new ArrayList<>();
        for (int i = 0; i < mine.board.length; i++) {
            if (mine.board[i].getIntValue("type") == type) {
                points.add(i);
            }
        }
        return points;
    }

    /** The view of a family (iv_mine_point, iv_mine_reward, tv_mine_reward) at the point (0..24). */
    private View point(String family, int at) throws ReflectiveOperationException {
        // Views are numbered from 1 on R.id: family "iv_mine_point" at 0 is iv_mine_point01, at 24
        // iv_mine_point25. A point outside 0..24 throws NoSuchFieldException.
        return playRoom.findViewById(R.id.class.getField(String.format("%s%02d", family, at + 1)).getInt(null));
    }

    /**
     * The game-specific reply to a dig: crystal (11), or gold for any other type.
     */
    private int digEvent() {
        return gameType == 11 ? TvEventCode.Resp_CrystalMinerGameDig : TvEventCode.Resp_GoldMinerGameDig;
    }
}
