package com.live.titi.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Stand-in for the poker table (DZPK, game 100), which can't be had: Texas hold'em at nine seats,
 * every message on the game socket's 1003 by its cmdCode. A player sits down at an empty seat with
 * stars from the wallet (10; refused, success 1, for a taken seat, one seated already, nothing
 * brought or more than the wallet) and is ready then; after a hand the app says ready again (12).
 * Standing up (11) folds a hand in play and puts the chips left back in the wallet. The table waits
 * 5 s (state 1); a hand (state 2) starts when two or more seated players are ready with chips (13,
 * each member seeing only its own cards): the dealer moves on to the next of them, the two after it
 * post the blinds 25 and 50 (with two players the dealer posts the small one), shown as their
 * bets (2). Each turn is told to the table (14: the highest stake in the hand to call and the least
 * raise) and lasts 20 s, as the panel's timer; when it runs out the player folds. Actions (1 fold,
 * 2 raise by money, 3 call, 4 check, 5 all-in) are refused (success 1, to the player, whose turn
 * is told again) out of turn, a check facing a stake, a raise beyond the chips or, but for all of
 * them, below the least raise (the last raise, at first the big blind); the others are shown to the
 * table with the seat's stake in the hand and chips left. A betting round ends when every player
 * who can still bet has acted and matched the highest stake; then the flop, turn and river are
 * dealt (15, with the pots), all at once when no more than one can bet. The hand ends (16) when
 * one player is left (no cards shown) or at the showdown: each pot (the main one and a side pot
 * for each all-in stake below the others) goes to the best five of seven cards among those in it
 * (CardGame's Texas levels, 0 高牌 .. 9 皇家同花顺), split on a tie, its odd stars to the first
 * seat; the result is shown 6 s before the table waits again.
 */
public class PokerRound extends Round {

    static final long[] POKER_LASTS = {0, 5000, 20000, 6000};
    static final int SEATS = 9;
    static final int SMALL_BLIND = 25;
    static final int BIG_BLIND = 50;
    public static final int FOLD = 1, RAISE = 2, CALL = 3, CHECK = 4, ALL_IN = 5;
    /** A seat's state in the hand: not dealt in, playing, folded, all-in. */
    public static final int OUT = 0, PLAYING = 1, FOLDED = 2, ALL_IN_STATE = 3;

    /** A player at the table. */
    public static class Seat {
        public final JSONObject user;
        public final int index;
        /** Chips in front of the player, not staked. */
        public int chips;
        /** Staked in this hand. */
        public int in;
        public int state;
        public int[] cards = {};
        public boolean ready = true;
        boolean acted;

        Seat(JSONObject user, int index, int chips) {
            this.user = user;
            this.index = index;
            this.chips = chips;
        }
    }

    public final Seat[] seats = new Seat[SEATS];
    /** The players dealt into this hand, in seat order; one who stood up stays here, folded. */
    public final List<Seat> hand = new ArrayList<>();
    /** The public cards dealt. */
    public final List<Integer> board = new ArrayList<>();
    private final List<Integer> deck = new ArrayList<>();
    public int dealer = -1;
    /** The seat whose turn it is, or -1. */
    public int turn = -1;
    /** 0 before the flop, 1 the flop, 2 the turn, 3 the river. */
    public int stage;
    private int highest;
    private int minRaise;

    PokerRound(StandInServer server, StandInServer.GameRoom room) {
        super(server, room, null, 0);
    }

    @Override
    long last(int state) {
        return POKER_LASTS[state];
    }

    /** A wait ends in a hand only with two ready players with chips; a hand's end in a wait. */
    @Override
    int following() {
        return state == 1 && ready().size() >= 2 ? 2 : 1;
    }

    /** In a hand the turn runs out: the player folds; otherwise the state ends. */
    @Override
    public void next() {
        synchronized (server) {
            if (state == 2) {
                act(seats[turn].user, FOLD, 0);
            } else {
                super.next();
            }
        }
    }

    @Override
    void begin() {
        if (state == 2) {
            deal();
        }
    }

    private List<Seat> ready() {
        List<Seat> ready = new ArrayList<>();
        for (Seat seat : seats) {
            if (seat != null && seat.ready && seat.chips > 0) {
                ready.add(seat);
            }
        }
        return ready;
    }

    private void deal() {
        List<Seat> players = ready();
        dealer = players.stream().filter(s -> s.index > dealer).findFirst().orElse(players.get(0)).index;
        deck.clear();
        for (int code = 0; code < 52; code++) {
            deck.add(code);
        }
        Collections.shuffle(deck, random);
        hand.clear();
        board.clear();
        stage = 0;
        for (Seat seat : seats) {
            if (seat != null) {
                seat.state = OUT;
                seat.in = 0;
            }
        }
        for (Seat seat : players) {
            seat.state = PLAYING;
            seat.in = 0;
            seat.acted = false;
            seat.ready = false;
            seat.cards = new int[]{deck.remove(0), deck.remove(0)};
            hand.add(seat);
        }
        int small = players.size() == 2 ? dealer : after(dealer);
        int big = after(small);
        for (SocketConnection member : room.members) {
            member.sendGame(1003, body(13).fluentPut("seatsInfo", seatsInfo(member.user)).fluentPut("dealerIndex", dealer)
                    .fluentPut("SBIndex", small).fluentPut("BBIndex", big));
        }
        stake(seats[small], Math.min(SMALL_BLIND, seats[small].chips));
        tell(result(seats[small], RAISE, 0));
        stake(seats[big], Math.min(BIG_BLIND, seats[big].chips));
        tell(result(seats[big], RAISE, 0));
        highest = Math.max(seats[small].in, seats[big].in);
        minRaise = BIG_BLIND;
        moveOn(seats[big]);
    }

    /** The next seat after index (round the table) that can still bet, or -1. */
    private int after(int index) {
        for (int i = 1; i <= SEATS; i++) {
            for (Seat seat : hand) {
                if (seat.index == (index + i) % SEATS && seat.state == PLAYING) {
                    return seat.index;
                }
            }
        }
        return -1;
    }

    private Seat inHand(int index) {
        return hand.stream().filter(s -> s.index == index).findFirst().get();
    }

    private List<Seat> live() {
        return hand.stream().filter(s -> s.state == PLAYING || s.state == ALL_IN_STATE).collect(Collectors.toList());
    }

    private void stake(Seat seat, int amount) {
        seat.chips -= amount;
        seat.in += amount;
        if (seat.chips == 0 && seat.state == PLAYING) {
            seat.state = ALL_IN_STATE;
        }
    }

    /**
     * A player's action, as its app asks it or the turn's end folds it (cmd 1 fold, 2 raise by
     * money, 3 call, 4 check, 5 all-in).
     */
    public void act(JSONObject user, int cmd, int money) {
        synchronized (server) {
            Seat seat = seatOf(user);
            if (seat == null) {
                return;
            }
            int add = cmd == CALL ? Math.min(highest - seat.in, seat.chips) : cmd == RAISE ? money : cmd == ALL_IN ? seat.chips : 0;
            if (state != 2 || turn != seat.index || cmd < FOLD || cmd > ALL_IN || cmd == CHECK && seat.in < highest
                    || cmd == RAISE && (add <= 0 || add > seat.chips || add < seat.chips && seat.in + add < highest + minRaise)) {
                send(user, result(seat, cmd, 1));
                if (state == 2 && turn == seat.index) {
                    turn(seat);
                }
                return;
            }
            if (cmd == FOLD) {
                seat.state = FOLDED;
            }
            if (seat.in + add > highest) {
                minRaise = Math.max(minRaise, seat.in + add - highest);
                highest = seat.in + add;
                hand.forEach(s -> s.acted = false);
            }
            stake(seat, add);
            seat.acted = true;
            tell(result(seat, cmd, 0));
            moveOn(seat);
        }
    }

    /**
     * After the seat acted: the hand ends with one player left; the next player who has not acted
     * or matched the highest stake has the turn; else the next cards are dealt, or all of them and
     * the hands shown when the river is done or no more than one can bet.
     */
    private void moveOn(Seat seat) {
        List<Seat> live = live();
        List<Seat> betting = live.stream().filter(s -> s.state == PLAYING).collect(Collectors.toList());
        int next = -1;
        for (int i = 1; i <= SEATS && next < 0; i++) {
            int index = (seat.index + i) % SEATS;
            next = betting.stream().anyMatch(s -> s.index == index && (!s.acted || s.in < highest)) ? index : -1;
        }
        if (live.size() == 1) {
            end(live);
        } else if (next >= 0 && (betting.size() > 1 || inHand(next).in < highest)) {
            turn(inHand(next));
        } else if (stage == 3 || betting.size() <= 1) {
            while (board.size() < 5) {
                board.add(deck.remove(0));
            }
            stage = 3;
            tell(body(15).fluentPut("stage", stage).fluentPut("pools", pools()).fluentPut("publicCards", board));
            end(live);
        } else {
            stage++;
            while (board.size() < stage + 2) {
                board.add(deck.remove(0));
            }
            minRaise = BIG_BLIND;
            betting.forEach(s -> s.acted = false);
            tell(body(15).fluentPut("stage", stage).fluentPut("pools", pools()).fluentPut("publicCards", board));
            turn(inHand(after(dealer)));
        }
    }

    private void turn(Seat seat) {
        turn = seat.index;
        enter(2);
        tell(body(14).fluentPut("playerID", seat.user.getString("id")).fluentPut("raiseCount", minRaise).fluentPut("callCount", highest));
    }

    /** The pots as the stakes make them: [amount, stake] of the main pot and each side pot. */
    private List<int[]> pots() {
        List<int[]> pots = new ArrayList<>();
        int before = 0;
        int total = 0;
        for (int stake : live().stream().mapToInt(s -> s.in).distinct().sorted().toArray()) {
            int amount = 0;
            for (Seat seat : hand) {
                amount += Math.min(seat.in, stake) - Math.min(seat.in, before);
            }
            pots.add(new int[]{amount, stake});
            total += amount;
            before = stake;
        }
        pots.get(pots.size() - 1)[0] += hand.stream().mapToInt(s -> s.in).sum() - total;
        return pots;
    }

    private JSONArray pools() {
        JSONArray pools = new JSONArray();
        pots().stream().filter(pot -> pot[0] > 0).forEach(pot -> pools.add(pot[0]));
        return pools;
    }

    /** Ends the hand: each pot to its best hands (those live at the showdown shown), the winners told. */
    private void end(List<Seat> live) {
        Map<Seat, Long> worth = new LinkedHashMap<>();
        JSONArray handCards = new JSONArray();
        for (Seat seat : live) {
            int[] seven = new int[7];
            seven[0] = seat.cards[0];
            seven[1] = seat.cards[1];
            for (int i = 0; i < 5 && live.size() > 1; i++) {
                seven[i + 2] = board.get(i);
            }
            worth.put(seat, live.size() > 1 ? CardGame.best(seven) : 0);
            if (live.size() > 1) {
                handCards.add(new JSONObject().fluentPut("playerID", seat.user.getString("id")).fluentPut("chairIndex", seat.index)
                        .fluentPut("cards", seat.cards).fluentPut("biggestCards",
                                // a five-card worth is its level times 15^5 plus its values
                                new JSONObject().fluentPut("type", worth.get(seat) / 759375)));
            }
        }
        Map<Seat, Integer> won = new LinkedHashMap<>();
        for (int[] pot : pots()) {
            List<Seat> in = live.stream().filter(s -> s.in >= pot[1]).collect(Collectors.toList());
            long best = in.stream().mapToLong(worth::get).max().getAsLong();
            List<Seat> winners = in.stream().filter(s -> worth.get(s) == best).collect(Collectors.toList());
            for (int i = 0; i < winners.size(); i++) {
                won.merge(winners.get(i), pot[0] / winners.size() + (i == 0 ? pot[0] % winners.size() : 0), Integer::sum);
            }
        }
        JSONArray winloss = new JSONArray();
        won.forEach((seat, amount) -> {
            seat.chips += amount;
            winloss.add(new JSONObject().fluentPut("winPlayerIndex", seat.index).fluentPut("winPlayerID", seat.user.getString("id"))
                    .fluentPut("winPlayerMoney", amount).fluentPut("totalMoney", seat.chips));
        });
        turn = -1;
        enter(3);
        tell(body(16).fluentPut("winloss", winloss).fluentPut("handCards", handCards));
    }

    /**
     * Sits the player down at the seat with money from the wallet: told to the table, or refused
     * to the player (success 1).
     */
    public void sit(JSONObject user, int index, int money) {
        synchronized (server) {
            boolean sat = index >= 0 && index < SEATS && seats[index] == null && seatOf(user) == null && money > 0
                    && server.charge(user, money);
            if (sat) {
                seats[index] = new Seat(user, index, money);
            }
            JSONObject body = body(10).fluentPut("success", sat ? 0 : 1).fluentPut("playerID", user.getString("id"))
                    .fluentPut("nickName", user.getString("nickname")).fluentPut("icon", user.getString("image"))
                    .fluentPut("money", money).fluentPut("seatIndex", index);
            if (sat) {
                tell(body);
            } else {
                send(user, body);
            }
        }
    }

    /** The player stands up: folds a hand in play, and takes the chips back into the wallet. */
    public void standUp(JSONObject user) {
        synchronized (server) {
            Seat seat = seatOf(user);
            if (seat == null) {
                return;
            }
            seats[seat.index] = null;
            StandInServer.credit(user, seat.chips);
            seat.chips = 0;
            tell(body(11).fluentPut("success", 0).fluentPut("seatIndex", seat.index));
            if (state == 2 && hand.contains(seat) && seat.state != FOLDED) {
                seat.state = FOLDED;
                if (turn == seat.index || live().size() == 1) {
                    moveOn(seat);
                }
            }
        }
    }

    /** The seated player is ready for the next hand. */
    public void ready(JSONObject user) {
        synchronized (server) {
            Seat seat = seatOf(user);
            if (seat != null) {
                seat.ready = true;
            }
        }
    }

    public Seat seatOf(JSONObject user) {
        for (Seat seat : seats) {
            if (seat != null && seat.user == user) {
                return seat;
            }
        }
        return null;
    }

    /** Sitting down (10), standing up (11), ready (12) or an action; every answer is sent here. */
    @Override
    JSONObject move(JSONObject user, JSONObject body) {
        int cmd = body.getIntValue("cmdCode");
        if (cmd == 10) {
            sit(user, body.getIntValue("seatIndex"), body.getIntValue("money"));
        } else if (cmd == 11) {
            standUp(user);
        } else if (cmd == 12) {
            ready(user);
        } else {
            act(user, cmd, body.getIntValue("money"));
        }
        return null;
    }

    /** The nine seats as the viewer sees them: only its own cards. */
    private JSONArray seatsInfo(JSONObject viewer) {
        JSONArray seatsInfo = new JSONArray();
        for (Seat seat : seats) {
            seatsInfo.add(seat == null ? new JSONObject().fluentPut("playerID", "").fluentPut("cards", new JSONArray())
                    : new JSONObject().fluentPut("playerID", seat.user.getString("id")).fluentPut("nickName", seat.user.getString("nickname"))
                    .fluentPut("icon", seat.user.getString("image")).fluentPut("money", seat.chips).fluentPut("betMoney", seat.in)
                    .fluentPut("state", seat.state).fluentPut("cards", seat.user == viewer ? seat.cards : new int[0]));
        }
        return seatsInfo;
    }

    private JSONObject result(Seat seat, int cmd, int success) {
        return body(cmd).fluentPut("success", success).fluentPut("seatIndex", seat.index).fluentPut("state", seat.state)
                .fluentPut("inMoney", seat.in).fluentPut("remainMoney", seat.chips);
    }

    private JSONObject body(int cmdCode) {
        return new JSONObject().fluentPut("gameType", room.gameType).fluentPut("cmdCode", cmdCode);
    }

    /** To the table: every member of the game room. */
    private void tell(JSONObject body) {
        for (SocketConnection member : room.members) {
            member.sendGame(1003, body);
        }
    }

    private void send(JSONObject user, JSONObject body) {
        for (SocketConnection member : room.members) {
            if (member.user == user) {
                member.sendGame(1003, body);
            }
        }
    }

    /** The table as the user finds it on joining: the dealer, the stage, the public cards and the seats. */
    @Override
    JSONObject snapshot(JSONObject user) {
        return new JSONObject().fluentPut("dealer", dealer).fluentPut("state", stage).fluentPut("publicCards", board)
                .fluentPut("seatsInfo", seatsInfo(user));
    }
}
