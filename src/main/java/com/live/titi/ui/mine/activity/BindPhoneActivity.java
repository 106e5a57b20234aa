/*
 * Runs the phone bind and unbind screen. onCreate reads isBind from the launch Intent and, for
 * unbinding, locks the phone field to the stored number. getCode checks the number, asks the
 * server for an SMS code and locks the code button for 60 seconds. submit checks the input and
 * sends either the bind or the unbind request. Each request goes out as an event and comes back in
 * onEventRunEnd, which closes the loading dialog, shows the outcome and closes the screen after a
 * successful bind or unbind.
 */
package com.live.titi.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.core.event.Event;
import com.live.titi.ui.base.AppActivity;
import com.live.titi.ui.mine.bean.BindPhoneModel;
import com.live.titi.ui.mine.bean.UnBindPhoneModel;
import com.live.titi.utils.CommonUtil;
import com.live.titi.utils.ToastUtil;
import com.live.titi.widget.ToolbarControl;

/**
 * Binds a phone to the account with an SMS code or, opened with isBind true, unbinds the bound one
 * with a code sent to it. The runners keep the phone in Settings on success.
 */
public class BindPhoneActivity extends AppActivity {

    EditText etPhone;
    EditText etCode;
    TextView btnGetCode;
    Button btnSure;
    boolean isBind;
    /**
     * Holds the timer started by the latest getCode call; onDestroy cancels it so its ticks stop
     * once the screen is gone.
     */
    private CountDownTimer countTimer;

    /**
     * Pass true to unbind the phone stored in the app, or false to bind a new one.
     */
    public static void launch(Context context, boolean isBind) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("isBind", isBind);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        // A missing extra reads as false, so the screen then binds.
        isBind = getIntent().getBooleanExtra("isBind", false);
        ToolbarControl toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(isBind ? "解绑手机" : "绑定手机");
        toolbar.setBackButtonOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        btnGetCode = findViewById(R.id.btn_code);
        btnSure = findViewById(R.id.btn_sure);
        // Unbinding works on the stored phone, so the field is filled and disabled, and submit
        // skips the phone check in this mode.
        if (isBind) {
            etPhone.setText(application.getPhone());
            etPhone.setEnabled(false);
            btnSure.setText("解绑");
        }
        btnGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // Registers for all three request results before any button can send one; onDestroy
        // removes the same three.
        addEventListener(TvEventCode.Http_getSmsCode);
        addEventListener(TvEventCode.Http_bindPhone);
        addEventListener(TvEventCode.Http_unbindPhone);
    }

    private void getCode() {
        String phone = etPhone.getText().toString();
        if (!CommonUtil.isValidPhone(phone)) {
            ToastUtil.show("请输入正确的手机号");
            return;
        }
        pushEvent(TvEventCode.Http_getSmsCode, phone);
        showLoadingDialog();
        // Ticks every 1000 ms over 60000 ms. Integer division shows whole seconds: about 60000 ms
        // left shows "60s后重试" and 59999 shows "59s后重试". onFinish enables the button again.
        countTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnGetCode.setEnabled(false);
                btnGetCode.setText(millisUntilFinished / 1000 + "s后重试");
            }

            @Override
            public void onFinish() {
                btnGetCode.setEnabled(true);
                btnGetCode.setText(getString(R.string.getcode_again));
            }
        }.start();
    }

    /**
     * In unbind mode the phone check is skipped because the field holds the stored number. The
     * code is only checked for being non-empty. Unbinding sends just the code in UnBindPhoneModel;
     * binding sends the phone and code in BindPhoneModel.
     */
    private void submit() {
        String phone = etPhone.getText().toString();
        String code = etCode.getText().toString();
        if (!isBind && !CommonUtil.isValidPhone(phone)) {
            ToastUtil.show("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show("验证码不能为空");
            return;
        }
        if (isBind) {
            pushEvent(TvEventCode.Http_unbindPhone, new UnBindPhoneModel(code));
        } else {
            BindPhoneModel model = new BindPhoneModel();
            model.setMobile(phone);
            model.setVerify_code(code);
            pushEvent(TvEventCode.Http_bindPhone, model);
        }
        showLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countTimer != null) {
            countTimer.cancel();
        }
        removeEventListener(TvEventCode.Http_getSmsCode);
        removeEventListener(TvEventCode.Http_bindPhone);
        removeEventListener(TvEventCode.Http_unbindPhone);
    }

    @Override
    public void onEventRunEnd(Event event) {
        // Every result first closes the loading dialog shown when its request was sent.
        dismissLoadingDialog();
        if (event.getEventCode() == TvEventCode.Http_getSmsCode) {
            ToastUtil.show(event.isSuccess() ? "获取验证码成功" : "获取验证码失败");
        } else if (event.getEventCode() == TvEventCode.Http_bindPhone || event.getEventCode() == TvEventCode.Http_unbindPhone) {
            // The action word comes from the mode; a failure goes to showError with this fallback
            // text and leaves the screen open for another try.
            String action = isBind ? "解绑" : "绑定";
            if (event.isSuccess()) {
                ToastUtil.show(action + "成功");
                finish();
            } else {
                ToastUtil.showError(event, action + "失败");
            }
        }
    }
}
