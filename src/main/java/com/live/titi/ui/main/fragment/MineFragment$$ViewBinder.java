/*
 * Connects the views of the profile layout to a MineFragment's fields and wires clicks on most of
 * them, plus tv_store, to the fragment's handler methods. bind looks up each id under source,
 * casts it to the field's declared type, stores it, and then attaches a click listener wherever a
 * handler exists. unbind clears the stored fields again. The fragment calls ButterKnife.bind in
 * onCreateView and ButterKnife.unbind in onDestroyView, so these fields are non-null only between
 * those two calls.
 */
package com.live.titi.ui.main.fragment;

import android.view.View;

import com.live.titi.R;

public class MineFragment$$ViewBinder<T extends com.live.titi.ui.main.fragment.MineFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. If an id is missing from source, findRequiredView throws, and the
   * quoted description names the field or method that needed it. castView fails the same way when
   * the view is not of the field's type. Views are found in a fixed order, so a failure stops
   * binding part way, with the earlier fields already set.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bg_avatar, "field 'bgAvatar'");
    target.bgAvatar = finder.castView(view, R.id.bg_avatar, "field 'bgAvatar'");
    view = finder.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'goSetting'");
    target.ivSetting = finder.castView(view, R.id.iv_setting, "field 'ivSetting'");
    // DebouncingOnClickListener ignores a second click that arrives before the reset posted by the
    // first click has run. A quick double tap on the settings icon therefore calls goSetting once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.goSetting();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'goEditInfo'");
    target.ivEdit = finder.castView(view, R.id.iv_edit, "field 'ivEdit'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.goEditInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.mine_nickname, "field 'mineNickname'");
    target.mineNickname = finder.castView(view, R.id.mine_nickname, "field 'mineNickname'");
    view = finder.findRequiredView(source, R.id.mine_des, "field 'mineDes'");
    target.mineDes = finder.castView(view, R.id.mine_des, "field 'mineDes'");
    view = finder.findRequiredView(source, R.id.mine_id, "field 'mineId'");
    target.mineId = finder.castView(view, R.id.mine_id, "field 'mineId'");
    view = finder.findRequiredView(source, R.id.mine_info, "field 'mineInfo'");
    target.mineInfo = finder.castView(view, R.id.mine_info, "field 'mineInfo'");
    view = finder.findRequiredView(source, R.id.tv_focus_num, "field 'tvFocusNum'");
    target.tvFocusNum = finder.castView(view, R.id.tv_focus_num, "field 'tvFocusNum'");
    view = finder.findRequiredView(source, R.id.tv_funs_num, "field 'tvFunsNum'");
    target.tvFunsNum = finder.castView(view, R.id.tv_funs_num, "field 'tvFunsNum'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney' and method 'goRecharge'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.goRecharge();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_charm, "field 'tvCharm' and method 'goIncome'");
    target.tvCharm = finder.castView(view, R.id.tv_charm, "field 'tvCharm'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.goIncome();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel' and method 'goMylevel'");
    target.tvLevel = finder.castView(view, R.id.tv_level, "field 'tvLevel'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.goMylevel();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_fans, "field 'llFans' and method 'gofans'");
    target.llFans = finder.castView(view, R.id.ll_fans, "field 'llFans'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.gofans();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_follow, "field 'llFollow' and method 'goFollow'");
    target.llFollow = finder.castView(view, R.id.ll_follow, "field 'llFollow'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.goFollow();
      }
    });
    view = finder.findRequiredView(source, R.id.redPoint, "field 'redPoint'");
    // redPoint is declared as a plain View, so the found view is stored as it is, without
    // castView.
    target.redPoint = view;
    view = finder.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onClickCopy'");
    target.tvCopy = finder.castView(view, R.id.tv_copy, "field 'tvCopy'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // This is the only handler that receives the clicked view, because onClickCopy declares a
        // View parameter; the other handlers take none.
        target.onClickCopy(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg' and method 'showMsg'");
    target.tvMsg = finder.castView(view, R.id.tv_msg, "field 'tvMsg'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.showMsg();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'showShareDialog'");
    target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.showShareDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'goSign'");
    target.tvSign = finder.castView(view, R.id.tv_sign, "field 'tvSign'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.goSign();
      }
    });
    // tv_store has a click handler but no field. It is looked up only to attach the listener, and
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_store, "method 'goStore'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.goStore();
      }
    });
  }

  /**
   * Each bound field is set back to null, so the fragment keeps no view references after
   * onDestroyView. The click listeners attached in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.bgAvatar = null;
    target.ivSetting = null;
    target.ivEdit = null;
    target.mineNickname = null;
    target.mineDes = null;
    target.mineId = null;
    target.mineInfo = null;
    target.tvFocusNum = null;
    target.tvFunsNum = null;
    target.tvMoney = null;
    target.tvCharm = null;
    target.tvLevel = null;
    target.llFans = null;
    target.llFollow = null;
    target.redPoint = null;
    target.tvCopy = null;
    target.tvMsg = null;
    target.tvShare = null;
    target.tvSign = null;
  }
}
