/*
 * Connects the horizontal-layout user-info dialog's views to its fields and click handlers, and
 * clears them again. bind finds each view by id in source and casts it to the field's type. For
 * the message, close and copy views it also adds a listener that calls the dialog's method. unbind
 * nulls the same nine fields.
 */
package com.live.titi.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.live.titi.R;

public class UserInfoDialogSimple_H$$ViewBinder<T extends UserInfoDialogSimple_H> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing, so
    // dialog_userinfo_simple_h must contain every id used here.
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
    // The debouncing listener drops rapid repeat taps, so one tap leads to one goChatMsg call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goChatMsg();
      }
    });
    view = finder.findRequiredView(source, R.id.ib_close, "field 'ibClose' and method 'onClose'");
    target.ibClose = finder.castView(view, R.id.ib_close, "field 'ibClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_id, "field 'tvId'");
    target.tvId = finder.castView(view, R.id.tv_id, "field 'tvId'");
    // The copy view is not kept in a field; it only receives a click handler, so unbind skips it.
    view = finder.findRequiredView(source, R.id.tv_copy, "method 'onClickCopy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCopy(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Reached through ButterKnife.unbind in the dialog's dismiss; the fields are null afterwards.
    target.ivAvatar = null;
    target.tvDes = null;
    target.tvUsername = null;
    target.tvLevel = null;
    target.baseinfo = null;
    target.tv_focus = null;
    target.tvMsg = null;
    target.ibClose = null;
    target.tvId = null;
  }
}
