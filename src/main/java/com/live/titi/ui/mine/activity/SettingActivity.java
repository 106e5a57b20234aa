/*
 * Settings screen. It shows a version label and the current cache size, and sends each clickable
 * row through goSettingType, which uses the view id to open another screen, clear the cache after
 * confirmation, or log out. Views are bound in onCreate before initData uses them, and unbound in
 * onDestroy.
 */
package com.live.titi.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.live.titi.R;
import com.live.titi.setting.Settings;
import com.live.titi.ui.base.AppActivity;
import com.live.titi.ui.login.activity.LoginActivity;
import com.live.titi.utils.ActivityManager;
import com.live.titi.utils.DataCleanManager;
import com.live.titi.widget.dialog.CustomDialog;

public class SettingActivity extends AppActivity {


    @Bind(R.id.tv_cache)
    TextView tvCache;
    @Bind(R.id.tv_vesion)
    TextView tvVesion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * If reading the cache size throws, the label falls back to the zero-size text instead of
     * staying empty.
     */
    private void initData() {
        tvVesion.setText("V  3.11 ");
        try {
            tvCache.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
            tvCache.setText("0.00MB");
        }
    }

    @OnClick({R.id.tv_msg_setting, R.id.tv_clearcache, R.id.tv_exit, R.id.tv_feedback, R.id.tv_question, R.id.tv_forours, R
            .id.toolbar_back})
    public void goSettingType(View view) {
        // The ids handled here match those in the @OnClick list; any other id falls through with
        // no action.
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tv_question://常见问题
                startActivity(new Intent(this, NomalQuestion1Activity.class));
                break;
            case R.id.tv_forours://关于我们
                startActivity(new Intent(this, AboutOursActivity.class));
                break;
            case R.id.tv_feedback://意见反馈
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            // The stored token is removed before the login screen starts. Every other activity
            // except LoginActivity is then finished, and finish() closes this screen as well.
            case R.id.tv_exit://退出
                Settings.APP_TOKEN.remove(this);
                startActivity(new Intent(this, LoginActivity.class));
                ActivityManager.getInstance().finishAllWithOut(LoginActivity.class);
                finish();
                break;
            case R.id.tv_clearcache:
                // The cache is cleared only when the dialog is confirmed, and the label is set to
                // the zero text rather than measured again.
                new CustomDialog(this)
                        .setOncancleListenner(dialog -> dialog.dismiss())
                        .setOnSureListenner(dialog -> {
                            DataCleanManager.clearAllCache(this);
                            tvCache.setText("0.00MB");
                            dialog.dismiss();
                        }).show();
                break;
            case R.id.tv_msg_setting://消息设置
                startActivity(new Intent(this, MsgSettingActivity.class));
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound labels after the superclass teardown.
        ButterKnife.unbind(this);
    }
}
