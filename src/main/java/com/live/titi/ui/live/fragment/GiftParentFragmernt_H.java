/*
 * Bottom-anchored dialog for choosing and sending gifts to a room owner. onCreateView sizes the
 * window, reads the owner and anchor flag from the arguments, registers for event codes and
 * requests the gift list and wallet; the radio group then swaps a GiftFragmernt_H child into
 * fl_gift, which reports the chosen gift back through onGiftSelect. onSendGift checks that gift
 * against the cached balance curret_money and sends a request, and onEventRunEnd keeps the balance
 * and the count-up money display current from wallet, gift-response and money-update events.
 * onDestroyView undoes the listeners, timer and pending posts.
 */
package com.live.titi.ui.live.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.live.titi.Application;
import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.bean.req.GiftReq;
import com.live.titi.bean.resp.GiftResp;
import com.live.titi.core.event.AndroidEventManager;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.EventManager;
import com.live.titi.global.ErrorCodeUtils;
import com.live.titi.global.RechargeDialogUtils;
import com.live.titi.ui.live.bean.GiftModel;
import com.live.titi.ui.main.bean.WalletModel;
import com.live.titi.ui.mine.activity.RechargeActivity;
import com.live.titi.utils.ToastUtil;
import com.live.titi.widget.RiseNumberTextView;
import com.live.titi.widget.dialog.LuckyGiftWinDialog;

import java.util.ArrayList;

public class GiftParentFragmernt_H extends DialogFragment implements GiftFragmernt_H.GiftSelect, EventManager.OnEventListener {


    @Bind(R.id.fl_gift)
    FrameLayout flGift;
    @Bind(R.id.iv_bird)
    ImageView ivBird;
    @Bind(R.id.igift_money)
    RiseNumberTextView igiftMoney;
    @Bind(R.id.btn_recharge)
    TextView btnRecharge;
    @Bind(R.id.btn_recharge1)
    TextView btnRecharge1;
    @Bind(R.id.btn_give)
    TextView btnGive;
    @Bind(R.id.tv_lj)
    TextView tvLj;
    @Bind(R.id.fl_lj)
    FrameLayout flLj;
    @Bind(R.id.rb_lw)
    RadioButton rbLw;
    @Bind(R.id.rb_xylw)
    RadioButton rbXylw;
    @Bind(R.id.rg_lw)
    RadioGroup rgLw;
    GiftFragmernt_H giftFragmernt;
    /**
     * Room owner id from the arguments; it is the destination of gift messages and is passed to
     * each child page.
     */
    String ownner;
    boolean isAnchor;
    int mGiftPage = 1;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog already exists here, so its window can be pinned to the bottom, stretched to
        // full width, given a transparent background and left undimmed.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        View view = inflater.inflate(R.layout.fragment_gift, (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;// 显示在底部
        params.dimAmount = 0f;//背景半透明度
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        ButterKnife.bind(this, view);
        ownner = getArguments().getString("ownner");
        isAnchor = getArguments().getBoolean("isAnchor");
        manager = AndroidEventManager.getInstance();

        // Only viewers send gifts, so only they listen for gift responses and combo prompts; for
        // the anchor the give button is removed instead.
        if (!isAnchor) {
            manager.addEventListener(TvEventCode.Resp_Gift, this);
            manager.addEventListener(TvEventCode.Msg_ShowLianJi, this);
        } else {
            btnGive.setVisibility(View.GONE);
        }
        manager.addEventListener(TvEventCode.Http_getGiftList, this);
        manager.addEventListener(TvEventCode.Http_getWallet, this);
        manager.addEventListener(TvEventCode.Msg_Update_Money, this);
        mGiftList = new ArrayList<>();
        // Both requests are answered through onEventRunEnd under the codes registered just above,
        // so registration has to come first.
        manager.pushEvent(TvEventCode.Http_getGiftList, this);
        manager.pushEvent(TvEventCode.Http_getWallet, this);
        // Created on the main thread, so the long-press sends and delayed money updates posted to
        // it run on the main thread.
        handler = new Handler();


        // The first button loads page type 0 and any other loads type 1, replacing whatever page
        // was in fl_gift; the new page gets this fragment as its selection callback.
        rgLw.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_lw)
                    giftFragmernt = GiftFragmernt_H.getInstanse(ownner, isAnchor, 0);
                else giftFragmernt = GiftFragmernt_H.getInstanse(ownner, isAnchor, 1);
                getChildFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fl_gift, giftFragmernt)
                        .commitAllowingStateLoss();

                giftFragmernt.setGiftSelect(GiftParentFragmernt_H.this);
            }
        });
        // Checking after the listener is installed makes this call load the initial page through
        // it.
        rgLw.check(R.id.rb_lw);
        // Holding tvLj repeats gifts: ACTION_DOWN starts a thread that posts onSendGift every 900
        // ms while longPress stays true, and ACTION_UP or ACTION_CANCEL clears the flag and
        // interrupts the sleep so the loop ends without waiting out the interval. Every event is
        // consumed.
        tvLj.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        longPress = true;
                        longPressSendCmdThread = new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                while (longPress) {
                                    try {
                                        // Each send is posted to the main thread, which owns
                                        // the views and toasts it may touch.
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                onSendGift();
                                            }
                                        });
                                        Thread.sleep(900);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }

                                }

                            }
                        };
                        longPressSendCmdThread.start();
                        return true;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        longPress = false;

                        longPressSendCmdThread.interrupt();
                        return true;
                }
                return true;
            }
        });
        return view;
    }

    public static GiftParentFragmernt_H getInstanse(String ownner, boolean isAnchor) {
        GiftParentFragmernt_H f = new GiftParentFragmernt_H();
        Bundle args = new Bundle();
        args.putString("ownner", ownner);
        args.putBoolean("isAnchor", isAnchor);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The two recharge buttons are exclusive: the underlined btnRecharge shows once the user
        // has recharged, btnRecharge1 otherwise.
        btnRecharge.setVisibility(Application.getApplication().isRecharged() ? View.VISIBLE : View.GONE);
        btnRecharge1.setVisibility(Application.getApplication().isRecharged() ? View.GONE : View.VISIBLE);
        btnRecharge.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * Shared by the main thread and the long-press thread: set on touch down, cleared on up or
     * cancel, read by the sender loop.
     */
    boolean longPress;
    Thread longPressSendCmdThread;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops queued sends and pending money updates so none run against views about to be
        // unbound.
        handler.removeCallbacksAndMessages(null);

        if (timerCount != null) {
            timerCount.cancel();
            timerCount = null;

        }

        if (dialog != null && dialog.isVisible()) {
            dialog.dismiss();
        }
        manager.removeEventListener(TvEventCode.Http_getGiftList, this);
        manager.removeEventListener(TvEventCode.Resp_Gift, this);
        manager.removeEventListener(TvEventCode.Http_getWallet, this);
        manager.removeEventListener(TvEventCode.Msg_Update_Money, this);
        manager.removeEventListener(TvEventCode.Msg_ShowLianJi, this);


        ButterKnife.unbind(this);


    }


    @OnClick({R.id.btn_recharge, R.id.btn_recharge1})
    public void goRecharge() {
        startActivity(new Intent(getActivity(), RechargeActivity.class));
    }

    private GiftModel.GiftsBean mCurrentGift;
    /**
     * Time of the last accepted send in milliseconds; 0 means none yet, so the first call always
     * passes the check below.
     */
    private long firstTime = 0;

    @OnClick(R.id.btn_give)
    public void onSendGift() {
        // Calls within 900 ms of the last accepted one return silently: with firstTime 10000, a
        // call at 10500 is dropped and one at 10900 is accepted and becomes the new firstTime.
        long currentTime = System.currentTimeMillis();
        if ((firstTime > 0) && (currentTime - firstTime < 900)) {
            return;
        } else firstTime = currentTime;
        if (null != mCurrentGift) {
            // Uses the locally cached balance; a gift priced above curret_money opens the recharge
            // dialog and sends nothing. The request carries the gift id and a count of 1, and the
            // new balance comes back later in a Resp_Gift event.
            if (curret_money < mCurrentGift.getPrice()) {
                RechargeDialogUtils.showRechargeDialog(getActivity());
                return;
            }
            Application.getApplication().sendMsg(JSON.toJSONString(new GiftReq(new GiftReq.BodyBean(mCurrentGift.getId(), 1))), ownner);
        } else
            ToastUtil.show("请选择礼物");

    }


    AndroidEventManager manager;


    /**
     * Cached balance: the affordability check reads it, and each balance update uses it as the
     * start of the count-up before overwriting it.
     */
    long curret_money;
    private Handler handler;
    TimerCount timerCount;
    ArrayList<GiftModel.GiftsBean> mGiftList;
    LuckyGiftWinDialog dialog;

    @Override
    public void onEventRunEnd(Event event) {
        // Result 0 means success: the display counts from the old cached balance to the returned
        // one, so setNum must run before curret_money is overwritten; any other result is turned
        // into a message by ErrorCodeUtils.
        if (event.getEventCode() == TvEventCode.Resp_Gift) {
            GiftResp giftResp = (GiftResp) event.getParamAtIndex(0);
            if (giftResp.getBody().getResult() == 0) {
                igiftMoney.setNum(curret_money, Integer.parseInt(giftResp.getBody().getMoney()));
                igiftMoney.run();
                curret_money = Integer.parseInt(giftResp.getBody().getMoney());
                giftResp.getBody().getLottery().getReward();
            } else {
                ToastUtil.show(ErrorCodeUtils.getErrorMsg(giftResp.getBody().getResult()));
            }
        } else if (event.getEventCode() == TvEventCode.Http_getWallet) {
            if (event.isSuccess()) {
                WalletModel walletModel = (WalletModel) event.getReturnParamAtIndex(0);
                igiftMoney.setText(walletModel.getMoney() + "  ");
                curret_money = Long.parseLong(walletModel.getMoney() + "");
            }
        } else if (event.getEventCode() == TvEventCode.Msg_ShowLianJi) {
            // Only combo-capable gifts start the countdown; a running one is cancelled first so a
            // new prompt restarts it instead of overlapping.
            if (isCanLj(mCurrentGift.getAsset())) {
                if (timerCount != null) {
                    timerCount.cancel();
                }
                // Runs 5100 ms (10000 / 2 + 100) with a tick every 170 ms.
                timerCount = new TimerCount(10000 / 2 + 100, 170);
                timerCount.start();
            }


        } else if (event.getEventCode() == TvEventCode.Msg_Update_Money) {
            // Applied 800 ms later; the null check covers the view having been unbound meanwhile,
            // and the old cached balance is again the count-up start.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (igiftMoney == null) return;
                    long money = (Long) event.getParamAtIndex(0);
                    igiftMoney.setNum(curret_money, money);
                    igiftMoney.run();
                    curret_money = money;
                }
            }, 800);

        }
    }

    private boolean isCanLj(String asset) {
        switch (asset) {
            case "awesome":
                return true;
            case "lollipop":
                return true;
            case "clover":
                return true;
            case "love_letter":
                return true;
            default:
                return false;
        }
    }


    private class TimerCount extends CountDownTimer {
        boolean flag;

        public TimerCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (tvLj == null) return;
            // flag latches once less than 2000 ms remain; onFinish restores the give button only
            // if a tick saw that.
            if (millisUntilFinished < 2000) flag = true;
            // The count is remaining time in 200 ms steps minus one: a first tick at 5100 ms shows
            // 24, and at 1900 ms it shows 8.
            tvLj.setText("连击\n" + (millisUntilFinished / 200 - 1));
            flLj.setVisibility(View.VISIBLE);
            flLj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            btnGive.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onFinish() {
            if (flag) {
                flLj.setVisibility(View.GONE);
                btnGive.setVisibility(View.VISIBLE);
            }


        }
    }


    @Override
    public void onGiftSelect(GiftModel.GiftsBean giftModel) {
        mCurrentGift = giftModel;

    }
}
