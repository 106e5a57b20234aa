/*
 * Connects GameGoldMinerFragment's fourteen view fields to the views of its inflated layout, and
 * wires its three clickable views to the fragment's handlers. bind is called with a finder and a
 * source root once the layout exists. For each field it looks up the view by resource id, fails if
 * the view is absent, and casts it to the field's type. unbind sets every field back to null, so
 * the fragment must not touch these views after it runs.
 */
package com.live.titi.ui.live.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.live.titi.R;
import com.live.titi.widget.RiseNumberTextView;

/**
 * T is bounded by the fragment so that bind can write its package-private fields and call its
 * handler methods directly.
 */
public class GameGoldMinerFragment$$ViewBinder<T extends GameGoldMinerFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The history button is held in a local so the same view object both fills the field and
        // receives the click listener. The text passed in only describes the field and method in
        // the failure message.
        view = (View) finder.findRequiredView(source, R.id.btn_history, "field 'btnHistory' and method 'getHistory'");
        target.btnHistory = (ImageButton) finder.castView(view, R.id.btn_history, "field 'btnHistory'");
        // DebouncingOnClickListener ignores further taps that arrive before its reset runs on the
        // main thread, so a burst of taps opens the record dialog once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getHistory();
            }
        });
        // Display-only views are bound in one expression each: find the required view, then cast
        // it. A layout that lacks the id, or holds a different view type, fails here, before any
        // later field is set.
        target.llBulls = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_bulls, "field 'llBulls'"), R.id.ll_bulls, "field 'llBulls'");
        target.tvMoney = (RiseNumberTextView) finder.castView((View) finder.findRequiredView(source, R.id.igift_money, "field 'tvMoney'"), R.id.igift_money, "field 'tvMoney'");
        target.rlCurDigPlayer = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_cur_dig_player, "field 'rlCurDigPlayer'"), R.id.rl_cur_dig_player, "field 'rlCurDigPlayer'");
        target.ivAvatarFrame = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_avatar_frame, "field 'ivAvatarFrame'"), R.id.iv_avatar_frame, "field 'ivAvatarFrame'");
        target.ivSelfAvatarFrame = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_avatar_frame_self, "field 'ivSelfAvatarFrame'"), R.id.iv_avatar_frame_self, "field 'ivSelfAvatarFrame'");
        target.ivCurDigPlayerAvatar = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.siv_avatar, "field 'ivCurDigPlayerAvatar'"), R.id.siv_avatar, "field 'ivCurDigPlayerAvatar'");
        target.tvCurDigPlayerName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_username, "field 'tvCurDigPlayerName'"), R.id.tv_username, "field 'tvCurDigPlayerName'");
        target.pbProtectTime = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.pb_protect_time, "field 'pbProtectTime'"), R.id.pb_protect_time, "field 'pbProtectTime'");
        target.tvProtectTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_protect_time, "field 'tvProtectTime'"), R.id.tv_protect_time, "field 'tvProtectTime'");
        target.ivMoney = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_money, "field 'ivMoney'"), R.id.iv_money, "field 'ivMoney'");
        // Both recharge views route to the same goRecharge handler, each through its own listener
        // instance. Which of the two is visible is decided later in onResume.
        view = (View) finder.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'goRecharge'");
        target.btnRecharge = (TextView) finder.castView(view, R.id.btn_recharge, "field 'btnRecharge'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goRecharge();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_recharge1, "field 'btnRecharge1' and method 'goRecharge'");
        target.btnRecharge1 = (TextView) finder.castView(view, R.id.btn_recharge1, "field 'btnRecharge1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goRecharge();
            }
        });
        target.tvGameStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_game_status, "field 'tvGameStatus'"), R.id.tv_game_status, "field 'tvGameStatus'");
    }

    /**
     * unbind clears the same fourteen fields that bind set, in the same order. Listeners already
     * attached to the views are left on them.
     */
    @Override
    public void unbind(T target) {
        target.btnHistory = null;
        target.llBulls = null;
        target.tvMoney = null;
        target.rlCurDigPlayer = null;
        target.ivAvatarFrame = null;
        target.ivSelfAvatarFrame = null;
        target.ivCurDigPlayerAvatar = null;
        target.tvCurDigPlayerName = null;
        target.pbProtectTime = null;
        target.tvProtectTime = null;
        target.ivMoney = null;
        target.btnRecharge = null;
        target.btnRecharge1 = null;
        target.tvGameStatus = null;
    }
}
