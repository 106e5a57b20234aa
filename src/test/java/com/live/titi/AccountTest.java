/*
 * Drives the account screens end to end from LoginActivity: phone login, the SMS code and its
 * countdown, registration, password reset, WeChat login, a channel read from the clipboard, and
 * renewal of a token near expiry on the splash screen. Each test taps and types through real
 * activities with the WithStandIn helpers open, click, type, next and waitUntil, then checks the
 * latest toast and what the server object recorded in users, tokens and SMS codes. Checks the
 * screen makes on its own input are asserted right after the click, while anything that needs a
 * server reply is awaited with waitUntil.
 */
package com.live.titi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import com.live.titi.setting.Settings;
import com.live.titi.ui.login.activity.LoginActivity;
import com.live.titi.ui.login.activity.PhoneLoginActivity;
import com.live.titi.ui.login.activity.RegisterActivity;
import com.live.titi.ui.login.activity.ResetPasswordActivity;
import com.live.titi.ui.main.activity.MainActivity;
import com.live.titi.ui.main.activity.SplashActivity;
import com.live.titi.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The account jobs, from the login screen against the stand-in server.
 */
public class AccountTest extends WithStandIn {

    /**
     * Returns the phone login screen that the tap started.
     */
    private Activity openPhoneLogin() {
        click(open(LoginActivity.class, null), R.id.tv_phoneLogin);
        return next(PhoneLoginActivity.class);
    }

    private static void waitForToast(String text) throws InterruptedException {
        // Passes only once the latest toast is exactly this text; an earlier different toast does
        // not count.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void phoneLogin() throws Exception {
        Activity login = openPhoneLogin();
        type(login, R.id.et_phone, "13800000002");
        click(login, R.id.btn_login);
        // The empty password is caught on the phone, so the toast is there at once.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_password, "654321");
        click(login, R.id.btn_login);
        // A wrong password needs the server's answer, so the test waits for the toast.
        waitForToast("用户名密码错误");
        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_login);
        // The login screen finishing marks success; the next screen started must be the main one.
        waitUntil(login::isFinishing);
        next(MainActivity.class);
        assertEquals("10002", app.getID());
        // The token the app saved maps on the server to an entry whose first element is the user
        // id.
        assertEquals("10002", server.tokens.get(app.getToken())[0]);
    }

    @Test
    public void smsCodeAndCountdown() throws Exception {
        click(openPhoneLogin(), R.id.tv_go_register);
        Activity register = next(RegisterActivity.class);
        TextView button = register.findViewById(R.id.btn_code);
        // Five digits are refused on the phone before any request is sent.
        type(register, R.id.et_phone, "12345");
        click(register, R.id.btn_code);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_phone, "13912345678");
        click(register, R.id.btn_code);
        waitForToast("获取验证码成功");
        // The server now holds a six-character code for that number.
        assertEquals(6, server.smsCode("13912345678").length());
        assertFalse(button.isEnabled());
        assertTrue(button.getText().toString().endsWith("s后重试"));
        // Runs 60 seconds of main-looper time at once, so the countdown ends without real waiting
        // and the button is enabled again.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(button.isEnabled());
        assertEquals("重新获取", button.getText().toString());
    }

    @Test
    public void registerThenLogin() throws Exception {
        click(openPhoneLogin(), R.id.tv_go_register);
        Activity register = next(RegisterActivity.class);
        type(register, R.id.et_phone, "13912345678");
        click(register, R.id.btn_code);
        waitUntil(() -> server.smsCode("13912345678") != null);
        // Register checks run in a fixed order: agreement box, phone number, code, then password
        // length; each click below corrects one and meets the next.
        click(register, R.id.btn_register);
        assertEquals("请确认同意闪亮直播用户协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) register.findViewById(R.id.ib_protocol)).setChecked(true);
        type(register, R.id.et_phone, "1391234");
        click(register, R.id.btn_register);
        assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_phone, "13912345678");
        click(register, R.id.btn_register);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        // Types the code the server generated, as the user would read it from the message.
        type(register, R.id.et_code, server.smsCode("13912345678"));
        // Five characters are refused; six characters pass.
        type(register, R.id.et_password, "12345");
        click(register, R.id.btn_register);
        assertEquals("密码不能小于6位", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_password, "abcdef");
        click(register, R.id.btn_register);
        waitUntil(register::isFinishing);
        next(MainActivity.class);
        // The server stored the new account's password as typed, and the app is signed in as that
        // new user.
        assertEquals("abcdef", server.userByAccount("13912345678").getString("password"));
        assertEquals(server.userByAccount("13912345678").getString("id"), app.getID());
    }

    @Test
    public void resetPasswordThenLogin() throws Exception {
        click(openPhoneLogin(), R.id.tv_go_resetpsd);
        Activity reset = next(ResetPasswordActivity.class);
        // Both fields take the same account number.
        type(reset, R.id.et_username, "13800000003");
        type(reset, R.id.et_phone, "13800000003");
        click(reset, R.id.btn_code);
        waitUntil(() -> server.smsCode("13800000003") != null);
        type(reset, R.id.et_code, server.smsCode("13800000003"));
        type(reset, R.id.et_password, "newpass");
        click(reset, R.id.btn_register);
        waitUntil(reset::isFinishing);
        next(MainActivity.class);
        assertEquals("newpass", server.userByAccount("13800000003").getString("password"));
        // After the reset the app is signed in as the account's user.
        assertEquals("10003", app.getID());
    }

    @Test
    public void wechatLogin() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.tv_weixin);
        // Without a WeChat client reported, the tap only toasts.
        assertEquals("请先安装微信客户端后重试", ShadowToast.getTextOfLatestToast());
        // A successful auth response is built by hand and handed to WXEntryActivity, as the WeChat
        // SDK would deliver it.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "auth-code";
        WXEntryActivity entry = open(WXEntryActivity.class, null);
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        waitUntil(login::isFinishing);
        next(MainActivity.class);
        // The signed-in user's openid is the auth code with a wx_ prefix.
        assertEquals("wx_auth-code", server.users.get(app.getID()).getString("openid"));
    }

    @Test
    public void channelFromClipboard() throws Exception {
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText(null, "{\"device_marker\":\"marker-demo\"}"));
        // The clipboard holds JSON with a device_marker before the login screens open; the test
        // waits until the app has saved store_demo as its channel.
        openPhoneLogin();
        waitUntil(() -> "store_demo".equals(Settings.CHANNEL.getValue(app)));
    }

    @Test
    public void tokenAboutToExpireIsRenewed() throws Exception {
        // A token valid for one hour; element 0 is the token string and element 1 its expiry in
        // milliseconds, saved as the app's stored login.
        Object[] token = server.issueToken("10001", TimeUnit.HOURS.toMillis(1));
        Settings.APP_TOKEN.putValue(app, (String) token[0]);
        Settings.APP_TOKEN_OUTTIME.putValue(app, (Long) token[1]);
        // Storage permissions are granted before the splash screen opens, so it finds them already
        // granted.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        open(SplashActivity.class, null);
        // Runs three seconds of main-looper time so the splash screen's delayed work goes ahead.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // An expiry more than six days ahead cannot belong to the one-hour token, so it shows a
        // renewed one.
        waitUntil(() -> Settings.APP_TOKEN_OUTTIME.getValue(app) > System.currentTimeMillis() + TimeUnit.DAYS.toMillis(6));
        // A new token string that still maps to the same user.
        assertNotEquals(token[0], app.getToken());
        assertEquals("10001", server.tokens.get(app.getToken())[0]);
        next(MainActivity.class);
    }
}
