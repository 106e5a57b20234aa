/*
 * Shows one ranking category as a two-page pager with a tab strip, one page per entry in titles.
 * getInstanse stores the category in the arguments, and onCreateView reads it back, binds the
 * views and then builds the pages. Category 0 gives charm list pages and any other value gives
 * purchase list pages. setTabsValue styles the strip once it is linked to the pager.
 */
package com.live.titi.ui.main.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.live.titi.R;
import com.live.titi.ui.base.AppFragment;
import com.live.titi.ui.main.adapter.HomePageAdapter;
import com.live.titi.widget.viewpager.PagerSlidingTabStrip;

import java.util.ArrayList;

/**
 * 排行榜列表页面
 *
 */
public class RankFragment extends AppFragment {
    
    @Bind(R.id.vp_content)
    ViewPager vpContent;
    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabStrip;
    
    /**
     * Kept the same length and order as list, so titles[i] labels the page at list.get(i).
     */
    String titles[];
    ArrayList<Fragment> list;
    private int type;
    
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        
        View view = inflater.inflate(R.layout.fragment_rank_charm, null);
        Bundle bundle = getArguments();
        // With no arguments, type keeps its default 0, so the charm lists are shown.
        if (bundle != null) {
            type = bundle.getInt("type");
        }
        // Binding must come before initView, which uses vpContent and tabStrip; in the other order
        // both are still null there.
        ButterKnife.bind(this, view);
        initView(type);
        return view;
    }
    
    /**
     * The type goes into the arguments bundle rather than a field, so it comes back when the
     * framework re-creates the fragment.
     */
    public static RankFragment getInstanse(int type){
        RankFragment rankFragment = new RankFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        rankFragment.setArguments(bundle);
        return rankFragment;
    }
    
    private void initView(int type){
        titles = new String[]{"日榜", "月榜"};
        list = new ArrayList<Fragment>();
        // Each child gets 0 for the first page and 1 for the second, matching the order of titles.
        if (type == 0){
            list.add(CharmRankListFragment.getInstanse(0));
            list.add(CharmRankListFragment.getInstanse(1));
        }else{
            list.add(PurchaseRankListFragment.getInstanse(0));
            list.add(PurchaseRankListFragment.getInstanse(1));
        }
        
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        HomePageAdapter adapter = new HomePageAdapter(getChildFragmentManager(),list,titles);
        vpContent.setAdapter(adapter);
        
        tabStrip.setViewPager(vpContent);
        tabStrip.setSmoothScrollingEnabled(true);
        setTabsValue(tabStrip);
    }
    
    private void setTabsValue(PagerSlidingTabStrip tabStrip) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        tabStrip.setDividerColor(Color.TRANSPARENT);
        tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, dm));
        // 14 sp is turned into pixels with the display's scaled density, for example 14 × 2.0 = 28
        // px, and the cast drops any fraction.
        tabStrip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm));
        tabStrip.setIndicatorColorResource(R.color.tab_text_selected);
        // 设置选中Tab文字的颜色
        tabStrip.setSelectedTextColorResource(R.color.tab_text_selected);
        
        tabStrip.setTextColorResource(R.color.tab_text_off);
        tabStrip.setTabBackground(0);
    }
    
}
