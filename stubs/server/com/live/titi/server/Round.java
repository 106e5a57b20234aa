package com.live.titi.server;

import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the game server's rounds in one game room, which can't be had. A round goes state 1
 * (wait), 2 (bet: the game deals, its ready cards are shown and stakes are taken on its sides) and
 * 3 (settle: the result is shown and the stakes on the winning side are paid), then 1 again; each
 * step is pushed to the room's members on the game socket (opCode 1004: sync 3 the state, 6 the
 * ready cards, 2 the sides' totals, 4 the result, 5 each player's settlement). A state ends after
 * its time when the server's clock runs, or at next(), as the tests move it; both take one path.
 * The games' rules name no odds: a winning side pays its stake back plus as much again (1:1).
 * The wheel (WheelRound), the miners (MineRound), JZTX (JztxRound) and the poker table (PokerRound)
 * run their own games in the same states; the slot machine (SlotMachine) its red packets; the claw
 * machine (ClawMachine) has no rounds.
 */
public class Round {

    /**
     * How long each state lasts (ms), by state: the HDCZ and DZJC panels count 39 s from the wait
     * to the result, ZYSZ's 30 s of betting, and they reveal a result and its win over 10.5 s.
     */
    static final long[] LASTS = {0, 9000, 30000, 15000};
    /** The most one player may stake on one side in a round (the panels and the rules say 100000). */
    static final long SIDE_CAP = 100000;
    private static final ScheduledExecutorService CLOCK = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "rounds");
        thread.setDaemon(true);
        return thread;
    });

    final StandInServer server;
    final StandInServer.GameRoom room;
    final Random random = new Random();
    /** The room's card game: its cards and result; null for the wheel and the miners. */
    public final CardGame game;
    public int state;
    private long until;
    private int steps;
    /** Each player's stakes this round, by user id, per side (side 1 at 0). */
    public final Map<String, long[]> bets = new LinkedHashMap<>();
    final long[] totals;

    Round(StandInServer server, StandInServer.GameRoom room, CardGame game, int sides) {
        this.server = server;
        this.room = room;
        this.game = game;
        totals = new long[sides];
        enter(1);
    }

    /** The rounds of the room's game, or null when the stand-in runs no rounds for it. */
    static Round open(StandInServer server, StandInServer.GameRoom room) {
        if (room.gameType == 3 || room.gameType == 4) {
            return room.gameType == 3 ? new ClawMachine(server, room) : new SlotMachine(server, room);
        }
        CardGame game = CardGame.of(room.gameType);
        return game != null ? new Round(server, room, game, 3) : room.gameType == 7 ? new WheelRound(server, room)
                : room.gameType == 11 || room.gameType == 12 ? new MineRound(server, room)
                : room.gameType == 6 ? new JztxRound(server, room) : room.gameType == 100 ? new PokerRound(server, room) : null;
    }

    /** Ends the state now and goes into the next one. */
    public void next() {
        synchronized (server) {
            if (state == 3) {
                bets.clear();
                Arrays.fill(totals, 0);
            }
            enter(following());
            begin();
        }
    }

    /** The state after this one: wait, bet, settle, and wait again. */
    int following() {
        return state % 3 + 1;
    }

    /** How long the state lasts (ms). */
    long last(int state) {
        return LASTS[state];
    }

    /** Starts the state entered: deals for the bets, and pushes the state, the ready cards, and the result and settlement. */
    void begin() {
        if (state == 2) {
            game.deal(random);
        }
        push(sync(3).fluentPut("state", state));
        JSONObject ready = state == 2 ? game.ready(sync(6)) : null;
        if (ready != null) {
            push(ready);
        }
        if (state == 3) {
            push(game.result(sync(4)));
            settle();
            room.records.add(game.winIndex);
        }
    }

    /** The side (1..) that wins this round, as the bets count them. */
    public int winSide() {
        return game.winIndex;
    }

    /** Sets the state and its end, and lets the clock end it in time. */
    void enter(int state) {
        this.state = state;
        until = System.currentTimeMillis() + last(state);
        int step = ++steps;
        if (server.roundClock) {
            CLOCK.schedule(() -> {
                synchronized (server) {
                    if (server.roundClock && server.gameRooms.get(room.id) == room && room.round == this && steps == step) {
                        next();
                    }
                }
            }, last(state), TimeUnit.MILLISECONDS);
        }
    }

    /** How long the state has left (ms). */
    long left() {
        return Math.max(0, until - System.currentTimeMillis());
    }

    /** A player's move in the round (opCode 4), answered to the player (null: the round answered): here a stake of bill on the side select. */
    JSONObject move(JSONObject user, JSONObject body) {
        return bet(user, body.getIntValue("select"), body.getLongValue("bill"));
    }

    /** A stake of bill on side (1..): refused (returnCode 1) out of the bet state, 2 for no such side or stake, 3 over the side's cap, 4 beyond the wallet. */
    JSONObject bet(JSONObject user, int side, long bill) {
        long[] mine = bets.getOrDefault(user.getString("id"), new long[totals.length]);
        int code = state != 2 ? 1 : side < 1 || side > totals.length || bill <= 0 ? 2
                : mine[side - 1] + bill > SIDE_CAP ? 3 : !server.charge(user, bill) ? 4 : 0;
        if (code == 0) {
            mine[side - 1] += bill;
            bets.put(user.getString("id"), mine);
            totals[side - 1] += bill;
            push(sync(2).fluentPut("totalBills", bills("totalBill", totals)));
        }
        return new JSONObject().fluentPut("gameType", room.gameType).fluentPut("cmdCode", 1).fluentPut("returnCode", code)
                .fluentPut("money", user.getString("money")).fluentPut("bills", bills("bill", mine));
    }

    /**
     * Pays each player twice the stake on the winning side and tells each what it won (less all it
     * staked); the round's biggest winner is announced to the room, as a chat line (1011) and as a
     * big-win banner (1010).
     */
    void settle() {
        JSONObject winner = null;
        long most = 0;
        for (Map.Entry<String, long[]> bet : bets.entrySet()) {
            JSONObject player = server.users.get(bet.getKey());
            long paid = 2 * bet.getValue()[winSide() - 1];
            long winloss = paid - Arrays.stream(bet.getValue()).sum();
            StandInServer.credit(player, paid);
            if (winloss > 0) {
                room.wins.merge(bet.getKey(), (int) winloss, Integer::sum);
            }
            if (winloss > most) {
                winner = player;
                most = winloss;
            }
            JSONObject body = sync(5).fluentPut("winloss", winloss).fluentPut("money", player.getString("money"));
            for (SocketConnection member : room.members) {
                if (member.user == player) {
                    member.sendGame(1004, body);
                }
            }
        }
        if (winner != null) {
            String str = "恭喜" + winner.getString("nickname") + "赢得" + most + "星星";
            for (SocketConnection member : room.members) {
                member.sendGame(1011, new JSONObject().fluentPut("playerID", winner.getString("id"))
                        .fluentPut("gameType", room.gameType).fluentPut("str", str));
                member.sendGame(1010, new JSONObject().fluentPut("icon", winner.getString("image")).fluentPut("str", str));
            }
        }
    }

    /** The room as the user finds it on joining (roomInfo): state, time left, totals, own stakes, cards and result. */
    JSONObject snapshot(JSONObject user) {
        JSONObject info = new JSONObject().fluentPut("state", state)
                .fluentPut("stateRemainTime", left())
                .fluentPut("totalBills", bills("totalBill", totals))
                .fluentPut("selfBill", bills("bill", bets.getOrDefault(user.getString("id"), new long[totals.length])))
                .fluentPut("winIndex", state == 3 ? game.winIndex : -1);
        if (state != 1) {
            game.snapshot(info, state);
        }
        return info;
    }

    JSONObject sync(int syncType) {
        return new JSONObject().fluentPut("gameType", room.gameType).fluentPut("syncType", syncType);
    }

    void push(JSONObject body) {
        for (SocketConnection member : room.members) {
            member.sendGame(1004, body);
        }
    }

    /** Per side amounts as the panels read them: name1..name3. */
    Object bills(String name, long[] amounts) {
        JSONObject bills = new JSONObject();
        for (int i = 0; i < amounts.length; i++) {
            bills.put(name + (i + 1), amounts[i]);
        }
        return bills;
    }
}
