/*
 * Wires the profile screen's views into a MyInfoActivty instance for ButterKnife. bind looks up
 * each view by id in source through the Finder, stores it in the matching field and attaches click
 * handlers that call the activity's methods. unbind clears those fields again. ButterKnife.bind on
 * the activity drives bind and ButterKnife.unbind drives unbind, so the two run in that order
 * around the activity's life.
 */
package com.live.titi.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.live.titi.R;
import com.live.titi.widget.image.SuperImageView;

/**
 * Generic over T, so the same binder also serves subclasses of MyInfoActivty. The fields it writes
 * must stay non-private for these direct assignments to compile.
 */
public class MyInfoActivty$$ViewBinder<T extends MyInfoActivty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description in its message if the layout has no such id. A
    // renamed layout id therefore breaks binding when the screen opens, rather than leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.riv_img, "field 'rivImg' and method 'onChangeCover'");
    target.rivImg = finder.castView(view, R.id.riv_img, "field 'rivImg'");
    // Each handler is a DebouncingOnClickListener, which drops a second click arriving before the
    // first has been dispatched. One tap therefore opens the picker or screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeCover();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname' and method 'setnickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setnickname();
      }
    });
    // The id and city rows are bound as fields only and get no click handler.
    view = finder.findRequiredView(source, R.id.tv_id, "field 'tvId'");
    target.tvId = finder.castView(view, R.id.tv_id, "field 'tvId'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'showSexPicker'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSexPicker();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge' and method 'showDatePicker'");
    target.tvAge = finder.castView(view, R.id.tv_age, "field 'tvAge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDatePicker();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tvDes' and method 'setDescription'");
    target.tvDes = finder.castView(view, R.id.tv_des, "field 'tvDes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDescription();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bindphone, "field 'tvBindphone' and method 'goBind'");
    target.tvBindphone = finder.castView(view, R.id.tv_bindphone, "field 'tvBindphone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBind();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_realyname_auth, "field 'tvRealynameAuth' and method 'onAuth'");
    target.tvRealynameAuth = finder.castView(view, R.id.tv_realyname_auth, "field 'tvRealynameAuth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAuth();
      }
    });
    view = finder.findRequiredView(source, R.id.siv_avatar, "field 'sivAvatar' and method 'onChangeAvatar'");
    target.sivAvatar = finder.castView(view, R.id.siv_avatar, "field 'sivAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeAvatar();
      }
    });
    // The back button is bound only for its click. No field holds it, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'onBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the ten fields are nulled here. The click listeners stay on the views and still hold
    // the target they captured in bind.
    target.rivImg = null;
    target.tvNickname = null;
    target.tvId = null;
    target.tvSex = null;
    target.tvAge = null;
    target.tvCity = null;
    target.tvDes = null;
    target.tvBindphone = null;
    target.tvRealynameAuth = null;
    target.sivAvatar = null;
  }
}
