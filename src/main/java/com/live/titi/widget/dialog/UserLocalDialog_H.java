/*
 * Shows the user's own profile card in a dialog. The constructor sets the layout, binds the views,
 * registers the dialog for the Http_getLocalUserDetail event and then pushes that event. The reply
 * arrives in onEventRunEnd, which fills the views on success or shows an error toast. dismiss
 * undoes the registration before unbinding the views.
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

/**
 * 自己身份卡
 */
public class UserLocalDialog_H extends Dialog implements EventManager.OnEventListener {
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
    String taget;

    AndroidEventManager manager;
    Application mApplication;
    Context context;
    /**
     * Holds the last successful detail reply; it is null until that reply arrives.
     */
    LocalUserInfo bean;

    public UserLocalDialog_H(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_userinfo_local_h);
        this.context = context;
        // This must run after setContentView so the required ids exist in the dialog's content
        // view.
        ButterKnife.bind(this, this);
        mApplication = Application.getApplication();
        manager = AndroidEventManager.getInstance();
        // The listener is added before the push so that it is already registered when the result
        // is delivered.
        manager.addEventListener(TvEventCode.Http_getLocalUserDetail, this);
        manager.pushEvent(TvEventCode.Http_getLocalUserDetail);
    }

    @OnClick(R.id.ib_close)
    public void onClose() {
        dismiss();
    }

    private void initView(LocalUserInfo bean) {
        tvUsername.setText(bean.getDetail().getNickname());
        // For example, level 5 shows as "Lv5".
        tvLevel.setText("Lv" + bean.getDetail().getLevel());
        tvId.setText(bean.getDetail().getId());
        // TextUtils.isEmpty is true for null as well as for "", so both cases show the placeholder
        // text.
        tvDes.setText(TextUtils.isEmpty(bean.getDetail().getComment()) ? "这家伙很懒，什么都没留下" : bean.getDetail().getComment());
        // mutate gives this view its own drawable state, so recolouring does not affect other
        // views that share the background. The cast requires the layout's background to be a shape
        // drawable.
        GradientDrawable gradientDrawable = (GradientDrawable) tvLevel.getBackground().mutate();
        // LvColorUtils maps the level to a colour resource id, which getColor resolves to the
        // actual colour.
        gradientDrawable.setColor(context.getResources().getColor(LvColorUtils.getLvColor(bean.getDetail().getLevel())));
        GlideUtil.loadImage(ivAvatar, bean.getDetail().getImage(), R.drawable.icon_nodata);
        tvFocusNum.setText("关注数： " + bean.getDetail().getFollowing());
        tvFollowNum.setText("粉丝数： " + bean.getDetail().getFans());
    }

    @OnClick(R.id.tv_copy)
    public void onClickCopy(View view) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // This copies whatever tvId currently shows, which is the layout's default text until the
        // reply has been applied.
        cm.setText(tvId.getText());
        ToastUtil.show("复制成功，可以发给朋友们了。");
    }


    @Override
    public void dismiss() {
        // The listener is removed before unbinding, so a late reply cannot reach initView after
        // the view fields have been nulled.
        manager.removeEventListener(TvEventCode.Http_getLocalUserDetail, this);
        ButterKnife.unbind(this);
        super.dismiss();
    }


    @Override
    public void onEventRunEnd(Event event) {

        // Events with other codes are ignored.
        if (event.getEventCode() == TvEventCode.Http_getLocalUserDetail) {
            if (event.isSuccess()) {
                // The reply is read from return parameter 0 and cast, so the event must carry a
                // LocalUserInfo there.
                bean = (LocalUserInfo) event.getReturnParamAtIndex(0);
                initView(bean);
            } else {
                ToastUtil.showError(event, "获取用户信息失败");
            }
        }
    }
}
