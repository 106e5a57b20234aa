/*
 * The top of the ranking screen: a two-tab pager whose pages are RankFragment instances, category
 * 0 on the first tab and 1 on the second. onCreateView inflates the layout and binds the views,
 * and then initView builds the pages and gives them to the pager and the strip before setTabsValue
 * styles the tabs.
 */
package com.live.titi.ui.main.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.live.titi.R;
import com.live.titi.ui.base.AppFragment;
import com.live.titi.ui.main.adapter.HomePageAdapter;
import com.live.titi.widget.viewpager.NoScrollViewPager;
import com.live.titi.widget.viewpager.PagerSlidingTabStrip;

import java.util.ArrayList;

public class RankParentFragment extends AppFragment {
    
    @Bind(R.id.vp_content)
    NoScrollViewPager vpContent;
    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabStrip;
    
    String titles[];
    ArrayList<Fragment> list;
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated against the container but not attached, so the layout's own parameters apply
        // and the fragment manager adds the view itself.
        View view = inflater.inflate(R.layout.fragment_rank, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }
    
    private void initView(){
        titles = new String[]{"人气榜", "土豪榜"};
        list = new ArrayList<Fragment>();
        // Index 0 passes 0, which gives the charm lists, and index 1 passes 1, which gives the
        // purchase lists, in line with titles.
        list.add(RankFragment.getInstanse(0));
        list.add(RankFragment.getInstanse(1));
        
        HomePageAdapter adapter = new HomePageAdapter(getChildFragmentManager(),list,titles);
        vpContent.setAdapter(adapter);
        
        tabStrip.setViewPager(vpContent);
        tabStrip.setSmoothScrollingEnabled(true);
        setTabsValue(tabStrip);
    }
    
    private void setTabsValue(PagerSlidingTabStrip tabStrip) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        tabStrip.setDividerColor(Color.TRANSPARENT);
        // 0 dp is 0 px at any density, so the underline gets zero height.
        tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, dm));
        tabStrip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm));
        tabStrip.setIndicatorColorResource(R.color.tab_text_selected);
        // 设置选中Tab文字的颜色
        tabStrip.setSelectedTextColorResource(R.color.tab_text_selected);
        
        tabStrip.setTextColorResource(R.color.tab_text_off);
        tabStrip.setTabBackground(0);
    }
}
