/*
 * Wires a LiveActivity1's views from its inflated layout. bind looks up each id in source, casts
 * the view to the declared field type and stores it on target. For some ids it also attaches a
 * listener that calls a method on target. unbind sets every stored field back to null so the
 * activity no longer holds those views. bind must run before any code reads these fields, and
 * unbind only after the last such read.
 */
package com.live.titi.ui.live.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.live.sdk.ui.CameraLivingView;
import com.live.titi.R;
import com.live.titi.widget.DrawableTextView;
import com.live.titi.widget.ResizableImageView;
import com.live.titi.widget.image.SuperImageView;

import master.flame.danmaku.ui.widget.DanmakuView;

import yellow5a5.clearscreenhelper.View.FrameRootView;

/**
 * The type parameter lets subclasses of LiveActivity1 reuse this binder. Every field and method it
 * touches must stay non-private, because it reaches them directly from another class in the same
 * package.
 */
public class LiveActivity1$$ViewBinder<T extends LiveActivity1> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails, quoting this description, if source has no view with the id.
        // Every id in this method must therefore exist in the layout the activity inflates. The
        // description names both the field and the method tied to the id.
        View view = (View) finder.findRequiredView(source, R.id.play_chat_avatar, "field 'playChatAvatar' and method 'showAuchorInfo'");
        // castView checks the view against SuperImageView. A layout element of another type makes
        // bind fail here, not at the first use of the field.
        target.playChatAvatar = (SuperImageView) finder.castView(view, R.id.play_chat_avatar, "field 'playChatAvatar'");
        // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself after
        // the previous one, so a fast double tap calls showAuchorInfo once. The anonymous listener
        // captures target, so the view keeps the activity reachable.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showAuchorInfo();
            }
        });
        // Plain field bindings do the lookup and the cast in one expression and attach no
        // listener.
        target.userName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.user_name, "field 'userName'"), R.id.user_name, "field 'userName'");
        target.userNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.user_num, "field 'userNum'"), R.id.user_num, "field 'userNum'");
        target.animUser = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.anim_user, "field 'animUser'"), R.id.anim_user, "field 'animUser'");
        target.playChatUsers = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.play_chat_users, "field 'playChatUsers'"), R.id.play_chat_users, "field 'playChatUsers'");
        View view2 = (View) finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClose'");
        target.ivClose = (ImageView) finder.castView(view2, R.id.iv_close, "field 'ivClose'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClose();
            }
        });
        target.layoutUsersList = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_users_list, "field 'layoutUsersList'"), R.id.layout_users_list, "field 'layoutUsersList'");
        // showRank is handed the clicked view, as are onFuctionListshow and qhyx; the other
        // handlers take no argument. The binder calls each handler directly by name, so a changed
        // signature must be matched here.
        View view3 = (View) finder.findRequiredView(source, R.id.user_charm, "field 'userCharm' and method 'showRank'");
        target.userCharm = (DrawableTextView) finder.castView(view3, R.id.user_charm, "field 'userCharm'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showRank(v);
            }
        });
        target.userRank = (DrawableTextView) finder.castView((View) finder.findRequiredView(source, R.id.user_rank, "field 'userRank'"), R.id.user_rank, "field 'userRank'");
        target.flContent = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_content, "field 'flContent'"), R.id.fl_content, "field 'flContent'");
        View view4 = (View) finder.findRequiredView(source, R.id.igift_msg, "field 'igiftMsg' and method 'onShowChatZone'");
        target.igiftMsg = (ImageView) finder.castView(view4, R.id.igift_msg, "field 'igiftMsg'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShowChatZone();
            }
        });
        View view5 = (View) finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'showShareDialog'");
        target.ivShare = (ImageView) finder.castView(view5, R.id.iv_share, "field 'ivShare'");
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showShareDialog();
            }
        });
        View view6 = (View) finder.findRequiredView(source, R.id.iv_gn, "field 'ivGn' and method 'onFuctionListshow'");
        target.ivGn = (ImageView) finder.castView(view6, R.id.iv_gn, "field 'ivGn'");
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFuctionListshow(v);
            }
        });
        View view7 = (View) finder.findRequiredView(source, R.id.iv_gift, "field 'ivGift' and method 'onChangeGiftOrGame'");
        // iv_gift is a CheckBox driven by a click listener, not a checked-change listener.
        // CompoundButton toggles its checked state before it dispatches the click, so
        // onChangeGiftOrGame already sees the new state.
        target.ivGift = (CheckBox) finder.castView(view7, R.id.iv_gift, "field 'ivGift'");
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChangeGiftOrGame();
            }
        });
        target.igiftTool = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.igift_tool, "field 'igiftTool'"), R.id.igift_tool, "field 'igiftTool'");
        target.llGameContent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_game_content, "field 'llGameContent'"), R.id.ll_game_content, "field 'llGameContent'");
        target.danmakuView = (DanmakuView) finder.castView((View) finder.findRequiredView(source, R.id.danmakuView, "field 'danmakuView'"), R.id.danmakuView, "field 'danmakuView'");
        View view8 = (View) finder.findRequiredView(source, R.id.cb_danmuku, "field 'cbDanmuku' and method 'onChecked'");
        target.cbDanmuku = (CheckBox) finder.castView(view8, R.id.cb_danmuku, "field 'cbDanmuku'");
        ((CompoundButton) view8).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                target.onChecked(compoundButton, isChecked);
            }
        });
        target.etMsg = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_msg, "field 'etMsg'"), R.id.et_msg, "field 'etMsg'");
        View view9 = (View) finder.findRequiredView(source, R.id.iv_send, "field 'ivSend' and method 'sendMsg'");
        target.ivSend = (ImageView) finder.castView(view9, R.id.iv_send, "field 'ivSend'");
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sendMsg();
            }
        });
        target.igiftChatzone = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.igift_chatzone, "field 'igiftChatzone'"), R.id.igift_chatzone, "field 'igiftChatzone'");
        target.layoutDetails = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_details, "field 'layoutDetails'"), R.id.layout_details, "field 'layoutDetails'");
        // The field name and the id name differ here, as they also do for mLFLiveView and
        // liveView. The binding follows the id, so renaming a layout id means updating the lookup
        // and the cast on this line.
        target.mClearRootLayout = (FrameRootView) finder.castView((View) finder.findRequiredView(source, R.id.sample_clear_root_layout, "field 'mClearRootLayout'"), R.id.sample_clear_root_layout, "field 'mClearRootLayout'");
        target.flGiftContent = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_gift_content, "field 'flGiftContent'"), R.id.fl_gift_content, "field 'flGiftContent'");
        target.flMain = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_main, "field 'flMain'"), R.id.fl_main, "field 'flMain'");
        target.giftAmin = (ResizableImageView) finder.castView((View) finder.findRequiredView(source, R.id.gift_amin, "field 'giftAmin'"), R.id.gift_amin, "field 'giftAmin'");
        View view10 = (View) finder.findRequiredView(source, R.id.iv_qhyx, "field 'ivQhyx' and method 'qhyx'");
        target.ivQhyx = (ImageView) finder.castView(view10, R.id.iv_qhyx, "field 'ivQhyx'");
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.qhyx(v);
            }
        });
        target.flGame = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_game, "field 'flGame'"), R.id.fl_game, "field 'flGame'");
        target.flTz = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_tz, "field 'flTz'"), R.id.fl_tz, "field 'flTz'");
        target.mLFLiveView = (CameraLivingView) finder.castView((View) finder.findRequiredView(source, R.id.liveView, "field 'mLFLiveView'"), R.id.liveView, "field 'mLFLiveView'");
        target.mProgressConnecting = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.progressConnecting, "field 'mProgressConnecting'"), R.id.progressConnecting, "field 'mProgressConnecting'");
        target.tvCharmAmin = (DrawableTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_charm_amin, "field 'tvCharmAmin'"), R.id.tv_charm_amin, "field 'tvCharmAmin'");
        View view11 = (View) finder.findRequiredView(source, R.id.iv_bang, "field 'ivBang' and method 'getBang'");
        target.ivBang = (ImageView) finder.castView(view11, R.id.iv_bang, "field 'ivBang'");
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getBang();
            }
        });
        // cbMore is read from id iv_more, yet the element must be a CheckBox or castView fails.
        // Its checked changes reach onShowOrHideGame through the listener below, without
        // debouncing.
        View view12 = (View) finder.findRequiredView(source, R.id.iv_more, "field 'cbMore' and method 'onShowOrHideGame'");
        target.cbMore = (CheckBox) finder.castView(view12, R.id.iv_more, "field 'cbMore'");
        ((CompoundButton) view12).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                target.onShowOrHideGame(compoundButton, isChecked);
            }
        });
        target.mStickerButton = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.lsq_stickerButton, "field 'mStickerButton'"), R.id.lsq_stickerButton, "field 'mStickerButton'");
        target.mFilterButton = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.lsq_filterButton, "field 'mFilterButton'"), R.id.lsq_filterButton, "field 'mFilterButton'");
        target.mBeautyButton = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.lsq_beautyButton, "field 'mBeautyButton'"), R.id.lsq_beautyButton, "field 'mBeautyButton'");
        target.mSkinButton = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.lsq_smart_beauty_skin_btn, "field 'mSkinButton'"), R.id.lsq_smart_beauty_skin_btn, "field 'mSkinButton'");
        // mFilterBottomView is typed as plain View, so there is no castView step and any element
        // type at this id is accepted.
        target.mFilterBottomView = (View) finder.findRequiredView(source, R.id.lsq_filter_group_bottom_view, "field 'mFilterBottomView'");
        ((View) finder.findRequiredView(source, R.id.iv_token, "method 'reqToken'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.reqToken();
            }
        });
        ((View) finder.findRequiredView(source, R.id.btn_close_filter, "method 'onSpaceClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSpaceClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls each of the 39 fields that bind assigned, in the same order. Listeners set in bind
        // are not removed and still reference target.
        target.playChatAvatar = null;
        target.userName = null;
        target.userNum = null;
        target.animUser = null;
        target.playChatUsers = null;
        target.ivClose = null;
        target.layoutUsersList = null;
        target.userCharm = null;
        target.userRank = null;
        target.flContent = null;
        target.igiftMsg = null;
        target.ivShare = null;
        target.ivGn = null;
        target.ivGift = null;
        target.igiftTool = null;
        target.llGameContent = null;
        target.danmakuView = null;
        target.cbDanmuku = null;
        target.etMsg = null;
        target.ivSend = null;
        target.igiftChatzone = null;
        target.layoutDetails = null;
        target.mClearRootLayout = null;
        target.flGiftContent = null;
        target.flMain = null;
        target.giftAmin = null;
        target.ivQhyx = null;
        target.flGame = null;
        target.flTz = null;
        target.mLFLiveView = null;
        target.mProgressConnecting = null;
        target.tvCharmAmin = null;
        target.ivBang = null;
        target.cbMore = null;
        target.mStickerButton = null;
        target.mFilterButton = null;
        target.mBeautyButton = null;
        target.mSkinButton = null;
        target.mFilterBottomView = null;
    }
}
