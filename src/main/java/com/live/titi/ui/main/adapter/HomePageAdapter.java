/*
 * Feeds a ViewPager a fixed list of fragments and their tab titles, matched by index. mTitles
 * needs at least as many entries as the fragment list, or getPageTitle throws for the extra pages.
 */
package com.live.titi.ui.main.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class HomePageAdapter extends FragmentPagerAdapter {

    private List<Fragment> mListViews;
    private String[] mTitles;

    public HomePageAdapter(@NonNull FragmentManager fm, List<Fragment> list,String[] mTitles) {
        super(fm);
        this.mListViews = list;
        this.mTitles=mTitles;
    }

    @Override
    public int getCount() {
        return mListViews.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mListViews.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
