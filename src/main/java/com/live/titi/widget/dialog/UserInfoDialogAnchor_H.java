/*
 * Shows a profile card for a user in a live room and fills it from asynchronous event results. The
 * constructor inflates the layout, binds the views, registers for three event codes and then
 * pushes the user-detail and tag requests. Results arrive in onEventRunEnd: a detail success fills
 * the card through initView, a follow success locks the follow button, and a tag success reveals
 * up to three tag views. Buttons start the guard and tag activities, open a chat dialog, copy the
 * id or open a report sheet. dismiss removes the listeners and unbinds the views before closing,
 * so the fields are null after it.
 */
package com.live.titi.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import com.live.titi.bean.resp.JoinRoomResp;
import com.live.titi.core.event.AndroidEventManager;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.EventManager;
import com.live.titi.global.LvColorUtils;
import com.live.titi.ui.base.AppActivity;
import com.live.titi.ui.live.activity.GuardActivity;
import com.live.titi.ui.live.activity.TagActivity;
import com.live.titi.ui.live.bean.ReportModel;
import com.live.titi.ui.live.fragment.ChatDialogFragment;
import com.live.titi.ui.login.bean.UserDetail;
import com.live.titi.ui.main.bean.AnchorTagModel;
import com.live.titi.utils.GlideUtil;
import com.live.titi.utils.ToastUtil;
import com.live.titi.widget.alertview.AlertView;
import com.live.titi.widget.alertview.OnItemClickListener;
import com.live.titi.widget.image.SuperImageView;
import com.live.titi.widget.viewpager.StrokeTextView;

/**
 * 主播信息弹窗
 */
public class UserInfoDialogAnchor_H extends Dialog implements EventManager.OnEventListener {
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
    @Bind(R.id.tv_guard)
    TextView tvGuard;
    @Bind(R.id.tv_report)
    TextView tvReport;
    @Bind(R.id.tv_id)
    StrokeTextView tvId;
    @Bind(R.id.tv_addTag)
    TextView btnAddTag;
    @Bind(R.id.tag1)
    TextView tag1;
    @Bind(R.id.tag2)
    TextView tag2;
    @Bind(R.id.tag3)
    TextView tag3;
    @Bind(R.id.ll_tags)
    LinearLayout llTags;
    @Bind(R.id.tv_copy)
    TextView tvCopy;
    @Bind(R.id.ll_id)
    LinearLayout llId;
    @Bind(R.id.ll_fuc)
    LinearLayout llFuc;
    @Bind(R.id.tv_focus_num)
    TextView tvFocusNum;
    @Bind(R.id.tv_follow_num)
    TextView tvFollowNum;
    @Bind(R.id.ll_info)
    LinearLayout llInfo;
    /**
     * This is the context the dialog was built with. It starts activities and supplies the
     * clipboard and colour resources, and goChatMsg casts it to AppActivity.
     */
    Context context;
    Application mApplication;
    AndroidEventManager manager;
    /**
     * Stays null until a user-detail request succeeds; goChatMsg checks for that.
     */
    UserDetail bean;
    /**
     * Holds the uid passed to the constructor; the report and the tag page use it.
     */
    String taget;
    /**
     * May be null; goGuard opens nothing without it.
     */
    JoinRoomResp roomResp;
    /**
     * Fixed at construction; initView derives the guard button's label and enabled state from it.
     */
    boolean isGuard;

    public UserInfoDialogAnchor_H(Context context, String uid, JoinRoomResp resp, boolean isGuard) {
        super(context, R.style.dialog);

        // The content view has to be set before ButterKnife.bind, because bind searches this
        // dialog's content for every id.
        setContentView(R.layout.dialog_userinfo_simple_h);

        this.context = context;
        this.roomResp = resp;
        this.taget = uid;
        this.isGuard = isGuard;
        ButterKnife.bind(this, this);
        mApplication = Application.getApplication();
        manager = AndroidEventManager.getInstance();
        // The listeners are registered before the requests are pushed, so a response that
        // completes quickly still reaches onEventRunEnd.
        manager.addEventListener(TvEventCode.Http_getUserDetail, this);
        manager.addEventListener(TvEventCode.Http_followUser, this);
        manager.addEventListener(TvEventCode.Http_getAnchorTags, this);
        manager.pushEvent(TvEventCode.Http_getUserDetail, uid);
        manager.pushEvent(TvEventCode.Http_getAnchorTags, uid, 3);
    }

    @OnClick(R.id.ib_close)
    public void onClose() {
        dismiss();
    }

    /**
     * Called only after a successful user-detail event, with bean already stored. It reveals the
     * report, guard and tag areas and fills the text fields from bean.getDetail().
     */
    private void initView(final UserDetail bean) {
        tvReport.setVisibility(View.VISIBLE);
        tvGuard.setVisibility(View.VISIBLE);
        tvGuard.setText(isGuard ? "已守护" : "守护");
        tvId.setText(bean.getDetail().getId());
        tvGuard.setEnabled(!isGuard);
        tvUsername.setText(bean.getDetail().getNickname());
        tvLevel.setText("Lv" + bean.getDetail().getLevel());
        llTags.setVisibility(View.VISIBLE);
        tvDes.setText(TextUtils.isEmpty(bean.getDetail().getComment()) ? "这家伙很懒，什么都没留下" : bean.getDetail().getComment());
        ((GradientDrawable) tvLevel.getBackground().mutate()).setColor(context.getResources().getColor(LvColorUtils.getLvColor(bean.getDetail().getLevel())));
        GlideUtil.loadImage(ivAvatar, bean.getDetail().getImage(), R.drawable.icon_nodata);
        // Relation values 1 and 3 count as followed. For example, relation 2 leaves the button
        // reading "关注" and enabled.
        boolean mIsFollowed = (bean.getDetail().getRelation() == 1 || bean.getDetail().getRelation() == 3);
        tv_focus.setText(mIsFollowed ? "已关注" : "关注");
        tv_focus.setEnabled(!mIsFollowed);
        // The tap only pushes the follow request. The button is disabled later, in onEventRunEnd,
        // once the request succeeds, so it stays tappable while the request runs.
        tv_focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manager.pushEvent(TvEventCode.Http_followUser, bean.getDetail().getId());
            }
        });
        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Positions 0 to 4 map to the five labels in the same order. Any other position
                // leaves content empty, so no report is sent, but the dialog is still dismissed.
                AlertView mAlertView = new AlertView("选择举报类型", null, "取消", null, new String[]{"广告敲诈", "淫秽色情", "骚扰谩骂", "反动政治", "其它内容"}, context, taget, AlertView.Style.ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        String content = "";
                        switch (position) {
                            case 0:
                                content = "广告敲诈";
                                break;
                            case 1:
                                content = "淫秽色情";
                                break;
                            case 2:
                                content = "骚扰谩骂";
                                break;
                            case 3:
                                content = "反动政治";
                                break;
                            case 4:
                                content = "其它内容";
                                break;
                        }
                        if (!TextUtils.isEmpty(content)) {
                            manager.pushEvent(TvEventCode.Http_Report, new ReportModel(taget, content));
                        }
                        dismiss();
                    }
                });
                // The card is closed first and the action sheet is then shown on its own.
                dismiss();
                mAlertView.show();
            }
        });
    }

    /**
     * 打开守护
     */
    @OnClick(R.id.tv_guard)
    public void goGuard() {
        // The guard screen opens only when the room response and its body exist, and the body is
        // passed as the "info" extra. Otherwise the method returns early and the dialog stays
        // open.
        if (roomResp != null && roomResp.getBody() != null) {
            Intent intent = new Intent(context, GuardActivity.class);
            intent.putExtra("info", roomResp.getBody());
            context.startActivity(intent);
        } else {
            return;

        }
        dismiss();
    }

    @OnClick(R.id.tv_msg)
    public void goChatMsg() {
        // The chat needs the loaded detail, so a tap before the detail event succeeds does
        // nothing. The cast below requires that the dialog was created with an AppActivity.
        if (bean == null || bean.getDetail() == null) {
            return;
        }
        ChatDialogFragment.newInstance(bean.getDetail().getNickname(), bean.getDetail().getImage(), bean.getDetail().getId())
                .show(((AppActivity) context).getSupportFragmentManager(), "chat");
        dismiss();
    }

    /**
     * 复制Id
     */
    @OnClick(R.id.tv_copy)
    public void onClickCopy(View view) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies whatever tvId currently shows, which is the layout's own text until initView has
        // run.
        cmb.setText(tvId.getText());
        ToastUtil.show("复制成功，可以发给朋友们了。");
    }

    /**
     * 查看标签
     */
    @OnClick(R.id.tv_addTag)
    public void goTagPage() {
        Intent intent = new Intent(context, TagActivity.class);
        // Passes the constructor's uid under "id". The dialog stays open behind the new activity.
        intent.putExtra("id", taget);
        context.startActivity(intent);
    }

    @Override
    public void dismiss() {
        // The listeners must be removed before unbinding. Otherwise a response arriving after
        // dismissal would reach onEventRunEnd and write to view fields that unbind has set to
        // null.
        manager.removeEventListener(TvEventCode.Http_getUserDetail, this);
        manager.removeEventListener(TvEventCode.Http_followUser, this);
        manager.removeEventListener(TvEventCode.Http_getAnchorTags, this);
        ButterKnife.unbind(this);
        super.dismiss();
    }

    @Override
    public void onEventRunEnd(Event event) {
        // Dispatches on the event code. A failed tag request is ignored silently, while the other
        // two failures show a toast.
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
        } else if (event.getEventCode() == TvEventCode.Http_getAnchorTags) {
            if (event.isSuccess()) {
                AnchorTagModel model = (AnchorTagModel) event.getReturnParamAtIndex(0);
                if (model.getTags() == null) {
                    return;
                }
                // The tag list is checked from index 2 down, and each view is revealed only when
                // the list is longer than its index. With two tags, tag2 and tag1 are shown and
                // tag3 keeps its layout state; tags beyond the third are never shown.
                if (model.getTags().size() > 2) {
                    tag3.setVisibility(View.VISIBLE);
                    tag3.setText(model.getTags().get(2));
                }
                if (model.getTags().size() > 1) {
                    tag2.setVisibility(View.VISIBLE);
                    tag2.setText(model.getTags().get(1));
                }
                if (model.getTags().size() > 0) {
                    tag1.setVisibility(View.VISIBLE);
                    tag1.setText(model.getTags().get(0));
                }
            }
        }
    }
}
