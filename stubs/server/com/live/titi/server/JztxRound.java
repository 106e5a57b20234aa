package com.live.titi.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for JZTX's rounds (game 6), which can't be had: a light runs round a board of 24 cells
 * and stops on one, and a colour (0..2) is drawn with it. The panel names no cell's animal, so the
 * board is the stand-in's own: of every twelve cells one holds animal 0, two animal 1, three animal
 * 2 and six animal 3, so each comes up that many times in twelve. The grid's 15 slots, as the panel
 * lays them out (slot r * 5 + k), take stakes on colour r: k 0..3 on animal k in it, paying
 * icons[k * 3 + r] times the stake (36, 18, 12 or 6, the draw's odds), k 4 on the colour alone,
 * paying colors[r] (3) times. When bets open (state 2, 30 s as the panel counts) the round's start
 * is pushed: the cell the light stands at and the multiples (sync 3); on settling (state 3, 15 s)
 * the winning stakes are paid, the light's run to the cell drawn (steps), the colour (the panel's
 * colour turns with each step and ends on (colorResult + 2 * steps) % 3, so colorResult is
 * (colour + steps) % 3), the icon (the animal times 3 plus the colour) and each member's win are
 * pushed (sync 4) and the round is recorded. The panel's rules name no bonus, so none is
 * drawn (bonus 0). It waits 5 s between rounds.
 */
public class JztxRound extends Round {

    static final long[] JZTX_LASTS = {0, 5000, 30000, 15000};
    static final int CELLS = 24;
    static final int SLOTS = 15;
    /** How many of every twelve cells each animal holds. */
    private static final int[] SHARES = {1, 2, 3, 6};
    private static final int COLOR_PAYS = 3;
    /** The cell the light stands at: where the last run stopped. */
    public int point;
    /** The colour drawn this round. */
    public int color;

    JztxRound(StandInServer server, StandInServer.GameRoom room) {
        super(server, room, null, SLOTS);
    }

    @Override
    long last(int state) {
        return JZTX_LASTS[state];
    }

    /** The animal (0..3) on the cell. */
    public static int animal(int cell) {
        int c = cell % 12;
        return c < 1 ? 0 : c < 3 ? 1 : c < 6 ? 2 : 3;
    }

    /** What a stake on the slot pays, times the stake, when the animal and colour are drawn: 0 if it loses. */
    public static int pays(int slot, int animal, int color) {
        int k = slot % 5;
        return slot / 5 != color ? 0 : k == 4 ? COLOR_PAYS : k == animal ? 36 / SHARES[k] : 0;
    }

    @Override
    void begin() {
        if (state == 2) {
            JSONArray icons = new JSONArray();
            for (int i = 0; i < 12; i++) {
                icons.add(36 / SHARES[i / 3]);
            }
            push(sync(3).fluentPut("startIndex", point).fluentPut("icons", icons)
                    .fluentPut("colors", new JSONArray().fluentAdd(COLOR_PAYS).fluentAdd(COLOR_PAYS).fluentAdd(COLOR_PAYS)));
        }
        if (state == 3) {
            int cell = random.nextInt(CELLS);
            color = random.nextInt(3);
            int steps = 2 * CELLS + (cell - point + CELLS) % CELLS;
            JSONObject result = sync(4).fluentPut("indexMoveSteps", steps)
                    .fluentPut("colorResult", (color + steps) % 3).fluentPut("iconResult", animal(cell) * 3 + color)
                    .fluentPut("bonus", 0).fluentPut("bonusIcon", new JSONArray());
            point = cell;
            Map<String, Long> wins = new HashMap<>();
            for (Map.Entry<String, long[]> bet : bets.entrySet()) {
                long won = 0;
                for (int slot = 0; slot < SLOTS; slot++) {
                    won += bet.getValue()[slot] * pays(slot, animal(cell), color);
                }
                StandInServer.credit(server.users.get(bet.getKey()), won);
                wins.put(bet.getKey(), won);
            }
            for (SocketConnection member : room.members) {
                member.sendGame(1004, result.clone().fluentPut("winMoney", wins.getOrDefault(member.user.getString("id"), 0L)));
            }
            room.records.add(new JSONObject().fluentPut("winBonus", 0));
        }
    }

    /**
     * Stakes on slots (bets: index, value), as a player's app asks them: refused (success 1) out of
     * the bet state, 2 for no such slot or stake, 3 beyond the wallet, the stakes before it kept;
     * answered with the player's stake on each slot.
     */
    @Override
    JSONObject move(JSONObject user, JSONObject body) {
        long[] mine = bets.getOrDefault(user.getString("id"), new long[SLOTS]);
        int success = 0;
        for (int i = 0; success == 0 && i < body.getJSONArray("bets").size(); i++) {
            JSONObject bet = body.getJSONArray("bets").getJSONObject(i);
            int slot = bet.getIntValue("index");
            long value = bet.getLongValue("value");
            success = state != 2 ? 1 : slot < 0 || slot >= SLOTS || value <= 0 ? 2 : !server.charge(user, value) ? 3 : 0;
            if (success == 0) {
                mine[slot] += value;
                bets.put(user.getString("id"), mine);
            }
        }
        return new JSONObject().fluentPut("gameType", room.gameType).fluentPut("cmdCode", 1).fluentPut("success", success)
                .fluentPut("betInfo", mine);
    }

    /** The round as the user finds it (the panel reads none of it): its state and time left. */
    @Override
    JSONObject snapshot(JSONObject user) {
        return new JSONObject().fluentPut("state", state).fluentPut("remainTime", left());
    }
}
