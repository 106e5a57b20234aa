/*
 * Shows the signed-in user's profile (avatar, nickname, id, description, follow and fan counts,
 * level, charm and money) and opens the related screens when its views are tapped. Data comes
 * through AppFragment's event calls: the fragment registers three event codes when its view is
 * created and requests the user detail with pushEvent. onEventRunEnd then fills the views when
 * that result arrives. The detail is requested again on every onResume and whenever the fragment
 * is shown after being hidden. The unread-message dot is set from the local database on resume and
 * from incoming message events.
 */
package com.live.titi.ui.main.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.live.titi.Application;
import com.live.titi.PrivateMsgBeanDao;
import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.core.event.Event;
import com.live.titi.ui.base.AppFragment;
import com.live.titi.ui.main.bean.SignedModel;
import com.live.titi.ui.mine.activity.FansActivity;
import com.live.titi.ui.mine.activity.FollowListActivity;
import com.live.titi.ui.mine.activity.MyIncomeActvity;
import com.live.titi.ui.mine.activity.MyInfoActivty;
import com.live.titi.ui.mine.activity.MyLevelActivity;
import com.live.titi.ui.mine.activity.PrivateMsgActivity;
import com.live.titi.ui.mine.activity.RechargeActivity;
import com.live.titi.ui.mine.activity.SettingActivity;
import com.live.titi.ui.mine.activity.ShareActivity;
import com.live.titi.ui.mine.bean.LocalUserInfo;
import com.live.titi.ui.store.activity.StoreActivity;
import com.live.titi.utils.GlideUtil;
import com.live.titi.utils.ToastUtil;
import com.live.titi.widget.DrawableTextView;
import com.live.titi.widget.dialog.QianDaoDialog;
import com.live.titi.widget.image.RatioImageView;
import com.live.titi.widget.viewpager.StrokeTextView;

public class MineFragment extends AppFragment {

    @Bind(R.id.bg_avatar)
    RatioImageView bgAvatar;
    @Bind(R.id.iv_setting)
    ImageView ivSetting;
    @Bind(R.id.iv_edit)
    ImageView ivEdit;
    @Bind(R.id.mine_nickname)
    StrokeTextView mineNickname;
    @Bind(R.id.mine_des)
    StrokeTextView mineDes;
    @Bind(R.id.mine_id)
    StrokeTextView mineId;
    @Bind(R.id.mine_info)
    RelativeLayout mineInfo;
    @Bind(R.id.tv_focus_num)
    TextView tvFocusNum;
    @Bind(R.id.tv_funs_num)
    TextView tvFunsNum;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_charm)
    TextView tvCharm;
    @Bind(R.id.tv_level)
    TextView tvLevel;
    @Bind(R.id.ll_fans)
    LinearLayout llFans;
    @Bind(R.id.ll_follow)
    LinearLayout llFollow;
    @Bind(R.id.redPoint)
    View redPoint;
    @Bind(R.id.tv_copy)
    TextView tvCopy;
    @Bind(R.id.tv_msg)
    DrawableTextView tvMsg;
    @Bind(R.id.tv_share)
    DrawableTextView tvShare;
    @Bind(R.id.tv_sign)
    DrawableTextView tvSign;

    /**
     * Holds the last successfully loaded profile. It is null until the first
     * Http_getLocalUserDetail success and is not cleared on failure, so a failed refresh keeps the
     * previous profile.
     */
    private LocalUserInfo info;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_new, null);
        // Binding must come before any event is pushed, because the result handling writes to
        // these fields.
        ButterKnife.bind(this, view);
        // The listeners are added before the first pushEvent below, so the reply to that request
        // is handled in onEventRunEnd.
        addEventListener(TvEventCode.Http_getLocalUserDetail);
        addEventListener(TvEventCode.Http_receivedPrivateMsg);
        addEventListener(TvEventCode.Http_GetSigned);

        pushEvent(TvEventCode.Http_getLocalUserDetail);

        return view;
    }

    /**
     * Requires info and its detail to be non-null. Numbers become text by appending an empty
     * string, so a fan count of 12 shows as "12". An empty or null comment is replaced by a fixed
     * default description.
     */
    private void initView(LocalUserInfo info) {

        GlideUtil.loadImage(bgAvatar, info.getDetail().getRoom_image(), R.drawable.icon_nodata);
        mineNickname.setText(info.getDetail().getNickname());
        mineId.setText(info.getDetail().getId());
        mineDes.setText(TextUtils.isEmpty(info.getDetail().getComment())?"这家伙很懒,什么都没留下":info.getDetail().getComment());
        tvFocusNum.setText(info.getDetail().getFollowing() + "");
        tvFunsNum.setText(info.getDetail().getFans() + "");
        tvLevel.setText(info.getDetail().getLevel() + "");
        tvCharm.setText(info.getDetail().getCharm() + "");
        tvMoney.setText(info.getDetail().getMoney() + "");

    }

    @OnClick(R.id.tv_copy)
    public void onClickCopy(View v){

        // getActivity is null once the fragment is detached. Any exception here, including that
        // case, is only printed, and the success toast is skipped.
        try {
            //获取剪贴板管理器
            ClipboardManager cm = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies whatever mineId currently displays, with the clip labelled "ID".
            ClipData mClipData = ClipData.newPlainText("ID", mineId.getText());
            cm.setPrimaryClip(mClipData);
            ToastUtil.show("复制成功，可以发给朋友们了。");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @OnClick(R.id.iv_setting)
    public void goSetting() {
        startActivity(new Intent(getContext(), SettingActivity.class));
    }

    @OnClick(R.id.iv_edit)
    public void goEditInfo() {
        // The extra is added only when a profile has been loaded; otherwise MyInfoActivty starts
        // without an "info" extra.
        Intent intent = new Intent(new Intent(getContext(), MyInfoActivty.class));
        if(info != null)
            intent.putExtra("info", info.getDetail());
        startActivity(intent);
    }

    @OnClick(R.id.ll_fans)
    public void gofans() {
        startActivity(new Intent(getContext(), FansActivity.class));
    }

    @OnClick(R.id.ll_follow)
    public void goFollow() {
        startActivity(new Intent(getContext(), FollowListActivity.class));
    }

    @OnClick(R.id.tv_charm)
    public void goIncome() {
        startActivity(new Intent(getContext(), MyIncomeActvity.class));
    }

    @OnClick(R.id.tv_money)
    public void goRecharge() {
        startActivity(new Intent(getActivity(), RechargeActivity.class));
    }

    @OnClick(R.id.tv_level)
    public void goMylevel() {
        startActivity(new Intent(getActivity(), MyLevelActivity.class));
    }

    @OnClick(R.id.tv_share)
    public void showShareDialog() {
        startActivity(new Intent(getActivity(), ShareActivity.class));
    }

    @OnClick(R.id.tv_msg)
    public void showMsg() {
        startActivity(new Intent(getActivity(), PrivateMsgActivity.class));
    }

    @OnClick(R.id.tv_sign)
    public void goSign() {
        // Signing in does not open a screen directly. The Http_GetSigned result is handled in
        // onEventRunEnd, which shows a QianDaoDialog only on success.
        pushEvent(TvEventCode.Http_GetSigned);
    }

    @OnClick(R.id.tv_store)
    public void goStore(){
        startActivity(new Intent(getActivity(), StoreActivity.class));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The event listeners are removed before ButterKnife.unbind nulls the views that
        // onEventRunEnd writes to.
        removeEventListener(TvEventCode.Http_getLocalUserDetail);
        removeEventListener(TvEventCode.Http_receivedPrivateMsg);
        removeEventListener(TvEventCode.Http_GetSigned);
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the profile each time the fragment resumes, for example after returning from
        // MyInfoActivty or RechargeActivity.
        pushEvent(TvEventCode.Http_getLocalUserDetail);
        // If the DAO session or the private message DAO is missing, the dot is left as it was.
        if (Application.getApplication().getDaoSession() != null && Application.getApplication().getDaoSession().getPrivateMsgBeanDao() != null) {
            // IsRead is compared with the string "false". Any matching row, even a single unread
            // message, shows the dot; zero rows hide it.
            if (Application.getApplication().getDaoSession().getPrivateMsgBeanDao().queryBuilder().where(PrivateMsgBeanDao.Properties.IsRead.eq("false")).list().size() > 0) {
                redPoint.setVisibility(View.VISIBLE);
            } else {
                redPoint.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires on both hide and show. The detail is requested only when the
        // fragment becomes visible, since show and hide switches do not call onResume.
        if (!isHidden()) {
            pushEvent(TvEventCode.Http_getLocalUserDetail);
        }
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        if (event.getEventCode() == TvEventCode.Http_getLocalUserDetail) {
            if (event.isSuccess()) {
                // The first return parameter is cast to LocalUserInfo. It is stored before
                // initView so that goEditInfo can pass it on later.
                info = (LocalUserInfo) event.getReturnParamAtIndex(0);

                initView(info);

            } else {
                // Failures are reported only while the fragment is visible, so a refresh running
                // behind another tab stays silent.
                if (isVisible())
                    ToastUtil.show("获取个人信息失败");
            }
        } else if (event.getEventCode() == TvEventCode.Http_receivedPrivateMsg) {
            // Any received private-message event shows the dot without checking success. The next
            // onResume recomputes the dot from the database.
            redPoint.setVisibility(View.VISIBLE);
        } else if (event.getEventCode() == TvEventCode.Http_GetSigned) {
            if (event.isSuccess()) {
                // A failed sign-in request shows nothing.
                SignedModel model = (SignedModel) event.getReturnParamAtIndex(0);
                QianDaoDialog dialog = new QianDaoDialog(getContext(), model);
                dialog.show();
            }
        }
    }
}
