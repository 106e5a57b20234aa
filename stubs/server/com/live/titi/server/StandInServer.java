package com.live.titi.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the app's backend, which can't be had: serves the HTTP paths of Engine and the room
 * and game sockets (SocketConnection) on 127.0.0.1 from plain in-memory state (accounts, tokens,
 * SMS codes sent, wallets, rooms and their members, game rooms) that starts from seed.json, and
 * computes each answer from the requests it got. WeChat's sign-in is answered plainly. Runs
 * inside the tests' and the start's JVM, or alone: main([port]).
 */
public class StandInServer extends Dispatcher {

    static final long TOKEN_LIFE = TimeUnit.DAYS.toMillis(7);

    private final MockWebServer web = new MockWebServer();
    private final Random random = new Random();
    private final JSONObject seed;
    /** Users by id; each holds its profile plus account, password and openid. */
    public final Map<String, JSONObject> users = new LinkedHashMap<>();
    /** Token to [user id, expiry in ms]. */
    public final Map<String, Object[]> tokens = new HashMap<>();
    /** The last SMS code sent to each phone. */
    final Map<String, String> smsCodes = new HashMap<>();
    /** The open socket connections. */
    public final Set<SocketConnection> connections = new HashSet<>();
    /** Live rooms by owner id. */
    public final Map<String, Room> rooms = new LinkedHashMap<>();
    /** Game rooms by id. */
    public final Map<Integer, GameRoom> gameRooms = new HashMap<>();
    private int lastGameRoomId;

    public StandInServer() throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("seed.json")) {
            seed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        for (Object user : seed.getJSONArray("users")) {
            users.put(((JSONObject) user).getString("id"), (JSONObject) user);
        }
        for (Object room : seed.getJSONArray("rooms")) {
            JSONObject json = (JSONObject) room;
            openRoom(users.get(json.getString("owner")), json.getString("extension"),
                    json.getDoubleValue("longitude"), json.getDoubleValue("latitude"));
        }
        web.setDispatcher(this);
    }

    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer();
        server.web.start(port);
        return server;
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server at " + server.uri());
    }

    public String uri() {
        return "http://127.0.0.1:" + web.getPort();
    }

    public void stop() throws IOException {
        for (SocketConnection connection : new ArrayList<>(connections)) {
            connection.socket.close(1001, null);
        }
        web.shutdown();
    }

    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public synchronized JSONObject userByAccount(String account) {
        for (JSONObject user : users.values()) {
            if (account.equals(user.getString("account"))) {
                return user;
            }
        }
        return null;
    }

    /** A new token for the user that expires after life ms; returns [token, expiry]. */
    public synchronized Object[] issueToken(String userId, long life) {
        String token = UUID.randomUUID().toString();
        Object[] entry = {userId, System.currentTimeMillis() + life};
        tokens.put(token, entry);
        return new Object[]{token, entry[1]};
    }

    /** The ids of the users in the room of ownerId. */
    public synchronized List<String> members(String ownerId) {
        List<String> ids = new ArrayList<>();
        for (SocketConnection member : rooms.get(ownerId).members) {
            ids.add(member.user.getString("id"));
        }
        return ids;
    }

    /** Drops the user's socket connections. */
    public synchronized void drop(String userId) {
        for (SocketConnection connection : connections) {
            if (connection.user != null && userId.equals(connection.user.getString("id"))) {
                connection.socket.close(1001, "dropped");
            }
        }
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        if ("websocket".equalsIgnoreCase(request.getHeader("Upgrade"))) {
            return new MockResponse().withWebSocketUpgrade(new SocketConnection(this));
        }
        HttpUrl url = request.getRequestUrl();
        String text = request.getBody().readUtf8();
        JSONObject body = text.isEmpty() ? new JSONObject() : JSON.parseObject(text);
        JSONObject user = userOf(request.getHeader("Authorization"));
        switch (url.encodedPath()) {
            case "/login":
                return login(userByAccount(body.getString("account")), body.getString("password"));
            case "/send_sms_code":
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(body.getString("mobile"), code);
                return result(0);
            case "/mobile_regist":
                return register(body);
            case "/reset_password":
                return resetPassword(body);
            case "/regen_token":
                if (user == null) {
                    return result(24);
                }
                tokens.remove(request.getHeader("Authorization"));
                return reply(tokenReply(user));
            case "/wechat/access_token":
                String openid = "wx_" + url.queryParameter("code");
                return reply(new JSONObject().fluentPut("access_token", UUID.randomUUID().toString())
                        .fluentPut("refresh_token", UUID.randomUUID().toString()).fluentPut("openid", openid));
            case "/wechat/login":
                return wechatLogin(body);
            case "/channel/query_channel":
                return reply(new JSONObject().fluentPut("channel",
                        seed.getJSONObject("channels").getString(url.queryParameter("device_marker"))));
            case "/close_room":
                Room room = user == null ? null : rooms.get(user.getString("id"));
                if (room == null) {
                    return result(4);
                }
                closeRoom(room);
                return reply(new JSONObject().fluentPut("visit_times", room.visits).fluentPut("share_times", 0)
                        .fluentPut("charm_income", room.charmIncome)
                        .fluentPut("duration", (System.currentTimeMillis() - room.start) / 1000));
            default:
                return new MockResponse().setResponseCode(404).setBody("no such path: " + url.encodedPath());
        }
    }

    JSONObject userOf(String token) {
        Object[] entry = token == null ? null : tokens.get(token);
        return entry == null || (long) entry[1] < System.currentTimeMillis() ? null : users.get((String) entry[0]);
    }

    private MockResponse login(JSONObject user, String password) {
        if (user == null || !user.getString("password").equals(password)) {
            return result(1);
        }
        return reply(tokenReply(user));
    }

    private JSONObject tokenReply(JSONObject user) {
        Object[] token = issueToken(user.getString("id"), TOKEN_LIFE);
        return new JSONObject().fluentPut("token", token[0]).fluentPut("timestamp", String.valueOf(token[1]))
                .fluentPut("id", user.getString("id"));
    }

    private MockResponse register(JSONObject body) {
        String phone = body.getString("mobile");
        if (userByAccount(phone) != null) {
            return result(16);
        }
        if (!body.getString("verify_code").equals(smsCodes.get(phone))) {
            return result(10);
        }
        smsCodes.remove(phone);
        String id = String.valueOf(10001 + users.size());
        users.put(id, new JSONObject().fluentPut("id", id).fluentPut("account", phone).fluentPut("phone", phone)
                .fluentPut("password", body.getString("password")).fluentPut("channel", body.getString("channel"))
                .fluentPut("nickname", "用户" + phone.substring(phone.length() - 4)).fluentPut("image", "")
                .fluentPut("level", 1).fluentPut("charm", 0).fluentPut("money", "0").fluentPut("exp", 0)
                .fluentPut("comment", "").fluentPut("role", 1));
        return result(0);
    }

    private MockResponse resetPassword(JSONObject body) {
        JSONObject user = userByAccount(body.getString("username"));
        if (user == null) {
            return result(9);
        }
        String phone = body.getString("mobile");
        if (!phone.equals(user.getString("phone")) || !body.getString("verify_code").equals(smsCodes.get(phone))) {
            return result(25);
        }
        smsCodes.remove(phone);
        user.put("password", body.getString("password"));
        return result(0);
    }

    private MockResponse wechatLogin(JSONObject body) {
        String openid = body.getString("openid");
        for (JSONObject user : users.values()) {
            if (openid.equals(user.getString("openid"))) {
                return reply(tokenReply(user));
            }
        }
        String id = String.valueOf(10001 + users.size());
        JSONObject user = new JSONObject().fluentPut("id", id).fluentPut("openid", openid)
                .fluentPut("channel", body.getString("channel")).fluentPut("nickname", "微信用户" + id)
                .fluentPut("image", "").fluentPut("level", 1).fluentPut("charm", 0).fluentPut("money", "0")
                .fluentPut("exp", 0).fluentPut("comment", "").fluentPut("role", 1);
        users.put(id, user);
        return reply(tokenReply(user));
    }

    /** A live room: its owner, members and takings. */
    public static class Room {
        public final JSONObject owner;
        public String extension;
        final double longitude;
        final double latitude;
        public final Set<SocketConnection> members = new LinkedHashSet<>();
        public final Set<String> muted = new HashSet<>();
        /** Guard expiry (ms) by user id. */
        final Map<String, Long> guards = new HashMap<>();
        final long start = System.currentTimeMillis();
        int visits;
        long charmIncome;

        Room(JSONObject owner, String extension, double longitude, double latitude) {
            this.owner = owner;
            this.extension = extension;
            this.longitude = longitude;
            this.latitude = latitude;
        }

        long guardUntil(JSONObject user) {
            return guards.getOrDefault(user.getString("id"), 0L);
        }
    }

    /** A game room: its game, owner, members, the results of its rounds and its players' wins. */
    public class GameRoom {
        public final int id;
        public int gameType;
        final JSONObject owner;
        public final Set<SocketConnection> members = new LinkedHashSet<>();
        final List<Integer> records = new ArrayList<>();
        final Map<String, Integer> wins = new HashMap<>();

        GameRoom(int id, int gameType, JSONObject owner) {
            this.id = id;
            this.gameType = gameType;
            this.owner = owner;
        }

        String roomInfo() {
            return new JSONObject().fluentPut("gameType", gameType).fluentPut("roomID", id).toJSONString();
        }

        JSONObject reply(int returnCode) {
            return new JSONObject().fluentPut("returnCode", returnCode).fluentPut("roomID", id)
                    .fluentPut("gameType", gameType).fluentPut("roomInfo", roomInfo());
        }

        JSONArray rank() {
            JSONArray rank = new JSONArray();
            wins.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(e -> rank.add(
                    new JSONObject().fluentPut("playerID", e.getKey()).fluentPut("num", e.getValue())
                            .fluentPut("nickname", users.get(e.getKey()).getString("nickname"))
                            .fluentPut("icon", users.get(e.getKey()).getString("image"))));
            return rank;
        }
    }

    Room openRoom(JSONObject owner, String extension, double longitude, double latitude) {
        Room room = new Room(owner, extension, longitude, latitude);
        rooms.put(owner.getString("id"), room);
        return room;
    }

    /** The room of the reply to creating or joining one, as the user sees it. */
    JSONObject roomReply(Room room, JSONObject user) {
        if (room.owner != user) {
            room.visits++;
        }
        JSONObject owner = brief(room.owner).fluentPut("gender", room.owner.getIntValue("gender"))
                .fluentPut("charm", room.owner.getIntValue("charm"));
        return new JSONObject().fluentPut("result", 0)
                .fluentPut("money", user.getString("money")).fluentPut("relation", 0)
                .fluentPut("guard", new JSONObject().fluentPut("start", 0).fluentPut("finish", room.guardUntil(user) / 1000))
                .fluentPut("room_info", new JSONObject().fluentPut("owner", owner).fluentPut("extension", room.extension)
                        .fluentPut("image", room.owner.getString("image")).fluentPut("count", room.members.size()));
    }

    static JSONObject brief(JSONObject user) {
        return new JSONObject().fluentPut("id", user.getString("id")).fluentPut("nickname", user.getString("nickname"))
                .fluentPut("image", user.getString("image")).fluentPut("level", user.getIntValue("level"));
    }

    /** Sends a room-socket push to the room's members, but not to except. */
    void broadcast(Room room, SocketConnection except, int opcode, JSONObject body) {
        for (SocketConnection member : room.members) {
            if (member != except) {
                member.send(opcode, body);
            }
        }
    }

    /** Takes price from the user's wallet; false when it holds less. */
    private boolean charge(JSONObject user, long price) {
        long money = Long.parseLong(user.getString("money"));
        if (money < price) {
            return false;
        }
        user.put("money", String.valueOf(money - price));
        return true;
    }

    JSONObject gift(JSONObject user, Room room, String giftId, int count) {
        JSONObject gift = null;
        for (Object each : seed.getJSONArray("gifts")) {
            if (((JSONObject) each).getString("id").equals(giftId)) {
                gift = (JSONObject) each;
            }
        }
        if (room == null || gift == null) {
            return new JSONObject().fluentPut("result", room == null ? 4 : 13);
        }
        if (room.owner == user) {
            return new JSONObject().fluentPut("result", 12);
        }
        long price = (long) gift.getIntValue("price") * count;
        if (!charge(user, price)) {
            return new JSONObject().fluentPut("result", 11).fluentPut("money", user.getString("money"));
        }
        room.owner.put("charm", room.owner.getLongValue("charm") + price);
        room.charmIncome += price;
        broadcast(room, null, 15, new JSONObject().fluentPut("gift", giftId).fluentPut("count", count)
                .fluentPut("source", brief(user)).fluentPut("target", new JSONObject().fluentPut("id", room.owner.getString("id"))
                        .fluentPut("nickname", room.owner.getString("nickname")).fluentPut("charm", room.owner.getLongValue("charm"))));
        return new JSONObject().fluentPut("result", 0).fluentPut("money", user.getString("money"))
                .fluentPut("gift_id", giftId).fluentPut("count", count);
    }

    JSONObject guard(JSONObject user, Room room, String optId) {
        JSONObject opt = null;
        for (Object each : seed.getJSONArray("guard_opts")) {
            if (((JSONObject) each).getString("id").equals(optId)) {
                opt = (JSONObject) each;
            }
        }
        if (room == null || room.owner == user || opt == null) {
            return new JSONObject().fluentPut("result", room == null ? 4 : room.owner == user ? 14 : 15);
        }
        if (!charge(user, opt.getIntValue("price"))) {
            return new JSONObject().fluentPut("result", 11).fluentPut("money", user.getString("money"));
        }
        int days = opt.getIntValue("days");
        room.guards.put(user.getString("id"), Math.max(room.guardUntil(user), System.currentTimeMillis()) + TimeUnit.DAYS.toMillis(days));
        room.owner.put("charm", room.owner.getLongValue("charm") + opt.getIntValue("price"));
        room.charmIncome += opt.getIntValue("price");
        broadcast(room, null, 16, new JSONObject().fluentPut("source", brief(user)).fluentPut("target",
                new JSONObject().fluentPut("id", room.owner.getString("id")).fluentPut("charm", room.owner.getLongValue("charm"))));
        return new JSONObject().fluentPut("result", 0).fluentPut("days", days).fluentPut("money", user.getString("money"));
    }

    JSONObject barrage(JSONObject user, Room room, String content) {
        if (room == null) {
            return new JSONObject().fluentPut("result", 4);
        }
        if (!charge(user, seed.getIntValue("barrage_price"))) {
            return new JSONObject().fluentPut("result", 11).fluentPut("money", user.getString("money"));
        }
        broadcast(room, null, 19, new JSONObject().fluentPut("content", content).fluentPut("sender", brief(user)));
        return new JSONObject().fluentPut("result", 0).fluentPut("money", user.getString("money"));
    }

    JSONObject onlineReward(JSONObject user) {
        user.put("money", String.valueOf(Long.parseLong(user.getString("money")) + seed.getIntValue("online_reward")));
        return new JSONObject().fluentPut("result", 0).fluentPut("money", user.getString("money"));
    }

    /** Closes a room: its members hear MSG_ROOM_CLOSED (5). */
    void closeRoom(Room room) {
        rooms.remove(room.owner.getString("id"));
        for (SocketConnection member : room.members) {
            member.room = null;
            if (member.user != room.owner) {
                member.send(5, new JSONObject());
            }
        }
    }

    void kick(Room room, String target) {
        JSONObject kicked = users.get(target);
        if (kicked == null) {
            return;
        }
        broadcast(room, null, 10, new JSONObject().fluentPut("id", target).fluentPut("nickname", kicked.getString("nickname")));
        room.members.removeIf(member -> {
            boolean out = member.user == kicked;
            if (out) {
                member.room = null;
            }
            return out;
        });
    }

    void mute(Room room, String target, boolean block) {
        JSONObject muted = users.get(target);
        if (muted == null) {
            return;
        }
        if (block) {
            room.muted.add(target);
        } else {
            room.muted.remove(target);
        }
        broadcast(room, null, 12, new JSONObject().fluentPut("id", target).fluentPut("nickname", muted.getString("nickname"))
                .fluentPut("block", block));
    }

    GameRoom openGameRoom(JSONObject owner, int gameType) {
        GameRoom room = new GameRoom(++lastGameRoomId, gameType, owner);
        gameRooms.put(room.id, room);
        return room;
    }

    /** The game types the server runs. */
    JSONArray games() {
        return seed.getJSONArray("games");
    }

    void closeGameRoom(GameRoom room) {
        gameRooms.remove(room.id);
        for (SocketConnection member : room.members) {
            member.gameRoom = 0;
        }
    }

    static MockResponse reply(JSONObject json) {
        json.putIfAbsent("result", 0);
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(json.toJSONString());
    }

    static MockResponse result(int result) {
        return reply(new JSONObject().fluentPut("result", result));
    }
}
