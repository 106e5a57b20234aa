/*
 * Shows a one-page tabbed pager whose single page is a GiftReceiveFragment, under a styled tab
 * strip. initView puts the fragment list and a one-entry titles array into HomePageAdapter, sets
 * it on the pager, and then attaches the strip to the pager and styles it.
 */
package com.live.titi.ui.mine.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.live.titi.R;
import com.live.titi.ui.base.AppActivity;
import com.live.titi.ui.main.adapter.HomePageAdapter;
import com.live.titi.ui.mine.fragment.GiftReceiveFragment;
import com.live.titi.widget.viewpager.PagerSlidingTabStrip;

import java.util.ArrayList;

public class IncomeDetailsActivity extends AppActivity {

    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @Bind(R.id.vp_content)
    ViewPager vpContent;

    String[] titles;
    ArrayList<Fragment> list;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_income_details );
        ButterKnife.bind( this );
        initView();
    }

    private void initView() {
        // The titles and fragment arrays each hold one entry and go to HomePageAdapter together.
        titles = new String[]{"收礼记录"};
        list = new ArrayList<>();

        list.add( new GiftReceiveFragment() );
        HomePageAdapter adapter = new HomePageAdapter( getSupportFragmentManager(), list, titles );
        vpContent.setAdapter( adapter );

        // The pager already has its adapter when the strip is attached, so the strip is linked to
        // a populated pager.
        tabs.setViewPager( vpContent );
        tabs.setSmoothScrollingEnabled( true );
        setTabsValue( tabs );
    }

    /**
     * Sizes are converted with the display metrics. For example, the 0 dp underline height becomes
     * 0 px, and the 14 sp text size becomes 28 px at a scaled density of 2, truncated by the int
     * cast.
     */
    private void setTabsValue(PagerSlidingTabStrip strip) {
        // 设置Tab的分割线是透明的
        DisplayMetrics dm = getResources().getDisplayMetrics();
        strip.setDividerColor( Color.TRANSPARENT );
        // 设置Tab底部线的高度

        strip.setUnderlineHeight( (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 0, dm ) );
        // 设置Tab标题文字的大小
        strip.setTextSize( (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_SP, 14, dm ) );
        // The indicator and the selected tab text share the theme red, and unselected text uses
        // the dark text color.
        strip.setIndicatorColorResource( R.color.theme_color_red );
        strip.setSelectedTextColorResource( R.color.theme_color_red );
        strip.setTextColorResource( R.color.textcolor_dark );
        // The underline is hidden twice, by its 0 dp height above and by this transparent color.
        strip.setUnderlineColorResource( R.color.transparent );
        strip.setTabBackground( 0 );
    }

    @OnClick(R.id.toolbar_back)
    public void onBack() {
        finish();
    }
}
