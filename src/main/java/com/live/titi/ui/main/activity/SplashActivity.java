/*
 * Splash screen that asks for storage read and write permission at start and, three seconds after
 * the answer, moves on to either the login screen or the main screen. The choice is made when the
 * handler gets GO_NEXT: a stored token that has not expired leads to MainActivity, and one
 * expiring within 12 hours also pushes a token-regeneration event. The delayed GO_NEXT is only
 * scheduled while the lead ViewPager is hidden, and isFirst makes navigation happen once even if
 * several GO_NEXT messages arrive. The back key asks for confirmation before it kills the process.
 */
package com.live.titi.ui.main.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.core.event.AndroidEventManager;
import com.live.titi.core.fcpermission.FcPermissions;
import com.live.titi.global.PermissionConsts;
import com.live.titi.setting.Settings;
import com.live.titi.ui.base.AppActivity;
import com.live.titi.ui.login.activity.LoginActivity;
import com.live.titi.ui.main.adapter.LeadPagerAdapter;
import com.live.titi.utils.ActivityUtil;
import com.live.titi.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends AppActivity {
    @Bind(R.id.vp_lead)
    ViewPager vpLead;
    @Bind(R.id.rg_lead)
    RadioGroup rgLead;
    @Bind(R.id.btn_go)
    Button btnGo;
    /**
     * Cleared after the first navigation, so later GO_NEXT messages, from the go button or a
     * delayed post, do nothing.
     */
    private boolean isFirst = true;
    LeadPagerAdapter adapter;
    ArrayList<Fragment> list;
    private static final int GO_NEXT = 1;
    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and shows the
     * prompt.
     */
    private long lastBackTime;
    private long currentBackTime;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == GO_NEXT && isFirst) {
                Class<?> clazz = LoginActivity.class;
                // An empty token or one past its expiry keeps LoginActivity; the expiry check runs
                // first, so regeneration is only requested for a token that is still valid.
                if (!TextUtils.isEmpty(Settings.APP_TOKEN.getValue(mContext)) && !isTokenOutOfTime()) {
                    clazz = MainActivity.class;
                    if (isNeedRegenToken()){
                        AndroidEventManager.getInstance().pushEvent(TvEventCode.Http_RegenToken);
                    }
                }

                ActivityUtil.goNext(SplashActivity.this, clazz);
                finish();
                isFirst = false;
            }
        }
    };

    //如果快到期就重新获取登录
    private boolean isNeedRegenToken(){
        long outTime = Settings.APP_TOKEN_OUTTIME.getValue(this);
        // 43200000 is 12 hours in milliseconds: a token expiring in 5 hours leaves 18000000, below
        // the limit, so a regeneration is requested.
        return (outTime - TimeUtils.getInstance().getNowStamp()) < 43200000L;
    }
    private boolean isTokenOutOfTime() {
        long outTime = Settings.APP_TOKEN_OUTTIME.getValue(this);
        // Expired once the stored expiry stamp lies before the current stamp.
        return outTime < TimeUtils.getInstance().getNowStamp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // Navigation waits on this request; its answer arrives in onPermissionsGranted or
        // onPermissionDenied, and those schedule GO_NEXT.
        requestPermissions(this, "需要SD卡读/写的权限,拒绝该权限会影响App正常使用,是否允许?", PermissionConsts.SD_WRITE_AND_READ, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
    }

    private void initView() {
        // Making vpLead visible also stops both permission callbacks from scheduling the automatic
        // GO_NEXT, since they only do so while it is GONE; the go button then moves on at once.
        rgLead.setVisibility(View.VISIBLE);
        vpLead.setVisibility(View.VISIBLE);
        list = new ArrayList<>();
        //为初始界面的跳过按钮设置事件
        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.sendEmptyMessage(GO_NEXT);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            currentBackTime = System.currentTimeMillis();
            // A press more than 2000 ms after the last prompt shows it again; presses 1500 ms
            // apart exit straight away, since 1500 is not above 2000.
            if (currentBackTime - lastBackTime > 2000) {
                Snackbar.make(getWindow().getDecorView(), "确定要退出应用吗?", Snackbar.LENGTH_SHORT)
                        .setAction("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                                // killProcess then ends the app's whole process, not just this
                                // screen.
                                android.os.Process.killProcess(android.os.Process.myPid());
                            }
                        })
                        .setActionTextColor(0xFFFFFFFF).setDuration(3000).show();
                lastBackTime = currentBackTime;
            } else {
                finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
            // The back key is always consumed here, so the default back handling never runs for
            // it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 权限判断*
     */
    @Override
    public void onPermissionDenied(int requestCode, List<String> perms) {
        super.onPermissionDenied(requestCode, perms);
        // A denial takes the same path as a grant and moves on after 3 s, but does so for any
        // request code.
        if (vpLead.getVisibility() == View.GONE) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(GO_NEXT);
                }
            }, 3000);
        }
    }

    /**
     * 根据权限允许情况进行授予权限操作*
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        switch (requestCode) {
            // SD_WRITE_AND_READ matches the request code passed in onCreate.
            case PermissionConsts.SD_WRITE_AND_READ:// 授予读写存储卡权限
                // With vpLead hidden the screen just waits 3 s before navigating; once the lead
                // pages are shown, the user moves on with the go button instead.
                if (vpLead.getVisibility() == View.GONE) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(GO_NEXT);
                        }
                    }, 3000);
                }
                break;
        }
    }

    @Override
    protected void requestPermissions(final Object object, String rationale, final int requestCode,
                                      final String... perm) {
        // Supplies the platform OK and Cancel labels for the rationale dialog's buttons before
        // delegating.
        requestPermissions(object, rationale, android.R.string.ok, android.R.string.cancel, requestCode, perm);
    }

    @Override
    protected void requestPermissions(final Object object, String rationale, @StringRes int positiveButton,
                                      @StringRes int negativeButton, final int requestCode, final String... perm) {

        // FcPermissions makes the request; its answer comes back through onPermissionsGranted and
        // onPermissionDenied.
        FcPermissions.requestPermissions(object, rationale, positiveButton, negativeButton, requestCode, perm);
    }
}
