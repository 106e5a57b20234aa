package com.live.titi.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;

/**
 * The stand-in's answers to the daily sign-in and the lucky draw. A user's sign-in is kept on the
 * user: signed_on (the last day signed) and sign_days (the days signed in a row up to it); a
 * sign-in the day after the last one counts on, one later starts again at 1, a second one on a day
 * is refused (20). Each day of a row earns the seed's sign_rewards of its place in the week (day 8
 * is the first again): stars and lottery tickets. A draw takes a ticket (none: 33) and wins the
 * seed's lottery_awards in turn, its stars into the wallet; the draws are kept (draws) and the
 * newest are the broadcast.
 */
class DailyRewards {

    static MockResponse answer(StandInServer server, HttpUrl url, JSONObject user) {
        if (user == null) {
            return StandInServer.result(8);
        }
        JSONArray rewards = server.seed.getJSONArray("sign_rewards");
        switch (url.encodedPath()) {
            case "/signed_in":
                return StandInServer.reply(new JSONObject().fluentPut("days", inARow(user, LocalDate.now().minusDays(1)))
                        .fluentPut("signed", LocalDate.now().toString().equals(user.getString("signed_on")))
                        .fluentPut("rewards", rewards));
            case "/sign_in":
                if (LocalDate.now().toString().equals(user.getString("signed_on"))) {
                    return StandInServer.result(20);
                }
                int days = inARow(user, LocalDate.now().minusDays(1)) + 1;
                JSONObject reward = rewards.getJSONObject((days - 1) % rewards.size());
                user.fluentPut("signed_on", LocalDate.now().toString()).put("sign_days", days);
                StandInServer.credit(user, reward.getIntValue("money"));
                user.put("lottery_tickets", user.getIntValue("lottery_tickets") + reward.getIntValue("lottery_tickets"));
                return StandInServer.reply(new JSONObject().fluentPut("days", days).fluentPut("reward", reward)
                        .fluentPut("money", Long.parseLong(user.getString("money")))
                        .fluentPut("lottery_tickets", user.getIntValue("lottery_tickets")));
            case "/lottery_awards":
                return StandInServer.reply(new JSONObject().fluentPut("lottery_awards", server.seed.getJSONArray("lottery_awards")));
            case "/lucky_draw":
                int tickets = user.getIntValue("lottery_tickets");
                if (tickets <= 0) {
                    return StandInServer.result(33);
                }
                JSONArray awards = server.seed.getJSONArray("lottery_awards");
                JSONObject award = awards.getJSONObject(server.draws.size() % awards.size());
                user.put("lottery_tickets", tickets - 1);
                StandInServer.credit(user, award.getIntValue("reward"));
                server.draws.add(new JSONObject().fluentPut("user", user.getString("id")).fluentPut("award", award.getString("id"))
                        .fluentPut("reward", award.getIntValue("reward")).fluentPut("date", System.currentTimeMillis()));
                return StandInServer.reply(new JSONObject().fluentPut("id", award.getString("id"))
                        .fluentPut("reward", award.getIntValue("reward")).fluentPut("money", Long.parseLong(user.getString("money")))
                        .fluentPut("lottery_tickets", tickets - 1));
            default:
                JSONArray log = new JSONArray();
                for (int i = server.draws.size() - 1; i >= 0 && log.size() < 20; i--) {
                    JSONObject draw = server.draws.get(i);
                    log.add(new JSONObject().fluentPut("reward", draw.getIntValue("reward")).fluentPut("source",
                            StandInServer.brief(server.users.get(draw.getString("user")))));
                }
                return StandInServer.reply(new JSONObject().fluentPut("log", log));
        }
    }

    /** The days the user signed in a row up to the day, or 0 when the last sign-in was before it. */
    private static int inARow(JSONObject user, LocalDate day) {
        String last = user.getString("signed_on");
        return last != null && !LocalDate.parse(last).isBefore(day) ? user.getIntValue("sign_days") : 0;
    }
}
