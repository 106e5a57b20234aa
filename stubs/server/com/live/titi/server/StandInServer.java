package com.live.titi.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the app's backend, which can't be had: serves the HTTP paths of Engine on
 * 127.0.0.1 from plain in-memory state (accounts, tokens, SMS codes sent) that starts from
 * seed.json, and computes each answer from the requests it got. WeChat's sign-in is answered
 * plainly. Runs inside the tests' and the start's JVM, or alone: main([port]).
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

    public StandInServer() throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("seed.json")) {
            seed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        for (Object user : seed.getJSONArray("users")) {
            users.put(((JSONObject) user).getString("id"), (JSONObject) user);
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

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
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
            default:
                return new MockResponse().setResponseCode(404).setBody("no such path: " + url.encodedPath());
        }
    }

    private JSONObject userOf(String token) {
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

    static MockResponse reply(JSONObject json) {
        json.putIfAbsent("result", 0);
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(json.toJSONString());
    }

    static MockResponse result(int result) {
        return reply(new JSONObject().fluentPut("result", result));
    }
}
