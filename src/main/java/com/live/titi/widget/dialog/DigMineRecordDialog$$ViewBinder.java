/*
 * Wires the dig-mine record dialog's list view and close button to the dialog: bind looks up both
 * views in the content, stores the list in the target field and routes close clicks to onClose.
 * unbind clears the field but leaves the click listener attached.
 */
package com.live.titi.widget.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.live.titi.R;

public class DigMineRecordDialog$$ViewBinder<T extends DigMineRecordDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_digMineRecord, "field 'rvDigMineRecord'");
    target.rvDigMineRecord = finder.castView(view, R.id.rv_digMineRecord, "field 'rvDigMineRecord'");
    view = finder.findRequiredView(source, R.id.dialog_close, "method 'onClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rvDigMineRecord = null;
  }
}
