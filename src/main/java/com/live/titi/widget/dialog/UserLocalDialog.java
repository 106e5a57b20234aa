/*
 * Shows the local user's profile in a dialog. The constructor listens for a
 * Http_getLocalUserDetail event and then pushes it with no arguments. onEventRunEnd stores the
 * returned LocalUserInfo and fills in the name, level, id, description, avatar and the following
 * and fan counts. Until then, the views show whatever the layout holds. Closing must go through
 * dismiss, which removes the listener before unbinding.
 */
package com.live.titi.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.live.titi.Application;
import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.core.event.AndroidEventManager;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.EventManager;
import com.live.titi.global.LvColorUtils;
import com.live.titi.ui.mine.bean.LocalUserInfo;
import com.live.titi.utils.GlideUtil;
import com.live.titi.utils.ToastUtil;
import com.live.titi.widget.image.SuperImageView;
import com.live.titi.widget.viewpager.StrokeTextView;

public class UserLocalDialog extends Dialog implements EventManager.OnEventListener {
    @Bind(R.id.iv_avatar)
    SuperImageView ivAvatar;
    @Bind(R.id.tv_des)
    StrokeTextView tvDes;
    @Bind(R.id.tv_username)
    StrokeTextView tvUsername;
    @Bind(R.id.tv_level)
    TextView tvLevel;
    @Bind(R.id.baseinfo)
    LinearLayout baseinfo;

    @Bind(R.id.ib_close)
    ImageButton ibClose;
    @Bind(R.id.tv_focus_num)
    TextView tvFocusNum;
    @Bind(R.id.tv_follow_num)
    TextView tvFollowNum;
    @Bind(R.id.tv_id)
    StrokeTextView tvId;


    AndroidEventManager manager;
    /**
     * Null until the detail event succeeds. initView reads the value through its parameter, not
     * this field.
     */
    LocalUserInfo bean;
    Context context;
    String taget;
    Application mApplication;


    @OnClick(R.id.ib_close)
    public void onClose() {
        dismiss();
    }


    public UserLocalDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_userinfo_local);
        this.context = context;

        // The content view is set first so every required view exists when bind runs. The listener
        // is added before the push so the reply reaches this dialog.
        ButterKnife.bind(this, this);
        mApplication = Application.getApplication();
        manager = AndroidEventManager.getInstance();
        manager.addEventListener(TvEventCode.Http_getLocalUserDetail, this);
        manager.pushEvent(TvEventCode.Http_getLocalUserDetail);

    }

    private void initView(LocalUserInfo bean) {
        tvUsername.setText(bean.getDetail().getNickname());
        tvLevel.setText("Lv" + bean.getDetail().getLevel());
        tvId.setText(bean.getDetail().getId());
        // An empty comment gets a fixed placeholder. The badge background below is mutated before
        // recoloring, so other views sharing that drawable keep their color.
        tvDes.setText(TextUtils.isEmpty(bean.getDetail().getComment()) ? "这家伙很懒，什么都没留下" : bean.getDetail().getComment());
        ((GradientDrawable) tvLevel.getBackground().mutate()).setColor(context.getResources().getColor(LvColorUtils.getLvColor(bean.getDetail().getLevel())));
        GlideUtil.loadImage(ivAvatar, bean.getDetail().getImage(), R.drawable.icon_nodata);
        // Each count is appended after a fixed label, so a following count of 12 shows the label
        // followed by 12.
        tvFocusNum.setText("关注数： " + bean.getDetail().getFollowing());
        tvFollowNum.setText("粉丝数： " + bean.getDetail().getFans());

    }

    @OnClick(R.id.tv_copy)
    public void onClickCopy(View view) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies tvId's current text, which is still the layout's text if the details have not
        // arrived.
        cmb.setText(tvId.getText());
        ToastUtil.show("复制成功，可以发给朋友们了。");
    }

    @Override
    public void dismiss() {
        // Removing the listener first keeps a late result from calling initView on views that
        // unbind has nulled.
        manager.removeEventListener(TvEventCode.Http_getLocalUserDetail, this);
        ButterKnife.unbind(this);
        super.dismiss();
    }

    @Override
    public void onEventRunEnd(Event event) {
        if (event.getEventCode() == TvEventCode.Http_getLocalUserDetail) {
            if (event.isSuccess()) {
                bean = (LocalUserInfo) event.getReturnParamAtIndex(0);
                initView(bean);
            } else {
                ToastUtil.showError(event, "获取用户信息失败");
            }
        }
    }

}
