/*
 * Shows another user's profile in a dialog. The constructor asks for the user's details and block
 * state, and onEventRunEnd fills the views when the answers come back through the shared
 * AndroidEventManager. Block and kick requests go straight out through Application.sendMsg, while
 * follow goes through an event the manager runs. The bean field is null until the details event
 * succeeds, and goChatMsg depends on it. Closing must go through dismiss, which removes the three
 * listeners and unbinds the views.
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

import com.alibaba.fastjson.JSON;
import com.live.titi.Application;
import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.bean.req.BlockUserReq;
import com.live.titi.bean.req.KickUserReq;
import com.live.titi.bean.req.QueryUserBlockrReq;
import com.live.titi.bean.resp.QueryBlockResp;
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

public class UserInfoDialog_H extends Dialog implements EventManager.OnEventListener {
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
    @Bind(R.id.tv_jinyan)
    TextView tvJinyan;
    @Bind(R.id.tv_tichu)
    TextView tvTichu;
    @Bind(R.id.ll_zb_function)
    LinearLayout llZbFunction;
    @Bind(R.id.tv_id)
    StrokeTextView tvId;


    AndroidEventManager manager;
    /**
     * Null until Http_getUserDetail succeeds; goChatMsg checks it before use.
     */
    UserDetail bean;
    Context context;
    /**
     * Decides whether llZbFunction is shown. It is applied only once the details arrive in
     * initView, so until then the layout's default visibility holds.
     */
    boolean isAuchor;
    /**
     * Id of the user whose profile is shown. It is sent with the detail request and with every
     * block, kick and block-query message.
     */
    String taget;
    Application mApplication;
    /**
     * Local copy of whether the shown user is blocked. The Resp_QueryBlock handler sets it, and
     * onJinyan flips it.
     */
    boolean isBlock;


    @OnClick(R.id.ib_close)
    public void onClose() {
        dismiss();
    }


    public UserInfoDialog_H(Context context, String taget, boolean isAuchor) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_userinfo_new_h);
        this.context = context;
        this.isAuchor = isAuchor;
        this.taget = taget;

        // setContentView must come first so that the dialog finder can locate every required view.
        // The dialog serves as both the binding target and the view source.
        ButterKnife.bind(this, this);
        mApplication = Application.getApplication();
        manager = AndroidEventManager.getInstance();
        manager.addEventListener(TvEventCode.Http_getUserDetail, this);
        manager.addEventListener(TvEventCode.Http_followUser, this);
        manager.addEventListener(TvEventCode.Resp_QueryBlock, this);
        // Listeners are registered before the request is pushed, so the reply finds this dialog
        // already listening.
        manager.pushEvent(TvEventCode.Http_getUserDetail, taget);

        // Sends a block-state query for taget. isBlock stays false and tvJinyan keeps its layout
        // text until the Resp_QueryBlock handler runs.
        mApplication.sendMsg(JSON.toJSONString(new QueryUserBlockrReq(new QueryUserBlockrReq.BodyBean(taget))), mApplication.getID());

    }

    private void initView(UserDetail bean) {
        llZbFunction.setVisibility(isAuchor ? View.VISIBLE : View.GONE);
        tvUsername.setText(bean.getDetail().getNickname());
        tvLevel.setText("Lv" + bean.getDetail().getLevel());
        tvId.setText(bean.getDetail().getId());
        // An empty comment falls back to a fixed placeholder. The next step mutates the level
        // badge background before recoloring it, so the color LvColorUtils picks for, say, level 5
        // does not leak into other views sharing that drawable.
        tvDes.setText(TextUtils.isEmpty(bean.getDetail().getComment()) ? "这家伙很懒，什么都没留下" : bean.getDetail().getComment());
        ((GradientDrawable) tvLevel.getBackground().mutate()).setColor(context.getResources().getColor(LvColorUtils.getLvColor(bean.getDetail().getLevel())));
        GlideUtil.loadImage(ivAvatar, bean.getDetail().getImage(), R.drawable.icon_nodata);
        // relation 1 or 3 means the user is already followed
        boolean isFollow = bean.getDetail().getRelation() == 1 || bean.getDetail().getRelation() == 3;
        tv_focus.setText(isFollow ? "已关注" : "关注");
        // A followed user gets a disabled button, so the listener below only fires for users not
        // yet followed.
        tv_focus.setEnabled(!isFollow);
        tv_focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the id from the loaded details rather than taget. The result returns as
                // Http_followUser in onEventRunEnd, which disables the button.
                manager.pushEvent(TvEventCode.Http_followUser, bean.getDetail().getId());
            }
        });

    }

    @OnClick(R.id.tv_copy)
    public void onClickCopy(View view) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies whatever tvId currently shows, which is the layout's text if the details have not
        // loaded yet.
        cmb.setText(tvId.getText());
        ToastUtil.show("复制成功，可以发给朋友们了。");
    }

    @OnClick(R.id.tv_jinyan)
    public void onJinyan() {
        // Requests the opposite of the current state, then flips isBlock and the label at once
        // without waiting for a reply. For example, with isBlock false the request carries true
        // and the label switches to the unblock text.
        mApplication.sendMsg(JSON.toJSONString(new BlockUserReq(new BlockUserReq.BodyBean(taget, !isBlock))), mApplication.getID());
        isBlock = !isBlock;
        tvJinyan.setText(isBlock ? "解除禁言" : "禁言");
    }

    @OnClick(R.id.tv_tichu)
    public void onTichu() {
        // Sends the kick request only. The dialog stays open, and no local state changes.
        mApplication.sendMsg(JSON.toJSONString(new KickUserReq(new KickUserReq.BodyBean(taget))), mApplication.getID());
    }

    @OnClick(R.id.tv_msg)
    public void goChatMsg() {
        // There is nothing to open until the details have loaded.
        if (bean == null || bean.getDetail() == null) return;
        // Inside LiveActivity1 or PlayActivity the chat opens as a fragment on top, using the
        // context cast to AppActivity for its fragment manager. Anywhere else, ChatMsgActivity is
        // launched instead.
        if (context instanceof LiveActivity1 || context instanceof PlayActivity) {
            ChatDialogFragment.newInstance(bean.getDetail().getNickname(), bean.getDetail().getImage(), bean.getDetail().getId()).show(((AppActivity) context).getSupportFragmentManager(), "chat");
        } else {
            ChatMsgActivity.launch(context, bean.getDetail().getNickname(), bean.getDetail().getImage(), bean.getDetail().getId());
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        // Listeners are removed before unbind, so a late event cannot reach onEventRunEnd and
        // touch view fields that unbind has nulled.
        manager.removeEventListener(TvEventCode.Http_getUserDetail, this);
        manager.removeEventListener(TvEventCode.Http_followUser, this);
        manager.removeEventListener(TvEventCode.Resp_QueryBlock, this);
        ButterKnife.unbind(this);
        super.dismiss();
    }

    @Override
    public void onEventRunEnd(Event event) {
        if (event.getEventCode() == TvEventCode.Http_getUserDetail) {
            if (event.isSuccess()) {
                bean = (UserDetail) event.getReturnParamAtIndex(0);
                initView(bean);
            } else {
                ToastUtil.showError(event, "获取用户信息失败");
            }
        } else if (event.getEventCode() == TvEventCode.Http_followUser) {
            if (event.isSuccess()) {
                tv_focus.setEnabled(false);
                tv_focus.setText("已关注");
            } else {
                ToastUtil.showError(event, "关注失败");
            }
        } else if (event.getEventCode() == TvEventCode.Resp_QueryBlock) {
            // Unlike the other two branches, this one has no success check, and it reads
            // getParamAtIndex rather than the return params.
            isBlock = ((QueryBlockResp) event.getParamAtIndex(0)).getBody().isBlock();
            tvJinyan.setText(isBlock ? "解除禁言" : "禁言");
        }
    }
}
