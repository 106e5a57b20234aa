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
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.live.titi.R;
import com.live.titi.ui.main.adapter.HomePageAdapter;
import com.live.titi.ui.mine.fragment.PrivateMsgFragment;
import com.live.titi.widget.viewpager.PagerSlidingTabStrip;

import java.util.ArrayList;

/**
 * Hosts two tabs, titled by the strings in titles: the private messages (PrivateMsgFragment) and a
 * ChatFragment, paged through a ViewPager.
 */
public class MsgFragment extends Fragment {

    @Bind(R.id.vp_content)
    ViewPager vpContent;
    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabStrip;
    ArrayList<Fragment> list;
    String[] titles;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_msg,null);
        // Binding must happen before initView, which dereferences vpContent and tabStrip.
        ButterKnife.bind(this,view);
        initView();
        return view;
    }
    private void initView(){
        titles = new String[]{"聊天","消息"};
        list = new ArrayList<>();
        // The chat tab lists the private messages, the message tab shows a ChatFragment; titles
        // and list must stay the same length because the adapter pairs them by index.
        list.add(new PrivateMsgFragment());
        list.add(new ChatFragment());

        // The child fragment manager is used so the pages' lifecycle follows this fragment rather
        // than the activity.
        HomePageAdapter adapter = new HomePageAdapter(getChildFragmentManager(),list,titles);
        vpContent.setAdapter(adapter);
        // The strip reads the adapter from the pager, so setAdapter has to run before
        // setViewPager.
        tabStrip.setViewPager(vpContent);
        tabStrip.setSmoothScrollingEnabled(true);
        setTabsValue(tabStrip);
    }
    private void setTabsValue(PagerSlidingTabStrip tabs) {
        // 设置Tab的分割线的颜色
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // DisplayMetrics converts the dp and sp values below into pixels for the current screen
        // density.
        tabs.setDividerColor(Color.TRANSPARENT);
        // 设置Tab底部线的高度,传入的是dp
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, dm));
        // 设置Tab标题文字的大小,传入的是sp
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm));
        // 设置Tab Indicator的颜色
        tabs.setIndicatorColorResource(R.color.white);
        // 设置选中Tab文字的颜色和正常Tab文字的颜色
        tabs.setSelectedTextColorResource(R.color.white);
        tabs.setTextColorResource(R.color.white);
        // Passing 0 gives the tabs no background resource.
        tabs.setTabBackground(0);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields; the views themselves are released with the fragment's
        // view.
        ButterKnife.unbind(this);
    }
}
