/*
 * Serves a fixed list of guide fragments to a pager by position, with the page count taken from
 * the list's size.
 */
package com.live.titi.ui.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of the first-start guide.
 */
public class LeadPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> list;

    public LeadPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        // The list is kept as given, not copied; getItem and getCount read it on every call.
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
