/*
 * Runs one player's side of a four-area betting game on a spinning wheel inside a live room. It
 * shows the total and own stake per area, sends bets, spins the wheel, and shows wins and losses.
 * onCreateView reads the arguments and calls initView to apply a room snapshot, then registers for
 * state syncs, bet replies, total-bill pushes, own results, wallet and money updates, and
 * room-join replies, all handled in onEventRunEnd. A round passes through state 1 (wait), state 2
 * (betting on, 30 s countdown) and state 3 (betting off, spin, win tag). curret_money and
 * myInMoney hold the shared state behind the chip buttons and the per-area limit. onDestroyView
 * unregisters, stops the timer and drops pending callbacks before unbinding.
 */
package com.live.titi.ui.live.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;
import com.live.titi.Application;
import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.bean.msg.DzpBillMsg;
import com.live.titi.bean.msg.Game1SelfBillResut;
import com.live.titi.bean.msg.GameSwitchStateMsg;
import com.live.titi.bean.req.GameCMDReq;
import com.live.titi.bean.resp.DzpBillResp;
import com.live.titi.bean.resp.JoinGameRoomResp;
import com.live.titi.core.event.Event;
import com.live.titi.global.OpcodeUtils;
import com.live.titi.global.RechargeDialogUtils;
import com.live.titi.global.VoicePlayUtils;
import com.live.titi.ui.base.AppFragment;
import com.live.titi.ui.main.bean.DZPRoomInfoBean;
import com.live.titi.ui.main.bean.WalletModel;
import com.live.titi.ui.mine.activity.RechargeActivity;
import com.live.titi.utils.DisplayUtil;
import com.live.titi.utils.JsonUtil;
import com.live.titi.utils.SpringAnimUtils;
import com.live.titi.utils.ToastUtil;
import com.live.titi.widget.DrawableTextView;
import com.live.titi.widget.RiseNumberTextView;
import com.live.titi.widget.dialog.DZPRecordDialog;
import com.live.titi.widget.dialog.WinDialog;

import java.text.DecimalFormat;

public class GameDZPFragment extends AppFragment {
    @Bind(R.id.rb_10)
    RadioButton rb10;
    @Bind(R.id.rb_100)
    RadioButton rb100;
    @Bind(R.id.rb_1000)
    RadioButton rb1000;
    @Bind(R.id.rb_10000)
    RadioButton rb10000;
    @Bind(R.id.rg_bull)
    RadioGroup rgBull;
    @Bind(R.id.btn_history)
    ImageButton btnHistory;
    @Bind(R.id.ll_bulls)
    LinearLayout llBulls;
    /**
     * The balance display. Changes go through setNum(old, new) and run() so the number counts up
     * or down from the previous value.
     */
    @Bind(R.id.igift_money)
    RiseNumberTextView tvMoney;
    @Bind(R.id.tv_timer)
    TextView tvTimer;

    /**
     * The wheel image; its rotation is always a slot index times 360/37 degrees.
     */
    @Bind(R.id.iv_tab)
    ImageView ivTab;
    @Bind(R.id.fl_tab11)
    FrameLayout flTab11;
    @Bind(R.id.tv_bill1_all)
    DrawableTextView tvBill1All;
    @Bind(R.id.tv_bill1_own)
    DrawableTextView tvBill1Own;
    /**
     * The fl_bull_N areas (fields flTab01 to flTab04) are the tappable bet areas shown during
     * states 2 and 3. flTab11 to flTab14 are the panels shown between rounds, and flTab1 to flTab4
     * each hold the win tag as their last child.
     */
    @Bind(R.id.fl_bull_1)
    FrameLayout flTab01;
    @Bind(R.id.fl_tab1)
    FrameLayout flTab1;

    @Bind(R.id.fl_tab12)
    FrameLayout flTab12;
    @Bind(R.id.tv_bill2_all)
    DrawableTextView tvBill2All;
    @Bind(R.id.tv_bill2_own)
    DrawableTextView tvBill2Own;
    @Bind(R.id.fl_bull_2)
    FrameLayout flTab02;
    @Bind(R.id.fl_tab2)
    FrameLayout flTab2;

    @Bind(R.id.fl_tab13)
    FrameLayout flTab13;
    @Bind(R.id.tv_bill3_all)
    DrawableTextView tvBill3All;
    @Bind(R.id.tv_bill3_own)
    DrawableTextView tvBill3Own;
    @Bind(R.id.fl_bull_3)
    FrameLayout flTab03;
    @Bind(R.id.fl_tab3)
    FrameLayout flTab3;

    @Bind(R.id.fl_tab14)
    FrameLayout flTab14;
    @Bind(R.id.tv_bill4_all)
    DrawableTextView tvBill4All;
    @Bind(R.id.tv_bill4_own)
    DrawableTextView tvBill4Own;
    @Bind(R.id.fl_bull_4)
    FrameLayout flTab04;
    @Bind(R.id.fl_tab4)
    FrameLayout flTab4;


    @Bind(R.id.iv_money)
    ImageView ivMoney;
    @Bind(R.id.btn_recharge)
    TextView btnRecharge;
    @Bind(R.id.btn_recharge1)
    TextView btnRecharge1;
    @Bind(R.id.tv_game_status)
    TextView tvGameStatus;

    DZPRoomInfoBean roomInfoBean;
    /**
     * Last known balance. It decides which chips are enabled and whether a bet is affordable. It
     * is set from the arguments, the wallet reply, bet replies, win results and money updates.
     */
    long curret_money;
    boolean isAnchor;
    int roomId;
    String id;
    TimerCount timerCount;
    /**
     * Slot index the wheel rests on, kept in 0 to 36 by setAnim. It is also set from the
     * snapshot's roulette point and from the spin message's start index.
     */
    int startPostion = 0;
    /**
     * Chip amount sent per tap. It starts at 10 and changes only through the radio listener set in
     * initView, to 10, 100, 1000 or 10000.
     */
    int bulls = 10;
    /**
     * Bets are accepted only while this is true. State 2, or a snapshot in state 2, turns it on;
     * state 3, or a snapshot in state 3, turns it off.
     */
    private boolean isBullEnable = false;
    private Spring springState;
    private SpringSystem springSystem;

    /**
     * All delayed UI work goes through this one handler, so onDestroyView can cancel all of it
     * with a single removeCallbacksAndMessages(null).
     */
    private Handler handler = new Handler();
    /**
     * The player's own confirmed stake per area, indexed 0 to 3 like the bet areas. clearBill
     * resets it; a snapshot or a successful bet reply replaces it.
     */
    int[] myInMoney = {0, 0, 0, 0};
    /**
     * Screen x and y of ivMoney, cached once for the win dialog's animation target.
     */
    int[] rectMoney;
    WinDialog winDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must run before anything below touches a bound field, since initView writes to
        // them immediately.
        View view = inflater.inflate(R.layout.fragment_dzp, container, false);
        ButterKnife.bind(this, view);
        // The keys must match those written by getInstanse. getArguments() is null if the fragment
        // was created any other way, and these calls would then throw.
        roomInfoBean = getArguments().getParcelable("game");
        isAnchor = getArguments().getBoolean("isAnchor", false);
        roomId = getArguments().getInt("roomId", 0);
        id = getArguments().getString("id");
        curret_money = getArguments().getLong("money");
        // Every child of rgBull is cast to RadioButton, so the group may hold only radio buttons.
        // setBounds is needed because setCompoundDrawables draws using the drawable's own bounds
        // (12 by 16 dp here).
        for (int i = 0; i < rgBull.getChildCount(); i++) {
            RadioButton button = (RadioButton) rgBull.getChildAt(i);
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_bird3);
            drawable.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.dp12), getResources().getDimensionPixelSize(R.dimen.dp16));
            button.setCompoundDrawables(null, drawable, null, null);
        }
        // The snapshot is applied before the listeners are added, so any early event lands on
        // views that are already set up.
        initView(roomInfoBean);
        addEventListener(TvEventCode.Msg_Sync_state);
        addEventListener(TvEventCode.Msg_GAME_BULL);
        addEventListener(TvEventCode.Resp_DzpGameBill);
        addEventListener(TvEventCode.Msg_SelfBillResult);
        addEventListener(TvEventCode.Http_getWallet);
        addEventListener(TvEventCode.Msg_Update_Money);
        addEventListener(TvEventCode.Resp_JoinGameRoom);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Exactly one of the two recharge buttons is visible, depending on whether the user has
        // recharged before.
        btnRecharge.setVisibility(Application.getApplication().isRecharged() ? View.VISIBLE : View.GONE);
        btnRecharge1.setVisibility(!Application.getApplication().isRecharged() ? View.VISIBLE : View.GONE);
        btnRecharge.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The wallet is refreshed on every resume; the reply arrives in the Http_getWallet branch
        // of onEventRunEnd.
        pushEvent(TvEventCode.Http_getWallet);
    }

    @OnClick({R.id.btn_recharge, R.id.btn_recharge1})
    public void goRecharge() {
        startActivity(new Intent(getActivity(), RechargeActivity.class));
    }

    /**
     * Packs the five values under the keys that onCreateView reads back. Using this factory is
     * what keeps getArguments() non-null.
     */
    public static GameDZPFragment getInstanse(DZPRoomInfoBean roomInfoBean, boolean isAnchor, int roomId, String id, long money) {
        GameDZPFragment fragment = new GameDZPFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("game", roomInfoBean);
        bundle.putBoolean("isAnchor", isAnchor);
        bundle.putInt("roomId", roomId);
        bundle.putString("id", id);
        bundle.putLong("money", money);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Resets the board, then redraws it from a room snapshot. Betting state is restored only when
     * the snapshot and both bill lists are present and the state is 2 or 3; otherwise the board
     * stays cleared. It is called once from onCreateView and again for each matching room-join
     * reply, which re-installs the chip listener each time.
     */
    private void initView(DZPRoomInfoBean roomInfoBean) {
        // Clearing first means a snapshot in any other state leaves zero bills and hidden own
        // stakes. hideWintag needs each flTab1 to flTab4 to have at least one child.
        clearBill();
        hideWintag();
        if (roomInfoBean != null && roomInfoBean.getTotalBills() != null && roomInfoBean.getSelfBill() != null) {
            startPostion = roomInfoBean.getRoulettePoint();
            // Places the wheel without animation. For example, point 10 gives 10 × 9.72973 ≈ 97.3
            // degrees.
            ivTab.setRotation(startPostion * 9.72973f);
            if (roomInfoBean.getState() == 2 || roomInfoBean.getState() == 3) {
                flTab01.setVisibility(View.VISIBLE);
                flTab02.setVisibility(View.VISIBLE);
                flTab03.setVisibility(View.VISIBLE);
                flTab04.setVisibility(View.VISIBLE);
                flTab11.setVisibility(View.INVISIBLE);
                flTab12.setVisibility(View.INVISIBLE);
                flTab13.setVisibility(View.INVISIBLE);
                flTab14.setVisibility(View.INVISIBLE);
                tvGameStatus.setVisibility(View.GONE);
                // Three ranges: at 1,000,000 or more the integer ten-thousands plus 万 (3,500,000 →
                // 350万); under 10,000 the plain number (8000 → 8000); otherwise one decimal plus 万
                // (25,000 → 2.5万). Note that the bet reply and total pushes further down switch to
                // whole 万 at 100,000 instead.
                tvBill1All.setText(roomInfoBean.getTotalBills().get(0) >= 1000000 ? (String.valueOf(roomInfoBean.getTotalBills().get(0) / 10000) + "万") : roomInfoBean.getTotalBills().get(0) < 10000 ? "" + String.valueOf(roomInfoBean.getTotalBills().get(0)) : (new DecimalFormat("#.0")).format(roomInfoBean.getTotalBills().get(0) / 10000.0) + "万");
                tvBill2All.setText(roomInfoBean.getTotalBills().get(1) >= 1000000 ? (String.valueOf(roomInfoBean.getTotalBills().get(1) / 10000) + "万") : roomInfoBean.getTotalBills().get(1) < 10000 ? "" + String.valueOf(roomInfoBean.getTotalBills().get(1)) : (new DecimalFormat("#.0")).format(roomInfoBean.getTotalBills().get(1) / 10000.0) + "万");
                tvBill3All.setText(roomInfoBean.getTotalBills().get(2) >= 1000000 ? (String.valueOf(roomInfoBean.getTotalBills().get(2) / 10000) + "万") : roomInfoBean.getTotalBills().get(2) < 10000 ? "" + String.valueOf(roomInfoBean.getTotalBills().get(2)) : (new DecimalFormat("#.0")).format(roomInfoBean.getTotalBills().get(2) / 10000.0) + "万");
                tvBill4All.setText(roomInfoBean.getTotalBills().get(3) >= 1000000 ? (String.valueOf(roomInfoBean.getTotalBills().get(3) / 10000) + "万") : roomInfoBean.getTotalBills().get(3) < 10000 ? "" + String.valueOf(roomInfoBean.getTotalBills().get(3)) : (new DecimalFormat("#.0")).format(roomInfoBean.getTotalBills().get(3) / 10000.0) + "万");
                // Areas with a zero stake keep the INVISIBLE state that clearBill just set.
                if (roomInfoBean.getSelfBill().get(0) > 0) {
                    tvBill1Own.setVisibility(View.VISIBLE);
                }
                if (roomInfoBean.getSelfBill().get(1) > 0) {
                    tvBill2Own.setVisibility(View.VISIBLE);
                }
                if (roomInfoBean.getSelfBill().get(2) > 0) {
                    tvBill3Own.setVisibility(View.VISIBLE);
                }
                if (roomInfoBean.getSelfBill().get(3) > 0) {
                    tvBill4Own.setVisibility(View.VISIBLE);
                }
                tvBill1Own.setText(roomInfoBean.getSelfBill().get(0) >= 1000000 ? (String.valueOf(roomInfoBean.getSelfBill().get(0) / 10000) + "万") : roomInfoBean.getSelfBill().get(0) < 10000 ? "" + String.valueOf(roomInfoBean.getSelfBill().get(0)) : (new DecimalFormat("#.0")).format(roomInfoBean.getSelfBill().get(0) / 10000.0) + "万");
                tvBill2Own.setText(roomInfoBean.getSelfBill().get(1) >= 1000000 ? (String.valueOf(roomInfoBean.getSelfBill().get(1) / 10000) + "万") : roomInfoBean.getSelfBill().get(1) < 10000 ? "" + String.valueOf(roomInfoBean.getSelfBill().get(1)) : (new DecimalFormat("#.0")).format(roomInfoBean.getSelfBill().get(1) / 10000.0) + "万");
                tvBill3Own.setText(roomInfoBean.getSelfBill().get(2) >= 1000000 ? (String.valueOf(roomInfoBean.getSelfBill().get(2) / 10000) + "万") : roomInfoBean.getSelfBill().get(2) < 10000 ? "" + String.valueOf(roomInfoBean.getSelfBill().get(2)) : (new DecimalFormat("#.0")).format(roomInfoBean.getSelfBill().get(2) / 10000.0) + "万");
                tvBill4Own.setText(roomInfoBean.getSelfBill().get(3) >= 1000000 ? (String.valueOf(roomInfoBean.getSelfBill().get(3) / 10000) + "万") : roomInfoBean.getSelfBill().get(3) < 10000 ? "" + String.valueOf(roomInfoBean.getSelfBill().get(3)) : (new DecimalFormat("#.0")).format(roomInfoBean.getSelfBill().get(3) / 10000.0) + "万");
                // Restoring myInMoney makes the 100000 per-area limit in onBull count stakes
                // placed before a rejoin.
                myInMoney = new int[]{roomInfoBean.getSelfBill().get(0), roomInfoBean.getSelfBill().get(1), roomInfoBean.getSelfBill().get(2), roomInfoBean.getSelfBill().get(3)};
                // A state-3 snapshot leaves betting off and shows the wait text instead of a
                // countdown.
                isBullEnable = roomInfoBean.getState() == 2;
                if (roomInfoBean.getState() == 2) {
                    if (timerCount != null) {
                        timerCount.cancel();
                        timerCount = null;
                    }
                    // remainTime is passed to CountDownTimer as milliseconds. Any earlier timer is
                    // cancelled first so that two timers never write to tvTimer at once.
                    timerCount = new TimerCount(roomInfoBean.getRemainTime(), 1000);
                    timerCount.start();
                } else {
                    tvTimer.setText("请稍后");
                }
            }
        } else {
            // Reached when the snapshot or either bill list is null. The clearBill call repeats
            // the reset done at the top.
            tvGameStatus.setText("即将开始,请稍后");
            tvGameStatus.setVisibility(View.VISIBLE);
            clearBill();
        }
        // This shows the field's current value. On the first call that is the balance from the
        // arguments; on a rejoin it is whatever was last stored.
        tvMoney.setText(curret_money + "");
        checkMoney();

        // Ids outside the four chips leave bulls unchanged. Disabling a chip in checkMoney does
        // not change the checked chip or bulls; onBull's balance check covers that case.
        rgBull.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                switch (i) {
                    case R.id.rb_10:
                        bulls = 10;
                        break;
                    case R.id.rb_100:
                        bulls = 100;
                        break;
                    case R.id.rb_1000:
                        bulls = 1000;
                        break;
                    case R.id.rb_10000:
                        bulls = 10000;
                        break;
                }
            }
        });
    }


    /**
     * A countdown that only writes seconds into tvTimer. It stops on its own when finished, or
     * when cancelled by state 2, initView or onDestroyView.
     */
    private class TimerCount extends CountDownTimer {

        public TimerCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (tvTimer == null) return;
            // One second is subtracted for display: 29,990 ms left shows 28S, and anything under
            // 1000 ms shows 0S instead of -1S.
            tvTimer.setText(millisUntilFinished / 1000 - 1 < 0 ? "0S" : millisUntilFinished / 1000 - 1 + "S");
        }

        @Override
        public void onFinish() {

        }
    }

    /**
     * Sends a bet on the tapped area. The checks run in this order: betting open, chip chosen,
     * balance at least the chip, and the area's stake plus the chip within 100000. Each failure
     * shows a toast or the recharge dialog and sends nothing.
     */
    @OnClick({R.id.fl_bull_1, R.id.fl_bull_2, R.id.fl_bull_3, R.id.fl_bull_4})
    public void onBull(View view) {
        if (!isBullEnable) {
            ToastUtil.show("下一轮游戏即将开始，请等待");
            return;
        }
        if (bulls == 0) {
            ToastUtil.show("请选择下注星星数");
            return;
        }
        // Comparing against the chip alone, for example a balance of 50 with a 100 chip, opens the
        // recharge dialog.
        if (curret_money < bulls) {
            RechargeDialogUtils.showRechargeDialog(getActivity());
            return;
        }
        if (view.getId() == R.id.fl_bull_1) {
            // Worked example: a stake of 99,950 plus a 100 chip gives 100,050, which is over the
            // limit, so the bet is refused. myInMoney is not raised here; it changes only when the
            // bet reply arrives, so the check always uses the last confirmed stake.
            if (myInMoney[0] + bulls > 100000) {
                ToastUtil.show("单局游戏单边押注额不能超过100000");
                return;
            }
            // The first BodyBean argument is the zero-based area index (0 to 3, matching
            // myInMoney), and the second is the chip amount.
            Application.getApplication().sendGameMsg(JSON.toJSONString(new GameCMDReq(new GameCMDReq.BodyBean(0, bulls, 1, 7))), roomId);
        } else if (view.getId() == R.id.fl_bull_2) {
            if (myInMoney[1] + bulls > 100000) {
                ToastUtil.show("单局游戏单边押注额不能超过100000");
                return;
            }
            Application.getApplication().sendGameMsg(JSON.toJSONString(new GameCMDReq(new GameCMDReq.BodyBean(1, bulls, 1, 7))), roomId);
        } else if (view.getId() == R.id.fl_bull_3) {
            if (myInMoney[2] + bulls > 100000) {
                ToastUtil.show("单局游戏单边押注额不能超过100000");
                return;
            }
            Application.getApplication().sendGameMsg(JSON.toJSONString(new GameCMDReq(new GameCMDReq.BodyBean(2, bulls, 1, 7))), roomId);
        } else if (view.getId() == R.id.fl_bull_4) {
            if (myInMoney[3] + bulls > 100000) {
                ToastUtil.show("单局游戏单边押注额不能超过100000");
                return;
            }
            Application.getApplication().sendGameMsg(JSON.toJSONString(new GameCMDReq(new GameCMDReq.BodyBean(3, bulls, 1, 7))), roomId);
        }
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        if (event.getEventCode() == TvEventCode.Msg_Sync_state) {
            GameSwitchStateMsg msg = (GameSwitchStateMsg) event.getParamAtIndex(0);
            // Syncs for other game types are ignored. The isAdded check keeps the view and
            // resource calls below off a detached fragment.
            if (msg.getBody().getGameType() != OpcodeUtils.GAMETYPE_DZP) return;
            if (!isAdded()) return;
            switch (msg.getBody().getState()) {
                // State 1 is the pause between rounds. It closes the win dialog, says the wait
                // unless a text shows (betting hid it with GONE, a loss text with INVISIBLE),
                // clears the bills and win tags, and after 1 s swaps the bet areas for the flTab1x
                // panels.
                case 1:
                    if (winDialog != null && winDialog.isVisible()) {
                        winDialog.dismiss();
                    }
                    if (tvGameStatus.getVisibility() != View.VISIBLE) {
                        tvGameStatus.setText("即将开始,请稍后");
                        tvGameStatus.setVisibility(View.VISIBLE);
                        SpringAnimUtils.animateViewDirection(tvGameStatus, 0.5f, 1f, 100, 7);
                    }
                    hideWintag();
                    clearBill();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (tvMoney == null) return;
                            flTab11.setVisibility(View.VISIBLE);
                            flTab12.setVisibility(View.VISIBLE);
                            flTab13.setVisibility(View.VISIBLE);
                            flTab14.setVisibility(View.VISIBLE);
                            flTab01.setVisibility(View.INVISIBLE);
                            flTab02.setVisibility(View.INVISIBLE);
                            flTab03.setVisibility(View.INVISIBLE);
                            flTab04.setVisibility(View.INVISIBLE);
                            // Grows the between-round panels from 2/3 back to full size, pivoting
                            // on the top centre. This reverses the shrink that state 2 applies.
                            ScaleAnimation scaleAnimation = new ScaleAnimation(0.667f, 1f, 0.667f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f);
                            scaleAnimation.setDuration(1000);
                            ScaleAnimation scaleAnimationChild = new ScaleAnimation(0, 0, 0, DisplayUtil.dp2px(getResources().getDimension(R.dimen.dp20)), Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
                            scaleAnimation.setDuration(1000);
                            flTab11.startAnimation(scaleAnimation);
                            flTab12.startAnimation(scaleAnimation);
                            flTab13.startAnimation(scaleAnimation);
                            flTab14.startAnimation(scaleAnimation);
                            flTab11.getChildAt(0).startAnimation(scaleAnimationChild);
                            flTab12.getChildAt(0).startAnimation(scaleAnimationChild);
                            flTab13.getChildAt(0).startAnimation(scaleAnimationChild);
                            flTab14.getChildAt(0).startAnimation(scaleAnimationChild);
                        }
                    }, 1000);
                    break;
                case 2:
                    // The start text appears with a spring, is set to GONE after 2 s, and the
                    // start sound plays.
                    tvGameStatus.setText("开始支持");
                    tvGameStatus.setVisibility(View.VISIBLE);
                    SpringAnimUtils.animateViewDirection(tvGameStatus, 0.5f, 1f, 100, 7);
                    VoicePlayUtils.playVoice(getContext(), R.raw.bull_start);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (tvGameStatus == null) return;
                            tvGameStatus.setVisibility(View.GONE);
                        }
                    }, 2000);

                    // The panels shrink to 2/3 about their top centre and fade out, while the bet
                    // areas fade in; both run for 1 s. The outAnimation call replaces
                    // scaleAnimation on the same views, since a view holds only one Animation at a
                    // time.
                    ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0.667f, 1, 0.667f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f);
                    scaleAnimation.setDuration(1000);
                    isBullEnable = true;
                    AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
                    AlphaAnimation outAnimation = new AlphaAnimation(1f, 0f);
                    alphaAnimation.setDuration(1000);
                    outAnimation.setDuration(1000);
                    flTab11.startAnimation(scaleAnimation);
                    flTab12.startAnimation(scaleAnimation);
                    flTab13.startAnimation(scaleAnimation);
                    flTab14.startAnimation(scaleAnimation);
                    flTab01.setVisibility(View.VISIBLE);
                    flTab02.setVisibility(View.VISIBLE);
                    flTab03.setVisibility(View.VISIBLE);
                    flTab04.setVisibility(View.VISIBLE);
                    flTab01.startAnimation(alphaAnimation);
                    flTab02.startAnimation(alphaAnimation);
                    flTab03.startAnimation(alphaAnimation);
                    flTab04.startAnimation(alphaAnimation);
                    flTab11.startAnimation(outAnimation);
                    flTab12.startAnimation(outAnimation);
                    flTab13.startAnimation(outAnimation);
                    flTab14.startAnimation(outAnimation);
                    // After the 1 s animations, the visibility is fixed so that the bet areas stay
                    // shown and the panels stay hidden.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (tvMoney == null) return;
                            flTab01.setVisibility(View.VISIBLE);
                            flTab02.setVisibility(View.VISIBLE);
                            flTab03.setVisibility(View.VISIBLE);
                            flTab04.setVisibility(View.VISIBLE);
                            flTab11.setVisibility(View.INVISIBLE);
                            flTab12.setVisibility(View.INVISIBLE);
                            flTab13.setVisibility(View.INVISIBLE);
                            flTab14.setVisibility(View.INVISIBLE);
                        }
                    }, 1000);
                    if (timerCount != null) {
                        timerCount.cancel();
                    }
                    // A fresh round always counts down a fixed 30 s, whereas a snapshot uses its
                    // own remaining time.
                    timerCount = new TimerCount(30 * 1000, 1000);
                    timerCount.start();
                    break;
                case 3:
                    isBullEnable = false;
                    tvTimer.setText("请稍后");

                    // Stored in a final local so the delayed runnable can read it after this
                    // method returns.
                    final int winIndex = msg.getBody().getWinIndex();
                    int rotStep = msg.getBody().getRotStep();
                    startPostion = msg.getBody().getStartIndex();
                    // startPostion is set from the message first, so the spin starts at the
                    // server's slot, not at wherever the previous spin ended.
                    setAnim(ivTab, rotStep);
                    // The spin takes 4000 ms, so the win tag appears about 500 ms after the wheel
                    // stops.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (flTab1 == null) return;
                            showWintag(winIndex);
                        }
                    }, 4500);
                    break;
            }
        } else if (event.getEventCode() == TvEventCode.Resp_DzpGameBill) {
            DzpBillResp resp = (DzpBillResp) event.getParamAtIndex(0);
            // Only successful replies with command code 1 update the board; anything else is
            // ignored.
            if (resp.getBody().getReturnCode() != 0) return;
            if (resp.getBody().getCmdCode() == 1) {
                if (tvBill1Own == null) return;
                if (resp.getBody().getBills().get(0) > 0) {
                    tvBill1Own.setVisibility(View.VISIBLE);
                }
                if (resp.getBody().getBills().get(1) > 0) {
                    tvBill2Own.setVisibility(View.VISIBLE);
                }
                if (resp.getBody().getBills().get(2) > 0) {
                    tvBill3Own.setVisibility(View.VISIBLE);
                }
                if (resp.getBody().getBills().get(3) > 0) {
                    tvBill4Own.setVisibility(View.VISIBLE);
                }
                myInMoney = new int[]{resp.getBody().getBills().get(0), resp.getBody().getBills().get(1), resp.getBody().getBills().get(2), resp.getBody().getBills().get(3)};
                // Here the whole-万 form starts at 100,000: 123,456 → 12万, 56,789 → 5.7万, 9,000 →
                // 9000.
                tvBill1Own.setText(resp.getBody().getBills().get(0) >= 100000 ? (String.valueOf(resp.getBody().getBills().get(0) / 10000) + "万") : resp.getBody().getBills().get(0) < 10000 ? "" + String.valueOf(resp.getBody().getBills().get(0)) : (new DecimalFormat("#.0")).format(resp.getBody().getBills().get(0) / 10000.0) + "万");
                tvBill2Own.setText(resp.getBody().getBills().get(1) >= 100000 ? (String.valueOf(resp.getBody().getBills().get(1) / 10000) + "万") : resp.getBody().getBills().get(1) < 10000 ? "" + String.valueOf(resp.getBody().getBills().get(1)) : (new DecimalFormat("#.0")).format(resp.getBody().getBills().get(1) / 10000.0) + "万");
                tvBill3Own.setText(resp.getBody().getBills().get(2) >= 100000 ? (String.valueOf(resp.getBody().getBills().get(2) / 10000) + "万") : resp.getBody().getBills().get(2) < 10000 ? "" + String.valueOf(resp.getBody().getBills().get(2)) : (new DecimalFormat("#.0")).format(resp.getBody().getBills().get(2) / 10000.0) + "万");
                tvBill4Own.setText(resp.getBody().getBills().get(3) >= 100000 ? (String.valueOf(resp.getBody().getBills().get(3) / 10000) + "万") : resp.getBody().getBills().get(3) < 10000 ? "" + String.valueOf(resp.getBody().getBills().get(3)) : (new DecimalFormat("#.0")).format(resp.getBody().getBills().get(3) / 10000.0) + "万");
                // setNum gets the old balance before curret_money is overwritten, so the animation
                // runs from old to new. getMoney must be a numeric string, or parseLong throws.
                tvMoney.setNum(curret_money, Long.parseLong(resp.getBody().getMoney()));
                tvMoney.setDuration(500);
                tvMoney.run();
                curret_money = Long.parseLong(resp.getBody().getMoney());
                checkMoney();
            }
        } else if (event.getEventCode() == TvEventCode.Msg_GAME_BULL) {
            DzpBillMsg msg = (DzpBillMsg) event.getParamAtIndex(0);
            if (tvBill1All == null) return;
            // Only sync type 2 updates the totals; other types leave the labels as they are.
            if (msg.getBody().getSyncType() == 2) {
                tvBill1All.setText(msg.getBody().getTotalBills().get(0) >= 100000 ? (String.valueOf(msg.getBody().getTotalBills().get(0) / 10000) + "万") : msg.getBody().getTotalBills().get(0) < 10000 ? "" + String.valueOf(msg.getBody().getTotalBills().get(0)) : (new DecimalFormat("#.0")).format(msg.getBody().getTotalBills().get(0) / 10000.0) + "万");
                tvBill2All.setText(msg.getBody().getTotalBills().get(1) >= 100000 ? (String.valueOf(msg.getBody().getTotalBills().get(1) / 10000) + "万") : msg.getBody().getTotalBills().get(1) < 10000 ? "" + String.valueOf(msg.getBody().getTotalBills().get(1)) : (new DecimalFormat("#.0")).format(msg.getBody().getTotalBills().get(1) / 10000.0) + "万");
                tvBill3All.setText(msg.getBody().getTotalBills().get(2) >= 100000 ? (String.valueOf(msg.getBody().getTotalBills().get(2) / 10000) + "万") : msg.getBody().getTotalBills().get(2) < 10000 ? "" + String.valueOf(msg.getBody().getTotalBills().get(2)) : (new DecimalFormat("#.0")).format(msg.getBody().getTotalBills().get(2) / 10000.0) + "万");
                tvBill4All.setText(msg.getBody().getTotalBills().get(3) >= 100000 ? (String.valueOf(msg.getBody().getTotalBills().get(3) / 10000) + "万") : msg.getBody().getTotalBills().get(3) < 10000 ? "" + String.valueOf(msg.getBody().getTotalBills().get(3)) : (new DecimalFormat("#.0")).format(msg.getBody().getTotalBills().get(3) / 10000.0) + "万");
            }
        } else if (event.getEventCode() == TvEventCode.Msg_SelfBillResult) {
            final Game1SelfBillResut msg = (Game1SelfBillResut) event.getParamAtIndex(0);
            // A positive winloss schedules the win dialog at 5 s and the balance update at 6.5 s,
            // after the 4 s spin and the 4.5 s win tag. Zero or a loss schedules the loss text at
            // 6.5 s instead.
            if (msg.getBody().getWinloss() > 0) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        VoicePlayUtils.playVoice(getContext(), R.raw.bull_succuse);
                        // The position is measured only once, at the first win. An x of 0 is
                        // treated as not yet measured and is read again.
                        if (rectMoney == null || rectMoney[0] == 0) {
                            rectMoney = new int[2];
                            ivMoney.getLocationOnScreen(rectMoney);
                        }
                        // Adding the dialog through the child fragment manager with
                        // commitAllowingStateLoss avoids an exception if the state was already
                        // saved during the 5 s delay.
                        if (isAdded() && getActivity() != null && !getActivity().isFinishing()) {
                            winDialog = WinDialog.newInstance(msg.getBody().getWinloss(), isAnchor, id, rectMoney[0], rectMoney[1]);
                            getChildFragmentManager().beginTransaction().add(winDialog, "win").commitAllowingStateLoss();
                        }

                    }
                }, 5000);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tvMoney.setNum(curret_money, Long.parseLong(msg.getBody().getMoney()));
                        // curret_money is set after setNum so the count-up starts from the old
                        // balance.
                        curret_money = Long.parseLong(msg.getBody().getMoney());
                        tvMoney.setDuration(500);
                        tvMoney.run();
                        checkMoney();
                    }
                }, 6500);
            } else {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tvGameStatus == null) return;
                        tvGameStatus.setText("竞猜失败，下局加油哦！");
                        tvGameStatus.setVisibility(View.VISIBLE);
                        VoicePlayUtils.playVoice(getContext(), R.raw.bull_lose);
                        SpringAnimUtils.animateViewDirection(tvGameStatus, 0.5f, 1f, 100, 7);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (tvGameStatus == null) return;
                                tvGameStatus.setVisibility(View.INVISIBLE);
                            }
                        }, 2000);
                    }
                }, 6500);
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Update_Money) {
            // The new balance is applied 800 ms later, and event is read inside the runnable. The
            // checkMoney call after posting still sees the old balance.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tvMoney == null) return;
                    long money = (Long) event.getParamAtIndex(0);
                    tvMoney.setNum(curret_money, money);
                    tvMoney.run();
                    curret_money = money;
                    checkMoney();
                }
            }, 800);
            checkMoney();
        } else if (event.getEventCode() == TvEventCode.Http_getWallet) {
            if (event.isSuccess()) {
                WalletModel model = (WalletModel) event.getReturnParamAtIndex(0);
                // The wallet balance is set directly, with no count animation.
                tvMoney.setText(model.getMoney() + "  ");
                curret_money = model.getMoney();
            }
            checkMoney();
        } else if (event.getEventCode() == TvEventCode.Resp_JoinGameRoom) {
            JoinGameRoomResp resp = (JoinGameRoomResp) event.getParamAtIndex(0);
            // Replies without room info, or for another game type, are ignored; the rest rebuild
            // the board through initView.
            if (resp.getBody().getRoomInfo() == null) return;
            if (resp.getBody().getGameType() != OpcodeUtils.GAMETYPE_DZP) return;
            DZPRoomInfoBean roomInfoBean = JsonUtil.parseObject(resp.getBody().getRoomInfo(), DZPRoomInfoBean.class);
            initView(roomInfoBean);
        }
    }

    /**
     * Index 0 to 3 picks flTab1 to flTab4; any other index leaves child null and shows nothing.
     * The tag scales from 1.5 down to 1 over 600 ms.
     */
    private void showWintag(int showIndex) {

        View child = null;
        switch (showIndex) {
            case 0:
                child = flTab1.getChildAt(flTab1.getChildCount() - 1);
                break;
            case 1:
                child = flTab2.getChildAt(flTab2.getChildCount() - 1);
                break;
            case 2:
                child = flTab3.getChildAt(flTab3.getChildCount() - 1);
                break;
            case 3:
                child = flTab4.getChildAt(flTab4.getChildCount() - 1);
                break;
        }
        if (child != null) {
            child.setVisibility(View.VISIBLE);
            ObjectAnimator sxa = ObjectAnimator.ofFloat(child, "scaleX", 1.5f, 1f);
            ObjectAnimator sya = ObjectAnimator.ofFloat(child, "scaleY", 1.5f, 1f);
            sxa.setInterpolator(new AccelerateInterpolator(1.2f));
            sya.setInterpolator(new AccelerateInterpolator(1.2f));
            AnimatorSet set = new AnimatorSet();
            set.playTogether(sxa, sya);
            set.setDuration(600);
            set.start();
        }
    }

    /**
     * Hides the last child of each flTab1 to flTab4. A frame with no children would make
     * getChildAt(-1) return null and throw here.
     */
    private void hideWintag() {
        flTab1.getChildAt(flTab1.getChildCount() - 1).setVisibility(View.INVISIBLE);
        flTab2.getChildAt(flTab2.getChildCount() - 1).setVisibility(View.INVISIBLE);
        flTab3.getChildAt(flTab3.getChildCount() - 1).setVisibility(View.INVISIBLE);
        flTab4.getChildAt(flTab4.getChildCount() - 1).setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.btn_history})
    public void getHistory() {
        new DZPRecordDialog(getContext(), roomId).show();
    }

    // The wheel has 37 slots, each spanning 360/37 degrees.
    private void setAnim(View view, int step) {
        // For example, start slot 5 and step 50 animate from 48.6 to 486.5 degrees over 4 s. The
        // end angle is over 360, which lets the wheel make full turns.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "rotation", startPostion * 9.72973f, (startPostion + step) * 9.72973f);
        translationX.setDuration(4000);
        translationX.setInterpolator(new AccelerateDecelerateInterpolator());
        translationX.start();
        // In the same example, (5 + 50) % 37 = 18, and 18 × 9.72973 ≈ 175.1 degrees, which is the
        // same resting angle as 535.1 − 360.
        startPostion = (startPostion + step) % 37;
    }

    /**
     * Unregisters the same seven codes that onCreateView added. It then stops the timer and drops
     * all pending runnables before ButterKnife.unbind nulls the fields those runnables would
     * touch.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        removeEventListener(TvEventCode.Resp_DzpGameBill);
        removeEventListener(TvEventCode.Msg_Sync_state);
        removeEventListener(TvEventCode.Msg_GAME_BULL);
        removeEventListener(TvEventCode.Msg_SelfBillResult);
        removeEventListener(TvEventCode.Http_getWallet);
        removeEventListener(TvEventCode.Msg_Update_Money);
        removeEventListener(TvEventCode.Resp_JoinGameRoom);
        if (timerCount != null) {
            timerCount.cancel();
            timerCount = null;
        }
        handler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
    }

    /**
     * Zeros every total and own label and myInMoney, and hides the own labels until a stake above
     * zero shows one again.
     */
    private void clearBill() {
        tvBill1All.setText("0");
        tvBill2All.setText("0");
        tvBill3All.setText("0");
        tvBill4All.setText("0");
        tvBill1Own.setText("0");
        tvBill2Own.setText("0");
        tvBill3Own.setText("0");
        tvBill4Own.setText("0");
        myInMoney = new int[]{0, 0, 0, 0};
        tvBill1Own.setVisibility(View.INVISIBLE);
        tvBill2Own.setVisibility(View.INVISIBLE);
        tvBill3Own.setVisibility(View.INVISIBLE);
        tvBill4Own.setVisibility(View.INVISIBLE);
    }

    /**
     * Each chip is enabled only if the balance covers it. For example, a balance of 999 enables 10
     * and 100 and disables 1000 and 10000.
     */
    private void checkMoney() {
        if (curret_money < 10) {
            rb10.setEnabled(false);
        } else {
            rb10.setEnabled(true);
        }
        if (curret_money < 100) {
            rb100.setEnabled(false);
        } else {
            rb100.setEnabled(true);
        }
        if (curret_money < 1000) {
            rb1000.setEnabled(false);
        } else {
            rb1000.setEnabled(true);
        }
        if (curret_money < 10000) {
            rb10000.setEnabled(false);
        } else {
            rb10000.setEnabled(true);
        }
    }
}
