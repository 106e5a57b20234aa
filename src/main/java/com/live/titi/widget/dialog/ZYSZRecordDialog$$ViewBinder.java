/*
 * Connects ZYSZRecordDialog to its layout: bind looks up the record list and the close button by
 * id, stores them in the dialog's fields and routes close-button clicks to onClose, while unbind
 * clears both fields again.
 */
package com.live.titi.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.live.titi.R;

public class ZYSZRecordDialog$$ViewBinder<T extends ZYSZRecordDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_game1Record, "field 'rvGame1Record'");
    target.rvGame1Record = finder.castView(view, R.id.rv_game1Record, "field 'rvGame1Record'");
    view = finder.findRequiredView(source, R.id.dialog_close, "field 'dialogClose' and method 'onClose'");
    target.dialogClose = finder.castView(view, R.id.dialog_close, "field 'dialogClose'");
    // The debouncing listener drops rapid repeat taps, so a quick double tap on close runs onClose
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override public void unbind(T target) {
    target.rvGame1Record = null;
    target.dialogClose = null;
  }
}
