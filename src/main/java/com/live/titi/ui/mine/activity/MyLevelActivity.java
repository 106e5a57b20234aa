/*
 * Shows the user's level and experience. onCreate registers for Http_getLocalUserDetail and sends
 * it at once, so the labels keep their layout text until the reply arrives. onEventRunEnd then
 * fills in the level text, tints its background with the colour LvColorUtils gives for that level
 * and writes the experience. A failed request only shows an error toast.
 */
package com.live.titi.ui.mine.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.core.event.Event;
import com.live.titi.global.LvColorUtils;
import com.live.titi.ui.base.AppActivity;
import com.live.titi.ui.mine.bean.LocalUserInfo;
import com.live.titi.utils.ToastUtil;
import com.live.titi.widget.ToolbarControl;

/**
 * My level, on its level colour, and my experience, as the server has them now
 * (Http_getLocalUserDetail); the level table is opened from here (LevelDetailsActivity).
 */
public class MyLevelActivity extends AppActivity {

    TextView tvLevel;
    TextView tvExp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_level);
        ToolbarControl toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("我的等级");
        toolbar.setBackButtonOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvLevel = findViewById(R.id.tv_level);
        tvExp = findViewById(R.id.tv_exp);
        findViewById(R.id.tv_level_details).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyLevelActivity.this, LevelDetailsActivity.class));
            }
        });
        // Registers before sending so the reply is not missed.
        addEventListener(TvEventCode.Http_getLocalUserDetail);
        pushEvent(TvEventCode.Http_getLocalUserDetail, "");
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        if (event.getEventCode() == TvEventCode.Http_getLocalUserDetail) {
            if (event.isSuccess()) {
                // Return parameter 0 must be a LocalUserInfo; its detail holds the level and the
                // experience.
                LocalUserInfo.DetailBean detail = ((LocalUserInfo) event.getReturnParamAtIndex(0)).getDetail();
                // Level 5 shows "Lv5". The background is cast to GradientDrawable, so tv_level
                // needs a shape drawable, and mutate() keeps the new colour from reaching other
                // views that share that drawable.
                tvLevel.setText("Lv" + detail.getLevel());
                ((GradientDrawable) tvLevel.getBackground().mutate()).setColor(getResources().getColor(LvColorUtils.getLvColor(detail.getLevel())));
                tvExp.setText("经验值 " + detail.getExp());
            } else {
                ToastUtil.showError(event, "获取等级失败");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeEventListener(TvEventCode.Http_getLocalUserDetail);
    }
}
