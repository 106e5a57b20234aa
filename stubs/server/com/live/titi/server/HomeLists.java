package com.live.titi.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;

/**
 * The stand-in's answers to the home screen's lists, from the server's rooms, users and follows:
 * the hot rooms (the live ones, the most watched first; of one game type when ext names it, 0 for
 * rooms without a game), the recommended rooms (live, by their anchors' charm), the followed
 * anchors' rooms and the rooms nearest a place (live or preparing, with their distance in km), and
 * the anchors whose id or nickname holds a pattern; pages as skip and count ask.
 */
class HomeLists {

    private static final double EARTH_KM = 6371;

    static MockResponse answer(StandInServer server, HttpUrl url, JSONObject user) {
        List<StandInServer.Room> rooms = new ArrayList<>(server.rooms.values());
        int count = Integer.parseInt(url.queryParameter("count"));
        switch (url.encodedPath()) {
            case "/hot_rooms":
                String ext = url.queryParameter("ext");
                List<StandInServer.Room> hot = rooms.stream().filter(room -> room.stream && (ext == null || ext.equals(gameType(room))))
                        .sorted(Comparator.comparingInt(room -> -room.members.size())).collect(Collectors.toList());
                return StandInServer.reply(new JSONObject().fluentPut("rooms", rooms(StandInServer.slice(hot, url))));
            case "/recommended_rooms":
                return StandInServer.reply(new JSONObject().fluentPut("rooms", rooms(rooms.stream().filter(room -> room.stream)
                        .sorted(Comparator.comparingLong(room -> -room.owner.getLongValue("charm"))).limit(count)
                        .collect(Collectors.toList()))));
            case "/following_rooms":
                if (user == null) {
                    return StandInServer.result(8);
                }
                List<StandInServer.Room> followed = new ArrayList<>();
                for (String id : server.following(user.getString("id"))) {
                    if (server.rooms.containsKey(id)) {
                        followed.add(server.rooms.get(id));
                    }
                }
                return StandInServer.reply(new JSONObject().fluentPut("rooms", rooms(StandInServer.slice(followed, 0, count))));
            case "/nearby_rooms":
                double longitude = Double.parseDouble(url.queryParameter("longitude"));
                double latitude = Double.parseDouble(url.queryParameter("latitude"));
                JSONArray nearby = new JSONArray();
                rooms.stream().sorted(Comparator.comparingDouble(room -> distance(room, longitude, latitude))).limit(count)
                        .forEach(room -> nearby.add(room(room).fluentPut("distance", distance(room, longitude, latitude))));
                return StandInServer.reply(new JSONObject().fluentPut("rooms", nearby));
            default:
                if (user == null) {
                    return StandInServer.result(8);
                }
                String pattern = url.queryParameter("pattern");
                List<JSONObject> found = new ArrayList<>();
                for (JSONObject each : server.users.values()) {
                    if (each != user && each.getIntValue("role") == 2
                            && (each.getString("id").contains(pattern) || each.getString("nickname").contains(pattern))) {
                        found.add(new JSONObject().fluentPut("brief", StandInServer.brief(each))
                                .fluentPut("relation", server.relation(user, each)));
                    }
                }
                return StandInServer.reply(new JSONObject().fluentPut("users", StandInServer.slice(found, url)));
        }
    }

    /** The game type a room plays: the part of its extension before "&", "0" for none. */
    private static String gameType(StandInServer.Room room) {
        return room.extension.contains("&") ? room.extension.split("&")[0] : "0";
    }

    private static JSONArray rooms(List<StandInServer.Room> rooms) {
        JSONArray list = new JSONArray();
        for (StandInServer.Room room : rooms) {
            list.add(room(room));
        }
        return list;
    }

    private static JSONObject room(StandInServer.Room room) {
        return new JSONObject().fluentPut("image", room.owner.getString("image")).fluentPut("stream", room.stream)
                .fluentPut("count", String.valueOf(room.members.size())).fluentPut("extension", room.extension)
                .fluentPut("owner", new JSONObject().fluentPut("id", room.owner.getString("id"))
                        .fluentPut("nickname", room.owner.getString("nickname")).fluentPut("city", room.owner.getString("city")));
    }

    /** The great-circle distance in km from the place to the room. */
    private static double distance(StandInServer.Room room, double longitude, double latitude) {
        double dLat = Math.toRadians(room.latitude - latitude);
        double dLon = Math.toRadians(room.longitude - longitude);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(latitude)) * Math.cos(Math.toRadians(room.latitude)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * EARTH_KM * Math.asin(Math.sqrt(a));
    }
}
