package com.live.titi.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the slot machine (Laba, game 4), which can't be had. A spin (opCode 4, cmdCode 0:
 * lines, moneyPerLine) is played on its own: lines times the stake per line is taken from the
 * wallet (refused, returnCode 2, beyond it or for no such stake), three rows of five icons are drawn
 * (0..6, and the jackpot icon 998 one time in 30), and each of the first `lines` of the nine pay lines
 * pays for as many equal icons as link from its left: 3, 4 or 5 of icon i pay 5, 20 or 100 times
 * (i + 1) the stake per line (the pay table). Three jackpot icons anywhere win 12.5% of the jackpot,
 * four 20% and five or more 42%, at the stake per line over 1000 (as the panel shows the prizes);
 * a tenth of every stake goes into the jackpot, whose amount is pushed to the room after each spin
 * (sync 2). The rounds' states run the red packets: 1 a packet is coming (its countdown pushed, sync
 * 3 `deley` ms), 2 it is open: each player may claim (cmdCode 1) one of its five shares of 100
 * stars (returnCode 1 when none is left, 2 for a second claim, 3 while none is open), 3 it is over.
 */
public class SlotMachine extends Round {

    static final long[] PACKET_LASTS = {0, 60000, 30000, 5000};
    static final int JACKPOT_ICON = 998;
    static final int RED_PACKET = 100;
    static final int SHARES = 5;
    /** The nine pay lines: cell r * 5 + c is row r's column c (row 0 the reels' bottom row). */
    static final int[][] LINES = {{0, 1, 2, 3, 4}, {5, 6, 7, 8, 9}, {10, 11, 12, 13, 14}, {10, 6, 2, 8, 14},
            {0, 6, 12, 8, 4}, {5, 1, 7, 3, 9}, {5, 11, 7, 13, 9}, {0, 1, 12, 3, 4}, {10, 11, 2, 13, 14}};
    /** A line's pay by how many icons link, times (icon + 1) and the stake per line. */
    static final int[] PAYS = {0, 0, 0, 5, 20, 100};

    public long jackpot = 100000;
    /** The next spin's icons, rows 0..2 of five, when a test loads the reels; drawn otherwise. */
    public int[][] loaded;
    private final List<Integer> shares = new ArrayList<>();
    private final Set<String> claimed = new HashSet<>();

    SlotMachine(StandInServer server, StandInServer.GameRoom room) {
        super(server, room, null, 0);
    }

    @Override
    long last(int state) {
        return PACKET_LASTS[state];
    }

    @Override
    void begin() {
        if (state == 1) {
            push(sync(3).fluentPut("deley", PACKET_LASTS[1]));
        }
        if (state == 2) {
            shares.clear();
            claimed.clear();
            int left = RED_PACKET;
            for (int i = SHARES; i > 1; i--) {
                int share = 1 + random.nextInt(left - i);
                shares.add(share);
                left -= share;
            }
            shares.add(left);
        }
    }

    @Override
    JSONObject move(JSONObject user, JSONObject body) {
        synchronized (server) {
            return body.getIntValue("cmdCode") == 0 ? spin(user, body.getIntValue("lines"), body.getIntValue("moneyPerLine")) : claim(user);
        }
    }

    private JSONObject spin(JSONObject user, int lines, int perLine) {
        JSONObject reply = new JSONObject().fluentPut("gameType", room.gameType).fluentPut("cmdCode", 0);
        if (lines < 1 || lines > LINES.length || perLine <= 0 || !server.charge(user, (long) lines * perLine)) {
            return reply.fluentPut("returnCode", 2).fluentPut("money", user.getLongValue("money"));
        }
        int[][] slots = loaded != null ? loaded : new int[3][5];
        int icons = 0;
        for (int i = 0; i < 15; i++) {
            if (loaded == null) {
                slots[i / 5][i % 5] = random.nextInt(30) == 0 ? JACKPOT_ICON : random.nextInt(7);
            }
            icons += slots[i / 5][i % 5] == JACKPOT_ICON ? 1 : 0;
        }
        loaded = null;
        JSONArray linesPay = new JSONArray();
        long won = 0;
        for (int l = 0; l < LINES.length; l++) {
            int icon = slots[LINES[l][0] / 5][LINES[l][0] % 5];
            int link = 1;
            while (link < 5 && slots[LINES[l][link] / 5][LINES[l][link] % 5] == icon) {
                link++;
            }
            int pay = l >= lines || icon == JACKPOT_ICON ? 0 : perLine * (icon + 1) * PAYS[link];
            linesPay.add(new JSONObject().fluentPut("link", link).fluentPut("linePay", pay));
            won += pay;
        }
        long jackpotWin = icons < 3 ? 0 : (long) (jackpot * (icons == 3 ? 0.125 : icons == 4 ? 0.2 : 0.42)) * perLine / 1000;
        jackpot += (long) lines * perLine / 10 - jackpotWin;
        StandInServer.credit(user, won + jackpotWin);
        push(sync(2).fluentPut("money", jackpot));
        return reply.fluentPut("returnCode", 0).fluentPut("slots", slots).fluentPut("linesPay", linesPay)
                .fluentPut("jackpotWin", jackpotWin).fluentPut("winMoney", won + jackpotWin).fluentPut("money", user.getLongValue("money"));
    }

    private JSONObject claim(JSONObject user) {
        int code = state != 2 ? 3 : claimed.contains(user.getString("id")) ? 2 : shares.isEmpty() ? 1 : 0;
        JSONObject reply = new JSONObject().fluentPut("gameType", room.gameType).fluentPut("cmdCode", 1).fluentPut("returnCode", code);
        if (code == 0) {
            claimed.add(user.getString("id"));
            int share = shares.remove(0);
            StandInServer.credit(user, share);
            reply.put("packetMoney", share);
        }
        return reply.fluentPut("money", user.getLongValue("money"));
    }

    /** The machine as the user finds it: the jackpot and when the red packet opens (0 open now, -1 none coming). */
    @Override
    JSONObject snapshot(JSONObject user) {
        return new JSONObject().fluentPut("jackpot", jackpot).fluentPut("redPackBegin", state == 1 ? left() : state == 2 ? 0 : -1);
    }
}
