/*
 * Home screen that pages between three live-list fragments under a tab strip, and shows badge
 * counts for lottery tickets and unfinished daily tasks. onCreateView binds views, subscribes to
 * seven event codes and builds the pager; onDestroyView unsubscribes from the same codes and then
 * unbinds. Results for those codes reach onEventRunEnd, which switches the page or rewrites a
 * badge. Buttons open search, a lottery dialog, the task screen, or a popup of game choices that
 * starts GameActivity with a numeric game type.
 */
package com.live.titi.ui.main.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.core.event.Event;
import com.live.titi.setting.Settings;
import com.live.titi.ui.base.AppFragment;
import com.live.titi.ui.live.bean.DailyTaskListModel;
import com.live.titi.ui.live.bean.TaskRewardModel;
import com.live.titi.ui.main.activity.GameActivity;
import com.live.titi.ui.main.activity.RwActivity;
import com.live.titi.ui.main.activity.SearchActivity;
import com.live.titi.ui.main.adapter.HomePageAdapter;
import com.live.titi.ui.main.bean.CjRespModel;
import com.live.titi.ui.main.bean.WalletModel;
import com.live.titi.widget.dialog.CjDialog;
import com.live.titi.widget.viewpager.PagerSlidingTabStrip;

import java.util.ArrayList;

public class HomeFragment extends AppFragment {

    @Bind(R.id.fl_tab)
    LinearLayout flTab;
    @Bind(R.id.vp_content)
    ViewPager vpContent;
    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabStrip;

    /**
     * Badge for the lottery ticket count, updated from wallet, task reward and lottery results.
     */
    @Bind(R.id.redPoint_cj)
    TextView tvCjNum;
    /**
     * Badge for the number of daily tasks still unfinished.
     */
    @Bind(R.id.redPoint_rw)
    TextView tvRwNum;
    @Bind(R.id.btn_yx)
    ImageView btn_yx;
    /**
     * titles and list are parallel arrays, and the adapter pairs them by index: 0 is the followed
     * list, 1 is the hot list and 2 is the nearby list.
     */
    String[] titles;
    ArrayList<Fragment> list;
    @Override
    public void onSaveInstanceState(Bundle outState) {
//不保存状态
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_main, null);
        // Binding must happen before initView, because initView reads vpContent and tabStrip.
        ButterKnife.bind(this, view);
        // Each code registered here has a matching removeEventListener in onDestroyView, so the
        // subscriptions last exactly as long as this view.
        addEventListener(TvEventCode.Msg_ChangePage);
        addEventListener(TvEventCode.Http_receivedPrivateMsg);
        addEventListener(TvEventCode.Http_getWallet);
        addEventListener(TvEventCode.Http_GetTaskReward);
        addEventListener(TvEventCode.Http_AskForCj);
        addEventListener(TvEventCode.Http_DailyTask);
        addEventListener(TvEventCode.Http_EnableGame);
        initView();
        return view;
    }

    private void initView() {
        titles=new String[]{"关注","热门","附近"};
        list=new ArrayList<>();
        FocusFragment focusfragm = new FocusFragment();
        HotLiveFragment hotLiveFragment = new HotLiveFragment();
        NearbyFragment nearbyFragment = new NearbyFragment();
        list.add(focusfragm);
        list.add(hotLiveFragment);
        list.add(nearbyFragment);
        // The child fragment manager is used because the pages are nested inside this fragment.
        HomePageAdapter adapter = new HomePageAdapter(getChildFragmentManager(), list, titles);
        vpContent.setAdapter(adapter);
        tabStrip.setViewPager(vpContent);
        tabStrip.setSmoothScrollingEnabled(true);
        setTabsValue(tabStrip);
        // Opens on index 1, the hot page. Msg_ChangePage also returns to this index.
        vpContent.setCurrentItem(1);
    }

    @OnClick(R.id.tv_search)
    public void onSearch(View v) {
        startActivity(new Intent(getContext(), SearchActivity.class));
    }

    @OnClick(R.id.btn_cj)
    public void showCj(View v) {
        CjDialog cjDialog = new CjDialog(getActivity(), 0);
        cjDialog.show();
    }

    @OnClick(R.id.btn_yx)
    public void showGame(View v) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_choosegame, null);
        // The final true makes the popup focusable, so it takes input until one of the game icons
        // dismisses it.
        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View game0=view.findViewById(R.id.iv_game0);
        game0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each icon starts GameActivity with its own "gametype" extra (0, 1, 2, 6, 5, 11
                // or 12) and then closes the popup.
                Intent intent = new Intent(getContext(), GameActivity.class);
                intent.putExtra("gametype", 0);

                startActivity(intent);
                window.dismiss();
            }
        });
        View game1 = view.findViewById(R.id.iv_game1);
        game1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), GameActivity.class);
                intent.putExtra("gametype", 1);

                startActivity(intent);
                window.dismiss();

            }
        });
        View game2 = view.findViewById(R.id.iv_game2);
        game2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), GameActivity.class);
                intent.putExtra("gametype", 2);

                startActivity(intent);
                window.dismiss();
            }
        });
        View game6 = view.findViewById(R.id.iv_game6);
        game6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), GameActivity.class);
                intent.putExtra("gametype", 6);
                startActivity(intent);
                window.dismiss();
            }
        });
        View game5 = view.findViewById(R.id.iv_game5);
        game5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), GameActivity.class);
                intent.putExtra("gametype", 5);
                startActivity(intent);
                window.dismiss();
            }
        });
        ImageButton game11 = view.findViewById(R.id.iv_game11);
        ImageButton game12 = view.findViewById(R.id.iv_game12);
        // When the stored server version is below 5, the containers of games 11 and 12 are hidden,
        // so those icons cannot be tapped even though their listeners are attached. The cast
        // requires each icon's parent to be a LinearLayout.
        if (Settings.SERVER_VERSION.getValue(getContext()).intValue() < 5) {
            ((LinearLayout) game11.getParent()).setVisibility(View.GONE);
            ((LinearLayout) game12.getParent()).setVisibility(View.GONE);
        }
        game11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), GameActivity.class);
                intent.putExtra("gametype", 11);
                startActivity(intent);
                window.dismiss();
            }
        });
        game12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), GameActivity.class);
                intent.putExtra("gametype", 12);
                startActivity(intent);
                window.dismiss();
            }
        });


        window.setContentView(view);
        window.setBackgroundDrawable(getResources().getDrawable(R.drawable.choosegame_pop_shape));
        // btn_yx is used only to find the window to attach to; the popup is placed at the top of
        // that window with no offset.
        window.showAtLocation(btn_yx, Gravity.TOP, 0, 0);

    }

    @OnClick(R.id.btn_rw)
    public void goRwPage(View v) {
        startActivity(new Intent(getContext(), RwActivity.class));
    }

    private void setTabsValue(PagerSlidingTabStrip pagerSlidingTabStrip) {
        // 设置Tab的分割线是透明的
        pagerSlidingTabStrip.setDividerColor(Color.TRANSPARENT);
        DisplayMetrics dm = getResources().getDisplayMetrics();

        // 设置下划线高度和Tab标题文字的大小
        pagerSlidingTabStrip.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, dm));
        // The text size is converted from 16 sp to pixels and truncated by the cast; for example,
        // a scaled density of 3.0 gives 48 px. The underline height above converts 0 dp, which is
        // 0 px at any density.
        pagerSlidingTabStrip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm));
        // 设置Tab Indicator的颜色
        pagerSlidingTabStrip.setIndicatorColorResource(R.color.tab_text_selected);
        // 设置选中Tab文字的颜色
        pagerSlidingTabStrip.setSelectedTextColorResource(R.color.tab_text_selected);
        // 设置正常Tab文字的颜色
        pagerSlidingTabStrip.setTextColorResource(R.color.tab_text_off);
        // 取消点击Tab时的背景色
        pagerSlidingTabStrip.setTabBackground(0);
    }

    @Override
    public void onResume() {
        super.onResume();
           }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);

        // Http_receivedPrivateMsg is subscribed but has no branch here, so that event changes
        // nothing on this screen.
        if (event.getEventCode() == TvEventCode.Msg_ChangePage) {
            vpContent.setCurrentItem(1);
        }  else if (event.getEventCode() != TvEventCode.Http_receivedPrivateMsg) {
            if (event.getEventCode() == TvEventCode.Http_getWallet) {//个人钱包信息

                // On failure, the badge keeps its previous value. On success, the first return
                // value is cast to WalletModel, so the event must carry that type at index 0.
                if (event.isSuccess()) {
                    WalletModel walletModel = (WalletModel) event.getReturnParamAtIndex(0);
                    // The badge is hidden at 0 tickets; from 1 to 99 it shows the exact count, and
                    // above 99 it shows "99+". For example, 150 becomes "99+" and 7 becomes "7".
                    // The text is still written while the badge is hidden.
                    tvCjNum.setVisibility(walletModel.getLottery_tickets() > 0 ? View.VISIBLE : View.GONE);
                    tvCjNum.setText(walletModel.getLottery_tickets() > 99 ? "99+" : walletModel.getLottery_tickets() + "");
                }

            } else if (event.getEventCode() == TvEventCode.Http_GetTaskReward) {//领取任务奖励返回

                // Task rewards and lottery results apply the same hide and cap rules to their own
                // ticket counts, so the newest successful response of any of the three kinds
                // decides the badge.
                if (event.isSuccess()) {
                    TaskRewardModel taskRewardModel = (TaskRewardModel) event.getReturnParamAtIndex(0);
                    tvCjNum.setVisibility(taskRewardModel.getLottery_tickets() > 0 ? View.VISIBLE : View.GONE);
                    tvCjNum.setText(taskRewardModel.getLottery_tickets() > 99 ? "99+" : taskRewardModel.getLottery_tickets() + "");
                }

            } else if (event.getEventCode() == TvEventCode.Http_AskForCj) {//抽奖结果返回

                if (event.isSuccess()) {
                    CjRespModel cjRespModel = (CjRespModel) event.getReturnParamAtIndex(0);
                    tvCjNum.setVisibility(cjRespModel.getLottery_tickets() > 0 ? View.VISIBLE : View.GONE);
                    tvCjNum.setText(cjRespModel.getLottery_tickets() > 99 ? "99+" : cjRespModel.getLottery_tickets() + "");
                }

            } else if (event.getEventCode() == TvEventCode.Http_DailyTask) {//每日任务

                if (event.isSuccess()) {
                    DailyTaskListModel taskListModel = (DailyTaskListModel) event.getReturnParamAtIndex(0);
                    // Unfinished count is the task total minus total_progress. For example, 5
                    // tasks with a progress of 3 show "2". A difference of 0 or less hides the
                    // badge, but the text is still set to that value.
                    tvRwNum.setVisibility(taskListModel.getTasks().size() - taskListModel.getTotal_progress() > 0 ? View.VISIBLE : View.GONE);
                    tvRwNum.setText("" + (taskListModel.getTasks().size() - taskListModel.getTotal_progress()));
                }

            } else if (event.getEventCode() == TvEventCode.Http_EnableGame) {

                // The result of isSuccess is discarded, so no view changes for this event.
                event.isSuccess();
            }
        }
    }
    public void hideTopAndBottomBar() {
        // flTab holds the tab strip, so hiding it leaves only the pager content visible.
        flTab.setVisibility(View.GONE);

    }

    public void showTopAndBottomBar() {
        flTab.setVisibility(View.VISIBLE);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Listeners are removed before unbind clears the view fields, so no handler that reads
        // tvCjNum, tvRwNum or vpContent stays registered once those fields are null.
        removeEventListener(TvEventCode.Msg_ChangePage);
        removeEventListener(TvEventCode.Http_receivedPrivateMsg);
        removeEventListener(TvEventCode.Http_getWallet);
        removeEventListener(TvEventCode.Http_GetTaskReward);
        removeEventListener(TvEventCode.Http_AskForCj);
        removeEventListener(TvEventCode.Http_DailyTask);
        removeEventListener(TvEventCode.Http_EnableGame);

        ButterKnife.unbind(this);
    }

}
