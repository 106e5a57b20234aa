/*
 * Shows a seven-day sign-in calendar and lets the user claim today's reward. The constructor loads
 * the layout, binds the views, registers for the sign-in event and fills the calendar from the
 * SignedModel. Tapping the reward button either shows a toast when already signed or pushes a
 * sign-in event; the event manager reports the outcome to onEventRunEnd, which opens a
 * SignRewardDialog on success and closes this dialog on both outcomes. dismiss removes the
 * listener and clears the bound views, so a closed dialog is not meant to be shown again.
 */
package com.live.titi.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.core.event.AndroidEventManager;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.EventManager;
import com.live.titi.ui.main.bean.SignModel;
import com.live.titi.ui.main.bean.SignedModel;
import com.live.titi.utils.ToastUtil;
import com.live.titi.widget.DrawableTextView;

/**
 * Registers as a listener only for Http_SignIn, from the constructor until dismiss.
 */
public class QianDaoDialog extends Dialog implements EventManager.OnEventListener {

    /**
     * Each day column has a day label, a progress image and a money label; all are assigned by
     * ButterKnife.bind and set back to null by dismiss.
     */
    @Bind(R.id.tv_sign_day1)
    TextView tvSignDay1;

    @Bind(R.id.iv_sign_prog1)
    ImageView ivSignProg1;

    @Bind(R.id.tv_sign_reward1)
    DrawableTextView tvSignReward1;

    @Bind(R.id.tv_sign_day2)
    TextView tvSignDay2;

    @Bind(R.id.iv_sign_prog2)
    ImageView ivSignProg2;

    @Bind(R.id.tv_sign_reward2)
    DrawableTextView tvSignReward2;

    @Bind(R.id.tv_sign_day3)
    TextView tvSignDay3;

    @Bind(R.id.iv_sign_prog3)
    ImageView ivSignProg3;

    @Bind(R.id.tv_sign_reward3)
    DrawableTextView tvSignReward3;

    @Bind(R.id.tv_sign_day4)
    TextView tvSignDay4;

    @Bind(R.id.iv_sign_prog4)
    ImageView ivSignProg4;

    @Bind(R.id.tv_sign_reward4)
    DrawableTextView tvSignReward4;

    @Bind(R.id.tv_sign_day5)
    TextView tvSignDay5;

    @Bind(R.id.iv_sign_prog5)
    ImageView ivSignProg5;

    @Bind(R.id.tv_sign_reward5)
    DrawableTextView tvSignReward5;

    @Bind(R.id.tv_sign_day6)
    TextView tvSignDay6;

    @Bind(R.id.iv_sign_prog6)
    ImageView ivSignProg6;

    @Bind(R.id.tv_sign_reward6)
    DrawableTextView tvSignReward6;

    @Bind(R.id.tv_sign_day7)
    TextView tvSignDay7;

    @Bind(R.id.iv_sign_prog7)
    ImageView ivSignProg7;

    @Bind(R.id.tv_sign_reward7)
    DrawableTextView tvSignReward7;

    /**
     * Tapping this label runs onReward.
     */
    @Bind(R.id.tv_reward)
    TextView tvReward;

    /**
     * Lottery-ticket labels for days 1 to 7, filled and shown or hidden by initView.
     */
    @Bind(R.id.tv_sign_cjjh1)
    TextView tvSignCjjh1;
    @Bind(R.id.tv_sign_cjjh2)
    TextView tvSignCjjh2;
    @Bind(R.id.tv_sign_cjjh3)
    TextView tvSignCjjh3;
    @Bind(R.id.tv_sign_cjjh4)
    TextView tvSignCjjh4;
    @Bind(R.id.tv_sign_cjjh5)
    TextView tvSignCjjh5;
    @Bind(R.id.tv_sign_cjjh6)
    TextView tvSignCjjh6;
    @Bind(R.id.tv_sign_cjjh7)
    TextView tvSignCjjh7;


    /**
     * Sign-in state passed in by the caller; it may be null, in which case the calendar keeps its
     * layout text and onReward always pushes a sign-in.
     */
    SignedModel signedModel;

    /**
     * Shared event manager used both to request sign-in and to receive its result.
     */
    AndroidEventManager manager;


    /**
     * Order matters: setContentView must come before ButterKnife.bind so the ids can be found, and
     * bind before initView, which writes to the bound fields. The listener added here is removed
     * only in dismiss.
     */
    public QianDaoDialog(@NonNull Context context, SignedModel signedModel) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_qiandao1);
        ButterKnife.bind(this);
        this.signedModel = signedModel;
        manager = AndroidEventManager.getInstance();
        manager.addEventListener(TvEventCode.Http_SignIn, this);
        initView(context, signedModel);
    }

    /**
     * signedModel is never updated in this class, so isSigned reflects the state at construction;
     * when it is true a toast says today's reward is already claimed, otherwise the request goes
     * out as Http_SignIn and its result returns through onEventRunEnd.
     */
    @OnClick(R.id.tv_reward)
    public void onReward() {
        if (signedModel != null && signedModel.isSigned()) {
            ToastUtil.show("今日奖励已领取，明天再来吧！");
        } else {
            manager.pushEvent(TvEventCode.Http_SignIn);
        }
    }

    private void initView(Context context, SignedModel signedModel) {
        // A null model or reward list leaves every label as laid out. Past this check the list
        // must hold at least seven entries, since get(0) to get(6) throw IndexOutOfBoundsException
        // on a shorter list.
        if (signedModel == null || signedModel.getRewards() == null) return;

        // Index i holds the reward for day i+1; a money of 25 gives the text " ×25".
        tvSignReward1.setText(" ×" + signedModel.getRewards().get(0).getMoney());
        tvSignReward2.setText(" ×" + signedModel.getRewards().get(1).getMoney());
        tvSignReward3.setText(" ×" + signedModel.getRewards().get(2).getMoney());
        tvSignReward4.setText(" ×" + signedModel.getRewards().get(3).getMoney());
        tvSignReward5.setText(" ×" + signedModel.getRewards().get(4).getMoney());
        tvSignReward6.setText(" ×" + signedModel.getRewards().get(5).getMoney());
        tvSignReward7.setText(" ×" + signedModel.getRewards().get(6).getMoney());

        // A money of 0 or less makes its label GONE, so it takes no space; e.g. money 0 on day 3
        // still sets " ×0" above but hides it.
        tvSignReward1.setVisibility(signedModel.getRewards().get(0).getMoney() > 0 ? View.VISIBLE : View.GONE);
        tvSignReward2.setVisibility(signedModel.getRewards().get(1).getMoney() > 0 ? View.VISIBLE : View.GONE);
        tvSignReward3.setVisibility(signedModel.getRewards().get(2).getMoney() > 0 ? View.VISIBLE : View.GONE);
        tvSignReward4.setVisibility(signedModel.getRewards().get(3).getMoney() > 0 ? View.VISIBLE : View.GONE);
        tvSignReward5.setVisibility(signedModel.getRewards().get(4).getMoney() > 0 ? View.VISIBLE : View.GONE);
        tvSignReward6.setVisibility(signedModel.getRewards().get(5).getMoney() > 0 ? View.VISIBLE : View.GONE);
        tvSignReward7.setVisibility(signedModel.getRewards().get(6).getMoney() > 0 ? View.VISIBLE : View.GONE);


        tvSignCjjh1.setText("抽奖机会 ×" + signedModel.getRewards().get(0).getLottery_tickets());
        tvSignCjjh2.setText("抽奖机会 ×" + signedModel.getRewards().get(1).getLottery_tickets());
        tvSignCjjh3.setText("抽奖机会 ×" + signedModel.getRewards().get(2).getLottery_tickets());
        tvSignCjjh4.setText("抽奖机会 ×" + signedModel.getRewards().get(3).getLottery_tickets());
        tvSignCjjh5.setText("抽奖机会 ×" + signedModel.getRewards().get(4).getLottery_tickets());
        tvSignCjjh6.setText("抽奖机会 ×" + signedModel.getRewards().get(5).getLottery_tickets());
        tvSignCjjh7.setText("抽奖机会 ×" + signedModel.getRewards().get(6).getLottery_tickets());

        // Unlike the money labels, empty ticket labels become INVISIBLE, which keeps their space
        // in the layout.
        tvSignCjjh1.setVisibility(signedModel.getRewards().get(0).getLottery_tickets() > 0 ? View.VISIBLE : View.INVISIBLE);
        tvSignCjjh2.setVisibility(signedModel.getRewards().get(1).getLottery_tickets() > 0 ? View.VISIBLE : View.INVISIBLE);
        tvSignCjjh3.setVisibility(signedModel.getRewards().get(2).getLottery_tickets() > 0 ? View.VISIBLE : View.INVISIBLE);
        tvSignCjjh4.setVisibility(signedModel.getRewards().get(3).getLottery_tickets() > 0 ? View.VISIBLE : View.INVISIBLE);
        tvSignCjjh5.setVisibility(signedModel.getRewards().get(4).getLottery_tickets() > 0 ? View.VISIBLE : View.INVISIBLE);
        tvSignCjjh6.setVisibility(signedModel.getRewards().get(5).getLottery_tickets() > 0 ? View.VISIBLE : View.INVISIBLE);
        tvSignCjjh7.setVisibility(signedModel.getRewards().get(6).getLottery_tickets() > 0 ? View.VISIBLE : View.INVISIBLE);

        // The signed-day count wraps every seven days. For example, 9 days gives 2, so days 1 and
        // 2 turn pink; 7 or 14 marks the whole week, 0 none.
        int days = (signedModel.getDays() - 1) % 7 + 1;
        // The checks are cumulative: a count of 3 passes the first three ifs and colours days 1 to
        // 3; days beyond the count keep their layout colours and images.
        if (days > 0) {
            tvSignDay1.setTextColor(context.getResources().getColor(R.color.pink));
            ivSignProg1.setImageResource(R.mipmap.sign_pink);
        }
        if (days > 1) {
            tvSignDay2.setTextColor(context.getResources().getColor(R.color.pink));
            ivSignProg2.setImageResource(R.mipmap.sign_pink);
        }
        if (days > 2) {
            tvSignDay3.setTextColor(context.getResources().getColor(R.color.pink));
            ivSignProg3.setImageResource(R.mipmap.sign_pink);
        }
        if (days > 3) {
            tvSignDay4.setTextColor(context.getResources().getColor(R.color.pink));
            ivSignProg4.setImageResource(R.mipmap.sign_pink);
        }
        if (days > 4) {
            tvSignDay5.setTextColor(context.getResources().getColor(R.color.pink));
            ivSignProg5.setImageResource(R.mipmap.sign_pink);
        }
        if (days > 5) {
            tvSignDay6.setTextColor(context.getResources().getColor(R.color.pink));
            ivSignProg6.setImageResource(R.mipmap.sign_pink);
        }
        // Day 7 alone uses sign_pink_point rather than sign_pink.
        if (days > 6) {
            tvSignDay7.setTextColor(context.getResources().getColor(R.color.pink));
            ivSignProg7.setImageResource(R.mipmap.sign_pink_point);
        }

    }


    /**
     * Other event codes are ignored. On success, return parameter 0 must be a SignModel holding a
     * reward; its money and lottery tickets go to a new SignRewardDialog, this dialog closes and
     * Http_getWallet is pushed. On failure a toast says sign-in failed and the dialog still
     * closes.
     */
    @Override
    public void onEventRunEnd(Event event) {
        if (event.getEventCode() == TvEventCode.Http_SignIn) {
            if (event.isSuccess()) {
                SignModel signModel = (SignModel) event.getReturnParamAtIndex(0);
                // The reward dialog is created and shown before this one closes and uses none of
                // this dialog's views.
                new SignRewardDialog(getContext(), signModel.getReward().getMoney(), signModel.getReward().getLottery_tickets()).show();
                dismiss();
                manager.pushEvent(TvEventCode.Http_getWallet);//刷新钱包
            } else {
               ToastUtil.show("签到失败");
               dismiss();
            }

        }
    }

    /**
     * Removing the listener first keeps a late Http_SignIn result from reaching a dialog whose
     * views are already null; unbind then nulls every bound field, so no view may be touched after
     * this point. Both outcomes in onEventRunEnd end here.
     */
    @Override
    public void dismiss() {
        manager.removeEventListener(TvEventCode.Http_SignIn, this);
        ButterKnife.unbind(this);
        super.dismiss();
    }

}
