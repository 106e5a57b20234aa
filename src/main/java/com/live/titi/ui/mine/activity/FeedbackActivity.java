/*
 * Sends free-text feedback as an Http_propose event and closes the screen once a result comes
 * back. submit checks the text and passes it as the event parameter. onEventRunEnd reports success
 * or the error with a toast. The listener lives from onCreate to onDestroy.
 */
package com.live.titi.ui.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.core.event.Event;
import com.live.titi.ui.base.AppActivity;
import com.live.titi.utils.ToastUtil;

public class FeedbackActivity extends AppActivity {

    @Bind(R.id.et_content)
    EditText etContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        addEventListener( TvEventCode.Http_propose );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeEventListener( TvEventCode.Http_propose );
        ButterKnife.unbind(this);
    }


    @OnClick(R.id.toolbar_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.toolbar_right_title)
    public void submit() {
        String content = etContent.getText().toString();
        // Only empty text is rejected, and whitespace-only input passes TextUtils.isEmpty and is
        // sent.
        if (TextUtils.isEmpty( content )) {
            ToastUtil.show( "请填写反馈内容呦" );
            return;
        }

        pushEvent( TvEventCode.Http_propose,content  );
    }


    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd( event );
        if (event.getEventCode() == TvEventCode.Http_propose) {
            if (event.isSuccess()) {
                ToastUtil.show( "提交成功，谢谢您的宝贵意见" );
            } else {
                ToastUtil.showError( event, "提交失败" );
            }

            // finish runs on both outcomes, so a failed submission also closes the screen and
            // discards the typed text.
            finish();
        }
    }
}
