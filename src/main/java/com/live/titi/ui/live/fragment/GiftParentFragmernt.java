/*
 * Runs the live-room gift panel: it shows the viewer's balance, swaps a child gift list between
 * two tabs, and sends the chosen gift as a JSON message to the room owner. The child list reports
 * each pick through onGiftSelect, which sets mCurrentGift, and onSendGift checks that gift against
 * the balance before sending. Replies come back through onEventRunEnd, which keeps curret_money
 * and the animated igiftMoney counter in step and starts the combo countdown on a combo prompt.
 * onDestroyView releases the handler posts, countdown and event listeners set up here.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.live.titi.Application;
import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.bean.req.GiftReq;
import com.live.titi.bean.resp.GiftResp;
import com.live.titi.core.event.Event;
import com.live.titi.global.ErrorCodeUtils;
import com.live.titi.global.RechargeDialogUtils;
import com.live.titi.ui.base.AppFragment;
import com.live.titi.ui.live.bean.GiftModel;
import com.live.titi.ui.main.bean.WalletModel;
import com.live.titi.ui.mine.activity.RechargeActivity;
import com.live.titi.utils.ToastUtil;
import com.live.titi.widget.RiseNumberTextView;
import com.live.titi.widget.dialog.LuckyGiftWinDialog;

public class GiftParentFragmernt extends AppFragment implements GiftFragmernt.GiftSelect {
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
    /**
     * Holds the combo countdown that is running, or null; a new combo prompt replaces it and
     * onDestroyView cancels it.
     */
    TimerCount timerCount;
    @Bind(R.id.rb_lw)
    RadioButton rbLw;
    @Bind(R.id.rb_xylw)
    RadioButton rbXylw;
    @Bind(R.id.rg_lw)
    RadioGroup rgLw;
    /**
     * Holds the time of the last accepted send tap in milliseconds; zero means no tap yet, so the
     * first tap is never throttled.
     */
    private long firstTime = 0;
    private GiftModel.GiftsBean mCurrentGift;
    /**
     * Holds the last known balance, which is the start value for each counter animation and part
     * of the affordability check.
     */
    long curret_money;
    String ownner;
    boolean isAnchor;

    GiftFragmernt giftFragmernt;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gift, null);
        ButterKnife.bind(this, view);
        // The arguments come from getInstanse; a fragment created any other way has null arguments
        // and this line throws.
        ownner = getArguments().getString("ownner");
        isAnchor = getArguments().getBoolean("isAnchor");
        // Only viewers send gifts, so only they listen for gift replies and combo prompts; an
        // anchor's panel hides the give button instead.
        if (!isAnchor) {
            addEventListener(TvEventCode.Resp_Gift);
            addEventListener(TvEventCode.Msg_ShowLianJi);
        } else {
            btnGive.setVisibility(View.GONE);
        }
        addEventListener(TvEventCode.Http_getWallet);
        addEventListener(TvEventCode.Msg_Update_Money);
        // Requests the balance at once; the reply is handled as Http_getWallet in onEventRunEnd.
        pushEvent(TvEventCode.Http_getWallet);
        // The handler must exist before any Msg_Update_Money event posts to it, and onDestroyView
        // clears it.
        handler = new Handler();

        rgLw.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The first radio button gives mode 0 and the other gives mode 1; each change puts
                // a new child into fl_gift, so the selection callback is set again on the new
                // instance.
                if (checkedId == R.id.rb_lw) {
                    giftFragmernt = GiftFragmernt.getInstanse(ownner, isAnchor, 0);
                } else {
                    giftFragmernt = GiftFragmernt.getInstanse(ownner, isAnchor, 1);
                }
                getChildFragmentManager().beginTransaction().replace(R.id.fl_gift, giftFragmernt).commitAllowingStateLoss();
                giftFragmernt.setGiftSelect(GiftParentFragmernt.this);
            }
        });
        // Checking the first tab after the listener is attached fires the listener, which loads
        // the first gift list.
        rgLw.check(R.id.rb_lw);


        return view;
    }

    public static GiftParentFragmernt getInstanse(String ownner, boolean isAnchor) {
        GiftParentFragmernt giftFragmernt = new GiftParentFragmernt();
        Bundle bundle = new Bundle();
        bundle.putString("ownner", ownner);
        bundle.putBoolean("isAnchor", isAnchor);
        giftFragmernt.setArguments(bundle);
        return giftFragmernt;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only one recharge view shows: the underlined one if the account has recharged before,
        // the other one if it has not.
        btnRecharge.setVisibility(Application.getApplication().isRecharged() ? View.VISIBLE : View.GONE);
        btnRecharge1.setVisibility(!Application.getApplication().isRecharged() ? View.VISIBLE : View.GONE);
        btnRecharge.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }


    private Handler handler;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping pending posts keeps a delayed money update from running after the views are
        // unbound.
        handler.removeCallbacksAndMessages(null);
        if (timerCount != null) {
            timerCount.cancel();
            timerCount = null;
        }
        if (dialog != null) {
            if (dialog.isVisible())
                dialog.dismiss();
        }
        removeEventListener(TvEventCode.Resp_Gift);
        removeEventListener(TvEventCode.Http_getWallet);
        removeEventListener(TvEventCode.Msg_Update_Money);
        removeEventListener(TvEventCode.Msg_ShowLianJi);
        ButterKnife.unbind(this);
    }


    @OnClick({R.id.btn_recharge, R.id.btn_recharge1})
    public void goRecharge() {
        Intent it = new Intent(getActivity(), RechargeActivity.class);
        startActivity(it);
    }

    @OnClick(R.id.btn_give)
    public void onSendGift() {
        // Taps within 900 ms of the last accepted tap are ignored; the timestamp is set before the
        // gift check, so a tap with no gift selected also starts the window.
        long curr = System.currentTimeMillis();
        if (firstTime > 0)
            if (curr - firstTime < 900)
                return;
        firstTime = curr;
        if (mCurrentGift == null) {
            ToastUtil.show("请选择礼物");
            return;
        }
        // A gift count of 0 or 2 is sent as 1; any other count is sent unchanged.
        int giftNum = mCurrentGift.getNum();
        if (giftNum == 2 || giftNum == 0) giftNum = 1;
        else giftNum = mCurrentGift.getNum();
        // Stored gifts count toward the budget at the gift's price. Example: price 10, count 3,
        // balance 15 and two stored gifts give 15 + 20 = 35 against 30, so the gift is sent; with
        // none stored, 15 < 30 opens the recharge dialog.
        if (curret_money + Application.getApplication().getGiftRepositoryCount(mCurrentGift.getAsset()) * mCurrentGift.getPrice() < mCurrentGift.getPrice() * giftNum) {
            RechargeDialogUtils.showRechargeDialog(getActivity());
            return;
        }
        GiftReq giftReq = new GiftReq(new GiftReq.BodyBean(mCurrentGift.getId(), giftNum));
        // The message is addressed to the room owner, and its reply arrives as Resp_Gift.
        Application.getApplication().sendMsg(JSON.toJSONString(giftReq), ownner);
    }


    @OnClick(R.id.tv_lj)
    public void onLJ() {
        // The combo label also goes through the 900 ms throttle and the balance check.
        onSendGift();
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        if (event.getEventCode() == TvEventCode.Resp_Gift) {
            GiftResp giftResp = event.getParamAtIndex(0);
            // A result of 0 means success: the counter animates from the old curret_money to the
            // returned balance before curret_money takes the new value, and then the gift store is
            // fetched again. Any other result is shown as an error message.
            if (giftResp.getBody().getResult() == 0) {
                igiftMoney.setNum(curret_money, Long.parseLong(giftResp.getBody().getMoney()));
                igiftMoney.run();
                curret_money = Long.parseLong(giftResp.getBody().getMoney());
                pushEvent(TvEventCode.Http_getGiftRepository);//获取礼物仓库
                giftResp.getBody().getLottery().getReward();
            } else
                ToastUtil.show(ErrorCodeUtils.getErrorMsg(giftResp.getBody().getResult()));
        } else if (event.getEventCode() == TvEventCode.Http_getWallet) {
            if (event.isSuccess()) {
                WalletModel priceModel = (WalletModel) event.getReturnParamAtIndex(0);
                igiftMoney.setText(priceModel.getMoney()+"  ");
                curret_money = Long.parseLong(priceModel.getMoney() + "");
            }
        } else if (event.getEventCode() == TvEventCode.Msg_ShowLianJi) {
            // The combo countdown only starts with a gift selected (a page change clears it) whose
            // asset is listed in isCanLj. A new prompt cancels and restarts any countdown running.
            if (mCurrentGift != null && isCanLj(mCurrentGift.getAsset())) {
                if (timerCount != null)
                    timerCount.cancel();
                timerCount = new TimerCount(5100, 170);
                timerCount.start();
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Update_Money) {
            // The update is applied 800 ms later; the null check covers views unbound in the
            // meantime, and the new value then becomes the start of the next animation.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (igiftMoney == null) return;
                    long money = event.getParamAtIndex(0);
                    igiftMoney.setNum(curret_money, money);
                    igiftMoney.run();
                    curret_money = money;
                }
            }, 800);

        }

    }

    LuckyGiftWinDialog dialog;

    /**
     * Lists the gift assets that allow a combo; any other asset returns false.
     */
    private boolean isCanLj(String asset) {
        switch (asset) {
            case "lollipop":
            case "applause":
            case "love_you":
            case "clover":
            case "love_letter":
            case "star":
            case "lucky_card":
            case "fantasy_water":
            case "medal":
            case "vigour_water":
            case "crown":
            case "love_water":
            case "scroll":
            case "bless_water":
            case "diamond_ring":
            case "treasure_chest":
            case "diamond":
            case "awesome":
            case "sparrow":
                return true;
        }
        return false;
    }

    /**
     * Runs the combo countdown: while it ticks, the combo frame shows a falling count in place of
     * the hidden give button.
     */
    private class TimerCount extends CountDownTimer {
        boolean flag;

        public TimerCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (tvLj == null) return;
            // The flag records that a tick came within the last 2000 ms; onFinish brings back the
            // give button only when it did.
            if (millisUntilFinished < 2000) {
                flag = true;
            }
            // With a 5100 ms start, a tick near 5000 ms shows 24 and a tick at 1000 ms shows 4;
            // the number drops by one every 200 ms, not once a second.
            long time = millisUntilFinished / 200 - 1;
            tvLj.setText("连击\n" + time);
            flLj.setVisibility(View.VISIBLE);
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
    public void onGiftSelect(GiftModel.GiftsBean giftsBean) {
        // Stores the pick from the child list; while it is null, a send tap shows the
        // choose-a-gift toast.
        mCurrentGift = giftsBean;

    }

}
