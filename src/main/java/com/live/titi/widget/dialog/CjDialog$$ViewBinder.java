/*
 * Connects a CjDialog to its layout. bind looks up each view the dialog uses by resource id, casts
 * it to the type of the matching field and stores it on the dialog. It also wires the close and
 * draw buttons to the dialog's onClose and onCj methods. unbind sets the same fields back to null
 * so the dialog stops holding its views. bind must run before any dialog code reads these fields,
 * and after unbind every one of them reads as null.
 */
package com.live.titi.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.live.titi.R;

/**
 * Implements ButterKnife's ViewBinder for CjDialog and its subclasses; every field written here is
 * declared on CjDialog, so the generic bound lets one binder serve any subclass.
 */
public class CjDialog$$ViewBinder<T extends CjDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch reference is reused for every lookup; each pair of lines below overwrites
    // it, so it only ever holds the view currently being bound.
    View view;
    // findRequiredView throws when the id is not in the searched hierarchy, and the quoted
    // description goes into the error message, so every id listed here must exist in the layout
    // the dialog sets as its content.
    view = finder.findRequiredView(source, R.id.iv_cj1, "field 'ivCj1'");
    // castView converts the found view to the field's declared type, here ImageView; a layout
    // element of an incompatible type makes this step fail with the same description in the error.
    target.ivCj1 = finder.castView(view, R.id.iv_cj1, "field 'ivCj1'");
    // Slots are bound as triples of icon, value text and frame, numbered 1 to 16 in numeric order.
    // CjDialog later rearranges them into the order its highlight visits them, so this numbering
    // is not the spin order.
    view = finder.findRequiredView(source, R.id.tv_content1, "field 'tvContent1'");
    target.tvContent1 = finder.castView(view, R.id.tv_content1, "field 'tvContent1'");
    // The frame is the container that CjDialog brings to the front when its slot is highlighted
    // during a spin.
    view = finder.findRequiredView(source, R.id.fl_cj1, "field 'flCj1'");
    target.flCj1 = finder.castView(view, R.id.fl_cj1, "field 'flCj1'");
    // Slot 2 follows the same three-step pattern; each later triple differs only in its number.
    view = finder.findRequiredView(source, R.id.iv_cj2, "field 'ivCj2'");
    target.ivCj2 = finder.castView(view, R.id.iv_cj2, "field 'ivCj2'");
    view = finder.findRequiredView(source, R.id.tv_content2, "field 'tvContent2'");
    target.tvContent2 = finder.castView(view, R.id.tv_content2, "field 'tvContent2'");
    view = finder.findRequiredView(source, R.id.fl_cj2, "field 'flCj2'");
    target.flCj2 = finder.castView(view, R.id.fl_cj2, "field 'flCj2'");
    view = finder.findRequiredView(source, R.id.iv_cj3, "field 'ivCj3'");
    target.ivCj3 = finder.castView(view, R.id.iv_cj3, "field 'ivCj3'");
    view = finder.findRequiredView(source, R.id.tv_content3, "field 'tvContent3'");
    target.tvContent3 = finder.castView(view, R.id.tv_content3, "field 'tvContent3'");
    view = finder.findRequiredView(source, R.id.fl_cj3, "field 'flCj3'");
    target.flCj3 = finder.castView(view, R.id.fl_cj3, "field 'flCj3'");
    view = finder.findRequiredView(source, R.id.iv_cj4, "field 'ivCj4'");
    target.ivCj4 = finder.castView(view, R.id.iv_cj4, "field 'ivCj4'");
    view = finder.findRequiredView(source, R.id.tv_content4, "field 'tvContent4'");
    target.tvContent4 = finder.castView(view, R.id.tv_content4, "field 'tvContent4'");
    view = finder.findRequiredView(source, R.id.fl_cj4, "field 'flCj4'");
    target.flCj4 = finder.castView(view, R.id.fl_cj4, "field 'flCj4'");
    view = finder.findRequiredView(source, R.id.iv_cj5, "field 'ivCj5'");
    target.ivCj5 = finder.castView(view, R.id.iv_cj5, "field 'ivCj5'");
    view = finder.findRequiredView(source, R.id.tv_content5, "field 'tvContent5'");
    target.tvContent5 = finder.castView(view, R.id.tv_content5, "field 'tvContent5'");
    view = finder.findRequiredView(source, R.id.fl_cj5, "field 'flCj5'");
    target.flCj5 = finder.castView(view, R.id.fl_cj5, "field 'flCj5'");
    // Slot 6 is bound in numeric sequence here even though CjDialog places it last in its ring
    // order.
    view = finder.findRequiredView(source, R.id.iv_cj6, "field 'ivCj6'");
    target.ivCj6 = finder.castView(view, R.id.iv_cj6, "field 'ivCj6'");
    view = finder.findRequiredView(source, R.id.tv_content6, "field 'tvContent6'");
    target.tvContent6 = finder.castView(view, R.id.tv_content6, "field 'tvContent6'");
    view = finder.findRequiredView(source, R.id.fl_cj6, "field 'flCj6'");
    target.flCj6 = finder.castView(view, R.id.fl_cj6, "field 'flCj6'");
    view = finder.findRequiredView(source, R.id.iv_cj7, "field 'ivCj7'");
    target.ivCj7 = finder.castView(view, R.id.iv_cj7, "field 'ivCj7'");
    view = finder.findRequiredView(source, R.id.tv_content7, "field 'tvContent7'");
    target.tvContent7 = finder.castView(view, R.id.tv_content7, "field 'tvContent7'");
    view = finder.findRequiredView(source, R.id.fl_cj7, "field 'flCj7'");
    target.flCj7 = finder.castView(view, R.id.fl_cj7, "field 'flCj7'");
    view = finder.findRequiredView(source, R.id.iv_cj8, "field 'ivCj8'");
    target.ivCj8 = finder.castView(view, R.id.iv_cj8, "field 'ivCj8'");
    view = finder.findRequiredView(source, R.id.tv_content8, "field 'tvContent8'");
    target.tvContent8 = finder.castView(view, R.id.tv_content8, "field 'tvContent8'");
    view = finder.findRequiredView(source, R.id.fl_cj8, "field 'flCj8'");
    target.flCj8 = finder.castView(view, R.id.fl_cj8, "field 'flCj8'");
    view = finder.findRequiredView(source, R.id.iv_cj9, "field 'ivCj9'");
    target.ivCj9 = finder.castView(view, R.id.iv_cj9, "field 'ivCj9'");
    view = finder.findRequiredView(source, R.id.tv_content9, "field 'tvContent9'");
    target.tvContent9 = finder.castView(view, R.id.tv_content9, "field 'tvContent9'");
    view = finder.findRequiredView(source, R.id.fl_cj9, "field 'flCj9'");
    target.flCj9 = finder.castView(view, R.id.fl_cj9, "field 'flCj9'");
    // The ids for slots 10 to 16 must also be present, because every lookup in this method is
    // required, not optional.
    view = finder.findRequiredView(source, R.id.iv_cj10, "field 'ivCj10'");
    target.ivCj10 = finder.castView(view, R.id.iv_cj10, "field 'ivCj10'");
    view = finder.findRequiredView(source, R.id.tv_content10, "field 'tvContent10'");
    target.tvContent10 = finder.castView(view, R.id.tv_content10, "field 'tvContent10'");
    view = finder.findRequiredView(source, R.id.fl_cj10, "field 'flCj10'");
    target.flCj10 = finder.castView(view, R.id.fl_cj10, "field 'flCj10'");
    view = finder.findRequiredView(source, R.id.iv_cj11, "field 'ivCj11'");
    target.ivCj11 = finder.castView(view, R.id.iv_cj11, "field 'ivCj11'");
    view = finder.findRequiredView(source, R.id.tv_content11, "field 'tvContent11'");
    target.tvContent11 = finder.castView(view, R.id.tv_content11, "field 'tvContent11'");
    view = finder.findRequiredView(source, R.id.fl_cj11, "field 'flCj11'");
    target.flCj11 = finder.castView(view, R.id.fl_cj11, "field 'flCj11'");
    view = finder.findRequiredView(source, R.id.iv_cj12, "field 'ivCj12'");
    target.ivCj12 = finder.castView(view, R.id.iv_cj12, "field 'ivCj12'");
    view = finder.findRequiredView(source, R.id.tv_content12, "field 'tvContent12'");
    target.tvContent12 = finder.castView(view, R.id.tv_content12, "field 'tvContent12'");
    view = finder.findRequiredView(source, R.id.fl_cj12, "field 'flCj12'");
    target.flCj12 = finder.castView(view, R.id.fl_cj12, "field 'flCj12'");
    view = finder.findRequiredView(source, R.id.iv_cj13, "field 'ivCj13'");
    target.ivCj13 = finder.castView(view, R.id.iv_cj13, "field 'ivCj13'");
    view = finder.findRequiredView(source, R.id.tv_content13, "field 'tvContent13'");
    target.tvContent13 = finder.castView(view, R.id.tv_content13, "field 'tvContent13'");
    view = finder.findRequiredView(source, R.id.fl_cj13, "field 'flCj13'");
    target.flCj13 = finder.castView(view, R.id.fl_cj13, "field 'flCj13'");
    view = finder.findRequiredView(source, R.id.iv_cj14, "field 'ivCj14'");
    target.ivCj14 = finder.castView(view, R.id.iv_cj14, "field 'ivCj14'");
    view = finder.findRequiredView(source, R.id.tv_content14, "field 'tvContent14'");
    target.tvContent14 = finder.castView(view, R.id.tv_content14, "field 'tvContent14'");
    view = finder.findRequiredView(source, R.id.fl_cj14, "field 'flCj14'");
    target.flCj14 = finder.castView(view, R.id.fl_cj14, "field 'flCj14'");
    view = finder.findRequiredView(source, R.id.iv_cj15, "field 'ivCj15'");
    target.ivCj15 = finder.castView(view, R.id.iv_cj15, "field 'ivCj15'");
    view = finder.findRequiredView(source, R.id.tv_content15, "field 'tvContent15'");
    target.tvContent15 = finder.castView(view, R.id.tv_content15, "field 'tvContent15'");
    view = finder.findRequiredView(source, R.id.fl_cj15, "field 'flCj15'");
    target.flCj15 = finder.castView(view, R.id.fl_cj15, "field 'flCj15'");
    view = finder.findRequiredView(source, R.id.iv_cj16, "field 'ivCj16'");
    target.ivCj16 = finder.castView(view, R.id.iv_cj16, "field 'ivCj16'");
    view = finder.findRequiredView(source, R.id.tv_content16, "field 'tvContent16'");
    target.tvContent16 = finder.castView(view, R.id.tv_content16, "field 'tvContent16'");
    // This is the last slot frame; the two clickable controls come next.
    view = finder.findRequiredView(source, R.id.fl_cj16, "field 'flCj16'");
    target.flCj16 = finder.castView(view, R.id.fl_cj16, "field 'flCj16'");
    // The description names both the field and the click method because this one view feeds both
    // bindings, so a missing view reports both in its error.
    view = finder.findRequiredView(source, R.id.ib_close, "field 'ibClose' and method 'onClose'");
    target.ibClose = finder.castView(view, R.id.ib_close, "field 'ibClose'");
    // The listener is attached to the view reference returned by the lookup, not through the cast
    // field, so the click binding does not depend on the field's declared type.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Closing goes through CjDialog.onClose, which dismisses the dialog, and the dialog's
        // dismiss in turn runs unbind on this binder.
        target.onClose();
      }
    });
    // Same combined lookup for the draw button, whose click either starts a draw or opens sharing,
    // depending on the dialog's mode.
    view = finder.findRequiredView(source, R.id.btn_cj, "field 'btnCj' and method 'onCj'");
    target.btnCj = finder.castView(view, R.id.btn_cj, "field 'btnCj'");
    // The debouncing listener filters out taps that arrive in quick succession. CjDialog also
    // keeps its own isCj flag, which blocks taps for the whole request, spin and reward fade.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards the tap to the dialog; the view argument passed in is not used.
        target.onCj();
      }
    });
    // The hint text, which CjDialog fills with either the remaining draw count or a sharing
    // prompt.
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");
    // Highlight overlays ivBg1 to ivBg16 come next; CjDialog makes one of them visible at a time
    // to draw the moving highlight.
    view = finder.findRequiredView(source, R.id.iv_bg1, "field 'ivBg1'");
    target.ivBg1 = finder.castView(view, R.id.iv_bg1, "field 'ivBg1'");
    view = finder.findRequiredView(source, R.id.iv_bg2, "field 'ivBg2'");
    target.ivBg2 = finder.castView(view, R.id.iv_bg2, "field 'ivBg2'");
    view = finder.findRequiredView(source, R.id.iv_bg3, "field 'ivBg3'");
    target.ivBg3 = finder.castView(view, R.id.iv_bg3, "field 'ivBg3'");
    view = finder.findRequiredView(source, R.id.iv_bg4, "field 'ivBg4'");
    target.ivBg4 = finder.castView(view, R.id.iv_bg4, "field 'ivBg4'");
    view = finder.findRequiredView(source, R.id.iv_bg5, "field 'ivBg5'");
    target.ivBg5 = finder.castView(view, R.id.iv_bg5, "field 'ivBg5'");
    view = finder.findRequiredView(source, R.id.iv_bg6, "field 'ivBg6'");
    target.ivBg6 = finder.castView(view, R.id.iv_bg6, "field 'ivBg6'");
    view = finder.findRequiredView(source, R.id.iv_bg7, "field 'ivBg7'");
    target.ivBg7 = finder.castView(view, R.id.iv_bg7, "field 'ivBg7'");
    // ivBg10 and ivBg11 are looked up before ivBg8 and ivBg9. Each id is found on its own, so this
    // order does not change the result, and unbind follows the same order.
    view = finder.findRequiredView(source, R.id.iv_bg10, "field 'ivBg10'");
    target.ivBg10 = finder.castView(view, R.id.iv_bg10, "field 'ivBg10'");
    view = finder.findRequiredView(source, R.id.iv_bg11, "field 'ivBg11'");
    target.ivBg11 = finder.castView(view, R.id.iv_bg11, "field 'ivBg11'");
    view = finder.findRequiredView(source, R.id.iv_bg8, "field 'ivBg8'");
    target.ivBg8 = finder.castView(view, R.id.iv_bg8, "field 'ivBg8'");
    view = finder.findRequiredView(source, R.id.iv_bg9, "field 'ivBg9'");
    target.ivBg9 = finder.castView(view, R.id.iv_bg9, "field 'ivBg9'");
    view = finder.findRequiredView(source, R.id.iv_bg12, "field 'ivBg12'");
    target.ivBg12 = finder.castView(view, R.id.iv_bg12, "field 'ivBg12'");
    view = finder.findRequiredView(source, R.id.iv_bg13, "field 'ivBg13'");
    target.ivBg13 = finder.castView(view, R.id.iv_bg13, "field 'ivBg13'");
    view = finder.findRequiredView(source, R.id.iv_bg14, "field 'ivBg14'");
    target.ivBg14 = finder.castView(view, R.id.iv_bg14, "field 'ivBg14'");
    view = finder.findRequiredView(source, R.id.iv_bg15, "field 'ivBg15'");
    target.ivBg15 = finder.castView(view, R.id.iv_bg15, "field 'ivBg15'");
    view = finder.findRequiredView(source, R.id.iv_bg16, "field 'ivBg16'");
    target.ivBg16 = finder.castView(view, R.id.iv_bg16, "field 'ivBg16'");
    // The scrolling list that CjDialog fills with draw log entries and sets auto-polling.
    view = finder.findRequiredView(source, R.id.rv_gg, "field 'rvGg'");
    target.rvGg = finder.castView(view, R.id.rv_gg, "field 'rvGg'");
    // The reward label shown briefly after a spin; it is looked up here but given no click
    // handler.
    view = finder.findRequiredView(source, R.id.btn_reward, "field 'btnReward'");
    target.btnReward = finder.castView(view, R.id.btn_reward, "field 'btnReward'");
  }

  /**
   * Nulls every field that bind assigned, in the same order. It only clears fields; the click
   * listeners set in bind stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    // From here on, any CjDialog code that reads a view field gets null. This is why the dialog
    // clears its queued handler steps before calling unbind.
    target.ivCj1 = null;
    target.tvContent1 = null;
    target.flCj1 = null;
    target.ivCj2 = null;
    target.tvContent2 = null;
    target.flCj2 = null;
    target.ivCj3 = null;
    target.tvContent3 = null;
    target.flCj3 = null;
    target.ivCj4 = null;
    target.tvContent4 = null;
    target.flCj4 = null;
    target.ivCj5 = null;
    target.tvContent5 = null;
    target.flCj5 = null;
    target.ivCj6 = null;
    target.tvContent6 = null;
    target.flCj6 = null;
    target.ivCj7 = null;
    target.tvContent7 = null;
    target.flCj7 = null;
    target.ivCj8 = null;
    target.tvContent8 = null;
    target.flCj8 = null;
    target.ivCj9 = null;
    target.tvContent9 = null;
    target.flCj9 = null;
    target.ivCj10 = null;
    target.tvContent10 = null;
    target.flCj10 = null;
    target.ivCj11 = null;
    target.tvContent11 = null;
    target.flCj11 = null;
    target.ivCj12 = null;
    target.tvContent12 = null;
    target.flCj12 = null;
    target.ivCj13 = null;
    target.tvContent13 = null;
    target.flCj13 = null;
    target.ivCj14 = null;
    target.tvContent14 = null;
    target.flCj14 = null;
    target.ivCj15 = null;
    target.tvContent15 = null;
    target.flCj15 = null;
    target.ivCj16 = null;
    target.tvContent16 = null;
    target.flCj16 = null;
    // The two button fields are cleared like the others, while their views keep the listeners that
    // call back into the dialog.
    target.ibClose = null;
    target.btnCj = null;
    target.tvHint = null;
    target.ivBg1 = null;
    target.ivBg2 = null;
    target.ivBg3 = null;
    target.ivBg4 = null;
    target.ivBg5 = null;
    target.ivBg6 = null;
    target.ivBg7 = null;
    // The highlight overlays are cleared in the same mixed order in which bind assigned them.
    target.ivBg10 = null;
    target.ivBg11 = null;
    target.ivBg8 = null;
    target.ivBg9 = null;
    target.ivBg12 = null;
    target.ivBg13 = null;
    target.ivBg14 = null;
    target.ivBg15 = null;
    target.ivBg16 = null;
    // The last fields cleared. btnReward becoming null is the condition that the dialog's
    // animation end callback checks before touching views.
    target.rvGg = null;
    target.btnReward = null;
  }
}
