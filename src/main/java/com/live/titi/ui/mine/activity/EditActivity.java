/*
 * Runs a one-field profile editor. onCreate reads the type, the profile and the length limit from
 * the Intent and fills the field with the current nickname or signature. save builds a full
 * UpdateDetailBean in which only the edited text is new, and sends it. onEventRunEnd copies the
 * saved nickname and comment into the profile before returning it.
 */
package com.live.titi.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.core.event.Event;
import com.live.titi.ui.base.AppActivity;
import com.live.titi.ui.mine.bean.LocalUserInfo;
import com.live.titi.ui.mine.bean.UpdateDetailBean;
import com.live.titi.utils.ToastUtil;

/**
 * Edits one text of the profile it is started with ("info"): "type" nickname or description (the
 * signature), at most "textsize" characters. Saving sends the profile with the new text
 * (Http_updateDetail, tagged with the type so the profile redraws only that field) and, once
 * saved, returns INFO_CODE with the updated profile.
 */
public class EditActivity extends AppActivity {

    /**
     * The result code the caller sees only after a save; a back press finishes without setting a
     * result.
     */
    private static final int INFO_CODE = 10;

    EditText etContent;
    String type;
    LocalUserInfo.DetailBean info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        type = getIntent().getStringExtra("type");
        info = getIntent().getParcelableExtra("info");
        // A missing textsize gives 0, and LengthFilter(0) then blocks all typing, so callers must
        // pass a positive limit.
        int textsize = getIntent().getIntExtra("textsize", 0);
        ((TextView) findViewById(R.id.toolbar_title)).setText("nickname".equals(type) ? "修改昵称" : "修改个性签名");
        etContent = findViewById(R.id.et_content);
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(textsize)});
        etContent.setHint("最多" + textsize + "个字");
        // Any type other than "nickname" edits the comment, that is, the signature.
        etContent.setText("nickname".equals(type) ? info.getNickname() : info.getComment());
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        findViewById(R.id.toolbar_right_title).setOnClickListener(v -> save());
        addEventListener(TvEventCode.Http_updateDetail);
    }

    private void save() {
        String text = etContent.getText().toString().trim();
        boolean nickname = "nickname".equals(type);
        // Only the nickname must be non-empty after trimming; an empty signature is sent as is.
        if (nickname && TextUtils.isEmpty(text)) {
            ToastUtil.show("昵称不能为空");
            return;
        }
        // Unchanged fields are copied from info so the request carries the whole profile; type
        // goes along as the second parameter.
        pushEvent(TvEventCode.Http_updateDetail, new UpdateDetailBean(nickname ? text : info.getNickname(),
                nickname ? info.getComment() : text, info.getGender(), info.getBirthday()), type);
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        if (event.getEventCode() == TvEventCode.Http_updateDetail) {
            if (event.isSuccess()) {
                // Reads back the bean sent as parameter 0, so info takes exactly the values that
                // were sent.
                UpdateDetailBean saved = (UpdateDetailBean) event.getParamAtIndex(0);
                info.setNickname(saved.getNickname());
                info.setComment(saved.getComment());
                setResult(INFO_CODE, new Intent().putExtra("info", info));
                finish();
            } else {
                ToastUtil.showError(event, "修改资料失败");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeEventListener(TvEventCode.Http_updateDetail);
    }
}
