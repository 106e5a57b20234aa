/*
 * Runs the anchor's side of a live room. It pushes the camera over RTMP, or in the external mode
 * plays the anchor's own stream back through a player, and it shows chat, barrage, the member
 * strip and a game or gift panel while animating gifts, entrances and big-win banners. Room data
 * arrives through intent extras and the app event bus, and onEventRunEnd sends each event code
 * either to a direct UI update or to one of the animation queues. Each queue is drained by its own
 * background thread, which paces items and hands them to the handler; the handler then switches to
 * the UI thread to draw them. Streaming starts only after a token response to a request this
 * screen sent itself, which isLocal tracks.
 */
package com.live.titi.ui.live.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.live.sdk.camera.CameraListener;
import com.live.sdk.configuration.CameraConfiguration;
import com.live.sdk.configuration.VideoConfiguration;
import com.live.sdk.stream.packer.rtmp.RtmpPacker;
import com.live.sdk.stream.sender.rtmp.RtmpSender;
import com.live.sdk.ui.CameraLivingView;
import com.live.sdk.utils.SopCastLog;
import com.live.titi.Application;
import com.live.titi.R;
import com.live.titi.TuSDKEditorBarFragment;
import com.live.titi.TvEventCode;
import com.live.titi.bean.msg.BarrageMsg;
import com.live.titi.bean.msg.DigMineBigWinMsg;
import com.live.titi.bean.msg.GameChangedMsg;
import com.live.titi.bean.msg.MsgGift;
import com.live.titi.bean.msg.MsgGuard;
import com.live.titi.bean.msg.MsgUserJoin;
import com.live.titi.bean.msg.RoomDYJMsg;
import com.live.titi.bean.req.AnchorGameRankReq;
import com.live.titi.bean.req.BarrageReq;
import com.live.titi.bean.req.ChangeGameReq;
import com.live.titi.bean.req.ChatReq;
import com.live.titi.bean.req.CloseGameRoomReq;
import com.live.titi.bean.req.TokenReq;
import com.live.titi.bean.req.UpdataRoomInfoReq;
import com.live.titi.bean.resp.AnchorGameRankResp;
import com.live.titi.bean.resp.BarrageResp;
import com.live.titi.bean.resp.ChangeGameResp;
import com.live.titi.bean.resp.CreateGameBodyBean;
import com.live.titi.bean.resp.CreateRoomResp;
import com.live.titi.bean.resp.TokenResp;
import com.live.titi.core.event.AndroidEventManager;
import com.live.titi.core.event.Event;
import com.live.titi.global.GIftImageUtils;
import com.live.titi.global.GameListUtils;
import com.live.titi.global.GiftAnmManager;
import com.live.titi.global.NetworkConnectChangedReceiver;
import com.live.titi.global.OpcodeUtils;
import com.live.titi.global.VoicePlayUtils;
import com.live.titi.setting.Settings;
import com.live.titi.ui.base.AppActivity;
import com.live.titi.ui.live.adapter.GameListAdapter;
import com.live.titi.ui.live.adapter.LiveMemberAdapter;
import com.live.titi.ui.live.bean.CloseRoomModel;
import com.live.titi.ui.live.bean.CustomInterpolator;
import com.live.titi.ui.live.bean.GameBean;
import com.live.titi.ui.live.bean.LiveMemberModel;
import com.live.titi.ui.live.danmu.Danmu;
import com.live.titi.ui.live.danmu.DanmuControl;
import com.live.titi.ui.live.fragment.GameCrystalMinerFragment;
import com.live.titi.ui.live.fragment.GameDZJCFragment;
import com.live.titi.ui.live.fragment.GameDZPFragment;
import com.live.titi.ui.live.fragment.GameGoldMinerFragment;
import com.live.titi.ui.live.fragment.GameHDCZFragmernt;
import com.live.titi.ui.live.fragment.GameZYSZFragmernt;
import com.live.titi.ui.live.fragment.GiftParentFragmernt;
import com.live.titi.ui.live.fragment.GiftShowFragment;
import com.live.titi.ui.live.fragment.MessageListFragment;
import com.live.titi.ui.live.fragment.RankDialogFragment;
import com.live.titi.ui.main.bean.DZJCRoomInfoBean;
import com.live.titi.ui.main.bean.DZPRoomInfoBean;
import com.live.titi.ui.main.bean.DigMineRoomInfoBean;
import com.live.titi.ui.main.bean.RoomInfoBean;
import com.live.titi.ui.main.bean.ShareAppModel;
import com.live.titi.ui.main.bean.ZYSZRoomInfoBean;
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
import com.live.titi.widget.dialog.BangDialog;
import com.live.titi.widget.dialog.CustomDialog;
import com.live.titi.widget.dialog.UserLocalDialog;
import com.live.titi.widget.dialog.wheel.ShareDialog;
import com.live.titi.widget.image.SuperImageView;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

import master.flame.danmaku.ui.widget.DanmakuView;

import org.lasque.tusdk.core.listener.TuSdkOrientationEventListener;
import org.lasque.tusdk.core.utils.hardware.CameraConfigs;
import org.lasque.tusdk.cx.api.TuFilterEngine;

import tv.danmaku.ijk.media.services.MediaUtils;
import tv.danmaku.ijk.media.widget.media.PlayerView;

import yellow5a5.clearscreenhelper.ClearScreenHelper;
import yellow5a5.clearscreenhelper.View.FrameRootView;

/**
 * Implements WbShareCallback and IUiListener so that Weibo and QQ share results arrive in the
 * toast callbacks near the end of the class.
 */
public class LiveActivity1 extends AppActivity implements WbShareCallback, IUiListener {
    @Bind(R.id.fl_main)
    FrameLayout flMain;
    @Bind(R.id.fl_game)
    FrameLayout flGame;
    @Bind(R.id.fl_content)
    FrameLayout flContent;
    @Bind(R.id.user_num)
    TextView userNum;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.user_rank)
    DrawableTextView userRank;
    @Bind(R.id.user_charm)
    DrawableTextView userCharm;
    @Bind(R.id.layout_details)
    LinearLayout layoutDetails;
    @Bind(R.id.iv_gift)
    CheckBox ivGift;
    @Bind(R.id.iv_more)
    CheckBox cbMore;
    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.layout_users_list)
    LinearLayout layoutUsersList;
    @Bind(R.id.play_chat_avatar)
    SuperImageView playChatAvatar;
    @Bind(R.id.play_chat_users)
    RecyclerView playChatUsers;

    @Bind(R.id.fl_tz)
    FrameLayout flTz;
    @Bind(R.id.ll_game_content)
    LinearLayout llGameContent;
    /**
     * Camera preview and RTMP pusher. It is visible in phone-camera mode and hidden when the
     * anchor chooses the external push mode in the onResume dialog.
     */
    @Bind(R.id.liveView)
    CameraLivingView mLFLiveView;
    @Bind(R.id.igift_tool)
    LinearLayout igiftTool;
    @Bind(R.id.igift_msg)
    ImageView igiftMsg;
    @Bind(R.id.igift_chatzone)
    LinearLayout igiftChatzone;
    @Bind(R.id.cb_danmuku)
    CheckBox cbDanmuku;
    @Bind(R.id.et_msg)
    EditText etMsg;
    @Bind(R.id.iv_send)
    ImageView ivSend;
    @Bind(R.id.danmakuView)
    DanmakuView danmakuView;
    @Bind(R.id.iv_bang)
    ImageView ivBang;
    @Bind(R.id.iv_gn)
    ImageView ivGn;
    @Bind(R.id.sample_clear_root_layout)
    FrameRootView mClearRootLayout;
    @Bind(R.id.tv_charm_amin)
    DrawableTextView tvCharmAmin;
    @Bind(R.id.iv_qhyx)
    ImageView ivQhyx;

    @Bind(R.id.fl_gift_content)
    FrameLayout flGiftContent;
    /**
     * Bound here and looked up again by findViewById in initViews; both resolve to the same view
     * id.
     */
    @Bind(R.id.progressConnecting)
    ProgressBar mProgressConnecting;//相机准备状态
    /**
     * Target of the frame animations in showGiftAnim; its image is cleared when each animation
     * ends.
     */
    @Bind(R.id.gift_amin)
    ResizableImageView giftAmin;//礼物动画
    @Bind(R.id.anim_user)
    RelativeLayout animUser;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    // TuSdk view
    @Bind(R.id.lsq_stickerButton)
    TextView mStickerButton;
    @Bind(R.id.lsq_filterButton)
    TextView mFilterButton;
    @Bind(R.id.lsq_beautyButton)
    TextView mBeautyButton;
    @Bind(R.id.lsq_smart_beauty_skin_btn)
    TextView mSkinButton;
    /**
     * Beauty filter panel, shown by showFilterView from the camera popup and hidden by
     * dissMissFilterView when the blank area is tapped.
     */
    @Bind(R.id.lsq_filter_group_bottom_view)
    View mFilterBottomView;


    //assets
    private FrameAnimation frameAnimation;

    /**
     * Adapter for the horizontal member strip. Its list is refilled on every Http_getRoomMembers
     * result, with the anchor's own entry removed.
     */
    LiveMemberAdapter adapter;
    ArrayList<LiveMemberModel.MembersBean> list;

    /**
     * Game panel fragment, created lazily by showFragment(1) from creatRoomInfo's game type. It is
     * set back to null when Msg_GameChanged arrives, so the next showFragment builds a fragment
     * for the new type.
     */
    Fragment gameFragmernt;
    GiftParentFragmernt giftFragmernt;
    FragmentManager manager;

    /**
     * Screen-bright wake lock taken in onCreate. onResume takes it again when a player exists and
     * the lock is not held, and it is released on close confirmation or in onDestroy.
     */
    private PowerManager.WakeLock wakeLock;

    /**
     * Required intent extra. onCreate finishes at once if it is missing, so later code reads it
     * without a null check.
     */
    CreateRoomResp resp;//房间信息
    /**
     * Game room info from the intent. Null means the room has no game: the more and bang buttons
     * are hidden and qhyx returns early.
     */
    CreateGameBodyBean creatRoomInfo;

    /**
     * Registered in onCreate for wifi and connectivity broadcasts and unregistered in onDestroy.
     */
    private NetworkConnectChangedReceiver receiver;//网络变化监听

    GiftAnmManager giftAnmManager;

    DanmuControl mDanmuControl;

    protected PlayerView player;

    /**
     * Owner id of the room. It serves as the message-socket key and the RTMP stream name, and gift
     * and guard targets are compared against it to decide whether they concern the anchor.
     */
    private String id;//主播id
    /**
     * Push token. It starts from the intent and is replaced by each accepted Resp_Token.
     */
    private String token;//token
    /**
     * RTMP base. The push and play address is this base, then id, then "?token=" and the token;
     * for example id "42" and token "t1" give base + "42?token=t1".
     */
    String baseUri = "rtmp://push.livecast.example/sparrow/";//rtmp推流基础url

    /**
     * Viewer count shown in userNum. It starts from the room response, rises on each join and
     * falls on each leave, but the leave path never takes it below 1.
     */
    int count;//房间人数

    /**
     * Member polling timer. onPause and onDestroy cancel it, and requestRoomMembers creates a new
     * one on each onResume.
     */
    private Timer timer;

    /**
     * Game type picked in the qhyx popup, recorded when the change request is sent.
     */
    int newGameType;//需要切换的房间类型

    /**
     * Anchor charm last animated. Only showCharmAnim's end callback assigns it, so it keeps its
     * default of 0 until the first charm animation finishes.
     */
    int current_charm;//当前魅力值

    /**
     * A non-zero value makes onResume run onShare once after 1000 ms and then reset this to 0.
     * That resume also skips the live-type dialog.
     */
    private int shareType;//分享跳转过来才有分享类型，0则不分享

    boolean isPopShow = false;//在线设置弹窗是否显示
    /**
     * Set when this screen sends a TokenReq and cleared when the matching response is accepted;
     * Resp_Token is ignored while it is false.
     */
    boolean isLocal;//是否为本地用户请求token

    private boolean isGiftShow;
    /**
     * Set right after connect in initLiveView and cleared on disconnect or publish failure. A
     * token response restarts the push only while this is false.
     */
    private boolean isRecording;

    /**
     * Allows only one charm animation at a time. It is set before showCharmAnim starts and cleared
     * when that animation ends.
     */
    boolean flag = false;

    /**
     * Values the queue threads put in msg.what; the handler maps each value to one show method.
     */
    private final int MSG_GIFT_TZ = 0x100;
    private final int MSG_GIFTANIM = 0x101;
    private final int MSG_DJGL = 0x102;
    private final int MSG_DYJ = 0x103;
    private final int MSG_DIGMINE_DYJ = 0x104;

    /**
     * Each worker thread is created on the first enqueue into its queue and interrupted in
     * onDestroy.
     */
    Thread gift_anim_thread;
    Thread gift_tz_thread;
    Thread djgl_anim_thread;
    Thread dyj_anim_thread;

    boolean isShowDyj = false;
    /**
     * Per-socket flags for Msg_WSError, so that only one delayed resend per socket is pending at a
     * time.
     */
    boolean isReConnectMsgSocket;
    boolean isReConnectGameSocket;
    /**
     * Blocking deques shared between the UI thread, which offers items from onEventRunEnd, and the
     * worker threads, which poll them; both sides can use them without extra locking.
     */
    BlockingQueue<MsgGift> animGiftqueue = new LinkedBlockingDeque<>();// 礼物动画队列
    BlockingQueue<MsgGift> animTZqueue = new LinkedBlockingDeque<>();// 礼物弹幕队列
    BlockingQueue<MsgUserJoin> animDJGLqueue = new LinkedBlockingDeque<>();
    BlockingQueue<RoomDYJMsg> animDYJqueue = new LinkedBlockingDeque<>(); // 星星大赢家队列
    BlockingQueue<DigMineBigWinMsg> animDigMineDYJqueue = new LinkedBlockingDeque<>();// 水晶矿工大赢家队列
    boolean isShowLuckyWin = false;


    /**
     * The queue threads call handleMessage directly instead of going through sendMessage, so this
     * body runs on the worker thread. Each case therefore wraps its drawing call in runOnUiThread.
     * Runnables posted with postDelayed do run on the main looper, and onDestroy clears them.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_GIFTANIM: // 礼物动画
                    final MsgGift gift = (MsgGift) msg.obj;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showGiftAnim(gift);
                        }
                    });
                    break;
                // This filter runs on the worker thread. A lucky gift with a multiplier of 500 or
                // more gets the big-win banner. Otherwise only a plain gift, with multiplier 0,
                // aimed at someone other than the anchor gets the ordinary banner. For example, a
                // lucky gift at 600x goes to showLuckyGiftDYJ, a plain gift to another viewer goes
                // to showGiftTz, and a non-lucky gift at 600x shows nothing.
                case MSG_GIFT_TZ:
                    final MsgGift msgGift = (MsgGift) msg.obj;
                    if (msgGift == null) {
                        return;
                    }
                    //判断是否是福袋礼物
                    if (GIftImageUtils.isLuckyGift(GIftImageUtils.getGiftAssetById(msgGift.getBody().getGift())) && msgGift.getBody().getLottery().getMulti() >= 500) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showLuckyGiftDYJ(msgGift);
                            }
                        });

                    } else if (!msgGift.getBody().getTarget().getId().equals(id) && msgGift.getBody().getLottery().getMulti() == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showGiftTz(msgGift);
                            }
                        });
                    }
                    break;
                case MSG_DJGL:
                    final MsgUserJoin join = (MsgUserJoin) msg.obj;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showDjglAnim(join);
                        }
                    });
                    break;
                case MSG_DYJ: // 大赢家
                    final RoomDYJMsg dyjMsg = (RoomDYJMsg) msg.obj;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showDYJAnim(dyjMsg);
                        }
                    });
                    break;
                case MSG_DIGMINE_DYJ: // 水晶矿工大赢家
                    final DigMineBigWinMsg bigWinMsg = (DigMineBigWinMsg) msg.obj;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showDigMineDYJAnim(bigWinMsg);
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Bitrate currently set on the pusher. onConnected sets it to the configured maximum, and the
     * network-quality callbacks step it up or down.
     */
    private int mCurrentBps;
    /**
     * Built in initLiveView. Its maxBps and minBps bound the bitrate steps, so the sender
     * callbacks depend on initLiveView having run first.
     */
    private VideoConfiguration mVideoConfiguration;
    /**
     * Sender listener. The connection callbacks start or stop the camera view and drive
     * reconnection; the network-quality callbacks adapt the bitrate.
     */
    private RtmpSender.OnSenderListener mSenderListener = new RtmpSender.OnSenderListener() {
        @Override
        public void onConnecting() {
        }

        @Override
        public void onConnected() {
            if (mLFLiveView == null) {
                return;
            }
            // Encoding starts only after the RTMP link reports connected, and the bitrate begins
            // at the top of its range.
            mLFLiveView.start();
            mCurrentBps = mVideoConfiguration.maxBps;
        }

        @Override
        public void onDisConnected() {
            if (mLFLiveView == null) {
                return;
            }
            mLFLiveView.stop();
            isRecording = false;
            ToastUtil.show("推流中断，请确保网络通畅");
            // Reconnects only while this activity is the top of its task. The token request comes
            // back through Resp_Token, where isRecording being false makes it call initLiveView
            // again with the new token.
            if (isForeground(LiveActivity1.this)) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("正在尝试重连");
                        application.sendMsg(JSON.toJSONString(new TokenReq()), id);
                        isLocal = true;
                    }
                }, 2000);
            }
        }

        @Override
        public void onPublishFail() {
            Toast.makeText(LiveActivity1.this, "推流失败", Toast.LENGTH_SHORT).show();
            isRecording = false;
        }

        @Override
        public void onNetGood() {
            // Raises the bitrate by 50 while the result stays within maxBps. mCurrentBps changes
            // only when setVideoBps returns true. With maxBps 1000, a rate of 940 becomes 990, and
            // 990 then stays because 1040 is over the cap.
            if (mCurrentBps + 50 <= mVideoConfiguration.maxBps) {
                SopCastLog.d("XXLive", "BPS_CHANGE good up 50");
                int brps = mCurrentBps + 50;
                if (mLFLiveView != null) {
                    try {
                        if (mLFLiveView.setVideoBps(brps))
                            mCurrentBps = brps;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                SopCastLog.d("XXLive", "BPS_CHANGE good good good");
            }
            SopCastLog.d("XXLive", "Current Bps: " + mCurrentBps);
        }

        @Override
        public void onNetBad() {
            // Lowers the bitrate by 100 while the result stays at or above minBps. With minBps
            // 400, a rate of 550 becomes 450, and 450 then stays because 350 is under the floor.
            // As with raising, a refused or throwing setVideoBps leaves mCurrentBps unchanged.
            if (mCurrentBps - 100 >= mVideoConfiguration.minBps) {
                SopCastLog.d("XXLive", "BPS_CHANGE bad down 100");
                int brps = mCurrentBps - 100;
                if (mLFLiveView != null) {
                    try {
                        if (mLFLiveView.setVideoBps(brps))
                            mCurrentBps = brps;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                SopCastLog.d("XXLive", "BPS_CHANGE bad down 100");
            }
            SopCastLog.d("XXLive", "Current Bps: " + mCurrentBps);
        }
    };
    /**
     * Created in shareToWb; onNewIntent passes it the share result intent.
     */
    WbShareHandler wbShareHandler;
    private RtmpSender mRtmpSender;

    boolean isConnect = true;

    @Override
    @SuppressLint("InvalidWakeLockTag")
    protected void onCreate(Bundle savedInstanceState) {
        // Takes the screen-bright wake lock before the layout is inflated and views are bound. It
        // then reads the room, token, game and shareType extras, and a missing room response ends
        // the activity before any listener or receiver is set up. After that it fills the header,
        // registers the bus codes handled in onEventRunEnd, requests the wallet and gift list, and
        // starts network monitoring.
        super.onCreate(savedInstanceState);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "liveTAG");
        wakeLock.acquire();
        setContentView(R.layout.activity_live_details1);
        ButterKnife.bind(this);
        // App-wide flag that the user is inside a room; onDestroy clears it.
        Application.isInRoom = true;
        resp = getIntent().getParcelableExtra("info");
        token = getIntent().getStringExtra("token");
        creatRoomInfo = getIntent().getParcelableExtra("game");
        shareType = getIntent().getIntExtra("shareType", 0);

        if (resp == null) {
            finish();
            return;
        }
        if (creatRoomInfo == null) {
            cbMore.setVisibility(View.GONE);
        }
        // The anchor id comes from the room owner. It must be set before initViews, which passes
        // it to the message list, gift show and member fragments.
        id = resp.getBody().getRoom_info().getOwner().getId();
        initViews();
        initClearView();
        initKeyboardListener();
        // Each code registered here is handled by a branch of onEventRunEnd. Http_getRoomMembers
        // is registered separately in initViews.
        addEventListener(TvEventCode.Http_getGuardOpt);
        addEventListener(TvEventCode.Msg_GIFT);
        addEventListener(TvEventCode.Resp_Token);
        addEventListener(TvEventCode.Msg_JoinRoom);
        addEventListener(TvEventCode.Msg_Barrage);
        addEventListener(TvEventCode.Msg_LeaveRoom);
        addEventListener(TvEventCode.Http_DailyTask);
        addEventListener(TvEventCode.Resp_Barrage);
        addEventListener(TvEventCode.Resp_ChangeGame);
        addEventListener(TvEventCode.Msg_GameChanged);
        addEventListener(TvEventCode.Msg_NetWorkChanged);
        addEventListener(TvEventCode.Msg_BigWin);
        addEventListener(TvEventCode.Msg_Guard);
        addEventListener(TvEventCode.Resp_AnchorGameRank);
        addEventListener(TvEventCode.Http_closeRoom);
        addEventListener(TvEventCode.Msg_WSError);
        addEventListener(TvEventCode.MSG_ROOM_CLOSED);
        addEventListener(TvEventCode.Msg_DigMine_BigWin); // 水晶矿工
        pushEvent(TvEventCode.Http_getWallet);
        pushEvent(TvEventCode.Http_getGiftList);

        //初始化网络监听
        IntentFilter filter = new IntentFilter();
        // These are the wifi state, network state and connectivity broadcasts the receiver listens
        // for while the room is open.
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        receiver = new NetworkConnectChangedReceiver();
        registerReceiver(receiver, filter);
        VoicePlayUtils.setPlayVoice(true);

        // The bang ranking button is shown only for rooms that have a game whose type is not one
        // of the three listed; with no game info it is hidden.
        if (creatRoomInfo == null || creatRoomInfo.getGameType() == OpcodeUtils.GAMETYPE_ZWW || creatRoomInfo.getGameType() == OpcodeUtils.GAMETYPE_CRYSTALMINER || creatRoomInfo.getGameType() == OpcodeUtils.GAMETYPE_GOLDMINER) {
            ivBang.setVisibility(View.GONE);
        } else {
            ivBang.setVisibility(View.VISIBLE);
        }

    }

    private void initClearView() {
        // Attaches the clear-screen helper to the root layout, with flMain as the overlay it
        // manages.
        new ClearScreenHelper(this, mClearRootLayout).bind(flMain);
    }

    /**
     * 礼物面板显示/隐藏
     */
    @OnClick(R.id.iv_gift)
    public void onChangeGiftOrGame() {
        // Refreshes the wallet on every tap. If the shared panel is open but the game fragment is
        // not visible, the gift panel is what is showing, so the panel closes and the game
        // fragment is hidden. In every other case, including an open game panel, showFragment(2)
        // swaps the gift panel in.
        pushEvent(TvEventCode.Http_getWallet);
        if (llGameContent.getVisibility() == View.VISIBLE && (gameFragmernt == null || !gameFragmernt.isVisible())) {
            llGameContent.setVisibility(View.GONE);
            isGiftShow = false;
            ivGift.setChecked(false);
            if (gameFragmernt != null) {
                manager.beginTransaction().hide(gameFragmernt).commitAllowingStateLoss();
            }
        } else {
            isGiftShow = true;
            ivGift.setChecked(true);
            showFragment(2);
        }
    }

    private void initKeyboardListener() {
        addSoftKeyboardListener(getWindow().getDecorView().getRootView());
        // When the keyboard appears, the game panel, the tool row and any added game fragment are
        // hidden to make room for the chat box. When it hides, the chat zone closes and the tool
        // row comes back after 200 ms.
        setOnKeyboardChangedExtraListener((isShowing, height) -> {
            if (isShowing) {
                llGameContent.setVisibility(View.GONE);
                igiftTool.setVisibility(View.GONE);
                if (gameFragmernt != null && gameFragmernt.isAdded()) {
                    manager.beginTransaction().hide(gameFragmernt).commitAllowingStateLoss();
                }
            } else {
                igiftChatzone.setVisibility(View.GONE);
                handler.postDelayed(() -> {
                    // The view may already be unbound when the delayed runnable runs; this null
                    // check then skips the work.
                    if (llGameContent == null) {
                        return;
                    }
                    igiftTool.setVisibility(View.VISIBLE);
                }, 200);
            }
        });
    }

    /**
     * 点击巅峰榜
     */
    @OnClick(R.id.iv_bang)
    public void getBang() {
        // Sends the rank request on the game socket. The Resp_AnchorGameRank reply opens
        // BangDialog in onEventRunEnd.
        Application.getApplication().sendGameMsg(JSON.toJSONString(new AnchorGameRankReq()));
    }

    @OnClick(R.id.igift_msg)
    public void onShowChatZone() {
        // Opens the chat zone and focuses the field. The keyboard listener then hides the tool row
        // once the keyboard appears.
        igiftChatzone.setVisibility(View.VISIBLE);
        etMsg.requestFocus();
        showKeyboard(etMsg);
    }


    @OnClick(R.id.iv_token)
    public void reqToken() {
        // Manual token request, used in the external push mode where this button is visible.
        // isReqToken makes the matching Resp_Token copy the push address to the clipboard instead
        // of starting playback.
        application.sendMsg(JSON.toJSONString(new TokenReq()), id);
        isLocal = true;
        isReqToken = true;
    }

    /**
     * 空白区域点击
     */
    @OnClick(R.id.space)
    public void onSpaceClick() {
        // Tapping the blank area closes the beauty filter panel and restores flMain, which the
        // beauty option in the camera popup hides.
        dissMissFilterView();
        flMain.setVisibility(View.VISIBLE);
    }

    /**
     * 添加的点击事件(摄像机功能设置)
     *
     * @param view
     */
    @OnClick(R.id.iv_gn)
    public void onFuctionListshow(final View view) {
        // The popup appears only while the camera preview is visible, that is, in phone-camera
        // mode.
        if (!isPopShow && mLFLiveView.getVisibility() == View.VISIBLE) {
            // Get PopWindow Layout
            View popView = LayoutInflater.from(this).inflate(R.layout.pop_live_function, null);
            final CheckBox box = (CheckBox) popView.findViewById(R.id.live_camera);
            final CheckBox cbLight = (CheckBox) popView.findViewById(R.id.live_light);
            final CheckBox box2 = (CheckBox) popView.findViewById(R.id.live_beauty);
            final CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(this).setView(popView).setFocusable(true).setOutsideTouchable(true).size(getResources().getDimensionPixelSize(R.dimen.dp150), getResources().getDimensionPixelSize(R.dimen.dp70)).create();
            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (mLFLiveView != null) {
                        try {
                            mLFLiveView.switchCamera();
                            // Camera id 1 is treated as the front camera here. It maps to
                            // CameraFacing.Front for the filter engine and disables the torch
                            // checkbox; any other id maps to Back and enables the torch.
                            CameraConfigs.CameraFacing ca = CameraConfigs.CameraFacing.Front;
                            if (mLFLiveView.getCameraData().cameraID == 1)
                                ca = CameraConfigs.CameraFacing.Front;
                            else
                                ca = CameraConfigs.CameraFacing.Back;

                            mLFLiveView.getRenderer().updateTuSDKFilterEngineCameraInfo(ca);
                            if (mLFLiveView.getCameraData().cameraID == 1)
                                cbLight.setEnabled(false);
                            else
                                cbLight.setEnabled(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            box2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showFilterView();
                    flMain.setVisibility(View.GONE);
                    popWindow.dissmiss();
                }
            });
            // Applies the same camera-id rule when the popup opens. A null camera data leaves the
            // torch enabled.
            if (mLFLiveView.getCameraData() != null && mLFLiveView.getCameraData().cameraID == 1)
                cbLight.setEnabled(false);
            else
                cbLight.setEnabled(true);
            cbLight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    mLFLiveView.switchTorch();
                }
            });
            // Centers the popup above the button. showAsDropDown anchors it below the button, so
            // the y offset lifts it by the button height plus the popup height. The x offset
            // shifts it left by half the width difference: a 150 dp popup over a 40 dp button
            // gives x = -(150 - 40) / 2 = -55 dp.
            popWindow.showAsDropDown(view, -(popWindow.getWidth() - view.getWidth()) / 2, -(view.getHeight() + popWindow.getHeight()));
        }
    }

    /**
     * 添加的点击事件(弹幕与聊天信息切换)
     *
     * @param compoundButton
     * @param b
     */
    @OnCheckedChanged(R.id.cb_danmuku)
    public void onChecked(CompoundButton compoundButton, boolean b) {
        // The hint appears only in barrage mode, where messages go out as BarrageReq; it states
        // the cost per message.
        if (b) {
            etMsg.setHint("开启弹幕,1星星/条");
        } else {
            etMsg.setHint("");
        }
    }


    /**
     * 发送一条聊天信息
     */
    @OnClick(R.id.iv_send)
    public void sendMsg() {
        // Empty input is rejected with a toast. Otherwise the text passes through WordFilter
        // first, so only the filtered text is sent. The barrage checkbox chooses BarrageReq or
        // ChatReq on the message socket keyed by the anchor id. The keyboard's send action also
        // calls this method.
        String msg = etMsg.getText().toString();
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.show("消息内容不能为空");
            return;
        }
        msg = WordFilter.doFilter(msg);
        if (cbDanmuku.isChecked()) {
            Application.mApplication.sendMsg(JSON.toJSONString(new BarrageReq(new BarrageReq.BodyBean(msg))), id);
        } else {
            Application.mApplication.sendMsg(JSON.toJSONString(new ChatReq(new ChatReq.BodyBean(msg))), id);
        }
        etMsg.setText("");
        //隐藏键盘
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(etMsg.getWindowToken(), 0);
    }


    /**
     * 关闭直播界面,提示
     */
    @OnClick(R.id.iv_close)
    public void onClose() {
        // Confirmation dialog for ending the live. Confirming pushes Http_closeRoom, whose result
        // in onEventRunEnd opens the end screen and finishes, and it releases the wake lock at
        // once. The release sits in a try/catch because releasing a lock that is not held throws;
        // onDestroy checks isHeld before releasing again.
        new AlertDialog.Builder(this).setTitle("提示").setMessage("确定要关闭直播间吗?").setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                pushEvent(TvEventCode.Http_closeRoom);
                if (wakeLock != null) {
                    synchronized ("LOCK") {
                        if (wakeLock != null) {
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
        }).create().show();

    }

    @OnClick(R.id.anim_user)
    public void showAuchorInfo() {
        new UserLocalDialog(this).show();
    }

    @OnClick(R.id.iv_share)
    public void showShareDialog() {
        // Share dialog built from the owner's nickname, the room cover, the owner id and avatar,
        // and the current viewer count.
        new ShareDialog(LiveActivity1.this, "有一种陪伴叫闪亮直播。我在" + resp.getBody().getRoom_info().getOwner().getNickname() + "的直播间等你！", resp.getBody().getRoom_info().getImage(), resp.getBody().getRoom_info().getOwner().getNickname(), resp.getBody().getRoom_info().getOwner().getId(), resp.getBody().getRoom_info().getOwner().getImage(), count, LiveActivity1.this).show();
    }

    /**
     * 礼物排行榜
     *
     * @param view
     */
    @OnClick(R.id.user_rank)
    public void showRank(View view) {
        // Opens the charm ranking dialog for this anchor, tagged "charm" in the fragment manager.
        RankDialogFragment.newInstance(id, true).show(getSupportFragmentManager().beginTransaction(), "charm");
    }


    /**
     * 显示隐藏游戏
     *
     * @param compoundButton
     * @param b
     */
    @OnCheckedChanged(R.id.iv_more)
    public void onShowOrHideGame(CompoundButton compoundButton, boolean b) {
        // Mirror of onChangeGiftOrGame. When the panel is open and the gift fragment is not
        // visible, the game panel is showing, so it closes. Otherwise showFragment(1) shows the
        // game fragment or builds it.
        if (llGameContent.getVisibility() == View.VISIBLE && (giftFragmernt == null || !giftFragmernt.isVisible())) {
            llGameContent.setVisibility(View.GONE);
            if (gameFragmernt != null) {
                manager.beginTransaction().hide(gameFragmernt).commitAllowingStateLoss();
            }
        } else {
            llGameContent.setVisibility(View.VISIBLE);
            showFragment(1);
        }
    }

    /**
     * 切换游戏
     *
     * @param v
     */
    @OnClick(R.id.iv_qhyx)
    public void qhyx(View v) {
        // Switching games needs game room info; a room without a game does nothing here.
        if (creatRoomInfo == null) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.pop_qhyx, null);
        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setContentView(view);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.lv_gamelist);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        final ArrayList<GameBean> gamelist = GameListUtils.getGameList(creatRoomInfo.getGameType());
        // Servers reporting a version below 5 do not get the crystal miner and gold miner entries.
        // Each loop removes at most one match and breaks at once, so the for-each iterator is
        // never advanced after the list changes.
        if (Settings.SERVER_VERSION.getValue(getApplication()) < 5) {
            for (GameBean gameBean : gamelist) {
                if (gameBean.getGameType() == OpcodeUtils.GAMETYPE_CRYSTALMINER) {
                    gamelist.remove(gameBean);
                    break;
                }
            }

            for (GameBean gameBean : gamelist) {
                if (gameBean.getGameType() == OpcodeUtils.GAMETYPE_GOLDMINER) {
                    gamelist.remove(gameBean);
                    break;
                }
            }
        }
        GameListAdapter adapter = new GameListAdapter(gamelist, this);
        adapter.setListener(new GameListAdapter.ItemClickListener() {
            @Override
            public void onItemClickListenner(int position) {
                // Sends the change on the game socket and shows a loading dialog, which
                // Resp_ChangeGame dismisses. The new game fragment is built only when
                // Msg_GameChanged arrives.
                application.sendGameMsg(JSON.toJSONString(new ChangeGameReq(new ChangeGameReq.BodyBean(gamelist.get(position).getGameType()))));
                newGameType = gamelist.get(position).getGameType();
                showLoadingDialog();
                window.dismiss();
            }
        });
        rv.setAdapter(adapter);
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        // PopupWindow needs a background drawable for outside touches to dismiss it on older
        // platform versions.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.showAtLocation(v, Gravity.CENTER, 0, 0);
    }


    private void initViews() {
        // Fills the header from the owner record, copies the starting viewer count and loads the
        // avatar. It then mounts the message list and gift show fragments in their containers. The
        // member list starts empty and is filled by Http_getRoomMembers results, whose listener is
        // registered here. It also creates the gift animation manager and the barrage control that
        // onResume, onPause and onDestroy drive.
        userCharm.setText("  魅力：" + resp.getBody().getRoom_info().getOwner().getCharm() + "  ");
        userName.setText(resp.getBody().getRoom_info().getOwner().getNickname());
        count = resp.getBody().getRoom_info().getCount();
        userNum.setText(count + "人");
        GlideUtil.loadImage(playChatAvatar, resp.getBody().getRoom_info().getOwner().getImage(), R.mipmap.default_avatar);
        mProgressConnecting = (ProgressBar) findViewById(R.id.progressConnecting);
        manager = getSupportFragmentManager();
        manager.beginTransaction().replace(R.id.fl_content, MessageListFragment.getInstanse(id, true)).commitAllowingStateLoss();
        manager.beginTransaction().replace(R.id.fl_gift_content, GiftShowFragment.getInstanse(id)).commitAllowingStateLoss();
        list = new ArrayList<>();
        adapter = new LiveMemberAdapter(this, list, true);
        playChatUsers.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        playChatUsers.setAdapter(adapter);
        addEventListener(TvEventCode.Http_getRoomMembers);
        giftAnmManager = new GiftAnmManager(this);
        etMsg.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The keyboard's send action sends the message. Returning false leaves default
                // editor handling in place.
                if (i == EditorInfo.IME_ACTION_SEND) {
                    sendMsg();
                }
                return false;
            }
        });
        mDanmuControl = new DanmuControl(this);
        mDanmuControl.setDanmakuView(danmakuView);
    }


    /**
     * 初始化直播
     *
     * @param videoToken
     */
    private void initLiveView(String videoToken) {
        // Configures and starts the phone push: a portrait front camera at 720x1280, and 44100 Hz
        // 16-bit audio set the same way on both packer and sender. The address is built from
        // baseUri, the anchor id and videoToken. The camera view starts encoding only in
        // onConnected. isRecording is set right after connect so that a later token response does
        // not start a second push. The method then mounts the beauty editor bar on the renderer's
        // filter engine and fixes the output orientation to portrait.
        SopCastLog.isOpen(false);
        mLFLiveView.init();
        CameraConfiguration.Builder cameraBuilder = new CameraConfiguration.Builder();
        cameraBuilder.setOrientation(CameraConfiguration.Orientation.PORTRAIT).setFacing(CameraConfiguration.Facing.FRONT);
        CameraConfiguration cfg = cameraBuilder.build();
        mLFLiveView.setCameraConfiguration(cfg);
        VideoConfiguration.Builder videoBuilder = new VideoConfiguration.Builder();
        videoBuilder.setSize(720, 1280);
        mVideoConfiguration = videoBuilder.build();
        mLFLiveView.setVideoConfiguration(mVideoConfiguration);
        mLFLiveView.setCameraOpenListener(new CameraListener() {
            @Override
            public void onOpenSuccess() {
            }

            @Override
            public void onOpenFail(int error) {
                Toast.makeText(LiveActivity1.this, "相机开启失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCameraChange() {
                Toast.makeText(LiveActivity1.this, "相机切换成功", Toast.LENGTH_SHORT).show();
            }
        });
        RtmpPacker packer = new RtmpPacker();
        packer.initAudioParams(44100, 16, false);
        mLFLiveView.setPacker(packer);
        mRtmpSender = new RtmpSender();
        mRtmpSender.setVideoParams(720, 1280);
        mRtmpSender.setAddress(baseUri + id + "?token=" + videoToken);
        mRtmpSender.setAudioParams(44100, 16, false);
        mRtmpSender.setSenderListener(mSenderListener);
        mLFLiveView.setSender(mRtmpSender);
        mLFLiveView.setLivingStartListener(new CameraLivingView.LivingStartListener() {
            @Override
            public void startSuccess() {
                Toast.makeText(LiveActivity1.this, "直播成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void startError(int error) {
                Toast.makeText(LiveActivity1.this, "直播失败", Toast.LENGTH_SHORT).show();
                mLFLiveView.stop();
            }
        });
        mRtmpSender.connect();
        isRecording = true;

        //tusdk sdk
        mEditorBarFragment = TuSDKEditorBarFragment.newInstance(VIDEOFILTERS, new String[0]);
        // The editor bar gets the renderer's filter engine, and the sticker, filter, beauty and
        // skin buttons hand their clicks to the handlers it provides.
        mEditorBarFragment.setFilterEngine(getFilterEngine());
        mStickerButton.setOnClickListener(mEditorBarFragment.getStickerButtonClick());
        mFilterButton.setOnClickListener(mEditorBarFragment.getFilterButtonClick());
        mBeautyButton.setOnClickListener(mEditorBarFragment.getBeautyPlasticButtonClick());
        mSkinButton.setOnClickListener(mEditorBarFragment.getBeautySkinButtonClick());
        getSupportFragmentManager().beginTransaction().add(R.id.lsq_editor_bar_layout, mEditorBarFragment).commit();
        // 初始化一个方向监听器
        // 处理SDK输出纹理方向
        mLFLiveView.getRenderer().setOrientationListener(new TuSdkOrientationEventListener(this));
        mLFLiveView.getRenderer().setLandscape(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses the camera only in phone mode; onStart resumes it.
        if (isPhoneLive && mLFLiveView != null)
            mLFLiveView.pause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (isPhoneLive && mLFLiveView != null) {
            mLFLiveView.resume();
        }
    }

    @Override
    public void onResume() {
        // Resumes the barrage, and the player with its audio focus, taking the wake lock again if
        // it was released. It resumes the camera in phone mode and restarts member polling. Then
        // exactly one of three paths runs: a pending share, the first-time live-type dialog, or a
        // delayed token request that refreshes the stream.
        super.onResume();
        mDanmuControl.resume();
        if (player != null) {
            player.onResume();
            MediaUtils.muteAudioFocus(mContext, false);
            if (wakeLock != null && !wakeLock.isHeld()) {
                wakeLock.acquire();
            }
        }
        if (isPhoneLive && mLFLiveView != null) {
            mLFLiveView.resume();
        }
        requestRoomMembers();
        if (shareType != 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // shareType is checked again inside the runnable, so a second resume within
                    // the 1000 ms does not share twice.
                    if (shareType != 0) {
                        onShare(shareType);
                        shareType = 0;
                    }
                }
            }, 1000);
        } else {
            if (!isChoosedLiveType) {
                // Cancel selects the external push mode. The push address with the current token
                // is copied to the clipboard, the camera preview is hidden and a PlayerView is
                // created to play the stream back. A fresh token is then requested, and when there
                // is a game an empty JSON message is sent on the game socket for the room. The
                // resulting Resp_Token starts playback. The manual token button is shown only in
                // this mode.
                new CustomDialog(LiveActivity1.this, R.layout.dialog_choose_live_type).setOncancleListenner(new CustomDialog.OncancleListenner() {
                    @Override
                    public void onCancle(Dialog dialog) {
                        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(baseUri + id + "?token=" + token);
                        ToastUtil.show("复制直播地址成功。");
                        isChoosedLiveType = true;
                        dialog.dismiss();
                        mLFLiveView.setVisibility(View.GONE);
                        player = new PlayerView(LiveActivity1.this);
                        player.forbidTouch(true);
                        GlideUtil.loadImage(player.getThumbnail(), resp.getBody().getRoom_info().getImage() + "");
                        player.setScaleType(1);
                        player.onResume();
                        application.sendMsg(JSON.toJSONString(new TokenReq()), id);
                        if (creatRoomInfo != null)
                            application.sendGameMsg("{}", creatRoomInfo.getRoomID());
                        isLocal = true;
                        isPhoneLive = false;
                        findViewById(R.id.iv_token).setVisibility(View.VISIBLE);
                    }
                }).setOnSureListenner(new CustomDialog.OnSureListenner() {
                    @Override
                    public void onSure(Dialog dialog) {
                        // Sure selects phone-camera mode. The player box is hidden and the preview
                        // resumes, and after 3000 ms the token request goes out. The Resp_Token
                        // handler then calls initLiveView because isRecording is still false.
                        dialog.dismiss();
                        isChoosedLiveType = true;
                        findViewById(R.id.app_video_box).setVisibility(View.GONE);
                        mLFLiveView.setVisibility(View.VISIBLE);
                        mLFLiveView.resume();
                        isPhoneLive = true;
                        findViewById(R.id.iv_token).setVisibility(View.GONE);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (ivClose == null) {
                                    return;
                                }
                                application.sendMsg(JSON.toJSONString(new TokenReq()), id);
                                if (creatRoomInfo != null)
                                    application.sendGameMsg("{}", creatRoomInfo.getRoomID());
                                isLocal = true;
                            }
                        }, 3000);
                    }
                }).show();
            } else {
                // On later resumes, isdo keeps at most one delayed token request pending. It is
                // cleared when that runnable runs or by a network-up event.
                if (isdo) {
                    return;
                }
                isdo = true;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ivClose == null) {
                            return;
                        }
                        application.sendMsg(JSON.toJSONString(new TokenReq()), id);
                        isLocal = true;
                        isdo = false;
                    }
                }, 1000);
            }
        }
    }

    /**
     * Debounce flag for onResume's delayed token request; also cleared by the Msg_NetWorkChanged
     * handler.
     */
    boolean isdo = false;

    @Override
    public void onPause() {
        super.onPause();
        mDanmuControl.pause();
        if (player != null) {
            player.onPause();
            MediaUtils.muteAudioFocus(mContext, true);
        }
        // Stops member polling while the screen is paused; onResume starts a new timer.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the room can only be left through the close button and its
        // confirmation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Tears down in this order: receiver, room flag, worker threads, keyboard listener,
        // pending handler work, wake lock, bus listeners, player, socket, camera pusher, barrage,
        // view binding and timer.
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        Application.isInRoom = false;
        pushEvent(TvEventCode.Http_getWallet);
        VoicePlayUtils.destoy();
        // Interrupting ends each worker's while loop. A thread asleep in sleep gets an
        // InterruptedException, and its catch interrupts the field thread again, so the loop
        // condition sees the flag.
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
        removeSoftKeyboardListener();
        // Drops every delayed runnable posted on this handler, including pending token requests
        // and reconnect attempts.
        handler.removeCallbacksAndMessages(null);
        // The lock is released only if it is still held, because confirming close may already have
        // released it.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        removeEventListener(TvEventCode.Http_getRoomMembers);
        removeEventListener(TvEventCode.Resp_Token);
        removeEventListener(TvEventCode.Msg_GIFT);
        removeEventListener(TvEventCode.Msg_JoinRoom);
        removeEventListener(TvEventCode.Msg_Barrage);
        removeEventListener(TvEventCode.Msg_LeaveRoom);
        removeEventListener(TvEventCode.Http_DailyTask);
        removeEventListener(TvEventCode.Resp_Barrage);
        removeEventListener(TvEventCode.Msg_GameChanged);
        removeEventListener(TvEventCode.Resp_ChangeGame);
        removeEventListener(TvEventCode.Msg_NetWorkChanged);
        removeEventListener(TvEventCode.Msg_BigWin);
        removeEventListener(TvEventCode.Msg_Guard);
        removeEventListener(TvEventCode.Http_closeRoom);
        removeEventListener(TvEventCode.Msg_WSError);
        removeEventListener(TvEventCode.MSG_ROOM_CLOSED);
        removeEventListener(TvEventCode.Msg_DigMine_BigWin);
        if (player != null) {
            player.onDestroy();
        }
        application.closeSocket();
        mLFLiveView.stop();
        mLFLiveView.release();
        if (mDanmuControl != null) {
            mDanmuControl.destroy();
        }
        VoicePlayUtils.destoy();
        ButterKnife.unbind(this);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void requestRoomMembers() {
        // Replaces any previous timer and polls the member list at once and then every 10000 ms.
        // The task runs on the timer thread and only pushes the event; the result is applied in
        // onEventRunEnd.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                pushEvent(TvEventCode.Http_getRoomMembers, id);
            }
        };
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(task, 0, 10000);
    }

    @Override
    public void onEventRunEnd(Event event) {
        // Dispatcher for the bus events registered in onCreate and initViews, with one branch per
        // event code. Several branches return early when a bound view is already null, which
        // happens after unbinding.
        super.onEventRunEnd(event);
        if (event.getEventCode() == TvEventCode.Http_getRoomMembers) {
            if (event.isSuccess()) {
                LiveMemberModel model = (LiveMemberModel) event.getReturnParamAtIndex(0);
                // The list is replaced wholesale, and the anchor's own entry, matched by id, is
                // removed so the strip shows viewers only. The loop stops right after the first
                // removal, so the list is not iterated after it changes.
                list.clear();
                list.addAll(model.getMembers());
                for (LiveMemberModel.MembersBean bean : list) {
                    if (bean.getBrief().getId().equals(id)) {
                        list.remove(bean);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        } else if (event.getEventCode() == TvEventCode.Msg_GIFT) {
            if (flTz == null) {
                return;
            }
            MsgGift gift = (MsgGift) event.getParamAtIndex(0);
            if (gift == null) {
                return;
            }
            //动画特效礼物弹幕
            if (gift.getBody().getLottery().getMulti() >= 500 || (!gift.getBody().getTarget().getId().equals(id) && gift.getBody().getLottery().getMulti() == 0)) {
                // Queues banner candidates: any gift with a multiplier of 500 or more, or a plain
                // gift to someone else. The handler filters again. For example, a 600x gift to the
                // anchor is queued here but shows a banner only if it is a lucky gift.
                addGiftTzToQueue(gift);
            }
            // A gift to the anchor gets a frame animation when the manager has frames for its
            // asset. It gets a charm animation when the target's charm exceeds current_charm and
            // no charm animation is running. A rise that arrives during a running animation is
            // skipped, and the next one is measured from the value stored when that animation
            // ends.
            if (gift.getBody().getTarget().getId().equals(id)) {
                String asset = GIftImageUtils.getGiftAssetById(gift.getBody().getGift());
                if (giftAnmManager.getGiftAnimRes(asset) != null) {
                    addGiftAnimMsgToQueue(gift);
                }
                if (gift.getBody().getTarget().getCharm() > current_charm && !flag) {
                    flag = true;
                    showCharmAnim(gift.getBody().getTarget().getCharm());
                }
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Guard) {
            MsgGuard msgGuard = (MsgGuard) event.getParamAtIndex(0);
            // Guard messages for other targets, or arriving after unbinding, are ignored.
            if (!msgGuard.getBody().getTarget().getId().equals(id) || tvCharmAmin == null) {
                return;
            }
            if (msgGuard.getBody().getTarget().getCharm() > current_charm && !flag) {
                flag = true;
                showCharmAnim(msgGuard.getBody().getTarget().getCharm());
            }
            //添加显示闪耀传奇动画
            final View viewAnim = LayoutInflater.from(this).inflate(R.layout.item_shcg, null);
            // Centered 300x200 dp overlay with the buyer's and the anchor's avatars over this
            // effect's frame animation; it is removed when the frame animation ends.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp300), getResources().getDimensionPixelSize(R.dimen.dp200));
            params.gravity = Gravity.CENTER;
            viewAnim.setLayoutParams(params);
            flTz.addView(viewAnim);
            final SuperImageView sivSource = (SuperImageView) viewAnim.findViewById(R.id.iv_source);
            final SuperImageView sivAnchor = (SuperImageView) viewAnim.findViewById(R.id.iv_anchor);
            ImageView ivShcg = (ImageView) viewAnim.findViewById(R.id.iv_shcg);
            sivSource.setVisibility(View.INVISIBLE);
            sivAnchor.setVisibility(View.INVISIBLE);
            GlideUtil.loadNormalAvatar(sivSource, msgGuard.getBody().getSource().getImage());
            GlideUtil.loadNormalAvatar(sivAnchor, resp.getBody().getRoom_info().getOwner().getImage());
            // Frame period of 100 ms, using the frames the manager returns for the "shcg" key.
            FrameAnimation animation = new FrameAnimation(ivShcg, giftAnmManager.getGiftAnimRes("shcg"), 100, false);
            // Fade from 0 to 1 over 1700 ms, reversing, with two repeats. The bob moves from -5 %
            // to +5 % of the view's own height over 1000 ms, reversing, with ten repeats.
            final AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
            alphaAnimation.setRepeatMode(Animation.REVERSE);
            alphaAnimation.setRepeatCount(2);
            alphaAnimation.setDuration(1700);
            final TranslateAnimation translateAnimation1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -0.05f, Animation.RELATIVE_TO_SELF, 0.05f);
            translateAnimation1.setRepeatMode(Animation.REVERSE);
            translateAnimation1.setDuration(1000);
            translateAnimation1.setRepeatCount(10);
            animation.setAnimationListener(new FrameAnimation.AnimationListener() {
                @Override
                public void onAnimationEnd() {
                    if (flTz == null) {
                        return;
                    }
                    flTz.removeView(viewAnim);
                }

                @Override
                public void onAnimationStart() {
                    VoicePlayUtils.playVoice(LiveActivity1.this, R.raw.shcg);
                    // The sound plays when the frames start, and the avatars become visible and
                    // start animating 500 ms later.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (sivAnchor == null) {
                                return;
                            }
                            sivSource.setVisibility(View.VISIBLE);
                            sivAnchor.setVisibility(View.VISIBLE);
                            sivSource.startAnimation(alphaAnimation);
                            sivAnchor.startAnimation(alphaAnimation);
                            sivSource.startAnimation(translateAnimation1);
                            sivAnchor.startAnimation(translateAnimation1);
                        }
                    }, 500);

                }

                @Override
                public void onAnimationRepeat() {

                }
            });


        } else if (event.getEventCode() == TvEventCode.Resp_Token) {
            TokenResp resp = (TokenResp) event.getParamAtIndex(0);
            // Only a response to this screen's own request, with result 0, is used. isLocal is
            // cleared at once, so a duplicate response is ignored.
            if (!isLocal || resp.getBody().getResult() != 0) {
                return;
            }
            token = resp.getBody().getToken();
            isLocal = false;
            // A manual request in external mode only copies the new address and stops here.
            if (isReqToken && !isPhoneLive) {
                //进行复制到剪贴板
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(baseUri + id + "?token=" + token);
                ToastUtil.show("复制直播地址成功。");
                return;
            }
            // Acts only while in front. External mode feeds the address to the player and starts
            // playback. Phone mode restarts the push only when it is not already recording,
            // stopping the preview first and then reinitialising with the new token.
            if (isForeground(this)) {
                if (!isPhoneLive && player != null) {
                    player.setPlaySource(baseUri + id + "?token=" + token);
                    player.startPlay();
                    return;
                } else if (!isRecording) {
                    mLFLiveView.stop();
                    initLiveView(token);
                }
            }
        } else if (event.getEventCode() == TvEventCode.Msg_JoinRoom) {
            // The count rises for every join, guardian or not.
            count++;
            userNum.setText(count + "人");
            final MsgUserJoin join = (MsgUserJoin) event.getParamAtIndex(0);
            //设置守护显示
            if (join.getBody().isGuardian()) {
                if (flTz == null) {
                    return;
                }
                View viewAnim = LayoutInflater.from(this).inflate(R.layout.item_anim_sh, null);
                // Guardian banner, 340x88 dp, at the bottom 40 dp up, placed just off the right
                // edge by a left margin equal to the screen width. It slides left by the screen
                // width plus its own width over 6000 ms, so it fully leaves the screen; on a 1080
                // px screen where 340 dp is 1020 px it moves 2100 px. Its background frame
                // animation runs during the slide and stops when the view is removed.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp340), getResources().getDimensionPixelSize(R.dimen.dp88));
                params.setMargins(getWindowManager().getDefaultDisplay().getWidth(), 0, 0, getResources().getDimensionPixelOffset(R.dimen.dp40));
                params.gravity = Gravity.BOTTOM;
                viewAnim.setLayoutParams(params);
                flTz.addView(viewAnim);
                final SuperImageView sivSource = (SuperImageView) viewAnim.findViewById(R.id.iv_source);
                final SuperImageView sivAnchor = (SuperImageView) viewAnim.findViewById(R.id.iv_anchor);
                ImageView ivBg = (ImageView) viewAnim.findViewById(R.id.iv_bg);
                TextView tvContent = (TextView) viewAnim.findViewById(R.id.tv_content);
                GlideUtil.loadNormalAvatar(sivSource, join.getBody().getBrief().getImage());
                GlideUtil.loadNormalAvatar(sivAnchor, resp.getBody().getRoom_info().getOwner().getImage());
                tvContent.setText("【守护】" + join.getBody().getBrief().getNickname() + "大驾光临");
                final AnimationDrawable anim = (AnimationDrawable) ivBg.getBackground();
                anim.setOneShot(false);
                TranslateAnimation animation = new TranslateAnimation(0, -(getWindowManager().getDefaultDisplay().getWidth() + getResources().getDimensionPixelSize(R.dimen.dp340)), 0, 0);
                animation.setDuration(6000);
                animation.setInterpolator(new CustomInterpolator());
                final TranslateAnimation animation1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -0.05f, Animation.RELATIVE_TO_SELF, 0.05f);
                animation1.setRepeatMode(Animation.REVERSE);
                animation1.setDuration(1000);
                animation1.setRepeatCount(10);
                sivSource.startAnimation(animation1);
                sivAnchor.startAnimation(animation1);
                animation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                        anim.start();
                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {

                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        if (flTz == null) {
                            return;
                        }
                        anim.stop();
                        flTz.removeView(viewAnim);
                    }
                });
                viewAnim.startAnimation(animation);
            }
            //等级5以上显示动画
            if (!join.getBody().isGuardian() && join.getBody().getBrief().getLevel() >= 5) {
                // Non-guardian viewers at level 5 or higher get the queued level entrance
                // animation; guardians get only the banner above.
                addDjglMsgToQueue(join);
            }

        } else if (event.getEventCode() == TvEventCode.Msg_LeaveRoom) {
            // A leave never takes the count below 1, so a count of 1 stays 1.
            if (count > 1) {
                count--;
            }
            userNum.setText(count + "人");
        } else if (event.getEventCode() == TvEventCode.Msg_Barrage) {
            BarrageMsg msg = (BarrageMsg) event.getParamAtIndex(0);
            // Each barrage becomes a danmu with a random id, the sender's avatar and
            // "nickname:content" as its text.
            Danmu danmu = new Danmu(0, new Random().nextInt(), "Comment", msg.getBody().getSender().getImage(), msg.getBody().getSender().getNickname() + ":" + msg.getBody().getContent());
            mDanmuControl.addDanmu(danmu);
        } else if (event.getEventCode() == TvEventCode.Resp_Barrage) {
            BarrageResp resp = (BarrageResp) event.getParamAtIndex(0);
            // On success, the returned balance string is parsed to a long and broadcast as
            // Msg_Update_Money.
            if (resp.getBody().getResult() == 0) {
                runEvent(TvEventCode.Msg_Update_Money, Long.parseLong(resp.getBody().getMoney()));
            }
        } else if (event.getEventCode() == TvEventCode.Msg_ShareComp) {
            // Sends a token request and marks it as this screen's, so the response goes through
            // the Resp_Token branch.
            application.sendMsg(JSON.toJSONString(new TokenReq()), id);
            isLocal = true;
        } else if (event.getEventCode() == TvEventCode.Resp_ChangeGame) {
            dismissLoadingDialog();
            ChangeGameResp changeGameResp = (ChangeGameResp) event.getParamAtIndex(0);
            // Return code 0 means the change was accepted, 1 means too frequent, and any other
            // value means failure, as the toasts state.
            if (changeGameResp.getBody().getReturnCode() == 0) {
                ToastUtil.show("切换游戏成功,请等待...");
            } else if (changeGameResp.getBody().getReturnCode() == 1) {
                ToastUtil.show("切换游戏太过频繁,请稍后重试...");
            } else {
                ToastUtil.show("切换游戏失败");
            }
        } else if (event.getEventCode() == TvEventCode.Msg_GameChanged) {
            GameChangedMsg gameChangedMsg = (GameChangedMsg) event.getParamAtIndex(0);
            // The old game fragment is removed and forgotten before creatRoomInfo takes the new
            // type and room info, so showFragment(1) builds a fragment of the new type. The room
            // info update then sends "type&roomID" on the message socket; for example, type 5 in
            // room r100 gives "5&r100".
            if (gameFragmernt != null && gameFragmernt.isAdded()) {
                manager.beginTransaction().remove(gameFragmernt).commitAllowingStateLoss();
            }
            gameFragmernt = null;
            creatRoomInfo.setRoomInfo(gameChangedMsg.getBody().getRoomInfo());
            creatRoomInfo.setGameType(gameChangedMsg.getBody().getGameType());
            showFragment(1);
            application.sendMsg(JSON.toJSONString(new UpdataRoomInfoReq(new UpdataRoomInfoReq.BodyBean(gameChangedMsg.getBody().getGameType() + "&" + creatRoomInfo.getRoomID()))), id);
        } else if (event.getEventCode() == TvEventCode.Msg_NetWorkChanged) {
            boolean p = (boolean) event.getParamAtIndex(0);
            // When the network comes back, external mode requests a fresh token after 3000 ms. The
            // onResume debounce flag isdo is cleared in both modes.
            if (p) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isPhoneLive) {
                            application.sendMsg(JSON.toJSONString(new TokenReq()), id);
                            isLocal = true;
                        }
                        isdo = false;
                    }
                }, 3000);


            } else {
                ToastUtil.show("网络连接断开，请检查网络设置");
            }
        } else if (event.getEventCode() == TvEventCode.Msg_BigWin) {
            RoomDYJMsg msg = (RoomDYJMsg) event.getParamAtIndex(0);
            addDYJMsgToQueue(msg);
        } else if (event.getEventCode() == TvEventCode.Msg_DigMine_BigWin) { // 水晶矿工大赢家
            DigMineBigWinMsg digMineBigWinMsg = (DigMineBigWinMsg) event.getParamAtIndex(0);
            addDigMineDYJMsgToQueue(digMineBigWinMsg);
        } else if (event.getEventCode() == TvEventCode.Resp_AnchorGameRank) {
            AnchorGameRankResp rankResp = (AnchorGameRankResp) event.getParamAtIndex(0);
            if (rankResp.getBody() == null) {
                return;
            }
            BangDialog dialog = BangDialog.newInstance(rankResp);
            // The rank dialog is added with a transaction that tolerates state loss, since the
            // reply can arrive at any point in the lifecycle.
            manager.beginTransaction().add(dialog, "win").commitAllowingStateLoss();
        } else if (event.getEventCode() == TvEventCode.Http_closeRoom) {
            // On success the game room is closed as well and the end screen receives the summary
            // model; on failure the end screen opens with null. Either way this activity finishes.
            if (event.isSuccess()) {
                CloseRoomModel model = (CloseRoomModel) event.getReturnParamAtIndex(0);
                application.sendGameMsg(JSON.toJSONString(new CloseGameRoomReq()));
                LiveEndActivity.launch(this, true, resp.getBody().getRoom_info().getOwner().getImage(), model);
            } else {
                LiveEndActivity.launch(this, true, resp.getBody().getRoom_info().getOwner().getImage(), null);
            }
            finish();
        } else if (event.getEventCode() == TvEventCode.Msg_WSError) {
            int code = (int) event.getParamAtIndex(0);
            // Code 0x11 leads to an empty message on the message socket after 2000 ms, and 0x22
            // leads to "{}" on the game socket for the room. Each flag drops repeated errors until
            // its delayed send has run.
            if (code == 0x11) { // 消息
                if (isReConnectMsgSocket) {
                    return;
                }
                isReConnectMsgSocket = true;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        application.sendMsg("", id);
                        isReConnectMsgSocket = false;
                    }
                }, 2000);
            } else if (code == 0x22) { // 游戏
                if (isReConnectGameSocket) {
                    return;
                }
                isReConnectGameSocket = true;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (creatRoomInfo != null)
                            application.sendGameMsg("{}", creatRoomInfo.getRoomID());
                        isReConnectGameSocket = false;
                    }
                }, 2000);
            }
        } else if (event.getEventCode() == TvEventCode.MSG_ROOM_CLOSED) {
            // The server closed the room, so the activity leaves at once.
            ToastUtil.show("房间被关闭");
            finish();
        }

    }


    /**
     * Shows a "+delta" label and shrinks it toward the header over 1200 ms; for example,
     * current_charm 120 and charm 150 show "+ 30". The keyframes hold the label in place for most
     * of the run and move it 40 dp left and up only in the last step. When it ends, the header
     * shows the new charm, current_charm takes that value, and flag is cleared so the next rise
     * can animate.
     */
    private void showCharmAnim(final int charm) {
        if (tvCharmAmin == null) {
            return;
        }
        tvCharmAmin.setVisibility(View.VISIBLE);
        tvCharmAmin.setText("  + " + (charm - current_charm) + "魅力");
        ObjectAnimator tY = ObjectAnimator.ofFloat(tvCharmAmin, "translationX", 0, 0, 0, 0, 0, -getResources().getDimensionPixelSize(R.dimen.dp40));
        ObjectAnimator tY1 = ObjectAnimator.ofFloat(tvCharmAmin, "translationY", 0, 0, 0, 0, 0, 0, -getResources().getDimensionPixelSize(R.dimen.dp40));
        ObjectAnimator sX = ObjectAnimator.ofFloat(tvCharmAmin, "scaleX", 0, 1, 1, 1, 1, 0.6f, 0.2f);
        ObjectAnimator sY = ObjectAnimator.ofFloat(tvCharmAmin, "scaleY", 0, 1, 1, 1, 1, 0.6f, 0.2f);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(1200);
        set.playTogether(tY, tY1, sX, sY);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (tvCharmAmin == null) {
                    return;
                }
                tvCharmAmin.setVisibility(View.INVISIBLE);
                LiveActivity1.this.userCharm.setText("  魅力：" + charm + "   ");
                current_charm = charm;
                flag = false;
            }
        });
        set.start();
    }


    boolean isReqToken;//是否请求token推流（主播主动形势）
    boolean isPhoneLive;//是否手机直播
    boolean isChoosedLiveType;//是否选择了手机或软件方式


    /**
     * Hides whichever panel fragments exist, inside the caller's transaction, so that showFragment
     * shows only one of them.
     */
    public void hideFragments(FragmentTransaction ft) {
        if (gameFragmernt != null) {
            ft.hide(gameFragmernt);
        }
        if (giftFragmernt != null) {
            ft.hide(giftFragmernt);
        }
    }

    /**
     * Index 1 shows the game fragment and index 2 the gift fragment. Each is mounted once and
     * afterwards only hidden and shown. The game fragment is created from creatRoomInfo's type and
     * its JSON room info, together with the anchor id and the starting balance from the room
     * response.
     */
    public void showFragment(int index) {
        FragmentTransaction ft = manager.beginTransaction();
        hideFragments(ft);
        if (llGameContent.getVisibility() != View.VISIBLE) {
            llGameContent.setVisibility(View.VISIBLE);
        }
        switch (index) {
            case 1:
                if (gameFragmernt != null) {
                    ft.show(gameFragmernt);
                } else {
                    // creatRoomInfo must be non-null here. Types 3, 4, 6 and 100 add nothing. If
                    // the room info fails to parse, the method returns before commit, so the hide
                    // of the other fragment is not applied either.
                    switch (creatRoomInfo.getGameType()) {
                        case 1:
                            RoomInfoBean infoBean = JsonUtil.parseObject(creatRoomInfo.getRoomInfo(), RoomInfoBean.class);
                            if (infoBean == null) {
                                return;
                            }
                            gameFragmernt = GameHDCZFragmernt.getInstanse(infoBean, true, creatRoomInfo.getRoomID(), id, Long.parseLong(resp.getBody().getMoney()));
                            ft.add(R.id.fl_game, gameFragmernt);
                            break;
                        case 2:
                            ZYSZRoomInfoBean zyszRoomInfoBean = JsonUtil.parseObject(creatRoomInfo.getRoomInfo(), ZYSZRoomInfoBean.class);
                            if (zyszRoomInfoBean == null) {
                                return;
                            }
                            gameFragmernt = GameZYSZFragmernt.getInstanse(zyszRoomInfoBean, true, creatRoomInfo.getRoomID(), id, Long.parseLong(resp.getBody().getMoney()));
                            ft.add(R.id.fl_game, gameFragmernt);
                            break;
                        case 3:

                            break;
                        case 4:
                            break;
                        case 5:
                            DZJCRoomInfoBean dzjcRoomInfoBean = JsonUtil.parseObject(creatRoomInfo.getRoomInfo(), DZJCRoomInfoBean.class);
                            if (dzjcRoomInfoBean == null) {
                                return;
                            }
                            gameFragmernt = GameDZJCFragment.getInstanse(dzjcRoomInfoBean, true, creatRoomInfo.getRoomID(), id, Long.parseLong(resp.getBody().getMoney()));
                            ft.add(R.id.fl_game, gameFragmernt);
                            break;
                        case 11:
                            DigMineRoomInfoBean digMineRoomInfoBean = JsonUtil.parseObject(creatRoomInfo.getRoomInfo(), DigMineRoomInfoBean.class);
                            if (digMineRoomInfoBean == null) {
                                return;
                            }
                            gameFragmernt = GameCrystalMinerFragment.getInstanse(digMineRoomInfoBean, true, creatRoomInfo.getRoomID(), id, Long.parseLong(resp.getBody().getMoney()));
                            ft.add(R.id.fl_game, gameFragmernt);
                            // Types 11 and 12 commit and return here; the other created types fall
                            // through to the commit at the end of the method.
                            ft.commitAllowingStateLoss();
                            return;
                        case 12:
                            DigMineRoomInfoBean dmRoomInfoBean2 = JsonUtil.parseObject(creatRoomInfo.getRoomInfo(), DigMineRoomInfoBean.class);
                            if (dmRoomInfoBean2 == null) {
                                return;
                            }
                            gameFragmernt = GameGoldMinerFragment.getInstanse(dmRoomInfoBean2, true, creatRoomInfo.getRoomID(), id, Long.parseLong(resp.getBody().getMoney()));
                            ft.add(R.id.fl_game, gameFragmernt);
                            ft.commitAllowingStateLoss();
                            return;
                        case 6:
                            break;
                        case 7:
                            DZPRoomInfoBean dzpRoomInfoBean = JsonUtil.parseObject(creatRoomInfo.getRoomInfo(), DZPRoomInfoBean.class);
                            if (dzpRoomInfoBean == null) {
                                return;
                            }
                            gameFragmernt = GameDZPFragment.getInstanse(dzpRoomInfoBean, true, creatRoomInfo.getRoomID(), id, Long.parseLong(resp.getBody().getMoney()));
                            ft.add(R.id.fl_game, gameFragmernt);
                            break;
                        case 100:

                            break;

                    }
                }
                break;
            case 2:
                if (llGameContent.getVisibility() != View.VISIBLE) {
                    llGameContent.setVisibility(View.VISIBLE);
                }
                // The gift fragment goes into ll_game_content itself rather than fl_game, and each
                // showing refreshes the gift repository.
                if (giftFragmernt != null && giftFragmernt.isAdded()) {
                    ft.show(giftFragmernt);
                } else {
                    giftFragmernt = GiftParentFragmernt.getInstanse(id, true);
                    ft.add(R.id.ll_game_content, giftFragmernt);
                }
                pushEvent(TvEventCode.Http_getGiftRepository);
                break;
        }
        ft.commitAllowingStateLoss();

    }

    public static boolean isForeground(Activity context) {
        // True when this activity's class is the top activity of the most recent running task.
        return isForeground(context, context.getClass().getName());
    }

    @SuppressWarnings("deprecation")
    public static boolean isForeground(Context context, String className) {
        // A null context or an empty class name counts as not in front.
        if (context == null || TextUtils.isEmpty(className))
            return false;

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        // getRunningTasks(1) returns at most the most recent task, and only its top activity is
        // compared.
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            if (className.equals(cpn.getClassName()))
                return true;
        }
        return false;
    }


    /**
     * Share operation
     *
     * @param shareType share type, 1 and 2: WeChat, 3: QQ, 4: Qzone, 5: Sina Weibo
     */
    public void onShare(int shareType) {
        // Values outside 1 to 5 do nothing.
        switch (shareType) {
            case 1:
            case 2:
                shareByWx(shareType);
                break;
            case 3:
                shareToQQ();
                break;
            case 4:
                shareToQzone();
                break;
            case 5:
                shareToWb();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes QQ SDK results to this activity's IUiListener methods.
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
    }

    private void shareByWx(final int shareType) {
        // Requires the WeChat client. The page link is fixed, and the thumbnail is the room cover
        // loaded by Glide at 150x150. The request is sent from the load callback, so sharing waits
        // for the image. An empty cover falls back to the default avatar and sends at once, and a
        // relative cover path gets the image host prefix.
        if (!Application.iwxapi.isWXAppInstalled()) {
            ToastUtil.show("需要安装微信客户端才能分享");
            return;
        }
        final String url = "https://portal.example:8070/download.html";
        WXWebpageObject webpageObject = new WXWebpageObject(url);
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        final WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = "我低调单不单调,我不美但不无趣。我在闪亮直播，陪你一起玩！";
        SimpleTarget target = new SimpleTarget<Bitmap>(150, 150) {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimattion) {
                msg.setThumbImage(bitmap);
                req.transaction = "send_url";
                req.message = msg;
                // shareType 1 (WeChat) goes to a chat (Session), 2 (Moments) to Timeline.
                req.scene = shareType == 1 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                // Type 1 goes to a chat session and type 2 to the timeline, the same mapping as
                // the empty-cover path below.
                Application.iwxapi.sendReq(req);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // On load failure, a local placeholder is loaded into a second target.
                SimpleTarget target1 = new SimpleTarget<Bitmap>(150, 150) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {


                    }
                };
                Glide.with(mContext.getApplicationContext())
                        .load(R.drawable.icon_nodata)
                        .asBitmap()
                        .into(target1);
            }
        };
        //分享时选择直播间的头像
        String backUrl = resp.getBody().getRoom_info().getImage();
        if (TextUtils.isEmpty(backUrl)) {
            msg.setThumbImage(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.default_avatar));
            req.transaction = "send_url";
            req.message = msg;
            req.scene = shareType == 1 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            Application.iwxapi.sendReq(req);
            return;
        }
        if (!backUrl.startsWith("http")) {
            backUrl = "https://image.livecast.example/" + backUrl;
        }
        Glide.with(mContext.getApplicationContext())
                .load(backUrl)
                .asBitmap()
                .into(target);
    }


    public void shareToQQ() {
    }

    public void shareToQzone() {
    }

    public void shareToWb() {
        // Registers with the Weibo SDK, then shares fixed text with the owner's avatar path as the
        // image path. The result comes back through onNewIntent into the WbShareCallback methods.
        wbShareHandler = new WbShareHandler(this);
        wbShareHandler.registerApp();
        TextObject textObject = new TextObject();
        textObject.text = "有一种陪伴叫闪亮直播，我在闪亮直播陪你一起玩。";
        ImageObject imageObject = new ImageObject();
        imageObject.imagePath = resp.getBody().getRoom_info().getOwner().getImage();
        WeiboMultiMessage multiMessage = new WeiboMultiMessage();
        multiMessage.textObject = textObject;
        multiMessage.imageObject = imageObject;
        wbShareHandler.shareMessage(multiMessage, false);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passes the Weibo share result intent to the callbacks below.
        wbShareHandler.doResultIntent(intent, this);
    }

    @Override
    public void onWbShareSuccess() {
        ToastUtil.show("分享成功");
        // A successful Weibo share is reported through Http_shareApp with the "wb" channel.
        AndroidEventManager.getInstance().pushEvent(TvEventCode.Http_shareApp, new ShareAppModel("wb", ""));
    }

    @Override
    public void onWbShareCancel() {
        ToastUtil.show("分享取消");
    }

    @Override
    public void onWbShareFail() {
        ToastUtil.show("分享失败");
    }

    @Override
    public void onComplete(Object o) {
        // QQ SDK callbacks, used through onActivityResult.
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
     * Filter codes handed to the editor bar in initLiveView, with "None" first.
     */
    public static String[] VIDEOFILTERS = new String[]{"None", "Portrait_Bright_2", "Portrait_Pale_2", "Portrait_Clear_2", "Portrait_Moisten_2", "Portrait_Retro_2", "Portrait_Soda_2", "Portrait_Indifference_2", "Portrait_Rosy_2", "Portrait_Icream_2", "Portrait_Ruddy_2", "Portrait_Dusk_2", "Portrait_Cream_2", "Portrait_Texture_2", "Portrait_Dawn_2", "Portrait_Milk_2", "Portrait_Candy_2", "Portrait_Warm_2", "Portrait_Sweet_2", "Portrait_Fog_2", "Portrait_Desserts_2", "Portrait_Spring_2", "Portrait_Bellflower_2", "Portrait_Cherry_2", "Portrait_First_2", "Portrait_Pure_2", "Portrait_Natural_2", "Wintersunshine", "Coloration", "Fluorescent", "Freshmorning", "Holidaysunshine", "Purplemoon", "Summersunshine"};

    /**
     * TuFilter engine
     */
    public TuFilterEngine getFilterEngine() {
        // The filter engine belongs to the preview's renderer, so it is available only after
        // mLFLiveView has been initialised.
        return mLFLiveView.getRenderer().getFilterEngine();
    }

    private TuSDKEditorBarFragment mEditorBarFragment;

    /**
     * Show filter view
     */
    private void showFilterView() {
        // Stops parent views from intercepting touches, so drags inside the filter panel reach it.
        mFilterBottomView.setVisibility(View.VISIBLE);
        mFilterBottomView.getParent().requestDisallowInterceptTouchEvent(true);
    }

    /**
     * Dismiss filter view
     */
    private void dissMissFilterView() {
        if (mFilterBottomView != null && mFilterBottomView.getVisibility() == View.VISIBLE) {
            mFilterBottomView.setVisibility(View.GONE);
        }
    }


    /**
     * Releases the previous frame animation, then plays this gift's frames on giftAmin at 90 ms
     * per frame, or 70 ms for the rocket, car and yacht assets. It clears the image when the
     * frames finish. The gift worker thread waits while frameAnimation.isShowing, so this field is
     * what paces the queue.
     */
    private void showGiftAnim(MsgGift gift) {
        if (giftAmin == null) {
            return;
        }

        String gt = GIftImageUtils.getGiftAssetById(gift.getBody().getGift());

        if (frameAnimation != null) {
            frameAnimation.release();
            frameAnimation = null;
        }

        int peroid = 90;
        if (gt.equals("rocket") || gt.equals("car") || gt.equals("yacht")) {
            peroid = 70;
        }

        frameAnimation = new FrameAnimation(giftAmin, giftAnmManager.getGiftAnimRes(gt), peroid, false);
        frameAnimation.setAnimationListener(new FrameAnimation.AnimationListener() {
            @Override
            public void onAnimationEnd() {
                if (giftAmin != null) {
                    giftAmin.setImageResource(0);
                }
            }

            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationRepeat() {

            }
        });

        // A resource id of 0 means the gift has no sound.
        Integer ret = giftAnmManager.getGiftVoice(gt);
        if (ret == 0) {
            return;
        }
        VoicePlayUtils.playVoice(this, giftAnmManager.getGiftVoice(gt));
    }

    /**
     * Banner of 280x60 dp placed just off the right edge, with the sender's avatar and name, the
     * target's name, and the gift image and name. It slides left by the screen width plus 240 dp
     * over 4500 ms and is removed at the end.
     */
    private void showGiftTz(MsgGift gift) {
        if (flTz == null) {
            return;
        }
        View viewAnim = LayoutInflater.from(this).inflate(R.layout.item_anim_tz_gift, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp280), getResources().getDimensionPixelSize(R.dimen.dp60));
        params.setMargins(getWindowManager().getDefaultDisplay().getWidth(), 0, 0, 0);
        viewAnim.setLayoutParams(params);
        SuperImageView sivSource = (SuperImageView) viewAnim.findViewById(R.id.siv_avatar);
        ImageView ivGift = (ImageView) viewAnim.findViewById(R.id.iv_gift);
        TextView tvName = (TextView) viewAnim.findViewById(R.id.tv_sourse);
        TextView tvTarget = (TextView) viewAnim.findViewById(R.id.tv_target);
        GlideUtil.loadNormalAvatar(sivSource, gift.getBody().getSource().getImage());
        ivGift.setImageResource(GIftImageUtils.getGiftImg(GIftImageUtils.getGiftAssetById(gift.getBody().getGift())));
        tvName.setText(gift.getBody().getSource().getNickname());
        tvTarget.setText(gift.getBody().getTarget().getNickname());
        ((TextView) viewAnim.findViewById(R.id.tv_gift_name)).setText("一个" + GIftImageUtils.getGiftName(GIftImageUtils.getGiftAssetById(gift.getBody().getGift())));
        flTz.addView(viewAnim);
        TranslateAnimation animation = new TranslateAnimation(0, -(getWindowManager().getDefaultDisplay().getWidth() + getResources().getDimensionPixelSize(R.dimen.dp240)), 0, 0);
        animation.setInterpolator(new CustomInterpolator());
        animation.setDuration(4500);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                if (flTz == null) {
                    return;
                }
                flTz.removeView(viewAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        viewAnim.startAnimation(animation);
    }

    /**
     * Same slide pattern as the gift banner, at 240x80 dp and moved by the screen width plus 300
     * dp. It shows the lottery multiplier and the reward.
     */
    private void showLuckyGiftDYJ(MsgGift gift) {
        if (flTz == null) {
            return;
        }
        View viewAnim = LayoutInflater.from(this).inflate(R.layout.tz_luckygift_dyj, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp240), getResources().getDimensionPixelSize(R.dimen.dp80));
        params.setMargins(getWindowManager().getDefaultDisplay().getWidth(), 0, 0, 0);
        viewAnim.setLayoutParams(params);
        SuperImageView sivSource = (SuperImageView) viewAnim.findViewById(R.id.siv_avatar);
        ImageView ivGift = (ImageView) viewAnim.findViewById(R.id.iv_gift);
        TextView tvName = (TextView) viewAnim.findViewById(R.id.tv_name);
        TextView tvReward = (TextView) viewAnim.findViewById(R.id.tv_reward);
        TextView tvMoney = (TextView) viewAnim.findViewById(R.id.tv_money);
        ivGift.setImageResource(GIftImageUtils.getGiftImg(GIftImageUtils.getGiftAssetById(gift.getBody().getGift())));
        GlideUtil.loadNormalAvatar(sivSource, gift.getBody().getSource().getImage());
        tvName.setText(gift.getBody().getSource().getNickname());
        tvReward.setText(gift.getBody().getLottery().getMulti() + "倍奖励");
        tvMoney.setText(gift.getBody().getLottery().getReward() + "星星");
        flTz.addView(viewAnim);
        TranslateAnimation animation = new TranslateAnimation(0, -(getWindowManager().getDefaultDisplay().getWidth() + getResources().getDimensionPixelSize(R.dimen.dp300)), 0, 0);
        animation.setInterpolator(new CustomInterpolator());
        animation.setDuration(4500);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                if (flTz == null) {
                    return;
                }
                flTz.removeView(viewAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        viewAnim.startAnimation(animation);
    }

    /**
     * 加入房间等级动画
     *
     * @param join
     */
    private void showDjglAnim(MsgUserJoin join) {
        // Layout depends on level. Below 15 the view is bottom-aligned, 20 dp up and off the right
        // edge; from 55 to 59 it is centered; all other levels are bottom-aligned off the right
        // edge. Levels 60 to 64 go into flGame instead of flTz and use the second frame view.
        // Other levels from 15 up use the first frame view, and below 15 no frame animation is
        // built. For example, level 57 is centered in flTz with its frames on riv_djgl_anim.
        if (flTz == null) {
            return;
        }
        int level = join.getBody().getBrief().getLevel();
        View view = LayoutInflater.from(this).inflate(R.layout.anim_djgl, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp200), ViewGroup.LayoutParams.WRAP_CONTENT);
        if (level < 15) {
            params.setMargins(getWindowManager().getDefaultDisplay().getWidth(), 0, 0, getResources().getDimensionPixelSize(R.dimen.dp20));
            params.gravity = Gravity.BOTTOM;
        } else if (level >= 55 && level < 60) {
            params.gravity = Gravity.CENTER;
        } else {
            params.setMargins(getWindowManager().getDefaultDisplay().getWidth(), 0, 0, 0);
            params.gravity = Gravity.BOTTOM;
        }

        view.setLayoutParams(params);
        if (level >= 60 && level < 65) {
            flGame.addView(view);
        } else {
            flTz.addView(view);
        }
        final SuperImageView sivAvatar = (SuperImageView) view.findViewById(R.id.siv_avatar);
        final ResizableImageView rivDjgl = (ResizableImageView) view.findViewById(R.id.riv_djgl_anim);
        final ResizableImageView rivDjgl1 = (ResizableImageView) view.findViewById(R.id.riv_djgl_anim1);
        TextView tvConent = (TextView) view.findViewById(R.id.tv_content);
        TextView tvUserName = (TextView) view.findViewById(R.id.user_name);
        tvConent.setText(giftAnmManager.getDjglConent(level));
        tvUserName.setText(join.getBody().getBrief().getNickname());
        GlideUtil.loadNormalAvatar(sivAvatar, join.getBody().getBrief().getImage());

        if (level >= 60 && level < 65) {
            FrameAnimation frameAnimation = new FrameAnimation(rivDjgl1, giftAnmManager.getDjglResByLevel(level), 60, true);
        } else if (level >= 15) {
            FrameAnimation frameAnimation = new FrameAnimation(rivDjgl, giftAnmManager.getDjglResByLevel(level), 60, true);
        }
        // The manager supplies a level-specific animator for the whole view, started here.
        Animator animator = giftAnmManager.getAnimByLevel(level, LiveActivity1.this, view);
        animator.start();
    }

    /**
     * 显示房间大赢家动画
     */
    private void showDYJAnim(RoomDYJMsg dyjMsg) {
        // An empty text shows nothing. Otherwise a 240x60 dp banner with the icon and the server's
        // text slides left by the screen width plus 240 dp over 4500 ms and is removed at the end,
        // where isShowDyj is cleared.
        if (flTz == null) {
            return;
        }
        if (TextUtils.isEmpty(dyjMsg.getBody().getStr())) {
            return;
        }
        final View viewAnim = LayoutInflater.from(this).inflate(R.layout.item_anim_tz_dyj, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp240), getResources().getDimensionPixelSize(R.dimen.dp60));
        params.setMargins(getWindowManager().getDefaultDisplay().getWidth(), 0, 0, 0);
        viewAnim.setLayoutParams(params);
        flTz.addView(viewAnim);
        SuperImageView sivSource = (SuperImageView) viewAnim.findViewById(R.id.siv_avatar);
        TextView tvName = (TextView) viewAnim.findViewById(R.id.tv_content);
        GlideUtil.loadNormalAvatar(sivSource, dyjMsg.getBody().getIcon());
        tvName.setText("" + dyjMsg.getBody().getStr());
        TranslateAnimation animation = new TranslateAnimation(0, -(getWindowManager().getDefaultDisplay().getWidth() + getResources().getDimensionPixelSize(R.dimen.dp240)), 0, 0);
        animation.setDuration(4500);
        animation.setInterpolator(new CustomInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                if (flTz == null) {
                    return;
                }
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
     * Enqueues the gift and starts a single worker on first use, so only one gift animation shows
     * at a time. The worker polls every 100 ms while a frame animation is showing or the queue is
     * empty, and after each dispatch it waits 3000 ms before looking again. Dispatch calls
     * handler.handleMessage on this thread, which posts the drawing to the UI thread.
     */
    private void addGiftAnimMsgToQueue(MsgGift gift) {
        animGiftqueue.offer(gift);// 礼物动画队列添加消息
        if (gift_anim_thread == null) {
            gift_anim_thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (!gift_anim_thread.isInterrupted()) {
                        if (frameAnimation != null && frameAnimation.isShowing()) {
                            try {
                                Thread.currentThread().sleep(100);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                if (gift_anim_thread != null) gift_anim_thread.interrupt();
                            }
                        } else {
                            if (animGiftqueue.isEmpty()) {
                                try {
                                    Thread.currentThread().sleep(100);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                    if (gift_anim_thread != null) gift_anim_thread.interrupt();
                                }
                            } else {
                                try {
                                    MsgGift gift = animGiftqueue.poll();
                                    if (gift == null) {
                                        Thread.currentThread().sleep(100);
                                        return;
                                    }
                                    Message message = new Message();
                                    message.what = MSG_GIFTANIM;
                                    message.obj = gift;
                                    handler.handleMessage(message);
                                    Thread.currentThread().sleep(3000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                    if (gift_anim_thread != null) gift_anim_thread.interrupt();
                                }
                            }
                        }
                    }
                }
            });
            gift_anim_thread.start();
        }
    }

    /**
     * Same worker pattern for gift banners, with 3500 ms between dispatches. That is shorter than
     * the 4500 ms slide, so up to two banners can be on screen together.
     */
    private void addGiftTzToQueue(MsgGift gift) {
        animTZqueue.offer(gift);// 礼物弹幕队列添加消息
        if (gift_tz_thread == null) {
            gift_tz_thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (!gift_tz_thread.isInterrupted()) {
                        if (animTZqueue.isEmpty()) {
                            try {
                                Thread.currentThread().sleep(100);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                if (gift_tz_thread != null) gift_tz_thread.interrupt();
                            }
                        } else {
                            try {
                                MsgGift gift = animTZqueue.poll();
                                if (gift == null) {
                                    Thread.currentThread().sleep(100);
                                    return;
                                }
                                Message message = new Message();
                                message.what = MSG_GIFT_TZ;
                                message.obj = gift;
                                handler.handleMessage(message);
                                Thread.currentThread().sleep(3500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                if (gift_tz_thread != null) gift_tz_thread.interrupt();
                            }
                        }
                    }
                }
            });
            gift_tz_thread.start();
        }
    }

    /**
     * Same worker pattern for level entrance animations, with 3500 ms between dispatches.
     */
    private void addDjglMsgToQueue(MsgUserJoin join) {
        animDJGLqueue.offer(join);// 进房动画队列添加消息
        if (djgl_anim_thread == null) {
            djgl_anim_thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (!djgl_anim_thread.isInterrupted()) {
                        if (animDJGLqueue.isEmpty()) {
                            try {
                                Thread.currentThread().sleep(100);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                djgl_anim_thread.interrupt();
                            }
                        } else {
                            try {
                                MsgUserJoin join = animDJGLqueue.poll();
                                if (join == null) {
                                    Thread.currentThread().sleep(100);
                                    return;
                                }
                                Message message = new Message();
                                message.what = MSG_DJGL;
                                message.obj = join;
                                handler.handleMessage(message);
                                Thread.currentThread().sleep(3500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                djgl_anim_thread.interrupt();
                            }
                        }
                    }
                }
            });
            djgl_anim_thread.start();
        }
    }

    // 往队列添加水晶矿工大赢家消息
    private void addDigMineDYJMsgToQueue(DigMineBigWinMsg msg) {
        // Null messages are dropped before queuing. Both big-win queues share the worker started
        // by startBigWinThread.
        if (msg == null) {
            return;
        }
        animDigMineDYJqueue.offer(msg);
        startBigWinThread();
    }

    private void addDYJMsgToQueue(RoomDYJMsg msg) {
        if (msg == null) {
            return;
        }
        animDYJqueue.offer(msg);// 大赢家队列添加消息
        startBigWinThread();
    }

    /**
     * One thread serves both big-win queues. It always takes a crystal miner item first and a room
     * big-win item only when that queue is empty, and each dispatch is followed by 3500 ms. The
     * continue goes back to the top of the loop, so the dig-mine queue is checked again before the
     * other one.
     */
    private void startBigWinThread() {
        if (dyj_anim_thread == null) {
            dyj_anim_thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (!dyj_anim_thread.isInterrupted()) {
                        if (animDYJqueue.isEmpty() && animDigMineDYJqueue.isEmpty()) {
                            try {
                                Thread.currentThread().sleep(100);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                dyj_anim_thread.interrupt();
                            }
                        } else {
                            // 水晶矿工大赢家优先显示
                            if (!animDigMineDYJqueue.isEmpty()) {
                                try {
                                    DigMineBigWinMsg msg = animDigMineDYJqueue.poll();
                                    if (msg == null) {
                                        Thread.currentThread().sleep(100);
                                        return;
                                    }
                                    Message message = new Message();
                                    message.what = MSG_DIGMINE_DYJ;
                                    message.obj = msg;
                                    handler.handleMessage(message);
                                    Thread.currentThread().sleep(3500);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                    dyj_anim_thread.interrupt();
                                }
                                continue;
                            }

                            try {
                                RoomDYJMsg msg = animDYJqueue.poll();
                                if (msg == null) {
                                    Thread.currentThread().sleep(100);
                                    return;
                                }
                                Message message = new Message();
                                message.what = MSG_DYJ;
                                message.obj = msg;
                                handler.handleMessage(message);
                                Thread.currentThread().sleep(3500);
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


    //水晶矿工大赢家
    @SuppressLint("SetTextI18n")
    private void showDigMineDYJAnim(DigMineBigWinMsg msg) {
        // A 240x110 dp banner that slides like the others. The game label names crystal miner for
        // that game type and gold miner for any other. Reward type 1 shows the diamond icon with
        // the price shortened by TimeUtils.StringShortforMoney; any other type shows the item's
        // gift image and its count. The body sits in a try/catch, so a message with missing parts
        // is logged instead of throwing on the UI thread.
        if (flTz == null) {
            return;
        }

        try {
            if (TextUtils.isEmpty(msg.getBody().getPlayerInfo().getNickname())) {
                return;
            }

            final View viewAnim = LayoutInflater.from(this).inflate(R.layout.item_anim_digmine_dyj, null);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp240), getResources().getDimensionPixelSize(R.dimen.dp110));
            params.setMargins(getWindowManager().getDefaultDisplay().getWidth(), 0, 0, 0);
            viewAnim.setLayoutParams(params);
            flTz.addView(viewAnim);
            SuperImageView sivSource = (SuperImageView) viewAnim.findViewById(R.id.siv_avatar);
            TextView tvName = (TextView) viewAnim.findViewById(R.id.tv_content);
            TextView tvCount = (TextView) viewAnim.findViewById(R.id.tv_big_reward_count);
            ImageView ivReward = (ImageView) viewAnim.findViewById(R.id.iv_big_reward);
            ImageView ivDiamond = (ImageView) viewAnim.findViewById(R.id.iv_big_reward_diamond);

            GlideUtil.loadNormalAvatar(sivSource, msg.getBody().getPlayerInfo().getIcon());
            String gameType;
            if (msg.getBody().getGameType() == OpcodeUtils.GAMETYPE_CRYSTALMINER) {
                gameType = getString(R.string.crystal_miner);
            } else {
                gameType = getString(R.string.gold_miner);
            }
            if (msg.getBody().getRewardItem().getType() == 1) { // 钻石
                ivReward.setVisibility(View.GONE);
                ivDiamond.setVisibility(View.VISIBLE);
                tvCount.setText("X" + TimeUtils.StringShortforMoney(msg.getBody().getRewardItem().getPrice()));
            } else {
                ivReward.setVisibility(View.VISIBLE);
                ivDiamond.setVisibility(View.GONE);
                ivReward.setImageResource(GIftImageUtils.getGiftImg(msg.getBody().getRewardItem().getAsset()));
                tvCount.setText("X" + msg.getBody().getRewardItem().getCount());
            }
            // The third format argument is passed as an empty string.
            String content = getString(R.string.broadcast_dig_big_reward, msg.getBody().getPlayerInfo().getNickname(), gameType, "");
            tvName.setText(content);
            TranslateAnimation animation = new TranslateAnimation(0, -(getWindowManager().getDefaultDisplay().getWidth() + getResources().getDimensionPixelSize(R.dimen.dp240)), 0, 0);
            animation.setDuration(4500);
            animation.setInterpolator(new CustomInterpolator());
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    if (flTz == null) {
                        return;
                    }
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
}
