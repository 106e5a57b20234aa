/*
 * Binds a SexPicker to its layout: it stores the wheelSex view in the target's field and routes
 * clicks on tvOk and tvCancel to ok() and cancel(). unbind clears only the field reference.
 */
package com.live.titi.widget.dialog.wheel.picker;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.live.titi.R;
import com.live.titi.widget.dialog.wheel.WheelView;

public class SexPicker$$ViewBinder<T extends SexPicker> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, and the quoted text names the
    // field or method that needed it.
    view = finder.findRequiredView(source, R.id.wheelSex, "field 'wheelSex'");
    target.wheelSex = finder.castView(view, R.id.wheelSex, "field 'wheelSex'");
    view = finder.findRequiredView(source, R.id.tvOk, "method 'ok'");
    // DebouncingOnClickListener ignores further clicks until the main thread has run again, so a
    // rapid double tap calls ok() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.ok();
      }
    });
    view = finder.findRequiredView(source, R.id.tvCancel, "method 'cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.cancel();
      }
    });
  }

  @Override public void unbind(T target) {
    target.wheelSex = null;
  }
}
