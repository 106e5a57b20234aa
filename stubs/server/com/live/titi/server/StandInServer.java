package com.live.titi.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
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
 * stream tokens, SMS codes sent, wallets and gift repositories, follows, rooms and their members,
 * what was spent in them, guards, reports, shares, private messages and the pushes they make,
 * uploaded images, real-name requests, feedback, daily task progress, sign-ins and lucky draws,
 * game rooms) that starts from seed.json, and computes each answer from the requests it got. WeChat's
 * sign-in is answered plainly. Runs inside the tests' and the start's JVM, or alone: main([port]).
 */
public class StandInServer extends Dispatcher {

    static final long TOKEN_LIFE = TimeUnit.DAYS.toMillis(7);
    /** A game room switches its game at most once in this time: sooner is too frequent. */
    static final long SWITCH_GAP = TimeUnit.MINUTES.toMillis(1);
    /** The room's countdown to the next online reward: a claim sooner after the last ask of the times is refused. */
    static final long ONLINE_REWARD_WAIT = TimeUnit.MINUTES.toMillis(3);
    /** The paths that answer only a signed-in user (result 8 otherwise). */
    static final Set<String> SIGNED_IN = new HashSet<>(Arrays.asList("/gift_repository", "/self_wallet",
            "/online_reward_times", "/user_detail", "/follow", "/unfollow", "/complain", "/daily_task_list",
            "/daily_task_reward", "/bind_mobile", "/unbind_mobile", "/share_app", "/send_private_msg", "/recv_private_msg",
            "/become_anchor", "/jkc/generate_token", "/jkc/live", "/self_charm_daily_income", "/self_gift_daily_purchase"));
    /** Where the JKC live service streams a landscape room (game type -1, extension "-1&idx"): this and its idx. */
    static final String JKC_LIVE = "rtmp://stream.example/jkc/";

    private final MockWebServer web = new MockWebServer();
    private final Random random = new Random();
    final JSONObject seed;
    /** Users by id; each holds its profile plus account, password and openid. */
    public final Map<String, JSONObject> users = new LinkedHashMap<>();
    /** Token to [user id, expiry in ms]. */
    public final Map<String, Object[]> tokens = new HashMap<>();
    /** JKC live tokens (/jkc/generate_token) to [user id, expiry in ms]. */
    public final Map<String, Object[]> jkcTokens = new HashMap<>();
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
    /** Whether game rounds move on by themselves, each state after its time; when off, only Round.next() does. */
    public volatile boolean roundClock = true;
    /** The stream tokens issued (room socket), to the id of the user each went to. */
    public final Map<String, String> streamTokens = new HashMap<>();
    /** The ids each user follows, by the follower's id. */
    public final Map<String, Set<String>> follows = new HashMap<>();
    /** Guard expiry (ms) by user id, by the guarded anchor's id; kept when a room closes. */
    public final Map<String, Map<String, Long>> guards = new HashMap<>();
    /** What users spent on anchors, in order: kind (gift or guard), source, target, value, date (ms), and a gift's gift and count. */
    public final List<JSONObject> purchases = new ArrayList<>();
    /** Reports on users: reporter, target, content, date (ms). */
    public final List<JSONObject> reports = new ArrayList<>();
    /** Shares of the app: user, platform, extra, date (ms). */
    public final List<JSONObject> shares = new ArrayList<>();
    /** Private messages, in order: sender, target, content, date (s). */
    public final List<JSONObject> privateMessages = new ArrayList<>();
    /**
     * The JPush messages sent to users, in order: target (user id) and message, the custom
     * message's text: opcode 18 and a private message's body, or 13 and a new follower's.
     */
    public final List<JSONObject> pushes = new ArrayList<>();
    /** Uploaded images (the image host) by name. */
    public final Map<String, byte[]> images = new HashMap<>();
    /** Real-name requests: user, name, id_card, image (front, back, hand), date (ms). */
    public final List<JSONObject> realnameRequests = new ArrayList<>();
    /** Feedback (/propose): user, content, date (ms). */
    public final List<JSONObject> proposals = new ArrayList<>();
    /**
     * How often each user did a thing on a day, by "date/user id/kind": gift (gifts sent), share,
     * online_reward (rewards claimed), and "task id" (the task's reward claimed).
     */
    public final Map<String, Integer> daily = new HashMap<>();
    /** When each user last asked /online_reward_times (ms), by user id: the room's countdown starts then. */
    public final Map<String, Long> onlineRewardAsked = new HashMap<>();
    private int luckyDraws;
    /** The lucky draws (DailyRewards), in order: user, award, reward, date (ms). */
    public final List<JSONObject> draws = new ArrayList<>();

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
                    json.getDoubleValue("longitude"), json.getDoubleValue("latitude")).stream = json.getBooleanValue("stream");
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
        if (url.encodedPath().equals("/upload")) {
            return MinePaths.upload(this, url, userOf(request.getHeader("Authorization")), request.getHeader("Content-Type"),
                    request.getBody().readByteArray());
        }
        String text = request.getBody().readUtf8();
        JSONObject body = text.isEmpty() ? new JSONObject() : JSON.parseObject(text);
        JSONObject user = userOf(request.getHeader("Authorization"));
        if (user == null && SIGNED_IN.contains(url.encodedPath())) {
            return result(8);
        }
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
                // The openid is "wx_" plus the code, so each new code makes a new user. WeChat's
                // OAuth instead gives the same openid for the same user of the same app, whatever
                // the code.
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
                detail.fluentPut("following", following(user.getString("id")).size()).put("fans", fans(user));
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
                return reply(new JSONObject().fluentPut("items", slice(seed.getJSONArray("store_items"), url)));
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
                return reply(new JSONObject().fluentPut("visit_times", room.visits).fluentPut("share_times", room.shares(shares))
                        .fluentPut("charm_income", room.charmIncome)
                        .fluentPut("duration", (System.currentTimeMillis() - room.start) / 1000));
            case "/become_anchor":
                // Only a verified user (realname 2) becomes an anchor; one still being checked (1)
                // is told the request is in hand (18), one never verified (0) has no right (5).
                int realname = user.getIntValue("realname");
                if (realname == 2) {
                    user.put("role", 2);
                }
                return result(realname == 2 ? 0 : realname == 1 ? 18 : 5);
            case "/gift_list":
                return reply(new JSONObject().fluentPut("gifts", seed.getJSONArray("gifts")));
            case "/gift_repository":
                JSONArray repository = new JSONArray();
                JSONObject held = user.getJSONObject("repository");
                for (String asset : held == null ? Collections.<String>emptySet() : held.keySet()) {
                    if (held.getLongValue(asset) > 0) {
                        repository.add(new JSONObject().fluentPut("gift", asset).fluentPut("count", held.getLongValue(asset)));
                    }
                }
                return reply(new JSONObject().fluentPut("repository", repository));
            case "/self_wallet":
                return reply(new JSONObject().fluentPut("money", Long.parseLong(user.getString("money")))
                        .fluentPut("lottery_tickets", user.getIntValue("lottery_tickets")));
            case "/room_members":
                Room membersOf = rooms.get(url.queryParameter("owner"));
                if (membersOf == null) {
                    return result(4);
                }
                JSONArray members = new JSONArray();
                for (SocketConnection member : membersOf.members) {
                    members.add(new JSONObject().fluentPut("brief", brief(member.user))
                            .fluentPut("guardian", membersOf.guardUntil(member.user) > System.currentTimeMillis()));
                }
                return reply(new JSONObject().fluentPut("members", slice(members, 0, Integer.parseInt(url.queryParameter("count")))));
            case "/update_detail":
            case "/realname_request":
            case "/fans_list":
            case "/following_list":
            case "/received_gifts":
            case "/propose":
                return MinePaths.answer(this, url, body, user);
            case "/signed_in":
            case "/sign_in":
            case "/lottery_awards":
            case "/lucky_draw":
            case "/lottery_broadcast":
                return DailyRewards.answer(this, url, user);
            case "/online_reward_times":
                onlineRewardAsked.put(user.getString("id"), System.currentTimeMillis());
                return reply(new JSONObject().fluentPut("times", seed.getIntValue("online_reward_times") - done(user, "online_reward")));
            case "/user_detail":
                JSONObject shown = users.get(url.queryParameter("target"));
                if (shown == null) {
                    return result(9);
                }
                return reply(new JSONObject().fluentPut("detail", rankBrief(shown).fluentPut("relation", relation(user, shown))
                        .fluentPut("comment", shown.getString("comment")).fluentPut("room_image", shown.getString("image"))
                        .fluentPut("birthday", shown.getIntValue("birthday")).fluentPut("fans", fans(shown))));
            case "/follow":
                return follow(user, users.get(url.queryParameter("target")));
            case "/unfollow":
                following(user.getString("id")).remove(url.queryParameter("target"));
                return result(0);
            case "/user_tags":
                JSONObject tagged = users.get(url.queryParameter("target"));
                if (tagged == null) {
                    return result(9);
                }
                JSONArray tags = tagged.containsKey("tags") ? tagged.getJSONArray("tags") : new JSONArray();
                return reply(new JSONObject().fluentPut("tags", slice(tags, 0, Integer.parseInt(url.queryParameter("count")))));
            case "/complain":
                if (users.get(body.getString("target")) == null) {
                    return result(9);
                }
                reports.add(body.fluentPut("reporter", user.getString("id")).fluentPut("date", System.currentTimeMillis()));
                return result(0);
            case "/daily_task_list":
                return reply(dailyTasks(user));
            case "/daily_task_reward":
                return taskReward(user, url.queryParameter("task"));
            case "/guard_opts":
                return reply(new JSONObject().fluentPut("opts", seed.getJSONArray("guard_opts")));
            case "/guard_rank":
                return reply(new JSONObject().fluentPut("rank", guardRank(url.queryParameter("target"))));
            case "/anchor_gift_rank":
                return reply(new JSONObject().fluentPut("rank", giftRank(url, 0)));
            case "/anchor_gift_weekly_rank":
                return reply(new JSONObject().fluentPut("rank", giftRank(url, startOf(LocalDate.now().with(DayOfWeek.MONDAY)))));
            case "/anchor_gift_daily_rank":
                return reply(new JSONObject().fluentPut("rank", giftRank(url, startOf(LocalDate.now()))));
            case "/bind_mobile":
                String mobile = body.getString("mobile");
                if (!codeSent(mobile, body.getString("verify_code"))) {
                    return result(10);
                }
                JSONObject holder = userByAccount(mobile);
                if (holder != null && holder != user) {
                    return result(16);
                }
                smsCodes.remove(mobile);
                user.put("phone", mobile);
                return result(0);
            case "/unbind_mobile":
                if (!codeSent(user.getString("phone"), body.getString("verify_code"))) {
                    return result(10);
                }
                smsCodes.remove(user.getString("phone"));
                user.put("phone", "");
                return result(0);
            case "/share_app":
                shares.add(body.fluentPut("user", user.getString("id")).fluentPut("date", System.currentTimeMillis()));
                note(user, "share");
                return result(0);
            case "/send_private_msg":
                if (users.get(body.getString("target")) == null) {
                    return result(10);
                }
                privateMessages.add(body.fluentPut("sender", user.getString("id")).fluentPut("date", System.currentTimeMillis() / 1000));
                push(body.getString("target"), 18, new JSONObject().fluentPut("sender", brief(user)).fluentPut("content", body.getString("content")));
                return result(0);
            case "/recv_private_msg":
                List<JSONObject> talk = new ArrayList<>();
                String peer = url.queryParameter("target");
                for (JSONObject message : privateMessages) {
                    String sender = message.getString("sender");
                    String to = message.getString("target");
                    if (sender.equals(user.getString("id")) && to.equals(peer) || sender.equals(peer) && to.equals(user.getString("id"))) {
                        talk.add(0, new JSONObject().fluentPut("sender", sender).fluentPut("date", message.getLongValue("date"))
                                .fluentPut("content", message.getString("content")));
                    }
                }
                return reply(new JSONObject().fluentPut("messages", slice(talk, url)));
            case "/jkc/generate_token":
                String jkcToken = UUID.randomUUID().toString();
                long until = System.currentTimeMillis() + TOKEN_LIFE;
                jkcTokens.put(jkcToken, new Object[]{user.getString("id"), until});
                return reply(new JSONObject().fluentPut("token", jkcToken).fluentPut("timestamp", String.valueOf(until)));
            case "/hot_rooms":
            case "/recommended_rooms":
            case "/following_rooms":
            case "/nearby_rooms":
            case "/find_user":
                return HomeLists.answer(this, url, user);
            case "/charm_daily_rank":
            case "/charm_monthly_rank":
            case "/gift_purchase_daily_rank":
            case "/gift_purchase_monthly_rank":
            case "/self_charm_daily_income":
            case "/self_gift_daily_purchase":
                return RankPaths.answer(this, url, user);
            case "/version":
                return reply(new JSONObject().fluentPut("version", seed.getIntValue("version")));
            case "/enable_ext":
                return reply(new JSONObject().fluentPut("enable", !games().isEmpty()));
            case "/promotions":
                return reply(new JSONObject().fluentPut("promotions", slice(seed.getJSONArray("promotions"), url)));
            case "/jkc/live":
                String idx = url.queryParameter("idx");
                return jkcRoom(idx) == null ? result(4) : reply(new JSONObject().fluentPut("live", JKC_LIVE + idx));
            default:
                return new MockResponse().setResponseCode(404).setBody("no such path: " + url.encodedPath());
        }
    }

    /** Sends the user a JPush custom message of the opcode and body. */
    private void push(String userId, int opcode, JSONObject body) {
        pushes.add(new JSONObject().fluentPut("target", userId)
                .fluentPut("message", new JSONObject().fluentPut("opcode", opcode).fluentPut("body", body).toJSONString()));
    }

    /** The landscape room (game type -1) whose extension names the JKC live idx, or null. */
    private Room jkcRoom(String idx) {
        return rooms.values().stream().filter(room -> ("-1&" + idx).equals(room.extension)).findFirst().orElse(null);
    }

    /** Whether the JKC live service plays source: a landscape room's live with a JKC token issued and not expired. */
    public synchronized boolean plays(String source) {
        String[] parts = source.split("\\?token=");
        Object[] entry = parts.length == 2 ? jkcTokens.get(parts[1]) : null;
        return entry != null && (long) entry[1] > System.currentTimeMillis() && parts[0].startsWith(JKC_LIVE)
                && jkcRoom(parts[0].substring(JKC_LIVE.length())) != null;
    }

    /** The part of list the request's skip and count ask for. */
    static <T> List<T> slice(List<T> list, HttpUrl url) {
        return slice(list, Integer.parseInt(url.queryParameter("skip")), Integer.parseInt(url.queryParameter("count")));
    }

    static <T> List<T> slice(List<T> list, int skip, int count) {
        int from = Math.min(skip, list.size());
        return list.subList(from, Math.min(from + count, list.size()));
    }

    /** Whether code is the last SMS code sent to phone. */
    private boolean codeSent(String phone, String code) {
        return phone != null && code != null && code.equals(smsCodes.get(phone));
    }

    static long startOf(LocalDate day) {
        return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** Counts one more of kind done by the user today. */
    void note(JSONObject user, String kind) {
        daily.merge(LocalDate.now() + "/" + user.getString("id") + "/" + kind, 1, Integer::sum);
    }

    /** How often the user did kind today. */
    public synchronized int done(JSONObject user, String kind) {
        return daily.getOrDefault(LocalDate.now() + "/" + user.getString("id") + "/" + kind, 0);
    }

    Set<String> following(String userId) {
        return follows.computeIfAbsent(userId, id -> new LinkedHashSet<>());
    }

    private boolean follows(JSONObject user, JSONObject other) {
        return follows.getOrDefault(user.getString("id"), Collections.emptySet()).contains(other.getString("id"));
    }

    /** 0 none, 1 the user follows other, 2 other follows the user, 3 both. */
    int relation(JSONObject user, JSONObject other) {
        return (follows(user, other) ? 1 : 0) + (follows(other, user) ? 2 : 0);
    }

    private int fans(JSONObject user) {
        int fans = 0;
        for (JSONObject each : users.values()) {
            fans += follows(each, user) ? 1 : 0;
        }
        return fans;
    }

    /** Follows target; a follower in target's room is announced to it (push 14). */
    private MockResponse follow(JSONObject user, JSONObject target) {
        if (target == null || target == user) {
            return result(target == null ? 9 : 10);
        }
        if (following(user.getString("id")).add(target.getString("id"))) {
            push(target.getString("id"), 13, new JSONObject().fluentPut("source", brief(user)).fluentPut("relation", relation(target, user)));
            Room room = rooms.get(target.getString("id"));
            for (SocketConnection member : room == null ? Collections.<SocketConnection>emptySet() : room.members) {
                if (member.user == user) {
                    broadcast(room, null, 14, new JSONObject().fluentPut("source", brief(user)));
                    break;
                }
            }
        }
        return result(0);
    }

    /**
     * The seed's daily tasks with the user's progress today: a task counts one kind of thing done
     * (daily), or "tasks", the tasks listed before it that are done; comp once its reward is claimed.
     */
    private JSONObject dailyTasks(JSONObject user) {
        JSONArray tasks = new JSONArray();
        int completed = 0;
        int rewarded = 0;
        for (Object each : seed.getJSONArray("daily_tasks")) {
            JSONObject task = new JSONObject(new HashMap<>((JSONObject) each));
            String counts = task.getString("counts");
            int prog = Math.min(counts.equals("tasks") ? completed : done(user, counts), task.getIntValue("cond"));
            boolean comp = done(user, "task " + task.getString("id")) > 0;
            completed += prog >= task.getIntValue("cond") ? 1 : 0;
            rewarded += comp ? 1 : 0;
            tasks.add(task.fluentPut("prog", prog).fluentPut("comp", comp).fluentPut("focus", false));
        }
        return new JSONObject().fluentPut("tasks", tasks).fluentPut("total_progress", completed).fluentPut("reward_progress", rewarded);
    }

    /** Claims a done task's reward once a day: its stars and lottery tickets go into the wallet. */
    private MockResponse taskReward(JSONObject user, String taskId) {
        for (Object each : dailyTasks(user).getJSONArray("tasks")) {
            JSONObject task = (JSONObject) each;
            if (!task.getString("id").equals(taskId)) {
                continue;
            }
            if (task.getIntValue("prog") < task.getIntValue("cond") || task.getBooleanValue("comp")) {
                return result(22);
            }
            note(user, "task " + taskId);
            credit(user, task.getIntValue("reward"));
            user.put("lottery_tickets", user.getIntValue("lottery_tickets") + task.getIntValue("lottery_tickets"));
            return reply(new JSONObject().fluentPut("lottery_tickets", user.getIntValue("lottery_tickets")));
        }
        return result(23);
    }

    /** Who gave the anchor (target) the most in gifts since (ms), the first count of them. */
    private JSONArray giftRank(HttpUrl url, long since) {
        return rank(totals("source", "gift", url.queryParameter("target"), since), url, "gift_purchase");
    }

    /**
     * What each user spent (by "source") or received (by "target") since (ms), in the order they
     * first did: of the kind (gift or guard; null: both), with the user of id other on the other
     * side (null: anyone).
     */
    Map<String, Long> totals(String by, String kind, String other, long since) {
        Map<String, Long> totals = new LinkedHashMap<>();
        for (JSONObject purchase : purchases) {
            if ((kind == null || purchase.getString("kind").equals(kind)) && purchase.getLongValue("date") >= since
                    && (other == null || purchase.getString(by.equals("source") ? "target" : "source").equals(other))) {
                totals.merge(purchase.getString(by), purchase.getLongValue("value"), Long::sum);
            }
        }
        return totals;
    }

    /** The first count (the request's) of the users by their totals, the most first: each one's brief and total, as field. */
    JSONArray rank(Map<String, Long> totals, HttpUrl url, String field) {
        JSONArray rank = new JSONArray();
        totals.entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue()))
                .limit(Integer.parseInt(url.queryParameter("count"))).forEach(e -> rank.add(new JSONObject()
                        .fluentPut("brief", rankBrief(users.get(e.getKey()))).fluentPut(field, e.getValue())));
        return rank;
    }

    /** The anchor's guards now, by what each has spent on the anchor (gifts and guards). */
    private JSONArray guardRank(String anchorId) {
        Map<String, Long> contrib = new HashMap<>();
        for (Map.Entry<String, Long> guard : guards.getOrDefault(anchorId, Collections.emptyMap()).entrySet()) {
            if (guard.getValue() > System.currentTimeMillis()) {
                contrib.put(guard.getKey(), 0L);
            }
        }
        for (JSONObject purchase : purchases) {
            if (purchase.getString("target").equals(anchorId) && contrib.containsKey(purchase.getString("source"))) {
                contrib.merge(purchase.getString("source"), purchase.getLongValue("value"), Long::sum);
            }
        }
        JSONArray rank = new JSONArray();
        contrib.entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue())).forEach(e -> rank.add(
                new JSONObject().fluentPut("source", brief(users.get(e.getKey()))).fluentPut("contrib", e.getValue())));
        return rank;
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
                .fluentPut("id", user.getString("id")).fluentPut("role", user.getIntValue("role"));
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

    JSONObject find(String list, String id) {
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
        // wechat_pay has an empty appid and partnerid, and its sign is only the order's hash code
        // in hex. WeChat Pay needs the merchant's app and partner ids and a sign computed over the
        // fields with the merchant's key. alipay_pay's sign holds only the trade number and
        // amount, where Alipay takes a signed order string carrying the app id and the order.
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
        return slice(paid, url);
    }

    /** A live room: its owner, members and takings. */
    public static class Room {
        public final JSONObject owner;
        public String extension;
        /** Whether its anchor is streaming (took a stream token in it); else it is preparing. */
        public boolean stream;
        public final double longitude;
        public final double latitude;
        public final Set<SocketConnection> members = new LinkedHashSet<>();
        public final Set<String> muted = new HashSet<>();
        /** Guard expiry (ms) by user id: the server's guards of the owner. */
        final Map<String, Long> guards;
        final long start = System.currentTimeMillis();
        int visits;
        long charmIncome;

        Room(JSONObject owner, String extension, double longitude, double latitude, Map<String, Long> guards) {
            this.owner = owner;
            this.extension = extension;
            this.longitude = longitude;
            this.latitude = latitude;
            this.guards = guards;
        }

        long guardUntil(JSONObject user) {
            return guards.getOrDefault(user.getString("id"), 0L);
        }

        /** How often the owner shared the app since the room opened. */
        int shares(List<JSONObject> shares) {
            int times = 0;
            for (JSONObject share : shares) {
                times += share.getString("user").equals(owner.getString("id")) && share.getLongValue("date") >= start ? 1 : 0;
            }
            return times;
        }
    }

    /** A game room: its game, owner, members, its rounds, their results and its players' wins. */
    public class GameRoom {
        public final int id;
        public int gameType;
        final JSONObject owner;
        public final Set<SocketConnection> members = new LinkedHashSet<>();
        public Round round;
        final List<Object> records = new ArrayList<>();
        public final Map<String, Integer> wins = new HashMap<>();
        /** When the owner last switched its game (ms), 0 if never. */
        long switchedAt;

        GameRoom(int id, int gameType, JSONObject owner) {
            this.id = id;
            this.gameType = gameType;
            this.owner = owner;
        }

        /** The room as the user finds it: its game and id, and its round's snapshot. */
        String roomInfo(JSONObject user) {
            return (round == null ? new JSONObject() : round.snapshot(user)).fluentPut("gameType", gameType)
                    .fluentPut("roomID", id).toJSONString();
        }

        JSONObject reply(int returnCode, JSONObject user) {
            return new JSONObject().fluentPut("returnCode", returnCode).fluentPut("roomID", id)
                    .fluentPut("gameType", gameType).fluentPut("roomInfo", roomInfo(user));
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

    public Room openRoom(JSONObject owner, String extension, double longitude, double latitude) {
        Room room = new Room(owner, extension, longitude, latitude, guards.computeIfAbsent(owner.getString("id"), id -> new HashMap<>()));
        rooms.put(owner.getString("id"), room);
        return room;
    }

    /** The room of the reply to creating or joining one, as the user sees it. */
    JSONObject roomReply(Room room, JSONObject user) {
        if (room.owner != user) {
            room.visits++;
        }
        return new JSONObject().fluentPut("result", 0)
                .fluentPut("money", user.getString("money")).fluentPut("relation", relation(user, room.owner))
                .fluentPut("guard", new JSONObject().fluentPut("start", guardStart(room, user)).fluentPut("finish", room.guardUntil(user) / 1000))
                .fluentPut("room_info", new JSONObject().fluentPut("owner", rankBrief(room.owner)).fluentPut("extension", room.extension)
                        .fluentPut("image", room.owner.getString("image")).fluentPut("count", room.members.size()));
    }

    /** When (s) the user last bought a guard of the room's owner, while that guard runs; 0 otherwise. */
    private long guardStart(Room room, JSONObject user) {
        long start = 0;
        for (JSONObject purchase : purchases) {
            if (purchase.getString("kind").equals("guard") && purchase.getString("source").equals(user.getString("id"))
                    && purchase.getString("target").equals(room.owner.getString("id"))) {
                start = purchase.getLongValue("date") / 1000;
            }
        }
        return room.guardUntil(user) > System.currentTimeMillis() ? start : 0;
    }

    static JSONObject brief(JSONObject user) {
        return new JSONObject().fluentPut("id", user.getString("id")).fluentPut("nickname", user.getString("nickname"))
                .fluentPut("image", user.getString("image")).fluentPut("level", user.getIntValue("level"));
    }

    /** The brief with gender and charm, as rooms' owners and ranks show a user. */
    static JSONObject rankBrief(JSONObject user) {
        return brief(user).fluentPut("gender", user.getIntValue("gender")).fluentPut("charm", user.getIntValue("charm"));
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
    boolean charge(JSONObject user, long price) {
        if (Long.parseLong(user.getString("money")) < price) {
            return false;
        }
        credit(user, -price);
        return true;
    }

    static void credit(JSONObject user, long amount) {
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
        String asset = gift.getString("asset");
        JSONObject held = user.getJSONObject("repository");
        long fromRepository = held == null ? 0 : Math.min(held.getLongValue(asset), count);
        if (!charge(user, price - fromRepository * gift.getIntValue("price"))) {
            return new JSONObject().fluentPut("result", 11).fluentPut("money", user.getString("money"));
        }
        if (fromRepository > 0) {
            held.put(asset, held.getLongValue(asset) - fromRepository);
        }
        JSONArray multis = seed.getJSONArray("lucky_multis");
        int multi = gift.getBooleanValue("lottery") ? multis.getIntValue(luckyDraws++ % multis.size()) : 0;
        credit(user, price * multi);
        spend(user, room, "gift", price).fluentPut("gift", giftId).put("count", count);
        note(user, "gift");
        JSONObject lottery = new JSONObject().fluentPut("multi", multi).fluentPut("reward", price * multi);
        broadcast(room, null, 15, new JSONObject().fluentPut("gift", giftId).fluentPut("count", count).fluentPut("lottery", lottery)
                .fluentPut("source", brief(user)).fluentPut("target", new JSONObject().fluentPut("id", room.owner.getString("id"))
                        .fluentPut("nickname", room.owner.getString("nickname")).fluentPut("charm", room.owner.getLongValue("charm"))));
        return new JSONObject().fluentPut("result", 0).fluentPut("money", user.getString("money"))
                .fluentPut("gift_id", giftId).fluentPut("count", count).fluentPut("lottery", lottery);
    }

    /** What the user spent on the room's owner: added to the owner's charm and recorded in purchases. */
    private JSONObject spend(JSONObject user, Room room, String kind, long value) {
        room.owner.put("charm", room.owner.getLongValue("charm") + value);
        room.charmIncome += value;
        JSONObject purchase = new JSONObject().fluentPut("kind", kind).fluentPut("source", user.getString("id"))
                .fluentPut("target", room.owner.getString("id")).fluentPut("value", value).fluentPut("date", System.currentTimeMillis());
        purchases.add(purchase);
        return purchase;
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
        spend(user, room, "guard", opt.getIntValue("price"));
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

    /** One of the day's online rewards, while any is left and once the countdown since the last ask ran. */
    JSONObject onlineReward(JSONObject user) {
        if (done(user, "online_reward") >= seed.getIntValue("online_reward_times")
                || System.currentTimeMillis() - onlineRewardAsked.getOrDefault(user.getString("id"), 0L) < ONLINE_REWARD_WAIT) {
            return new JSONObject().fluentPut("result", 21).fluentPut("money", user.getString("money"));
        }
        note(user, "online_reward");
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
        room.round = Round.open(this, room);
        gameRooms.put(room.id, room);
        return room;
    }

    /** Opens a game room of gameType for the anchor's room and names it in the room's extension, as the anchor's app does. */
    public synchronized int openGame(String ownerId, int gameType) {
        GameRoom game = openGameRoom(users.get(ownerId), gameType);
        rooms.get(ownerId).extension = gameType + "&" + game.id;
        return game.id;
    }

    /** The game types the server runs; a test takes one off as the operator would. */
    public JSONArray games() {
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
