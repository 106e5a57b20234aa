/*
 * Registers an account with phone number, SMS code and password, then logs in automatically.
 * getCode checks the phone, pushes Http_getSmsCode and starts a 60-second TimeCount that locks the
 * code button. register checks, in order, the protocol box, the phone, the code and a password of
 * at least 6 characters, then pushes Http_register with the stored channel. When registration
 * succeeds, onEventRunEnd pushes Http_login with the saved phone and password, and a successful
 * login opens MainActivity.
 */
package com.live.titi.ui.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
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
import com.live.titi.setting.Settings;
import com.live.titi.ui.base.AppActivity;
import com.live.titi.ui.login.bean.RegisterModel;
import com.live.titi.ui.main.activity.MainActivity;
import com.live.titi.ui.mine.activity.ProtocolActivity;
import com.live.titi.utils.CommonUtil;
import com.live.titi.utils.ToastUtil;
import com.live.titi.widget.ToolbarControl;

public class RegisterActivity extends AppActivity {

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
    /**
     * phone and password are kept in fields so the automatic login after Http_register reuses the
     * values that were submitted.
     */
    private String phone;
    private String password;
    private String code;
    /**
     * Holds the running countdown so onDestroy can cancel it.
     */
    private TimeCount countTimer;
    AndroidEventManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);

        manager = AndroidEventManager.getInstance();
        addEventListener(TvEventCode.Http_getSmsCode);
        addEventListener(TvEventCode.Http_login);
        addEventListener(TvEventCode.Http_register);
    }

    @OnClick(R.id.btn_code)
    public void getCode() {
        phone = etPhone.getText().toString();
        if (phone == null || !CommonUtil.isValidPhone(phone)) {
            ToastUtil.show("请输入正确的手机号");
        } else {
            pushEvent(TvEventCode.Http_getSmsCode, phone);
            showLoadingDialog();
            // 60000 ms in 1000 ms steps: the first tick shows about 60s, and onFinish restores the
            // button after one minute.
            countTimer = new TimeCount(60000, 1000);
            countTimer.start();
            // Register becomes usable once a code has been requested.
            btnRegister.setEnabled(true);
        }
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
        // Each check shows its own message and returns, so only the first failure is reported.
        if (!ibProtocol.isChecked()) {
            ToastUtil.show("请确认同意闪亮直播用户协议");
            return;
        }
        if (phone == null || !CommonUtil.isValidPhone(phone)) {
            ToastUtil.show("请填写正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show("验证码不能为空");
            return;
        }
        // For example, the five-character 12345 is rejected and the six-character 123456 passes.
        if (TextUtils.isEmpty(password) || password.length() < 6) {
            ToastUtil.show("密码不能小于6位");
            return;
        }
        Log.i("channel", "===========register=====" + Settings.CHANNEL.getValue(this));
        // Sends whatever channel LoginActivity stored, which may be empty.
        manager.pushEvent(TvEventCode.Http_register, new RegisterModel(code, phone, password, Settings.CHANNEL.getValue(this)));
        showLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled before unbind, because onTick and onFinish write to btnGetCode, which unbind
        // sets to null.
        if (countTimer != null) {
            countTimer.cancel();
            countTimer = null;
        }
        removeEventListener(TvEventCode.Http_login);
        removeEventListener(TvEventCode.Http_getSmsCode);
        removeEventListener(TvEventCode.Http_register);
        ButterKnife.unbind(this);
    }

    @Override
    public void onEventRunEnd(Event event) {
        // Dismissed for all three event codes before the code is checked.
        dismissLoadingDialog();
        if (event.getEventCode() == TvEventCode.Http_login) {
            if (event.isSuccess()) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else {
                ToastUtil.showError(event, "登录失败");
            }
        } else if (event.getEventCode() == TvEventCode.Http_getSmsCode) {
            if (event.isSuccess()) {
                ToastUtil.show("获取验证码成功");
            } else {
                ToastUtil.show("获取验证码失败");
            }
        } else if (event.getEventCode() == TvEventCode.Http_register) {
            if (event.isSuccess()) {
                ToastUtil.show("注册成功正在登录");
                // The chained login goes through pushEvent, and its result returns to the
                // Http_login branch above.
                pushEvent(TvEventCode.Http_login, new LoginReq.BodyBean(phone, password));
            } else {
                ToastUtil.showError(event, "注册失败");
            }
        }
    }

    /**
     * Counts down the code button's lockout: each tick keeps the button disabled and shows the
     * remaining seconds, and onFinish re-enables it.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnGetCode.setEnabled(false);
            // Integer division truncates the time, so 45300 ms left shows as 45s.
            btnGetCode.setText(millisUntilFinished / 1000 + "s后重试");
        }

        @Override
        public void onFinish() {
            btnGetCode.setEnabled(true);
            btnGetCode.setText(getString(R.string.getcode_again));
        }
    }
}
