/*
 * Connects the HDCZ record dialog's list and close button. bind finds each required view in the
 * source, casts it and stores it in the target's fields, then sets a debounced click listener that
 * calls onClose. unbind clears both fields.
 */
package com.live.titi.widget.dialog;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.live.titi.R;

public class HDCZRecordDialog$$ViewBinder<T extends HDCZRecordDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_game1Record, "field 'rvGame1Record'");
    target.rvGame1Record = (RecyclerView) finder.castView(view, R.id.rv_game1Record, "field 'rvGame1Record'");
    // One lookup serves both the dialogClose field and the click handler, so the description names
    // both for the error raised when the view is absent.
    view = finder.findRequiredView(source, R.id.dialog_close, "field 'dialogClose' and method 'onClose'");
    target.dialogClose = (ImageButton) finder.castView(view, R.id.dialog_close, "field 'dialogClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rvGame1Record = null;
    target.dialogClose = null;
  }
}
