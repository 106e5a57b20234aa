/*
 * Wires the views of a UserInfoDialog to its fields and click methods by resource id, and clears
 * those fields again. bind looks up each view in source through the Finder and casts it to the
 * field's type. For the clickable views, bind attaches a debouncing listener that calls back into
 * the target. unbind nulls the same view fields so the dialog stops holding them.
 */
package com.live.titi.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.live.titi.R;

public class UserInfoDialog$$ViewBinder<T extends UserInfoDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so the Finder fails on a missing id, and the quoted text names the
   * field or method in that failure. The single view local is reused, so each listener has to be
   * attached before the next lookup replaces it.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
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
    // tv_msg is both a field and a click target, so the description names both, and the listener
    // goes on the view that was just cast.
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg' and method 'goChatMsg'");
    target.tvMsg = finder.castView(view, R.id.tv_msg, "field 'tvMsg'");
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap calls goChatMsg once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goChatMsg();
      }
    });
    view = finder.findRequiredView(source, R.id.ib_close, "field 'ibClose' and method 'onClose'");
    target.ibClose = finder.castView(view, R.id.ib_close, "field 'ibClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClose();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_jinyan, "field 'tvJinyan' and method 'onJinyan'");
    target.tvJinyan = finder.castView(view, R.id.tv_jinyan, "field 'tvJinyan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onJinyan();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tichu, "field 'tvTichu' and method 'onTichu'");
    target.tvTichu = finder.castView(view, R.id.tv_tichu, "field 'tvTichu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTichu();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_zb_function, "field 'llZbFunction'");
    target.llZbFunction = finder.castView(view, R.id.ll_zb_function, "field 'llZbFunction'");
    view = finder.findRequiredView(source, R.id.tv_id, "field 'tvId'");
    target.tvId = finder.castView(view, R.id.tv_id, "field 'tvId'");
    // tv_copy has only a click handler and no field, so it is found but never cast or stored, and
    // unbind has nothing to clear for it. The clicked view is passed on to onClickCopy.
    view = finder.findRequiredView(source, R.id.tv_copy, "method 'onClickCopy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickCopy(p0);
      }
    });
  }

  /**
   * Nulls the same twelve fields that bind set. The listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.ivAvatar = null;
    target.tvDes = null;
    target.tvUsername = null;
    target.tvLevel = null;
    target.baseinfo = null;
    target.tv_focus = null;
    target.tvMsg = null;
    target.ibClose = null;
    target.tvJinyan = null;
    target.tvTichu = null;
    target.llZbFunction = null;
    target.tvId = null;
  }
}
