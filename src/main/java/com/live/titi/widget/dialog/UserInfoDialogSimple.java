/*
 * Shows a dialog with another user's profile: id, name, level badge, avatar, bio and a follow
 * button. The constructor inflates the layout, binds the views, registers for the user-detail and
 * follow events on the shared event manager, then pushes the detail request for taget.
 * onEventRunEnd receives both results; a detail result is stored in bean and rendered by initView.
 * The message action reads bean and the copy action reads the shown id. dismiss unregisters both
 * listeners and unbinds the views, so the closed dialog stops reacting to events.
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
import com.live.titi.ui.base.AppActivity;
import com.live.titi.ui.live.activity.LiveActivity1;
import com.live.titi.ui.live.activity.PlayActivity;
import com.live.titi.ui.live.fragment.ChatDialogFragment;
import com.live.titi.ui.login.bean.UserDetail;
import com.live.titi.ui.mine.activity.ChatMsgActivity;
import com.live.titi.utils.GlideUtil;
import com.live.titi.utils.ToastUtil;
import com.live.titi.widget.image.SuperImageView;
import com.live.titi.widget.viewpager.StrokeTextView;

/**
 * 用户信息
 */

public class UserInfoDialogSimple extends Dialog implements EventManager.OnEventListener {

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
    @Bind(R.id.tv_focus)
    TextView tv_focus;
    @Bind(R.id.tv_msg)
    TextView tvMsg;
    @Bind(R.id.ib_close)
    ImageButton ibClose;
    @Bind(R.id.tv_id)
    StrokeTextView tvId;

    Context context;
    String taget;
    UserDetail bean;

    Application mApplication;
    AndroidEventManager manager;

    public UserInfoDialogSimple(Context context, String taget) {
        super(context, R.style.dialog);
        // The content view must be set before ButterKnife.bind, because binding looks the views up
        // in it.
        setContentView(R.layout.dialog_userinfo_simple);
        this.context = context;
        this.taget = taget;
        ButterKnife.bind(this, this);
        mApplication = Application.getApplication();
        manager = AndroidEventManager.getInstance();
        // Listeners are added before the request is pushed, so the result event cannot arrive
        // unheard.
        manager.addEventListener(TvEventCode.Http_getUserDetail, this);
        manager.addEventListener(TvEventCode.Http_followUser, this);
        manager.pushEvent(TvEventCode.Http_getUserDetail, taget);
    }

    public UserInfoDialogSimple(Context context, String taget,
                                boolean isAnchor, boolean isGuard) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_userinfo_simple);
        this.context = context;
        this.isAnchor = isAnchor;
        this.isGuard = isGuard;
        this.taget = taget;
        ButterKnife.bind(this, this);
        mApplication = Application.getApplication();
        manager = AndroidEventManager.getInstance();
        manager.addEventListener(TvEventCode.Http_getUserDetail, this);
        manager.addEventListener(TvEventCode.Http_followUser, this);
        manager.pushEvent(TvEventCode.Http_getUserDetail, taget);
    }

    boolean isAnchor;

    boolean isGuard;

    @OnClick({R.id.ib_close})
    public void onClose() {
        dismiss();
    }

    private void initView(UserDetail bean) {
        tvId.setText(bean.getDetail().getId());
        tvUsername.setText(bean.getDetail().getNickname());
        // A level of 5 yields "Lv5". mutate gives this view its own drawable, so recoloring the
        // badge does not recolor other views that share the resource.
        tvLevel.setText("Lv" + bean.getDetail().getLevel());
        ((GradientDrawable) tvLevel.getBackground().mutate()).setColor(context.getResources().getColor(LvColorUtils.getLvColor(bean.getDetail().getLevel())));
        GlideUtil.loadImage(ivAvatar, bean.getDetail().getImage(), R.drawable.icon_nodata);
        tvDes.setText(TextUtils.isEmpty(bean.getDetail().getComment()) ? "这家伙很懒，什么都没留下" : bean.getDetail().getComment());
        // Relation 1 or 3 counts as followed. For example, 3 shows "已关注" with the button disabled,
        // while 0 or 2 shows "关注" and enables it.
        boolean followed = bean.getDetail().getRelation() == 1 ||
                bean.getDetail().getRelation() == 3;
        tv_focus.setText(followed ? "已关注" : "关注");
        tv_focus.setEnabled(!followed);
        tv_focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request carries the displayed user's id; its outcome arrives in
                // onEventRunEnd under Http_followUser.
                manager.pushEvent(TvEventCode.Http_followUser, bean.getDetail().getId());
            }
        });
    }

    @OnClick(R.id.tv_msg)
    public void goChatMsg() {
        // Does nothing until a detail result has set bean.
        if (bean == null || bean.getDetail() == null) return;

        // When context is LiveActivity1 or PlayActivity, the chat opens as a dialog fragment
        // instead of a new activity. This path casts context to AppActivity to reach its fragment
        // manager.
        if (context instanceof LiveActivity1 || context instanceof PlayActivity) {
            ChatDialogFragment.newInstance(bean.getDetail().getNickname(),
                    bean.getDetail().getImage(), bean.getDetail().getId())
                    .show(((AppActivity) context).getSupportFragmentManager(), "chat");
        } else {
            ChatMsgActivity.launch(context, bean.getDetail().getNickname(),
                    bean.getDetail().getImage(), bean.getDetail().getId());
        }
        dismiss();
    }

    @OnClick(R.id.tv_copy)
    public void onClickCopy(View view) {
        ClipboardManager copy = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies whatever the id view shows, which is empty until the detail has loaded.
        copy.setText(tvId.getText());
        ToastUtil.show("复制成功，可以发给朋友们了。");
    }

    @Override
    public void dismiss() {
        // Unregistering first means a late result never reaches views that unbind is about to
        // null.
        manager.removeEventListener(TvEventCode.Http_getUserDetail, this);
        manager.removeEventListener(TvEventCode.Http_followUser, this);
        ButterKnife.unbind(this);
        super.dismiss();
    }

    @Override
    public void onEventRunEnd(Event event) {
        if (event.getEventCode() == TvEventCode.Http_getUserDetail) {
            if (event.isSuccess()) {
                // The first return value is taken as the UserDetail for taget.
                bean = (UserDetail) event.getReturnParamAtIndex(0);
                initView(bean);
            } else {
                ToastUtil.showError(event, "获取用户信息失败");
            }
        } else if (event.getEventCode() == TvEventCode.Http_followUser) {
            if (event.isSuccess()) {
                // On success the button is locked in the followed state, matching what initView
                // shows for relation 1 or 3.
                tv_focus.setEnabled(false);
                tv_focus.setText("已关注");
            } else {
                ToastUtil.showError(event, "关注失败");
            }
        }
    }
}
