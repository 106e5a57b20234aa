/*
 * Shows a single switch that turns push notifications on or off. The switch starts from the stored
 * MSG_SETTING flag, and each change both resets the JPush delivery window and saves the new flag
 * so the next open shows it.
 */
package com.live.titi.ui.mine.activity;

import android.os.Bundle;

import java.util.HashSet;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.live.titi.R;
import com.live.titi.setting.Settings;
import com.live.titi.ui.base.AppActivity;
import com.sevenheaven.iosswitch.ShSwitchView;

public class MsgSettingActivity extends AppActivity{
    @Bind(R.id.toggle_accept_notify)
    ShSwitchView toggleAcceptNotify;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_setting);
        ButterKnife.bind(this);
        // The initial state is applied before the listener is attached, so the listener is not yet
        // there to react to it.
        toggleAcceptNotify.setOn(Settings.MSG_SETTING.getValue(getApplicationContext()),false);
        toggleAcceptNotify.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                if (isOn){
                    // On: a null day set with hours 8 to 22 is passed to JPush before the flag is
                    // saved.
                    JPushInterface.setPushTime(getApplicationContext(), null, 8, 22);
                    Settings.MSG_SETTING.putValue(getApplicationContext(), true);
                }else {
                    // Off: an empty day set allows pushes on no day, and the
                    // flag stored below is what the toggle shows on the next open.
                    JPushInterface.setPushTime(getApplicationContext(), new HashSet<Integer>(), 0, 23);
                    Settings.MSG_SETTING.putValue(getApplicationContext(), false);
                }

            }
        });
    }

    @OnClick(R.id.toolbar_back)
    public void onBack() {
        finish();
    }
}
