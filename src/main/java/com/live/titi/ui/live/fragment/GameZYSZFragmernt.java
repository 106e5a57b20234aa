/*
 * Runs a three-sided betting game with cards. Server and HTTP events reach onEventRunEnd, which
 * switches between the ready panel and the game panel and updates total and own bet labels. It
 * also reveals each side's three cards and result on a timed schedule, then shows the win dialog
 * or a lose message. Taps on a side go through onBull, which checks the stake against the balance
 * and a per-side cap before sending a bet. initView rebuilds the screen from a room snapshot.
 * Delayed tasks on handler check a view field first, because onDestroyView unbinds views and
 * clears the handler.
 */
package com.live.titi.ui.live.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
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
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.live.titi.Application;
import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.bean.msg.Game1BillMsg;
import com.live.titi.bean.msg.Game1SelfBillResut;
import com.live.titi.bean.msg.GameSwitchStateMsg;
import com.live.titi.bean.msg.ZYSZResultMsg;
import com.live.titi.bean.req.GameCMDReq;
import com.live.titi.bean.resp.GameBillResp;
import com.live.titi.bean.resp.JoinGameRoomResp;
import com.live.titi.core.event.Event;
import com.live.titi.global.CardUtils;
import com.live.titi.global.OpcodeUtils;
import com.live.titi.global.RechargeDialogUtils;
import com.live.titi.global.VoicePlayUtils;
import com.live.titi.ui.base.AppFragment;
import com.live.titi.ui.main.bean.WalletModel;
import com.live.titi.ui.main.bean.ZYSZRoomInfoBean;
import com.live.titi.ui.mine.activity.RechargeActivity;
import com.live.titi.utils.JsonUtil;
import com.live.titi.utils.SpringAnimUtils;
import com.live.titi.utils.ToastUtil;
import com.live.titi.widget.DrawableTextView;
import com.live.titi.widget.RiseNumberTextView;
import com.live.titi.widget.dialog.WinDialog;
import com.live.titi.widget.dialog.ZYSZRecordDialog;

import java.text.DecimalFormat;

public class GameZYSZFragmernt extends AppFragment {
    @Bind(R.id.btn_history)
    ImageButton btnHistory;
    @Bind(R.id.iv_ready_rw1)
    ImageView ivReadyRw1;
    @Bind(R.id.iv_ready_rw2)
    ImageView ivReadyRw2;
    @Bind(R.id.iv_ready_rw3)
    ImageView ivReadyRw3;
    @Bind(R.id.ll_ready)
    LinearLayout llReady;
    @Bind(R.id.card_1)
    ImageView card1;
    @Bind(R.id.card_2)
    ImageView card2;
    @Bind(R.id.card_3)
    ImageView card3;
    @Bind(R.id.result_1)
    ImageView result1;
    @Bind(R.id.fl_card1)
    FrameLayout flCard1;
    @Bind(R.id.card_4)
    ImageView card4;
    @Bind(R.id.card_5)
    ImageView card5;
    @Bind(R.id.card_6)
    ImageView card6;
    @Bind(R.id.result_2)
    ImageView result2;
    @Bind(R.id.fl_card2)
    FrameLayout flCard2;
    @Bind(R.id.card_7)
    ImageView card7;
    @Bind(R.id.card_8)
    ImageView card8;
    @Bind(R.id.card_9)
    ImageView card9;
    @Bind(R.id.result_3)
    ImageView result3;
    @Bind(R.id.fl_card3)
    FrameLayout flCard3;
    @Bind(R.id.fl_card)
    FrameLayout flCard;
    @Bind(R.id.iv_rw1)
    ImageView ivRw1;
    @Bind(R.id.tv_bill1_all)
    DrawableTextView tvBill1All;
    @Bind(R.id.tv_bill1_own)
    DrawableTextView tvBill1Own;
    @Bind(R.id.fl_bull_1)
    FrameLayout flBull1;
    @Bind(R.id.iv_rw2)
    ImageView ivRw2;
    @Bind(R.id.tv_bill2_all)
    DrawableTextView tvBill2All;
    @Bind(R.id.tv_bill2_own)
    DrawableTextView tvBill2Own;
    @Bind(R.id.fl_bull_2)
    FrameLayout flBull2;
    @Bind(R.id.iv_rw3)
    ImageView ivRw3;
    @Bind(R.id.tv_bill3_all)
    DrawableTextView tvBill3All;
    @Bind(R.id.tv_bill3_own)
    DrawableTextView tvBill3Own;
    @Bind(R.id.fl_bull_3)
    FrameLayout flBull3;
    @Bind(R.id.rl_bull)
    LinearLayout rlBull;
    @Bind(R.id.rl_game)
    RelativeLayout rlGame;
    @Bind(R.id.tv_game_status)
    TextView tvGameStatus;
    @Bind(R.id.tv_timer)
    TextView tvTimer;
    @Bind(R.id.misk)
    View misk;
    @Bind(R.id.misk_bull_1)
    View misk_bull_1;
    @Bind(R.id.misk_bull_2)
    View misk_bull_2;
    @Bind(R.id.misk_bull_3)
    View misk_bull_3;
    @Bind(R.id.misk_bull_4)
    View misk_bull_4;
    @Bind(R.id.tv_money)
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
    @Bind(R.id.rg_bull)
    RadioGroup rgBull;
    @Bind(R.id.iv_money)
    ImageView ivMoney;

    /**
     * This is the room snapshot passed in through the arguments and applied once by initView in
     * onCreateView. Later snapshots from Resp_JoinGameRoom go straight to initView without being
     * stored here.
     */
    ZYSZRoomInfoBean roomInfoBean;

    private SpringSystem springSystem;
    /**
     * This spring scales tvGameStatus. It is replaced on each initView call and kicked by
     * Msg_Game_Result.
     */
    private Spring springState;
    private boolean flag = false;

    /**
     * Holds only the most recent pulse animation created by startRepeatScaleAnim.
     */
    ScaleAnimation scaleAnimation;


    /**
     * Inflates the layout, binds views, subscribes to the eight event codes handled in
     * onEventRunEnd and reads the arguments written by getInstanse. Without those arguments
     * getArguments() returns null and this method fails, so the fragment is meant to be created
     * through getInstanse.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so no container supplies layout parameters
        // for the root of fragment_zysz.
        View view = inflater.inflate(R.layout.fragment_zysz, null);
        ButterKnife.bind(this, view);
        addEventListener(TvEventCode.Msg_Sync_state);
        addEventListener(TvEventCode.Msg_Game_Result);
        addEventListener(TvEventCode.Msg_GAME_BULL);
        addEventListener(TvEventCode.Resp_GameCMD_HDCZ);
        addEventListener(TvEventCode.Msg_SelfBillResult);
        addEventListener(TvEventCode.Http_getWallet);
        addEventListener(TvEventCode.Msg_Update_Money);
        addEventListener(TvEventCode.Resp_JoinGameRoom);
        roomInfoBean = getArguments().getParcelable("game");
        isAnchor = getArguments().getBoolean("isAnchor", false);
        roomId = getArguments().getInt("roomId", 0);
        id = getArguments().getString("id");
        curret_money = getArguments().getLong("money");

        // Gives each child of rgBull the same icon above its label. setBounds is needed because
        // setCompoundDrawables draws a drawable at its existing bounds, here dp12 wide by dp16
        // tall. Every child is cast to RadioButton, so the group must hold nothing else.
        for (int i = 0; i < rgBull.getChildCount(); i++) {
            RadioButton rb = (RadioButton) rgBull.getChildAt(i);
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_bird3);
            drawable.setBounds(0,0, getResources().getDimensionPixelSize(R.dimen.dp12),getResources().getDimensionPixelSize(R.dimen.dp16));
            rb.setCompoundDrawables(null, drawable,null,null);
        }

        // initView touches bound views and creates the spring, so it has to run after
        // ButterKnife.bind.
        initView(roomInfoBean);

        return view;
    }

    /**
     * Packs the snapshot, isAnchor flag, room id, id and starting balance into a Bundle. The keys
     * game, isAnchor, roomId, id and money are the ones onCreateView reads back, so renaming a key
     * here needs the same change there.
     */
    public static GameZYSZFragmernt getInstanse(ZYSZRoomInfoBean roomInfoBean, boolean isAnchor, int roomId, String id, long curret_money) {
        GameZYSZFragmernt fragmernt = new GameZYSZFragmernt();
        Bundle bundle = new Bundle();
        bundle.putParcelable("game", roomInfoBean);
        bundle.putBoolean("isAnchor", isAnchor);
        bundle.putInt("roomId", roomId);
        bundle.putString("id", id);
        bundle.putLong("money", curret_money);
        fragmernt.setArguments(bundle);

        return fragmernt;
    }

    /**
     * Shows exactly one of the two recharge buttons, depending on Application.isRecharged(), and
     * underlines btnRecharge. It then asks for a wallet refresh, whose result comes back as
     * Http_getWallet in onEventRunEnd. This runs on every resume, so the balance is refreshed
     * after returning from RechargeActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        btnRecharge.setVisibility(Application.getApplication().isRecharged() ? View.VISIBLE : View.GONE);
        btnRecharge1.setVisibility(Application.getApplication().isRecharged() ? View.GONE : View.VISIBLE);
        btnRecharge.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        //刷新余额
        pushEvent(TvEventCode.Http_getWallet);
    }

    /**
     * Resets cards, misk views and bill labels, then rebuilds the screen from a snapshot. State 2
     * shows the game panel with bets, a countdown for the remaining time and pulsing rings. State
     * 3 with complete results also shows cards, result images and the winner highlight. A null
     * snapshot shows the ready panel, and any other state keeps only the resets. The method also
     * recreates the spring, shows curret_money, refreshes the stake buttons and reinstalls the
     * stake listener.
     */
    private void initView(ZYSZRoomInfoBean result) {
        initCards("", "", "");
        clearMisk();
        clearBill();
        if (result != null) {
            if (result.getState() == 2) {
                llReady.setVisibility(View.GONE);
                rlGame.setVisibility(View.VISIBLE);
                tvGameStatus.setVisibility(View.GONE);
                // Every bill label in this class uses the same format. Below 10000 it shows the
                // plain number. From 10000 to 99999 it shows ten-thousands with one decimal plus
                // 万. At 100000 or more it shows whole ten-thousands from integer division plus 万.
                // For example 9999 gives "9999", 10000 gives "1.0万", 56789 gives "5.7万" and 123456
                // gives "12万".
                tvBill1All.setText(result.getTotalBills().getTotalBill1() >= 100000 ? (result.getTotalBills().getTotalBill1() / 10000) + "万" : (result.getTotalBills().getTotalBill1() < 10000 ? "" + result.getTotalBills().getTotalBill1() :
                        (new DecimalFormat("#.0").format(((double) result.getTotalBills().getTotalBill1()) / 10000) + "万")));
                tvBill2All.setText(result.getTotalBills().getTotalBill2() >= 100000 ? (result.getTotalBills().getTotalBill2() / 10000) + "万" : (result.getTotalBills().getTotalBill2() < 10000 ? "" + result.getTotalBills().getTotalBill2() :
                        (new DecimalFormat("#.0").format(((double) result.getTotalBills().getTotalBill2()) / 10000) + "万")));
                tvBill3All.setText(result.getTotalBills().getTotalBill3() >= 100000 ? (result.getTotalBills().getTotalBill3() / 10000) + "万" : (result.getTotalBills().getTotalBill3() < 10000 ? "" + result.getTotalBills().getTotalBill3() :
                        (new DecimalFormat("#.0").format(((double) result.getTotalBills().getTotalBill3()) / 10000) + "万")));

                // Own labels start INVISIBLE after clearBill. They are shown only for sides with a
                // positive own bet, though their text is set for all three.
                if (result.getSelfBill().getBill1() > 0)
                    tvBill1Own.setVisibility(View.VISIBLE);
                if (result.getSelfBill().getBill2() > 0)
                    tvBill2Own.setVisibility(View.VISIBLE);
                if (result.getSelfBill().getBill3() > 0)
                    tvBill3Own.setVisibility(View.VISIBLE);

                tvBill1Own.setText(result.getSelfBill().getBill1() >= 100000 ? (result.getSelfBill().getBill1() / 10000) + "万" : (result.getSelfBill().getBill1() < 10000 ? "" + result.getSelfBill().getBill1() :
                        (new DecimalFormat("#.0").format(((double) result.getSelfBill().getBill1()) / 10000) + "万")));
                tvBill2Own.setText(result.getSelfBill().getBill2() >= 100000 ? (result.getSelfBill().getBill2() / 10000) + "万" : (result.getSelfBill().getBill2() < 10000 ? "" + result.getSelfBill().getBill2() :
                        (new DecimalFormat("#.0").format(((double) result.getSelfBill().getBill2()) / 10000) + "万")));
                tvBill3Own.setText(result.getSelfBill().getBill3() >= 100000 ? (result.getSelfBill().getBill3() / 10000) + "万" : (result.getSelfBill().getBill3() < 10000 ? "" + result.getSelfBill().getBill3() :
                        (new DecimalFormat("#.0").format(((double) result.getSelfBill().getBill3()) / 10000) + "万")));

                // Seeds myInMoney from the snapshot, so the per-side cap in onBull counts bets
                // placed before this view was built.
                myInMoney = new int[]{result.getSelfBill().getBill1(), result.getSelfBill().getBill2(), result.getSelfBill().getBill3()};

                //游戏状态计时
                if (timerCount != null) {
                    timerCount.cancel();
                    timerCount = null;
                }

                // Any previous countdown is cancelled first so it stops writing tvTimer. The new
                // one runs for the snapshot's remaining time with one-second ticks.
                timerCount = new TimerCount(result.getStateRemainTime(), 1000);
                timerCount.start();

                //展示亮框滚动动画
                startRepeatScaleAnim(ivRw1);
                startRepeatScaleAnim(ivRw2);
                startRepeatScaleAnim(ivRw3);

                // flag is set only here, so the text bounce in the state-1 handler plays only
                // after a state-2 snapshot has been applied.
                flag = true;

            } else if (result.getState() == 3 && result.getCardTypes() != null && result.getCardTypes().size() == 3 && result.getWinIndex() != -1) {
                // This branch needs state 3, a non-null list of exactly three card types and a
                // winIndex other than -1. A state-3 snapshot lacking any of these keeps only the
                // resets. Here the countdown is hidden rather than restarted.
                llReady.setVisibility(View.GONE);
                rlGame.setVisibility(View.VISIBLE);
                tvGameStatus.setVisibility(View.GONE);
                tvTimer.setVisibility(View.INVISIBLE);
                tvBill1All.setText(result.getTotalBills().getTotalBill1() >= 100000 ? (result.getTotalBills().getTotalBill1() / 10000) + "万" : (result.getTotalBills().getTotalBill1() < 10000 ? "" + result.getTotalBills().getTotalBill1() :
                        (new DecimalFormat("#.0").format(((double) result.getTotalBills().getTotalBill1()) / 10000) + "万")));
                tvBill2All.setText(result.getTotalBills().getTotalBill2() >= 100000 ? (result.getTotalBills().getTotalBill2() / 10000) + "万" : (result.getTotalBills().getTotalBill2() < 10000 ? "" + result.getTotalBills().getTotalBill2() :
                        (new DecimalFormat("#.0").format(((double) result.getTotalBills().getTotalBill2()) / 10000) + "万")));
                tvBill3All.setText(result.getTotalBills().getTotalBill3() >= 100000 ? (result.getTotalBills().getTotalBill3() / 10000) + "万" : (result.getTotalBills().getTotalBill3() < 10000 ? "" + result.getTotalBills().getTotalBill3() :
                        (new DecimalFormat("#.0").format(((double) result.getTotalBills().getTotalBill3()) / 10000) + "万")));

                if (result.getSelfBill().getBill1() > 0)
                    tvBill1Own.setVisibility(View.VISIBLE);
                if (result.getSelfBill().getBill2() > 0)
                    tvBill2Own.setVisibility(View.VISIBLE);
                if (result.getSelfBill().getBill3() > 0)
                    tvBill3Own.setVisibility(View.VISIBLE);

                tvBill1Own.setText(result.getSelfBill().getBill1() >= 100000 ? (result.getSelfBill().getBill1() / 10000) + "万" : (result.getSelfBill().getBill1() < 10000 ? "" + result.getSelfBill().getBill1() :
                        (new DecimalFormat("#.0").format(((double) result.getSelfBill().getBill1()) / 10000) + "万")));
                tvBill2Own.setText(result.getSelfBill().getBill2() >= 100000 ? (result.getSelfBill().getBill2() / 10000) + "万" : (result.getSelfBill().getBill2() < 10000 ? "" + result.getSelfBill().getBill2() :
                        (new DecimalFormat("#.0").format(((double) result.getSelfBill().getBill2()) / 10000) + "万")));
                tvBill3Own.setText(result.getSelfBill().getBill3() >= 100000 ? (result.getSelfBill().getBill3() / 10000) + "万" : (result.getSelfBill().getBill3() < 10000 ? "" + result.getSelfBill().getBill3() :
                        (new DecimalFormat("#.0").format(((double) result.getSelfBill().getBill3()) / 10000) + "万")));

                myInMoney = new int[]{result.getSelfBill().getBill1(), result.getSelfBill().getBill2(), result.getSelfBill().getBill3()};

                // initCards draws the faces. Result image N shows the card type at list index N-1,
                // and the winner highlight is applied last so it sits above the revealed cards.
                initCards(result.getCards().getCard1(),result.getCards().getCard2(),result.getCards().getCard3());
                result1.setImageResource(CardUtils.getCardValueRes(result.getCardTypes().get(0)));
                result1.setVisibility(View.VISIBLE);
                result2.setImageResource(CardUtils.getCardValueRes(result.getCardTypes().get(1)));
                result2.setVisibility(View.VISIBLE);
                result3.setImageResource(CardUtils.getCardValueRes(result.getCardTypes().get(2)));
                result3.setVisibility(View.VISIBLE);

                setWinHightLight(result.getWinIndex());

            }

        } else {
            // With no snapshot the ready panel is shown and the game panel hidden.
            llReady.setVisibility(View.VISIBLE);
            initCards("", "", "");
            clearBill();
            rlGame.setVisibility(View.GONE);
        }
        // A new SpringSystem and spring are created on every call, replacing springState. Because
        // onCreateView always calls initView, springState is set before any Msg_Game_Result can
        // use it.
        springSystem = SpringSystem.create();
        addSpring();
        //余额
        tvMoney.setText(curret_money + "");

        // Recomputes which stake buttons are enabled for the balance just shown.
        checkMoney();

        //金额
        rgBull.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Maps the checked button to the stake onBull sends. Until a change is reported,
                // bulls keeps its default of 10.
                switch (checkedId) {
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
     * Both recharge buttons open RechargeActivity, and onResume refreshes the balance when the
     * fragment comes back.
     */
    @OnClick({R.id.btn_recharge, R.id.btn_recharge1})
    public void goRecharge() {
        startActivity(new Intent(getActivity(), RechargeActivity.class));
    }

    /**
     * Unsubscribes from events, stops the countdown, drops every pending handler task and unbinds
     * the views. Clearing the handler matters because reveals, dialogs and balance updates are
     * posted up to 10.5 seconds ahead. After this the view fields are null, which the timer and
     * the posted tasks test for.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        removeEventListener(TvEventCode.Msg_Game_Result);
        removeEventListener(TvEventCode.Msg_Sync_state);
        removeEventListener(TvEventCode.Msg_ReadyData);
        removeEventListener(TvEventCode.Msg_GAME_BULL);
        removeEventListener(TvEventCode.Msg_SelfBillResult);
        removeEventListener(TvEventCode.Msg_Update_Money);
        removeEventListener(TvEventCode.Resp_GameCMD_HDCZ);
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
     * Sends one bet of bulls on the tapped side after three checks: a stake is chosen, the balance
     * covers it, and the side's own total stays within 100000. The labels, myInMoney and the
     * balance change only when the server's Resp_GameCMD_HDCZ reply arrives, not here.
     */
    @OnClick({R.id.fl_bull_1, R.id.fl_bull_2, R.id.fl_bull_3})
    public void onBull(View view) {
        if (bulls == 0) {
            ToastUtil.show("请选择下注星星数");
            return;
        }

        // A stake larger than curret_money opens the recharge dialog instead of sending anything.
        if (curret_money < bulls) {
            //推荐充值
            RechargeDialogUtils.showRechargeDialog(getActivity());
            return;
        }

        if (view.getId() == R.id.fl_bull_1) {
            // For example, with myInMoney[0] at 99995 and a stake of 10 the sum is 100005, so the
            // bet is refused with a toast.
            if (myInMoney[0] + bulls > 100000) {
                ToastUtil.show("单局游戏单边押注额不能超过100000");
                return;
            }
            // The side number 1, 2 or 3 and the stake go into a GameCMDReq, which is serialised
            // with fastjson and sent for roomId. The remaining two constructor arguments are
            // identical for every side.
            Application.getApplication().sendGameMsg(JSON.toJSONString(new GameCMDReq(new GameCMDReq.BodyBean(1, bulls, 1, 2))), roomId);
        } else if (view.getId() == R.id.fl_bull_2) {
            if (myInMoney[1] + bulls > 100000) {
                ToastUtil.show("单局游戏单边押注额不能超过100000");
                return;
            }
            Application.getApplication().sendGameMsg(JSON.toJSONString(new GameCMDReq(new GameCMDReq.BodyBean(2, bulls, 1, 2))), roomId);
        } else if (view.getId() == R.id.fl_bull_3) {
            if (myInMoney[2] + bulls > 100000) {
                ToastUtil.show("单局游戏单边押注额不能超过100000");
                return;
            }
            Application.getApplication().sendGameMsg(JSON.toJSONString(new GameCMDReq(new GameCMDReq.BodyBean(3, bulls, 1, 2))), roomId);
        }
    }

    /**
     * Opens the record dialog for this room.
     */
    @OnClick(R.id.btn_history)
    public void getHistory() {
        new ZYSZRecordDialog(getContext(), roomId).show();
    }

    /**
     * A countdown that writes the remaining seconds into tvTimer. It is an inner class so it can
     * reach the fragment's views. Each instance is held in timerCount and cancelled before a
     * replacement starts.
     */
    private class TimerCount extends CountDownTimer {

        public TimerCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Returns early once views are unbound. The value shown is whole seconds left minus
            // one, floored at 0: 5400 ms shows 4, 1500 ms shows 0, and 800 ms gives -1, which is
            // shown as 0.
            if (tvTimer == null)
                return;
            //剩余秒数
            tvTimer.setText("" + ((millisUntilFinished / 1000) - 1 < 0 ? "0" : ((millisUntilFinished / 1000) - 1)));
        }

        /**
         * Hides the countdown text when time runs out.
         */
        @Override
        public void onFinish() {
            tvTimer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The room id used both when sending bets and when opening the record dialog.
     */
    int roomId;
    /**
     * The running countdown, or null after onDestroyView.
     */
    TimerCount timerCount;
    String id;
    /**
     * The last win dialog, kept so the state-1 handler can dismiss it before the ready panel
     * returns.
     */
    WinDialog winDialog;
    /**
     * The balance shown in tvMoney. Every change to it is followed by checkMoney, which keeps the
     * stake buttons in step.
     */
    long curret_money;
    /**
     * The current stake, set by the rgBull listener to 10, 100, 1000 or 10000.
     */
    int bulls = 10;
    /**
     * Bound to the looper of the thread that constructs the fragment. All delayed reveals and
     * updates go through it, so onDestroyView can cancel them together.
     */
    private Handler handler = new Handler();
    /**
     * The cached screen x and y of ivMoney, passed to WinDialog. It is filled lazily and retaken
     * while it is null or its x is 0.
     */
    int[] rectMoney;
    /**
     * Own bet totals per side, with index 0 to 2 for sides 1 to 3. Server values replace them, and
     * onBull reads them for the 100000 cap.
     */
    int[] myInMoney = {0, 0, 0};
    /**
     * Passed on to WinDialog along with the won amount.
     */
    boolean isAnchor;//是否是主播



    /**
     * Dispatches on event code. Server messages carry their payload at param index 0 and are cast
     * to the bean type each branch expects. The wallet result is instead read from the return
     * params, and only when the request succeeded.
     */
    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        if (event.getEventCode() == TvEventCode.Msg_Sync_state) {
            GameSwitchStateMsg msg = (GameSwitchStateMsg) event.getParamAtIndex(0);
            // Sync-state messages for another game type, or arriving while the fragment is not
            // attached, are dropped.
            if (msg.getBody().getGameType() != OpcodeUtils.GAMETYPE_ZYSZ || !isAdded()) {
                //不是本类型的消息 不处理
                return;
            }

            switch (msg.getBody().getState()) {
                //切换状态 准备
                case 1:
                    // Closes an open win dialog before the ready panel comes back.
                    if (winDialog != null && winDialog.isVisible()) {
                        winDialog.dismiss();
                    }

                    // After 2000 ms the screen returns to the ready panel with cleared cards, misk
                    // views and bets, plus a waiting message. Until then the previous round's
                    // result stays on screen.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (llReady == null)
                                return;
                            llReady.setVisibility(View.VISIBLE);
                            rlGame.setVisibility(View.GONE);
                            clearMisk();
                            clearBill();
                            //清空牌
                            initCards("", "", "");
                            tvGameStatus.setText("即将开始,请稍后");
                            tvGameStatus.setVisibility(View.VISIBLE);
                            if (flag) {
                                SpringAnimUtils.animateViewDirection(tvGameStatus, 0.5f, 1f, 100, 7);
                            }
                        }
                    }, 2000);

                    break;
                // State 2 runs a timed sequence. At once the status text bounces and a sound
                // plays. At 2000 ms the text hides. At 2500 ms a countdown starts and the ready
                // images shrink over 1500 ms. At 4000 ms the game panel replaces the ready panel
                // with pulsing rings.
                case 2:
                    //游戏开始
                    tvGameStatus.setText("开始支持");
                    SpringAnimUtils.animateViewDirection(tvGameStatus, 0.5f, 1f, 100, 7);

                    //播放声音
                    VoicePlayUtils.playVoice(getContext(), R.raw.bull_start);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (llReady == null)
                                return;
                            tvGameStatus.setVisibility(View.GONE);
                        }
                    }, 2000);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (tvTimer == null)
                                return;
                            tvTimer.setVisibility(View.VISIBLE);
                            //游戏状态计时
                            if (timerCount != null) {
                                timerCount.cancel();
                            }
                            // The countdown uses a fixed 29000 ms, whereas initView takes the
                            // remaining time from the snapshot.
                            timerCount = new TimerCount(29000, 1000);
                            timerCount.start();
                            // The image shrinks to half size toward its left bottom corner, since
                            // the pivots are relative to the view with x 0 and y 1. One animation
                            // instance is shared by all three ready images.
                            ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0.5f, 1, 0.5f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
                            scaleAnimation.setDuration(1500);
                            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                            ivReadyRw1.setPivotX(0);
                            ivReadyRw1.setPivotY(ivReadyRw1.getHeight());
                            ivReadyRw2.setPivotX(0);
                            ivReadyRw2.setPivotY(ivReadyRw2.getHeight());
                            ivReadyRw3.setPivotX(0);
                            ivReadyRw3.setPivotY(ivReadyRw3.getHeight());
                            ivReadyRw1.startAnimation(scaleAnimation);
                            ivReadyRw2.startAnimation(scaleAnimation);
                            ivReadyRw3.startAnimation(scaleAnimation);

                            // Runs 1500 ms later, when the shrink has finished, to swap the panels
                            // and start the ring pulses.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    llReady.setVisibility(View.GONE);
                                    rlGame.setVisibility(View.VISIBLE);
                                    //展示亮框滚动动画
                                    startRepeatScaleAnim(ivRw1);
                                    startRepeatScaleAnim(ivRw2);
                                    startRepeatScaleAnim(ivRw3);
                                }
                            }, 1500);
                        }
                    }, 2500);

                    break;
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Game_Result) {
            //游戏结果
            final ZYSZResultMsg msg = (ZYSZResultMsg) event.getParamAtIndex(0);
            tvGameStatus.setText("揭晓结果");
            if (msg.getBody() == null)
                return;
            // The text is shown and then kicked by the spring. Setting the current value to 0.8
            // shrinks it to scale 0.2, because the listener applies 1 minus the value. The end
            // value of 0 lets it spring back to full size.
            tvGameStatus.setVisibility(View.VISIBLE);
            //跳动效果
            springState.setCurrentValue(0.8)
                    .setEndValue(0);
            //依次翻开展示
            handler.postDelayed(new Runnable() {
                // Reveals follow a one-second cadence: side 1 cards at 2000 ms and its result at
                // 3000, side 2 at 4000 and 5000, side 3 at 6000 and 7000, and the winner at 8000.
                // Each task returns if tvTimer is null. This first task also stops the countdown
                // and hides the timer and status text.
                @Override
                public void run() {
                    if (tvTimer == null)
                        return;
                    //停住倒计时
                    if (timerCount != null) {
                        timerCount.cancel();
                    }
                    tvTimer.setVisibility(View.INVISIBLE);
                    tvGameStatus.setVisibility(View.INVISIBLE);
                    // The card string is split on commas, and entry i is drawn on child i of the
                    // side's frame. Each entry must parse as an int, and the frame must have a
                    // child for every entry.
                    String[] strs = msg.getBody().getCardslist().getCards1().split(",");
                    for (int i = 0; i < strs.length; i++) {
                        ((ImageView) flCard1.getChildAt(i)).setImageResource(CardUtils.getCard(Integer.parseInt(strs[i])));
                    }
                }
            }, 2000);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tvTimer == null)
                        return;
                    // The result image comes from the side's card level through
                    // CardUtils.getCardValueRes.
                    result1.setImageResource(CardUtils.getCardValueRes(msg.getBody().getCardslist().getCard1Level()));
                    result1.setVisibility(View.VISIBLE);
                }
            }, 3000);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tvTimer == null)
                        return;
                    String[] strs = msg.getBody().getCardslist().getCards2().split(",");
                    for (int i = 0; i < strs.length; i++) {
                        ((ImageView) flCard2.getChildAt(i)).setImageResource(CardUtils.getCard(Integer.parseInt(strs[i])));
                    }
                }
            }, 4000);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tvTimer == null)
                        return;
                    result2.setImageResource(CardUtils.getCardValueRes(msg.getBody().getCardslist().getCard2Level()));
                    result2.setVisibility(View.VISIBLE);
                }
            }, 5000);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tvTimer == null)
                        return;
                    String[] strs = msg.getBody().getCardslist().getCards3().split(",");
                    for (int i = 0; i < strs.length; i++) {
                        ((ImageView) flCard3.getChildAt(i)).setImageResource(CardUtils.getCard(Integer.parseInt(strs[i])));
                    }
                }
            }, 6000);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tvTimer == null)
                        return;
                    result3.setImageResource(CardUtils.getCardValueRes(msg.getBody().getCardslist().getCard3Level()));
                    result3.setVisibility(View.VISIBLE);
                }
            }, 7000);

            //获奖遮罩展示
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tvTimer == null)
                        return;
                    // The win index from the result message picks which side's views are raised
                    // above the misk views.
                    setWinHightLight(msg.getBody().getWinloss().getWinIndex());
                }
            }, 8000);

        } else if (event.getEventCode() == TvEventCode.Resp_GameCMD_HDCZ) {
            //押注的结果
            GameBillResp resp = (GameBillResp) event.getParamAtIndex(0);
            // A non-zero return code leaves the labels, myInMoney and the balance unchanged.
            if (resp.getBody().getReturnCode() != 0)
                return;

            // Only command code 1 is handled. Its bills are the server's own totals per side, and
            // they replace myInMoney outright rather than being added to it.
            if (resp.getBody().getCmdCode() == 1) {
                if (resp.getBody().getBills().getBill1() > 0)
                    tvBill1Own.setVisibility(View.VISIBLE);
                if (resp.getBody().getBills().getBill2() > 0)
                    tvBill2Own.setVisibility(View.VISIBLE);
                if (resp.getBody().getBills().getBill3() > 0)
                    tvBill3Own.setVisibility(View.VISIBLE);

                myInMoney = new int[]{resp.getBody().getBills().getBill1(), resp.getBody().getBills().getBill2(), resp.getBody().getBills().getBill3()};

                tvBill1Own.setText(resp.getBody().getBills().getBill1() >= 100000 ? (resp.getBody().getBills().getBill1() / 10000) + "万" : (resp.getBody().getBills().getBill1() < 10000 ? "" + resp.getBody().getBills().getBill1() :
                        (new DecimalFormat("#.0").format(((double) resp.getBody().getBills().getBill1()) / 10000) + "万")));
                tvBill2Own.setText(resp.getBody().getBills().getBill2() >= 100000 ? (resp.getBody().getBills().getBill2() / 10000) + "万" : (resp.getBody().getBills().getBill2() < 10000 ? "" + resp.getBody().getBills().getBill2() :
                        (new DecimalFormat("#.0").format(((double) resp.getBody().getBills().getBill2()) / 10000) + "万")));
                tvBill3Own.setText(resp.getBody().getBills().getBill3() >= 100000 ? (resp.getBody().getBills().getBill3() / 10000) + "万" : (resp.getBody().getBills().getBill3() < 10000 ? "" + resp.getBody().getBills().getBill3() :
                        (new DecimalFormat("#.0").format(((double) resp.getBody().getBills().getBill3()) / 10000) + "万")));

                //更新余额
                tvMoney.setNum(curret_money, Long.parseLong(resp.getBody().getMoney()));
                // tvMoney animates from the old balance to the new one over 500 ms, and
                // curret_money is updated afterwards. The money string is parsed with
                // Long.parseLong, which throws on a non-numeric value.
                tvMoney.setDuration(500);
                tvMoney.run();
                curret_money = Long.parseLong(resp.getBody().getMoney());

                checkMoney();
            }

        } else if (event.getEventCode() == TvEventCode.Msg_GAME_BULL) {

            Game1BillMsg msg = (Game1BillMsg) event.getParamAtIndex(0);
            // Only sync type 2 updates the three total labels. Own labels and the balance are left
            // to other events.
            if (msg.getBody().getSyncType() == 2) {
                tvBill1All.setText(msg.getBody().getTotalBills().getTotalBill1() >= 100000 ? (msg.getBody().getTotalBills().getTotalBill1() / 10000) + "万" : (msg.getBody().getTotalBills().getTotalBill1() < 10000 ? "" + msg.getBody().getTotalBills().getTotalBill1() :
                        (new DecimalFormat("#.0").format(((double) msg.getBody().getTotalBills().getTotalBill1()) / 10000) + "万")));
                tvBill2All.setText(msg.getBody().getTotalBills().getTotalBill2() >= 100000 ? (msg.getBody().getTotalBills().getTotalBill2() / 10000) + "万" : (msg.getBody().getTotalBills().getTotalBill2() < 10000 ? "" + msg.getBody().getTotalBills().getTotalBill2() :
                        (new DecimalFormat("#.0").format(((double) msg.getBody().getTotalBills().getTotalBill2()) / 10000) + "万")));
                tvBill3All.setText(msg.getBody().getTotalBills().getTotalBill3() >= 100000 ? (msg.getBody().getTotalBills().getTotalBill3() / 10000) + "万" : (msg.getBody().getTotalBills().getTotalBill3() < 10000 ? "" + msg.getBody().getTotalBills().getTotalBill3() :
                        (new DecimalFormat("#.0").format(((double) msg.getBody().getTotalBills().getTotalBill3()) / 10000) + "万")));

            }

        } else if (event.getEventCode() == TvEventCode.Msg_SelfBillResult) {

            //开奖结果
            final Game1SelfBillResut msg = (Game1SelfBillResut) event.getParamAtIndex(0);

            // A positive winloss schedules the win dialog at 9000 ms and the balance update at
            // 10500 ms; otherwise a lose message appears at 9000 ms. Counted from each message's
            // arrival, these come after the reveal tasks, which end at 8000 ms.
            if (msg.getBody().getWinloss() > 0) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tvGameStatus == null)
                            return;
                        VoicePlayUtils.playVoice(getContext(), R.raw.bull_succuse);

                        // The icon's screen location is only meaningful after layout, so it is
                        // taken here. An x of 0 is treated as not yet measured and taken again
                        // next time.
                        if (rectMoney == null || rectMoney[0] == 0) {
                            rectMoney = new int[2];
                            ivMoney.getLocationOnScreen(rectMoney);
                        }

                        //弹框要钱动画
                        if (!isAdded() || getActivity() == null || getActivity().isFinishing())
                            return;
                        // The dialog receives the won amount, isAnchor, id and the icon position.
                        // It is added through the child fragment manager with
                        // commitAllowingStateLoss, so a commit after the state has been saved does
                        // not throw.
                        winDialog = WinDialog.newInstance(msg.getBody().getWinloss(), isAnchor, id, rectMoney[0], rectMoney[1]);
                        getChildFragmentManager().beginTransaction().add(winDialog, "win").commitAllowingStateLoss();
                    }
                }, 9000);

                // The balance animates 1500 ms after the dialog appears. Unlike the bet reply,
                // curret_money is set before the animation starts, and checkMoney follows.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tvGameStatus == null)
                            return;
                        //更新余额
                        tvMoney.setNum(curret_money, Long.parseLong(msg.getBody().getMoney()));
                        curret_money = Long.parseLong(msg.getBody().getMoney());
                        tvMoney.setDuration(500);
                        tvMoney.run();

                        checkMoney();
                    }
                }, 10500);
            } else {
                // On a loss or a zero result, a try-again message with a sound and a bounce
                // appears at the same 9000 ms mark as the win dialog would.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tvGameStatus == null)
                            return;
                        tvGameStatus.setText("竞猜失败，下局加油哦！");
                        tvGameStatus.setVisibility(View.VISIBLE);

                        //播放声音
                        VoicePlayUtils.playVoice(getContext(), R.raw.bull_lose);
                        SpringAnimUtils.animateViewDirection(tvGameStatus, 0.5f, 1f, 100, 7);
                    }
                }, 9000);
            }


        } else if (event.getEventCode() == TvEventCode.Msg_Update_Money) {
            // The new balance is read inside the task, 800 ms later, and animated from
            // curret_money using tvMoney's current duration setting.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tvMoney == null)
                        return;
                    long newMoney = (long) event.getParamAtIndex(0);
                    //更新余额
                    tvMoney.setNum(curret_money, newMoney);
                    tvMoney.run();
                    curret_money = newMoney;

                    checkMoney();
                }
            }, 800);

            // This call runs at once, still with the old balance; the task above calls checkMoney
            // again after the update.
            checkMoney();

        } else if (event.getEventCode() == TvEventCode.Http_getWallet) {
            // A failed wallet request leaves the text and the balance as they were, but the stake
            // buttons are still rechecked.
            if (event.isSuccess()) {
                WalletModel walletModel = (WalletModel) event.getReturnParamAtIndex(0);
                tvMoney.setText(walletModel.getMoney() + "  ");
                curret_money = walletModel.getMoney();
            }
            checkMoney();

        } else if(event.getEventCode() == TvEventCode.Resp_JoinGameRoom){
            JoinGameRoomResp resp = (JoinGameRoomResp) event.getParamAtIndex(0);

            // Join replies without room info, or for another game type, are ignored. Otherwise the
            // JSON room info is parsed into a snapshot and the whole screen is rebuilt through
            // initView.
            if(resp.getBody().getRoomInfo()==null || resp.getBody().getGameType() != OpcodeUtils.GAMETYPE_ZYSZ){
                //房间游戏类型不是本游戏 或者 对方没有游戏
                return;
            }else{
                initView(JsonUtil.parseObject(resp.getBody().getRoomInfo(), ZYSZRoomInfoBean.class));
            }

        }
    }

    /**
     * Enables each stake button only when the balance covers it. For example a balance of 500
     * enables 10 and 100 and disables 1000 and 10000; zero or a negative balance disables all
     * four.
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
     * Puts the card back on the first three children of each side frame and hides the three result
     * images. Faces are drawn only when all three strings are non-empty and the first two split
     * into exactly three comma-separated entries. For example "5,17,40" yields 5, 17 and 40, each
     * passed to CardUtils.getCard. Empty strings, as used for resets, leave backs showing.
     */
    private void initCards(String s1, String s2, String s3) {
        result2.setVisibility(View.INVISIBLE);
        result1.setVisibility(View.INVISIBLE);
        result3.setVisibility(View.INVISIBLE);
        for (int i = 0; i < 3; i++) {
            ((ImageView) flCard1.getChildAt(i)).setImageResource(R.mipmap.qgqc_card_bg);
            ((ImageView) flCard2.getChildAt(i)).setImageResource(R.mipmap.qgqc_card_bg);
            ((ImageView) flCard3.getChildAt(i)).setImageResource(R.mipmap.qgqc_card_bg);
        }

        if(!TextUtils.isEmpty(s1) && !TextUtils.isEmpty(s2) && !TextUtils.isEmpty(s3)){
            String[] strs1 = s1.split(",");
            String[] strs2 = s2.split(",");
            String[] strs3 = s3.split(",");
            if (strs1.length == 3 && strs2.length == 3) {
                for (int i = 0; i < strs2.length; i++) {
                    ((ImageView) flCard1.getChildAt(i)).setImageResource(CardUtils.getCard(Integer.parseInt(strs1[i])));
                    ((ImageView) flCard2.getChildAt(i)).setImageResource(CardUtils.getCard(Integer.parseInt(strs2[i])));
                    ((ImageView) flCard3.getChildAt(i)).setImageResource(CardUtils.getCard(Integer.parseInt(strs3[i])));
                }
            }
        }
    }

    /**
     * Builds the spring that scales tvGameStatus. With Origami tension 100 and friction 3 it is
     * stiff and lightly damped, so it overshoots and wobbles before settling. Starting at 0 leaves
     * the text at full size.
     */
    private void addSpring() {
        springState = springSystem.createSpring();
        springState.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(100, 3));
        springState.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                float value = (float) spring.getCurrentValue();
                // The scale is 1 minus the spring value, so 0 gives full size and 0.8 gives one
                // fifth.
                final float v = 1f - value;
                if (tvGameStatus == null)
                    return;
                tvGameStatus.setScaleX(v);
                tvGameStatus.setScaleY(v);
            }
        });
        springState.setCurrentValue(0);
    }

    /**
     * Raises the misk views and makes them visible, then raises the winning side's frame, cards,
     * result image and ring above them. An index other than 1, 2 or 3 leaves every side below the
     * misk views. misk_bull_4 is made visible without being raised.
     */
    private void setWinHightLight(int win_index) {
        misk.bringToFront();
        misk.setVisibility(View.VISIBLE);
        misk_bull_1.bringToFront();
        misk_bull_1.setVisibility(View.VISIBLE);
        misk_bull_2.bringToFront();
        misk_bull_2.setVisibility(View.VISIBLE);
        misk_bull_3.bringToFront();
        misk_bull_3.setVisibility(View.VISIBLE);
        misk_bull_4.setVisibility(View.VISIBLE);

        if (win_index == 1) {
            flBull1.bringToFront();
            flCard1.bringToFront();
            result1.bringToFront();
            ivRw1.bringToFront();
        } else if (win_index == 2) {
            flBull2.bringToFront();
            flCard2.bringToFront();
            result2.bringToFront();
            ivRw2.bringToFront();
        } else if (win_index == 3) {
            flBull3.bringToFront();
            flCard3.bringToFront();
            ivRw3.bringToFront();
            result3.bringToFront();
        }
    }

    /**
     * Hides the misk views. misk_bull_4 goes INVISIBLE and keeps its layout space, while the
     * others go GONE.
     */
    private void clearMisk() {
        misk.setVisibility(View.GONE);
        misk_bull_1.setVisibility(View.GONE);
        misk_bull_2.setVisibility(View.GONE);
        misk_bull_3.setVisibility(View.GONE);
        misk_bull_4.setVisibility(View.INVISIBLE);
    }

    /**
     * Resets all six bill labels to "0" and myInMoney to zeros. The own labels go INVISIBLE rather
     * than GONE, so they keep their space and the layout does not shift when they reappear.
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
     * Starts an endless pulse on one ring: it stretches vertically to 105% about its bottom right
     * corner over 1000 ms, then reverses back. The scaleAnimation field is overwritten on each
     * call.
     */
    private void startRepeatScaleAnim(View view) {
        scaleAnimation = new ScaleAnimation(1, 1, 1, 1.05f, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 1);
        scaleAnimation.setDuration(1000);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        view.setAnimation(scaleAnimation);
        scaleAnimation.startNow();
    }
}
