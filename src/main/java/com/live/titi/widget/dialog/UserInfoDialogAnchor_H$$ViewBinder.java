/*
 * Connects the views of the user card's layout to the fields of a UserInfoDialogAnchor_H and
 * routes taps on five of them to its methods. bind looks up each id in source through the finder,
 * casts the view to the field's type and stores it in the target, and for the message, close,
 * guard, add-tag and copy views it also installs a click listener that calls the matching target
 * method. unbind sets every field it filled back to null. The dialog calls ButterKnife.bind in its
 * constructor and ButterKnife.unbind in dismiss, so the fields are usable only between those two
 * calls.
 */
package com.live.titi.widget.dialog;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.live.titi.R;
import com.live.titi.widget.image.SuperImageView;
import com.live.titi.widget.viewpager.StrokeTextView;

/**
 * T is bounded by the dialog class, and this class sits in the same package, so it can assign the
 * dialog's package-private fields directly.
 */
public class UserInfoDialogAnchor_H$$ViewBinder<T extends UserInfoDialogAnchor_H> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView fails when the id is absent from
    // source, and the quoted text names the field or method in that failure, so a layout missing
    // any of these ids cannot be bound.
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'");
    target.tvDes = finder.castView(view, R.id.tv_des, "field 'tvDes'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel'");
    target.tvLevel = finder.castView(view, R.id.tv_level, "field 'tvLevel'");
    view = finder.findRequiredView(source, R.id.baseinfo, "field 'baseinfo'");
    target.baseinfo = finder.castView(view, R.id.baseinfo, "field 'baseinfo'");
    view = finder.findRequiredView(source, R.id.tv_focus, "field 'tv_focus'");
    target.tv_focus = finder.castView(view, R.id.tv_focus, "field 'tv_focus'");
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg' and method 'goChatMsg'");
    target.tvMsg = finder.castView(view, R.id.tv_msg, "field 'tvMsg'");
    // The debouncing listener drops extra taps that land in quick succession, so a double tap on
    // the message view opens one chat rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goChatMsg();
      }
    });
    // The close button both fills ibClose and calls onClose, which dismisses the dialog and so
    // leads back into unbind below.
    view = finder.findRequiredView(source, R.id.ib_close, "field 'ibClose' and method 'onClose'");
    target.ibClose = finder.castView(view, R.id.ib_close, "field 'ibClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_guard, "field 'tvGuard' and method 'goGuard'");
    target.tvGuard = finder.castView(view, R.id.tv_guard, "field 'tvGuard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goGuard();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_report, "field 'tvReport'");
    target.tvReport = finder.castView(view, R.id.tv_report, "field 'tvReport'");
    view = finder.findRequiredView(source, R.id.tv_id, "field 'tvId'");
    target.tvId = finder.castView(view, R.id.tv_id, "field 'tvId'");
    view = finder.findRequiredView(source, R.id.tv_addTag, "field 'btnAddTag' and method 'goTagPage'");
    target.btnAddTag = finder.castView(view, R.id.tv_addTag, "field 'btnAddTag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goTagPage();
      }
    });
    view = finder.findRequiredView(source, R.id.tag1, "field 'tag1'");
    target.tag1 = finder.castView(view, R.id.tag1, "field 'tag1'");
    view = finder.findRequiredView(source, R.id.tag2, "field 'tag2'");
    target.tag2 = finder.castView(view, R.id.tag2, "field 'tag2'");
    view = finder.findRequiredView(source, R.id.tag3, "field 'tag3'");
    target.tag3 = finder.castView(view, R.id.tag3, "field 'tag3'");
    view = finder.findRequiredView(source, R.id.ll_tags, "field 'llTags'");
    target.llTags = finder.castView(view, R.id.ll_tags, "field 'llTags'");
    view = finder.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onClickCopy'");
    target.tvCopy = finder.castView(view, R.id.tv_copy, "field 'tvCopy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only the copy handler receives the tapped view; the other four target methods take no
        // arguments.
        target.onClickCopy(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_id, "field 'llId'");
    target.llId = finder.castView(view, R.id.ll_id, "field 'llId'");
    view = finder.findRequiredView(source, R.id.ll_fuc, "field 'llFuc'");
    target.llFuc = finder.castView(view, R.id.ll_fuc, "field 'llFuc'");
    view = finder.findRequiredView(source, R.id.tv_focus_num, "field 'tvFocusNum'");
    target.tvFocusNum = finder.castView(view, R.id.tv_focus_num, "field 'tvFocusNum'");
    view = finder.findRequiredView(source, R.id.tv_follow_num, "field 'tvFollowNum'");
    target.tvFollowNum = finder.castView(view, R.id.tv_follow_num, "field 'tvFollowNum'");
    view = finder.findRequiredView(source, R.id.ll_info, "field 'llInfo'");
    target.llInfo = finder.castView(view, R.id.ll_info, "field 'llInfo'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared. The click listeners set in bind stay attached to the
    // views themselves.
    target.ivAvatar = null;
    target.tvDes = null;
    target.tvUsername = null;
    target.tvLevel = null;
    target.baseinfo = null;
    target.tv_focus = null;
    target.tvMsg = null;
    target.ibClose = null;
    target.tvGuard = null;
    target.tvReport = null;
    target.tvId = null;
    target.btnAddTag = null;
    target.tag1 = null;
    target.tag2 = null;
    target.tag3 = null;
    target.llTags = null;
    target.tvCopy = null;
    target.llId = null;
    target.llFuc = null;
    target.tvFocusNum = null;
    target.tvFollowNum = null;
    target.llInfo = null;
  }
}
