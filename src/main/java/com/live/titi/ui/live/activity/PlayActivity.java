/*
 * Plays one room owner's live stream for a viewer and lays the room's interaction over it: chat
 * and barrage sending, a member strip, a panel that swaps between a game and the gift picker, an
 * online-reward countdown, daily-task progress, and overlay animations for gifts, entrances and
 * big wins. Room data comes from the launching intent, and the event codes registered in onCreate
 * come back through onEventRunEnd, which updates views or puts messages on blocking queues. Four
 * lazily started worker threads drain those queues at fixed spacing and pass each item to the
 * handler, which posts the drawing to the UI thread. onResume restarts the member polling and,
 * after the first resume, asks for a fresh play token. onDestroy interrupts the threads, drops
 * listeners and leaves both rooms.
 */
package com.live.titi.ui.live.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.live.titi.Application;
import com.live.titi.PrivateMsgBeanDao;
import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.bean.msg.BarrageMsg;
import com.live.titi.bean.msg.DigMineBigWinMsg;
import com.live.titi.bean.msg.GameChangedMsg;
import com.live.titi.bean.msg.MsgGift;
import com.live.titi.bean.msg.MsgGuard;
import com.live.titi.bean.msg.MsgUserJoin;
import com.live.titi.bean.msg.RoomDYJMsg;
import com.live.titi.bean.req.BarrageReq;
import com.live.titi.bean.req.ChatReq;
import com.live.titi.bean.req.LeaveGameRoomReq;
import com.live.titi.bean.req.LeaveRoomReq;
import com.live.titi.bean.req.OnlineRewardReq;
import com.live.titi.bean.req.TokenReq;
import com.live.titi.bean.resp.BarrageResp;
import com.live.titi.bean.resp.GiftResp;
import com.live.titi.bean.resp.GuardResp;
import com.live.titi.bean.resp.JoinGameBodyBean;
import com.live.titi.bean.resp.JoinRoomResp;
import com.live.titi.bean.resp.OnlineRewardResp;
import com.live.titi.bean.resp.TokenResp;
import com.live.titi.core.event.Event;
import com.live.titi.global.ErrorCodeUtils;
import com.live.titi.global.GIftImageUtils;
import com.live.titi.global.GiftAnmManager;
import com.live.titi.global.NetworkConnectChangedReceiver;
import com.live.titi.global.OpcodeUtils;
import com.live.titi.global.VoicePlayUtils;
import com.live.titi.global.VoicePlayUtils1;
import com.live.titi.setting.Settings;
import com.live.titi.ui.base.AppActivity;
import com.live.titi.ui.live.adapter.LiveMemberAdapter;
import com.live.titi.ui.live.bean.CustomInterpolator;
import com.live.titi.ui.live.bean.DailyTaskListModel;
import com.live.titi.ui.live.bean.LiveMemberModel;
import com.live.titi.ui.live.bean.OnlineRewardModel;
import com.live.titi.ui.live.danmu.Danmu;
import com.live.titi.ui.live.danmu.DanmuControl;
import com.live.titi.ui.live.fragment.CrystalMinerDesDialog;
import com.live.titi.ui.live.fragment.DZJCDesDialog;
import com.live.titi.ui.live.fragment.DZPKFragment;
import com.live.titi.ui.live.fragment.DailyTaskDialog;
import com.live.titi.ui.live.fragment.DzpDesDialog;
import com.live.titi.ui.live.fragment.GameCrystalMinerFragment;
import com.live.titi.ui.live.fragment.GameDZJCFragment;
import com.live.titi.ui.live.fragment.GameDZPFragment;
import com.live.titi.ui.live.fragment.GameGoldMinerFragment;
import com.live.titi.ui.live.fragment.GameHDCZFragmernt;
import com.live.titi.ui.live.fragment.GameZYSZFragmernt;
import com.live.titi.ui.live.fragment.GiftParentFragmernt;
import com.live.titi.ui.live.fragment.GiftShowFragment;
import com.live.titi.ui.live.fragment.GoldMinerDesDialog;
import com.live.titi.ui.live.fragment.HdczDesDialog;
import com.live.titi.ui.live.fragment.JZTXFragment;
import com.live.titi.ui.live.fragment.LabaDesDialog;
import com.live.titi.ui.live.fragment.LabaFragment;
import com.live.titi.ui.live.fragment.MessageListFragment;
import com.live.titi.ui.live.fragment.PrivateMsgDialogFragment;
import com.live.titi.ui.live.fragment.RankDialogFragment;
import com.live.titi.ui.live.fragment.ZWWFragment;
import com.live.titi.ui.live.fragment.ZwwDesDialog;
import com.live.titi.ui.live.fragment.ZyszDesDialog;
import com.live.titi.ui.main.bean.DZJCRoomInfoBean;
import com.live.titi.ui.main.bean.DZPKRoomInfoBean;
import com.live.titi.ui.main.bean.DZPRoomInfoBean;
import com.live.titi.ui.main.bean.DigMineRoomInfoBean;
import com.live.titi.ui.main.bean.LabaRoomInfoBean;
import com.live.titi.ui.main.bean.RoomInfoBean;
import com.live.titi.ui.main.bean.ZYSZRoomInfoBean;
import com.live.titi.ui.main.bean.ZwwRoomInfoBean;
import com.live.titi.ui.mine.activity.BindPhoneActivity;
import com.live.titi.utils.FollowUtils;
import com.live.titi.utils.GlideUtil;
import com.live.titi.utils.JsonUtil;
import com.live.titi.utils.MyLog;
import com.live.titi.utils.TimeUtils;
import com.live.titi.utils.ToastUtil;
import com.live.titi.utils.keywordfilter.WordFilter;
import com.live.titi.widget.CustomPopWindow;
import com.live.titi.widget.DrawableTextView;
import com.live.titi.widget.FrameAnimation;
import com.live.titi.widget.ResizableImageView;
import com.live.titi.widget.WaveProgressView;
import com.live.titi.widget.dialog.UserInfoDialogAnchor;
import com.live.titi.widget.dialog.wheel.ShareDialog;
import com.live.titi.widget.image.SuperImageView;
import com.live.titi.widget.userguideview.UserGuideView;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

import master.flame.danmaku.ui.widget.DanmakuView;

import tv.danmaku.ijk.media.services.MediaUtils;
import tv.danmaku.ijk.media.widget.media.PlayerView;

import yellow5a5.clearscreenhelper.ClearScreenHelper;
import yellow5a5.clearscreenhelper.View.RelativeRootView;

@SuppressLint("NonConstantResourceId")
public class PlayActivity extends AppActivity implements FollowUtils.OnFollowListener, WbShareCallback, IUiListener {

    private PowerManager.WakeLock wakeLock;//保持屏幕常亮

    private FragmentManager fragmentManager = null;

    /**
     * The five what codes pick a case in handler.handleMessage. MSG_GIFT_TZ comes only from
     * gift_tz_thread, MSG_GIFTANIM from gift_anim_thread, MSG_DJGL from djgl_anim_thread, and both
     * MSG_DYJ and MSG_DIGMINE_DYJ from dyj_anim_thread.
     */
    private final int MSG_GIFT_TZ = 0x100;
    private final int MSG_GIFTANIM = 0x101;
    private final int MSG_DJGL = 0x102;
    private final int MSG_DYJ = 0x103;
    private final int MSG_DIGMINE_DYJ = 0x104;


    /**
     * 播放器视图
     */
    protected PlayerView player;

    protected Context mContext;

    @Bind(R.id.rect_money)
    View rectMoney;
    @Bind(R.id.reward_prog)
    LinearLayout llRewardProg;
    @Bind(R.id.ll_test)
    LinearLayout lltest;
    @Bind(R.id.iv_send)
    ImageView ivSend;
    @Bind(R.id.fl_birds)
    FrameLayout flBirds;
    @Bind(R.id.ll_game_content)
    LinearLayout llGameContent;
    @Bind(R.id.user_name)
    TextView tvUserName;//昵称
    @Bind(R.id.user_num_fans)
    TextView tvUserNumFans;//观众数量
    @Bind(R.id.user_rank)
    DrawableTextView userRank;

    @Bind(R.id.tv_rewardcount)
    TextView tvRewardcount;
    /**
     * 魅力值
     */
    @Bind(R.id.user_charm)
    DrawableTextView userCharm;
    @Bind(R.id.igift_chatzone)
    LinearLayout chatzone;
    @Bind(R.id.igift_tool)
    LinearLayout giftTool;
    @Bind(R.id.iv_more)
    CheckBox cbMore;
    @Bind(R.id.iv_gift)
    CheckBox ivGift;
    @Bind(R.id.user_focus)
    CheckBox cbUserFocus;
    @Bind(R.id.play_chat_avatar)
    SuperImageView playChatAvatar;
    @Bind(R.id.play_chat_users)
    RecyclerView playChatUsers;

    @Bind(R.id.et_msg)
    EditText etMsg;

    @Bind(R.id.cb_danmuku)
    CheckBox cbDanmuku;

    @Bind(R.id.fl_game)
    FrameLayout flGame;
    @Bind(R.id.fl_main)
    FrameLayout flMain;
    @Bind(R.id.fl_tz)
    FrameLayout flTz;
    @Bind(R.id.tv_now)
    TextView tvNow;
    @Bind(R.id.tv_total)
    TextView tvTotal;
    @Bind(R.id.layout_details)
    LinearLayout raDetails;
    @Bind(R.id.iv_bird_status)
    TextView ivBirdStatus;
    @Bind(R.id.iv_bird)
    WaveProgressView ivBird;
    @Bind(R.id.iv_box)
    ImageView ivBox;

    Fragment gameFragmernt;
    GiftParentFragmernt giftFragmernt;
    /**
     * Prefix of the play address. The full source is baseUri + owner id + "?token=" + token. It is
     * built in onCreate from the intent token and rebuilt the same way when a Resp_Token reply
     * restarts playback.
     */
    String baseUri = "rtmp://stream.example/sparrow/";
    @Bind(R.id.redPoint)
    View redPoint;
    @Bind(R.id.layout_users_list)
    LinearLayout layoutUsersList;
    @Bind(R.id.iv_gn)
    ImageView ivGn;

    @Bind(R.id.sample_clear_root_layout)
    RelativeRootView mClearRootLayout;

    @Bind(R.id.tv_charm_amin)
    DrawableTextView tvCharmAmin;
    @Bind(R.id.gift_amin)
    ResizableImageView giftAmin;
    @Bind(R.id.danmakuView)
    DanmakuView danmakuView;
    private FrameAnimation frameAnimation;
    /**
     * Charm value currently shown in userCharm. It is seeded from the room info and only moves
     * forward when showCharmAnim finishes. Incoming gift or guard charm is compared against it to
     * decide whether to animate and how big the "+N" is.
     */
    private int current_charm;


    /**
     * Each reconnect flag is true only while a 2 s delayed resend for its socket is pending. A
     * repeated Msg_WSError for the same socket inside that window returns early, so a burst of
     * errors leads to one resend.
     */
    boolean isReConnectMsgSocket, isReConnectGameSocket, isConnect = true;


    String id;
    /**
     * Viewer's relation to the owner from the join response. Values 0 and 2 show the follow button
     * and let the 30 s follow prompt appear. onFollow sets it to 1, which suppresses the prompt if
     * it has not fired yet.
     */
    int relation;
    JoinRoomResp roomResp;
    GiftAnmManager giftAnmManager;
    /**
     * Set true when the gift picker is opened through onChangeGiftOrGame, and false when the panel
     * collapses or the game changes.
     */
    boolean isGiftShow;
    LiveMemberAdapter adapter;
    ArrayList<LiveMemberModel.MembersBean> list;
    DanmuControl mDanmuControl;
    JoinGameBodyBean gameRoomInfo;
    /**
     * Viewer count shown as "N人". It starts from the room info, rises by one per Msg_JoinRoom and
     * falls by one per Msg_LeaveRoom, never below 1.
     */
    int count;
    /**
     * True while a charm animation is running. It blocks a second showCharmAnim until the running
     * one ends and resets it, so only one "+N魅力" label moves at a time.
     */
    boolean flag;
    /**
     * One worker per animation kind, each created on first use by its add...ToQueue method and
     * interrupted in onDestroy. dyj_anim_thread serves both big-win queues.
     */
    Thread gift_anim_thread, gift_tz_thread, djgl_anim_thread, dyj_anim_thread;
    /**
     * Queues are unbounded. They are filled on the UI thread from onEventRunEnd and emptied one
     * item at a time by the worker threads, so bursts of messages are played out in arrival order
     * instead of being dropped.
     */
    BlockingQueue<MsgGift> animGiftqueue = new LinkedBlockingDeque<>();

    BlockingQueue<MsgGift> animTZqueue = new LinkedBlockingDeque<>();
    BlockingQueue<MsgUserJoin> animDJGLqueue = new LinkedBlockingDeque<>();
    BlockingQueue<RoomDYJMsg> animDYJqueue = new LinkedBlockingDeque<>();
    BlockingQueue<DigMineBigWinMsg> animDigMineDYJqueue = new LinkedBlockingDeque<>();
    boolean isShowDyj = false;

    /**
     * 分发各类队列中的动画消息
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each case pulls its typed message from msg.obj and hands the drawing to
            // runOnUiThread. The queue threads call handleMessage on their own thread, and the
            // show... methods add views.
            switch (msg.what) {
                case MSG_GIFT_TZ: {
                    MsgGift gift = (MsgGift) msg.obj;
                    if (gift == null) return;
                    // Lucky-gift banners take priority. A lucky gift with a multiplier of 500 or
                    // more shows the win banner and ends the case. Any other gift gets the normal
                    // banner only when it is sent to someone other than the owner with multiplier
                    // 0. Example: a non-lucky gift with multiplier 600 passes the queue filter in
                    // onEventRunEnd but shows nothing here.
                    if (GIftImageUtils.isLuckyGift(GIftImageUtils.getGiftAssetById(gift.getBody().getGift()))
                            && gift.getBody().getLottery().getMulti() >= 500) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showLuckyGiftDYJ(gift);
                            }
                        });
                        break;
                    }
                    if (!gift.getBody().getTarget().getId().equals(id) && gift.getBody().getLottery().getMulti() == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showGiftTz(gift);
                            }
                        });
                    }
                    break;
                }
                case MSG_GIFTANIM: {
                    MsgGift giftAnimMsg = (MsgGift) msg.obj;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showGiftAnim(giftAnimMsg);
                        }
                    });
                    break;
                }
                case MSG_DJGL: {
                    MsgUserJoin userJoin = (MsgUserJoin) msg.obj;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showDjglAnim(userJoin);
                        }
                    });
                    break;
                }
                case MSG_DYJ: {
                    RoomDYJMsg roomDYJMsg = (RoomDYJMsg) msg.obj;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showDYJAnim(roomDYJMsg);
                        }
                    });
                    break;
                }
                case MSG_DIGMINE_DYJ: {
                    DigMineBigWinMsg digMineBigWinMsg = (DigMineBigWinMsg) msg.obj;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showDigMineDYJAnim(digMineBigWinMsg);
                        }
                    });
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Current online-reward countdown. It is replaced and the old one cancelled on every
     * Http_GetOnlineReward with times above zero, and cancelled in onDestroy.
     */
    TimerCount timerCount;

    /**
     * Remaining online-reward count from the last Http_GetOnlineReward. When it equals 3 and the
     * user has no bound phone, tapping the reward opens a bind-phone prompt instead of claiming.
     */
    private int rewardTime;
    //断开重连
    private boolean isLocal;
    private boolean isNoVideo;//是不是无视频模式
    /**
     * 微博分享
     */
    WbShareHandler wbShareHandler;
    /**
     * At most one lucky-win popup sits in flTz. isShowLuckyWin tells a new Resp_Gift win to remove
     * the previous popup before adding its own, and the 4 s timer clears it again.
     */
    private View lucyGiftWinView;
    private boolean isShowLuckyWin;
    /**
     * Play token, first from the intent and later replaced by each accepted Resp_Token. It is
     * appended to the stream address.
     */
    private String token;
    private String roomId;
    /**
     * 定时刷新房间成员
     */
    private Timer timer;

    /**
     * 测试地址
     */
    private String testUrl = "rtmp://live.hkstv.hk.lxdns.com/live/hks";
    /**
     * Sets up the screen in a fixed order. The wake lock comes first, then the layout and view
     * binding, then the intent extras. It stops early if the room owner cannot be read. Player and
     * views are built next, then event listeners are registered before the first requests are
     * pushed, so their replies are not missed.
     */
    @Override
    @SuppressLint("InvalidWakeLockTag")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        //直播中无需手动锁屏即可保持屏幕常亮
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // The screen stays bright for the whole session. It is acquired here and again in every
        // onResume, and released in onPause and on the back-press path.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
                "liveTAG");
        // With reference counting off, the acquire in every onResume does not stack up. A single
        // release in onPause or onBackPressed turns the lock off no matter how many times it was
        // acquired.
        wakeLock.setReferenceCounted(false);
        wakeLock.acquire();
        try {
            setContentView(R.layout.activity_play_details);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ButterKnife.bind(this);
        // Global in-room flag. It stays true for this activity's lifetime and is cleared in
        // onDestroy.
        Application.isInRoom = true;

        wbShareHandler = new WbShareHandler(this);
        wbShareHandler.registerApp();

        fragmentManager = getSupportFragmentManager();

        // "info" carries the join response and "token" the first play token. Both are read before
        // the null check, so a missing extra ends in the toast-and-finish branch.
        roomResp = getIntent().getParcelableExtra("info");
        token = getIntent().getStringExtra("token");

        // May be null for a room without a game. The more button is then hidden, the help button
        // does nothing, and a game-socket reconnect is skipped.
        gameRoomInfo = getIntent().getParcelableExtra("game");
        // Checks the whole chain down to the owner once. Later code reads
        // getRoom_info().getOwner() repeatedly without checking again.
        if (roomResp == null || roomResp.getBody() == null || roomResp.getBody().getRoom_info() == null || roomResp.getBody().getRoom_info().getOwner() == null) {
            ToastUtil.show("房间信息获取失败");
            finish();
            return;
        }

        try {
            if (gameRoomInfo == null) {
                cbMore.setVisibility(View.GONE);
            }
            id = roomResp.getBody().getRoom_info().getOwner().getId();
            relation = roomResp.getBody().getRelation();
            player = new PlayerView(this);
            player.setScaleType(1);
            player.forbidTouch(true);
            // Example: owner id "abc" and token "t1" give baseUri + "abc?token=t1". The thumbnail
            // is loaded from the room image before startPlay so something shows while the stream
            // connects.
            player.setPlaySource(baseUri + id + "?token=" + token);
            GlideUtil.loadImage(player.getThumbnail(), "" + roomResp.getBody().getRoom_info().getImage());
            player.startPlay();
            initView();
        } catch (Exception e) {
            ToastUtil.show("房间信息获取失败");
            finish();
            e.printStackTrace();
        }


        initClearView();

        // Each code added here is handled in a branch of onEventRunEnd and removed again in
        // onDestroy. Http_getRoomMembers is added separately in initView.
        addEventListener(TvEventCode.Msg_GIFT);
        addEventListener(TvEventCode.MSG_ROOM_CLOSED);
        addEventListener(TvEventCode.Msg_ReqGoGuard);
        addEventListener(TvEventCode.Msg_JoinRoom);
        addEventListener(TvEventCode.Msg_Barrage);

        addEventListener(TvEventCode.Resp_OnlineReward);
        addEventListener(TvEventCode.Http_GetOnlineReward);
        addEventListener(TvEventCode.Http_GetTaskReward);
        addEventListener(TvEventCode.Http_DailyTask);
        addEventListener(TvEventCode.Http_Report);
        addEventListener(TvEventCode.Resp_Guard);
        addEventListener(TvEventCode.Resp_Barrage);
        addEventListener(TvEventCode.Http_receivedPrivateMsg);

        addEventListener(TvEventCode.Msg_GameChanged);
        addEventListener(TvEventCode.Resp_Token);
        addEventListener(TvEventCode.Msg_NetWorkChanged);
        addEventListener(TvEventCode.Msg_BigWin);
        addEventListener(TvEventCode.Msg_LeaveRoom);
        addEventListener(TvEventCode.Msg_Guard);
        addEventListener(TvEventCode.Resp_Gift);
        addEventListener(TvEventCode.Msg_WSError);
        addEventListener(TvEventCode.Msg_DigMine_BigWin);

        // First data requests. Daily-task and online-reward replies reach onEventRunEnd through
        // the listeners registered just above. Both then keep themselves refreshed: the daily task
        // polls every 10 s, and the online reward is re-fetched after every claim.
        pushEvent(TvEventCode.Http_getLocalUserDetail);
        pushEvent(TvEventCode.Http_getGiftList);
        pushEvent(TvEventCode.Http_DailyTask);
        pushEvent(TvEventCode.Http_GetOnlineReward);


        // Runs once, 30 s after creation. relation is read when the runnable fires, so following
        // during those 30 s (onFollow sets 1) cancels the prompt. The cbUserFocus check makes the
        // delayed call do nothing once the bound view is gone.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (cbUserFocus == null) return;
                if (relation == 0 || relation == 2) {
                    View popView = LayoutInflater.from(PlayActivity.this).inflate(R.layout.pop_fucos_hint, null);
                    // Full-width popup of fixed height 180 dp, focusable so touches outside can
                    // dismiss it. Tapping follow sends the follow request for the owner and closes
                    // the popup. The result comes back through onFollow or onError.
                    PopupWindow customPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.dp180), true);
                    ((TextView) popView.findViewById(R.id.tv_username)).setText(roomResp.getBody().getRoom_info().getOwner().getNickname() + "");
                    GlideUtil.loadNormalAvatar(((SuperImageView) popView.findViewById(R.id.iv_avatar)), roomResp.getBody().getRoom_info().getOwner().getImage());
                    popView.findViewById(R.id.tv_focus).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            FollowUtils.newInstance(PlayActivity.this)
                                    .follow(roomResp.getBody().getRoom_info().getOwner().getId());
                            customPopWindow.dismiss();
                        }
                    });
                    customPopWindow.setContentView(popView);
                    customPopWindow.setBackgroundDrawable(getResources().getDrawable(R.color.translucent_black));
                    customPopWindow.showAtLocation(cbUserFocus, Gravity.TOP, 0, 0);
                }
            }
        }, 30000);
        //注册网络状态广播
        IntentFilter filter = new IntentFilter();
        // Wi-Fi and connectivity broadcasts feed NetworkConnectChangedReceiver. Its result reaches
        // this screen as Msg_NetWorkChanged, where a restored connection requests a new play
        // token.
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Stored in a field so onDestroy can unregister the same instance.
        receiver = new NetworkConnectChangedReceiver();
        registerReceiver(receiver, filter);

        // Both voice players start enabled on entry. The no-voice switch in the function popup
        // turns them off, and onDestroy turns them back on.
        VoicePlayUtils.setPlayVoice(true);
        VoicePlayUtils1.setPlayVoice(true);
    }


    /**
     * Fills the static parts of the screen from roomResp: chat and gift-display fragments, owner
     * name, avatar and charm, viewer count, and the member strip. It also wires the send action
     * and the test entry buttons, and stops the treasure-box animation until daily-task data
     * arrives.
     */
    private void initView() {

        // Both fragments are keyed by the owner id. They use commitAllowingStateLoss, so the
        // commit does not throw if the state has already been saved.
        fragmentManager.beginTransaction().replace(R.id.fl_content, MessageListFragment.getInstanse(id, false)).commitAllowingStateLoss();
        fragmentManager.beginTransaction().replace(R.id.fl_gift_content, GiftShowFragment.getInstanse(id)).commitAllowingStateLoss();

        tvUserName.setText(roomResp.getBody().getRoom_info().getOwner().getNickname() + "");
        // Only relations 0 and 2 show the follow button, the same rule the delayed follow prompt
        // uses.
        cbUserFocus.setVisibility(relation != 0 && relation != 2 ? View.GONE : View.VISIBLE);
        count = roomResp.getBody().getRoom_info().getCount();
        tvUserNumFans.setText(count + "人");

        GlideUtil.loadImage(playChatAvatar, roomResp.getBody().getRoom_info().getOwner().getImage(), R.mipmap.default_avatar);
        current_charm = roomResp.getBody().getRoom_info().getOwner().getCharm();
        userCharm.setText("  魅力：" + current_charm + "  ");
        // The same list instance is shared with the adapter. Http_getRoomMembers clears and
        // refills it in place and then calls notifyDataSetChanged.
        list = new ArrayList<>();
        adapter = new LiveMemberAdapter(this, list, false);
        playChatUsers.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        playChatUsers.setAdapter(adapter);


        giftAnmManager = new GiftAnmManager(this);

        mDanmuControl = new DanmuControl(this);
        mDanmuControl.setDanmakuView(danmakuView);

        //有未读私信时显示红点
        if (Application.getApplication().getDaoSession() != null
                && Application.getApplication().getDaoSession().getPrivateMsgBeanDao() != null) {
            // IsRead is compared with the string "false". Any unread row lights the red dot. The
            // dot is cleared again only when the private message dialog is opened.
            if (Application.getApplication().getDaoSession().getPrivateMsgBeanDao().queryBuilder()
                    .where(PrivateMsgBeanDao.Properties.IsRead.eq("false")).list().size() > 0) {
                redPoint.setVisibility(View.VISIBLE);
            } else {
                redPoint.setVisibility(View.GONE);
            }
        }
        // The listener must be in place before this first request. onResume then starts the 10 s
        // polling timer, which also fires at once.
        addEventListener(TvEventCode.Http_getRoomMembers);
        pushEvent(TvEventCode.Http_getRoomMembers, id);

        ivBird.setWaveColor("#77000000");

        // Only IME_ACTION_SEND sends. Returning true consumes every editor action, so other
        // actions from this field do nothing.
        etMsg.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEND) {
                    sendMsg();
                }
                return true;
            }
        });
        // Each child of lltest fakes a room entry with level index*5+30. Child 0 gives level 30
        // and child 2 gives level 40. The fake goes through the same Msg_JoinRoom handling as a
        // real one.
        for (int i = 0; i < lltest.getChildCount(); i++) {
            final int index = i;
            lltest.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MsgUserJoin guard = new MsgUserJoin();
                    MsgUserJoin.BodyBean.BriefBean briefBean = new MsgUserJoin.BodyBean.BriefBean();
                    briefBean.setNickname("你的小哈尼");
                    briefBean.setLevel(index * 5 + 30);
                    MsgUserJoin.BodyBean bodyBean = new MsgUserJoin.BodyBean();
                    bodyBean.setBrief(briefBean);
                    guard.setBody(bodyBean);
                    runEvent(TvEventCode.Msg_JoinRoom, guard);
                }
            });
        }
        // The box drawable is forced to loop, then reset to frame 0 and stopped if running.
        // Http_DailyTask starts it only when there is unclaimed progress.
        AnimationDrawable drawable = (AnimationDrawable) ivBox.getDrawable();
        drawable.setOneShot(false);
        if (drawable.isRunning()) {
            drawable.selectDrawable(0);
            drawable.stop();
        }
    }

    //初始化清屏处理
    private void initClearView() {
        //1.实例化 ClearScreenHelper
        ClearScreenHelper helper = new ClearScreenHelper(this, mClearRootLayout);
        //2.绑定需要清屏的视图
        helper
                .bind(flMain);

    }


    /**
     * Called from every onResume. When the keyboard opens, the game panel, game fragment and gift
     * toolbar are hidden. When it closes, the chat zone is hidden and the toolbar comes back after
     * 200 ms. The game panel is not reopened.
     */
    private void initKeyboardListener() {
        addSoftKeyboardListener(getWindow().getDecorView().getRootView());
        setOnKeyboardChangedExtraListener((isShow, height) -> {

            if (isShow) {
                llGameContent.setVisibility(View.GONE);
                if (gameFragmernt != null && gameFragmernt.isAdded()) {
                    fragmentManager.beginTransaction().hide(gameFragmernt).commitAllowingStateLoss();
                }

                giftTool.setVisibility(View.GONE);
            } else {
                chatzone.setVisibility(View.GONE);

                // The delayed restore checks a bound view first, so it does nothing after the
                // activity has unbound its views.
                handler.postDelayed(() -> {
                    if (llGameContent == null) return;
                    giftTool.setVisibility(View.VISIBLE);
                }, 200);
            }
        });
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }



    /**
     * Opens the rank dialog for this owner. The false flag is the same one the other viewer-side
     * fragments receive.
     */
    @OnClick(R.id.layout_users_list)
    public void showRank(View view) {
        RankDialogFragment.newInstance(id, false).show(getSupportFragmentManager().beginTransaction(), "charm");
    }

    @OnCheckedChanged(R.id.iv_more)
    public void onShowOrHideGame(CompoundButton checkBox, boolean isChecked) {
        // The decision uses panel visibility, not the checkbox state. If the panel shows the gift
        // picker, it switches to the game. If it shows the game, the panel and game are hidden. If
        // the panel is hidden, it opens with the game.
        if (llGameContent.getVisibility() == View.VISIBLE) {
            if (giftFragmernt != null && giftFragmernt.isVisible()) {
                llGameContent.setVisibility(View.VISIBLE);
                showFragment(1);
            } else {
                llGameContent.setVisibility(View.GONE);
                if (gameFragmernt != null) {
                    fragmentManager.beginTransaction().hide(gameFragmernt).commitAllowingStateLoss();
                }
            }
        } else {
            llGameContent.setVisibility(View.VISIBLE);
            showFragment(1);
        }
        // The wallet is refreshed on every toggle, so the game shows a current balance.
        pushEvent(TvEventCode.Http_getWallet);
    }

    @OnClick(R.id.tv_close)
    public void onClose() {
        finish();
    }

    /**
     * Opening the dialog counts as reading, so the red dot is cleared before the dialog shows.
     */
    @OnClick(R.id.iv_msg)
    public void showMsgDialog() {
        redPoint.setVisibility(View.GONE);
        new PrivateMsgDialogFragment().show(getSupportFragmentManager(), "privateMsg");
    }

    /**
     * 显示聊天界面
     */
    @OnClick(R.id.iv_close)
    public void onShowChatZone() {
        chatzone.setVisibility(View.VISIBLE);

        etMsg.requestFocus();
        showKeyboard(etMsg);

    }

    /**
     * Only changes the hint. sendMsg reads cbDanmuku at send time to choose between a barrage and
     * a plain chat message.
     */
    @OnCheckedChanged(R.id.cb_danmuku)
    public void onChecked(CompoundButton checkBox, boolean isChecked) {
        if (isChecked) {
            etMsg.setHint("开启弹幕,1星星/条");
        } else {
            etMsg.setHint("");
        }
    }

    /**
     * 发送消息
     */
    @OnClick(R.id.iv_send)
    public void sendMsg() {
        // Empty input shows a toast and sends nothing. Non-empty text passes through WordFilter
        // before it is put in either request.
        String info = etMsg.getText().toString();
        if (TextUtils.isEmpty(info)) {
            ToastUtil.show("消息内容不能为空");
            return;
        }
        info = WordFilter.doFilter(info);
        // Both request kinds go over the message socket tagged with the owner id. The cost of a
        // barrage is settled later in the Resp_Barrage branch, which updates the balance.
        if (cbDanmuku.isChecked()) {
            BarrageReq barrageReq = new BarrageReq(new BarrageReq.BodyBean(info));

            Application.mApplication.sendMsg(JSON.toJSONString(barrageReq), id);
        } else {
            ChatReq chatReq = new ChatReq(new ChatReq.BodyBean(info));
            Application.mApplication.sendMsg(JSON.toJSONString(chatReq), id);
        }
        // The field is cleared and the keyboard hidden after sending. The keyboard listener then
        // hides the chat zone and restores the gift toolbar.
        etMsg.setText("");
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etMsg.getWindowToken(), 0);
    }

    /**
     * The follow result arrives through onFollow or onError, which update the button and relation.
     */
    @OnClick(R.id.user_focus)
    public void onFocus() {
        FollowUtils.newInstance(this).follow(id);
    }

    private boolean isPopShow;
    //功能列表

    @OnClick(R.id.ib_function)
    public void onFuctionListshow(View view) {
        // Builds a 150x70 dp popup each time with no-voice, no-video and help controls. The
        // controls start from the current player and isNoVideo state.
        if (isPopShow) return;
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_play_function, null);
        CheckBox novoice = popView.findViewById(R.id.ib_no_voice);
        CheckBox noVideo = popView.findViewById(R.id.ib_no_video);
        ImageButton ibHelp = popView.findViewById(R.id.ib_help);
        // The no-voice box mirrors the player's mute state. Toggling it also silences or
        // re-enables both effect voice players, so gift and win sounds follow the same switch.
        novoice.setChecked(player.getIsNoVoice());
        noVideo.setChecked(isNoVideo);
        novoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                player.setNoVoice(isChecked);
                VoicePlayUtils.setPlayVoice(!isChecked);
                VoicePlayUtils1.setPlayVoice(!isChecked);
            }
        });
        noVideo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is flipped rather than set from isChecked. It stays in step because the
                // box was initialised from isNoVideo. Turning video off pauses the player and
                // shows a still background.
                isNoVideo = !isNoVideo;
                if (isNoVideo) {
                    player.pausePlay();
                    flMain.setBackgroundResource(R.mipmap.video_bg);
                } else {

                    // Turning video back on does not resume the paused player. It asks for a new
                    // token and sets isLocal, so the Resp_Token branch rebuilds the source and
                    // starts playback again.
                    Application.mApplication.sendMsg(JSON.toJSONString(new TokenReq()), id);
                    flMain.setBackgroundResource(0);
                    isLocal = true;
                }
            }
        });
        ibHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the rules dialog for the current game type. Types without a case here,
                // such as 6 and 100, and a room without a game show nothing.
                if (gameRoomInfo == null) return;
                switch (gameRoomInfo.getGameType()) {

                    case 1:
                        new HdczDesDialog(PlayActivity.this).show();
                        break;
                    case 2:
                        new ZyszDesDialog(PlayActivity.this).show();
                        break;
                    case 3:
                        new ZwwDesDialog(PlayActivity.this).show();
                        break;
                    case 4:
                        new LabaDesDialog(PlayActivity.this).show();
                        break;
                    case 5:
                        new DZJCDesDialog(PlayActivity.this).show();
                        break;
                    case 11:
                        new CrystalMinerDesDialog(PlayActivity.this).show();
                        break;
                    case 12:
                        new GoldMinerDesDialog(PlayActivity.this).show();
                        break;
                    case 7:
                        new DzpDesDialog(PlayActivity.this).show();
                        break;
                }
            }
        });
        CustomPopWindow customPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(popView)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .size(getResources().getDimensionPixelSize(R.dimen.dp150),
                        getResources().getDimensionPixelSize(R.dimen.dp70))
                .create();
        // x centres the popup on the anchor and y lifts it above the anchor. Example: popup 300 px
        // wide and 140 px high, anchor 100x100 px, gives x = -(300-100)/2 = -100 and y =
        // -(100+140) = -240.
        customPopWindow.showAsDropDown(view, -(customPopWindow.getWidth() - view.getWidth()) / 2, -(view.getHeight() + customPopWindow.getHeight()));
    }

    @OnClick(R.id.iv_gift)
    public void onChangeGiftOrGame() {
        pushEvent(TvEventCode.Http_getWallet);
        // If the panel is open but no game fragment is visible, the gift picker is showing, and
        // this tap collapses the panel. In every other case the gift picker is shown and the
        // checkbox is forced checked.
        if (llGameContent.getVisibility() == View.VISIBLE) {

            //未显示游戏时收起面板
            if (gameFragmernt == null || !gameFragmernt.isVisible()) {
                llGameContent.setVisibility(View.GONE);
                isGiftShow = false;
                ivGift.setChecked(false);
                return;
            }
        }
        // showFragment(2) hides the game fragment in the same transaction, so the gift picker
        // replaces a visible game rather than stacking on it.
        showFragment(2);
        isGiftShow = true;
        ivGift.setChecked(true);
    }


    @OnClick(R.id.tv_income_prof)
    public void onlineReward() {
        // The bind-phone gate applies only at exactly three remaining rewards with no phone. Other
        // counts, or a bound phone, go straight to the claim request.
        if (rewardTime == 3 && TextUtils.isEmpty(application.getPhone())) {
            new AlertDialog.Builder(this).setTitle("提示")
                    .setMessage("绑定手机才能领取才能领取更多奖励哦!")
                    .setPositiveButton("前往绑定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(new Intent(PlayActivity.this, BindPhoneActivity.class));
                            dialog.dismiss();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
            return;
        }
        // The claim goes over the message socket. The answer arrives as Resp_OnlineReward, which
        // runs the coin-fly animation and re-fetches the reward status.
        application.sendMsg(JSON.toJSONString(new OnlineRewardReq()), id);
    }

    @OnClick(R.id.layout_details)
    public void showAuchorInfo() {
        // The last argument tells the dialog whether the viewer is a guard. It is any nonzero
        // guard start, which the Resp_Guard branch sets after a successful purchase.
        new UserInfoDialogAnchor(this, id, roomResp, roomResp.getBody().getGuard().getStart() != 0).show();
    }

    @OnClick({R.id.tv_daily_task})
    public void showDailyTask() {
        DailyTaskDialog dailyTaskDialog = new DailyTaskDialog();
        dailyTaskDialog.show(getSupportFragmentManager(), "DailyTask");

    }

    /**
     * 直播间分享
     */
    @OnClick(R.id.iv_shcg)
    public void showShareDialog() {
        // This activity is passed as the share callback. Results come back through the IUiListener
        // methods or, via onNewIntent, through the WbShareCallback methods.
        new ShareDialog(this, "有一种陪伴叫闪亮直播。我在" + roomResp.getBody().getRoom_info().getOwner().getNickname() + "的直播间等你！",
                roomResp.getBody().getRoom_info().getImage(), roomResp.getBody().getRoom_info().getOwner().getNickname(), roomResp.getBody().getRoom_info().getOwner().getId(), roomResp.getBody().getRoom_info().getOwner().getImage(), count, PlayActivity.this).show();
    }


    /**
     * False after the first onResume. Only later resumes trigger a token refresh, because onCreate
     * already started playback with the intent token.
     */
    boolean isFristResume = true;
    /**
     * True while a delayed TokenReq is pending. onResume and the Msg_NetWorkChanged branch both
     * check it, so two triggers close together send a single request.
     */
    boolean isdo;

    /**
     * Pauses the player, gives up audio focus, stops member polling and lets the screen sleep.
     * onResume reverses each of these steps.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.onPause();
        }
        // The same MediaUtils call with false in onResume takes audio focus back.
        MediaUtils.muteAudioFocus(mContext, true);
        if (timer != null) {
            timer.cancel();
        }
        // isHeld is checked because onBackPressed may already have released the lock.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }

    }

    /**
     * Resumes playback, restarts member polling and the wake lock, shows the first-install guide
     * once, and re-adds the keyboard listener on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.onResume();
        }
        // After a background stay the old token may no longer be accepted. A new one is requested
        // 1 s later, and isLocal makes the reply restart the player.
        if (!isFristResume && !isdo) {

            isdo = true;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    application.sendMsg(JSON.toJSONString(new TokenReq()), id);
                    isLocal = true;
                    isdo = false;
                }
            }, 1000);

        }
        // Replaces the timer that onPause cancelled. It fetches members at once and then every 10
        // s.
        requestRoomMembers();
        isFristResume = false;
        MediaUtils.muteAudioFocus(mContext, false);

        // Taken again after onPause released it. Because reference counting is off, repeated
        // resumes still need only one release.
        if (wakeLock != null) {
            wakeLock.acquire();
        }
        // The flag is cleared before the guide view is added, so the overlay that highlights ivGn
        // appears only on the first resume after install.
        if (Settings.IS_FRIST_INSTALL.getValue(this)) {
            Settings.IS_FRIST_INSTALL.putValue(this, false);
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_userguide, mClearRootLayout, false);
            UserGuideView guideView = view.findViewById(R.id.guideView);
            guideView.setHighLightView(ivGn);
            mClearRootLayout.addView(view);
        }

        // Adds the keyboard listener again on every resume.
        initKeyboardListener();

    }

    private NetworkConnectChangedReceiver receiver;

    /**
     * Teardown order matters. Workers are interrupted and handler messages removed before views go
     * away, and the leave requests are sent before closeSocket. Views are unbound last, after the
     * player is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            //注销广播
            unregisterReceiver(receiver);
        }
        Application.isInRoom = false;
        // Interrupting a worker while it sleeps ends its loop through the catch that
        // re-interrupts. Pending queue items are not drawn.
        if (gift_anim_thread != null) {
            gift_anim_thread.interrupt();
        }
        if (gift_tz_thread != null) {
            gift_tz_thread.interrupt();
        }
        if (djgl_anim_thread != null) {
            djgl_anim_thread.interrupt();
        }
        if (dyj_anim_thread != null) {
            dyj_anim_thread.interrupt();
        }
        //移除所有通知消息
        handler.removeCallbacksAndMessages(null);
        // Voice is re-enabled for the next screen after any mute chosen here, and the voice player
        // is destroyed again after that.
        VoicePlayUtils.destoy();
        // Asks for a fresh wallet balance as the room closes.
        pushEvent(TvEventCode.Http_getWallet);
        removeEventListener(TvEventCode.Resp_Token);
        removeEventListener(TvEventCode.Http_getRoomMembers);
        removeEventListener(TvEventCode.Msg_GIFT);
        removeEventListener(TvEventCode.MSG_ROOM_CLOSED);
        removeEventListener(TvEventCode.Msg_Barrage);

        removeEventListener(TvEventCode.Http_GetOnlineReward);
        removeEventListener(TvEventCode.Resp_OnlineReward);
        removeEventListener(TvEventCode.Http_DailyTask);
        removeEventListener(TvEventCode.Msg_JoinRoom);
        removeEventListener(TvEventCode.Http_Report);
        removeEventListener(TvEventCode.Resp_Guard);
        removeEventListener(TvEventCode.Msg_LBWin);
        removeEventListener(TvEventCode.Http_receivedPrivateMsg);
        removeEventListener(TvEventCode.Msg_ReqGoGuard);
        removeEventListener(TvEventCode.Msg_GameChanged);
        removeEventListener(TvEventCode.Msg_NetWorkChanged);
        removeEventListener(TvEventCode.Msg_BigWin);
        removeEventListener(TvEventCode.Msg_LeaveRoom);
        removeEventListener(TvEventCode.Msg_Guard);
        removeEventListener(TvEventCode.Resp_Gift);
        removeEventListener(TvEventCode.Msg_WSError);
        removeEventListener(TvEventCode.Msg_DigMine_BigWin);

        VoicePlayUtils.setPlayVoice(true);
        VoicePlayUtils1.setPlayVoice(true);

        VoicePlayUtils.destoy();

        // The countdown is cancelled and nulled so no more ticks touch the bird views after
        // unbinding.
        if (timerCount != null) {
            timerCount.cancel();
            timerCount = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // The message-room and game-room leave requests go out first. closeSocket follows so both
        // are sent on open sockets.
        application.sendMsg(JSON.toJSONString(new LeaveRoomReq()));
        application.sendGameMsg(JSON.toJSONString(new LeaveGameRoomReq()));
        application.closeSocket();

        // The player is destroyed after the sockets close and before ButterKnife.unbind. The null
        // checks on bound views throughout the file guard delayed callbacks that fire after
        // unbinding.
        if (player != null) {
            player.onDestroy();
        }
        //移除对当前页面的引用,解除绑定
        removeSoftKeyboardListener();
        ButterKnife.unbind(this);
    }


    /**
     * 播放器重写配置改变
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (player != null) {
            player.onConfigurationChanged(newConfig);
        }
    }

    /**
     * 播放器重写返回事件
     */
    @Override
    public void onBackPressed() {
        // The player gets the first chance at the back key. If it consumes the key, the activity
        // stays open and keeps the wake lock.
        if (player != null) {

            if (player.onBackPressed()) {
                return;
            }
        }
        // Only when the activity is really going back is the wake lock released here. Any
        // Throwable from release is ignored, so a lock already released by onPause does not crash
        // the exit.
        super.onBackPressed();
        if (null != wakeLock) {
            synchronized ("LOCK") {
                if (null != wakeLock) {
                    try {
                        wakeLock.release();
                    } catch (Throwable th) {
                    }
                } else {
                    MyLog.e("LOCK", "Wakelock reference is null");
                }
            }
        }
    }

    /**
     * Called by FollowUtils after a successful follow. The button is hidden and relation set to 1,
     * which also stops the delayed follow prompt.
     */
    @Override
    public void onFollow() {
        cbUserFocus.setChecked(true);
        cbUserFocus.setVisibility(View.GONE);
        relation = 1;

    }

    @Override
    public void unFollow() {

    }

    /**
     * Follow failure restores an unchecked, visible button so the user can try again.
     */
    @Override
    public void onError(String msg) {
        ToastUtil.show("关注主播失败");
        cbUserFocus.setChecked(false);
        cbUserFocus.setVisibility(View.VISIBLE);
    }

    /**
     * Polls the member list on a java.util.Timer thread. The first run is immediate and the rest
     * follow every 10 000 ms (5000 * 2). The replies are handled in the Http_getRoomMembers
     * branch.
     */
    private void requestRoomMembers() {

        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                pushEvent(TvEventCode.Http_getRoomMembers, id);

            }
        };
        // A Timer cannot be rescheduled after cancel, so the old one is cancelled and a new one is
        // created on every call.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(task, 0, 5000 * 2);
    }

    /**
     * Single entry point for every registered event, dispatched on its event code. Socket messages
     * update counters, start overlays or fill the animation queues. HTTP replies update the member
     * strip, rewards and tasks. Token, network and socket-error events drive playback and
     * reconnection.
     */
    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        // A gift goes into the banner queue if its multiplier is 500 or more, or if it went to
        // someone other than the owner with multiplier 0. The handler filters it again. Gifts to
        // the owner can also get a full-screen animation and a charm increase.
        if (event.getEventCode() == TvEventCode.Msg_GIFT) {
            if (flTz == null) return;
            MsgGift gift = (MsgGift) event.getParamAtIndex(0);
            if (gift == null) return;
            if (gift.getBody().getLottery().getMulti() >= 500 || (!gift.getBody().getTarget().getId().equals(id) && gift.getBody().getLottery().getMulti() == 0)) {
                addGiftTzToQueue(gift);
            }
            if (gift.getBody().getTarget().getId().equals(id)) {
                String asset = GIftImageUtils.getGiftAssetById(gift.getBody().getGift());
                // Only gift assets that have frame resources in GiftAnmManager are queued. Gifts
                // without them show no full-screen animation.
                if (giftAnmManager.getGiftAnimRes(asset) != null) {
                    addGiftAnimMsgToQueue(gift);
                }

                // Charm is animated only upward and only when no charm animation is running.
                // Values that arrive during an animation are skipped. The next higher value still
                // shows the full gap, because the "+N" is measured from current_charm. Example:
                // current 100 and new 130 show "+30".
                if (gift.getBody().getTarget().getCharm() > current_charm && !flag) {
                    flag = true;
                    showCharmAnim(gift.getBody().getTarget().getCharm());
                }
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Guard) {
            MsgGuard guard = (MsgGuard) event.getParamAtIndex(0);
            // Guard events for other rooms are ignored. The overlay is a centred 300x200 dp view
            // with a frame animation at 70 ms per frame and the viewer and owner avatars.
            if (!guard.getBody().getTarget().getId().equals(id) || tvCharmAmin == null) return;
            if (guard.getBody().getTarget().getCharm() > current_charm && !flag) {
                flag = true;
                showCharmAnim(guard.getBody().getTarget().getCharm());
            }
            View viewAnim = LayoutInflater.from(this).inflate(R.layout.item_shcg, null);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp300), getResources().getDimensionPixelSize(R.dimen.dp200));
            layoutParams.gravity = Gravity.CENTER;
            viewAnim.setLayoutParams(layoutParams);
            flTz.addView(viewAnim);
            SuperImageView sivSource = viewAnim.findViewById(R.id.iv_source);
            SuperImageView sivAnchor = viewAnim.findViewById(R.id.iv_anchor);
            ImageView ivAnim = viewAnim.findViewById(R.id.iv_shcg);

            // The avatars start invisible. They appear 500 ms after the frame animation starts, so
            // they enter partway through the effect instead of before it.
            sivSource.setVisibility(View.INVISIBLE);
            sivAnchor.setVisibility(View.INVISIBLE);

            GlideUtil.loadNormalAvatar(sivSource, guard.getBody().getSource().getImage());
            GlideUtil.loadNormalAvatar(sivAnchor, roomResp.getBody().getRoom_info().getOwner().getImage());
            FrameAnimation animation = new FrameAnimation(ivAnim, giftAnmManager.getGiftAnimRes("shcg"), 70, false);

            // Alpha fades in over 1.7 s and reverses twice. The translate moves up and down by 5%
            // of the view's own height, once per second, for 11 plays.
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setRepeatMode(Animation.REVERSE);//循环
            alphaAnimation.setRepeatCount(2);//循环
            alphaAnimation.setDuration(1700);
            TranslateAnimation trans = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, -0.05f,
                    Animation.RELATIVE_TO_SELF, 0.05f);
            trans.setRepeatMode(Animation.REVERSE);//循环
            trans.setDuration(1000);
            trans.setRepeatCount(10);//循环
            animation.setAnimationListener(new FrameAnimation.AnimationListener() {
                @Override
                public void onAnimationStart() {
                    VoicePlayUtils.playVoice(PlayActivity.this, R.raw.shcg);
                    // The delayed runnable checks the avatar first so it does nothing once the
                    // overlay's views are gone.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (sivAnchor == null) return;
                            sivSource.setVisibility(View.VISIBLE);
                            sivAnchor.setVisibility(View.VISIBLE);
                            sivSource.startAnimation(alphaAnimation);
                            sivAnchor.startAnimation(alphaAnimation);
                            sivSource.startAnimation(trans);
                            sivAnchor.startAnimation(trans);
                        }
                    }, 500);
                }

                @Override
                public void onAnimationEnd() {
                    // The overlay is removed when the frame animation ends. The flTz check covers
                    // an end that arrives after unbinding.
                    if (flTz == null) return;
                    flTz.removeView(viewAnim);

                }

                @Override
                public void onAnimationRepeat() {

                }
            });

        } else if (event.getEventCode() == TvEventCode.Http_getRoomMembers) {//获取房间成员
            // A failed fetch leaves the strip unchanged. On success the list is replaced and the
            // owner's own entry is removed. The loop breaks right after the removal, so iteration
            // does not continue on the changed list.
            if (event.isSuccess()) {
                LiveMemberModel memberModel = (LiveMemberModel) event.getReturnParamAtIndex(0);
                list.clear();
                list.addAll(memberModel.getMembers());
                for (LiveMemberModel.MembersBean membersBean : list) {
                    if (membersBean.getBrief().getId().equals(id)) {
                        list.remove(membersBean);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            }

        } else if (event.getEventCode() == TvEventCode.MSG_ROOM_CLOSED) {//直播结束
            // The end screen gets the owner avatar, and this screen finishes immediately.
            LiveEndActivity.launch(this, false, roomResp.getBody().getRoom_info().getOwner().getImage(), null);
            finish();
        } else if (event.getEventCode() == TvEventCode.Msg_ReqGoGuard) {//购买守护
            Intent intent = new Intent(PlayActivity.this, GuardActivity.class);
            intent.putExtra("info", roomResp.getBody());
            startActivity(intent);
        } else if (event.getEventCode() == TvEventCode.Msg_LeaveRoom) {//观众离开直播间
            //观众减一
            if (count > 1) {
                // Floor of one: a leave event at count 1 leaves the display at "1人".
                count--;
            }
            tvUserNumFans.setText(count + "人");
        } else if (event.getEventCode() == TvEventCode.Msg_JoinRoom) {//观众进入直播间
            //观众加一
            count++;
            // Every join adds one, including the fake joins from the lltest buttons.
            tvUserNumFans.setText(count + "人");
            MsgUserJoin msgUserJoin = (MsgUserJoin) event.getParamAtIndex(0);
            // Guardian entries get a sliding banner with looping frame background and bobbing
            // avatars. Non-guardians at level 5 or above are queued for the level-based entrance
            // effect instead. Example: a level 4 non-guardian only changes the count.
            if (msgUserJoin.getBody().isGuardian() && flTz != null) {
                View viewAnim = LayoutInflater.from(this).inflate(R.layout.item_anim_sh, null);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp300), getResources().getDimensionPixelSize(R.dimen.dp88));
                // A left margin equal to the screen width starts the banner just past the right
                // edge. The translate of -(width + 300 dp) carries it past the left edge over 6 s.
                // Example: width 1080 px and 300 dp = 900 px give -1980 px.
                layoutParams.setMargins(getWindowManager().getDefaultDisplay().getWidth(), 0, 0, getResources().getDimensionPixelOffset(R.dimen.dp40));
                layoutParams.gravity = Gravity.BOTTOM;
                viewAnim.setLayoutParams(layoutParams);
                flTz.addView(viewAnim);
                SuperImageView sivSource = viewAnim.findViewById(R.id.iv_source);
                SuperImageView sivAnchor = viewAnim.findViewById(R.id.iv_anchor);
                ImageView ivBackground = viewAnim.findViewById(R.id.iv_bg);
                TextView tvContent = viewAnim.findViewById(R.id.tv_content);
                GlideUtil.loadNormalAvatar(sivSource, msgUserJoin.getBody().getBrief().getImage());
                GlideUtil.loadNormalAvatar(sivAnchor, roomResp.getBody().getRoom_info().getOwner().getImage());
                tvContent.setText("【守护】" + msgUserJoin.getBody().getBrief().getNickname() + "大驾光临");
                AnimationDrawable anim = ((AnimationDrawable) ivBackground.getBackground());
                anim.setOneShot(false);
                TranslateAnimation animation = new TranslateAnimation(0, -(getWindowManager().getDefaultDisplay().getWidth() + getResources().getDimensionPixelSize(R.dimen.dp300)), 0, 0);
                animation.setDuration(6000);
                animation.setInterpolator(new CustomInterpolator());
                TranslateAnimation trans = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, -0.05f,
                        Animation.RELATIVE_TO_SELF, 0.05f);
                trans.setRepeatMode(Animation.REVERSE);//循环
                trans.setDuration(1000);
                trans.setRepeatCount(10);//循环
                sivSource.startAnimation(trans);
                sivAnchor.startAnimation(trans);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        anim.start();
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (flTz == null) return;
                        anim.stop();
                        flTz.removeView(viewAnim);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                viewAnim.startAnimation(animation);
            }
            // Guardians never reach this queue, because their own banner above replaces the level
            // effect.
            if (!msgUserJoin.getBody().isGuardian() && msgUserJoin.getBody().getBrief().getLevel() >= 5) {
                addDjglMsgToQueue(msgUserJoin);
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Barrage) {//弹幕消息
            BarrageMsg barrageMsg = (BarrageMsg) event.getParamAtIndex(0);

            // A random id is used for each barrage item, and the text is "nickname:content".
            // DanmuControl draws it on danmakuView.
            Danmu danmu = new Danmu(0, new Random().nextInt(), "Comment", barrageMsg.getBody().getSender().getImage(),
                    barrageMsg.getBody().getSender().getNickname() + ":" + barrageMsg.getBody().getContent());
            mDanmuControl.addDanmu(danmu);
        } else if (event.getEventCode() == TvEventCode.Http_GetOnlineReward) {
            if (event.isSuccess()) {
                OnlineRewardModel onlineModel = (OnlineRewardModel) event.getReturnParamAtIndex(0);
                // Stored for the bind-phone check in onlineReward before the branch on times.
                rewardTime = onlineModel.getTimes();
                // times is the count of remaining online rewards. When it is 0 the bird widgets
                // are hidden and no countdown starts. Each new value replaces timerCount, and a
                // running one is cancelled first, so only one countdown writes to the bird.
                if (onlineModel.getTimes() > 0) {
                    ivBird.setVisibility(View.VISIBLE);
                    ivBirdStatus.setVisibility(View.VISIBLE);
                    if (timerCount != null) {
                        timerCount.cancel();
                    }
                    // A three-minute countdown ticking each second. TimerCount.onTick draws it and
                    // onFinish marks the reward claimable.
                    timerCount = new TimerCount(3 * 60 * 1000, 1000);
                    timerCount.start();
                    // The reward count stays invisible but keeps its layout space until the
                    // countdown finishes and shows it.
                    tvRewardcount.setVisibility(View.INVISIBLE);

                } else {
                    tvRewardcount.setVisibility(View.GONE);
                    ivBird.setVisibility(View.GONE);
                    ivBirdStatus.setVisibility(View.GONE);
                }

            }
        } else if (event.getEventCode() == TvEventCode.Resp_OnlineReward) {
            OnlineRewardResp msg = (OnlineRewardResp) event.getParamAtIndex(0);
            // A result of 0 is a successful claim. Any other result skips the animation, but the
            // reward status is still re-fetched below.
            if (msg.getBody().getResult() == 0) {

                // Five bird icons are added to flMain at the bird's window position. They fly
                // toward the money view, started 60 ms apart (0, 60, 120, 180, 240 ms), each for
                // 800 ms.
                final ImageView[] ivRewards = new ImageView[5];
                final int[] location = new int[2];
                ivBird.getLocationInWindow(location);
                final int[] moneyLocation = new int[2];
                rectMoney.getLocationInWindow(moneyLocation);
                for (int i = 0; i < ivRewards.length; i++) {
                    final int index = i;
                    flMain.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            if (flMain == null) return;
                            ivRewards[index] = new ImageView(PlayActivity.this);
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp16), getResources().getDimensionPixelSize(R.dimen.dp16));
                            // Window coordinates are used directly as margins, placing each icon
                            // over ivBird.
                            layoutParams.setMargins(location[0], location[1], 0, 0);
                            ivRewards[index].setLayoutParams(layoutParams);
                            ivRewards[index].setBackgroundResource(R.mipmap.icon_bird);
                            flMain.addView(ivRewards[index]);

                            //从小鸟位置飞向余额位置
                            TranslateAnimation animation = new TranslateAnimation(0, moneyLocation[0] - location[0], 0, moneyLocation[1] - getResources().getDimensionPixelSize(R.dimen.dp16) - location[1]);
                            // The y distance is moneyY - 16 dp - birdY, so the icon stops one icon
                            // height above the money view's top. Example: bird at y 1500, money at
                            // y 200, 16 dp = 48 px gives -1348 px.
                            animation.setDuration(800);
                            animation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    if (flMain == null) return;
                                    flMain.removeView(ivRewards[index]);
                                    // Each landing re-posts the same new balance as the immediate
                                    // update below. Repeating the same value leaves the displayed
                                    // money unchanged.
                                    runEvent(TvEventCode.Msg_Update_Money, Long.parseLong(msg.getBody().getMoney()));
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                            ivRewards[index].startAnimation(animation);
                        }
                    }, i * 60);
                }

                VoicePlayUtils.playWinVoice(this);
                // The balance is updated at once, so the money is correct even if the flying icons
                // are cut short.
                runEvent(TvEventCode.Msg_Update_Money, Long.parseLong(msg.getBody().getMoney()));
            }
            // Re-fetching the status after every claim answer restarts the countdown when rewards
            // remain, or hides the bird when none are left.
            pushEvent(TvEventCode.Http_GetOnlineReward);
        } else if (event.getEventCode() == TvEventCode.Http_DailyTask) {
            if (event.isSuccess()) {
                DailyTaskListModel model = (DailyTaskListModel) event.getReturnParamAtIndex(0);
                // Shows done tasks over the task count. Example: progress 3 of 5 tasks reads "3"
                // and "/5".
                tvNow.setText(model.getTotal_progress() + "");
                tvTotal.setText("/" + model.getTasks().size());
                // Polling continues every 10 s only while replies succeed. A failed reply
                // schedules no further request.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pushEvent(TvEventCode.Http_DailyTask);
                    }
                }, 10000);
                final AnimationDrawable drawable = (AnimationDrawable) ivBox.getDrawable();
                drawable.setOneShot(false);
                // The box animates while progress exceeds the claimed progress, meaning a reward
                // is waiting. Otherwise it rests on frame 0. Example: progress 3 with 2 claimed
                // animates, and 3 with 3 claimed stops.
                if (model.getTotal_progress() > model.getReward_progress()) {
                    drawable.start();
                } else if (drawable.isRunning()) {
                    drawable.selectDrawable(0);
                    drawable.stop();
                }
                // When every task's reward has been claimed, the progress row and box are hidden.
                // The 10 s polling keeps running.
                if (model.getReward_progress() == model.getTasks().size()) {
                    llRewardProg.setVisibility(View.GONE);
                    ivBox.setVisibility(View.GONE);
                }
            }
        } else if (event.getEventCode() == TvEventCode.Http_Report) {
            if (event.isSuccess()) {
                ToastUtil.show("举报成功");
            } else {
                ToastUtil.showError(event, "举报失败");
            }
        } else if (event.getEventCode() == TvEventCode.Resp_Guard) {
            GuardResp guardResp = (GuardResp) event.getParamAtIndex(0);
            if (guardResp.getBody().getResult() == 0) {
                // Any nonzero start marks the viewer as a guard for the anchor info dialog. The
                // current time is stored in it.
                roomResp.getBody().getGuard().setStart((int) System.currentTimeMillis());
            }
        } else if (event.getEventCode() == TvEventCode.Resp_Barrage) {
            BarrageResp barrageResp = (BarrageResp) event.getParamAtIndex(0);
            if (barrageResp.getBody().getResult() == 0) {
                // A sent barrage costs money, and the reply carries the new balance, which is
                // posted as Msg_Update_Money.
                runEvent(TvEventCode.Msg_Update_Money, Long.parseLong(barrageResp.getBody().getMoney()));
            }
        } else if (event.getEventCode() == TvEventCode.Http_receivedPrivateMsg) {
            redPoint.setVisibility(View.VISIBLE);
        } else if (event.getEventCode() == TvEventCode.Msg_GameChanged) {
            // Switching games removes the old game fragment. The new one is rebuilt lazily by
            // showFragment(1) from the room info in the message; the game room stays the same.
            GameChangedMsg msg = (GameChangedMsg) event.getParamAtIndex(0);
            // The old fragment is removed, not hidden, and the field is nulled. This forces
            // showFragment(1) to build a new fragment for the new game type from the updated room
            // info.
            if (gameFragmernt != null && gameFragmernt.isAdded()) {
                getSupportFragmentManager().beginTransaction().remove(gameFragmernt).commitAllowingStateLoss();
            }
            gameFragmernt = null;
            gameRoomInfo.setRoomInfo(msg.getBody().getRoomInfo());
            gameRoomInfo.setGameType(msg.getBody().getGameType());
            // The gift checkbox is cleared because showFragment(1) replaces the gift picker with
            // the new game.
            isGiftShow = false;
            ivGift.setChecked(false);
            showFragment(1);
        } else if (event.getEventCode() == TvEventCode.Resp_Token) {
            TokenResp msg = (TokenResp) event.getParamAtIndex(0);
            // Only a reply to a token request made here (isLocal set) with result 0 changes the
            // token and restarts playback. Other Resp_Token messages leave the player alone.
            if (isLocal && msg.getBody().getResult() == 0) {
                token = msg.getBody().getToken();
                if (player != null) {
                    player.setPlaySource(baseUri + id + "?token=" + token);
                    player.startPlay();
                }
            }
            // Cleared for every reply, success or not. A failed refresh needs a new trigger, such
            // as the next resume or network change.
            isLocal = false;
        } else if (event.getEventCode() == TvEventCode.Msg_NetWorkChanged) {
            boolean isSuccess = (boolean) event.getParamAtIndex(0);

            // On a restored connection a TokenReq is sent after 3 s. isdo merges it with a pending
            // resume refresh. A lost connection only shows a toast.
            if (isSuccess) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 1000);
                if (isdo) return;
                isdo = true;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        application.sendMsg(JSON.toJSONString(new TokenReq()), id);
                        isLocal = true;
                        isdo = false;
                    }
                }, 3000);


            } else {
                ToastUtil.show("网络连接断开，请检查网络设置");
            }
        } else if (event.getEventCode() == TvEventCode.Msg_BigWin) {
            // Both big-win kinds share dyj_anim_thread, which shows dig-mine wins first.
            addDYJMsgToQueue((RoomDYJMsg) event.getParamAtIndex(0));
        } else if (event.getEventCode() == TvEventCode.Msg_DigMine_BigWin) {
            addDigMineDYJMsgToQueue((DigMineBigWinMsg) event.getParamAtIndex(0));
        } else if (event.getEventCode() == TvEventCode.Resp_Gift) {
            GiftResp giftResp = (GiftResp) event.getParamAtIndex(0);
            if (giftResp.getBody().getResult() == 0) {
                // A successful gift that won a lucky reward shows a centred 200x90 dp popup with
                // the gift image and "×reward" for 4 s. A success without a reward shows nothing.
                if (giftResp.getBody().getLottery().getReward() > 0) {
                    if (isShowLuckyWin && lucyGiftWinView != null) {
                        flTz.removeView(lucyGiftWinView);
                    }
                    isShowLuckyWin = true;
                    lucyGiftWinView = LayoutInflater.from(this).inflate(R.layout.dialog_luckygify_win, null);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp200), getResources().getDimensionPixelSize(R.dimen.dp90));
                    layoutParams.gravity = Gravity.CENTER;
                    lucyGiftWinView.setLayoutParams(layoutParams);

                    ImageView giftImg = lucyGiftWinView.findViewById(R.id.iv_gift);
                    DrawableTextView tvReward = lucyGiftWinView.findViewById(R.id.tv_reward);

                    giftImg.setBackgroundResource(GIftImageUtils.getGiftImg(GIftImageUtils.getGiftAssetById(giftResp.getBody().getGift_id())));
                    tvReward.setText("×" + giftResp.getBody().getLottery().getReward());
                    flTz.addView(lucyGiftWinView);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (flTz == null) return;
                            flTz.removeView(lucyGiftWinView);
                            isShowLuckyWin = false;
                        }
                    }, 4000);
                }
            } else {
                // A failed gift shows the text ErrorCodeUtils maps to the result code.
                ToastUtil.show(ErrorCodeUtils.getErrorMsg(giftResp.getBody().getResult()));
            }

        } else if (event.getEventCode() == TvEventCode.Msg_WSError) {
            final int code = (int) event.getParamAtIndex(0);

            // Code 0x11 is the message socket and 0x22 the game socket. Each resend runs 2 s
            // later, and its flag drops further errors for that socket until then. The game resend
            // also needs a game room id, so it is skipped without one.
            if (code == 0x11) {//消息socket重连
                if (isReConnectMsgSocket) return;
                isReConnectMsgSocket = true;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        application.sendMsg("", id);
                        isReConnectMsgSocket = false;
                    }
                }, 2000);
            } else if (code == 0x22) {//游戏socket重连
                if (isReConnectGameSocket) return;
                isReConnectGameSocket = true;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (gameRoomInfo != null)
                            application.sendGameMsg("{}", gameRoomInfo.getRoomID());
                        isReConnectGameSocket = false;
                    }
                }, 2000);
            }
        }
    }

    /**
     * Entrance effects are shown one at a time, at least 3.5 s apart. The worker is created on the
     * first call and then reused. Later calls only add to the queue.
     */
    private void addDjglMsgToQueue(MsgUserJoin msgUserJoin) {
        animDJGLqueue.offer(msgUserJoin);
        if (djgl_anim_thread == null) {
            djgl_anim_thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // While the queue is empty the worker checks every 100 ms. Thread.sleep is
                    // static, so calling it through the thread field still sleeps the current
                    // worker.
                    while (!djgl_anim_thread.isInterrupted()) {
                        if (animDJGLqueue.isEmpty()) {
                            try {
                                djgl_anim_thread.sleep(100);
                                continue;
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                // A sleep interrupted by InterruptedException clears the interrupt
                                // flag. Calling interrupt again sets it back, so the while
                                // condition sees it and the loop ends.
                                djgl_anim_thread.interrupt();
                                continue;
                            }
                        }
                        try {
                            MsgUserJoin msg = animDJGLqueue.poll();
                            if (msg == null) {
                                djgl_anim_thread.sleep(100);
                                return;
                            }
                            Message message = new Message();
                            message.what = MSG_DJGL;
                            message.obj = msg;
                            // handleMessage is called directly on this worker thread, not posted
                            // through the Handler, so each case must hop to the UI thread itself.
                            // MSG_GIFTANIM does this too.
                            handler.handleMessage(message);
                            // The 3.5 s pause after each message spaces the entrance effects out.
                            // getAnimByLevel decides how long each one plays.
                            djgl_anim_thread.sleep(3500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            djgl_anim_thread.interrupt();
                        }
                    }
                }
            });
            djgl_anim_thread.start();
        }
    }

    @Override
    protected boolean isKeyBoardAutoHidden() {
        return false;
    }

    /**
     * Full-screen gift animations run one at a time. The worker waits while the previous
     * FrameAnimation is still showing or the queue is empty, checking every 200 ms. It then starts
     * the next one and waits at least 4 s.
     */
    private void addGiftAnimMsgToQueue(MsgGift msgGift) {
        animGiftqueue.offer(msgGift);
        if (gift_anim_thread == null) {
            gift_anim_thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (!gift_anim_thread.isInterrupted()) {

                        //上一个动画未结束或队列为空时等待
                        if (frameAnimation != null && frameAnimation.isShowing() || animGiftqueue.isEmpty()) {
                            // The wait covers two cases: a playing animation, or nothing queued. A
                            // new gift never cuts off the current one.
                            try {
                                Thread.currentThread();
                                Thread.sleep(200);
                                continue;
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                if (gift_anim_thread != null) {
                                    gift_anim_thread.interrupt();
                                }
                                continue;
                            }
                        }
                        try {
                            MsgGift msg = animGiftqueue.poll();
                            if (msg == null) {
                                Thread.currentThread();
                                Thread.sleep(200);
                                return;
                            }
                            Message message = new Message();
                            message.what = MSG_GIFTANIM;
                            message.obj = msg;
                            // This runs on the worker thread. showGiftAnim is posted to the
                            // UI thread from here.
                            handler.handleMessage(message);
                            Thread.currentThread();
                            // The 4 s pause is a minimum. After it, the loop still waits for
                            // isShowing to turn false before taking the next gift.
                            Thread.sleep(4000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            if (gift_anim_thread != null) {
                                gift_anim_thread.interrupt();
                            }
                        }
                    }
                }
            });
            gift_anim_thread.start();
        }
    }

    /**
     * Gift banners are spaced 5 s apart. Each banner slides for 6 s, so the next one enters about
     * a second before the last leaves.
     */
    private void addGiftTzToQueue(MsgGift msgGift) {
        animTZqueue.offer(msgGift);
        if (gift_tz_thread == null) {
            gift_tz_thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (!gift_tz_thread.isInterrupted()) {

                        // Same idle pattern as the other workers: 100 ms checks while empty, and
                        // the re-interrupt in the catch ends the loop.
                        if (animTZqueue.isEmpty()) {
                            try {
                                Thread.currentThread();
                                Thread.sleep(100);
                                continue;
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                if (gift_tz_thread != null) {
                                    gift_tz_thread.interrupt();
                                }
                                continue;
                            }
                        }
                        try {
                            MsgGift msg = animTZqueue.poll();
                            if (msg == null) {
                                Thread.currentThread();
                                Thread.sleep(100);
                                return;
                            }
                            Message message = new Message();
                            message.what = MSG_GIFT_TZ;
                            message.obj = msg;
                            handler.handleMessage(message);
                            Thread.currentThread();
                            Thread.sleep(5000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            if (gift_tz_thread != null) {
                                gift_tz_thread.interrupt();
                            }
                        }
                    }
                }
            });
            gift_tz_thread.start();
        }
    }


    /**
     * Null messages are dropped before queuing, so the worker never takes a null from this queue.
     */
    private void addDigMineDYJMsgToQueue(DigMineBigWinMsg msg) {
        if (msg == null) return;
        animDigMineDYJqueue.offer(msg);
        startBigWinThread();
    }

    /**
     * Null big-win messages are dropped before queuing.
     */
    private void addDYJMsgToQueue(RoomDYJMsg msg) {
        if (msg == null) return;
        animDYJqueue.offer(msg);

        startBigWinThread();
    }

    /**
     * One worker serves both big-win queues. It starts once on the first offer from either queue
     * and idles at 100 ms while both are empty.
     */
    private void startBigWinThread() {
        if (dyj_anim_thread == null) {
            dyj_anim_thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (!dyj_anim_thread.isInterrupted()) {
                        if (animDYJqueue.isEmpty() && animDigMineDYJqueue.isEmpty()) {
                            try {
                                dyj_anim_thread.sleep(100);
                                continue;
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                dyj_anim_thread.interrupt();
                                continue;
                            }
                        }

                        //挖矿大赢家优先展示
                        if (!animDigMineDYJqueue.isEmpty()) {
                            // Dig-mine wins are checked first on each pass. A steady stream of
                            // them delays room big wins until that queue is empty.
                            try {
                                DigMineBigWinMsg msg = animDigMineDYJqueue.poll();
                                if (msg == null) {
                                    dyj_anim_thread.sleep(100);
                                    return;
                                }
                                Message message = new Message();
                                message.what = MSG_DIGMINE_DYJ;
                                message.obj = msg;
                                handler.handleMessage(message);
                                // 3.5 s between big wins. Each slide lasts 4.5 s, so consecutive
                                // banners overlap for about a second.
                                dyj_anim_thread.sleep(3500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                dyj_anim_thread.interrupt();
                            }
                        } else {
                            try {
                                RoomDYJMsg msg = animDYJqueue.poll();
                                if (msg == null) {
                                    dyj_anim_thread.sleep(100);
                                    return;
                                }
                                Message message = new Message();
                                message.what = MSG_DYJ;
                                message.obj = msg;
                                handler.handleMessage(message);
                                dyj_anim_thread.sleep(3500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                dyj_anim_thread.interrupt();
                            }
                        }
                    }
                }
            });
            dyj_anim_thread.start();
        }
    }

    /**
     * Hides whichever of the two panel fragments exist inside the caller's transaction. Nothing is
     * committed here.
     */
    public void hideFragments(FragmentTransaction manager) {
        if (gameFragmernt != null)
            manager.hide(gameFragmernt);
        if (giftFragmernt != null)
            manager.hide(giftFragmernt);
    }


    /**
     * Index 1 shows the game and 2 the gift picker, and any other index just hides both. Both
     * panel fragments are hidden in one transaction before the chosen one is shown, so only one is
     * visible in the panel.
     */
    public void showFragment(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        if (llGameContent.getVisibility() != View.VISIBLE) {
            llGameContent.setVisibility(View.VISIBLE);
        }
        switch (index) {

            case 1:
                // A game fragment that already exists is only shown again. It is rebuilt only
                // after Msg_GameChanged has removed and nulled it.
                if (gameFragmernt != null) {
                    transaction.show(gameFragmernt);
                    break;
                }
                // The game type selects the fragment class. The room info JSON is parsed into that
                // game's bean, and the viewer's balance is parsed from the join response's money
                // string. An unknown type adds nothing, but the transaction is still committed
                // with both fragments hidden.
                switch (gameRoomInfo.getGameType()) {
                    case 1:
                        gameFragmernt = GameHDCZFragmernt.getInstanse(JsonUtil.parseObject(gameRoomInfo.getRoomInfo(), RoomInfoBean.class), false, gameRoomInfo.getRoomID(), id, Long.parseLong(roomResp.getBody().getMoney()));
                        transaction.add(R.id.fl_game, gameFragmernt);
                        break;
                    case 2:
                        gameFragmernt = GameZYSZFragmernt.getInstanse(JsonUtil.parseObject(gameRoomInfo.getRoomInfo(), ZYSZRoomInfoBean.class), false, gameRoomInfo.getRoomID(), id, Long.parseLong(roomResp.getBody().getMoney()));
                        transaction.add(R.id.fl_game, gameFragmernt);
                        break;
                    case 3:
                        gameFragmernt = ZWWFragment.getInstanse(JsonUtil.parseObject(gameRoomInfo.getRoomInfo(), ZwwRoomInfoBean.class), false, gameRoomInfo.getRoomID(), Long.parseLong(roomResp.getBody().getMoney()));
                        transaction.add(R.id.fl_game, gameFragmernt);
                        break;
                    case 4:
                        gameFragmernt = LabaFragment.getInstanse(false, Long.parseLong(roomResp.getBody().getMoney()), gameRoomInfo.getRoomID(), JsonUtil.parseObject(gameRoomInfo.getRoomInfo(), LabaRoomInfoBean.class));
                        transaction.add(R.id.fl_game, gameFragmernt);
                        break;
                    case 5:
                        DZJCRoomInfoBean dzjcRoomInfoBean = JsonUtil.parseObject(gameRoomInfo.getRoomInfo(), DZJCRoomInfoBean.class);
                        // A parse that yields null returns before committing. The hide steps in
                        // this transaction are dropped too, and no game fragment is created.
                        if (dzjcRoomInfoBean == null) return;
                        gameFragmernt = GameDZJCFragment.getInstanse(dzjcRoomInfoBean, false, gameRoomInfo.getRoomID(), id, Long.parseLong(roomResp.getBody().getMoney()));
                        transaction.add(R.id.fl_game, gameFragmernt);
                        break;
                    case 11:
                        DigMineRoomInfoBean crystalRoomInfoBean = JsonUtil.parseObject(gameRoomInfo.getRoomInfo(), DigMineRoomInfoBean.class);
                        if (crystalRoomInfoBean == null) return;
                        // Types 11 and 12 pass true where the other games pass false. They commit
                        // and push the user-detail request themselves before returning, matching
                        // what the shared tail does for the other types.
                        gameFragmernt = GameCrystalMinerFragment.getInstanse(crystalRoomInfoBean, true, gameRoomInfo.getRoomID(), id, Long.parseLong(roomResp.getBody().getMoney()));
                        transaction.add(R.id.fl_game, gameFragmernt);
                        transaction.commitAllowingStateLoss();
                        pushEvent(TvEventCode.Http_getLocalUserDetail);
                        return;
                    case 7:
                        DZPRoomInfoBean dzpRoomInfoBean = JsonUtil.parseObject(gameRoomInfo.getRoomInfo(), DZPRoomInfoBean.class);
                        if (dzpRoomInfoBean == null) return;
                        gameFragmernt = GameDZPFragment.getInstanse(dzpRoomInfoBean, false, gameRoomInfo.getRoomID(), id, Long.parseLong(roomResp.getBody().getMoney()));
                        transaction.add(R.id.fl_game, gameFragmernt);
                        break;
                    case 12:
                        DigMineRoomInfoBean goldRoomInfoBean = JsonUtil.parseObject(gameRoomInfo.getRoomInfo(), DigMineRoomInfoBean.class);
                        if (goldRoomInfoBean == null) return;
                        gameFragmernt = GameGoldMinerFragment.getInstanse(goldRoomInfoBean, true, gameRoomInfo.getRoomID(), id, Long.parseLong(roomResp.getBody().getMoney()));
                        transaction.add(R.id.fl_game, gameFragmernt);
                        transaction.commitAllowingStateLoss();
                        pushEvent(TvEventCode.Http_getLocalUserDetail);
                        return;
                    // Type 6 needs no room info and is built with the default constructor.
                    case 6:
                        gameFragmernt = new JZTXFragment();
                        transaction.add(R.id.fl_game, gameFragmernt);
                        break;
                    case 100:
                        DZPKRoomInfoBean dzpkRoomInfoBean = JsonUtil.parseObject(gameRoomInfo.getRoomInfo(), DZPKRoomInfoBean.class);
                        if (dzpkRoomInfoBean == null) return;
                        gameFragmernt = DZPKFragment.getInstanse(dzpkRoomInfoBean, gameRoomInfo.getRoomID(), false, Long.parseLong(roomResp.getBody().getMoney()));
                        transaction.add(R.id.fl_game, gameFragmernt);
                        break;
                }

                break;
            // The gift picker is added to ll_game_content itself, not to the fl_game holder used
            // by games.
            case 2:
                if (llGameContent.getVisibility() != View.VISIBLE) {
                    llGameContent.setVisibility(View.VISIBLE);
                }
                if (giftFragmernt != null) {
                    transaction.show(giftFragmernt);
                } else {
                    giftFragmernt = GiftParentFragmernt.getInstanse(id, false);
                    transaction.add(R.id.ll_game_content, giftFragmernt);
                }
                // The gift repository is fetched every time the picker is shown.
                pushEvent(TvEventCode.Http_getGiftRepository);
                break;
        }

        // The shared tail commits the transaction and refreshes user details after every show
        // except the early returns above.
        transaction.commitAllowingStateLoss();
        pushEvent(TvEventCode.Http_getLocalUserDetail);
    }

    /**
     * Plays the "+N魅力" label and then moves current_charm and the charm text to the new value.
     * Callers set flag first, and the end listener clears it.
     */
    private void showCharmAnim(int charm) {
        tvCharmAmin.setVisibility(View.VISIBLE);
        tvCharmAmin.setText("  + " + (charm - current_charm) + "魅力");
        // Keyframes are spread evenly over 1.2 s. translationX has 5 segments of 240 ms and moves
        // 40 dp left only in the last one. translationY has 6 segments of 200 ms and moves 40 dp
        // up only in the last one.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(tvCharmAmin, "translationX", 0, 0f, 0, 0f, 0f, -getResources().getDimensionPixelSize(R.dimen.dp40));
        ObjectAnimator translationY = ObjectAnimator.ofFloat(tvCharmAmin, "translationY", 0, 0f, 0f, 0f, 0f, 0f, -getResources().getDimensionPixelSize(R.dimen.dp40));
        // Scale grows from 0 to 1 in the first 200 ms and holds until 800 ms. It then shrinks to
        // 0.6 at 1000 ms and to 0.2 at 1200 ms.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(tvCharmAmin, "scaleX", 0, 1f, 1f, 1f, 1f, 0.6f, 0.2f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(tvCharmAmin, "scaleY", 0, 1f, 1f, 1f, 1f, 0.6f, 0.2f);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(1200);
        set.playTogether(translationX, translationY, scaleX, scaleY);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (tvCharmAmin == null) return;
                tvCharmAmin.setVisibility(View.INVISIBLE);
                // current_charm is updated only here, after the animation, so the next comparison
                // in onEventRunEnd uses the value that has just been shown.
                userCharm.setText("  魅力：" + charm + "   ");
                current_charm = charm;
                flag = false;
            }
        });
        set.start();
    }

    /**
     * IUiListener callbacks for shares started from ShareDialog. They arrive after
     * onActivityResult forwards the result.
     */
    @Override
    public void onComplete(Object o) {
        ToastUtil.show("分享成功");
    }

    @Override
    public void onError(UiError uiError) {
        ToastUtil.show("分享失败");
    }

    @Override
    public void onCancel() {
        ToastUtil.show("分享取消");
    }

    /**
     * Passes every activity result to Tencent.onActivityResultData with this listener, so the
     * share outcome reaches onComplete, onError or onCancel.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
    }

    /**
     * The Weibo share result arrives as a new intent. wbShareHandler reads it and calls one of the
     * three onWbShare methods.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        wbShareHandler.doResultIntent(intent, this);
    }

    @Override
    public void onWbShareSuccess() {
        ToastUtil.show("分享成功");
    }

    @Override
    public void onWbShareCancel() {
        ToastUtil.show("分享取消");
    }

    @Override
    public void onWbShareFail() {
        ToastUtil.show("分享失败");
    }


    /**
     * Starts a full-screen gift animation on giftAmin. The previous FrameAnimation is released
     * first, so only one animation drives the view.
     */
    private void showGiftAnim(MsgGift msg) {
        final String asset = GIftImageUtils.getGiftAssetById(msg.getBody().getGift());
        if (frameAnimation != null) {
            frameAnimation.release();
            frameAnimation = null;
        }
        // Frame delay in ms. rocket, car and yacht play at 70 ms per frame, and every other asset
        // at 90 ms.
        int rate = 90;
        if (asset.equals("rocket") || asset.equals("car") || asset.equals("yacht")) {
            rate = 70;
        }
        // The gift worker polls isShowing on this field to know when the next gift may start.
        frameAnimation = new FrameAnimation(giftAmin, giftAnmManager.getGiftAnimRes(asset), rate, false);
        frameAnimation.setAnimationListener(new FrameAnimation.AnimationListener() {
            @Override
            public void onAnimationStart() {
            }

            @Override
            public void onAnimationEnd() {
                // The image is cleared at the end so the last frame does not stay on screen.
                if (giftAmin == null) return;
                giftAmin.setImageResource(0);
            }

            @Override
            public void onAnimationRepeat() {

            }
        });

        // A sound resource of 0 means the asset has none, so nothing is played.
        if (giftAnmManager.getGiftVoice(asset) == 0) return;
        VoicePlayUtils.playVoice(this, giftAnmManager.getGiftVoice(asset));
    }

    /**
     * Slides a 280x60 dp banner naming the sender, receiver and gift across flTz, and removes it
     * when the slide ends.
     */
    private void showGiftTz(MsgGift msgGift) {
        if (flTz == null) return;
        View viewAnim = LayoutInflater.from(this).inflate(R.layout.item_anim_tz_gift, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp280), getResources().getDimensionPixelSize(R.dimen.dp60));
        // A left margin of one screen width starts the banner just off the right edge.
        layoutParams.setMargins(getWindowManager().getDefaultDisplay().getWidth(), 0, 0, 0);
        viewAnim.setLayoutParams(layoutParams);
        SuperImageView siv = viewAnim.findViewById(R.id.siv_avatar);
        ImageView ivGift = viewAnim.findViewById(R.id.iv_gift);
        TextView tvSource = viewAnim.findViewById(R.id.tv_sourse);
        TextView tvTarget = viewAnim.findViewById(R.id.tv_target);
        GlideUtil.loadNormalAvatar(siv, msgGift.getBody().getSource().getImage());
        ivGift.setImageResource(GIftImageUtils.getGiftImg(GIftImageUtils.getGiftAssetById(msgGift.getBody().getGift())));
        tvSource.setText(msgGift.getBody().getSource().getNickname());
        tvTarget.setText(msgGift.getBody().getTarget().getNickname());
        TextView tvGiftName = viewAnim.findViewById(R.id.tv_gift_name);
        tvGiftName.setText("一个" + GIftImageUtils.getGiftName(GIftImageUtils.getGiftAssetById(msgGift.getBody().getGift())));
        flTz.addView(viewAnim);
        // Distance is -(width + 240 dp). Example: width 1080 px and 240 dp = 720 px move it -1800
        // px over 6 s with CustomInterpolator.
        TranslateAnimation animation = new TranslateAnimation(0, -(getWindowManager().getDefaultDisplay().getWidth() + getResources().getDimensionPixelSize(R.dimen.dp240)), 0, 0);
        animation.setInterpolator(new CustomInterpolator());
        animation.setDuration(6000);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (flTz == null) return;
                flTz.removeView(viewAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        viewAnim.startAnimation(animation);
    }

    /**
     * Lucky-gift banner of 240x80 dp with the sender, gift image, "N倍奖励" multiplier and reward
     * amount. It slides right to left across the screen like the other banners.
     */
    private void showLuckyGiftDYJ(MsgGift msgGift) {
        if (flTz == null) return;
        View viewAnim = LayoutInflater.from(this).inflate(R.layout.tz_luckygift_dyj, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp240), getResources().getDimensionPixelSize(R.dimen.dp80));
        layoutParams.setMargins(getWindowManager().getDefaultDisplay().getWidth(), 0, 0, 0);
        viewAnim.setLayoutParams(layoutParams);
        SuperImageView siv = viewAnim.findViewById(R.id.siv_avatar);
        ImageView ivGift = viewAnim.findViewById(R.id.iv_gift);
        TextView tvName = viewAnim.findViewById(R.id.tv_name);
        TextView tvReward = viewAnim.findViewById(R.id.tv_reward);
        TextView tvMoney = viewAnim.findViewById(R.id.tv_money);
        ivGift.setImageResource(GIftImageUtils.getGiftImg(GIftImageUtils.getGiftAssetById(msgGift.getBody().getGift())));
        GlideUtil.loadNormalAvatar(siv, msgGift.getBody().getSource().getImage());
        tvName.setText(msgGift.getBody().getSource().getNickname());
        tvReward.setText(msgGift.getBody().getLottery().getMulti() + "倍奖励");
        tvMoney.setText(msgGift.getBody().getLottery().getReward() + "星星");
        flTz.addView(viewAnim);
        // Travel is -(width + 300 dp), longer than the banner width, over 6 s.
        TranslateAnimation animation = new TranslateAnimation(0, -(getWindowManager().getDefaultDisplay().getWidth() + getResources().getDimensionPixelSize(R.dimen.dp300)), 0, 0);
        animation.setInterpolator(new CustomInterpolator());
        animation.setDuration(6000);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (flTz == null) return;
                flTz.removeView(viewAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        viewAnim.startAnimation(animation);
    }

    /**
     * Builds the entrance effect for a viewer of the given level. Level decides placement,
     * container, frame set and motion. Any exception is caught and printed, so one bad message
     * cannot stop the UI-thread runnable.
     */
    private void showDjglAnim(MsgUserJoin msgUserJoin) {
        if (flTz == null || flGame == null || giftAnmManager == null) return;
        try {
            int level = msgUserJoin.getBody().getBrief().getLevel();
            View viewAnim = LayoutInflater.from(this).inflate(R.layout.anim_djgl, null);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp200), ViewGroup.LayoutParams.WRAP_CONTENT);
            // Placement by level. Under 15 it starts off-screen right at the bottom with a 20 dp
            // bottom margin. From 55 to 59 it is centred with no off-screen start. All other
            // levels start off-screen right at the bottom.
            if (level < 15) {
                layoutParams.setMargins(getWindowManager().getDefaultDisplay().getWidth(), 0, 0, getResources().getDimensionPixelSize(R.dimen.dp20));
                layoutParams.gravity = Gravity.BOTTOM;
            } else if (level >= 55 && level < 60) {
                layoutParams.gravity = Gravity.CENTER;
            } else {
                layoutParams.setMargins(getWindowManager().getDefaultDisplay().getWidth(), 0, 0, 0);
                layoutParams.gravity = Gravity.BOTTOM;
            }
            viewAnim.setLayoutParams(layoutParams);
            // Levels 60 to 64 go into flGame, every other level into flTz. Example: 62 goes to
            // flGame, while 57 and 70 go to flTz.
            if (level < 60 || level >= 65) {
                flTz.addView(viewAnim);
            } else {
                flGame.addView(viewAnim);
            }
            SuperImageView siv = viewAnim.findViewById(R.id.siv_avatar);
            ResizableImageView ivAnim = viewAnim.findViewById(R.id.riv_djgl_anim);
            ResizableImageView ivAnim1 = viewAnim.findViewById(R.id.riv_djgl_anim1);
            TextView tvContent = viewAnim.findViewById(R.id.tv_content);
            TextView tvName = viewAnim.findViewById(R.id.user_name);
            tvName.setText(msgUserJoin.getBody().getBrief().getNickname());
            GlideUtil.loadNormalAvatar(siv, msgUserJoin.getBody().getBrief().getImage());
            tvContent.setText(giftAnmManager.getDjglConent(level));
            // Looping 60 ms frames play on ivAnim1 for levels 60 to 64 and on ivAnim for other
            // levels of 15 and up. Below 15 there are no frames.
            if (level >= 60 && level < 65) {
                new FrameAnimation(ivAnim1, giftAnmManager.getDjglResByLevel(level), 60, true);
            } else if (level >= 15) {
                new FrameAnimation(ivAnim, giftAnmManager.getDjglResByLevel(level), 60, true);
            }
            // GiftAnmManager returns the level's motion for the whole view. Starting it is what
            // moves the effect on screen.
            giftAnmManager.getAnimByLevel(level, this, viewAnim).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dig-mine big-win banner. It is skipped when the winner's nickname is empty, and it names the
     * game and shows either a diamond amount or a gift with a count.
     */
    private void showDigMineDYJAnim(DigMineBigWinMsg msgBigWin) {
        if (flTz == null) return;
        try {
            if (TextUtils.isEmpty(msgBigWin.getBody().getPlayerInfo().getNickname())) {
                return;
            }
            View viewAnim = LayoutInflater.from(this).inflate(R.layout.item_anim_digmine_dyj, null);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp240), getResources().getDimensionPixelSize(R.dimen.dp110));
            layoutParams.setMargins(getWindowManager().getDefaultDisplay().getWidth(), 0, 0, 0);
            viewAnim.setLayoutParams(layoutParams);
            flTz.addView(viewAnim);
            SuperImageView siv = viewAnim.findViewById(R.id.siv_avatar);
            TextView tvContent = viewAnim.findViewById(R.id.tv_content);
            TextView tvCount = viewAnim.findViewById(R.id.tv_big_reward_count);
            ImageView ivDaimond = viewAnim.findViewById(R.id.iv_big_reward_diamond);
            ImageView ivGift = viewAnim.findViewById(R.id.iv_big_reward);

            GlideUtil.loadNormalAvatar(siv, msgBigWin.getBody().getPlayerInfo().getIcon());

            // Defaults to the gold-miner label. Only GAMETYPE_CRYSTALMINER switches to the crystal
            // label.
            String type = getString(R.string.gold_miner);
            if (msgBigWin.getBody().getGameType() == OpcodeUtils.GAMETYPE_CRYSTALMINER) {
                type = getString(R.string.crystal_miner);
            }

            // Reward type 1 shows the diamond icon with the price shortened by
            // TimeUtils.StringShortforMoney. Any other type shows the reward asset's gift image
            // with "X" and its count.
            if (msgBigWin.getBody().getRewardItem().getType() == 1) {
                ivGift.setVisibility(View.GONE);
                ivDaimond.setVisibility(View.VISIBLE);
                tvCount.setText("X" + TimeUtils.StringShortforMoney(msgBigWin.getBody().getRewardItem().getPrice()));
            } else {
                ivGift.setVisibility(View.VISIBLE);
                ivDaimond.setVisibility(View.GONE);
                ivGift.setImageResource(GIftImageUtils.getGiftImg(msgBigWin.getBody().getRewardItem().getAsset()));
                tvCount.setText("X" + msgBigWin.getBody().getRewardItem().getCount());
            }
            // The format gets the nickname, the game label and an empty third argument.
            tvContent.setText(getString(R.string.broadcast_dig_big_reward, msgBigWin.getBody().getPlayerInfo().getNickname(), type, ""));
            TranslateAnimation animation = new TranslateAnimation(0, -(getWindowManager().getDefaultDisplay().getWidth() + getResources().getDimensionPixelSize(R.dimen.dp240)), 0, 0);
            // 4.5 s slide over -(width + 240 dp), starting one screen width off the right edge.
            animation.setDuration(4500);
            animation.setInterpolator(new CustomInterpolator());
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (flTz == null) return;
                    flTz.removeView(viewAnim);
                    isShowDyj = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            viewAnim.startAnimation(animation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Room big-win banner. It is skipped when the message text is empty, and otherwise slides the
     * winner's icon and text across flTz over 4.5 s.
     */
    private void showDYJAnim(RoomDYJMsg roomDYJMsg) {
        if (flTz == null) return;
        if (TextUtils.isEmpty(roomDYJMsg.getBody().getStr())) {
            return;
        }
        View viewAnim = LayoutInflater.from(this).inflate(R.layout.item_anim_tz_dyj, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp240), getResources().getDimensionPixelSize(R.dimen.dp60));
        layoutParams.setMargins(getWindowManager().getDefaultDisplay().getWidth(), 0, 0, 0);
        viewAnim.setLayoutParams(layoutParams);
        flTz.addView(viewAnim);
        SuperImageView siv = viewAnim.findViewById(R.id.siv_avatar);
        TextView tvContent = viewAnim.findViewById(R.id.tv_content);
        GlideUtil.loadNormalAvatar(siv, roomDYJMsg.getBody().getIcon());
        tvContent.setText(roomDYJMsg.getBody().getStr() + "");
        // Same travel as the dig-mine banner: -(width + 240 dp).
        TranslateAnimation animation = new TranslateAnimation(0, -(getWindowManager().getDefaultDisplay().getWidth() + getResources().getDimensionPixelSize(R.dimen.dp240)), 0, 0);
        animation.setDuration(4500);
        animation.setInterpolator(new CustomInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {


            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (flTz == null) return;
                flTz.removeView(viewAnim);
                isShowDyj = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        viewAnim.startAnimation(animation);
    }


    /**
     * 在线奖励领取倒计时
     */
    private class TimerCount extends CountDownTimer {

        /**
         * Countdown for the next online reward. The ticks lock the bird widgets and draw the
         * remaining time and fill level, and onFinish unlocks them and marks the reward claimable.
         */
        public TimerCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Returns early once the bound views are gone, so a tick that fires after unbinding
            // draws nothing.
            if (ivBirdStatus == null) return;
            ivBirdStatus.setEnabled(false);
            ivBird.setEnabled(false);
            ivBirdStatus.setText(TimeUtils.secToTime((int) (millisUntilFinished / 1000)));

            // Percent of the three minutes still left. Example: 90 000 ms remaining gives 90 000 *
            // 100 / 180 000 = 50. The wave drains toward 0 as the wait ends.
            int percent = (int) ((millisUntilFinished * 100) / (3 * 60 * 1000));
            ivBird.setCurrent(percent, "");
        }

        /**
         * When the countdown ends, the bird widgets become tappable again, the status reads
         * claimable, and the reward count is shown.
         */
        @Override
        public void onFinish() {
            // Returns early when the bound views are already gone.
            if (ivBirdStatus == null) return;
            ivBird.setEnabled(true);
            ivBirdStatus.setEnabled(true);
            ivBirdStatus.setText("可领取");
            tvRewardcount.setVisibility(View.VISIBLE);
        }
    }

}
