/*
 * Shows the screen after a broadcast closes. launch packs an anchor flag, an avatar URL and a
 * CloseRoomModel into the Intent, and onCreate reads them back under the same keys once
 * ButterKnife has bound the views. Viewers get the statistics block and ivZj hidden. The anchor
 * sees share, watch, income and duration figures plus the avatar, but only when the model reports
 * result 0; otherwise a failure toast appears. The close text finishes the activity, and onDestroy
 * unbinds the views.
 */
package com.live.titi.ui.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.live.titi.R;
import com.live.titi.ui.base.AppActivity;
import com.live.titi.ui.live.bean.CloseRoomModel;
import com.live.titi.utils.GlideUtil;
import com.live.titi.utils.ToastUtil;
import com.live.titi.widget.image.SuperImageView;

public class LiveEndActivity extends AppActivity {

    boolean isAnchor;
    /**
     * The empty default is replaced in onCreate by getStringExtra, which yields null when the
     * extra is absent.
     */
    String avatarUrl="";
    CloseRoomModel model;

    @Bind(R.id.tv_sharecount)
    TextView tvSharecount;

    @Bind(R.id.tv_watchcount)
    TextView tvWatchcount;

    @Bind(R.id.tv_money)
    TextView tvMoney;

    @Bind(R.id.tv_duration)
    TextView tvDuration;

    @Bind(R.id.iv_close)
    TextView ivClose;

    @Bind(R.id.ll_live_end_data)
    LinearLayout llLiveEndData;

    @Bind(R.id.iv_zj)
    ImageView ivZj;

    @Bind(R.id.siv_avatar)
    SuperImageView sivAvatar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_end);
        ButterKnife.bind(this);

        // These keys must match the ones written in launch; a missing isAnchor extra falls back to
        // the viewer layout.
        isAnchor = getIntent().getBooleanExtra("isAnchor",false);
        avatarUrl = getIntent().getStringExtra("avatarUrl");
        model = getIntent().getParcelableExtra("info");
        if (!isAnchor){
            ivZj.setVisibility(View.INVISIBLE);
            llLiveEndData.setVisibility(View.INVISIBLE);
        }else{
            // Figures are filled only for a non-null model whose result is 0. A missing extra or
            // any other result leaves the layout's default texts and shows the toast instead.
            if (model !=null && model.getResult() == 0) {
                tvSharecount.setText("" + model.getShare_times());
                // The duration from the model is divided by 60 and followed by a minutes suffix.
                tvDuration.setText(model.getDuration() / 60 + "分钟");
                tvWatchcount.setText("" + model.getVisit_times());
                tvMoney.setText("" + model.getCharm_income());
                GlideUtil.loadNormalAvatar(sivAvatar,avatarUrl);
            }else{
                ToastUtil.show("获取直播数据失败");
            }

        }
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The parameter is becomes the isAnchor extra, and model is stored under info, which onCreate
     * reads with getParcelableExtra.
     */
    public static void launch(Context context,boolean is,String avatarUrl, CloseRoomModel model){
        Intent intent = new Intent(context,LiveEndActivity.class);
        intent.putExtra("isAnchor",is);
        intent.putExtra("avatarUrl",avatarUrl);
        intent.putExtra("info",model);
        context.startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy nulls the view fields through
        // LiveEndActivity$$ViewBinder.unbind.
        ButterKnife.unbind(this);
    }
    
}
