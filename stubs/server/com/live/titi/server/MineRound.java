package com.live.titi.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the miners' rounds (crystal 11, gold 12), which can't be had. State 1 waits 5 s (as
 * the panels count), 2 opens a board of 25 points for 60 s (the panels show no end) and 3 names the
 * round's big reward for 10 s; a round no one dug in goes back to waiting, as the panels settle
 * only with a reward and its digger. 12 points, at random, hold diamonds (type 1: price stars,
 * half, one, two or five times the first dig's cost, paid into the wallet), the other 13 one of
 * the seed's gifts (type 2: 1..3 of it, ten times that in gold, paid into the gift repository).
 * The n-th dig of a round costs as the panels' getDigCost reads n: 100 for digs 1..5 and 50 more
 * for each five after (gold ten times that), taken from the wallet. A digger is protected for 2 s
 * (the panels' full bar): only it may dig then. A dig is shown to the room (sync 2); the big reward
 * is the dug point of the most worth (diamonds by price, gifts by price times count, the lower
 * point on a tie), shown with its digger on settling (sync 3), announced to the room (1014) and
 * recorded.
 */
public class MineRound extends Round {

    static final long[] MINE_LASTS = {0, 5000, 60000, 10000};
    static final int POINTS = 25;
    static final int PROTECT = 2000;
    static final int DIAMOND_POINTS = 12;
    private static final int[] DIAMONDS = {1, 2, 4, 10};
    /** This round's prizes by point: type, asset, name, price, count and state (3 dug, 0 not). */
    public final JSONObject[] board = new JSONObject[POINTS];
    /** Who dug each point this round, or null. */
    private final JSONObject[] diggers = new JSONObject[POINTS];
    /** The digs this round. */
    public int digs;
    private JSONObject digger;
    private long protectedUntil;

    MineRound(StandInServer server, StandInServer.GameRoom room) {
        super(server, room, null, 0);
    }

    @Override
    long last(int state) {
        return MINE_LASTS[state];
    }

    @Override
    int following() {
        return state == 2 && digs == 0 ? 1 : super.following();
    }

    @Override
    void begin() {
        JSONObject switched = sync(3).fluentPut("state", state);
        if (state == 2) {
            fill();
        }
        push(state == 3 ? settled(switched) : switched);
    }

    /** The state 3 message with the big reward and its digger, who is announced to the room and recorded. */
    private JSONObject settled(JSONObject switched) {
        int big = -1;
        for (int i = 0; i < POINTS; i++) {
            if (diggers[i] != null && (big < 0 || worth(board[i]) > worth(board[big]))) {
                big = i;
            }
        }
        JSONObject winner = player(big);
        for (SocketConnection member : room.members) {
            member.sendGame(1014, new JSONObject().fluentPut("gameType", room.gameType).fluentPut("playerInfo", winner)
                    .fluentPut("rewardItem", board[big]));
        }
        room.records.add(new JSONObject().fluentPut("playerInfo", winner).fluentPut("rewardItem", board[big])
                .fluentPut("date", System.currentTimeMillis()));
        return switched.fluentPut("reward", board[big]).fluentPut("winPlayer", winner);
    }

    /** Fills the board with a new round's prizes. */
    private void fill() {
        JSONArray gifts = server.seed.getJSONArray("gifts");
        int diamonds = DIAMOND_POINTS;
        for (int i = 0; i < POINTS; i++) {
            JSONObject gift = gifts.getJSONObject(random.nextInt(gifts.size()));
            boolean diamond = random.nextInt(POINTS - i) < diamonds;
            diamonds -= diamond ? 1 : 0;
            board[i] = diamond
                    ? item(1, "diamond", "钻石", cost(1) * DIAMONDS[random.nextInt(DIAMONDS.length)] / 2, 1)
                    : item(2, gift.getString("asset"), gift.getString("name"), gift.getIntValue("price"), (1 + random.nextInt(3)) * cost(1) / 100);
            diggers[i] = null;
        }
        digs = 0;
        digger = null;
    }

    private static JSONObject item(int type, String asset, String name, long price, long count) {
        return new JSONObject().fluentPut("type", type).fluentPut("asset", asset).fluentPut("name", name)
                .fluentPut("price", price).fluentPut("count", count).fluentPut("state", 0);
    }

    private static long worth(JSONObject item) {
        return item.getLongValue("price") * (item.getIntValue("type") == 1 ? 1 : item.getLongValue("count"));
    }

    /** What the n-th dig of a round costs. */
    long cost(int n) {
        long first = room.gameType == 11 ? 100 : 1000;
        return first + (n - 1) / 5 * first / 2;
    }

    @Override
    JSONObject move(JSONObject user, JSONObject body) {
        return dig(user, body.getIntValue("dig"));
    }

    /**
     * A dig at the point (0..24), as a player's app asks it: refused (returnCode 1) out of the dig
     * state, 2 for no such point or one dug, 3 while another player is protected, 4 beyond the
     * wallet; else the dig is charged, its prize paid to the digger and shown to the room.
     */
    public JSONObject dig(JSONObject user, int point) {
        synchronized (server) {
            int code = state != 2 ? 1 : point < 0 || point >= POINTS || diggers[point] != null ? 2
                    : digger != null && digger != user && System.currentTimeMillis() < protectedUntil ? 3
                    : !server.charge(user, cost(digs + 1)) ? 4 : 0;
            if (code == 0) {
                digs++;
                diggers[point] = user;
                JSONObject item = board[point].fluentPut("state", 3);
                if (item.getIntValue("type") == 1) {
                    StandInServer.credit(user, item.getLongValue("price"));
                } else {
                    JSONObject held = user.getJSONObject("repository");
                    user.put("repository", held = held == null ? new JSONObject() : held);
                    held.put(item.getString("asset"), held.getLongValue(item.getString("asset")) + item.getLongValue("count"));
                }
                digger = user;
                protectedUntil = System.currentTimeMillis() + PROTECT;
                push(sync(2).fluentPut("mineItem", item).fluentPut("diggingPlayer", player(point)).fluentPut("protectDuration", PROTECT));
            }
            return new JSONObject().fluentPut("returnCode", code).fluentPut("gameType", room.gameType).fluentPut("cmdCode", 1)
                    .fluentPut("money", user.getString("money"));
        }
    }

    /** The digger of the point, as the panels show it. */
    private JSONObject player(int point) {
        JSONObject user = diggers[point];
        return new JSONObject().fluentPut("playerID", user.getString("id")).fluentPut("icon", user.getString("image"))
                .fluentPut("nickname", user.getString("nickname")).fluentPut("dig", point);
    }

    /** The mine as the user finds it: state, the next dig's number, the protected digger, the dug points and the time left. */
    @Override
    JSONObject snapshot(JSONObject user) {
        long guarded = state == 2 && digger != null ? Math.max(0, protectedUntil - System.currentTimeMillis()) : 0;
        JSONArray map = new JSONArray();
        for (int i = 0; i < POINTS; i++) {
            map.add(diggers[i] != null ? board[i] : new JSONObject().fluentPut("state", 0));
        }
        JSONObject current = new JSONObject().fluentPut("playerID", guarded > 0 ? digger.getString("id") : "")
                .fluentPut("icon", guarded > 0 ? digger.getString("image") : "")
                .fluentPut("nickname", guarded > 0 ? digger.getString("nickname") : "").fluentPut("remainTime", guarded);
        return new JSONObject().fluentPut("state", state).fluentPut("curDigIndex", digs + 1).fluentPut("curDigInfo", current)
                .fluentPut("mineMap", map).fluentPut("remainTime", left());
    }
}
