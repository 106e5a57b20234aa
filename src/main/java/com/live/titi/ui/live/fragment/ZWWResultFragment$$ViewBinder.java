/*
 * Connects ZWWResultFragment's view fields to the views reachable from the source given to bind,
 * and clears them in unbind. Each id is found with findRequiredView, which throws when the view is
 * absent, and cast with castView to the field's declared type. No listeners are attached, so bind
 * only assigns fields.
 */
package com.live.titi.ui.live.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.live.titi.R;

/**
 * Binds ZWWResultFragment's claw, line, prize and win views (its @Bind fields) to its layout; each
 * is required.
 */
public class ZWWResultFragment$$ViewBinder<T extends ZWWResultFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Lookups run in a fixed order; a missing or mistyped view stops bind with an exception whose
     * message carries the quoted field text, leaving later fields unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused; each castView works on the view found just before it.
        View view;
        view = finder.findRequiredView(source, R.id.ll_rect, "field 'llRect'");
        target.llRect = finder.castView(view, R.id.ll_rect, "field 'llRect'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.iv_ww_pic, "field 'ivWwPic'");
        target.ivWwPic = finder.castView(view, R.id.iv_ww_pic, "field 'ivWwPic'");
        // The field ivZZTop takes id iv_zz_top; the field's spelling differs in case from the id.
        view = finder.findRequiredView(source, R.id.iv_zz_top, "field 'ivZZTop'");
        target.ivZZTop = finder.castView(view, R.id.iv_zz_top, "field 'ivZZTop'");
        view = finder.findRequiredView(source, R.id.rl_zww_line, "field 'rlZwwLine'");
        target.rlZwwLine = finder.castView(view, R.id.rl_zww_line, "field 'rlZwwLine'");
        view = finder.findRequiredView(source, R.id.zz_left, "field 'zzLeft'");
        target.zzLeft = finder.castView(view, R.id.zz_left, "field 'zzLeft'");
        view = finder.findRequiredView(source, R.id.zz_right, "field 'zzRight'");
        target.zzRight = finder.castView(view, R.id.zz_right, "field 'zzRight'");
        view = finder.findRequiredView(source, R.id.iv_ww_gift, "field 'ivWwGift'");
        target.ivWwGift = finder.castView(view, R.id.iv_ww_gift, "field 'ivWwGift'");
        view = finder.findRequiredView(source, R.id.fl_ww_bg, "field 'flWwBg'");
        target.flWwBg = finder.castView(view, R.id.fl_ww_bg, "field 'flWwBg'");
        view = finder.findRequiredView(source, R.id.rl_zww_zz, "field 'rlZwwZz'");
        target.rlZwwZz = finder.castView(view, R.id.rl_zww_zz, "field 'rlZwwZz'");
        view = finder.findRequiredView(source, R.id.rl_zww, "field 'rlZww'");
        target.rlZww = finder.castView(view, R.id.rl_zww, "field 'rlZww'");
        view = finder.findRequiredView(source, R.id.zz_center, "field 'zzCenter'");
        target.zzCenter = finder.castView(view, R.id.zz_center, "field 'zzCenter'");
        view = finder.findRequiredView(source, R.id.iv_guang, "field 'ivGuang'");
        target.ivGuang = finder.castView(view, R.id.iv_guang, "field 'ivGuang'");
        // From here ll_rect1 through fl_ww_bg1 go to the fields ending in 1, each a second copy of
        // the same-named field above without the suffix.
        view = finder.findRequiredView(source, R.id.ll_rect1, "field 'llRect1'");
        target.llRect1 = finder.castView(view, R.id.ll_rect1, "field 'llRect1'");
        view = finder.findRequiredView(source, R.id.iv_ww_pic1, "field 'ivWwPic1'");
        target.ivWwPic1 = finder.castView(view, R.id.iv_ww_pic1, "field 'ivWwPic1'");
        view = finder.findRequiredView(source, R.id.tv_content1, "field 'tvContent1'");
        target.tvContent1 = finder.castView(view, R.id.tv_content1, "field 'tvContent1'");
        view = finder.findRequiredView(source, R.id.iv_ww_gift1, "field 'ivWwGift1'");
        target.ivWwGift1 = finder.castView(view, R.id.iv_ww_gift1, "field 'ivWwGift1'");
        view = finder.findRequiredView(source, R.id.fl_ww_bg1, "field 'flWwBg1'");
        target.flWwBg1 = finder.castView(view, R.id.fl_ww_bg1, "field 'flWwBg1'");
        // ivWin is the last lookup, so any failure earlier leaves it unset.
        view = finder.findRequiredView(source, R.id.iv_win, "field 'ivWin'");
        target.ivWin = finder.castView(view, R.id.iv_win, "field 'ivWin'");
    }

    /**
     * Nulls all 19 fields bind set, so the fragment keeps no views once its own are destroyed; any
     * later use of them sees null.
     */
    @Override
    public void unbind(T target) {
        target.llRect = null;
        target.tvContent = null;
        target.ivWwPic = null;
        target.ivZZTop = null;
        target.rlZwwLine = null;
        target.zzLeft = null;
        target.zzRight = null;
        target.ivWwGift = null;
        target.flWwBg = null;
        target.rlZwwZz = null;
        target.rlZww = null;
        target.zzCenter = null;
        target.ivGuang = null;
        target.llRect1 = null;
        target.ivWwPic1 = null;
        target.tvContent1 = null;
        target.ivWwGift1 = null;
        target.flWwBg1 = null;
        target.ivWin = null;
    }
}
