/*
 * Shows the user protocol page from activity_protocol under a toolbar titled 用户协议, whose back
 * button closes the screen; nothing is loaded or sent.
 */
package com.live.titi.ui.mine.activity;

import android.os.Bundle;
import android.view.View;

import com.live.titi.R;
import com.live.titi.ui.base.AppActivity;
import com.live.titi.widget.ToolbarControl;

/**
 * Shows the service protocol.
 */
public class ProtocolActivity extends AppActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        ToolbarControl toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("用户协议");
        toolbar.setBackButtonOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
