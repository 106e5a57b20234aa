package com.live.titi.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;

/**
 * The stand-in's answers to the personal area's paths, from the server's users, follows, rooms and
 * purchases: profile updates, uploads to the image host (the avatar, field 0, or the cover, field 1,
 * when a field is named), real-name requests (of a user not yet verified, with three uploaded
 * photos), the fans and followed lists, the gifts a user received (newest first, paged) and
 * feedback.
 */
class MinePaths {

    static MockResponse answer(StandInServer server, HttpUrl url, JSONObject body, JSONObject user) {
        if (user == null) {
            return StandInServer.result(8);
        }
        String id = user.getString("id");
        switch (url.encodedPath()) {
            case "/update_detail":
                user.fluentPut("nickname", body.getString("nickname")).fluentPut("comment", body.getString("comment"))
                        .fluentPut("gender", body.getIntValue("gender")).put("birthday", body.getIntValue("birthday"));
                return StandInServer.result(0);
            case "/realname_request":
                if (user.getIntValue("realname") != 0) {
                    return StandInServer.result(user.getIntValue("realname") == 1 ? 18 : 17);
                }
                JSONObject photos = body.getJSONObject("image");
                for (String side : new String[]{"front", "back", "hand"}) {
                    if (photos == null || !server.images.containsKey(photos.getString(side))) {
                        return StandInServer.result(17);
                    }
                }
                server.realnameRequests.add(body.fluentPut("user", id).fluentPut("date", System.currentTimeMillis()));
                user.put("realname", 1);
                return StandInServer.result(0);
            case "/fans_list":
                JSONArray fans = new JSONArray();
                for (JSONObject each : server.users.values()) {
                    if ((server.relation(user, each) & 2) != 0) {
                        fans.add(StandInServer.brief(each));
                    }
                }
                return StandInServer.reply(new JSONObject().fluentPut("fans", fans));
            case "/following_list":
                JSONArray following = new JSONArray();
                for (String followed : server.following(id)) {
                    following.add(new JSONObject().fluentPut("brief", StandInServer.rankBrief(server.users.get(followed)))
                            .fluentPut("live", server.rooms.containsKey(followed)));
                }
                return StandInServer.reply(new JSONObject().fluentPut("following", following));
            case "/received_gifts":
                List<JSONObject> gifts = new ArrayList<>();
                for (JSONObject purchase : server.purchases) {
                    if (purchase.getString("kind").equals("gift") && purchase.getString("target").equals(id)) {
                        gifts.add(0, new JSONObject().fluentPut("source", StandInServer.brief(server.users.get(purchase.getString("source"))))
                                .fluentPut("count", purchase.getIntValue("count")).fluentPut("price", purchase.getLongValue("value"))
                                .fluentPut("date", purchase.getLongValue("date"))
                                .fluentPut("asset", server.find("gifts", purchase.getString("gift")).getString("asset")));
                    }
                }
                return StandInServer.reply(new JSONObject().fluentPut("gifts", StandInServer.slice(gifts, url)));
            default:
                server.proposals.add(body.fluentPut("user", id).fluentPut("date", System.currentTimeMillis()));
                return StandInServer.result(0);
        }
    }

    /** Keeps the multipart body's "pic" part as a new image and answers its name (archive). */
    static MockResponse upload(StandInServer server, HttpUrl url, JSONObject user, String contentType, byte[] body) {
        if (user == null) {
            return StandInServer.result(8);
        }
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("\r\n\r\n", text.indexOf("name=\"pic\"")) + 4;
        int end = text.indexOf("\r\n--" + contentType.substring(contentType.indexOf("boundary=") + 9), start);
        String archive = "img/" + (server.images.size() + 1) + ".jpg";
        server.images.put(archive, Arrays.copyOfRange(body, start, end));
        String field = url.queryParameter("field");
        if (field != null) {
            user.put(field.equals("0") ? "image" : "room_image", archive);
        }
        return StandInServer.reply(new JSONObject().fluentPut("archive", archive));
    }
}
