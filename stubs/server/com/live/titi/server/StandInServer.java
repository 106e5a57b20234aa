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
    /** Recharge and store orders by id, in the order they were made. */
    public final Map<String, JSONObject> orders = new LinkedHashMap<>();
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
            case "/self_detail":
                if (user == null) {
                    return result(8);
                }
                JSONObject detail = new JSONObject(new HashMap<>(user));
                detail.remove("password");
                return reply(new JSONObject().fluentPut("detail", detail));
            case "/recharge_opts":
                return reply(new JSONObject().fluentPut("opts", seed.getJSONArray("recharge_opts")));
            case "/wechat/recharge":
            case "/alipay/recharge":
            case "/unpay/recharge":
            case "/jupiter2/recharge":
                JSONObject opt = find("recharge_opts", url.queryParameter("option"));
                if (user == null || opt == null) {
                    return result(user == null ? 8 : 26);
                }
                return reply(payRequest(order(user, "recharge", url.encodedPath().split("/")[1], opt.getIntValue("price"))
                        .fluentPut("option", opt)));
            case "/cashier":
                JSONObject toPay = orders.get(url.queryParameter("order"));
                return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody("<html><body>"
                        + (toPay == null ? "订单不存在" : "订单 " + toPay.getString("id") + " ￥" + toPay.getIntValue("price") / 100.0
                        + (toPay.getBooleanValue("paid") ? " 已支付" : " 待支付")) + "</body></html>");
            case "/recharge_order_paid":
                JSONObject paidOrder = orders.get(url.queryParameter("order"));
                return paidOrder == null ? result(28) : reply(new JSONObject().fluentPut("paid", paidOrder.getBooleanValue("paid")));
            case "/recharge_log":
                JSONArray log = new JSONArray();
                for (JSONObject each : page(user, "recharge", url)) {
                    log.add(new JSONObject().fluentPut("exp", each.getJSONObject("option").getIntValue("exp"))
                            .fluentPut("price", each.getIntValue("price")).fluentPut("date", each.getLongValue("pay_date")));
                }
                return reply(new JSONObject().fluentPut("log", log));
            case "/store_items":
                JSONArray items = seed.getJSONArray("store_items");
                int skip = Integer.parseInt(url.queryParameter("skip"));
                return reply(new JSONObject().fluentPut("items", items.subList(Math.min(skip, items.size()),
                        Math.min(skip + Integer.parseInt(url.queryParameter("count")), items.size()))));
            case "/wechat/store_buy":
            case "/alipay/store_buy":
                JSONObject item = find("store_items", body.getString("item"));
                if (user == null || item == null) {
                    return result(user == null ? 8 : 32);
                }
                JSONObject storeOrder = order(user, "store", url.encodedPath().split("/")[1],
                        item.getIntValue("actual_price") * body.getIntValue("count"));
                storeOrder.putAll(body);
                storeOrder.fluentPut("item", item).fluentPut("unit_price", item.getIntValue("actual_price"))
                        .fluentPut("shipped", false).fluentPut("received", false);
                return reply(payRequest(storeOrder));
            case "/store_orders":
                return reply(new JSONObject().fluentPut("orders", page(user, "store", url)));
            case "/store_order_received":
                JSONObject received = orders.get(url.queryParameter("order"));
                if (user == null || received == null || !received.getString("user").equals(user.getString("id"))
                        || !received.getBooleanValue("shipped")) {
                    return result(28);
                }
                received.put("received", true);
                return result(0);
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

    private JSONObject find(String list, String id) {
        for (Object each : seed.getJSONArray(list)) {
            if (((JSONObject) each).getString("id").equals(id)) {
                return (JSONObject) each;
            }
        }
        return null;
    }

    /** A new unpaid order of the user; kind is recharge or store, method how it is to be paid. */
    public synchronized JSONObject order(JSONObject user, String kind, String method, int price) {
        JSONObject order = new JSONObject().fluentPut("id", "O" + (orders.size() + 1)).fluentPut("user", user.getString("id"))
                .fluentPut("kind", kind).fluentPut("method", method).fluentPut("price", price).fluentPut("paid", false)
                .fluentPut("open_date", System.currentTimeMillis() / 1000);
        orders.put(order.getString("id"), order);
        return order;
    }

    /** What the app needs to pay an order by its method: WeChat's and Alipay's requests, or a cashier page. */
    private JSONObject payRequest(JSONObject order) {
        String id = order.getString("id");
        String cashier = uri() + "/cashier?order=" + id;
        return new JSONObject().fluentPut("order", id).fluentPut("price", order.getIntValue("price"))
                .fluentPut("desc", order.getString("kind")).fluentPut("unpay_pay", cashier)
                .fluentPut("wechat_pay", new JSONObject().fluentPut("appid", "").fluentPut("partnerid", "")
                        .fluentPut("prepayid", id).fluentPut("noncestr", UUID.randomUUID().toString())
                        .fluentPut("timestamp", System.currentTimeMillis() / 1000).fluentPut("sign", Integer.toHexString(order.hashCode())))
                .fluentPut("alipay_pay", new JSONObject().fluentPut("sign", "out_trade_no=" + id + "&total_amount=" + order.getIntValue("price")))
                .fluentPut("jupiter2_pay", new JSONObject().fluentPut("result", 0).fluentPut("order", new JSONObject()
                        .fluentPut("cashier_page", cashier).fluentPut("expired_at", System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(30))));
    }

    /** Pays an order, as its payment service would: a recharge adds its experience and stars to the wallet. */
    public synchronized void pay(String orderId) {
        JSONObject order = orders.get(orderId);
        order.fluentPut("paid", true).put("pay_date", String.valueOf(System.currentTimeMillis()));
        if (order.getString("kind").equals("recharge")) {
            JSONObject user = users.get(order.getString("user"));
            credit(user, order.getJSONObject("option").getIntValue("amount"));
            user.put("exp", user.getLongValue("exp") + order.getJSONObject("option").getIntValue("exp"));
        }
    }

    /** Ships a paid store order, as the store would. */
    public synchronized void ship(String orderId) {
        orders.get(orderId).fluentPut("shipped", true).fluentPut("express_company", "顺丰").put("tracking_number", "SF" + orderId);
    }

    /** The user's paid orders of a kind, newest first, the page the request's skip and count ask for. */
    private List<JSONObject> page(JSONObject user, String kind, HttpUrl url) {
        List<JSONObject> paid = new ArrayList<>();
        for (JSONObject order : orders.values()) {
            if (user != null && order.getString("user").equals(user.getString("id")) && order.getString("kind").equals(kind)
                    && order.getBooleanValue("paid")) {
                paid.add(0, order);
            }
        }
        int skip = Math.min(Integer.parseInt(url.queryParameter("skip")), paid.size());
        return paid.subList(skip, Math.min(skip + Integer.parseInt(url.queryParameter("count")), paid.size()));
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
        if (Long.parseLong(user.getString("money")) < price) {
            return false;
        }
        credit(user, -price);
        return true;
    }

    private static void credit(JSONObject user, long amount) {
        user.put("money", String.valueOf(Long.parseLong(user.getString("money")) + amount));
    }

    JSONObject gift(JSONObject user, Room room, String giftId, int count) {
        JSONObject gift = find("gifts", giftId);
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
        JSONObject opt = find("guard_opts", optId);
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
        credit(user, seed.getIntValue("online_reward"));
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
