/*
 * ButterKnife binder for GiftFragmernt: bind finds the required igift_giftlists view, casts it to
 * MyViewPager and stores it in vpGift; unbind nulls the field so the fragment no longer holds the
 * view.
 */
package com.live.titi.ui.live.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.live.titi.R;
import com.live.titi.widget.viewpager.MyViewPager;

public class GiftFragmernt$$ViewBinder<T extends GiftFragmernt> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.vpGift = (MyViewPager) finder.castView((View) finder.findRequiredView(source, R.id.igift_giftlists, "field 'vpGift'"), R.id.igift_giftlists, "field 'vpGift'");
    }

    @Override
    public void unbind(T target) {
        target.vpGift = null;
    }
}
