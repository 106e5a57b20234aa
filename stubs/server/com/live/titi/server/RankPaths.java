package com.live.titi.server;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;

/**
 * The stand-in's answers to the main screen's rank paths, from what users spent on anchors
 * (purchases): the charm ranks by what each user received (gifts and guards, as its charm grew),
 * the purchase ranks by what each user spent on gifts, today or this month, the first count of
 * each; and the signed-in user's own of today.
 */
class RankPaths {

    static MockResponse answer(StandInServer server, HttpUrl url, JSONObject user) {
        String path = url.encodedPath();
        LocalDate today = LocalDate.now();
        long since = StandInServer.startOf(path.contains("daily") ? today : today.withDayOfMonth(1));
        boolean charm = path.contains("charm");
        Map<String, Long> totals = charm ? server.totals("target", null, null, since) : server.totals("source", "gift", null, since);
        if (path.startsWith("/self_")) {
            return StandInServer.reply(new JSONObject().fluentPut("amount", totals.getOrDefault(user.getString("id"), 0L)));
        }
        return StandInServer.reply(new JSONObject().fluentPut("rank", server.rank(totals, url, charm ? "charm" : "gift_purchase")));
    }
}
