/*
 * Logs a user in with phone number and password. login pushes an Http_login event through the
 * shared AndroidEventManager and shows the loading dialog. onEventRunEnd hides the dialog, then
 * opens MainActivity on success or shows the error. The other buttons go back, or go to
 * registration or password reset and finish this screen.
 */
package com.live.titi.ui.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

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
import com.live.titi.utils.ToastUtil;

public class PhoneLoginActivity extends AppActivity {

    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.et_password)
    EditText etPassword;
    private String phone;
    private String password;
    AndroidEventManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_login);
        ButterKnife.bind(this);

        // Fetched in onCreate so it exists before any click can reach login.
        manager = AndroidEventManager.getInstance();
        addEventListener(TvEventCode.Http_login);
    }

    @OnClick(R.id.toolbar_back)
    public void goLogin() {
        finish();
    }

    @OnClick(R.id.tv_go_register)
    public void goRegister() {
        startActivity(new Intent(this, RegisterActivity.class));
        finish();
    }

    @OnClick(R.id.tv_go_resetpsd)
    public void goResetPSD() {
        startActivity(new Intent(this, ResetPasswordActivity.class));
        finish();
    }


    @OnClick(R.id.btn_login)
    public void login() {
        phone = etPhone.getText().toString();
        password = etPassword.getText().toString();
        // Only an empty password stops the request; the phone text goes into the request as typed.
        if (TextUtils.isEmpty(password)){
            ToastUtil.show("请输入密码");
            return;
        }
        // Sent through the manager directly; the result comes back to onEventRunEnd through the
        // Http_login listener added in onCreate.
        manager.pushEvent(TvEventCode.Http_login, new LoginReq.BodyBean(phone, password));
        showLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeEventListener(TvEventCode.Http_login);
        ButterKnife.unbind(this);
    }

    @Override
    public void onEventRunEnd(Event event) {
        // Runs for every delivered event, before the event code is checked.
        dismissLoadingDialog();
        if (event.getEventCode() == TvEventCode.Http_login) {
            if (event.isSuccess()) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else {
                // showError receives the event, with fallback text for a failed login.
                ToastUtil.showError(event, "登录失败");
            }
        }
    }
}
