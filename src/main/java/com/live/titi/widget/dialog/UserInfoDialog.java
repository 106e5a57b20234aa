/*
 * Shows a profile popup for one user id, fills it from event replies and sends moderation requests
 * over the app's message channel. The constructor binds the views and registers for three event
 * codes. It then requests the user detail through the event manager and the block state through
 * Application.sendMsg. Replies arrive in onEventRunEnd, which fills the views through initView or
 * updates the follow and block labels. dismiss removes the three listeners and unbinds the views.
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

public class UserInfoDialog extends Dialog implements EventManager.OnEventListener {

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
    Application mApplication;

    Context context;
    /**
     * Null until the user-detail event succeeds, so goChatMsg checks it before use.
     */
    UserDetail bean;
    String taget;
    /**
     * Holds the block state last reported by Resp_QueryBlock or toggled by onJinyan, and is false
     * until either happens.
     */
    boolean isBlock;
    boolean isAuchor;

    /**
     * ButterKnife.bind must come after setContentView, because the views are looked up in the
     * inflated layout. The listeners are added before either request goes out, so even an early
     * reply reaches onEventRunEnd.
     */
    public UserInfoDialog(Context context, String taget, boolean isAuchor) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_userinfo_new);
        this.context = context;
        this.isAuchor = isAuchor;
        this.taget = taget;
        ButterKnife.bind(this, this);
        mApplication = Application.getApplication();
        manager = AndroidEventManager.getInstance();
        manager.addEventListener(TvEventCode.Http_getUserDetail, this);
        manager.addEventListener(TvEventCode.Http_followUser, this);
        manager.addEventListener(TvEventCode.Resp_QueryBlock, this);
        manager.pushEvent(TvEventCode.Http_getUserDetail, taget);
        mApplication.sendMsg(JSON.toJSONString(new QueryUserBlockrReq(new QueryUserBlockrReq.BodyBean(taget))), mApplication.getID());
    }

    @OnClick({R.id.ib_close})
    public void onClose() {
        dismiss();
    }

    private void initView(final UserDetail bean) {
        // GONE rather than INVISIBLE, so the function row takes no space when isAuchor is false.
        llZbFunction.setVisibility(isAuchor ? View.VISIBLE : View.GONE);
        tvUsername.setText(bean.getDetail().getNickname());
        // Prefixes the level number, so level 12 is shown as Lv12.
        tvLevel.setText("Lv" + bean.getDetail().getLevel());
        tvId.setText(bean.getDetail().getId());
        // An empty or null comment is replaced by a fixed fallback text.
        tvDes.setText(TextUtils.isEmpty(bean.getDetail().getComment()) ? "这家伙很懒，什么都没留下" : bean.getDetail().getComment());
        ((GradientDrawable) tvLevel.getBackground().mutate()).setColor(context.getResources().getColor(LvColorUtils.getLvColor(bean.getDetail().getLevel())));
        GlideUtil.loadImage(ivAvatar, bean.getDetail().getImage(), R.drawable.icon_nodata);
        // Relation values 1 and 3 both count as followed and disable the button. Any other value
        // leaves it enabled for a new follow.
        boolean isFollowed = (bean.getDetail().getRelation() == 1) || (bean.getDetail().getRelation() == 3);
        tv_focus.setText(isFollowed ? "已关注" : "关注");
        tv_focus.setEnabled(!isFollowed);
        // The click only pushes the follow event. The label and enabled state change only when
        // onEventRunEnd sees a successful reply.
        tv_focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                manager.pushEvent(TvEventCode.Http_followUser, bean.getDetail().getId());
            }
        });

    }

    @OnClick(R.id.tv_copy)
    public void onClickCopy(View v) {
        // Copies the id text exactly as tvId shows it at click time.
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(tvId.getText());
        ToastUtil.show("复制成功，可以发给朋友们了。");
    }

    @OnClick({R.id.tv_jinyan})
    public void onJinyan() {
        // Sends the opposite of the current isBlock, then flips the flag and label at once. For
        // example, with isBlock false it sends true and switches the label to the unblock text,
        // while a later Resp_QueryBlock can still overwrite both.
        mApplication.sendMsg(JSON.toJSONString(new BlockUserReq(new BlockUserReq.BodyBean(taget, !isBlock))), mApplication.getID());
        isBlock = !isBlock;
        tvJinyan.setText(isBlock ? "解除禁言" : "禁言");
    }

    @OnClick({R.id.tv_tichu})
    public void onTichu() {
        // Sends a KickUserReq for taget. The dialog stays open and no reply to it is handled here.
        mApplication.sendMsg(JSON.toJSONString(new KickUserReq(new KickUserReq.BodyBean(taget))), mApplication.getID());
    }

    @OnClick(R.id.tv_msg)
    public void goChatMsg() {
        if (bean != null && bean.getDetail() != null) {
            // Inside LiveActivity1 or PlayActivity the chat opens as a ChatDialogFragment over the
            // current screen, and the cast needs those activities to be AppActivity subclasses.
            // Any other context launches ChatMsgActivity instead.
            if (context instanceof LiveActivity1 || context instanceof PlayActivity) {
                ChatDialogFragment.newInstance(bean.getDetail().getNickname(),
                        bean.getDetail().getImage(), bean.getDetail().getId()).show(((AppActivity) context).getSupportFragmentManager(), "chat");
            } else {
                ChatMsgActivity.launch(context, bean.getDetail().getNickname(),
                        bean.getDetail().getImage(), bean.getDetail().getId());
            }
            // Only reached once the detail has loaded; before that, a tap on the button does
            // nothing.
            dismiss();
        }
    }


    /**
     * The listeners are removed before super.dismiss so later replies no longer reach this dialog.
     * After unbind the view fields are null.
     */
    @Override
    public void dismiss() {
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
                // Stores the detail in bean for goChatMsg before initView fills the views from it.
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
            // The block flag and label are taken straight from the response body, replacing any
            // value set by onJinyan.
            QueryBlockResp resp = (QueryBlockResp) event.getParamAtIndex(0);
            isBlock = resp.getBody().isBlock();
            tvJinyan.setText(isBlock ? "解除禁言" : "禁言");
        }

    }

}
