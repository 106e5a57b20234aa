/*
 * Shows the anchor's avatar and name from the room body. It loads the guard options and the wallet
 * balance as events and builds one radio button per option, tagged with its option bean. Buying
 * compares the balance with the chosen option's price. If the balance is short, it opens the
 * recharge dialog; otherwise it sends a GuardReq through the application's socket with the
 * anchor's id. A Resp_Guard result of 0 replaces the balance with the server's figure, and any
 * other result shows its mapped error message. The three listeners are added in onCreate and
 * removed in onDestroy.
 */
package com.live.titi.ui.live.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.bean.req.GuardReq;
import com.live.titi.bean.resp.CreateRoomResp;
import com.live.titi.bean.resp.GuardResp;
import com.live.titi.core.event.Event;
import com.live.titi.global.ErrorCodeUtils;
import com.live.titi.global.RechargeDialogUtils;
import com.live.titi.ui.base.AppActivity;
import com.live.titi.ui.live.bean.GuardOptModel;
import com.live.titi.ui.main.bean.WalletModel;
import com.live.titi.utils.GlideUtil;
import com.live.titi.utils.ToastUtil;
import com.live.titi.widget.ToolbarControl;

/**
 * Becoming a guard of the room's anchor (extra "info": the joined room's body): the guard options
 * from Http_getGuardOpt, one bought with GuardReq on the room socket, the result from Resp_Guard.
 */
public class GuardActivity extends AppActivity {

    CreateRoomResp.BodyBean info;
    RadioGroup rgOpts;
    TextView tvMoney;
    TextView tvResult;
    /**
     * The wallet balance, 0 until Http_getWallet succeeds. A buy before then opens the recharge
     * dialog unless the price is 0.
     */
    long money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guard);
        // The room body must be in the intent: the owner is read from it here and again in onBuy.
        info = getIntent().getParcelableExtra("info");
        ToolbarControl toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("开通守护");
        toolbar.setBackButtonOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        CreateRoomResp.BodyBean.RoomInfoBean.OwnerBean owner = info.getRoom_info().getOwner();
        GlideUtil.loadImage((ImageView) findViewById(R.id.siv_avatar), owner.getImage(), R.mipmap.default_avatar);
        ((TextView) findViewById(R.id.tv_nickname)).setText(owner.getNickname());
        rgOpts = findViewById(R.id.rg_opts);
        tvMoney = findViewById(R.id.tv_money);
        tvResult = findViewById(R.id.tv_result);
        findViewById(R.id.btn_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBuy();
            }
        });
        // The listeners are registered before either request is pushed.
        addEventListener(TvEventCode.Http_getGuardOpt);
        addEventListener(TvEventCode.Http_getWallet);
        addEventListener(TvEventCode.Resp_Guard);
        pushEvent(TvEventCode.Http_getGuardOpt);
        pushEvent(TvEventCode.Http_getWallet);
    }

    private void onBuy() {
        // With nothing checked the id is -1, which matches no view, so the null check below
        // catches it.
        View checked = rgOpts.findViewById(rgOpts.getCheckedRadioButtonId());
        if (checked == null) {
            ToastUtil.show("请选择守护类型");
            return;
        }
        // The tag is the option bean set when the buttons were built.
        GuardOptModel.OptsBean opt = (GuardOptModel.OptsBean) checked.getTag();
        // Example: a balance of 50 and a price of 100 opens the recharge dialog. A balance of 100
        // buys, since an equal balance is enough.
        if (money < opt.getPrice()) {
            RechargeDialogUtils.showRechargeDialog(this);
            return;
        }
        GuardReq guardReq = new GuardReq(new GuardReq.BodyBean(opt.getId()));
        // The anchor's id goes with the message, as JKCPlayActivity1 does for chat messages.
        application.sendMsg(JSON.toJSONString(guardReq), info.getRoom_info().getOwner().getId());
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        if (event.getEventCode() == TvEventCode.Http_getGuardOpt) {
            if (event.isSuccess()) {
                GuardOptModel model = (GuardOptModel) event.getReturnParamAtIndex(0);
                // Cleared first so that a repeated result does not add the options twice.
                rgOpts.removeAllViews();
                for (GuardOptModel.OptsBean opt : model.getOpts()) {
                    RadioButton rbOpt = (RadioButton) LayoutInflater.from(this).inflate(R.layout.item_guard_opt, rgOpts, false);
                    rbOpt.setText(opt.getDays() + "天守护    " + opt.getPrice() + "星星");
                    rbOpt.setTag(opt);
                    rgOpts.addView(rbOpt);
                }
            } else {
                ToastUtil.showError(event, "获取守护类型失败");
            }
        } else if (event.getEventCode() == TvEventCode.Http_getWallet) {
            if (event.isSuccess()) {
                money = ((WalletModel) event.getReturnParamAtIndex(0)).getMoney();
                tvMoney.setText(money + "");
            }
        } else if (event.getEventCode() == TvEventCode.Resp_Guard) {
            // The socket response comes as a param, not a return param as with the HTTP events.
            GuardResp guardResp = (GuardResp) event.getParamAtIndex(0);
            if (guardResp.getBody().getResult() == 0) {
                // The server's money string replaces the local balance, so a later buy is checked
                // against it. Long.parseLong throws if the string is not a number.
                money = Long.parseLong(guardResp.getBody().getMoney());
                tvMoney.setText(money + "");
                tvResult.setText("开通成功，守护 +" + guardResp.getBody().getDays() + "天");
            } else {
                // On failure the balance and the result text are left unchanged.
                ToastUtil.show(ErrorCodeUtils.getErrorMsg(guardResp.getBody().getResult()));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All three codes added in onCreate are removed here.
        removeEventListener(TvEventCode.Http_getGuardOpt);
        removeEventListener(TvEventCode.Http_getWallet);
        removeEventListener(TvEventCode.Resp_Guard);
    }
}
