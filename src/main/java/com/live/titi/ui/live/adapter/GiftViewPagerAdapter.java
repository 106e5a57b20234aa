/*
 * Pages through a fixed list of prebuilt gift page views in a ViewPager, adding and removing the
 * same View objects as pages come and go, and disabling each page as it is attached when isAnchor
 * is set.
 */
package com.live.titi.ui.live.adapter;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class GiftViewPagerAdapter extends PagerAdapter {
    private List<View> pageViews;
    boolean isAnchor;


    public GiftViewPagerAdapter(List<View> pageViews, boolean isAnchor) {
        this.pageViews = pageViews;
        this.isAnchor = isAnchor;
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Defers to PagerAdapter, which reports POSITION_UNCHANGED, so notifyDataSetChanged does
        // not recreate pages that are already attached.
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(pageViews.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(pageViews.get(position));
        if (isAnchor){
            pageViews.get(position).setEnabled(false);
        }
        // The page view itself is the key object, which is why isViewFromObject compares by
        // identity.
        return pageViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


}
