/*
 * Runs the client side of a 25-point mining board shown inside a live room. onCreateView reads the
 * room snapshot and balance from its arguments, maps each point's five views by reflection into
 * lists that share an index, draws the board with initView and subscribes to server events.
 * onEventRunEnd then keeps the shared roomInfoBean, curret_money and the views in step with state
 * switches, dig broadcasts, wallet and money updates, gift results and dig responses. A tap on a
 * point checks the state, the current digger and the cost of the next dig locally before sending a
 * dig request, and the point is uncovered only when the server's dig broadcast arrives. Two
 * countdown timers and a Handler drive the timed UI, and onDestroyView stops all of them before
 * the views are unbound.
 */
package com.live.titi.ui.live.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.live.titi.Application;
import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.bean.msg.DigMineDigResp;
import com.live.titi.bean.msg.DigMineInfoMsg;
import com.live.titi.bean.msg.GameSwitchStateMsg;
import com.live.titi.bean.msg.MineItemBean;
import com.live.titi.bean.req.DigMineDigReq;
import com.live.titi.bean.resp.GiftResp;
import com.live.titi.bean.resp.JoinGameRoomResp;
import com.live.titi.core.event.Event;
import com.live.titi.global.GIftImageUtils;
import com.live.titi.global.OpcodeUtils;
import com.live.titi.global.RechargeDialogUtils;
import com.live.titi.global.VoicePlayUtils1;
import com.live.titi.ui.base.AppFragment;
import com.live.titi.ui.main.bean.DigMineRoomInfoBean;
import com.live.titi.ui.main.bean.WalletModel;
import com.live.titi.ui.mine.activity.RechargeActivity;
import com.live.titi.utils.GlideUtil;
import com.live.titi.utils.JsonUtil;
import com.live.titi.utils.TimeUtils;
import com.live.titi.utils.ToastUtil;
import com.live.titi.widget.DrawableTextView;
import com.live.titi.widget.FrameAnimation;
import com.live.titi.widget.RiseNumberTextView;
import com.live.titi.widget.dialog.DigBigRewardDialog;
import com.live.titi.widget.dialog.DigMineRecordDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class GameCrystalMinerFragment extends AppFragment {

    @Bind(R.id.btn_history)
    ImageButton btnHistory;

    @Bind(R.id.ll_bulls)
    LinearLayout llBulls;
    @Bind(R.id.igift_money)
    RiseNumberTextView tvMoney;
    @Bind(R.id.siv_avatar)
    ImageView ivCurDigPlayerAvatar;
    @Bind(R.id.tv_username)
    TextView tvCurDigPlayerName;
    @Bind(R.id.pb_protect_time)
    ProgressBar pbProtectTime;
    @Bind(R.id.tv_protect_time)
    TextView tvProtectTime;
    @Bind(R.id.iv_money)
    ImageView ivMoney;
    @Bind(R.id.btn_recharge)
    TextView btnRecharge;
    @Bind(R.id.btn_recharge1)
    TextView btnRecharge1;
    @Bind(R.id.rl_cur_dig_player)
    RelativeLayout rlCurDigPlayer;
    @Bind(R.id.tv_game_status)
    TextView tvGameStatus;
    @Bind(R.id.iv_avatar_frame)
    ImageView ivAvatarFrame;
    @Bind(R.id.iv_avatar_frame_self)
    ImageView ivSelfAvatarFrame;

    /**
     * The layout must define iv_mine_point01 through iv_mine_point25, plus the matching reward,
     * diamond, click-effect and big-win IDs, or the reflection in initMineMapImages throws.
     */
    private static final int  minePointCount     =   25;
    /**
     * Price of the first five digs in a round; getDigCost adds 50 for each further tier of five.
     */
    private static final int  baseCost     =   100;


    /**
     * All six lists are filled in the same loop, so position i in each list is the same point, and
     * layout point NN sits at index NN-1.
     */
    List<ImageView>             mineBackgroundList;         // 每个矿点的背景ImageView
    List<Boolean>               mineClickedList;            // 是否已经点击
    List<ImageView>             mineRewardViewList;         // 每个矿点的显示礼物奖励的ImageView
    List<DrawableTextView>      mineRewardDiamondViewList;  // 每个矿点的显示钻石的TextView
    List<ImageView>             mineClickEffectViewList;    // 每个矿点的挖矿特效
    List<ImageView>             mineBigWinEffectViewList;   // 每个矿点的中大奖特效

    /**
     * Balance as this fragment last saw it. It is the start value for the number animations and
     * the amount compared with getDigCost, and it is replaced by the wallet, money-update, gift
     * and dig-response handlers.
     */
    long curret_money;
    String id;
    /**
     * Shared room snapshot: tap checks read its state, curDigIndex and curDigInfo, while the event
     * handlers write them. initView swaps in a new object when the room is rejoined.
     */
    DigMineRoomInfoBean roomInfoBean;
    /**
     * At most one of each timer runs, because every path that starts one cancels and drops the old
     * one first.
     */
    TimerCount timerCount;
    TimerProtectCount timerProtectCount;
    /**
     * Kept so that the switch back to state 1 can dismiss a reward dialog that is still showing.
     */
    DigBigRewardDialog bigRewardDialog;

    boolean isAnchor;

    int roomId;

    /**
     * Protect time in milliseconds that fills the progress bar: progress = remaining * 100 / 2000,
     * so 1500 ms gives 75.
     */
    private static final int maxProctectTime     = 2000;

    int[] rectMoney;

    /**
     * Frames played over a point's click-effect view when the first tap on that point passes
     * canDigMine.
     */
    int[] digeffect = new int[]
            {
                    R.mipmap.digeffect01, R.mipmap.digeffect02,
                    R.mipmap.digeffect03, R.mipmap.digeffect04,
                    R.mipmap.digeffect05, R.mipmap.digeffect06,
                    R.mipmap.digeffect07, R.mipmap.digeffect08,
                    R.mipmap.digeffect09, R.mipmap.digeffect10,
                    R.mipmap.digeffect11, R.mipmap.digeffect12,
                    R.mipmap.digeffect13, R.mipmap.digeffect14,
                    R.mipmap.digeffect15, R.mipmap.digeffect16,
            };

    /**
     * Frames played over the winning point when the round switches to state 3.
     */
    int[] bigWinEffect = new int[]
            {
                    R.mipmap.bigwineffect01, R.mipmap.bigwineffect02,
                    R.mipmap.bigwineffect03, R.mipmap.bigwineffect04,
                    R.mipmap.bigwineffect05, R.mipmap.bigwineffect06,
                    R.mipmap.bigwineffect07, R.mipmap.bigwineffect08,
                    R.mipmap.bigwineffect09, R.mipmap.bigwineffect10,
                    R.mipmap.bigwineffect11, R.mipmap.bigwineffect12,
                    R.mipmap.bigwineffect13, R.mipmap.bigwineffect14,
                    R.mipmap.bigwineffect15, R.mipmap.bigwineffect16,
            };

    /**
     * Order matters here. The point lists are built before initView because its resetMineMapViews
     * indexes all six lists for 25 points, and event listeners are registered only after the board
     * is drawn.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_crystalminer, container, false);
        ButterKnife.bind(this, view);
        // These keys match the ones written by getInstanse.
        roomInfoBean = getArguments().getParcelable("game");
        isAnchor = getArguments().getBoolean("isAnchor", false);
        roomId = getArguments().getInt("roomId", 0);
        id = getArguments().getString("id");
        curret_money = getArguments().getLong("money");
        ArrayList<Integer> voices = new ArrayList<>();
        voices.add(R.raw.dig_mine_big_win);
        voices.add(R.raw.dig_mine_dig);
        voices.add(R.raw.dig_mine_start);
        // Preloads the three sounds that are later played by resource ID through playVoice.
        VoicePlayUtils1.loadVoice(getContext(), voices);
        // A missing layout ID is only logged here, and creation of the view continues.
        try {
            initMineMapImages(view);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // On the first draw the argument is the same object as this.roomInfoBean, so initView
        // skips its hideCurDigPlayer call.
        initView(roomInfoBean);
        // onDestroyView removes the same seven codes; keep both lists in step.
        addEventListener(TvEventCode.Msg_Sync_state);
        addEventListener(TvEventCode.Http_getWallet);
        addEventListener(TvEventCode.Msg_Update_Money);
        addEventListener(TvEventCode.Resp_JoinGameRoom);
        addEventListener(TvEventCode.Resp_Gift);
        addEventListener(TvEventCode.Msg_GAME_DIG);
        addEventListener(TvEventCode.Resp_CrystalMinerGameDig);
        return view;
    }

    /**
     * 初始化每一个矿点的信息
     * @param view  矿点图片所在View
     */
    private void initMineMapImages(View view) throws NoSuchFieldException, IllegalAccessException
    {
        mineBackgroundList = new ArrayList<ImageView>();
        mineRewardViewList = new ArrayList<ImageView>();
        mineRewardDiamondViewList = new ArrayList<DrawableTextView>();
        mineClickEffectViewList = new ArrayList<>();
        mineClickedList = new ArrayList<Boolean>();
        mineBigWinEffectViewList = new ArrayList<ImageView>();

        // The loop is 1-based so it can build the two-digit ID names, for example 1 becomes
        // iv_mine_point01. Each pass appends exactly one entry to every list, which keeps all six
        // lists aligned at index i-1.
        for (int i = 1; i <= minePointCount; i++) {
            mineClickedList.add(false);
            // getField throws NoSuchFieldException for a name the layout lacks, and that exception
            // propagates to onCreateView. getInt reads a static ID, so the R.id instance passed to
            // it is ignored.
            Field clickField = R.id.class.getField(String.format("iv_mine_point%02d", i));
            int clickID = clickField.getInt(new R.id());
            ImageView clickImage = view.findViewById(clickID);
            // Each point gets its own listener, which finds its index by comparing the tapped view
            // with mineBackgroundList. That list is complete before any tap can arrive.
            clickImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < minePointCount; ++i) {
                        if (v == mineBackgroundList.get(i)) {
                            // Only the first tap on a point can play the dig effect. Later taps go
                            // straight to digMine, which repeats the checks and gives the user
                            // feedback.
                            if (mineClickedList.get(i)) {
                                digMine(i);
                            } else {
                                // The point is flagged before the checks run, so a first tap
                                // refused by canDigMine still uses up the effect until
                                // resetMineMapViews clears the flag.
                                mineClickedList.set(i, true);

                                if (canDigMine(i)) {
                                    // 播放点击特效
                                    ImageView giftAmin = mineClickEffectViewList.get(i);
                                    // When the animation ends it clears the image, so the point is
                                    // left without a stale frame.
                                    new FrameAnimation(giftAmin, digeffect, 30, false)
                                            .setAnimationListener(new FrameAnimation.AnimationListener() {
                                                @Override
                                                public void onAnimationStart() {

                                                }

                                                @Override
                                                public void onAnimationEnd() {
                                                    if (giftAmin != null) {
                                                        giftAmin.setImageResource(0);
                                                    }
                                                }

                                                @Override
                                                public void onAnimationRepeat() {

                                                }
                                            });
                                    VoicePlayUtils1.playVoice(R.raw.dig_mine_dig);
                                }
                                // This call runs whether or not canDigMine passed. For a refused
                                // dig, digMine shows the toast or the recharge dialog.
                                digMine(i);
                            }
                            break;
                        }
                    }
                }
            });
            mineBackgroundList.add(clickImage);

            Field rewardField = R.id.class.getField(String.format("iv_mine_reward%02d", i));
            int rewardID = rewardField.getInt(new R.id());
            mineRewardViewList.add((ImageView)view.findViewById(rewardID));

            Field rewardDiamondField = R.id.class.getField(String.format("tv_mine_reward%02d", i));
            int rewardDiamondID = rewardDiamondField.getInt(new R.id());
            mineRewardDiamondViewList.add((DrawableTextView)view.findViewById(rewardDiamondID));

            Field clickEffectFiled = R.id.class.getField(String.format("iv_mine_clickeffect%02d", i));
            int clickEffectID = clickEffectFiled.getInt(new R.id());
            mineClickEffectViewList.add((ImageView)view.findViewById(clickEffectID));

            Field bigWinEffectFiled = R.id.class.getField(String.format("iv_bigwin_effect%02d", i));
            int bigWinEffectID = bigWinEffectFiled.getInt(new R.id());
            mineBigWinEffectViewList.add((ImageView)view.findViewById(bigWinEffectID));
        }
    }

    // 播放中大奖特效
    private void playBigWinEffect(int index) {
        // Indexes outside 0..24 are ignored, and so are points whose effect view is missing.
        if (index >= 0 && index < minePointCount) {
            ImageView ivBigWinEffect = mineBigWinEffectViewList.get(index);
            if (ivBigWinEffect == null) {
                return;
            }
            new FrameAnimation(ivBigWinEffect, bigWinEffect, 100, false)
                    .setAnimationListener(new FrameAnimation.AnimationListener() {
                        @Override
                        public void onAnimationStart() {

                        }

                        @Override
                        public void onAnimationEnd() {
                            if (ivBigWinEffect != null) {
                                ivBigWinEffect.setImageResource(0);
                            }
                        }

                        @Override
                        public void onAnimationRepeat() {

                        }
                    });
        }
    }

    /**
     * Returns all 25 points to the undug look. Backgrounds are shown, both reward views are hidden
     * with the normal frame (undoing showBigWinFrame), effect images are cleared and the tap flags
     * are set to false.
     */
    private void resetMineMapViews() {
        for (int i = 0; i < minePointCount; ++i) {
            mineBackgroundList.get(i).setVisibility(View.VISIBLE);
            mineRewardViewList.get(i).setVisibility(View.GONE);
            mineRewardViewList.get(i).setBackgroundResource(R.mipmap.dig_mine_reward_frame);
            mineRewardDiamondViewList.get(i).setVisibility(View.GONE);
            mineRewardDiamondViewList.get(i).setBackgroundResource(R.mipmap.dig_mine_reward_frame);
            mineClickEffectViewList.get(i).setImageResource(0);
            mineBigWinEffectViewList.get(i).setImageResource(0);
            mineClickedList.set(i, false);
        }
    }

    // 能否挖该矿
    private boolean canDigMine(int index) {
        // Digging is allowed only in state 2, only when no other player holds the current dig, and
        // only when the balance covers the cost of the next dig number curDigIndex. For example,
        // curDigIndex 7 costs 150, so a balance of 120 opens the recharge dialog and returns
        // false.
        if (roomInfoBean.getState() != 2) {
            return false;
        }
        // 有人在挖矿，不能挖
        if (roomInfoBean.getCurDigInfo().getPlayerID().isEmpty() == false &&
            roomInfoBean.getCurDigInfo().getPlayerID().equals(Application.getApplication().getID()) == false) {
            return false;
        }
        if (getDigCost(roomInfoBean.getCurDigIndex()) > curret_money) {
            RechargeDialogUtils.showRechargeDialog(getActivity());
            return false;
        }
        return true;
    }

    // 挖矿
    private void digMine(int index) {
        // Runs the same three checks as canDigMine, but each failure shows a toast or the recharge
        // dialog instead of returning silently.
        if (roomInfoBean.getState() != 2) {
            ToastUtil.show(getString(R.string.game_status_comingsoon));
            return ;
        }

        if (roomInfoBean.getCurDigInfo().getPlayerID().isEmpty() == false &&
            roomInfoBean.getCurDigInfo().getPlayerID().equals(Application.getApplication().getID()) == false) {
            ToastUtil.show(R.string.hint_waiting_dig);
            return ;
        }
        if (getDigCost(roomInfoBean.getCurDigIndex()) > curret_money) {
            RechargeDialogUtils.showRechargeDialog(getActivity());
            return;
        }
        // Sends the tapped point index to the game server for roomId. Neither the balance nor the
        // board changes here; both update when the dig response and the dig broadcast arrive.
        Application.getApplication().sendGameMsg(JSON.toJSONString(new DigMineDigReq(new DigMineDigReq.BodyBean(
                index, 1, 11))), roomId);

    }

    /**
     * Uncovers a point by hiding its background. Type 1 then shows the diamond text, with price
     * shortened by TimeUtils.StringShortforMoney, and any other type shows the gift image looked
     * up by asset.
     */
    private void showReword(int index, String asset, int type, int price) {
        if (index >= 0 && index < minePointCount) {
            // 隐藏背景物
            mineBackgroundList.get(index).setVisibility(View.GONE);

            ImageView imageViewRewardIcon = mineRewardViewList.get(index);
            DrawableTextView textViewRewardDiamond = mineRewardDiamondViewList.get(index);

            if (type == 1) {
                // 奖励是钻石时
                imageViewRewardIcon.setVisibility(View.GONE);
                textViewRewardDiamond.setVisibility(View.VISIBLE);
                textViewRewardDiamond.setText(TimeUtils.StringShortforMoney(price));

            } else {
                // 奖励是礼物时
                imageViewRewardIcon.setVisibility(View.VISIBLE);
                textViewRewardDiamond.setVisibility(View.GONE);
                imageViewRewardIcon.setImageResource(GIftImageUtils.getGiftImg(asset));
            }
        }
    }

    /**
     * Swaps only the frame backgrounds of the point to the big-win frame. Visibility and reward
     * content stay as showReword left them.
     */
    private void showBigWinFrame(int index) {
        if (index >= 0 && index < minePointCount) {
            // 修改奖励显示图标或UI
            ImageView imageViewRewardIcon = mineRewardViewList.get(index);
            DrawableTextView textViewRewardDiamond = mineRewardDiamondViewList.get(index);

            // 背景物显示
            imageViewRewardIcon.setBackgroundResource(R.mipmap.dig_mine_reward_frame_bigwin);
            textViewRewardDiamond.setBackgroundResource(R.mipmap.dig_mine_reward_frame_bigwin);
        }
    }

    /**
     * Holds the delayed dialog, sound and money steps; onDestroyView removes every pending post.
     */
    private Handler handler = new Handler();

    /**
     * Opens the dig record dialog for this room. The ViewBinder's debounced listener on
     * btn_history calls this method.
     */
    @OnClick(R.id.btn_history)
    public void getHistory() {
        new DigMineRecordDialog(getContext(), roomId).show();
    }

    /**
     * Exactly one of the two recharge buttons is visible, chosen by isRecharged. Each resume also
     * requests a wallet refresh, whose answer arrives in the Http_getWallet branch of
     * onEventRunEnd.
     */
    @Override
    public void onResume() {
        super.onResume();
        btnRecharge.setVisibility(Application.getApplication().isRecharged() ? View.VISIBLE : View.GONE);
        btnRecharge1.setVisibility(Application.getApplication().isRecharged() ? View.GONE : View.VISIBLE);
        // setFlags replaces all of the paint's flags, leaving underline as the only one set.
        btnRecharge.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        pushEvent(TvEventCode.Http_getWallet);
    }

    /**
     * Timers and handler posts are stopped before ButterKnife.unbind sets the view fields to null.
     * The null checks on tvMoney, tvGameStatus and tvProtectTime cover callbacks that still run
     * after this point.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        removeEventListener(TvEventCode.Msg_Sync_state);
        removeEventListener(TvEventCode.Http_getWallet);
        removeEventListener(TvEventCode.Msg_Update_Money);
        removeEventListener(TvEventCode.Resp_JoinGameRoom);
        removeEventListener(TvEventCode.Resp_Gift);
        removeEventListener(TvEventCode.Msg_GAME_DIG);
        removeEventListener(TvEventCode.Resp_CrystalMinerGameDig);
        if (timerCount != null) {
            timerCount.cancel();
            timerCount = null;
        }
        if (timerProtectCount != null) {
            timerProtectCount.cancel();
            timerProtectCount = null;
        }
        handler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
    }

    /**
     * Bound to both recharge buttons, only one of which is visible at a time.
     */
    @OnClick({R.id.btn_recharge, R.id.btn_recharge1})
    public void goRecharge()
    {
        startActivity(new Intent(getActivity(), RechargeActivity.class));
    }

    /**
     * Create the fragment through this method, because onCreateView calls getArguments() without a
     * null check and reads these five keys.
     */
    public static GameCrystalMinerFragment getInstanse(DigMineRoomInfoBean roomInfoBean,boolean isAnchor,int roomId,String id,long curret_money)
    {
        GameCrystalMinerFragment fragment = new GameCrystalMinerFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("game",roomInfoBean);
        bundle.putBoolean("isAnchor",isAnchor);
        bundle.putInt("roomId",roomId);
        bundle.putString("id",id);
        bundle.putLong("money",curret_money);
        fragment.setArguments(bundle);

        return fragment;

    }

    /**
     * Drives the pre-round countdown shown in tvGameStatus.
     */
    private class TimerCount extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public TimerCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Returns early for a tick that arrives after the views were unbound.
            if (tvGameStatus == null) {
                return;
            }
            // Shows whole seconds minus one, floored at zero: 4600 ms left gives 4 - 1, shown as
            // "3S", and 800 ms left gives -1, shown as "0".
            tvGameStatus.setText(((millisUntilFinished / 1000) - 1 < 0 ? "0" : (millisUntilFinished / 1000) - 1) + "S");
        }

        @Override
        public void onFinish() {

        }
    }


    /**
     * Counts down the current digger's protect time in 100 ms steps, updating the label and the
     * progress bar.
     */
    private class TimerProtectCount extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public TimerProtectCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            if (tvProtectTime == null) {
                return;
            }
            // The label shows tenths of a second, so 1530 ms shows "1.5S". The bar shows the share
            // of 2000 ms: 1530 * 100 / 2000 = 76.
            tvProtectTime.setText((float)millisUntilFinished / 1000 < 0 ? "0S" : String.format("%.1fS", (float)millisUntilFinished / 1000));
            pbProtectTime.setProgress((int)millisUntilFinished * 100 / maxProctectTime);
        }

        @Override
        public void onFinish() {
            // When protection runs out, clearing the player ID lets canDigMine and digMine pass
            // for other players again.
            roomInfoBean.getCurDigInfo().setPlayerID("");
            hideCurDigPlayer();
        }
    }

    /**
     * Besides hiding the panel, this clears the stored player ID and stops the protect timer, so
     * the local checks treat the dig as free.
     */
    private void hideCurDigPlayer() {
        rlCurDigPlayer.setVisibility(View.GONE);
        roomInfoBean.getCurDigInfo().setPlayerID("");
        if (timerProtectCount != null) {
            timerProtectCount.cancel();
            timerProtectCount = null;
        }
    }

    /**
     * Shows the panel at protectDuration, using the gold name and the self frame when playerID is
     * this user. It then restarts the protect timer from protectDuration, so only one timer
     * updates the panel.
     */
    private void showCurDigPlayer(String curDigAvatar, String curDigName, int protectDuration, String playerID) {
        rlCurDigPlayer.setVisibility(View.VISIBLE);
        GlideUtil.loadImage(ivCurDigPlayerAvatar, curDigAvatar, R.mipmap.default_avatar);
        tvCurDigPlayerName.setText(curDigName);
        // Uses the same scale as the timer ticks, so 1000 ms gives 50.
        pbProtectTime.setProgress(protectDuration * 100 / maxProctectTime);

        tvProtectTime.setText(String.format("%.1fS", (float)protectDuration / 1000));
        if (playerID != null && playerID.equals(Application.getApplication().getID())) {
            tvCurDigPlayerName.setTextColor(ContextCompat.getColor(getContext(), R.color.gold));
            ivAvatarFrame.setVisibility(View.GONE);
            ivSelfAvatarFrame.setVisibility(View.VISIBLE);
        } else {
            tvCurDigPlayerName.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            ivAvatarFrame.setVisibility(View.VISIBLE);
            ivSelfAvatarFrame.setVisibility(View.GONE);
        }
        if (timerProtectCount != null) {
            timerProtectCount.cancel();
            timerProtectCount = null;
        }

        timerProtectCount = new TimerProtectCount(protectDuration, 100l);
        timerProtectCount.start();

    }

    /**
     * Redraws the board from a snapshot. It resets every point, uncovers the items marked 3 in
     * mineMap while the room is in state 2 or 3, shows or hides the current digger, and in state 1
     * starts the countdown from getRemainTime.
     */
    private void initView(DigMineRoomInfoBean roomInfoBean)
    {
        resetMineMapViews();
        // hideCurDigPlayer runs before the swap, so the player ID it clears belongs to the old
        // snapshot, not the new one.
        if (this.roomInfoBean != roomInfoBean) {
            hideCurDigPlayer();
        }
        // From here on the taps and the sync handlers read this snapshot, not the one before it.
        this.roomInfoBean = roomInfoBean;
        // Shows the last known balance from this fragment, not a value from the snapshot.
        tvMoney.setText(curret_money+"");

        if (roomInfoBean != null && roomInfoBean.getCurDigInfo() != null) {
            tvGameStatus.setVisibility(View.GONE);

            if (roomInfoBean.getState() == 2 || roomInfoBean.getState() == 3) {
                // 矿洞状态, 显示已挖出的奖励
                ArrayList<MineItemBean> minItemList = roomInfoBean.getMineMap();
                if (minItemList != null) {
                    // The list position i is used as the point index, and showReword ignores
                    // positions past 24.
                    for (int i = 0; i < minItemList.size(); ++i) {
                        MineItemBean mineItem = minItemList.get(i);
                        if (mineItem.getState() == 3) {
                            showReword(i, mineItem.getAsset(), mineItem.getType(), mineItem.getPrice());
                        }
                    }
                }
            }
            // 显示当前用户信息
            if (roomInfoBean.getState() == 2 && roomInfoBean.getCurDigInfo() != null &&
                    roomInfoBean.getCurDigInfo().getPlayerID().isEmpty() == false ) {
                // Resumes the panel with the snapshot's remaining protect time rather than the
                // full duration.
                showCurDigPlayer(roomInfoBean.getCurDigInfo().getIcon(),
                        roomInfoBean.getCurDigInfo().getNickname(),
                        roomInfoBean.getCurDigInfo().getRemainTime(),
                        roomInfoBean.getCurDigInfo().getPlayerID());
            } else {
                hideCurDigPlayer();
            }
        }

        if (roomInfoBean.getState() == 3) {
            // 中奖状态
            tvGameStatus.setVisibility(View.GONE);
        }

        // A snapshot in state 1 resumes the countdown from the time it reports, unlike the live
        // switch to state 1, which always counts from 5000 ms.
        if (roomInfoBean.getState() == 1) {
            // 等待矿洞状态
            tvGameStatus.setVisibility(View.VISIBLE);
            if (timerCount != null){
                timerCount.cancel();
                timerCount = null;
            }

            timerCount = new TimerCount(roomInfoBean.getRemainTime(), 1000);
            timerCount.start();
        }
    }

    /**
     * Dispatches on the event code. Each branch reads its payload from the event's first
     * parameter, except the wallet branch, which reads the first return parameter.
     */
    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        if(event.getEventCode() == TvEventCode.Msg_Sync_state){
            GameSwitchStateMsg gameSwitchStateMsg = (GameSwitchStateMsg) event.getParamAtIndex(0);
            // 11: 水晶矿工
            if (gameSwitchStateMsg.getBody().getGameType() != OpcodeUtils.GAMETYPE_CRYSTALMINER) {
                return;
            }
            if (!isAdded()) {
                return ;
            }

            // The state is stored before the switch, so taps see the new state even for values the
            // switch does not handle.
            roomInfoBean.setState(gameSwitchStateMsg.getBody().getState());
            switch (gameSwitchStateMsg.getBody().getState()){
                case 2:
                    // 开始挖矿
                    VoicePlayUtils1.playVoice(R.raw.dig_mine_start);
                    hideCurDigPlayer();
                    resetMineMapViews();
                    // A new round restarts the cost tiers at the first dig, which costs 100.
                    roomInfoBean.setCurDigIndex(1);
                    tvGameStatus.setVisibility(View.GONE);
                    break;
                case 1:
                    // 准备阶段
                    if (bigRewardDialog != null && bigRewardDialog.isVisible()) {
                        bigRewardDialog.dismiss();
                    }
                    hideCurDigPlayer();
                    resetMineMapViews();
                    // 重置计时器
                    roomInfoBean.setCurDigIndex(1);
                    tvGameStatus.setVisibility(View.VISIBLE);
                    if (timerCount != null){
                        timerCount.cancel();
                        timerCount = null;
                    }
                    // Counts down a fixed 5000 ms, displayed through the seconds-minus-one format
                    // of TimerCount.onTick.
                    timerCount = new TimerCount(5000, 1000);
                    timerCount.start();
                    break;
                case 3:
                    // 结束, 显示大奖
                    hideCurDigPlayer();
                    // Without an attached, running activity, only the sound below is scheduled;
                    // the dialog and the effects are skipped.
                    if (isAdded() == false || getActivity() == null || getActivity().isFinishing()) {

                    } else {
                        // Type 1 passes the reward's price to the dialog, and any other type
                        // passes its count.
                        if(gameSwitchStateMsg.getBody().getReward().getType() == 1){
                            bigRewardDialog = DigBigRewardDialog.newInstance(gameSwitchStateMsg.getBody().getReward().getAsset(),
                                    gameSwitchStateMsg.getBody().getReward().getName(),
                                    gameSwitchStateMsg.getBody().getReward().getType(),
                                    gameSwitchStateMsg.getBody().getReward().getPrice(),
                                    gameSwitchStateMsg.getBody().getWinPlayer().getNickname());
                        }else{
                            bigRewardDialog = DigBigRewardDialog.newInstance(gameSwitchStateMsg.getBody().getReward().getAsset(),
                                    gameSwitchStateMsg.getBody().getReward().getName(),
                                    gameSwitchStateMsg.getBody().getReward().getType(),
                                    gameSwitchStateMsg.getBody().getReward().getCount(),
                                    gameSwitchStateMsg.getBody().getWinPlayer().getNickname());
                        }

                        // The dialog is added 1500 ms later with commitAllowingStateLoss, so the
                        // transaction still commits if the post runs after state has been saved.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getChildFragmentManager().beginTransaction()
                                        .add(bigRewardDialog, "win")
                                        .commitAllowingStateLoss();
                            }
                        }, 1500);
                        // The winner's dig index picks the point, and both calls ignore indexes
                        // outside 0..24.
                        playBigWinEffect(gameSwitchStateMsg.getBody().getWinPlayer().getDig());
                        showBigWinFrame(gameSwitchStateMsg.getBody().getWinPlayer().getDig());
                    }
                    // Scheduled even when the dialog branch above was skipped.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            VoicePlayUtils1.playVoice(R.raw.dig_mine_big_win);
                        }
                    }, 400);
                    break;
            }
        }
        else if(TvEventCode.Msg_Update_Money == event.getEventCode()){
            // Applied 800 ms later. curret_money is read when the post runs, so the animation
            // starts from whatever balance is current at that moment.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tvMoney == null) {
                        return ;
                    }
                    // The payload must be a boxed Long for this cast to succeed.
                    long money = (long)event.getParamAtIndex(0);
                    tvMoney.setNum(curret_money, money);
                    tvMoney.run();
                    curret_money=money;
                }
            }, 800);
        }else if(TvEventCode.Http_getWallet == event.getEventCode()){
            // A failed wallet request leaves the balance as it was.
            if(event.isSuccess()){
                WalletModel walletModel = (WalletModel)event.getReturnParamAtIndex(0);
                // Set directly without animation, unlike the other balance updates.
                tvMoney.setText(walletModel.getMoney()+"");
                curret_money = walletModel.getMoney();
            }
        }else if(TvEventCode.Resp_JoinGameRoom == event.getEventCode()){
            JoinGameRoomResp joinGameRoomResp = (JoinGameRoomResp) event.getParamAtIndex(0);
            // Only a snapshot of this game (11) redraws the board.
            if (joinGameRoomResp.getBody().getRoomInfo() != null && joinGameRoomResp.getBody().getGameType() == OpcodeUtils.GAMETYPE_CRYSTALMINER) {
                // 更新房间信息
                DigMineRoomInfoBean publicRoomInfoBean = JsonUtil.parseObject(joinGameRoomResp.getBody().getRoomInfo(), DigMineRoomInfoBean.class);
                // Rebuilds the whole board from the freshly parsed snapshot and makes that
                // snapshot the shared roomInfoBean.
                initView(publicRoomInfoBean);
            }
        }
        else if(TvEventCode.Resp_Gift == event.getEventCode()){
            GiftResp giftResp = (GiftResp) event.getParamAtIndex(0);
            // Only a zero result updates the balance, and the new amount arrives as a decimal
            // string.
            if(giftResp.getBody().getResult() == 0){
                tvMoney.setNum(curret_money,Long.parseLong(giftResp.getBody().getMoney()));
                tvMoney.run();
                curret_money = Long.parseLong(giftResp.getBody().getMoney());
            }
        } else if(TvEventCode.Msg_GAME_DIG == event.getEventCode()){
            // Any exception in this branch is logged and ends the handling, so fields written to
            // roomInfoBean before the exception keep their new values.
            try {
                DigMineInfoMsg digMineInfoMsg = (DigMineInfoMsg) event.getParamAtIndex(0);
                if (digMineInfoMsg.getBody().getGameType() != OpcodeUtils.GAMETYPE_CRYSTALMINER) {
                    return;
                }
                if (!isAdded()) {
                    return ;
                }

                final int dig = digMineInfoMsg.getBody().getDiggingPlayer().getDig();     // 挖的矿点

                // An out-of-range point is dropped before anything changes. Otherwise the digger
                // stored below makes canDigMine and digMine refuse other players until protection
                // ends or the round resets.
                if (dig < 0 || dig >= minePointCount) {
                    return;
                }

                // 保存当前挖矿玩家的信息
                roomInfoBean.getCurDigInfo().setPlayerID(digMineInfoMsg.getBody().getDiggingPlayer().getPlayerID());
                roomInfoBean.getCurDigInfo().setIcon(digMineInfoMsg.getBody().getDiggingPlayer().getIcon());
                roomInfoBean.getCurDigInfo().setNickname(digMineInfoMsg.getBody().getDiggingPlayer().getNickname());
                // After this the dig counter advances: once five digs are done curDigIndex is 6,
                // so getDigCost returns 150 for the next tap.
                roomInfoBean.getCurDigInfo().setRemainTime(digMineInfoMsg.getBody().getProtectDuration());
                // 挖矿索引＋1
                roomInfoBean.setCurDigIndex(roomInfoBean.getCurDigIndex() + 1);

                // 显示奖励
                showReword(dig, digMineInfoMsg.getBody().getMineItem().getAsset(),
                        digMineInfoMsg.getBody().getMineItem().getType(),
                        digMineInfoMsg.getBody().getMineItem().getPrice());
                // 显示当前挖矿玩家信息
                showCurDigPlayer(digMineInfoMsg.getBody().getDiggingPlayer().getIcon(),
                        digMineInfoMsg.getBody().getDiggingPlayer().getNickname(),
                        digMineInfoMsg.getBody().getProtectDuration(),
                        digMineInfoMsg.getBody().getDiggingPlayer().getPlayerID());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TvEventCode.Resp_CrystalMinerGameDig == event.getEventCode()) {
            try {
                DigMineDigResp digMineDigResp = (DigMineDigResp)event.getParamAtIndex(0);
                // Error responses and other games' responses leave the balance untouched.
                if (digMineDigResp.getBody().getReturnCode() != 0 ||
                        digMineDigResp.getBody().getGameType() != OpcodeUtils.GAMETYPE_CRYSTALMINER) {
                    return;
                }

                if (!isAdded()) {
                    return ;
                }
                // Only cmdCode 1 carries a balance to apply, which animates over 500 ms from the
                // old value.
                if (digMineDigResp.getBody().getCmdCode() == 1) {
                    tvMoney.setNum(curret_money,Long.parseLong(digMineDigResp.getBody().getMoney()));
                    tvMoney.setDuration(500);
                    tvMoney.run();
                    curret_money = Long.parseLong(digMineDigResp.getBody().getMoney());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Maps the 1-based dig number to its price in tiers of five: 1–5 cost 100, 6–10 cost 150,
     * 11–15 cost 200, 16–20 cost 250 and 21–25 cost 300. For example, 13 gives 100 + 100 = 200.
     */
    private int getDigCost(int index) {
        int cost = 0;
        switch (index) {
            case  1:
            case  2:
            case  3:
            case  4:
            case  5:
                cost = baseCost;
                break;
            case  6:
            case  7:
            case  8:
            case  9:
            case 10:
                cost = baseCost + 50;
                break;
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                cost = baseCost + 100;
                break;
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
                cost = baseCost + 150;
                break;
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
                cost = baseCost + 200;
                break;
            // Any other number, including 0 and 26, costs 0, so the balance check then fails only
            // for a negative balance.
            default:
                cost = 0;
        }

        return cost;
    }
}
