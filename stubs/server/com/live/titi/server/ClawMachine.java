package com.live.titi.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the claw machine (ZWW, game 3), which can't be had. Its prizes (the room's reward:
 * type1..type3, one list a hook type) are the seed's gifts, each worth (score) 2 to 5 times what a
 * play with the hook costs: 10, 100 or 1000 stars. A play (opCode 4, cmdCode 1, hookType) takes
 * the hook's cost from the wallet (returnCode 4 beyond it, 2 for no such hook) and allows one grab
 * (cmdCode 2: hookType, targetID, the prize's place in the hook's list), which holds the prize by
 * the hook's chance (`chance`, a quarter): answered with cmdCode 3, returnCode 0 held (the prize's
 * worth paid into the wallet), 1 slipped, 2 no play or no such prize. Plays have no rounds: the
 * round's state stays.
 */
public class ClawMachine extends Round {

    static final long[] COSTS = {0, 10, 100, 1000};
    public double chance = 0.25;
    /** The hook of each player's play not grabbed yet, by user id. */
    private final Map<String, Integer> plays = new HashMap<>();

    ClawMachine(StandInServer server, StandInServer.GameRoom room) {
        super(server, room, null, 0);
    }

    @Override
    int following() {
        return state;
    }

    @Override
    void begin() {
    }

    @Override
    JSONObject move(JSONObject user, JSONObject body) {
        synchronized (server) {
            int hook = body.getIntValue("hookType");
            String id = user.getString("id");
            int code;
            if (body.getIntValue("cmdCode") == 1) {
                code = hook < 1 || hook >= COSTS.length ? 2 : !server.charge(user, COSTS[hook]) ? 4 : 0;
                if (code == 0) {
                    plays.put(id, hook);
                }
            } else {
                Integer played = plays.remove(id);
                int target = body.getIntValue("targetID");
                code = played == null || played != hook || target < 0 || target >= prizes(hook).size() ? 2
                        : random.nextDouble() < chance ? 0 : 1;
                if (code == 0) {
                    StandInServer.credit(user, prizes(hook).getJSONObject(target).getLongValue("score"));
                }
            }
            return new JSONObject().fluentPut("gameType", room.gameType).fluentPut("cmdCode", body.getIntValue("cmdCode") == 1 ? 1 : 3)
                    .fluentPut("returnCode", code).fluentPut("money", user.getLongValue("money"));
        }
    }

    /** The hook's prizes: the seed's gifts, worth 2, 3, 4, 5, 2... plays. */
    public JSONArray prizes(int hook) {
        JSONArray gifts = server.seed.getJSONArray("gifts");
        JSONArray prizes = new JSONArray();
        for (int i = 0; i < gifts.size(); i++) {
            prizes.add(new JSONObject().fluentPut("asset", gifts.getJSONObject(i).getString("asset")).fluentPut("score", COSTS[hook] * (2 + i % 4)));
        }
        return prizes;
    }

    /** The machine as the user finds it: the prizes of each hook type. */
    @Override
    JSONObject snapshot(JSONObject user) {
        return new JSONObject().fluentPut("reward", new JSONObject().fluentPut("type1", prizes(1)).fluentPut("type2", prizes(2))
                .fluentPut("type3", prizes(3)));
    }
}
