package com.live.titi.ui.live.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.live.titi.ui.main.adapter.HomePageAdapter;

import java.util.ArrayList;

/**
 * Pages of the in-room rank (the gift ranks and the guard rank), one title per page; the paging
 * is HomePageAdapter's.
 */
public class RankViewPagerAdapter extends HomePageAdapter {

    /**
     * Adds nothing to HomePageAdapter; fragments and titles pass straight through.
     */
    public RankViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
        super(fm, fragments, titles);
    }
}
