/*
 * Runs one betting round of a card game inside a live room. The round has three bet areas, two
 * two-card hands, five public cards, a countdown, stake radio buttons and an animated balance.
 * getInstanse packs the room snapshot, role, room id, anchor id and balance into arguments.
 * onCreateView binds the views, registers for game events and calls initView, which rebuilds the
 * screen from the snapshot. Server messages then reach onEventRunEnd, which switches panels,
 * updates bet totals and stages the result reveal and payout with Handler delays. All handlers
 * share curret_money, bulls, myInMoney, flag, timerCount and handler. Every delayed task checks a
 * bound view for null because unbind clears those fields in onDestroyView.
 */
package com.live.titi.ui.live.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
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
import com.live.titi.bean.msg.DZJCReadyDateMsg;
import com.live.titi.bean.msg.DZJCResultMsg;
import com.live.titi.bean.msg.Game1BillMsg;
import com.live.titi.bean.msg.Game1SelfBillResut;
import com.live.titi.bean.msg.GameSwitchStateMsg;
import com.live.titi.bean.req.GameCMDReq;
import com.live.titi.bean.resp.GameBillResp;
import com.live.titi.bean.resp.JoinGameRoomResp;
import com.live.titi.core.event.Event;
import com.live.titi.global.CardUtils;
import com.live.titi.global.OpcodeUtils;
import com.live.titi.global.RechargeDialogUtils;
import com.live.titi.global.VoicePlayUtils;
import com.live.titi.ui.base.AppFragment;
import com.live.titi.ui.main.bean.DZJCRoomInfoBean;
import com.live.titi.ui.main.bean.WalletModel;
import com.live.titi.ui.mine.activity.RechargeActivity;
import com.live.titi.utils.JsonUtil;
import com.live.titi.utils.SpringAnimUtils;
import com.live.titi.utils.ToastUtil;
import com.live.titi.widget.DrawableTextView;
import com.live.titi.widget.RiseNumberTextView;
import com.live.titi.widget.dialog.DZJCRecordDialog;
import com.live.titi.widget.dialog.WinDialog;

import java.text.DecimalFormat;

public class GameDZJCFragment extends AppFragment {
    @Bind(R.id.tv_timer)
    TextView tvTimer;
    @Bind(R.id.ll_card)
    RelativeLayout llCard;
    @Bind(R.id.tv_game_status)
    TextView tvGameStatus;
    @Bind(R.id.fl_bull_1)
    FrameLayout flBull1;
    @Bind(R.id.fl_bull_2)
    FrameLayout flBull2;
    @Bind(R.id.fl_bull_3)
    FrameLayout flBull3;
    @Bind(R.id.igift_money)
    RiseNumberTextView tvMoney;
    @Bind(R.id.btn_recharge)
    TextView btnRecharge;
    @Bind(R.id.btn_recharge1)
    TextView btnRecharge1;
    @Bind(R.id.rb_10)
    RadioButton rb10;
    @Bind(R.id.rb_100)
    RadioButton rb100;
    @Bind(R.id.rb_1000)
    RadioButton rb1000;
    @Bind(R.id.rb_10000)
    RadioButton rb10000;
    @Bind(R.id.btn_history)
    ImageButton btnHistory;
    @Bind(R.id.rg_bull)
    RadioGroup rgBull;
    @Bind(R.id.fl_card1)
    FrameLayout flCard1;
    @Bind(R.id.fl_card2)
    FrameLayout flCard2;
    @Bind(R.id.niu_1)
    ImageView niu1;
    @Bind(R.id.niu_2)
    ImageView niu2;
    @Bind(R.id.misk)
    View misk;
    @Bind(R.id.misk1)
    View misk1;
    @Bind(R.id.tv_bill1_all)
    DrawableTextView tvBill1All;
    @Bind(R.id.tv_bill1_own)
    DrawableTextView tvBill1Own;
    @Bind(R.id.tv_bill2_all)
    DrawableTextView tvBill2All;
    @Bind(R.id.tv_bill2_own)
    DrawableTextView tvBill2Own;
    @Bind(R.id.tv_bill3_all)
    DrawableTextView tvBill3All;
    @Bind(R.id.tv_bill3_own)
    DrawableTextView tvBill3Own;
    @Bind(R.id.ll_ready)
    LinearLayout llReady;
    @Bind(R.id.fl_game)
    FrameLayout flGame;
    @Bind(R.id.ll_bulls)
    LinearLayout llBulls;
    @Bind(R.id.iv_haidao1)
    ImageView ivHaidao1;
    @Bind(R.id.iv_haidao2)
    ImageView ivHaidao2;
    @Bind(R.id.iv_money)
    ImageView ivMoney;
    @Bind(R.id.fl_card_public)
    FrameLayout flCardPublic;
    @Bind(R.id.ll_bull)
    RelativeLayout llBull;
    @Bind(R.id.ll_game)
    RelativeLayout llGame;

    DZJCRoomInfoBean roomInfoBean;
    /**
     * Passed through to WinDialog when a win is shown.
     */
    boolean isAnchor;
    int roomId;
    String id;
    /**
     * Local copy of the balance. It is set from the arguments, the wallet response, bet replies,
     * self-bill results and money updates. It drives the stake buttons' enabled state and the
     * balance check in onBull.
     */
    long curret_money;
    /**
     * Stake for each tap on a bet area. It starts at 10 and the radio-group listener sets it to
     * 10, 100, 1000 or 10000.
     */
    int bulls = 10;
    WinDialog winDialog;
    private SpringSystem springSystem;
    private Spring springState;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dzjc, null);
        // Binding must come before initView, which writes to the bound views straight away.
        ButterKnife.bind(this, view);
        // Each registered code is delivered to onEventRunEnd. The matching removals happen in
        // onDestroyView.
        addEventListener(TvEventCode.Msg_Sync_state);
        addEventListener(TvEventCode.Msg_Game_Result);
        addEventListener(TvEventCode.Msg_ReadyData);
        addEventListener(TvEventCode.Msg_GAME_BULL);
        addEventListener(TvEventCode.Resp_GameCMD_HDCZ);
        addEventListener(TvEventCode.Msg_SelfBillResult);
        addEventListener(TvEventCode.Msg_Update_Money);
        addEventListener(TvEventCode.Http_getWallet);
        addEventListener(TvEventCode.Resp_JoinGameRoom);
        addEventListener(TvEventCode.Msg_getBang);
        // getArguments is dereferenced without a check, so the fragment has to be created through
        // getInstanse or be given an equivalent bundle.
        roomInfoBean = getArguments().getParcelable("game");
        isAnchor = getArguments().getBoolean("isAnchor", false);
        roomId = getArguments().getInt("roomId", 0);
        id = getArguments().getString("id");
        // The balance is read before initView because initView shows it and calls checkMoney with
        // it.
        curret_money = getArguments().getLong("money");
        initView(roomInfoBean);

        return view;
    }

    /**
     * Factory for the fragment. The bundle keys here must match the ones read in onCreateView.
     * roomBean may be null, and initView treats null as "no round running".
     */
    public static GameDZJCFragment getInstanse(DZJCRoomInfoBean roomBean, boolean isAnchor, int roomId, String anchorID, long money) {
        GameDZJCFragment fragment = new GameDZJCFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("game", roomBean);
        bundle.putBoolean("isAnchor", isAnchor);
        bundle.putInt("roomId", roomId);
        bundle.putString("id", anchorID);
        bundle.putLong("money", money);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * First resets the cards, masks and bills, then restores the round from the snapshot. State 2
     * (betting) shows the hands and public cards, totals and own bets, and restarts the countdown
     * from the remaining time. State 3 shows the finished hands, their ranks and the winner
     * highlight, and needs two card types and a winIndex other than -1. A null bean shows the
     * ready panel. Any other snapshot keeps only the reset and leaves panel visibility as it was.
     * The Resp_JoinGameRoom handler calls this again, which replaces the radio-group listener.
     */
    private void initView(DZJCRoomInfoBean roomBean) {
        initCards("", "", "");
        clearMisk();
        clearBill();
        if (roomBean != null) {
            if (roomBean.getState() == 2 && roomBean.getCards() != null) {
                initCards(roomBean.getCards().getCard1(), roomBean.getCards().getCard2(), roomBean.getCards().getPublicCards());
                llReady.setVisibility(View.GONE);
                llGame.setVisibility(View.VISIBLE);
                tvGameStatus.setVisibility(View.GONE);
                tvTimer.setVisibility(View.VISIBLE);
                // Totals use three ranges. From 1000000 up, the amount is divided by 10000 and
                // shown with 万. Below 10000, the raw number is shown. In between, one decimal is
                // kept: 15000 gives "1.5万" through DecimalFormat "#.0".
                tvBill1All.setText(roomBean.getTotalBills().getTotalBill1() >= 1000000 ? (roomBean.getTotalBills().getTotalBill1() / 10000) + "万" : roomBean.getTotalBills().getTotalBill1() < 10000 ? roomBean.getTotalBills().getTotalBill1() + "" : new DecimalFormat("#.0").format(roomBean.getTotalBills().getTotalBill1() / 10000d) + "万");
                tvBill2All.setText(roomBean.getTotalBills().getTotalBill2() >= 1000000 ? (roomBean.getTotalBills().getTotalBill2() / 10000) + "万" : roomBean.getTotalBills().getTotalBill2() < 10000 ? roomBean.getTotalBills().getTotalBill2() + "" : new DecimalFormat("#.0").format(roomBean.getTotalBills().getTotalBill2() / 10000d) + "万");
                tvBill3All.setText(roomBean.getTotalBills().getTotalBill3() >= 1000000 ? (roomBean.getTotalBills().getTotalBill3() / 10000) + "万" : roomBean.getTotalBills().getTotalBill3() < 10000 ? roomBean.getTotalBills().getTotalBill3() + "" : new DecimalFormat("#.0").format(roomBean.getTotalBills().getTotalBill3() / 10000d) + "万");

                // An own-bet label becomes visible only for a side with a positive bet. clearBill
                // has already hidden all three.
                if (roomBean.getSelfBill().getBill1() > 0)
                    tvBill1Own.setVisibility(View.VISIBLE);
                if (roomBean.getSelfBill().getBill2() > 0)
                    tvBill2Own.setVisibility(View.VISIBLE);
                if (roomBean.getSelfBill().getBill3() > 0)
                    tvBill3Own.setVisibility(View.VISIBLE);
                // Own bets use the same ranges as totals. For example, 25000 shows as "2.5万" and
                // 9000 as "9000".
                tvBill1Own.setText(roomBean.getSelfBill().getBill1() >= 1000000 ? (roomBean.getSelfBill().getBill1() / 10000) + "万" : roomBean.getSelfBill().getBill1() < 10000 ? roomBean.getSelfBill().getBill1() + "" : new DecimalFormat("#.0").format(roomBean.getSelfBill().getBill1() / 10000d) + "万");
                tvBill2Own.setText(roomBean.getSelfBill().getBill2() >= 1000000 ? (roomBean.getSelfBill().getBill2() / 10000) + "万" : roomBean.getSelfBill().getBill2() < 10000 ? roomBean.getSelfBill().getBill2() + "" : new DecimalFormat("#.0").format(roomBean.getSelfBill().getBill2() / 10000d) + "万");
                tvBill3Own.setText(roomBean.getSelfBill().getBill3() >= 1000000 ? (roomBean.getSelfBill().getBill3() / 10000) + "万" : roomBean.getSelfBill().getBill3() < 10000 ? roomBean.getSelfBill().getBill3() + "" : new DecimalFormat("#.0").format(roomBean.getSelfBill().getBill3() / 10000d) + "万");
                // myInMoney is restored from the snapshot so that the 100000 per-side cap in
                // onBull counts bets placed before the screen was rebuilt.
                myInMoney = new int[]{roomBean.getSelfBill().getBill1(), roomBean.getSelfBill().getBill2(), roomBean.getSelfBill().getBill3()};
                // Marks that a round is known to be running. Result messages are ignored until
                // this is set.
                flag = true;
                // Cancels any running countdown first, so only one timer writes to tvTimer.
                if (timerCount != null) {
                    timerCount.cancel();
                    timerCount = null;
                }
                // The remaining time is passed as CountDownTimer's millisInFuture, with one tick
                // per second.
                timerCount = new TimerCount(roomBean.getStateRemainTime(), 1000);
                timerCount.start();
                // Both images get the repeating pulse from startRepeatScaleAnim.
                startRepeatScaleAnim(ivHaidao1);
                startRepeatScaleAnim(ivHaidao2);
            } else if (roomBean.getState() == 3 && roomBean.getCards() != null && roomBean.getCardTypes() != null && roomBean.getCardTypes().size() == 2 && roomBean.getWinIndex() != -1) {
                llReady.setVisibility(View.GONE);
                llGame.setVisibility(View.VISIBLE);
                tvGameStatus.setVisibility(View.GONE);
                // The round is over, so the countdown is shown as 0 and then hidden.
                tvTimer.setText("0");
                tvTimer.setVisibility(View.GONE);
                tvBill1All.setText(roomBean.getTotalBills().getTotalBill1() >= 1000000 ? (roomBean.getTotalBills().getTotalBill1() / 10000) + "万" : roomBean.getTotalBills().getTotalBill1() < 10000 ? roomBean.getTotalBills().getTotalBill1() + "" : new DecimalFormat("#.0").format(roomBean.getTotalBills().getTotalBill1() / 10000d) + "万");
                tvBill2All.setText(roomBean.getTotalBills().getTotalBill2() >= 1000000 ? (roomBean.getTotalBills().getTotalBill2() / 10000) + "万" : roomBean.getTotalBills().getTotalBill2() < 10000 ? roomBean.getTotalBills().getTotalBill2() + "" : new DecimalFormat("#.0").format(roomBean.getTotalBills().getTotalBill2() / 10000d) + "万");
                tvBill3All.setText(roomBean.getTotalBills().getTotalBill3() >= 1000000 ? (roomBean.getTotalBills().getTotalBill3() / 10000) + "万" : roomBean.getTotalBills().getTotalBill3() < 10000 ? roomBean.getTotalBills().getTotalBill3() + "" : new DecimalFormat("#.0").format(roomBean.getTotalBills().getTotalBill3() / 10000d) + "万");

                if (roomBean.getSelfBill().getBill1() > 0)
                    tvBill1Own.setVisibility(View.VISIBLE);
                if (roomBean.getSelfBill().getBill2() > 0)
                    tvBill2Own.setVisibility(View.VISIBLE);
                if (roomBean.getSelfBill().getBill3() > 0)
                    tvBill3Own.setVisibility(View.VISIBLE);
                // In this branch own amounts from 100000 up drop the decimal: 250000 shows "25万",
                // where the betting branch shows "25.0万".
                tvBill1Own.setText(roomBean.getSelfBill().getBill1() >= 100000 ? (roomBean.getSelfBill().getBill1() / 10000) + "万" : roomBean.getSelfBill().getBill1() < 10000 ? roomBean.getSelfBill().getBill1() + "" : new DecimalFormat("#.0").format(roomBean.getSelfBill().getBill1() / 10000d) + "万");
                tvBill2Own.setText(roomBean.getSelfBill().getBill2() >= 100000 ? (roomBean.getSelfBill().getBill2() / 10000) + "万" : roomBean.getSelfBill().getBill2() < 10000 ? roomBean.getSelfBill().getBill2() + "" : new DecimalFormat("#.0").format(roomBean.getSelfBill().getBill2() / 10000d) + "万");
                tvBill3Own.setText(roomBean.getSelfBill().getBill3() >= 100000 ? (roomBean.getSelfBill().getBill3() / 10000) + "万" : roomBean.getSelfBill().getBill3() < 10000 ? roomBean.getSelfBill().getBill3() + "" : new DecimalFormat("#.0").format(roomBean.getSelfBill().getBill3() / 10000d) + "万");
                myInMoney = new int[]{roomBean.getSelfBill().getBill1(), roomBean.getSelfBill().getBill2(), roomBean.getSelfBill().getBill3()};
                initCards(roomBean.getCards().getCard1(), roomBean.getCards().getCard2(), roomBean.getCards().getPublicCards());
                // The rank images come from the two card types in order. Index 0 belongs to hand 1
                // and index 1 to hand 2.
                niu1.setImageResource(CardUtils.getDZJCCardValueRes(roomBean.getCardTypes().get(0)));
                niu1.setVisibility(View.VISIBLE);
                niu2.setImageResource(CardUtils.getDZJCCardValueRes(roomBean.getCardTypes().get(1)));
                niu2.setVisibility(View.VISIBLE);

                setWinHightLight(roomBean.getWinIndex());
            }
        } else {
            // With no snapshot, the ready panel replaces the game panel and the cards and bills
            // stay blank.
            llReady.setVisibility(View.VISIBLE);
            initCards("", "", "");
            clearBill();
            llGame.setVisibility(View.GONE);
        }
        tvMoney.setText("" + curret_money);

        checkMoney();
        // Maps the checked radio id to a stake. Any other id leaves bulls unchanged.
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
     * llBulls is null when the views are unbound, either before onCreateView or after
     * onDestroyView. The null check makes hide and show harmless in those windows.
     */
    @Override
    public void hideGame() {
        super.hideGame();
        if (llBulls != null) {
            llBulls.setVisibility(View.GONE);
            flGame.setVisibility(View.GONE);
        }
    }

    @Override
    public void showGame() {
        super.showGame();
        if (llBulls != null) {
            llBulls.setVisibility(View.VISIBLE);
            flGame.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Exactly one recharge button is shown, chosen by isRecharged. The wallet request is answered
     * through the Http_getWallet branch, which overwrites the balance each time the fragment
     * resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        btnRecharge.setVisibility(Application.getApplication().isRecharged() ? View.VISIBLE : View.GONE);
        btnRecharge1.setVisibility(Application.getApplication().isRecharged() ? View.GONE : View.VISIBLE);
        btnRecharge.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        pushEvent(TvEventCode.Http_getWallet);
    }

    /**
     * Stops the pulse, the event listeners and the countdown. It then drops every pending runnable
     * before ButterKnife.unbind clears the fields, so no staged reveal or payout step runs against
     * a torn-down view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (scaleAnimation != null)
            scaleAnimation.cancel();
        removeEventListener(TvEventCode.Msg_Game_Result);
        removeEventListener(TvEventCode.Msg_Sync_state);
        removeEventListener(TvEventCode.Msg_ReadyData);
        removeEventListener(TvEventCode.Msg_GAME_BULL);
        removeEventListener(TvEventCode.Msg_SelfBillResult);
        removeEventListener(TvEventCode.Resp_GameCMD_HDCZ);
        removeEventListener(TvEventCode.Msg_Update_Money);
        removeEventListener(TvEventCode.Http_getWallet);
        removeEventListener(TvEventCode.Resp_JoinGameRoom);
        if (timerCount != null) {
            timerCount.cancel();
            timerCount = null;
        }
        handler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Checks three things before sending a bet: a stake is chosen, the balance covers it, and the
     * side's confirmed total stays within 100000. For example, myInMoney[0] = 95000 with a stake
     * of 10000 gives 105000 and is refused, while a stake of 1000 is sent. myInMoney changes only
     * when a bet reply is handled, so taps sent before the reply arrives are checked against the
     * older total. The side number in BodyBean (1, 2 or 3) follows the clicked view's id.
     */
    @OnClick({R.id.fl_bull_1, R.id.fl_bull_2, R.id.fl_bull_3})
    public void onBull(View view) {
        if (bulls == 0) {
            ToastUtil.show("请选择下注星星数");
            return;
        }
        // A stake larger than the balance opens the recharge dialog instead of sending anything.
        if (curret_money < bulls) {
            RechargeDialogUtils.showRechargeDialog(getActivity());
            return;
        }
        if (view.getId() == R.id.fl_bull_1) {
            if (myInMoney[0] + bulls > 100000) {
                ToastUtil.show("单局游戏单边押注额不能超过100000");
                return;
            }
            GameCMDReq request = new GameCMDReq(new GameCMDReq.BodyBean(1, bulls, 1, 5));
            Application.getApplication().sendGameMsg(JSON.toJSONString(request), roomId);
        } else if (view.getId() == R.id.fl_bull_2) {
            if (myInMoney[1] + bulls > 100000) {
                ToastUtil.show("单局游戏单边押注额不能超过100000");
                return;
            }
            GameCMDReq request = new GameCMDReq(new GameCMDReq.BodyBean(2, bulls, 1, 5));
            Application.getApplication().sendGameMsg(JSON.toJSONString(request), roomId);
        } else if (view.getId() == R.id.fl_bull_3) {
            if (myInMoney[2] + bulls > 100000) {
                ToastUtil.show("单局游戏单边押注额不能超过100000");
                return;
            }
            GameCMDReq request = new GameCMDReq(new GameCMDReq.BodyBean(3, bulls, 1, 5));
            Application.getApplication().sendGameMsg(JSON.toJSONString(request), roomId);
        }
    }

    @OnClick(R.id.btn_history)
    public void getHistory() {
        DZJCRecordDialog dialog = new DZJCRecordDialog(getContext(), roomId);
        dialog.show();
    }

    @OnClick({R.id.btn_recharge, R.id.btn_recharge1})
    public void goRecharge() {
        startActivity(new Intent(getActivity(), RechargeActivity.class));
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);

        if (event.getEventCode() == TvEventCode.Msg_Sync_state) {

            GameSwitchStateMsg msg = event.getParamAtIndex(0);
            // Stops here if the fragment is no longer attached. The message has already been read
            // at this point.
            if (!isAdded())
                return;
            switch (msg.getBody().getState()) {
                // State 1 starts a new round. Any open win dialog closes at once. After 2 s the
                // ready panel comes back, the bills and masks are cleared, and a 39-second
                // countdown starts.
                case 1:
                    if (winDialog != null && winDialog.isVisible())
                        winDialog.dismiss();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The view may have been unbound during the 2 s delay.
                            if (llReady == null)
                                return;
                            llReady.setVisibility(View.VISIBLE);
                            llGame.setVisibility(View.GONE);
                            clearMisk();
                            clearBill();
                            tvGameStatus.setText("即将开始,请稍后");
                            tvGameStatus.setVisibility(View.VISIBLE);
                            // The spring animation on the status text runs only if a round has
                            // been seen before.
                            if (flag) {
                                SpringAnimUtils.animateViewDirection(tvGameStatus, 0.5f, 1, 100, 7);
                            }
                            tvTimer.setVisibility(View.VISIBLE);

                            if (timerCount != null)
                                timerCount.cancel();
                            timerCount = new TimerCount(39 * 1000, 1000);
                            timerCount.start();

                        }
                    }, 2000);
                    break;
                // State 2 opens betting. The status text springs in, a start sound plays, and the
                // text is hidden 2 s later. INVISIBLE keeps its layout space.
                case 2:
                    tvGameStatus.setText("开始支持");
                    SpringAnimUtils.animateViewDirection(tvGameStatus, 0.5f, 1, 100, 7);
                    VoicePlayUtils.playVoice(getContext(), R.raw.bull_start);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (tvGameStatus == null)
                                return;
                            tvGameStatus.setVisibility(View.INVISIBLE);

                        }
                    }, 2000);

                    break;

            }
        } else if (event.getEventCode() == TvEventCode.Msg_Game_Result) {
            // Results are ignored until a ready message or a betting snapshot has set flag. The
            // status text is set before the null-body check, so it changes even when the body is
            // missing.
            if (!flag)
                return;
            DZJCResultMsg resultMsg = event.getParamAtIndex(0);
            tvGameStatus.setText("揭晓结果");
            if (resultMsg.getBody() == null)
                return;
            tvGameStatus.setVisibility(View.VISIBLE);
            SpringAnimUtils.animateViewDirection(tvGameStatus, 0.5f, 1, 100, 7);
            // Reveal timeline, measured from this message: at 2.0 s the timer stops and the status
            // text hides; public cards at 2.5 s; hand 1 at 3.5 s and its rank at 4.5 s; hand 2 at
            // 5.5 s and its rank at 6.5 s; winner highlight at 7.5 s.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tvGameStatus == null)
                        return;
                    if (timerCount != null)
                        timerCount.cancel();
                    tvTimer.setVisibility(View.GONE);
                    tvGameStatus.setVisibility(View.INVISIBLE);
                }
            }, 2000);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tvGameStatus == null)
                        return;
                    // Card strings are comma-separated integers mapped through CardUtils.getCard.
                    // The count must not exceed the container's children: 5 public and 2 per hand.
                    String[] cards = resultMsg.getBody().getCardslist().getPublicCards().split(",");
                    for (int i = 0; i < cards.length; i++) {
                        ((ImageView) flCardPublic.getChildAt(i)).setImageResource(CardUtils.getCard(Integer.parseInt(cards[i])));
                    }
                }
            }, 2500);


            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tvGameStatus == null)
                        return;
                    String[] cards = resultMsg.getBody().getCardslist().getCards1().split(",");
                    for (int i = 0; i < cards.length; i++) {
                        ((ImageView) flCard1.getChildAt(i)).setImageResource(CardUtils.getCard(Integer.parseInt(cards[i])));
                    }
                }
            }, 3500);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tvGameStatus == null)
                        return;
                    niu1.setImageResource(CardUtils.getDZJCCardValueRes(resultMsg.getBody().getCardslist().getCard1Level()));
                    niu1.setVisibility(View.VISIBLE);
                }
            }, 4500);


            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tvGameStatus == null)
                        return;
                    String[] cards = resultMsg.getBody().getCardslist().getCards2().split(",");
                    for (int i = 0; i < cards.length; i++) {
                        ((ImageView) flCard2.getChildAt(i)).setImageResource(CardUtils.getCard(Integer.parseInt(cards[i])));
                    }
                }
            }, 5500);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tvGameStatus == null)
                        return;
                    niu2.setImageResource(CardUtils.getDZJCCardValueRes(resultMsg.getBody().getCardslist().getCard2Level()));
                    niu2.setVisibility(View.VISIBLE);
                }
            }, 6500);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tvGameStatus == null)
                        return;
                    setWinHightLight(resultMsg.getBody().getWinIndex());
                }
            }, 7500);


        } else if (event.getEventCode() == TvEventCode.Msg_ReadyData) {
            // Ready data starts the betting view. It sets flag, shows the public cards carried in
            // the message (a single entry fills only the first slot), switches to the game panel
            // and starts the pulse.
            flag = true;
            DZJCReadyDateMsg msg = event.getParamAtIndex(0);
            initCards("", "", msg.getBody().getPublicCards());
            llReady.setVisibility(View.GONE);
            llGame.setVisibility(View.VISIBLE);
            startRepeatScaleAnim(ivHaidao1);
            startRepeatScaleAnim(ivHaidao2);
        } else if (event.getEventCode() == TvEventCode.Resp_GameCMD_HDCZ) {
            GameBillResp resp = event.getParamAtIndex(0);
            // Failed bet replies are dropped, so nothing shown or stored changes for them.
            if (resp.getBody().getReturnCode() != 0)
                return;

            // The reply carries the side totals rather than increments. Own labels and myInMoney
            // are replaced by these totals, which keeps the cap check in onBull in step with the
            // server.
            if (resp.getBody().getCmdCode() == 1) {
                if (resp.getBody().getBills().getBill1() > 0)
                    tvBill1Own.setVisibility(View.VISIBLE);
                if (resp.getBody().getBills().getBill2() > 0)
                    tvBill2Own.setVisibility(View.VISIBLE);
                if (resp.getBody().getBills().getBill3() > 0)
                    tvBill3Own.setVisibility(View.VISIBLE);

                myInMoney = new int[]{resp.getBody().getBills().getBill1(), resp.getBody().getBills().getBill2(), resp.getBody().getBills().getBill3()};

                DecimalFormat decimalFormat = new DecimalFormat("#.0");
                decimalFormat.format(100.12345);


                tvBill1Own.setText(resp.getBody().getBills().getBill1() >= 1000000 ? (resp.getBody().getBills().getBill1() / 10000) + "万" : resp.getBody().getBills().getBill1() < 10000 ? resp.getBody().getBills().getBill1() + "" : decimalFormat.format((resp.getBody().getBills().getBill1() / 10000d)) + "万");
                tvBill2Own.setText(resp.getBody().getBills().getBill2() >= 1000000 ? (resp.getBody().getBills().getBill2() / 10000) + "万" : resp.getBody().getBills().getBill2() < 10000 ? resp.getBody().getBills().getBill2() + "" : decimalFormat.format((resp.getBody().getBills().getBill2() / 10000d)) + "万");
                tvBill3Own.setText(resp.getBody().getBills().getBill3() >= 1000000 ? (resp.getBody().getBills().getBill3() / 10000) + "万" : resp.getBody().getBills().getBill3() < 10000 ? resp.getBody().getBills().getBill3() + "" : decimalFormat.format((resp.getBody().getBills().getBill3() / 10000d)) + "万");

                // The rolling counter needs the old balance as its start value, so curret_money is
                // updated only after setNum.
                tvMoney.setNum(curret_money, Long.parseLong(resp.getBody().getMoney()));
                tvMoney.setDuration(500);
                tvMoney.run();
                curret_money = Long.parseLong(resp.getBody().getMoney());

                checkMoney();
            }
        } else if (event.getEventCode() == TvEventCode.Msg_GAME_BULL) {
            Game1BillMsg resultMsg = event.getParamAtIndex(0);
            // Only sync type 2 updates the shared totals. Other types are ignored.
            if (resultMsg.getBody().getSyncType() == 2) {
                tvBill1All.setText(resultMsg.getBody().getTotalBills().getTotalBill1() >= 1000000 ? (resultMsg.getBody().getTotalBills().getTotalBill1() / 10000) + "万" : resultMsg.getBody().getTotalBills().getTotalBill1() < 10000 ? resultMsg.getBody().getTotalBills().getTotalBill1() + "" : new DecimalFormat("#.0").format(resultMsg.getBody().getTotalBills().getTotalBill1() / 10000d) + "万");
                tvBill2All.setText(resultMsg.getBody().getTotalBills().getTotalBill2() >= 1000000 ? (resultMsg.getBody().getTotalBills().getTotalBill2() / 10000) + "万" : resultMsg.getBody().getTotalBills().getTotalBill2() < 10000 ? resultMsg.getBody().getTotalBills().getTotalBill2() + "" : new DecimalFormat("#.0").format(resultMsg.getBody().getTotalBills().getTotalBill2() / 10000d) + "万");
                tvBill3All.setText(resultMsg.getBody().getTotalBills().getTotalBill3() >= 1000000 ? (resultMsg.getBody().getTotalBills().getTotalBill3() / 10000) + "万" : resultMsg.getBody().getTotalBills().getTotalBill3() < 10000 ? resultMsg.getBody().getTotalBills().getTotalBill3() + "" : new DecimalFormat("#.0").format(resultMsg.getBody().getTotalBills().getTotalBill3() / 10000d) + "万");
            }

        } else if (event.getEventCode() == TvEventCode.Msg_SelfBillResult) {
            Game1SelfBillResut selfBillResut = event.getParamAtIndex(0);
            // A positive winloss schedules the win sound and WinDialog at 8.5 s, after the 7.5 s
            // highlight of a result that arrives at about the same time. The balance rolls to its
            // new value at 10 s. Otherwise a loss message and sound appear at 8.5 s.
            if (selfBillResut.getBody().getWinloss() > 0) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tvGameStatus == null)
                            return;
                        VoicePlayUtils.playVoice(getContext(), R.raw.bull_succuse);
                        // The screen position of the money icon is measured once and reused. It is
                        // measured again only while its x is still 0.
                        if (rectMoney == null || rectMoney[0] == 0) {
                            rectMoney = new int[2];
                            ivMoney.getLocationOnScreen(rectMoney);
                        }

                        // commitAllowingStateLoss lets the dialog be added even after the activity
                        // has saved its state. The checks skip it when the fragment is detached or
                        // the activity is finishing.
                        if (isAdded() && getActivity() != null && !getActivity().isFinishing()) {
                            winDialog = WinDialog.newInstance(selfBillResut.getBody().getWinloss(), isAnchor, id, rectMoney[0], rectMoney[1]);
                            getChildFragmentManager().beginTransaction().add(winDialog, "win").commitAllowingStateLoss();
                        }

                    }
                }, 8500);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tvGameStatus == null)
                            return;
                        tvMoney.setNum(curret_money, Long.parseLong(selfBillResut.getBody().getMoney()));
                        curret_money = Long.parseLong(selfBillResut.getBody().getMoney());
                        tvMoney.setDuration(500);
                        tvMoney.run();
                        checkMoney();
                    }
                }, 10000);
            } else {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tvGameStatus == null)
                            return;
                        tvGameStatus.setText("竞猜失败，下局加油哦！");

                        VoicePlayUtils.playVoice(getContext(), R.raw.bull_lose);
                        tvGameStatus.setVisibility(View.VISIBLE);
                        SpringAnimUtils.animateViewDirection(tvGameStatus, 0.5f, 1, 100, 7);
                    }
                }, 8500);
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Update_Money) {
            // The new balance is applied after 800 ms. The checkMoney call that follows runs right
            // away with the old balance, so the stake buttons only change when the runnable runs.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tvMoney == null)
                        return;
                    // The parameter must be a Long, or this cast fails.
                    long newMoney = (long) event.getParamAtIndex(0);
                    tvMoney.setNum(curret_money, newMoney);
                    tvMoney.run();
                    curret_money = newMoney;
                    checkMoney();

                }
            }, 800);
            checkMoney();
        } else if (event.getEventCode() == TvEventCode.Http_getWallet) {
            // Only a successful wallet call replaces the shown and stored balance.
            if (event.isSuccess()) {
                WalletModel walletModel = event.getReturnParamAtIndex(0);
                tvMoney.setText(walletModel.getMoney() + "  ");
                curret_money = walletModel.getMoney();
                checkMoney();
            }
        } else if (event.getEventCode() == TvEventCode.Resp_JoinGameRoom) {// 游戏房间状态改变
            JoinGameRoomResp resp = event.getParamAtIndex(0);
            // Only a join reply for this game type with room info is used. Its JSON is parsed into
            // a snapshot and the whole screen is rebuilt through initView.
            if (resp.getBody().getRoomInfo() != null && resp.getBody().getGameType() == OpcodeUtils.GAMETYPE_DZJC) {
                DZJCRoomInfoBean roomBean = JsonUtil.parseObject(resp.getBody().getRoomInfo(), DZJCRoomInfoBean.class);
                initView(roomBean);
            }
        }
    }

    /**
     * Enables each stake button only when the balance covers its amount. A balance of 500 enables
     * 10 and 100 and disables 1000 and 10000. bulls itself is not changed, so onBull's balance
     * check still guards a stake that is checked but now disabled.
     */
    private void checkMoney() {
        if (curret_money < 10) { //余额不足 爆灰
            rb10.setEnabled(false);
        } else
            rb10.setEnabled(true);
        if (curret_money < 100) { //余额不足 爆灰
            rb100.setEnabled(false);
        } else
            rb100.setEnabled(true);
        if (curret_money < 1000) { //余额不足 爆灰
            rb1000.setEnabled(false);
        } else
            rb1000.setEnabled(true);
        if (curret_money < 10000) { //余额不足 爆灰
            rb10000.setEnabled(false);
        } else
            rb10000.setEnabled(true);
    }


    /**
     * Resets both hands and all five public slots to the card back and hides both ranks. Public
     * cards are shown only for exactly 5 entries, or for a single entry placed in slot 0. Hands
     * are shown only when both have exactly 2 entries. Empty or null strings, and any other
     * counts, leave the backs. The containers need at least 2 and 5 ImageView children.
     */
    private void initCards(String card1, String card2, String publicCards) {
        niu1.setVisibility(View.INVISIBLE);
        niu2.setVisibility(View.INVISIBLE);
        for (int i = 0; i < 2; i++) {
            ((ImageView) flCard1.getChildAt(i)).setImageResource(R.mipmap.dzjc_card_bg);
            ((ImageView) flCard2.getChildAt(i)).setImageResource(R.mipmap.dzjc_card_bg);
        }
        for (int i = 0; i < 5; i++)
            ((ImageView) flCardPublic.getChildAt(i)).setImageResource(R.mipmap.dzjc_card_bg);
        String[] publicCard = !TextUtils.isEmpty(publicCards) ? publicCards.split(",") : null;
        if (null != publicCard && publicCard.length == 5) {
            for (int i = 0; i < publicCard.length; i++) {
                ((ImageView) flCardPublic.getChildAt(i)).setImageResource(CardUtils.getCard(Integer.parseInt(publicCard[i])));
            }
        } else if (null != publicCard && publicCard.length == 1) {
            ((ImageView) flCardPublic.getChildAt(0)).setImageResource(CardUtils.getCard(Integer.parseInt(publicCards)));
        }
        String[] cards1 = !TextUtils.isEmpty(card1) ? card1.split(",") : null;
        String[] cards2 = !TextUtils.isEmpty(card2) ? card2.split(",") : null;
        if (cards1 != null && cards2 != null && cards1.length == 2 && cards2.length == 2) {
            for (int i = 0; i < cards2.length; i++) {
                ((ImageView) flCard1.getChildAt(i)).setImageResource(CardUtils.getCard(Integer.parseInt(cards1[i])));
                ((ImageView) flCard2.getChildAt(i)).setImageResource(CardUtils.getCard(Integer.parseInt(cards2[i])));
            }
        }
    }

    /**
     * Shows both masks, then lifts the winner's views above them. bringToFront reorders only
     * within each view's own parent. Index 1 lifts bet area 1 with hand 1 and its rank. Index 2
     * lifts bet area 2 with both hands and ranks. Index 3 lifts bet area 3 with hand 2. The public
     * cards are always lifted. Any other index leaves only the masks and public cards on top.
     */
    private void setWinHightLight(int index) {
        misk.bringToFront();
        misk1.bringToFront();
        misk.setVisibility(View.VISIBLE);
        misk1.setVisibility(View.VISIBLE);
        if (index == 1) {
            flBull1.bringToFront();
            flCard1.bringToFront();
            niu1.bringToFront();
        } else if (index == 2) {
            flBull2.bringToFront();
            flCard1.bringToFront();
            flCard2.bringToFront();
            niu1.bringToFront();
            niu2.bringToFront();
        } else if (index == 3) {
            flBull3.bringToFront();
            flCard2.bringToFront();
            niu2.bringToFront();
        }
        flCardPublic.bringToFront();
    }

    ScaleAnimation scaleAnimation;

    /**
     * Stretches the view's height from 1.0 to 1.05 around its bottom-right corner, while the width
     * stays the same. Each cycle takes 1 s and reverses forever. The field keeps only the
     * animation from the most recent call.
     */
    private void startRepeatScaleAnim(View targetView) {
        scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 1.05f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
        scaleAnimation.setDuration(1000);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        targetView.setAnimation(scaleAnimation);
        scaleAnimation.startNow();
    }

    /**
     * Set by ready data or a betting snapshot, and required before result messages are handled.
     */
    private boolean flag = false;
    /**
     * Created on the thread that constructs the fragment and used for every staged UI step.
     * onDestroyView clears it.
     */
    private Handler handler = new Handler();
    int[] rectMoney;
    TimerCount timerCount;

    /**
     * Confirmed own bet per side, where index 0 to 2 means sides 1 to 3. clearBill resets it so
     * the per-side cap starts again each round.
     */
    int[] myInMoney = new int[]{0, 0, 0};

    private void clearMisk() {
        misk.setVisibility(View.GONE);
        misk1.setVisibility(View.GONE);
    }

    /**
     * Zeros all six labels and hides the own-bet ones. It also resets myInMoney, which initView
     * and the state-1 reset both rely on.
     */
    private void clearBill() {
        tvBill1All.setText("0");
        tvBill2All.setText("0");
        tvBill3All.setText("0");
        tvBill1Own.setText("0");
        tvBill2Own.setText("0");
        tvBill3Own.setText("0");
        myInMoney = new int[]{0, 0, 0};
        tvBill1Own.setVisibility(View.INVISIBLE);
        tvBill2Own.setVisibility(View.INVISIBLE);
        tvBill3Own.setVisibility(View.INVISIBLE);
    }

    /**
     * Countdown that writes whole seconds to tvTimer. onFinish does nothing, so the last tick's
     * text stays until something else changes it.
     */
    private class TimerCount extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public TimerCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The timer can outlive the views, so it stops writing once unbind has cleared
            // tvTimer.
            if (tvTimer == null)
                return;
            // Shows one second less than the whole seconds left. For example, 5400 ms gives 5 − 1
            // = 4, and anything under 1000 ms gives −1, which is displayed as "0".
            long ss = millisUntilFinished / 1000 - 1;
            tvTimer.setText(ss < 0 ? "0" : (ss + ""));
        }

        @Override
        public void onFinish() {
        }
    }
}
