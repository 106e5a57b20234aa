/*
 * Shows one anchor's tags as rows, each pairing a tag's picture with its label. onCreate sets up
 * the toolbar, registers for Http_getAnchorTags and pushes that request for the "id" extra. The
 * reply comes back through onEventRunEnd, which rebuilds the rows and toggles the empty label.
 * onDestroy removes the listener that onCreate added.
 */
package com.live.titi.ui.live.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.core.event.Event;
import com.live.titi.ui.base.AppActivity;
import com.live.titi.ui.main.bean.AnchorTagModel;
import com.live.titi.utils.TagToResourceIDUtil;
import com.live.titi.utils.ToastUtil;
import com.live.titi.widget.ToolbarControl;

/**
 * An anchor's tags (extra "id"), each with its picture.
 */
public class TagActivity extends AppActivity {

    LinearLayout llTags;
    TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag);
        ToolbarControl toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("主播标签");
        toolbar.setBackButtonOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llTags = findViewById(R.id.ll_tags);
        tvEmpty = findViewById(R.id.tv_empty);
        // The listener is added before the request is pushed, so the reply has a listener to
        // reach.
        addEventListener(TvEventCode.Http_getAnchorTags);
        // Without an "id" extra, getStringExtra returns null, and null is what gets pushed.
        pushEvent(TvEventCode.Http_getAnchorTags, getIntent().getStringExtra("id"), 20);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeEventListener(TvEventCode.Http_getAnchorTags);
    }

    @Override
    public void onEventRunEnd(Event event) {
        if (event.getEventCode() == TvEventCode.Http_getAnchorTags) {
            if (event.isSuccess()) {
                AnchorTagModel model = (AnchorTagModel) event.getReturnParamAtIndex(0);
                // Clearing first makes a repeated reply replace the rows instead of appending to
                // them.
                llTags.removeAllViews();
                // A null tag list leaves the container empty, and the visibility check below then
                // shows the empty label.
                if (model.getTags() != null) {
                    for (String tag : model.getTags()) {
                        // Inflating with attachToRoot false takes the layout params from llTags
                        // without attaching; addView below attaches the row.
                        View item = getLayoutInflater().inflate(R.layout.item_tag, llTags, false);
                        ((ImageView) item.findViewById(R.id.iv_tag)).setImageResource(TagToResourceIDUtil.TagToResourceID(tag));
                        ((TextView) item.findViewById(R.id.tv_tag)).setText(tag);
                        llTags.addView(item);
                    }
                }
                // The empty label shows exactly when no row was added, as with a null or empty tag
                // list.
                tvEmpty.setVisibility(llTags.getChildCount() == 0 ? View.VISIBLE : View.GONE);
            } else {
                // On failure the earlier rows and the label's visibility stay as they were.
                ToastUtil.showError(event, "获取标签失败");
            }
        }
    }
}
