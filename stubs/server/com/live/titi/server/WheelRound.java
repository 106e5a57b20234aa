package com.live.titi.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the wheel's rounds (DZP, game 7), which can't be had: a wheel of 37 slots and four
 * areas (0..3) to bet on. The panel turns its wheel as it is told and names the winning area apart
 * from the slot, so the slots' areas are the stand-in's own: slot s lies in area s % 4 (area 0
 * holds ten slots, the others nine). When bets open it picks the slot the spin stops at; on
 * settling it tells the area, where the spin starts and how many slots it turns (three whole turns
 * and on to the slot), and pays as the card games do (1:1, the rules name no odds). Stakes,
 * totals and records take the areas 0..3 as the panel sends and reads them, in lists of four.
 */
public class WheelRound extends Round {

    static final int SLOTS = 37;
    /** The slot the wheel stands at: where the last spin stopped. */
    public int point;
    /** The slot this round's spin stops at. */
    public int target;

    WheelRound(StandInServer server, StandInServer.GameRoom room) {
        super(server, room, null, 4);
    }

    @Override
    void begin() {
        JSONObject switched = sync(3).fluentPut("state", state);
        if (state == 2) {
            target = random.nextInt(SLOTS);
        }
        if (state == 3) {
            switched.fluentPut("winIndex", winSide() - 1).fluentPut("startIndex", point)
                    .put("rotStep", 3 * SLOTS + (target - point + SLOTS) % SLOTS);
            point = target;
        }
        push(switched);
        if (state == 3) {
            settle();
            room.records.add(winSide() - 1);
        }
    }

    @Override
    public int winSide() {
        return target % 4 + 1;
    }

    /** A stake on the area select (0..3): the area's side. */
    @Override
    JSONObject move(JSONObject user, JSONObject body) {
        return bet(user, body.getIntValue("select") + 1, body.getLongValue("bill"));
    }

    /** The areas' amounts in a list, area 0 first. */
    @Override
    Object bills(String name, long[] amounts) {
        JSONArray bills = new JSONArray();
        for (long amount : amounts) {
            bills.add(amount);
        }
        return bills;
    }

    /** The wheel as the user finds it: state, the areas' totals and own stakes, time left and the slot it stands at. */
    @Override
    JSONObject snapshot(JSONObject user) {
        return new JSONObject().fluentPut("state", state).fluentPut("totalBills", bills("totalBill", totals))
                .fluentPut("selfBill", bills("bill", bets.getOrDefault(user.getString("id"), new long[totals.length])))
                .fluentPut("remainTime", left()).fluentPut("roulettePoint", point);
    }
}
