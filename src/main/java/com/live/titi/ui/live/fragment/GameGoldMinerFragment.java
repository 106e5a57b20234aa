/*
 * Runs the client side of a 25-tile mining game inside a live room. The player taps a tile, the
 * fragment checks the phase, the protect window and the balance, and then sends a dig request;
 * incoming dig messages reveal rewards and show who holds the dig. roomInfoBean is the shared
 * snapshot: a join response replaces it through initView, and the sync, dig and protect-timer
 * handlers change its state, its dig count and its current digger, which the tap checks read.
 * Events arrive through onEventRunEnd for the codes registered in onCreateView. onDestroyView
 * removes those codes, cancels both timers and pending handler posts, then unbinds the views.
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

import java.util.ArrayList;
import java.util.List;

public class GameGoldMinerFragment extends AppFragment {

    /**
     * Number of tiles; each per-tile list is filled with this many entries in layout order 01 to
     * 25, and tile index i from a message maps to list entry i.
     */
    private static final int minePointCount = 25;
    private static final int baseCost = 1000;

    /**
     * Divisor for the protect progress bar, in milliseconds: a remaining time of 1500 gives
     * 1500*100/2000 = 75 percent.
     */
    private static final int maxProctectTime = 2000;

    @Bind(R.id.btn_history)
    ImageButton btnHistory;
    @Bind(R.id.ll_bulls)
    LinearLayout llBulls;
    @Bind(R.id.igift_money)
    RiseNumberTextView tvMoney;
    @Bind(R.id.rl_cur_dig_player)
    RelativeLayout rlCurDigPlayer;/** 当前的挖掘者*/
    @Bind(R.id.iv_avatar_frame)
    ImageView ivAvatarFrame;
    @Bind(R.id.iv_avatar_frame_self)
    ImageView ivSelfAvatarFrame;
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
    @Bind(R.id.tv_game_status)
    TextView tvGameStatus;

    //鼠标点效果图片
    int[] digeffect = new int[] { R.mipmap.digeffect01, R.mipmap.digeffect02, R.mipmap.digeffect03,
            R.mipmap.digeffect04, R.mipmap.digeffect05, R.mipmap.digeffect06,
            R.mipmap.digeffect07, R.mipmap.digeffect08, R.mipmap.digeffect09,
            R.mipmap.digeffect10, R.mipmap.digeffect11, R.mipmap.digeffect12,
            R.mipmap.digeffect13, R.mipmap.digeffect14, R.mipmap.digeffect15,
            R.mipmap.digeffect16};


    //大奖效果图片
    int[] bigWinEffect = new int[] { R.mipmap.bigwineffect01, R.mipmap.bigwineffect02, R.mipmap.bigwineffect03,
            R.mipmap.bigwineffect04, R.mipmap.bigwineffect05, R.mipmap.bigwineffect06,
            R.mipmap.bigwineffect07, R.mipmap.bigwineffect08, R.mipmap.bigwineffect09,
            R.mipmap.bigwineffect10, R.mipmap.bigwineffect11, R.mipmap.bigwineffect12,R.mipmap.bigwineffect13,
            R.mipmap.bigwineffect14,};

    /**
     * Parallel per-tile lists, all indexed 0 to 24: the tappable cover, the gift image, the coin
     * label, the tap-effect overlay and the big-win overlay. mineClickedList records whether a
     * tile has been tapped since the last reset, which decides whether its tap effect plays.
     */
    List<ImageView> mineBackgroundList;
    List<ImageView> mineRewardViewList;
    List<DrawableTextView> mineRewardDiamondViewList;
    List<ImageView> mineClickEffectViewList;
    List<Boolean> mineClickedList;
    List<ImageView> mineBigWinEffectViewList;

    /**
     * Current room snapshot, taken first from the arguments and later replaced by each join
     * response. Its state follows the sync switch below: 1 start, 2 running, 3 end.
     */
    DigMineRoomInfoBean roomInfoBean;
    boolean isAnchor;
    int roomId;
    String id;
    /**
     * Balance used by the cost checks and as the starting value of the money animation; wallet,
     * gift, money-update and dig responses overwrite it.
     */
    long curret_money;

    DigBigRewardDialog bigRewardDialog;

    /**
     * Start-phase countdown shown in tvGameStatus, and the countdown of the current digger's
     * protect window. Each is cancelled before it is replaced, so only one of each is ticking.
     */
    TimerCount timerCount;
    TimerProtectCount timerProtectCount;

    /**
     * Main-thread handler for delayed UI work; onDestroyView clears all its callbacks so that no
     * delayed runnable runs after the views are unbound.
     */
    private Handler handler = new Handler();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be bound before initMineMapImages and initView run, because both read the
        // bound fields.
        View view = inflater.inflate(R.layout.fragment_goldminer, container, false);
        ButterKnife.bind(this, view);

        // These argument keys must match the ones written by getInstanse.
        roomInfoBean = getArguments().getParcelable("game");
        isAnchor = getArguments().getBoolean("isAnchor", false);
        roomId = getArguments().getInt("roomId", 0);
        id = getArguments().getString("id");
        curret_money = getArguments().getLong("money");

        // The three sounds are loaded up front so the later playVoice calls can find them by raw
        // resource id.
        ArrayList<Integer> voiceList = new ArrayList<>();
        voiceList.add(R.raw.dig_mine_big_win);
        voiceList.add(R.raw.dig_mine_dig);
        voiceList.add(R.raw.dig_mine_start);
        VoicePlayUtils1.loadVoice(getContext(), voiceList);

        // A reflection failure is only printed, and creation continues with whatever tiles were
        // collected before it.
        try {
            initMineMapImages(view);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Passing the field itself means initView skips hideCurDigPlayer here, because the
        // snapshot object does not change.
        initView(roomInfoBean);

        // Every code registered here is removed again in onDestroyView; keep the two lists in
        // step.
        addEventListener(TvEventCode.Msg_Sync_state);
        addEventListener(TvEventCode.Http_getWallet);
        addEventListener(TvEventCode.Msg_Update_Money);
        addEventListener(TvEventCode.Resp_JoinGameRoom);
        addEventListener(TvEventCode.Resp_Gift);
        addEventListener(TvEventCode.Msg_GAME_DIG);
        addEventListener(TvEventCode.Resp_GoldMinerGameDig);
        return view;
    }

    /**
     * Collects the five views of each tile by building ids such as iv_mine_point07 with a
     * two-digit number and reading that static field from R.id through reflection; getInt ignores
     * the R.id instance because the field is static. Tile i (1-based) lands at list index i-1.
     */
    private void initMineMapImages(View view) throws NoSuchFieldException, IllegalAccessException {
        mineBackgroundList = new ArrayList<>();
        mineRewardViewList = new ArrayList<>();
        mineRewardDiamondViewList = new ArrayList<>();
        mineClickEffectViewList = new ArrayList<>();
        mineClickedList = new ArrayList<>();
        mineBigWinEffectViewList = new ArrayList<>();
        for (int i = 1; i <= minePointCount; ++i) {
            mineClickedList.add(false);
            ImageView ivMinePoint = view.findViewById(R.id.class.getField(String.format("iv_mine_point%02d", i)).getInt(new R.id()));
            // One listener per tile. It finds its tile index by comparing the clicked view against
            // mineBackgroundList by identity, which works because the list is complete by the time
            // any tap arrives.
            ivMinePoint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    for (int i = 0; i < minePointCount; ++i) {
                        if (view != mineBackgroundList.get(i)) {
                            continue;
                        }
                        // A tile already tapped since the last reset skips the effect and sound
                        // and only retries the dig request.
                        if (mineClickedList.get(i)) {
                            digMine(i);
                            return;
                        }
                        // The flag is set before the checks, so even a refused first tap
                        // suppresses the effect on later taps until resetMineMapViews clears it.
                        mineClickedList.set(i, true);

                        // canDigMine runs the same three checks as digMine, but shows no toasts;
                        // here it only decides whether the tap effect and dig sound play.
                        if (canDigMine(i)) {
                            ImageView giftAmin = mineClickEffectViewList.get(i);
                            // When the animation reports its end, the overlay image is cleared so
                            // the tile shows through again.
                            FrameAnimation animation = new FrameAnimation(giftAmin, digeffect, 30, false);
                            animation.setAnimationListener(new FrameAnimation.AnimationListener() {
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

                        digMine(i);
                        break;
                    }
                }
            });
            mineBackgroundList.add(ivMinePoint);

            int resId = R.id.class.getField(String.format("iv_mine_reward%02d", i)).getInt(new R.id());
            ImageView ivReward = view.findViewById(resId);
            mineRewardViewList.add(ivReward);

            int diamondId = R.id.class.getField(String.format("tv_mine_reward%02d", i)).getInt(new R.id());
            DrawableTextView diamond = view.findViewById(diamondId);
            mineRewardDiamondViewList.add(diamond);

            int clickEffectId = R.id.class.getField(String.format("iv_mine_clickeffect%02d", i)).getInt(new R.id());
            ImageView clickEffect = view.findViewById(clickEffectId);
            mineClickEffectViewList.add(clickEffect);

            int bigWinId = R.id.class.getField(String.format("iv_bigwin_effect%02d", i)).getInt(new R.id());
            ImageView bigWinEffect = view.findViewById(bigWinId);
            mineBigWinEffectViewList.add(bigWinEffect);
        }


    }

    /**
     * Indexes outside 0 to 24 are ignored, since the winner's dig index comes from the message. As
     * with the tap effect, the overlay is cleared when the animation ends.
     */
    private void playBigWinEffect(int index) {
        if (index < 0 || index >= minePointCount) {
            return;
        }
        final ImageView ivBigWinEffect = mineBigWinEffectViewList.get(index);
        if (ivBigWinEffect == null)
            return;

        FrameAnimation animation = new FrameAnimation(ivBigWinEffect, bigWinEffect, 100, false);
        animation.setAnimationListener(new FrameAnimation.AnimationListener() {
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

    /**
     * Returns all 25 tiles to covered. The cover is shown, both reward views are hidden with the
     * normal frame restored (undoing showBigWinFrame), the overlays are cleared and the tapped
     * flags are reset.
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

    /**
     * An empty player id means nobody holds the protect window; otherwise only the holder may dig,
     * so a player can keep digging during their own window. The cost comes from the dig count
     * curDigIndex, not from which tile was tapped.
     */
    private boolean canDigMine(int index) {
        //1. 判断当前是否是挖掘阶段
        if (roomInfoBean.getState() != 2) {
            return false;
        }

        //2. 判断当前是否是自己保护时间内
        if (!roomInfoBean.getCurDigInfo().getPlayerID().isEmpty() && !roomInfoBean.getCurDigInfo().getPlayerID().equals(Application.getApplication().getID()))  {
            return false;
        }

        //3. 金额是否足够
        int cost = getDigCost(roomInfoBean.getCurDigIndex());
        if (cost > curret_money) {
            RechargeDialogUtils.showRechargeDialog(getActivity());
            return false;
        }

        return true;
    }

    /**
     * Unlike canDigMine, each refusal tells the user why. Only when all three checks pass is the
     * request sent; the balance and the reveal are updated later from the responses, not here.
     */
    private void digMine(int index) {

        //1. 判断当前是否是挖掘阶段
        if (roomInfoBean.getState() != 2) {
            ToastUtil.show(getString(R.string.game_status_comingsoon));
            return;
        }

        //2. 判断当前是否是自己保护时间内
        if (!roomInfoBean.getCurDigInfo().getPlayerID().isEmpty() && !roomInfoBean.getCurDigInfo().getPlayerID().equals(Application.getApplication().getID()))  {
            ToastUtil.show(R.string.hint_waiting_dig);
            return;
        }

        //3. 金额是否足够
        int cost = getDigCost(roomInfoBean.getCurDigIndex());
        if (cost > curret_money) {
            RechargeDialogUtils.showRechargeDialog(getActivity());
            return;
        }

        //4. 发送挖掘逻辑
        DigMineDigReq.BodyBean bodyBean = new DigMineDigReq.BodyBean(index, 1, 12);
        // The tile index is sent 0-based, the same form the dig message uses when it names a tile.
        DigMineDigReq req = new DigMineDigReq(bodyBean);
        Application.getApplication().sendGameMsg(JSON.toJSONString(req), roomId);

    }

    /**
     * Reveals a tile: the cover hides, and either the coin label (type 1, amount shortened by
     * TimeUtils.StringShortforMoney) or the gift image looked up by name is shown, never both.
     */
    private void showReword(int index, String name, int type, int num) {
        if (index < 0 || index >= 25) {
            return;
        }

        mineBackgroundList.get(index).setVisibility(View.GONE);
        ImageView rewardView = mineRewardViewList.get(index);
        DrawableTextView diamondView = mineRewardDiamondViewList.get(index);
        if (type == 1) {
            rewardView.setVisibility(View.GONE);
            diamondView.setVisibility(View.VISIBLE);
            diamondView.setText(TimeUtils.StringShortforMoney(num));
        } else {
            rewardView.setVisibility(View.VISIBLE);
            diamondView.setVisibility(View.GONE);
            rewardView.setImageResource(GIftImageUtils.getGiftImg(name));
        }
    }

    /**
     * Only swaps the frame backgrounds; which reward view is visible was already decided by
     * showReword.
     */
    private void showBigWinFrame(int index) {
        if (index < 0 || index >= 25) {
            return;
        }

        ImageView rewardView = mineRewardViewList.get(index);
        DrawableTextView diamondView = mineRewardDiamondViewList.get(index);
        rewardView.setBackgroundResource(R.mipmap.dig_mine_reward_frame_bigwin);
        diamondView.setBackgroundResource(R.mipmap.dig_mine_reward_frame_bigwin);
    }

    @OnClick(R.id.btn_history)
    public void getHistory() {
        new DigMineRecordDialog(getContext(), roomId).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Exactly one of the two recharge entries is visible, chosen by whether the user has
        // recharged. The wallet is re-requested on every resume, and the Http_getWallet branch
        // stores the result.
        btnRecharge.setVisibility(Application.getApplication().isRecharged() ? View.VISIBLE : View.GONE);
        btnRecharge1.setVisibility(!Application.getApplication().isRecharged() ? View.VISIBLE : View.GONE);
        btnRecharge.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        pushEvent(TvEventCode.Http_getWallet);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        removeEventListener(TvEventCode.Msg_Sync_state);
        removeEventListener(TvEventCode.Http_getWallet);
        removeEventListener(TvEventCode.Msg_Update_Money);
        removeEventListener(TvEventCode.Resp_JoinGameRoom);
        removeEventListener(TvEventCode.Resp_Gift);
        removeEventListener(TvEventCode.Msg_GAME_DIG);
        removeEventListener(TvEventCode.Resp_GoldMinerGameDig);

        if (timerCount != null) {
            timerCount.cancel();
            timerCount = null;
        }

        if (timerProtectCount != null) {
            timerProtectCount.cancel();
            timerProtectCount = null;
        }

        // Removing pending runnables stops the delayed win dialog, sound and money update from
        // running after the views are unbound.
        handler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
    }
    @OnClick({R.id.btn_recharge, R.id.btn_recharge1})
    public void goRecharge() {
        Intent intent =  new Intent(getActivity(), RechargeActivity.class);
        startActivity(intent);
    }

    /**
     * Builds the fragment with exactly the arguments onCreateView reads, so the keys stay in step.
     */
    public static GameGoldMinerFragment getInstanse(DigMineRoomInfoBean roomInfo, boolean isAnchor, int roomId, String id, long money){
        GameGoldMinerFragment gameFragment = new GameGoldMinerFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("game", roomInfo);
        bundle.putBoolean("isAnchor",isAnchor);
        bundle.putInt("roomId",roomId);
        bundle.putString("id", id);
        bundle.putLong("money", money);
        gameFragment.setArguments(bundle);
        return gameFragment;
    }

    private class TimerCount extends CountDownTimer {
        public TimerCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // Ticks can arrive after unbind has set the view to null, hence the check.
            if (tvGameStatus == null) return;

            String timeShow;
            // Shows whole seconds minus one: l = 4990 gives 4990/1000 - 1 = 3, so the label reads
            // 3S. Below one second the value is clamped to 0S.
            long timeMins = l / 1000 - 1;
            if (timeMins < 0) {
                timeShow = "0S";
            } else {
                timeShow = timeMins + "S";
            }
            tvGameStatus.setText(timeShow);
        }

        @Override
        public void onFinish() {
        }
    }

    private class TimerProtectCount extends CountDownTimer {
        public TimerProtectCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            if (tvProtectTime == null)
                return;

            String timeShow;
            // Shows tenths of a second, and the bar fills in proportion to maxProctectTime: l =
            // 1500 gives 1.5S and 1500*100/2000 = 75.
            float fTimeshow = (float)l/1000;
            if (fTimeshow < 0) {
                timeShow = "0S";
            } else {
                timeShow = String.format("%.1fS", fTimeshow);
            }
            tvProtectTime.setText(timeShow);
            pbProtectTime.setProgress((int)l*100/maxProctectTime);
        }

        @Override
        public void onFinish() {
            // When the window runs out, the holder id is cleared, which lets any player pass the
            // protect check in canDigMine and digMine.
            roomInfoBean.getCurDigInfo().setPlayerID("");
            hideCurDigPlayer();
        }
    }

    /**
     * Hiding also clears the holder id and stops the protect timer, so the panel and the dig
     * checks agree that nobody holds the window.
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
     * costTime is the remaining protect time in milliseconds. It sets the starting bar and label
     * and is also the length of the new timer, which ticks every 100. The local player gets a gold
     * name and the self frame; others get white and the normal frame.
     */
    private void showCurDigPlayer(String icon, String name, int costTime, String digPlayerId) {
        rlCurDigPlayer.setVisibility(View.VISIBLE);
        GlideUtil.loadImage(ivCurDigPlayerAvatar, icon, R.mipmap.default_avatar);
        tvCurDigPlayerName.setText(name);
        pbProtectTime.setProgress(costTime*100/maxProctectTime);
        tvProtectTime.setText(String.format("%.1fS", (float)costTime/1000));
        if (digPlayerId != null && digPlayerId.equals(Application.getApplication().getID())) {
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
            timerProtectCount =  null;
        }
        timerProtectCount = new TimerProtectCount(costTime, 100);
        timerProtectCount.start();
    }

    /**
     * Rebuilds the board from a snapshot. It resets all tiles; in the running or end state it
     * reveals each map entry whose state is 3; if running with a holder set, it restores the
     * holder; in the start state it starts the countdown from the snapshot's remaining time.
     */
    private void initView(DigMineRoomInfoBean roomInfo) {
        resetMineMapViews();
        if (roomInfoBean != roomInfo) {
            hideCurDigPlayer();
        }
        // From here on the taps and the sync handlers read this snapshot, not the one before it.
        roomInfoBean = roomInfo;
        tvMoney.setText("" + curret_money);
        if (roomInfo != null && roomInfo.getCurDigInfo() != null) {
            tvGameStatus.setVisibility(View.GONE);
            // init mine map
            if (roomInfo.getState() == 2 || roomInfo.getState() == 3) {
                ArrayList<MineItemBean> mineMap = roomInfo.getMineMap();
                if (mineMap != null) {
                    // Map entries are matched to tiles by list position.
                    for (int i = 0; i < mineMap.size(); ++i) {
                        MineItemBean item = mineMap.get(i);
                        if (item.getState() == 3 ) {
                            showReword(i, item.getAsset(), item.getType(), item.getPrice());
                        }
                    }
                }
            }

            // init cur state
            if (roomInfo.getState() == 2 && roomInfo.getCurDigInfo() != null && !roomInfo.getCurDigInfo().getPlayerID().isEmpty()) {
                showCurDigPlayer(roomInfo.getCurDigInfo().getIcon(),
                        roomInfo.getCurDigInfo().getNickname(),
                        roomInfo.getCurDigInfo().getRemainTime(),
                        roomInfo.getCurDigInfo().getPlayerID());
            } else {
                hideCurDigPlayer();
            }
        }
        if (roomInfo.getState() == 3) {
            tvGameStatus.setVisibility(View.GONE);
        }
        if (roomInfo.getState() == 1) {
            tvGameStatus.setVisibility(View.VISIBLE);
            if (timerCount != null) {
                timerCount.cancel();
                timerCount = null;
            }
            timerCount = new TimerCount(roomInfo.getRemainTime(), 1000);
            timerCount.start();
        }
    }

    /**
     * Dispatches by event code. The sync, dig and dig-response branches each drop events for other
     * game types and events that arrive while the fragment is not attached.
     */
    @Override
    public void onEventRunEnd(final Event event) {
        super.onEventRunEnd(event);

        if (event.getEventCode() == TvEventCode.Msg_Sync_state) {
            GameSwitchStateMsg msg = (GameSwitchStateMsg) event.getParamAtIndex(0);
            if (msg.getBody().getGameType() != OpcodeUtils.GAMETYPE_GOLDMINER) return;
            if (!isAdded()) return;
            // State is stored before the switch, so the tap checks see the new phase even for
            // codes the switch ignores.
            roomInfoBean.setState(msg.getBody().getState());
            switch (msg.getBody().getState()) {
                // Start: closes any open win dialog, clears the board and the holder, resets the
                // dig count to 1 so the first dig costs 1000, and shows a fixed 5000 countdown.
                case 1: { // start

                    if (bigRewardDialog != null && bigRewardDialog.isVisible()) {
                        bigRewardDialog.dismiss();
                    }
                    hideCurDigPlayer();;
                    resetMineMapViews();
                    roomInfoBean.setCurDigIndex(1);

                    tvGameStatus.setVisibility(View.VISIBLE);
                    if (timerCount != null) {
                        timerCount.cancel();
                        timerCount = null;
                    }
                    timerCount = new TimerCount(5000, 1000);
                    timerCount.start();
                }break;
                // Running: the same reset as start but with no countdown; the status label hides
                // so the board can be tapped.
                case 2: { // running
                    VoicePlayUtils1.playVoice(R.raw.dig_mine_start);

                    hideCurDigPlayer();
                    resetMineMapViews();
                    roomInfoBean.setCurDigIndex(1);
                    tvGameStatus.setVisibility(View.GONE);
                }break;
                // End: the win dialog is built now but added 1500 later, after the big-win
                // animation and frame start on the winner's tile; commitAllowingStateLoss lets the
                // add go through even if state was saved in between. The win sound plays after 400
                // whether or not the dialog was built.
                case 3:{ // end
                    hideCurDigPlayer();

                    if (isAdded() && getActivity() != null && !getActivity().isFinishing()) {
                        // For a coin reward (type 1) the dialog gets the price; for any other type
                        // it gets the item count.
                        if (msg.getBody().getReward().getType() == 1) {
                            bigRewardDialog = DigBigRewardDialog.newInstance(msg.getBody().getReward().getAsset(), msg.getBody().getReward().getName(), msg.getBody().getReward().getType(), msg.getBody().getReward().getPrice(), msg.getBody().getWinPlayer().getNickname());
                        } else {
                            bigRewardDialog = DigBigRewardDialog.newInstance(msg.getBody().getReward().getAsset(), msg.getBody().getReward().getName(), msg.getBody().getReward().getType(), msg.getBody().getReward().getCount(), msg.getBody().getWinPlayer().getNickname());
                        }
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getChildFragmentManager().beginTransaction().add(bigRewardDialog, "win").commitAllowingStateLoss();
                            }
                        },1500);

                        playBigWinEffect(msg.getBody().getWinPlayer().getDig());
                        showBigWinFrame(msg.getBody().getWinPlayer().getDig());
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            VoicePlayUtils1.playVoice(R.raw.dig_mine_big_win);
                        }
                    },400);
                }break;
                default:{

                }break;
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Update_Money) {

            // Applied after 800: the label animates from the old balance to the new one, and only
            // then is curret_money updated, so cost checks during that gap still use the old
            // balance.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tvMoney == null) return;
                    long m = (long) event.getParamAtIndex(0);
                    tvMoney.setNum(curret_money, m);
                    tvMoney.run();
                    curret_money = m;
                }
            },800);


        } else if (event.getEventCode() == TvEventCode.Http_getWallet) {
            // A wallet refresh sets the label directly, with no animation.
            if (event.isSuccess()) {
                WalletModel wallet = (WalletModel) event.getReturnParamAtIndex(0);
                tvMoney.setText(wallet.getMoney() + "");
                curret_money = wallet.getMoney();
            }
        } else if (event.getEventCode() == TvEventCode.Resp_JoinGameRoom) {
            // A join response carrying room info replaces the whole snapshot through initView.
            JoinGameRoomResp resp = (JoinGameRoomResp)event.getParamAtIndex(0);
            if (resp.getBody().getRoomInfo() != null) {
                // Only a join response for game type 12 is treated as this room's snapshot.
                if (resp.getBody().getGameType() != OpcodeUtils.GAMETYPE_GOLDMINER) return;
                DigMineRoomInfoBean roomInfo = JsonUtil.parseObject(resp.getBody().getRoomInfo(), DigMineRoomInfoBean.class);
                initView(roomInfo);
            }

        } else if (event.getEventCode() == TvEventCode.Resp_Gift) {
            GiftResp giftResp = (GiftResp)event.getParamAtIndex(0);
            // Result 0 is treated as success; the returned money is a string parsed to long.
            if (giftResp.getBody().getResult() == 0) {
                tvMoney.setNum(curret_money, Long.parseLong(giftResp.getBody().getMoney()));
                tvMoney.run();
                curret_money = Long.parseLong(giftResp.getBody().getMoney());
            }
        } else if (event.getEventCode() == TvEventCode.Msg_GAME_DIG) {
            try {
                DigMineInfoMsg msg = (DigMineInfoMsg) event.getParamAtIndex(0);
                if (msg.getBody().getGameType() != OpcodeUtils.GAMETYPE_GOLDMINER) return;
                if (!isAdded()) return;
                // The message index is used only within 0 to 24. The snapshot is updated first
                // (holder, icon, name, remaining time and dig count plus one) so the next tap is
                // priced and gated from it; then the tile is revealed and the holder panel
                // restarted. For example, after the fifth dig curDigIndex becomes 6, raising the
                // cost from 1000 to 1500.
                int index = msg.getBody().getDiggingPlayer().getDig();
                if (index < 0 || index >= 25) return;
                roomInfoBean.getCurDigInfo().setPlayerID(msg.getBody().getDiggingPlayer().getPlayerID());
                roomInfoBean.getCurDigInfo().setIcon(msg.getBody().getDiggingPlayer().getIcon());
                roomInfoBean.getCurDigInfo().setNickname(msg.getBody().getDiggingPlayer().getNickname());
                roomInfoBean.getCurDigInfo().setRemainTime(msg.getBody().getProtectDuration());
                roomInfoBean.setCurDigIndex(roomInfoBean.getCurDigIndex() + 1);

                showReword(index, msg.getBody().getMineItem().getAsset(), msg.getBody().getMineItem().getType(), msg.getBody().getMineItem().getPrice());
                showCurDigPlayer(msg.getBody().getDiggingPlayer().getIcon(), msg.getBody().getDiggingPlayer().getNickname(), msg.getBody().getProtectDuration(), msg.getBody().getDiggingPlayer().getPlayerID());
            } catch (Exception e) {
                // Any failure while reading the message is printed and the event is dropped.
                e.printStackTrace();
            }

        } else if (event.getEventCode() == TvEventCode.Resp_GoldMinerGameDig) {
            try {
                DigMineDigResp resp = (DigMineDigResp) event.getParamAtIndex(0);
                if (resp.getBody().getReturnCode() != 0) return;
                if (resp.getBody().getGameType() != OpcodeUtils.GAMETYPE_GOLDMINER) return;
                if (!isAdded()) return;
                // Only command code 1 carries a balance update. The label animates with duration
                // 500 before curret_money takes the new value.
                if (resp.getBody().getCmdCode() == 1) {
                    tvMoney.setNum(curret_money, Long.parseLong(resp.getBody().getMoney()));
                    tvMoney.setDuration(500);
                    tvMoney.run();
                    curret_money = Long.parseLong(resp.getBody().getMoney());
                }

            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Prices a dig from the 1-based dig count in steps of five: 1-5 cost 1000, 6-10 cost 1500, and
     * so on up to 21-25 at 3000, so index 12 gives 2000. Any other index, including 0 or 26, falls
     * through to 0.
     */
    private int getDigCost(int index) {
        int cost = 0;
        switch (index) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:{
                cost = 1000;
            }break;
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:{
                cost = 1500;
            }break;

            case 11:
            case 12:
            case 13:
            case 14:
            case 15:{
                cost = 2000;
            }break;
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:{
                cost = 2500;
            }break;
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:{
                cost = 3000;
            }break;
        }

        return cost;
    }
}
