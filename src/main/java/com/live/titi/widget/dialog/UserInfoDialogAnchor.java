/*
 * Shows a popup with another user's profile inside a live room, along with actions on that user.
 * The constructor inflates the layout, binds the views, registers for three event codes on the
 * shared AndroidEventManager and pushes the user-detail and tag requests. Results come back
 * through onEventRunEnd, which fills the views (initView for the detail, the tag labels for tags)
 * or updates the follow button. Clicks open the guard page, a chat sheet or the tag page, copy the
 * id or start a report. dismiss unregisters the listeners and unbinds the views, so it must run
 * before the dialog is dropped.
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
 * 查看用户资料弹窗
 */
public class UserInfoDialogAnchor extends Dialog implements EventManager.OnEventListener {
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
     * Shared event bus: requests are pushed on it, and results reach this dialog through
     * onEventRunEnd while it is registered.
     */
    AndroidEventManager manager;
    Context context;
    Application mApplication;
    /**
     * Room data handed to the guard page; when it or its body is null, goGuard does nothing.
     */
    JoinRoomResp roomResp;
    /**
     * Set only when a user-detail request succeeds and null until then, which goChatMsg checks.
     */
    UserDetail bean;
    /**
     * Id of the user being shown, used for both requests, for reports and for the tag page.
     */
    String taget;
    /**
     * When true, initView shows the second guard label and disables the guard button.
     */
    boolean isGuard;

    public UserInfoDialogAnchor(Context context, String taget, JoinRoomResp roomResp, boolean isGuard) {
        super(context, R.style.dialog);
        // The content view must be set before ButterKnife.bind, because binding looks the views up
        // in it.
        setContentView(R.layout.dialog_userinfo_simple);
        this.context = context;
        this.roomResp = roomResp;
        this.taget = taget;
        this.isGuard = isGuard;
        ButterKnife.bind(this, this);
        mApplication = Application.getApplication();
        manager = AndroidEventManager.getInstance();
        // Listeners are added before the requests are pushed, so a result delivered straight away
        // still reaches this dialog.
        manager.addEventListener(TvEventCode.Http_getUserDetail, this);
        manager.addEventListener(TvEventCode.Http_followUser, this);
        manager.addEventListener(TvEventCode.Http_getAnchorTags, this);
        manager.pushEvent(TvEventCode.Http_getUserDetail, taget);
        manager.pushEvent(TvEventCode.Http_getAnchorTags, taget, 3);
    }

    @OnClick(R.id.ib_close)
    public void onClose() {
        this.dismiss();
    }

    /**
     * Fills the profile from a fetched detail. It is called from onEventRunEnd on a successful
     * detail event, with bean already stored.
     */
    private void initView(UserDetail bean) {
        tvReport.setVisibility(View.VISIBLE);
        tvGuard.setVisibility(View.VISIBLE);
        tvGuard.setText(!isGuard ? "守护" : "已守护");
        tvId.setText(bean.getDetail().getId());
        tvGuard.setEnabled(!isGuard);

        tvUsername.setText(bean.getDetail().getNickname());
        tvLevel.setText("Lv" + bean.getDetail().getLevel());
        llTags.setVisibility(View.VISIBLE);
        // An empty or null comment falls back to a fixed placeholder text.
        tvDes.setText(TextUtils.isEmpty(bean.getDetail().getComment()) ? "这家伙很懒，什么都没留下" : bean.getDetail().getComment());
        //获取等级Drawable  动态切换颜色
        GradientDrawable drawable = (GradientDrawable) tvLevel.getBackground().mutate();
        // mutate gives this view its own copy of the background state, so recolouring by level
        // does not change other views that share the drawable. LvColorUtils maps the level to a
        // colour resource id.
        drawable.setColor(context.getResources().getColor(LvColorUtils.getLvColor(bean.getDetail().getLevel())));
        GlideUtil.loadImage(ivAvatar, bean.getDetail().getImage(), R.drawable.icon_nodata);
        // Relation values 1 and 3 both count as already followed. For example, relation 2 leaves
        // the button enabled with the follow label.
        boolean isFocus = bean.getDetail().getRelation() == 1 || bean.getDetail().getRelation() == 3;
        tv_focus.setText(!isFocus ? "关注" : "已关注");
        tv_focus.setEnabled(!isFocus);

        // Tapping sends a follow request for this user; the Http_followUser result then disables
        // the button.
        tv_focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manager.pushEvent(TvEventCode.Http_followUser, bean.getDetail().getId());
            }
        });
        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Report builds an action sheet of five reasons, and the dialog is dismissed
                // before the sheet is shown.
                AlertView alertView = new AlertView("选择举报类型", null, "取消", null, new String[]
                        {"广告敲诈", "淫秽色情", "骚扰谩骂", "反动政治", "其它内容"},
                        context, taget, AlertView.Style.ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        //点击事件回调，position是您所点击Item的位置索引。
                        String desc = "";
                        // Positions 0 to 4 map to the five labels in list order, so position 2
                        // sends the third reason. Any other position leaves desc empty, so no
                        // report is pushed, but the dialog is still dismissed.
                        switch (position) {
                            case 0:
                                desc = "广告敲诈";
                                break;
                            case 1:
                                desc = "淫秽色情";
                                break;
                            case 2:
                                desc = "骚扰谩骂";
                                break;
                            case 3:
                                desc = "反动政治";
                                break;
                            case 4:
                                desc = "其它内容";
                                break;
                        }
                        if (!TextUtils.isEmpty(desc)) {
                            manager.pushEvent(TvEventCode.Http_Report, new ReportModel(taget, desc));
                        }
                        dismiss();
                    }
                });

                dismiss();
                alertView.show();
            }
        });

    }


    @OnClick(R.id.tv_guard)
    public void goGuard() {
        // Without room body data there is nothing to pass to GuardActivity, so the click is
        // ignored and the dialog stays open.
        if (roomResp == null || roomResp.getBody() == null) {
            return;
        }
        Intent intent = new Intent(context, GuardActivity.class);
        intent.putExtra("info", roomResp.getBody());
        context.startActivity(intent);
        dismiss();
    }

    @OnClick(R.id.tv_msg)
    public void goChatMsg() {
        // Ignored until the detail has loaded, since the chat sheet needs the nickname, image and
        // id.
        if (bean == null || bean.getDetail() == null) {
            return;
        }
        // context must be an AppActivity here, because the cast is what reaches its support
        // fragment manager.
        ChatDialogFragment.newInstance(bean.getDetail().getNickname(), bean.getDetail().getImage(), bean.getDetail().getId())
                .show(((AppActivity) context).getSupportFragmentManager(), "chat");
        dismiss();
    }

    @OnClick(R.id.tv_copy)
    public void onClickCopy(View view) {
        ClipboardManager copy = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies whatever text the id view shows, which is the loaded id once initView has run.
        copy.setText(tvId.getText());
        ToastUtil.show("复制成功，可以发给朋友们了。");
    }

    @OnClick(R.id.tv_addTag)
    public void goTagPage() {
        Intent intent = new Intent(context, TagActivity.class);
        // The tag page gets the target id under the key id, and the dialog stays open.
        intent.putExtra("id", this.taget);
        context.startActivity(intent);
    }


    @Override
    public void dismiss() {

        // Listeners are removed before unbinding so that a late result cannot reach onEventRunEnd
        // and touch view fields that unbind has set to null.
        manager.removeEventListener(TvEventCode.Http_getUserDetail, this);
        manager.removeEventListener(TvEventCode.Http_followUser, this);
        manager.removeEventListener(TvEventCode.Http_getAnchorTags, this);
        ButterKnife.unbind(this);
        super.dismiss();
    }

    @Override
    public void onEventRunEnd(Event event) {
        // Dispatches on event code; each handled code reads its result from return parameter 0.
        if (event.getEventCode() == TvEventCode.Http_getUserDetail) {
            if (event.isSuccess()) {
                bean = (UserDetail) event.getReturnParamAtIndex(0);
                initView(bean);
            } else {
                ToastUtil.showError(event, "获取用户信息失败");
            }

        } else if (event.getEventCode() == TvEventCode.Http_followUser) {
            if (event.isSuccess()) {
                // A successful follow switches the button to the followed state and disables it,
                // the same state initView shows for relation 1 or 3.
                tv_focus.setEnabled(false);
                tv_focus.setText("已关注");
            } else {
                ToastUtil.showError(event, "关注失败");
            }
        } else if (event.getEventCode() == TvEventCode.Http_getAnchorTags) {
            if (event.isSuccess()) {
                AnchorTagModel anchorTagModel = (AnchorTagModel) event.getReturnParamAtIndex(0);
                // A null tag list leaves every tag view as it was.
                if (anchorTagModel.getTags() == null) {
                    return;
                }
                // Tags fill from the third slot down, each only when the list is long enough. With
                // two tags, for example, tag2 and tag1 are shown and tag3 is untouched. Tags
                // beyond the third are ignored.
                if (anchorTagModel.getTags().size() > 2) {
                    tag3.setVisibility(View.VISIBLE);
                    tag3.setText(anchorTagModel.getTags().get(2));
                }
                if (anchorTagModel.getTags().size() > 1) {
                    tag2.setVisibility(View.VISIBLE);
                    tag2.setText(anchorTagModel.getTags().get(1));
                }
                if (anchorTagModel.getTags().size() > 0) {
                    tag1.setVisibility(View.VISIBLE);
                    tag1.setText(anchorTagModel.getTags().get(0));
                }
            } else if (event.getEventCode() == TvEventCode.Http_addAnchorTag) {
                if (event.isSuccess()) {
                    manager.pushEvent(TvEventCode.Http_getAnchorTags, taget, 3);
                }
            }
        }
    }


}
