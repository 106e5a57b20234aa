/*
 * Binds PlayActivity's fields and handlers from a source, which is the activity or a view, through
 * the finder. Each view is found with findRequiredView, which throws with the quoted description
 * if the id is not in the layout. castView then checks it against the field's type and names the
 * field if the type does not match. Click handlers go through DebouncingOnClickListener, which
 * ignores a repeat click that comes before the first is handled. Two check boxes forward their
 * check changes directly. bind must run after the content view is set, and unbind only nulls the
 * fields.
 */
package com.live.titi.ui.live.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.live.titi.R;
import com.live.titi.widget.DrawableTextView;
import com.live.titi.widget.ResizableImageView;
import com.live.titi.widget.WaveProgressView;
import com.live.titi.widget.image.SuperImageView;

import master.flame.danmaku.ui.widget.DanmakuView;

import yellow5a5.clearscreenhelper.View.RelativeRootView;

/**
 * Binds PlayActivity's views by id and wires its click and check handlers; unbind clears only the
 * fields.
 */
public class PlayActivity$$ViewBinder<T extends PlayActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // rectMoney is a plain View, so no castView check is needed.
        target.rectMoney = (View) finder.findRequiredView(source, R.id.rect_money, "field 'rectMoney'");
        // The id and description are passed to castView so that a type mismatch names the field it
        // was meant for.
        target.llRewardProg = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.reward_prog, "field 'llRewardProg'"), R.id.reward_prog, "field 'llRewardProg'");
        target.lltest = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_test, "field 'lltest'"), R.id.ll_test, "field 'lltest'");
        // One lookup serves both the field and its click handler, which is why the description
        // names both.
        View view = (View) finder.findRequiredView(source, R.id.iv_send, "field 'ivSend' and method 'sendMsg'");
        target.ivSend = (ImageView) finder.castView(view, R.id.iv_send, "field 'ivSend'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // sendMsg runs once for each debounced click on the send icon.
                target.sendMsg();
            }
        });
        target.flBirds = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_birds, "field 'flBirds'"), R.id.fl_birds, "field 'flBirds'");
        target.llGameContent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_game_content, "field 'llGameContent'"), R.id.ll_game_content, "field 'llGameContent'");
        target.tvUserName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.user_name, "field 'tvUserName'"), R.id.user_name, "field 'tvUserName'");
        target.tvUserNumFans = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.user_num_fans, "field 'tvUserNumFans'"), R.id.user_num_fans, "field 'tvUserNumFans'");
        target.userRank = (DrawableTextView) finder.castView((View) finder.findRequiredView(source, R.id.user_rank, "field 'userRank'"), R.id.user_rank, "field 'userRank'");
        target.tvRewardcount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_rewardcount, "field 'tvRewardcount'"), R.id.tv_rewardcount, "field 'tvRewardcount'");
        target.userCharm = (DrawableTextView) finder.castView((View) finder.findRequiredView(source, R.id.user_charm, "field 'userCharm'"), R.id.user_charm, "field 'userCharm'");
        target.chatzone = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.igift_chatzone, "field 'chatzone'"), R.id.igift_chatzone, "field 'chatzone'");
        target.giftTool = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.igift_tool, "field 'giftTool'"), R.id.igift_tool, "field 'giftTool'");
        // iv_more is bound as a CheckBox and reports through check changes, not clicks.
        View view2 = (View) finder.findRequiredView(source, R.id.iv_more, "field 'cbMore' and method 'onShowOrHideGame'");
        target.cbMore = (CheckBox) finder.castView(view2, R.id.iv_more, "field 'cbMore'");
        ((CompoundButton) view2).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Check-change listeners also fire when code calls setChecked, so onShowOrHideGame
                // runs on changes made from code as well as on taps.
                target.onShowOrHideGame(compoundButton, isChecked);
            }
        });
        // iv_gift is a CheckBox bound to clicks: a tap toggles its checked state before
        // onChangeGiftOrGame runs, while setChecked from code does not call it.
        View view3 = (View) finder.findRequiredView(source, R.id.iv_gift, "field 'ivGift' and method 'onChangeGiftOrGame'");
        target.ivGift = (CheckBox) finder.castView(view3, R.id.iv_gift, "field 'ivGift'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // onChangeGiftOrGame takes no arguments, so it must read ivGift's state itself if
                // it needs it.
                target.onChangeGiftOrGame();
            }
        });
        // user_focus works the same way: onFocus runs after the tap has already toggled
        // cbUserFocus.
        View view4 = (View) finder.findRequiredView(source, R.id.user_focus, "field 'cbUserFocus' and method 'onFocus'");
        target.cbUserFocus = (CheckBox) finder.castView(view4, R.id.user_focus, "field 'cbUserFocus'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFocus();
            }
        });
        // The avatar is bound as the app's SuperImageView, so the layout must use that class at
        // this id.
        target.playChatAvatar = (SuperImageView) finder.castView((View) finder.findRequiredView(source, R.id.play_chat_avatar, "field 'playChatAvatar'"), R.id.play_chat_avatar, "field 'playChatAvatar'");
        target.playChatUsers = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.play_chat_users, "field 'playChatUsers'"), R.id.play_chat_users, "field 'playChatUsers'");
        target.etMsg = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_msg, "field 'etMsg'"), R.id.et_msg, "field 'etMsg'");
        // cb_danmuku, like iv_more, reports through check changes, so onChecked gets the new state
        // directly.
        View view5 = (View) finder.findRequiredView(source, R.id.cb_danmuku, "field 'cbDanmuku' and method 'onChecked'");
        target.cbDanmuku = (CheckBox) finder.castView(view5, R.id.cb_danmuku, "field 'cbDanmuku'");
        ((CompoundButton) view5).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The CompoundButton and its new state are passed to onChecked.
                target.onChecked(compoundButton, isChecked);
            }
        });
        target.flGame = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_game, "field 'flGame'"), R.id.fl_game, "field 'flGame'");
        target.flMain = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_main, "field 'flMain'"), R.id.fl_main, "field 'flMain'");
        target.flTz = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_tz, "field 'flTz'"), R.id.fl_tz, "field 'flTz'");
        target.tvNow = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_now, "field 'tvNow'"), R.id.tv_now, "field 'tvNow'");
        target.tvTotal = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'"), R.id.tv_total, "field 'tvTotal'");
        // layout_details is both the raDetails field and the trigger for showAuchorInfo.
        View view6 = (View) finder.findRequiredView(source, R.id.layout_details, "field 'raDetails' and method 'showAuchorInfo'");
        target.raDetails = (LinearLayout) finder.castView(view6, R.id.layout_details, "field 'raDetails'");
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showAuchorInfo();
            }
        });
        target.ivBirdStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.iv_bird_status, "field 'ivBirdStatus'"), R.id.iv_bird_status, "field 'ivBirdStatus'");
        // ivBird is cast to WaveProgressView and ivBirdStatus to TextView, whatever their field
        // names suggest.
        target.ivBird = (WaveProgressView) finder.castView((View) finder.findRequiredView(source, R.id.iv_bird, "field 'ivBird'"), R.id.iv_bird, "field 'ivBird'");
        target.ivBox = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_box, "field 'ivBox'"), R.id.iv_box, "field 'ivBox'");
        // redPoint is kept as a plain View, like rectMoney.
        target.redPoint = (View) finder.findRequiredView(source, R.id.redPoint, "field 'redPoint'");
        // layout_users_list is both a field and the click target for showRank.
        View view7 = (View) finder.findRequiredView(source, R.id.layout_users_list, "field 'layoutUsersList' and method 'showRank'");
        target.layoutUsersList = (LinearLayout) finder.castView(view7, R.id.layout_users_list, "field 'layoutUsersList'");
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // showRank receives the clicked view.
                target.showRank(v);
            }
        });
        target.ivGn = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_gn, "field 'ivGn'"), R.id.iv_gn, "field 'ivGn'");
        // The root is a RelativeRootView, the view type of the clear-screen library imported
        // above.
        target.mClearRootLayout = (RelativeRootView) finder.castView((View) finder.findRequiredView(source, R.id.sample_clear_root_layout, "field 'mClearRootLayout'"), R.id.sample_clear_root_layout, "field 'mClearRootLayout'");
        target.tvCharmAmin = (DrawableTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_charm_amin, "field 'tvCharmAmin'"), R.id.tv_charm_amin, "field 'tvCharmAmin'");
        target.giftAmin = (ResizableImageView) finder.castView((View) finder.findRequiredView(source, R.id.gift_amin, "field 'giftAmin'"), R.id.gift_amin, "field 'giftAmin'");
        // The danmaku view is bound like any other field here.
        target.danmakuView = (DanmakuView) finder.castView((View) finder.findRequiredView(source, R.id.danmakuView, "field 'danmakuView'"), R.id.danmakuView, "field 'danmakuView'");
        ((View) finder.findRequiredView(source, R.id.tv_close, "method 'onClose'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Views bound only for a method keep no field, so unbind has nothing to clear for
                // them.
                target.onClose();
            }
        });
        ((View) finder.findRequiredView(source, R.id.iv_msg, "method 'showMsgDialog'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Like every click handler here, showMsgDialog runs only through the debounced
                // listener.
                target.showMsgDialog();
            }
        });
        ((View) finder.findRequiredView(source, R.id.iv_close, "method 'onShowChatZone'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // iv_close calls onShowChatZone, not onClose; onClose belongs to tv_close above.
                target.onShowChatZone();
            }
        });
        ((View) finder.findRequiredView(source, R.id.ib_function, "method 'onFuctionListshow'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // onFuctionListshow receives the clicked view.
                target.onFuctionListshow(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_income_prof, "method 'onlineReward'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // tv_income_prof opens onlineReward on click.
                target.onlineReward();
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_daily_task, "method 'showDailyTask'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // tv_daily_task calls showDailyTask.
                target.showDailyTask();
            }
        });
        ((View) finder.findRequiredView(source, R.id.iv_shcg, "method 'showShareDialog'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // iv_shcg calls showShareDialog and is the last binding; any id above that is not
                // in the layout stops bind with an exception before it gets here.
                target.showShareDialog();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared. The listeners set in bind stay on their views and keep
        // referring to the target.
        target.rectMoney = null;
        target.llRewardProg = null;
        target.lltest = null;
        target.ivSend = null;
        target.flBirds = null;
        target.llGameContent = null;
        target.tvUserName = null;
        target.tvUserNumFans = null;
        target.userRank = null;
        target.tvRewardcount = null;
        target.userCharm = null;
        target.chatzone = null;
        target.giftTool = null;
        target.cbMore = null;
        target.ivGift = null;
        target.cbUserFocus = null;
        target.playChatAvatar = null;
        target.playChatUsers = null;
        target.etMsg = null;
        target.cbDanmuku = null;
        target.flGame = null;
        target.flMain = null;
        target.flTz = null;
        target.tvNow = null;
        target.tvTotal = null;
        target.raDetails = null;
        target.ivBirdStatus = null;
        target.ivBird = null;
        target.ivBox = null;
        target.redPoint = null;
        target.layoutUsersList = null;
        target.ivGn = null;
        target.mClearRootLayout = null;
        target.tvCharmAmin = null;
        target.giftAmin = null;
        target.danmakuView = null;
    }
}
