/*
 * Runs the client side of a three-area betting game inside a live room. It shows two five-card
 * hands, lets the user stake 10 to 10000 coins on area 1, 2 or 3, and plays each result as a timed
 * sequence. Game state arrives as events handled in onEventRunEnd: state switches, dealt cards,
 * bet replies, bet totals, results, balance updates, wallet and room-join replies. Outgoing bets
 * go through Application.sendGameMsg. The event handling shares several fields: the balance
 * curret_money, the stake bulls, the user's per-area totals myInMoney, flag and the countdown.
 * Views are bound in onCreateView and unbound in onDestroyView, so each delayed runnable on
 * handler first checks a bound view for null.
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
import com.live.titi.bean.msg.Game1BillMsg;
import com.live.titi.bean.msg.Game1ReadyDateMsg;
import com.live.titi.bean.msg.Game1ResultMsg;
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
import com.live.titi.ui.main.bean.RoomInfoBean;
import com.live.titi.ui.main.bean.WalletModel;
import com.live.titi.ui.mine.activity.RechargeActivity;
import com.live.titi.utils.JsonUtil;
import com.live.titi.utils.SpringAnimUtils;
import com.live.titi.utils.ToastUtil;
import com.live.titi.widget.DrawableTextView;
import com.live.titi.widget.RiseNumberTextView;
import com.live.titi.widget.dialog.HDCZRecordDialog;
import com.live.titi.widget.dialog.WinDialog;

import java.text.DecimalFormat;

public class GameHDCZFragmernt extends AppFragment {


    /**
     * Room snapshot passed in under the "game" argument; when it is null, initView shows the ready
     * panel instead of a round.
     */
    RoomInfoBean roomInfoBean;
    /**
     * Passed unchanged, together with id, to WinDialog.newInstance.
     */
    boolean isAnchor;

    /**
     * Room that every outgoing bet and the history dialog use.
     */
    int roomId;
    String id;

    /**
     * Coin balance as last known here. Each update animates tvMoney from this old value to the new
     * one, then overwrites the field and re-runs checkMoney so the stake buttons match.
     */
    long curret_money;
    @Bind(R.id.card_1)
    ImageView card1;
    @Bind(R.id.card_2)
    ImageView card2;
    @Bind(R.id.card_3)
    ImageView card3;
    @Bind(R.id.card_4)
    ImageView card4;
    @Bind(R.id.card_5)
    ImageView card5;
    @Bind(R.id.tv_timer)
    TextView tvTimer;
    @Bind(R.id.card_6)
    ImageView card6;
    @Bind(R.id.card_7)
    ImageView card7;
    @Bind(R.id.card_8)
    ImageView card8;
    @Bind(R.id.card_9)
    ImageView card9;
    @Bind(R.id.card_10)
    ImageView card10;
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
    @Bind(R.id.ll_bull)
    RelativeLayout llBull;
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
    /**
     * Stake per tap on a bet area, set to 10, 100, 1000 or 10000 by rgBull's listener. It starts
     * at 10 whichever radio button the layout checks.
     */
    int bulls = 10;
    @Bind(R.id.fl_card1)
    FrameLayout flCard1;
    @Bind(R.id.fl_card2)
    FrameLayout flCard2;
    @Bind(R.id.niu_1)
    ImageView niu1;
    @Bind(R.id.niu_2)
    ImageView niu2;
    /**
     * Dimming layers shown by setWinHightLight. They are raised first and the winning views are
     * raised after them, so everything else ends up behind the masks.
     */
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
    @Bind(R.id.ll_game)
    RelativeLayout llGame;
    /**
     * The last win dialog added; the next state-1 sync dismisses it if it is still visible.
     */
    WinDialog winDialog;
    @Bind(R.id.iv_haidao1)
    ImageView ivHaidao1;
    @Bind(R.id.iv_haidao2)
    ImageView ivHaidao2;
    @Bind(R.id.iv_money)
    ImageView ivMoney;
    /**
     * Holds only the pulse animation created most recently; onDestroyView cancels this one.
     */
    ScaleAnimation scaleAnimation;

    /**
     * Current countdown. initView starts it for state 2 and each state-1 switch starts a new one;
     * the result timeline and onDestroyView cancel it.
     */
    TimerCount timerCount;


    private SpringSystem springSystem;
    private Spring springState;
    /**
     * Set to true once this client has seen a round's cards, either from a state-2 snapshot or
     * from ready data. Result events are ignored while it is false, and the state-1 spring
     * animation runs only when it is true.
     */
    private boolean flag = false;
    /**
     * Main-thread handler for every delayed UI step; onDestroyView removes all pending callbacks
     * from it.
     */
    private Handler handler = new Handler();

    /**
     * Cached screen position of ivMoney, passed to WinDialog. It is measured on the first win and
     * measured again while its x is 0.
     */
    int[] rectMoney;

    /**
     * Inflates the layout without a parent, binds the views, then subscribes to the nine event
     * codes handled in onEventRunEnd; onDestroyView removes the same nine. getArguments() is
     * dereferenced directly, so the fragment must be created through getInstanse. initView runs
     * last because it writes to bound views.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hdcz, null);
        ButterKnife.bind(this, view);
        addEventListener(TvEventCode.Msg_Sync_state);
        addEventListener(TvEventCode.Msg_Game_Result);
        addEventListener(TvEventCode.Msg_ReadyData);
        addEventListener(TvEventCode.Msg_GAME_BULL);

        addEventListener(TvEventCode.Resp_GameCMD_HDCZ);
        addEventListener(TvEventCode.Msg_SelfBillResult);
        addEventListener(TvEventCode.Msg_Update_Money);
        addEventListener(TvEventCode.Http_getWallet);
        addEventListener(TvEventCode.Resp_JoinGameRoom);

        roomInfoBean = (RoomInfoBean) getArguments().getParcelable("game");
        isAnchor = getArguments().getBoolean("isAnchor", false);
        roomId = getArguments().getInt("roomId", 0);
        id = getArguments().getString("id");
        curret_money = getArguments().getLong("money");
        initView(roomInfoBean);
        return view;
    }

    /**
     * Packs the room snapshot, anchor flag, room id, user id and starting balance under the
     * argument keys onCreateView reads back. That balance is shown until the wallet request from
     * onResume replaces it.
     */
    public static GameHDCZFragmernt getInstanse(RoomInfoBean bean, boolean isAnchor, int roomId, String id, long money) {
        GameHDCZFragmernt froll = new GameHDCZFragmernt();
        Bundle bd = new Bundle();
        bd.putParcelable("game", bean);
        bd.putBoolean("isAnchor", isAnchor);
        bd.putInt("roomId", roomId);
        bd.putString("id", id);
        bd.putLong("money", money);
        froll.setArguments(bd);
        return froll;
    }

    /**
     * Shows exactly one of the two recharge buttons, depending on whether the user has recharged
     * before, then requests the wallet. The reply comes back as an Http_getWallet event and resets
     * curret_money.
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
     * Resets cards, masks and bet labels, then rebuilds the screen from a room snapshot. State 2
     * with cards restores the round's totals, own bets, myInMoney, a countdown from the remaining
     * time and the pulsing images. State 3 with two card types and a win index restores the hand
     * levels and the winner highlight. Any other state keeps the reset view, and a null snapshot
     * shows the ready panel. Called from onCreateView and again on each join-room reply for this
     * game type.
     */
    private void initView(RoomInfoBean roomInfoBean) {
        initCards("", "");
        clearMisk();
        clearBill();
        if (roomInfoBean != null) {
            if (roomInfoBean.getState() == 2 && roomInfoBean.getCards() != null) {
                initCards(roomInfoBean.getCards().getCard1(), roomInfoBean.getCards().getCard2());
                llReady.setVisibility(View.GONE);
                llGame.setVisibility(View.VISIBLE);
                tvGameStatus.setVisibility(View.GONE);
                // Totals below 10000 print as they are. From 10000 up to 999999 they print one
                // decimal of ten-thousands with 万, so 12345 gives 1.2万. From 1000000 on, integer
                // division drops the fraction, so 2345678 gives 234万. Most bet labels in this
                // class repeat this format inline.
                tvBill1All.setText("" + (roomInfoBean.getTotalBills().getTotalBill1() >= 1000000 ? ((roomInfoBean.getTotalBills().getTotalBill1() / 10000) + "万") : (roomInfoBean.getTotalBills().getTotalBill1() < 10000 ? ("" + roomInfoBean.getTotalBills().getTotalBill1()) : new DecimalFormat("#.0").format((roomInfoBean.getTotalBills().getTotalBill1() / 10000.0)) + "万")));
                tvBill2All.setText("" + (roomInfoBean.getTotalBills().getTotalBill2() >= 1000000 ? ((roomInfoBean.getTotalBills().getTotalBill2() / 10000) + "万") : (roomInfoBean.getTotalBills().getTotalBill2() < 10000 ? ("" + roomInfoBean.getTotalBills().getTotalBill2()) : new DecimalFormat("#.0").format((roomInfoBean.getTotalBills().getTotalBill2() / 10000.0)) + "万")));
                tvBill3All.setText("" + (roomInfoBean.getTotalBills().getTotalBill3() >= 1000000 ? ((roomInfoBean.getTotalBills().getTotalBill3() / 10000) + "万") : (roomInfoBean.getTotalBills().getTotalBill3() < 10000 ? ("" + roomInfoBean.getTotalBills().getTotalBill3()) : new DecimalFormat("#.0").format((roomInfoBean.getTotalBills().getTotalBill3() / 10000.0)) + "万")));

                // An own-bet label becomes visible only when that area's bet is positive;
                // clearBill has already hidden all three.
                if (roomInfoBean.getSelfBill().getBill1() > 0) {
                    tvBill1Own.setVisibility(View.VISIBLE);
                }
                if (roomInfoBean.getSelfBill().getBill2() > 0) {
                    tvBill2Own.setVisibility(View.VISIBLE);
                }
                if (roomInfoBean.getSelfBill().getBill3() > 0) {
                    tvBill3Own.setVisibility(View.VISIBLE);
                }
                tvBill1Own.setText("" + (roomInfoBean.getSelfBill().getBill1() >= 1000000 ? ((roomInfoBean.getSelfBill().getBill1() / 10000) + "万") : (roomInfoBean.getSelfBill().getBill1() < 10000 ? ("" + roomInfoBean.getSelfBill().getBill1()) : new DecimalFormat("#.0").format((roomInfoBean.getSelfBill().getBill1() / 10000.0)) + "万")));
                tvBill2Own.setText("" + (roomInfoBean.getSelfBill().getBill2() >= 1000000 ? ((roomInfoBean.getSelfBill().getBill2() / 10000) + "万") : (roomInfoBean.getSelfBill().getBill2() < 10000 ? ("" + roomInfoBean.getSelfBill().getBill2()) : new DecimalFormat("#.0").format((roomInfoBean.getSelfBill().getBill2() / 10000.0)) + "万")));
                tvBill3Own.setText("" + (roomInfoBean.getSelfBill().getBill3() >= 1000000 ? ((roomInfoBean.getSelfBill().getBill3() / 10000) + "万") : (roomInfoBean.getSelfBill().getBill3() < 10000 ? ("" + roomInfoBean.getSelfBill().getBill3()) : new DecimalFormat("#.0").format((roomInfoBean.getSelfBill().getBill3() / 10000.0)) + "万")));
                // Seeds the per-area totals that onBull checks against the 100000 cap, so the cap
                // still holds after rejoining mid-round.
                myInMoney = new int[]{roomInfoBean.getSelfBill().getBill1(), roomInfoBean.getSelfBill().getBill2(), roomInfoBean.getSelfBill().getBill3()};
                flag = true;
                // Cancels any earlier countdown first so two timers never write tvTimer at the
                // same time.
                if (timerCount != null) {
                    timerCount.cancel();
                    timerCount = null;
                }
                // The remaining state time is passed straight through as milliseconds, with one
                // tick per second.
                timerCount = new TimerCount(roomInfoBean.getStateRemainTime(), 1000);
                timerCount.start();
                startRepeatScaleAnim(ivHaidao1);
                startRepeatScaleAnim(ivHaidao2);
            } else if (roomInfoBean.getState() == 3 && roomInfoBean.getCards() != null && roomInfoBean.getCardTypes() != null && roomInfoBean.getCardTypes().size() == 2 && roomInfoBean.getWinIndex() != -1) {
                llReady.setVisibility(View.GONE);
                llGame.setVisibility(View.VISIBLE);
                tvGameStatus.setVisibility(View.GONE);
                // This branch starts no countdown; the timer label stays fixed at 0.
                tvTimer.setText("0");
                tvBill1All.setText("" + (roomInfoBean.getTotalBills().getTotalBill1() >= 1000000 ? ((roomInfoBean.getTotalBills().getTotalBill1() / 10000) + "万") : (roomInfoBean.getTotalBills().getTotalBill1() < 10000 ? ("" + roomInfoBean.getTotalBills().getTotalBill1()) : new DecimalFormat("#.0").format((roomInfoBean.getTotalBills().getTotalBill1() / 10000.0)) + "万")));
                tvBill2All.setText("" + (roomInfoBean.getTotalBills().getTotalBill2() >= 1000000 ? ((roomInfoBean.getTotalBills().getTotalBill2() / 10000) + "万") : (roomInfoBean.getTotalBills().getTotalBill2() < 10000 ? ("" + roomInfoBean.getTotalBills().getTotalBill2()) : new DecimalFormat("#.0").format((roomInfoBean.getTotalBills().getTotalBill2() / 10000.0)) + "万")));
                tvBill3All.setText("" + (roomInfoBean.getTotalBills().getTotalBill3() >= 1000000 ? ((roomInfoBean.getTotalBills().getTotalBill3() / 10000) + "万") : (roomInfoBean.getTotalBills().getTotalBill3() < 10000 ? ("" + roomInfoBean.getTotalBills().getTotalBill3()) : new DecimalFormat("#.0").format((roomInfoBean.getTotalBills().getTotalBill3() / 10000.0)) + "万")));

                if (roomInfoBean.getSelfBill().getBill1() > 0) {
                    tvBill1Own.setVisibility(View.VISIBLE);
                }
                if (roomInfoBean.getSelfBill().getBill2() > 0) {
                    tvBill2Own.setVisibility(View.VISIBLE);
                }
                if (roomInfoBean.getSelfBill().getBill3() > 0) {
                    tvBill3Own.setVisibility(View.VISIBLE);
                }
                tvBill1Own.setText("" + (roomInfoBean.getSelfBill().getBill1() >= 100000 ? ((roomInfoBean.getSelfBill().getBill1() / 10000) + "万") : (roomInfoBean.getSelfBill().getBill1() < 10000 ? ("" + roomInfoBean.getSelfBill().getBill1()) : new DecimalFormat("#.0").format((roomInfoBean.getSelfBill().getBill1() / 10000.0)) + "万")));
                tvBill2Own.setText("" + (roomInfoBean.getSelfBill().getBill2() >= 100000 ? ((roomInfoBean.getSelfBill().getBill2() / 10000) + "万") : (roomInfoBean.getSelfBill().getBill2() < 10000 ? ("" + roomInfoBean.getSelfBill().getBill2()) : new DecimalFormat("#.0").format((roomInfoBean.getSelfBill().getBill2() / 10000.0)) + "万")));
                tvBill3Own.setText("" + (roomInfoBean.getSelfBill().getBill3() >= 100000 ? ((roomInfoBean.getSelfBill().getBill3() / 10000) + "万") : (roomInfoBean.getSelfBill().getBill3() < 10000 ? ("" + roomInfoBean.getSelfBill().getBill3()) : new DecimalFormat("#.0").format((roomInfoBean.getSelfBill().getBill3() / 10000.0)) + "万")));
                myInMoney = new int[]{roomInfoBean.getSelfBill().getBill1(), roomInfoBean.getSelfBill().getBill2(), roomInfoBean.getSelfBill().getBill3()};
                initCards(roomInfoBean.getCards().getCard1(), roomInfoBean.getCards().getCard2());
                niu1.setImageResource(CardUtils.getNiuRes(roomInfoBean.getCardTypes().get(0)));
                niu1.setVisibility(View.VISIBLE);
                niu2.setImageResource(CardUtils.getNiuRes(roomInfoBean.getCardTypes().get(1)));
                niu2.setVisibility(View.VISIBLE);
                setWinHightLight(roomInfoBean.getWinIndex());
            }
        } else {
            llReady.setVisibility(View.VISIBLE);
            initCards("", "");
            clearBill();
            llGame.setVisibility(View.GONE);
        }
        // Runs after every branch, so the balance label and stake buttons reflect curret_money
        // even when no round is shown.
        tvMoney.setText("" + curret_money);
        checkMoney();

        // Replaces any listener set by an earlier initView call. A checked id outside the four
        // stake buttons leaves bulls unchanged.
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
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Tears down in an order that keeps late callbacks harmless. It stops the pulse and event
     * delivery, cancels the countdown and drops all pending runnables. Only then does it unbind,
     * which nulls the view fields those runnables test.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (scaleAnimation != null) {
            scaleAnimation.cancel();
        }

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
     * Checks the stake, the balance and the per-area cap, then sends a bet for the tapped area,
     * chosen by view id. myInMoney and curret_money do not change until the Resp_GameCMD_HDCZ
     * reply arrives. Example: with 99990 already on area 2 and a stake of 100, 99990 + 100 =
     * 100090 exceeds 100000, so a toast is shown and nothing is sent.
     */
    @OnClick({R.id.fl_bull_1, R.id.fl_bull_2, R.id.fl_bull_3})
    public void onBull(View view) {
        if (bulls == 0) {
            ToastUtil.show("请选择下注星星数");
            return;
        }
        // A balance below the stake opens the recharge dialog instead of sending, for example 50
        // coins against a stake of 100.
        if (curret_money < bulls) {
            RechargeDialogUtils.showRechargeDialog(getActivity());
            return;
        }
        if (view.getId() == R.id.fl_bull_1) {
            if (myInMoney[0] + bulls > 100000) {
                ToastUtil.show("单局游戏单边押注额不能超过100000");
                return;
            } else {
                // The first body value is the area number that matches fl_bull_1. The other three
                // values are the same for every area.
                Application.getApplication().sendGameMsg(JSON.toJSONString(new GameCMDReq(new GameCMDReq.BodyBean(1, bulls, 1, 1))), roomId);
            }
        } else if (view.getId() == R.id.fl_bull_2) {
            if (myInMoney[1] + bulls > 100000) {
                ToastUtil.show("单局游戏单边押注额不能超过100000");
                return;
            } else {
                Application.getApplication().sendGameMsg(JSON.toJSONString(new GameCMDReq(new GameCMDReq.BodyBean(2, bulls, 1, 1))), roomId);
            }
        } else if (view.getId() == R.id.fl_bull_3) {
            if (myInMoney[2] + bulls > 100000) {
                ToastUtil.show("单局游戏单边押注额不能超过100000");
                return;
            } else {
                Application.getApplication().sendGameMsg(JSON.toJSONString(new GameCMDReq(new GameCMDReq.BodyBean(3, bulls, 1, 1))), roomId);
            }
        }
    }

    /**
     * Opens the record dialog for the current room; each tap creates a new dialog.
     */
    @OnClick({R.id.btn_history})
    public void getHistory() {
        HDCZRecordDialog rollHistoryDialog = new HDCZRecordDialog(getContext(), roomId);
        rollHistoryDialog.show();
    }

    /**
     * Both recharge buttons open the recharge screen; when the user returns, onResume sets again
     * which button is visible.
     */
    @OnClick({R.id.btn_recharge, R.id.btn_recharge1})
    public void goRecharge() {
        startActivity(new Intent(getActivity(), RechargeActivity.class));
    }

    /**
     * Dispatches each subscribed event by its code. The reveal runs on a fixed timeline from the
     * moment the result event arrives: status hidden at 2 s, first hand at 2.5 s, its level at 3.5
     * s, second hand at 4.5 s, its level at 5.5 s and the winner highlight at 6.5 s. The personal
     * outcome follows at 7.5 s, with the balance at 9 s. So when both events arrive close
     * together, the outcome appears after the reveal.
     */
    @Override
    public void onEventRunEnd(final Event event) {
        super.onEventRunEnd(event);
        if (event.getEventCode() == TvEventCode.Msg_Sync_state) {
            GameSwitchStateMsg msg = (GameSwitchStateMsg) event.getParamAtIndex(0);
            // The state message has already been read at this point, but views are touched only
            // while the fragment is attached.
            if (!isAdded()) {
                return;
            }
            switch (msg.getBody().getState()) {
                // State 1 closes a still-visible win dialog at once. After 2 s it resets to the
                // ready panel and starts a 39-second countdown.
                case 1:
                    if (winDialog != null && winDialog.isVisible()) {
                        winDialog.dismiss();
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Guards against views that have already been unbound.
                            if (llReady == null) return;
                            llReady.setVisibility(View.VISIBLE);
                            llGame.setVisibility(View.GONE);
                            clearMisk();
                            clearBill();
                            tvGameStatus.setText("即将开始,请稍后");
                            tvGameStatus.setVisibility(View.VISIBLE);
                            if (flag)
                                SpringAnimUtils.animateViewDirection(tvGameStatus, 0.5f, 1f, 100, 7);
                            if (timerCount != null) {
                                timerCount.cancel();
                            }

                            // 39 * 1000 ms; onTick shows whole seconds minus one, so 38500 ms left
                            // shows 37.
                            timerCount = new TimerCount(39 * 1000, 1000);
                            timerCount.start();
                        }
                    }, 2000);
                    break;
                // State 2 announces the start with a sound and a spring animation, then hides the
                // label after 2 s.
                case 2:
                    tvGameStatus.setText("开始支持");
                    SpringAnimUtils.animateViewDirection(tvGameStatus, 0.5f, 1f, 100, 7);
                    VoicePlayUtils.playVoice(getContext(), R.raw.bull_start);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (tvGameStatus == null) return;
                            tvGameStatus.setVisibility(View.INVISIBLE);
                        }
                    }, 2000);
                    break;
                default:
                    break;
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Game_Result) {
            // Ignored while flag is false.
            if (!flag) return;
            final Game1ResultMsg resultMsg = (Game1ResultMsg) event.getParamAtIndex(0);
            tvGameStatus.setText("揭晓结果");
            // When the body is null, the status text has already changed but its visibility stays
            // as it was.
            if (resultMsg.getBody() == null) return;
            tvGameStatus.setVisibility(View.VISIBLE);
            SpringAnimUtils.animateViewDirection(tvGameStatus, 0.5f, 1f, 100, 7);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tvGameStatus == null) return;
                    // Cancels the countdown but keeps the object; the next state-1 switch replaces
                    // it.
                    if (timerCount != null) {
                        timerCount.cancel();
                    }
                    tvGameStatus.setVisibility(View.INVISIBLE);
                }
            }, 2000);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tvGameStatus == null) return;
                    // Cards arrive as a comma-separated list, and each number is mapped to the
                    // image in the slot with the same index. The list must not be longer than the
                    // number of child views in flCard1.
                    String[] cards1 = resultMsg.getBody().getCardslist().getCards1().split(",");
                    for (int i = 0; i < cards1.length; i++) {
                        ((ImageView) flCard1.getChildAt(i)).setImageResource(CardUtils.getCard(Integer.parseInt(cards1[i])));
                    }
                }
            }, 2500);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tvGameStatus == null) return;
                    niu1.setImageResource(CardUtils.getNiuRes(resultMsg.getBody().getCardslist().getCard1Level()));
                    niu1.setVisibility(View.VISIBLE);
                }
            }, 3500);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tvGameStatus == null) return;
                    String[] cards2 = resultMsg.getBody().getCardslist().getCards2().split(",");
                    for (int i = 0; i < cards2.length; i++) {
                        ((ImageView) flCard2.getChildAt(i)).setImageResource(CardUtils.getCard(Integer.parseInt(cards2[i])));
                    }
                }
            }, 4500);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tvGameStatus == null) return;
                    niu2.setImageResource(CardUtils.getNiuRes(resultMsg.getBody().getCardslist().getCard2Level()));
                    niu2.setVisibility(View.VISIBLE);
                }
            }, 5500);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tvGameStatus == null) return;
                    // Highlights the area given by the win index in the result's win/loss part.
                    setWinHightLight(resultMsg.getBody().getWinloss().getWinIndex());
                }
            }, 6500);
        } else if (event.getEventCode() == TvEventCode.Msg_ReadyData) {
            // Dealt cards for a new round: marks the round as seen, shows the cards and switches
            // to the game panel with the pulsing images.
            flag = true;
            Game1ReadyDateMsg msg = (Game1ReadyDateMsg) event.getParamAtIndex(0);
            initCards(msg.getBody().getCard1(), msg.getBody().getCard2());
            llReady.setVisibility(View.GONE);
            llGame.setVisibility(View.VISIBLE);
            startRepeatScaleAnim(ivHaidao1);
            startRepeatScaleAnim(ivHaidao2);
        } else if (event.getEventCode() == TvEventCode.Resp_GameCMD_HDCZ) {
            //下注
            GameBillResp resp = (GameBillResp) event.getParamAtIndex(0);
            // Replies with a non-zero return code are dropped silently, and only command code 1
            // updates the labels.
            if (resp.getBody().getReturnCode() != 0) return;
            if (resp.getBody().getCmdCode() == 1) {
                if (resp.getBody().getBills().getBill1() > 0) {
                    tvBill1Own.setVisibility(View.VISIBLE);
                }
                if (resp.getBody().getBills().getBill2() > 0) {
                    tvBill2Own.setVisibility(View.VISIBLE);
                }
                if (resp.getBody().getBills().getBill3() > 0) {
                    tvBill3Own.setVisibility(View.VISIBLE);
                }
                // The reply's per-area totals replace myInMoney, so onBull's cap check uses the
                // server's figures.
                myInMoney = new int[]{resp.getBody().getBills().getBill1(), resp.getBody().getBills().getBill2(), resp.getBody().getBills().getBill3()};
                new DecimalFormat("#.0").format(100.12345);
                tvBill1Own.setText("" + (resp.getBody().getBills().getBill1() >= 1000000 ? ((resp.getBody().getBills().getBill1() / 10000) + "万") : (resp.getBody().getBills().getBill1() < 10000 ? ("" + resp.getBody().getBills().getBill1()) : new DecimalFormat("#.0").format((resp.getBody().getBills().getBill1() / 10000.0)) + "万")));
                tvBill2Own.setText("" + (resp.getBody().getBills().getBill2() >= 1000000 ? ((resp.getBody().getBills().getBill2() / 10000) + "万") : (resp.getBody().getBills().getBill2() < 10000 ? ("" + resp.getBody().getBills().getBill2()) : new DecimalFormat("#.0").format((resp.getBody().getBills().getBill2() / 10000.0)) + "万")));
                tvBill3Own.setText("" + (resp.getBody().getBills().getBill3() >= 1000000 ? ((resp.getBody().getBills().getBill3() / 10000) + "万") : (resp.getBody().getBills().getBill3() < 10000 ? ("" + resp.getBody().getBills().getBill3()) : new DecimalFormat("#.0").format((resp.getBody().getBills().getBill3() / 10000.0)) + "万")));

                // Animates from the previous curret_money to the new balance over 500 ms. The
                // field is overwritten only afterwards, so the animation starts from the old
                // value.
                tvMoney.setNum(curret_money, Long.parseLong(resp.getBody().getMoney()));
                tvMoney.setDuration(500);
                tvMoney.run();
                curret_money = Long.parseLong(resp.getBody().getMoney());
                checkMoney();
            }
        } else if (event.getEventCode() == TvEventCode.Msg_GAME_BULL) {
            //下注广播
            Game1BillMsg msg = (Game1BillMsg) event.getParamAtIndex(0);
            // Only sync type 2 updates the room-wide totals here; other types are ignored.
            if (msg.getBody().getSyncType() == 2) {
                tvBill1All.setText("" + (msg.getBody().getTotalBills().getTotalBill1() >= 1000000 ? ((msg.getBody().getTotalBills().getTotalBill1() / 10000) + "万") : (msg.getBody().getTotalBills().getTotalBill1() < 10000 ? ("" + msg.getBody().getTotalBills().getTotalBill1()) : new DecimalFormat("#.0").format((msg.getBody().getTotalBills().getTotalBill1() / 10000.0)) + "万")));
                tvBill2All.setText("" + (msg.getBody().getTotalBills().getTotalBill2() >= 1000000 ? ((msg.getBody().getTotalBills().getTotalBill2() / 10000) + "万") : (msg.getBody().getTotalBills().getTotalBill2() < 10000 ? ("" + msg.getBody().getTotalBills().getTotalBill2()) : new DecimalFormat("#.0").format((msg.getBody().getTotalBills().getTotalBill2() / 10000.0)) + "万")));
                tvBill3All.setText("" + (msg.getBody().getTotalBills().getTotalBill3() >= 1000000 ? ((msg.getBody().getTotalBills().getTotalBill3() / 10000) + "万") : (msg.getBody().getTotalBills().getTotalBill3() < 10000 ? ("" + msg.getBody().getTotalBills().getTotalBill3()) : new DecimalFormat("#.0").format((msg.getBody().getTotalBills().getTotalBill3() / 10000.0)) + "万")));
            }
        } else if (event.getEventCode() == TvEventCode.Msg_SelfBillResult) {
            //下注结果
            final Game1SelfBillResut selfBillResut = (Game1SelfBillResut) event.getParamAtIndex(0);
            // A positive win/loss value counts as a win. After 7.5 s it plays the win sound and
            // adds a WinDialog at ivMoney's position, and at 9 s it animates the balance. Zero or
            // a negative value shows the loss message at 7.5 s and leaves the balance alone here.
            if (selfBillResut.getBody().getWinloss() > 0) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tvGameStatus == null) return;
                        VoicePlayUtils.playVoice(getContext(), R.raw.bull_succuse);

                        // Measures ivMoney again until its on-screen x is non-zero, then keeps
                        // that measurement for later wins.
                        if (rectMoney == null || rectMoney[0] == 0) {
                            rectMoney = new int[2];
                            ivMoney.getLocationOnScreen(rectMoney);
                        }
                        // These checks guard the fragment transaction. commitAllowingStateLoss
                        // lets the transaction through even after the activity has saved its
                        // state.
                        if (!isAdded()) return;
                        if (getActivity() == null) return;
                        if (getActivity().isFinishing()) return;
                        winDialog = WinDialog.newInstance(selfBillResut.getBody().getWinloss(), isAnchor, id, rectMoney[0], rectMoney[1]);
                        getChildFragmentManager().beginTransaction().add(winDialog, "win").commitAllowingStateLoss();
                    }
                }, 7500);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tvGameStatus == null) return;
                        tvMoney.setNum(curret_money, Long.parseLong(selfBillResut.getBody().getMoney()));
                        curret_money = Long.parseLong(selfBillResut.getBody().getMoney());
                        tvMoney.setDuration(500);
                        tvMoney.run();
                        checkMoney();
                    }
                }, 9000);
            } else {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tvGameStatus == null) return;
                        tvGameStatus.setText("竞猜失败，下局加油哦！");
                        VoicePlayUtils.playVoice(getContext(), R.raw.bull_lose);
                        tvGameStatus.setVisibility(View.VISIBLE);
                        SpringAnimUtils.animateViewDirection(tvGameStatus, 0.5f, 1f, 100, 7);
                    }
                }, 7500);

            }
        } else if (event.getEventCode() == TvEventCode.Msg_Update_Money) {
            //结束更新金币
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tvMoney == null) return;
                    // The event's first parameter is the new balance as a long, read when the
                    // runnable runs.
                    long money = (long) (event.getParamAtIndex(0));
                    tvMoney.setNum(curret_money, money);
                    tvMoney.run();
                    curret_money = money;
                    checkMoney();
                }
            }, 800);
            // Runs at once with the old balance; the delayed runnable runs it again after the
            // update.
            checkMoney();
        } else if (event.getEventCode() == TvEventCode.Http_getWallet) {
            //初始化金币
            if (event.isSuccess()) {
                // On success the wallet balance replaces curret_money, and the label shows it
                // without animation, followed by two spaces. A failed request leaves the balance
                // unchanged.
                final WalletModel walletModel = (WalletModel) event.getReturnParamAtIndex(0);
                tvMoney.setText(walletModel.getMoney() + "  ");
                curret_money = walletModel.getMoney();
                checkMoney();
            }
        } else if (event.getEventCode() == TvEventCode.Resp_JoinGameRoom) {
            JoinGameRoomResp resp = (JoinGameRoomResp) event.getParamAtIndex(0);
            // Rebuilds the whole view only from room info of this game type; join replies for
            // other game types are ignored.
            if (resp.getBody().getRoomInfo() != null) {
                if (resp.getBody().getGameType() == OpcodeUtils.GAMETYPE_HDCZ) {
                    initView(JsonUtil.parseObject(resp.getBody().getRoomInfo(), RoomInfoBean.class));
                }
            }
        }
    }

    /**
     * Enables each stake button only when the balance covers it: 150 coins enables 10 and 100 and
     * disables 1000 and 10000. A checked button that gets disabled stays checked and bulls keeps
     * its value; onBull still checks the balance against bulls.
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

    /**
     * Turns both five-slot hands face down, hides the level images, then reveals cards from the
     * two strings. Callers pass empty strings only to reset.
     */
    private void initCards(String card1, String card2) {
        niu1.setVisibility(View.INVISIBLE);
        niu2.setVisibility(View.INVISIBLE);
        for (int i = 0; i < 5; i++) {
            ((ImageView) flCard1.getChildAt(i)).setImageResource(R.mipmap.gjmy_card_bg);
            ((ImageView) flCard2.getChildAt(i)).setImageResource(R.mipmap.gjmy_card_bg);
        }
        // Nothing is revealed unless both strings are non-empty.
        if (TextUtils.isEmpty(card1) || TextUtils.isEmpty(card2)) return;
        String[] cards1 = card1.split(",");
        String[] cards2 = card2.split(",");
        // When both lists split into exactly five numbers, all ten slots are filled. Otherwise
        // each whole string is parsed as one number for the first slot, so "7" and "12" show one
        // card per hand. A string with commas must therefore have exactly five parts.
        if (cards1.length == 5 && cards2.length == 5) {
            for (int i = 0; i < cards2.length; i++) {
                ((ImageView) flCard1.getChildAt(i)).setImageResource(CardUtils.getCard(Integer.parseInt(cards1[i])));
                ((ImageView) flCard2.getChildAt(i)).setImageResource(CardUtils.getCard(Integer.parseInt(cards2[i])));
            }
        } else {
            ((ImageView) flCard1.getChildAt(0)).setImageResource(CardUtils.getCard(Integer.parseInt(card1)));
            ((ImageView) flCard2.getChildAt(0)).setImageResource(CardUtils.getCard(Integer.parseInt(card2)));
        }

    }

    /**
     * Shows and raises both dimming layers, then raises the winning views above them. Index 1
     * raises area 1 with the first hand, index 3 raises area 3 with the second hand, and index 2
     * raises area 2 with both hands. Any other index leaves everything under the masks.
     * bringToFront reorders the children, so views raised later stack over ones raised earlier.
     */
    private void setWinHightLight(int winIndex) {
        misk.bringToFront();
        misk1.bringToFront();
        misk.setVisibility(View.VISIBLE);
        misk1.setVisibility(View.VISIBLE);
        if (winIndex == 1) {
            flBull1.bringToFront();
            flCard1.bringToFront();
            niu1.bringToFront();
        } else if (winIndex == 2) {
            flBull2.bringToFront();
            flCard1.bringToFront();
            flCard2.bringToFront();
            niu1.bringToFront();
            niu2.bringToFront();
        } else if (winIndex == 3) {
            flBull3.bringToFront();
            flCard2.bringToFront();
            niu2.bringToFront();
        }
    }

    /**
     * Hides both masks; the z-order set by setWinHightLight is left as it is.
     */
    private void clearMisk() {
        misk.setVisibility(View.GONE);
        misk1.setVisibility(View.GONE);
    }

    /**
     * Resets all six labels to 0, hides the own-bet labels and zeroes myInMoney, which frees the
     * full 100000 cap on each area again.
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
     * The user's own stake on areas 1 to 3, stored at indexes 0 to 2. onBull reads it; initView,
     * clearBill and bet replies replace it.
     */
    int[] myInMoney = {0, 0, 0};

    /**
     * Stretches the view vertically from 100% to 105% around its bottom-right corner, with each
     * pass taking one second and the direction reversing forever. Each call overwrites the
     * scaleAnimation field.
     */
    private void startRepeatScaleAnim(View view) {
        scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 1.05f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        scaleAnimation.setDuration(1000);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        view.setAnimation(scaleAnimation);
        scaleAnimation.startNow();
    }

    /**
     * A countdown whose only effect is the seconds label. onFinish does nothing, so the label
     * stays at its last tick value.
     */
    private class TimerCount extends CountDownTimer {
        /**
         * @param millisInFuture
         *            表示以毫秒为单位 倒计时的总数
         *            <p>
         *            例如 millisInFuture=1000 表示1秒
         * @param countDownInterval
         *            表示 间隔 多少毫秒 调用一次 onTick
         *            <p>
         *            例如: countDownInterval =1000 ; 表示每1000毫秒调用一次onTick()
         */
        public TimerCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {

        }

        /**
         * Shows whole seconds left minus one, never below 0: 38500 ms gives 38 - 1 = 37, and
         * anything under 2000 ms gives 0.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // Skips the update once the views have been unbound.
            if (tvTimer == null) return;
            tvTimer.setText((millisUntilFinished / 1000 - 1) < 0 ? "0" : ("" + ((millisUntilFinished / 1000) - 1)));

        }
    }

}
