/*
 * Lets the user reset an account password with a username, phone number, SMS code and new
 * password, then logs in with the new password. getCode checks the phone, sends an SMS-code
 * request event and starts a 60-second countdown that locks the code button. register checks all
 * inputs and pushes a reset request. Results come back through onEventRunEnd: a successful reset
 * immediately pushes a login event with the same username and password, and a successful login
 * opens MainActivity and closes this screen. The timer and the event listeners added in onCreate
 * are released in onDestroy.
 */
package com.live.titi.ui.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.bean.req.LoginReq;
import com.live.titi.core.event.AndroidEventManager;
import com.live.titi.core.event.Event;
import com.live.titi.ui.base.AppActivity;
import com.live.titi.ui.main.activity.MainActivity;
import com.live.titi.ui.main.bean.ResetPasswordModel;
import com.live.titi.ui.mine.activity.ProtocolActivity;
import com.live.titi.utils.CommonUtil;
import com.live.titi.utils.ToastUtil;
import com.live.titi.widget.ToolbarControl;

public class ResetPasswordActivity extends AppActivity {
    @Bind(R.id.btn_code)
    TextView btnGetCode;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.ll_code)
    LinearLayout llCode;
    @Bind(R.id.btn_register)
    Button btnRegister;
    @Bind(R.id.ll_protocol)
    LinearLayout llProtocol;
    @Bind(R.id.about_me_toolbar)
    ToolbarControl aboutMeToolbar;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.ib_protocol)
    CheckBox ibProtocol;
    @Bind(R.id.tv_protocol)
    TextView tvProtocol;
    @Bind(R.id.et_username)
    EditText etUsername;


    /**
     * Held so onDestroy can cancel the countdown that is running.
     */
    private TimeCount countTimer;
    AndroidEventManager manager;
    /**
     * Filled by register and read later by onEventRunEnd, so the login after a reset uses the
     * values captured at submit time, not what the fields hold when the reply arrives.
     */
    private String phone, password, code, username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resetpassword);
        ButterKnife.bind(this);
        manager = AndroidEventManager.getInstance();
        addEventListener(TvEventCode.Http_getSmsCode);
        addEventListener(TvEventCode.Http_login);
        addEventListener(TvEventCode.Http_ResetPassword);
    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.btn_code)
    public void getCode() {
        phone = etPhone.getText().toString();
        // An invalid phone stops here before the countdown starts, so the button stays usable.
        if (!CommonUtil.isValidPhone(phone)) {
            ToastUtil.show("请输入正确的手机号");
            return;
        }
        pushEvent(TvEventCode.Http_getSmsCode, phone);
        showLoadingDialog();
        // 60000 ms in total with a tick every 1000 ms gives the 60-second lockout shown on the
        // button.
        countTimer = new TimeCount(60000, 1000);
        countTimer.start();
        btnRegister.setEnabled(true);
    }

    @OnClick(R.id.toolbar_back)
    public void goLogin() {
        finish();
    }


    @OnClick(R.id.tv_protocol)
    public void goProtocol(View view) {
        startActivity(new Intent(this, ProtocolActivity.class));
    }

    @OnClick(R.id.btn_register)
    public void register() {
        phone = etPhone.getText().toString();
        password = etPassword.getText().toString();
        code = etCode.getText().toString();
        username = etUsername.getText().toString();
        // Checks run in order and stop at the first failure, so only one message is shown per tap.
        // For example, a 5-character password passes the first three checks and fails on length.
        if (TextUtils.isEmpty(username)) {
            ToastUtil.show("请填写您的注册账号");
            return;
        }
        if (!CommonUtil.isValidPhone(phone)) {
            ToastUtil.show("请填写正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show("验证码不能为空");
            return;
        }
        if (TextUtils.isEmpty(password) || password.length() < 6) {
            ToastUtil.show("密码不能小于6位");
            return;
        }
        manager.pushEvent(TvEventCode.Http_ResetPassword, new ResetPasswordModel(username, phone, password, code));
        showLoadingDialog();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countTimer != null) {
            countTimer.cancel();
            countTimer = null;
        }
        removeEventListener(TvEventCode.Http_login);
        removeEventListener(TvEventCode.Http_getSmsCode);
        removeEventListener(TvEventCode.Http_register);
        removeEventListener(TvEventCode.Http_ResetPassword);

        // Unbinding comes last, so it clears the view fields only after the timer, which writes to
        // btnGetCode, has been cancelled.
        ButterKnife.unbind(this);

    }

    @Override
    public void onEventRunEnd(Event event) {
        // The loading dialog is dismissed for every event result, matching the dialog shown by
        // getCode and register.
        dismissLoadingDialog();
        if (event.getEventCode() == TvEventCode.Http_login) {
            if (event.isSuccess()) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else {
                ToastUtil.showError(event, "登录失败,请稍后重试");
            }
        } else if (event.getEventCode() == TvEventCode.Http_getSmsCode) {
            if (event.isSuccess()) {
                ToastUtil.show("获取验证码成功");
            } else {
                ToastUtil.show("获取验证码失败");
            }
        } else if (event.getEventCode() == TvEventCode.Http_ResetPassword) {
            if (event.isSuccess()) {
                ToastUtil.show("重置密码成功，正在登录...");
                // Chaining into login here means a successful reset leads to MainActivity without
                // going back to a login screen.
                pushEvent(TvEventCode.Http_login, new LoginReq.BodyBean(username, password));
            } else {
                ToastUtil.showError(event, "重置密码失败,请稍后重试");
            }
        }
    }

    private class TimeCount extends CountDownTimer {
        /**
         * 毫秒为单位倒计时
         *
         * @param millisInFuture    总时长
         * @param countDownInterval 时间间隔(毫秒)
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // Disabling the button on each tick keeps it locked for the whole countdown.
            btnGetCode.setEnabled(false);
            btnGetCode.setText(l / 1000 + "s后重试");
        }

        @Override
        public void onFinish() {
            // Re-enables the button so the user can request another code.
            btnGetCode.setEnabled(true);
            btnGetCode.setText(getString(R.string.getcode_again));
        }
    }
}
