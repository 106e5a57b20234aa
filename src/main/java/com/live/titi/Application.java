/*
 * Sets up the process once: a single OkHttpClient whose interceptor points each request at the
 * server stored in Settings, two Retrofit engines over that client, and the event runners bound at
 * startup. The room and game websockets are opened lazily by the send methods, get the stored
 * token as their first frame, and are guarded by the Application's lock. Text from either socket
 * is parsed with fastjson and sorted into a bean class: by opcode, and for games also by gameType,
 * cmdCode or syncType. The bean is then posted through AndroidEventManager on the main thread. A
 * socket that drops while still held becomes a Msg_WSError event and is reopened by the next send;
 * user fields live in Settings and gift data stays in memory.
 */
package com.live.titi;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.live.titi.bean.msg.BarrageMsg;
import com.live.titi.bean.msg.DZJCReadyDateMsg;
import com.live.titi.bean.msg.DZJCResultMsg;
import com.live.titi.bean.msg.DigMineBigWinMsg;
import com.live.titi.bean.msg.DigMineDigResp;
import com.live.titi.bean.msg.DigMineInfoMsg;
import com.live.titi.bean.msg.DzpBillMsg;
import com.live.titi.bean.msg.DzpkAnctionCanMsg;
import com.live.titi.bean.msg.DzpkGameEndMsg;
import com.live.titi.bean.msg.DzpkGameStartMsg;
import com.live.titi.bean.msg.DzpkSwitchTurnMsg;
import com.live.titi.bean.msg.Game1BillMsg;
import com.live.titi.bean.msg.Game1ReadyDateMsg;
import com.live.titi.bean.msg.Game1ResultMsg;
import com.live.titi.bean.msg.Game1SelfBillResut;
import com.live.titi.bean.msg.GameChangedMsg;
import com.live.titi.bean.msg.GameSwitchStateMsg;
import com.live.titi.bean.msg.JztxResultMsg;
import com.live.titi.bean.msg.JztxStartMsg;
import com.live.titi.bean.msg.LabaJcMsg;
import com.live.titi.bean.msg.MsgChat;
import com.live.titi.bean.msg.MsgGift;
import com.live.titi.bean.msg.MsgGuard;
import com.live.titi.bean.msg.MsgUserFollow;
import com.live.titi.bean.msg.MsgUserJoin;
import com.live.titi.bean.msg.MsgUserKicked;
import com.live.titi.bean.msg.MsgUserLeave;
import com.live.titi.bean.msg.RedPacketMsg;
import com.live.titi.bean.msg.RoomBigWinMsg;
import com.live.titi.bean.msg.RoomDYJMsg;
import com.live.titi.bean.msg.UserBlockedMsg;
import com.live.titi.bean.msg.ZYSZResultMsg;
import com.live.titi.bean.req.JoinGameRoomeReq;
import com.live.titi.bean.req.JoinRoomReq;
import com.live.titi.bean.req.TokenAuthReq;
import com.live.titi.bean.resp.AnchorGameRankResp;
import com.live.titi.bean.resp.BarrageResp;
import com.live.titi.bean.resp.ChangeGameResp;
import com.live.titi.bean.resp.CloseGameResp;
import com.live.titi.bean.resp.CreateGameRoomResp;
import com.live.titi.bean.resp.CreateRoomResp;
import com.live.titi.bean.resp.DzpBillResp;
import com.live.titi.bean.resp.DzpkActionResp;
import com.live.titi.bean.resp.DzpkSitDownResp;
import com.live.titi.bean.resp.DzpkStandUpResp;
import com.live.titi.bean.resp.Game1RecordResp;
import com.live.titi.bean.resp.GameAuthResp;
import com.live.titi.bean.resp.GameBillResp;
import com.live.titi.bean.resp.GameDigMineRecordResp;
import com.live.titi.bean.resp.GiftResp;
import com.live.titi.bean.resp.GuardResp;
import com.live.titi.bean.resp.JoinGameRoomResp;
import com.live.titi.bean.resp.JoinRoomResp;
import com.live.titi.bean.resp.JztxBillResp;
import com.live.titi.bean.resp.JztxRecordResp;
import com.live.titi.bean.resp.LabaResp;
import com.live.titi.bean.resp.OnlineRewardResp;
import com.live.titi.bean.resp.QueryBlockResp;
import com.live.titi.bean.resp.RedPacketResp;
import com.live.titi.bean.resp.TokenResp;
import com.live.titi.bean.resp.ZWWResp;
import com.live.titi.bean.resp.LoginUserInfo;
import com.live.titi.core.event.AndroidEventManager;
import com.live.titi.engine.Engine;
import com.live.titi.global.OpcodeUtils;
import com.live.titi.setting.Settings;
import com.live.titi.ui.live.bean.GiftModel;
import com.live.titi.ui.live.bean.GiftRepositoryModel;
import com.live.titi.ui.live.runner.CloseRoomRunner;
import com.live.titi.ui.live.runner.GetDailyTaskRunner;
import com.live.titi.ui.live.runner.GetGiftDailyRankRunner;
import com.live.titi.ui.live.runner.GetGiftListRunner;
import com.live.titi.ui.live.runner.GetGiftRankRunner;
import com.live.titi.ui.live.runner.GetGiftRepositoryRunner;
import com.live.titi.ui.live.runner.GetGiftWeeklyRankRunner;
import com.live.titi.ui.live.runner.GetGuardOptRunner;
import com.live.titi.ui.live.runner.GetGuardRankListRunner;
import com.live.titi.ui.live.runner.GetOnlineRewardRunner;
import com.live.titi.ui.live.runner.GetRewardRunner;
import com.live.titi.ui.live.runner.GetRoomMemberRunner;
import com.live.titi.ui.live.runner.ReportRunner;
import com.live.titi.ui.live.runner.SleepRunner;
import com.live.titi.ui.login.runner.GetChannelRunner;
import com.live.titi.ui.login.runner.GetSmsCodeRunner;
import com.live.titi.ui.login.runner.LoginRunner;
import com.live.titi.ui.login.runner.RegisterRunner;
import com.live.titi.ui.login.runner.WechatLoginRunner;
import com.live.titi.ui.login.runner.WechatTokenRunner;
import com.live.titi.ui.main.runner.BecomeAnchorRunner;
import com.live.titi.ui.main.runner.CheckVersionRunner;
import com.live.titi.ui.main.runner.EnableGameRunner;
import com.live.titi.ui.main.runner.FindUserRunner;
import com.live.titi.ui.main.runner.FocusLiveRunner;
import com.live.titi.ui.main.runner.FollowRunner;
import com.live.titi.ui.main.runner.GetAnchorTagRunner;
import com.live.titi.ui.main.runner.GetAskForCjRunner;
import com.live.titi.ui.main.runner.GetCharmDailyRankListRunner;
import com.live.titi.ui.main.runner.GetCharmMothlyRankListRunner;
import com.live.titi.ui.main.runner.GetCjListRunner;
import com.live.titi.ui.main.runner.GetCjggRunner;
import com.live.titi.ui.main.runner.GetJkcLiveRunner;
import com.live.titi.ui.main.runner.GetJkcTokenRunner;
import com.live.titi.ui.main.runner.GetPromotionsRunner;
import com.live.titi.ui.main.runner.GetPurchaseDailyRankListRunner;
import com.live.titi.ui.main.runner.GetPurchaseMonthlyRankListRunner;
import com.live.titi.ui.main.runner.GetSignedRunner;
import com.live.titi.ui.main.runner.GetUserDailyCharmRunner;
import com.live.titi.ui.main.runner.GetUserDailyPurchaseRunner;
import com.live.titi.ui.main.runner.GetWalletlRunner;
import com.live.titi.ui.main.runner.HotLiveRunner;
import com.live.titi.ui.main.runner.NearbyLiveRunner;
import com.live.titi.ui.main.runner.RecommendLiveRunner;
import com.live.titi.ui.main.runner.RegenTokenRunner;
import com.live.titi.ui.main.runner.ResetPasswordRunner;
import com.live.titi.ui.main.runner.SendPrivateMsgRunner;
import com.live.titi.ui.main.runner.ShareAppRunner;
import com.live.titi.ui.main.runner.SignInRunner;
import com.live.titi.ui.main.runner.UnfollowRunner;
import com.live.titi.ui.mine.bean.LocalUserInfo;
import com.live.titi.ui.mine.runner.BindPhoneRunner;
import com.live.titi.ui.mine.runner.FbRechargeRunner;
import com.live.titi.ui.mine.runner.GetFansListRunner;
import com.live.titi.ui.mine.runner.GetFollowListRunner;
import com.live.titi.ui.mine.runner.GetLocalUserRunner;
import com.live.titi.ui.mine.runner.GetReceivedGiftListRunner;
import com.live.titi.ui.mine.runner.GetReceivedMsgRunner;
import com.live.titi.ui.mine.runner.GetRechargeOptsRunner;
import com.live.titi.ui.mine.runner.GetUserDetailRunner;
import com.live.titi.ui.mine.runner.MxRechargeRunner;
import com.live.titi.ui.mine.runner.ProposeRunner;
import com.live.titi.ui.mine.runner.RealNameAuthRunner;
import com.live.titi.ui.mine.runner.RechargeOrderPaidRunner;
import com.live.titi.ui.mine.runner.RechargeRecordRunner;
import com.live.titi.ui.mine.runner.UnBindPhoneRunner;
import com.live.titi.ui.mine.runner.UpdateDetailRunner;
import com.live.titi.ui.mine.runner.UploadAvatarRunner;
import com.live.titi.ui.mine.runner.UploadImageRunner;
import com.live.titi.ui.mine.runner.WxRechargeRunner;
import com.live.titi.ui.mine.runner.ZfbRechargeRunner;
import com.live.titi.ui.store.runner.GetBuyHistoryRunner;
import com.live.titi.ui.store.runner.GetStoreListRunner;
import com.live.titi.ui.store.runner.ReceivedSureRunner;
import com.live.titi.ui.store.runner.WxStorePayRunner;
import com.live.titi.ui.store.runner.ZfbStorePayRunner;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import retrofit2.Retrofit;

/**
 * The app: its HTTP engines and event runners, the room and game sockets (what arrives on them
 * becomes events on the UI thread), the signed-in user's state (kept in Settings) and the local
 * database.
 */
public class Application extends android.app.Application {

    /**
     * Set to this instance as the first step after super.onCreate, so it is null only before the
     * Application has been created; getApplication and getContext return it as is.
     */
    public static Application mApplication;
    /**
     * Both engines are built by createEngine over the same client, so every call they make passes
     * through the serverUri rewrite set up in onCreate; mEngine starts from BuildConfig.HTTP_URI
     * and mImgEngine from BuildConfig.IMG_URI.
     */
    public static Engine mEngine;
    public static Engine mImgEngine;
    public static IWXAPI iwxapi;
    public static boolean isInRoom;

    /**
     * Tags handed to openSocket and carried as the parameter of Msg_WSError, so a listener can
     * tell which socket dropped; onMessage treats any tag other than ROOM_SOCKET as the game
     * socket.
     */
    private static final int ROOM_SOCKET = 0x11;
    private static final int GAME_SOCKET = 0x22;
    /** The game types OpcodeUtils has no name for: JZTX and poker (DZPK). */
    private static final int GAMETYPE_JZTX = 6;
    private static final int GAMETYPE_DZPK = 100;

    /**
     * One client serves both Retrofit engines and both websockets; it is built in onCreate, so the
     * send methods need onCreate to have run first.
     */
    private OkHttpClient client;
    /**
     * Null means the socket is down; the send methods reopen it, and closeSocket or dropped clear
     * it. Both socket fields are read and written only inside synchronized methods, so the socket
     * callbacks and the senders share the Application's lock.
     */
    private WebSocket roomSocket;
    private WebSocket gameSocket;
    /**
     * Bound to the main looper, so events posted from a socket's reader thread run on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Created on first use by getDaoSession and then kept.
     */
    private DaoSession daoSession;
    /**
     * Held in memory only, so both are null in a new process until saveGiftList and
     * saveGiftRepository are called again.
     */
    private GiftModel giftModel;
    private GiftRepositoryModel giftRepositoryModel;

    public static Application getApplication() {
        return mApplication;
    }

    public static Context getContext() {
        return mApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Published first, so getApplication and getContext already return this instance while the
        // rest of onCreate runs.
        mApplication = this;
        // The interceptor rewrites each request's URL at send time rather than once at build time,
        // so a new Settings.SERVER_URI applies to the next request without rebuilding the client
        // or the engines.
        client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            // Only the URL changes; newBuilder carries the method, headers and body over from the
            // original request.
            return chain.proceed(request.newBuilder().url(serverUri(request.url().toString())).build());
        }).build();
        // The base URLs given here are what the interceptor starts from; when SERVER_URI is set,
        // only their scheme and authority are replaced.
        mEngine = createEngine(client, BuildConfig.HTTP_URI);
        mImgEngine = createEngine(client, BuildConfig.IMG_URI);
        iwxapi = WXAPIFactory.createWXAPI(this, null);
        // Runs in Application.onCreate, which Android calls before any activity starts, so the
        // codes are bound before the UI can fire them.
        registerRunners();
    }

    /**
     * Retrofit builds the Engine proxy over the shared client, and fastjson's
     * Retrofit2ConverterFactory reads the replies, so response beans follow fastjson's mapping
     * rules.
     */
    private static Engine createEngine(OkHttpClient client, String baseUrl) {
        return new Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(new Retrofit2ConverterFactory()).build().create(Engine.class);
    }

    /**
     * The uri with its scheme and host replaced by those of Settings.SERVER_URI, when that is set
     * (ws/wss for a socket uri).
     */
    public String serverUri(String uri) {
        // Read on every call, so the rewrite always follows the latest stored server.
        String server = Settings.SERVER_URI.getValue(this);
        // An empty or absent setting leaves the uri untouched, so the BuildConfig addresses are
        // used exactly as built.
        if (TextUtils.isEmpty(server)) {
            return uri;
        }
        Uri from = Uri.parse(uri);
        Uri to = Uri.parse(server);
        // A socket uri (ws or wss) gets a socket scheme derived from the server's: https becomes
        // wss and http becomes ws. Other uris take the server's scheme as it is. For example, a
        // wss uri against a server with scheme http turns into ws.
        String scheme = from.getScheme().startsWith("ws") ? to.getScheme().replace("http", "ws") : to.getScheme();
        return from.buildUpon().scheme(scheme).encodedAuthority(to.getEncodedAuthority()).build().toString();
    }

    private void registerRunners() {
        // Each call binds one TvEventCode to a runner instance that is created once, here, at
        // startup.
        AndroidEventManager manager = AndroidEventManager.getInstance();
        manager.registerEventRunner(TvEventCode.Http_login, new LoginRunner());
        manager.registerEventRunner(TvEventCode.Http_getSmsCode, new GetSmsCodeRunner());
        manager.registerEventRunner(TvEventCode.Http_register, new RegisterRunner());
        manager.registerEventRunner(TvEventCode.Http_ResetPassword, new ResetPasswordRunner());
        manager.registerEventRunner(TvEventCode.Http_WechatToken, new WechatTokenRunner());
        manager.registerEventRunner(TvEventCode.Http_WechatLogin, new WechatLoginRunner());
        manager.registerEventRunner(TvEventCode.Http_getChannel, new GetChannelRunner());
        manager.registerEventRunner(TvEventCode.Http_RegenToken, new RegenTokenRunner());
        manager.registerEventRunner(TvEventCode.Http_BecomeAnchor, new BecomeAnchorRunner());
        manager.registerEventRunner(TvEventCode.Http_getLocalUserDetail, new GetLocalUserRunner());
        manager.registerEventRunner(TvEventCode.Http_GetRechargeOpts, new GetRechargeOptsRunner());
        manager.registerEventRunner(TvEventCode.Http_WxRecharge, new WxRechargeRunner());
        manager.registerEventRunner(TvEventCode.Http_ZfbRecharge, new ZfbRechargeRunner());
        manager.registerEventRunner(TvEventCode.Http_ZfbRecharge1, new FbRechargeRunner());
        manager.registerEventRunner(TvEventCode.Http_MxRecharge, new MxRechargeRunner());
        manager.registerEventRunner(TvEventCode.Http_RechargeOrderPaid, new RechargeOrderPaidRunner());
        manager.registerEventRunner(TvEventCode.Http_GetRechargeRecord, new RechargeRecordRunner());
        manager.registerEventRunner(TvEventCode.Http_getStoreList, new GetStoreListRunner());
        manager.registerEventRunner(TvEventCode.Http_wxStorePay, new WxStorePayRunner());
        manager.registerEventRunner(TvEventCode.Http_zfbStorePay, new ZfbStorePayRunner());
        manager.registerEventRunner(TvEventCode.Http_getBuyHistory, new GetBuyHistoryRunner());
        manager.registerEventRunner(TvEventCode.Http_receivedSure, new ReceivedSureRunner());
        manager.registerEventRunner(TvEventCode.Http_getWallet, new GetWalletlRunner());
        manager.registerEventRunner(TvEventCode.Http_GetSigned, new GetSignedRunner());
        manager.registerEventRunner(TvEventCode.Http_SignIn, new SignInRunner());
        manager.registerEventRunner(TvEventCode.Http_getCjList, new GetCjListRunner());
        manager.registerEventRunner(TvEventCode.Http_AskForCj, new GetAskForCjRunner());
        manager.registerEventRunner(TvEventCode.Http_getCjgg, new GetCjggRunner());
        manager.registerEventRunner(TvEventCode.Http_getUserDetail, new GetUserDetailRunner());
        manager.registerEventRunner(TvEventCode.Http_followUser, new FollowRunner());
        manager.registerEventRunner(TvEventCode.Http_unfollowUser, new UnfollowRunner());
        manager.registerEventRunner(TvEventCode.Http_getAnchorTags, new GetAnchorTagRunner());
        manager.registerEventRunner(TvEventCode.Http_getHotStreams, new HotLiveRunner());
        manager.registerEventRunner(TvEventCode.Http_getRecommendStreams, new RecommendLiveRunner());
        manager.registerEventRunner(TvEventCode.Http_getFocusStreams, new FocusLiveRunner());
        manager.registerEventRunner(TvEventCode.Http_getNearbyStreams, new NearbyLiveRunner());
        manager.registerEventRunner(TvEventCode.Http_getPromotions, new GetPromotionsRunner());
        manager.registerEventRunner(TvEventCode.Http_findUser, new FindUserRunner());
        manager.registerEventRunner(TvEventCode.Http_Report, new ReportRunner());
        manager.registerEventRunner(TvEventCode.Http_bindPhone, new BindPhoneRunner());
        manager.registerEventRunner(TvEventCode.Http_unbindPhone, new UnBindPhoneRunner());
        manager.registerEventRunner(TvEventCode.Http_shareApp, new ShareAppRunner());
        manager.registerEventRunner(TvEventCode.Http_updateDetail, new UpdateDetailRunner());
        manager.registerEventRunner(TvEventCode.Http_updateAvatar, new UploadAvatarRunner());
        manager.registerEventRunner(TvEventCode.Http_upLoadImg, new UploadImageRunner());
        manager.registerEventRunner(TvEventCode.Http_realRameAuth, new RealNameAuthRunner());
        manager.registerEventRunner(TvEventCode.Http_getFansList, new GetFansListRunner());
        manager.registerEventRunner(TvEventCode.Http_getFollowList, new GetFollowListRunner());
        manager.registerEventRunner(TvEventCode.Http_getReceivedGiftList, new GetReceivedGiftListRunner());
        manager.registerEventRunner(TvEventCode.Http_propose, new ProposeRunner());
        manager.registerEventRunner(TvEventCode.Http_sendPrivateMsg, new SendPrivateMsgRunner());
        manager.registerEventRunner(TvEventCode.Http_getReceivedMsg, new GetReceivedMsgRunner());
        manager.registerEventRunner(TvEventCode.Http_getGiftList, new GetGiftListRunner());
        manager.registerEventRunner(TvEventCode.Http_getGiftRepository, new GetGiftRepositoryRunner());
        manager.registerEventRunner(TvEventCode.Http_getRoomMembers, new GetRoomMemberRunner());
        manager.registerEventRunner(TvEventCode.Http_GetOnlineReward, new GetOnlineRewardRunner());
        manager.registerEventRunner(TvEventCode.Http_DailyTask, new GetDailyTaskRunner());
        manager.registerEventRunner(TvEventCode.Http_GetTaskReward, new GetRewardRunner());
        manager.registerEventRunner(TvEventCode.Http_getGuardOpt, new GetGuardOptRunner());
        manager.registerEventRunner(TvEventCode.Http_getGuardRankList, new GetGuardRankListRunner());
        manager.registerEventRunner(TvEventCode.Http_GetGiftRank, new GetGiftRankRunner());
        manager.registerEventRunner(TvEventCode.Http_GetGiftDailyRank, new GetGiftDailyRankRunner());
        manager.registerEventRunner(TvEventCode.Http_GetGiftWeeklyRank, new GetGiftWeeklyRankRunner());
        manager.registerEventRunner(TvEventCode.Http_closeRoom, new CloseRoomRunner());
        manager.registerEventRunner(TvEventCode.Msg_Sleep, new SleepRunner());
        manager.registerEventRunner(TvEventCode.Http_getJkcToken, new GetJkcTokenRunner());
        manager.registerEventRunner(TvEventCode.Http_getJkcLive, new GetJkcLiveRunner());
        manager.registerEventRunner(TvEventCode.Http_getCharmDailyRankList, new GetCharmDailyRankListRunner());
        manager.registerEventRunner(TvEventCode.Http_getCharmMonthlyRankList, new GetCharmMothlyRankListRunner());
        manager.registerEventRunner(TvEventCode.Http_getUserDailyCharm, new GetUserDailyCharmRunner());
        manager.registerEventRunner(TvEventCode.Http_getPurchaseDailyList, new GetPurchaseDailyRankListRunner());
        manager.registerEventRunner(TvEventCode.Http_getPUrchaseMonthlyList, new GetPurchaseMonthlyRankListRunner());
        manager.registerEventRunner(TvEventCode.Http_getUserDailyPurchase, new GetUserDailyPurchaseRunner());
        manager.registerEventRunner(TvEventCode.Http_checkVersion, new CheckVersionRunner());
        manager.registerEventRunner(TvEventCode.Http_EnableGame, new EnableGameRunner());
    }

    /**
     * Sends on the room socket, opening and authenticating it first if it is down.
     */
    public synchronized void sendMsg(String json) {
        // The auth frame carries the token stored at this moment, so a socket opened before a
        // later login keeps its old authentication until it is closed and reopened.
        if (roomSocket == null) {
            // openSocket sends the auth frame before returning, so auth is queued ahead of the
            // json sent on the next line.
            roomSocket = openSocket(BuildConfig.WS_URI, JSON.toJSONString(new TokenAuthReq(new TokenAuthReq.BodyBean(getToken()))), ROOM_SOCKET);
        }
        // Runs under the lock, so dropped, which takes the same lock, cannot clear roomSocket
        // between the check above and this send.
        roomSocket.send(json);
    }

    /**
     * Sends in the room of ownerId: a socket that is down is opened, authenticated and joins the
     * room again first. An empty json only reconnects.
     */
    public synchronized void sendMsg(String json, String ownerId) {
        // A down socket is rebuilt through sendMsg(String): auth goes out first, then the join for
        // ownerId, and both are queued before the caller's json. The nested call re-enters the
        // same lock.
        if (roomSocket == null) {
            sendMsg(JSON.toJSONString(new JoinRoomReq(new JoinRoomReq.BodyBean(ownerId))));
        }
        // With the socket already up, an empty json sends nothing and no join is repeated, so the
        // reconnect-only form has an effect only on a down socket.
        if (!TextUtils.isEmpty(json)) {
            roomSocket.send(json);
        }
    }

    /**
     * Sends on the game socket, opening and authenticating it first if it is down.
     */
    public synchronized void sendGameMsg(String json) {
        // Same pattern as the room socket, but the auth frame is built by hand with the key
        // opCode, the same key the game socket's replies are read by in onMessage.
        if (gameSocket == null) {
            JSONObject auth = new JSONObject().fluentPut("opCode", OpcodeUtils.REQ_GAME_AUTH)
                    .fluentPut("body", new JSONObject().fluentPut("token", getToken()));
            // Any send that finds gameSocket null opens a new one, the first game message of the
            // process included.
            gameSocket = openSocket(BuildConfig.GAME_SOCKET, auth.toJSONString(), GAME_SOCKET);
        }
        gameSocket.send(json);
    }

    /**
     * Sends in the game room roomId: a socket that is down is opened, authenticated and joins the
     * game room again first. "{}" only reconnects.
     */
    public synchronized void sendGameMsg(String json, int roomId) {
        // A down socket gets auth and then a join of roomId, both ahead of json; an already open
        // socket gets json alone, with no rejoin.
        if (gameSocket == null) {
            sendGameMsg(JSON.toJSONString(new JoinGameRoomeReq(new JoinGameRoomeReq.BodyBean(roomId))));
        }
        // An empty string and the empty object "{}" are both reconnect-only; with the socket up,
        // either of them sends nothing.
        if (!TextUtils.isEmpty(json) && !"{}".equals(json)) {
            gameSocket.send(json);
        }
    }

    /**
     * Each field is cleared right after its close call, so the listener's dropped check no longer
     * matches these sockets and no Msg_WSError is posted for a close made here. The next send then
     * opens fresh sockets with the current token.
     */
    public synchronized void closeSocket() {
        if (roomSocket != null) {
            // 1000 is the WebSocket normal-closure status code.
            roomSocket.close(1000, null);
            roomSocket = null;
        }
        if (gameSocket != null) {
            gameSocket.close(1000, null);
            gameSocket = null;
        }
    }

    /**
     * The listener callbacks run on OkHttp's threads; each one either passes its work to post,
     * which moves it to the main thread, or takes the lock through dropped.
     */
    private WebSocket openSocket(String uri, String auth, final int which) {
        // serverUri is applied here as well, so the sockets follow Settings.SERVER_URI just as the
        // HTTP engines do.
        WebSocket socket = client.newWebSocket(new Request.Builder().url(serverUri(uri)).build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                // Every frame is parsed as one JSON object. The two sockets name the opcode key
                // differently, opcode on the room socket and opCode on the game socket, and
                // fastjson's getIntValue yields 0 when the key is absent.
                JSONObject json = JSON.parseObject(text);
                if (which == ROOM_SOCKET) {
                    // Frames are routed while still on the socket thread; only post moves the
                    // resulting event to the main thread.
                    onRoomMessage(json.getIntValue("opcode"), json);
                } else {
                    onGameMessage(json.getIntValue("opCode"), json);
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                // Answers the peer's close with the same code so OkHttp can finish the closing
                // handshake and release the connection.
                webSocket.close(code, null);
                // Only a socket still held in its field counts as dropped. The first such call
                // clears the field, so the error event is posted at most once per socket and the
                // next send reconnects.
                if (dropped(webSocket)) {
                    post(TvEventCode.Msg_WSError, which);
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                // A failed handshake or a broken connection lands here. As in onClosing, the event
                // fires at most once per socket, because the first dropped call clears the field.
                if (dropped(webSocket)) {
                    post(TvEventCode.Msg_WSError, which);
                }
            }
        });
        // OkHttp queues text sent before the connection opens, and this is the socket's first
        // send, so the auth frame goes out ahead of anything the caller sends next.
        socket.send(auth);
        return socket;
    }

    /**
     * Forgets the socket if it is still the open one; true if it was.
     */
    private synchronized boolean dropped(WebSocket socket) {
        // Compared by identity: the listener of a socket that closeSocket has cleared, or that a
        // newer socket has replaced, matches neither field and gets false.
        if (socket == roomSocket) {
            roomSocket = null;
        } else if (socket == gameSocket) {
            gameSocket = null;
        } else {
            return false;
        }
        return true;
    }

    /**
     * Hands the event to the main looper instead of running it on the calling socket thread;
     * params reach runEvent unchanged.
     */
    private void post(final int eventCode, final Object... params) {
        handler.post(() -> AndroidEventManager.getInstance().runEvent(eventCode, params));
    }

    /**
     * Converts the whole frame, not only its body, into beanClass, so each bean class mirrors the
     * full message with its opcode and body. A second argument that is not a JSONObject, as in the
     * ZWW case, takes the varargs overload instead.
     */
    private void post(int eventCode, JSONObject json, Class<?> beanClass) {
        post(eventCode, json.toJavaObject(beanClass));
    }

    /**
     * Turns what the room socket sent into its event, by opcode.
     */
    private void onRoomMessage(int opcode, JSONObject json) {
        // An opcode with no case is dropped without any event. MSG_LOGIN_ANOTHER_CLIENT,
        // MSG_ADMIN_CLOSE_ROOM and MSG_ROOM_CLOSED post only their event code, with no bean.
        switch (opcode) {
            case OpcodeUtils.RESP_CREATE_ROOM_CODE:
                post(TvEventCode.Resp_CreateRoom, json, CreateRoomResp.class);
                break;
            case OpcodeUtils.RESP_JOIN_ROOM_CODE:
                post(TvEventCode.Resp_JionRoom, json, JoinRoomResp.class);
                break;
            case OpcodeUtils.RESP_TOKEN_CODE:
                post(TvEventCode.Resp_Token, json, TokenResp.class);
                break;
            case OpcodeUtils.RESP_QUERYBLOCK_CODE:
                post(TvEventCode.Resp_QueryBlock, json, QueryBlockResp.class);
                break;
            case OpcodeUtils.RESP_GIFT_CODE:
                post(TvEventCode.Resp_Gift, json, GiftResp.class);
                break;
            case OpcodeUtils.RESP_GUARD_CODE:
                post(TvEventCode.Resp_Guard, json, GuardResp.class);
                break;
            case OpcodeUtils.RESP_BARRAGE_CODE:
                post(TvEventCode.Resp_Barrage, json, BarrageResp.class);
                break;
            case OpcodeUtils.RESP_ONLINEREWARD:
                post(TvEventCode.Resp_OnlineReward, json, OnlineRewardResp.class);
                break;
            case OpcodeUtils.MSG_LOGIN_ANOTHER_CLIENT:
                post(TvEventCode.MSG_LOGIN_ANOTHER_CLIENT);
                break;
            case OpcodeUtils.MSG_ADMIN_CLOSE_ROOM:
                post(TvEventCode.MSG_ADMIN_CLOSE_ROOM);
                break;
            case OpcodeUtils.MSG_ROOM_CLOSED:
                post(TvEventCode.MSG_ROOM_CLOSED);
                break;
            case OpcodeUtils.MSG_USER_JOINED:
                post(TvEventCode.Msg_JoinRoom, json, MsgUserJoin.class);
                break;
            case OpcodeUtils.MSG_USER_LEAVE:
                post(TvEventCode.Msg_LeaveRoom, json, MsgUserLeave.class);
                break;
            case OpcodeUtils.MSG_CHAT_CODE:
                post(TvEventCode.Msg_Chat, json, MsgChat.class);
                break;
            case OpcodeUtils.MSG_USER_KICKED:
                post(TvEventCode.Msg_UserKicked, json, MsgUserKicked.class);
                break;
            case OpcodeUtils.MSG_USER_BLOCKED:
                post(TvEventCode.Msg_User_Blocked, json, UserBlockedMsg.class);
                break;
            case OpcodeUtils.MSG_USER_FOLLOW_BRORDCAST:
                post(TvEventCode.Msg_Follow_broadcast, json, MsgUserFollow.class);
                break;
            case OpcodeUtils.MSG_GIFT:
                post(TvEventCode.Msg_GIFT, json, MsgGift.class);
                break;
            case OpcodeUtils.MSG_GUARD:
                post(TvEventCode.Msg_Guard, json, MsgGuard.class);
                break;
            case OpcodeUtils.MSG_BARRAGE:
                post(TvEventCode.Msg_Barrage, json, BarrageMsg.class);
                break;
        }
    }

    /**
     * Turns what the game socket sent into its event, by opCode; a game command's answer, a
     * round's sync and the records take their bean from the game type, as each game reads the
     * same event as a bean of its own.
     */
    private void onGameMessage(int opCode, JSONObject json) {
        // gameType is read once up front because the record, command and sync cases all route by
        // it; a frame with no body reads as game type 0.
        JSONObject body = json.getJSONObject("body");
        int gameType = body == null ? 0 : body.getIntValue("gameType");
        switch (opCode) {
            case OpcodeUtils.RESP_GAME_AUTH:
                post(TvEventCode.Resp_GameAuth, json, GameAuthResp.class);
                break;
            case OpcodeUtils.RESP_GAME_CREATEROOM:
                post(TvEventCode.Resp_CreateGame, json, CreateGameRoomResp.class);
                break;
            case OpcodeUtils.RESP_GAME_CLOSEROOM:
                post(TvEventCode.Resp_CloseGame, json, CloseGameResp.class);
                break;
            case OpcodeUtils.RESP_EnterRoom:
                post(TvEventCode.Resp_JoinGameRoom, json, JoinGameRoomResp.class);
                break;
            case OpcodeUtils.RESP_ChangeGame:
                post(TvEventCode.Resp_ChangeGame, json, ChangeGameResp.class);
                break;
            case OpcodeUtils.MSG_GameChanged:
                post(TvEventCode.Msg_GameChanged, json, GameChangedMsg.class);
                break;
            case OpcodeUtils.MSG_BIGWIN:
                post(TvEventCode.Msg_BigWin, json, RoomDYJMsg.class);
                break;
            case OpcodeUtils.MSG_ROOMBIGWIN:
                post(TvEventCode.Msg_RoomBigWin, json, RoomBigWinMsg.class);
                break;
            case OpcodeUtils.RESP_ANCHOR_GAME_RANK:
                post(TvEventCode.Resp_AnchorGameRank, json, AnchorGameRankResp.class);
                break;
            case OpcodeUtils.MSG_DIGMINE_BIGWIN:
                post(TvEventCode.Msg_DigMine_BigWin, json, DigMineBigWinMsg.class);
                break;
            case OpcodeUtils.RESP_Record:
                // Example: a record frame with gameType GAMETYPE_GOLDMINER becomes
                // GameDigMineRecordResp, one with gameType 6 becomes JztxRecordResp, and any other
                // type, poker included, falls to Game1RecordResp.
                post(TvEventCode.Resp_Game1Record, json, gameType == OpcodeUtils.GAMETYPE_CRYSTALMINER
                        || gameType == OpcodeUtils.GAMETYPE_GOLDMINER ? GameDigMineRecordResp.class
                        : gameType == GAMETYPE_JZTX ? JztxRecordResp.class : Game1RecordResp.class);
                break;
            // All game commands share this opcode; onGameCmd picks the event and bean by game, and
            // for some games also by cmdCode.
            case OpcodeUtils.RESP_GAME_CMD:
                onGameCmd(gameType, json);
                break;
            case OpcodeUtils.RESP_GameSyncInfo:
                // syncType is passed on so onGameSync can choose first by game and then by the
                // kind of sync.
                onGameSync(gameType, body.getIntValue("syncType"), json);
                break;
        }
    }

    /**
     * Picks the event and bean for a game command reply by gameType; a type without a case is
     * ignored.
     */
    private void onGameCmd(int gameType, JSONObject json) {
        switch (gameType) {
            // These three games share one event and one bean, so the event alone does not tell
            // which of them answered.
            case OpcodeUtils.GAMETYPE_HDCZ:
            case OpcodeUtils.GAMETYPE_ZYSZ:
            case OpcodeUtils.GAMETYPE_DZJC:
                post(TvEventCode.Resp_GameCMD_HDCZ, json, GameBillResp.class);
                break;
            case OpcodeUtils.GAMETYPE_DZP:
                post(TvEventCode.Resp_DzpGameBill, json, DzpBillResp.class);
                break;
            case OpcodeUtils.GAMETYPE_CRYSTALMINER:
                post(TvEventCode.Resp_CrystalMinerGameDig, json, DigMineDigResp.class);
                break;
            case OpcodeUtils.GAMETYPE_LB:
                // The slot machine answers a spin (cmdCode 0) and a red packet's claim (1).
                boolean spin = json.getJSONObject("body").getIntValue("cmdCode") == 0;
                // Example: cmdCode 0 posts Resp_GameCMD_LB with LabaResp; 1, or any other value,
                // posts Resp_RedPacket with RedPacketResp.
                post(spin ? TvEventCode.Resp_GameCMD_LB : TvEventCode.Resp_RedPacket, json, spin ? LabaResp.class : RedPacketResp.class);
                break;
            // Unlike the other cases, this event gets two arguments, the converted ZWWResp and the
            // cmdCode as an Integer.
            case OpcodeUtils.GAMETYPE_ZWW:
                // The claw's answers come with their cmdCode: 1 a play started, 3 its grab held or slipped.
                post(TvEventCode.Resp_GameCMD_ZWW, json.toJavaObject(ZWWResp.class), json.getJSONObject("body").getIntValue("cmdCode"));
                break;
            case OpcodeUtils.GAMETYPE_GOLDMINER:
                post(TvEventCode.Resp_GoldMinerGameDig, json, DigMineDigResp.class);
                break;
            case GAMETYPE_JZTX:
                post(TvEventCode.Resp_JztxGameBill, json, JztxBillResp.class);
                break;
            // Poker replies are split again by their cmdCode in onDzpk.
            case GAMETYPE_DZPK:
                onDzpk(json.getJSONObject("body").getIntValue("cmdCode"), json);
                break;
        }
    }

    /**
     * Poker's replies and pushes (all on 1003) by their cmdCode: 10 sat down, 11 stood up, 13 a
     * hand starts, 14 a player's turn, 15 the next betting round, 16 the hand's end; the others
     * (1 fold, 2 raise, 3 call, 4 check, 5 all-in) are a player's action.
     */
    private void onDzpk(int cmdCode, JSONObject json) {
        switch (cmdCode) {
            case 10:
                post(TvEventCode.Resp_GameCMD_DZPK_sitdown, json, DzpkSitDownResp.class);
                break;
            case 11:
                post(TvEventCode.Resp_DzpkStandUp, json, DzpkStandUpResp.class);
                break;
            case 13:
                post(TvEventCode.Msg_DzpkGameStart, json, DzpkGameStartMsg.class);
                break;
            case 14:
                post(TvEventCode.Msg_DzpkAction, json, DzpkAnctionCanMsg.class);
                break;
            case 15:
                post(TvEventCode.Msg_DzpkSwitchTurn, json, DzpkSwitchTurnMsg.class);
                break;
            case 16:
                post(TvEventCode.Msg_DzpkGameEnd, json, DzpkGameEndMsg.class);
                break;
            // Any cmdCode not listed above, 12 and 0 among them, is read as a player action
            // result.
            default:
                post(TvEventCode.Msg_DzpkActionResult, json, DzpkActionResp.class);
                break;
        }
    }

    /** A round's sync by its syncType; JZTX's are its start (3, as the others' switch) and result (4). */
    private void onGameSync(int gameType, int syncType, JSONObject json) {
        // The LB and JZTX games are handled first and return, so the shared switch below never
        // sees their sync frames.
        if (gameType == OpcodeUtils.GAMETYPE_LB) {
            // The slot machine pushes its jackpot pool (2) and a red packet's countdown (3).
            post(syncType == OpcodeUtils.CMD_syncInfo ? TvEventCode.Msg_Sysn_JC : TvEventCode.Msg_Sysn_RedPacket, json,
                    syncType == OpcodeUtils.CMD_syncInfo ? LabaJcMsg.class : RedPacketMsg.class);
            return;
        }
        // Only the switch and result sync types matter for JZTX; any other syncType posts nothing.
        if (gameType == GAMETYPE_JZTX) {
            if (syncType == OpcodeUtils.CMD_switch) {
                post(TvEventCode.Msg_JztxGameStart, json, JztxStartMsg.class);
            } else if (syncType == OpcodeUtils.CMD_result) {
                post(TvEventCode.Msg_JztxGameResult, json, JztxResultMsg.class);
            }
            return;
        }
        // Both mine games take the Msg_GAME_DIG path for syncInfo; their other sync types go
        // through the same cases as every remaining game.
        boolean miner = gameType == OpcodeUtils.GAMETYPE_CRYSTALMINER || gameType == OpcodeUtils.GAMETYPE_GOLDMINER;
        // A syncType without a case posts nothing.
        switch (syncType) {
            case OpcodeUtils.CMD_switch:
                post(TvEventCode.Msg_Sync_state, json, GameSwitchStateMsg.class);
                break;
            case OpcodeUtils.CMD_syncInfo:
                if (miner) {
                    post(TvEventCode.Msg_GAME_DIG, json, DigMineInfoMsg.class);
                } else {
                    // Example: a GAMETYPE_DZP syncInfo frame posts Msg_GAME_BULL with DzpBillMsg;
                    // the same frame from GAMETYPE_HDCZ gets Game1BillMsg.
                    post(TvEventCode.Msg_GAME_BULL, json, gameType == OpcodeUtils.GAMETYPE_DZP ? DzpBillMsg.class : Game1BillMsg.class);
                }
                break;
            case OpcodeUtils.CMD_synReadyData:
                // Only DZJC reads ready data as DZJCReadyDateMsg; every other game that reaches
                // here, the mine games included, gets Game1ReadyDateMsg.
                post(TvEventCode.Msg_ReadyData, json, gameType == OpcodeUtils.GAMETYPE_DZJC ? DZJCReadyDateMsg.class : Game1ReadyDateMsg.class);
                break;
            case OpcodeUtils.CMD_result:
                // ZYSZ and DZJC each have their own result bean; the rest share Game1ResultMsg.
                post(TvEventCode.Msg_Game_Result, json, gameType == OpcodeUtils.GAMETYPE_ZYSZ ? ZYSZResultMsg.class
                        : gameType == OpcodeUtils.GAMETYPE_DZJC ? DZJCResultMsg.class : Game1ResultMsg.class);
                break;
            // The player's own bill result uses one bean for every game that reaches this switch.
            case OpcodeUtils.CMD_selfResult:
                post(TvEventCode.Msg_SelfBillResult, json, Game1SelfBillResut.class);
                break;
        }
    }

    /**
     * Opens the titi.db database on the first call and keeps the session, so later calls return
     * the same one.
     */
    public DaoSession getDaoSession() {
        if (daoSession == null) {
            daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "titi.db").getWritableDb()).newSession();
        }
        return daoSession;
    }

    /**
     * Each getter reads Settings on every call rather than a copy held here, so values written by
     * the save methods show up right away. The token read here is also what the socket auth frames
     * carry.
     */
    public String getToken() {
        return Settings.APP_TOKEN.getValue(this);
    }

    public String getID() {
        return Settings.ID.getValue(this);
    }

    public String getNickname() {
        return Settings.NICKNAME.getValue(this);
    }

    public String getAvatar() {
        return Settings.AVATAR.getValue(this);
    }

    public String getPhone() {
        return Settings.PHONE.getValue(this);
    }

    public long getMoney() {
        return Settings.MONEY.getValue(this);
    }

    public long getEXP() {
        return Settings.EXP.getValue(this);
    }

    public int getCharm() {
        return Settings.CHARM.getValue(this);
    }

    public int getRole() {
        return Settings.ROLE.getValue(this);
    }

    public int getRealName() {
        return Settings.REALRAME.getValue(this);
    }

    public boolean isRecharged() {
        return Settings.RECHARGED.getValue(this);
    }

    /**
     * Keeps the token, user id and role of a login.
     */
    public void saveLoginUserInfo(LoginUserInfo info) {
        // The next socket to open authenticates with this token; sockets already open keep the one
        // they were opened with.
        Settings.APP_TOKEN.putValue(this, info.getToken());
        // The token's timestamp is stored as a Long under APP_TOKEN_OUTTIME; this class has no
        // getter for it.
        Settings.APP_TOKEN_OUTTIME.putValue(this, Long.valueOf(info.getTimestamp()));
        Settings.ID.putValue(this, info.getId());
        Settings.ROLE.putValue(this, info.getRole());
    }

    /**
     * Copies the profile's detail into Settings, overlapping the login fields only in ID; ROLE,
     * RECHARGED and the token are left as they were. LEVEL is stored although this class has no
     * getter for it.
     */
    public void saveLocalUserInfo(LocalUserInfo info) {
        LocalUserInfo.DetailBean detail = info.getDetail();
        Settings.ID.putValue(this, detail.getId());
        Settings.NICKNAME.putValue(this, detail.getNickname());
        Settings.AVATAR.putValue(this, detail.getImage());
        Settings.PHONE.putValue(this, detail.getPhone());
        // Stored as a Long to match getMoney's long type.
        Settings.MONEY.putValue(this, Long.valueOf(detail.getMoney()));
        Settings.EXP.putValue(this, detail.getExp());
        Settings.LEVEL.putValue(this, detail.getLevel());
        Settings.CHARM.putValue(this, detail.getCharm());
        Settings.REALRAME.putValue(this, detail.getRealname());
    }

    /**
     * Returns the model last given to saveGiftList, or null if none was given.
     */
    public GiftModel getGiftList() {
        return giftModel;
    }

    public void saveGiftList(GiftModel giftModel) {
        this.giftModel = giftModel;
    }

    public void saveGiftRepository(GiftRepositoryModel giftRepositoryModel) {
        this.giftRepositoryModel = giftRepositoryModel;
    }

    /**
     * How many of the gift with this asset the user holds in the repository.
     */
    public Long getGiftRepositoryCount(String asset) {
        // A null model, or a model with a null repository, counts as holding none.
        if (giftRepositoryModel != null && giftRepositoryModel.getRepository() != null) {
            for (GiftRepositoryModel.RepositoryBean bean : giftRepositoryModel.getRepository()) {
                // The first entry whose gift equals asset gives the count, and later entries with
                // the same gift are not checked.
                if (bean.getGift().equals(asset)) {
                    return bean.getCount();
                }
            }
        }
        // Zero is returned both when nothing is loaded and when the asset is not in the
        // repository, so a caller cannot tell these two cases apart.
        return 0L;
    }
}
