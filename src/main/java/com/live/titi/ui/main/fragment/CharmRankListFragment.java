/*
 * Shows one charm ranking board, chosen by the "type" argument: 0 is daily, 1 is monthly and 2 is
 * overall. The fragment registers for its board's event codes when the view is created, requests
 * data on every resume and on pull-to-refresh, and unregisters in onDestroyView. Results come back
 * through onEventRunEnd, which refills the shared list and notifies the adapter. For the daily
 * board, the user's own daily charm is fetched first, and its success triggers the list request.
 * For every board, a user missing from the returned ranking is merged in using localUserData.
 */
package com.live.titi.ui.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.live.titi.Application;
import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.core.event.Event;
import com.live.titi.ui.base.AppFragment;
import com.live.titi.ui.base.DividerItemDecoration;
import com.live.titi.ui.live.bean.CharmRankModel1;
import com.live.titi.ui.main.adapter.CharmRankAdapter;
import com.live.titi.ui.main.bean.UserSimpleDataBean;
import com.live.titi.widget.swipe.SwipeTopBottomLayout;

import java.util.ArrayList;
import java.util.Collections;

/**
 * <B>类 名 称 <B>: 魅力排行榜子项<BR>
 */

public class CharmRankListFragment extends AppFragment {


    @Bind(R.id.recyclerView)
    RecyclerView rvContent;

    /**
     * This list is shared by reference with the adapter. It is refilled in place and is reassigned
     * only together with a new adapter in initRecyclerView.
     */
    ArrayList<CharmRankModel1.RankBean> list;
    CharmRankAdapter adapter;

    //1 月榜；0 日榜；2总榜；
    int type;
    //自己的每日魅力值
    int localUserData;
    @Bind(R.id.layout_refresh)
    SwipeTopBottomLayout mSwipeLayout;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.common_list_layout, null);
        ButterKnife.bind(this,view);
        // getArguments() is non-null only when the fragment was built through getInstanse. A type
        // outside 0 to 2 registers no listener and later requests nothing.
        type = getArguments().getInt("type");
        if (type == 0) {
            // The daily board needs two events: the user's own charm, and the rank list that the
            // charm result triggers.
            addEventListener(TvEventCode.Http_getCharmDailyRankList);
            addEventListener(TvEventCode.Http_getUserDailyCharm);
        } else if (type == 1) {
            addEventListener(TvEventCode.Http_getCharmMonthlyRankList);
        } else if (type == 2) {
            addEventListener(TvEventCode.Http_getCharmRankList);
        }
        initView();

        return view;
    }

    /**
     * The board type is stored in the arguments Bundle, which the framework keeps across
     * recreation, rather than in a constructor parameter.
     */
    public static CharmRankListFragment getInstanse(int type) {
        CharmRankListFragment fragment = new CharmRankListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initView() {
        initRefreshLayout();
        initRecyclerView();

    }

    private void initRefreshLayout() {
        // Only pull-to-refresh is used; the list is not paged.
        mSwipeLayout.setLoadMoreEnabled(false);
        mSwipeLayout.setOnRefreshListener(new SwipeTopBottomLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                if (type == 0){
                    // The daily refresh starts with the user's charm, not the list; the list
                    // request follows from its success in onEventRunEnd.
                    pushEvent(TvEventCode.Http_getUserDailyCharm);
                }else if (type == 1){
                    pushEvent(TvEventCode.Http_getCharmMonthlyRankList);
                }else if (type == 2){
                    pushEvent(TvEventCode.Http_getCharmRankList);
                }
            }
        });
    }

    private void initRecyclerView() {
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvContent.addItemDecoration(new DividerItemDecoration(getContext(), 1));

        list = new ArrayList<>();

        // At first creation localUserData is still 0; the fetched value reaches the adapter later
        // through setLocalUSerData.
        adapter = new CharmRankAdapter(list, getContext(),localUserData);

        rvContent.setAdapter(adapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (type == 0) {
            pushEvent(TvEventCode.Http_getUserDailyCharm);
        } else if (type == 1) {
            pushEvent(TvEventCode.Http_getCharmMonthlyRankList);
        } else if (type == 2) {
            pushEvent(TvEventCode.Http_getCharmRankList);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes exactly the listeners that onCreateView added for this type.
        if (type == 0) {
            removeEventListener(TvEventCode.Http_getCharmDailyRankList);
            removeEventListener(TvEventCode.Http_getUserDailyCharm);
        } else if (type == 1) {
            removeEventListener(TvEventCode.Http_getCharmMonthlyRankList);

        }else if (type == 2){
            removeEventListener(TvEventCode.Http_getCharmRankList);

        }
        ButterKnife.unbind(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mSwipeLayout is null before binding and after ButterKnife.unbind, and this hint can
        // arrive at either time.
        if (mSwipeLayout != null) {
            mSwipeLayout.clearAnimation();
            if (mSwipeLayout.isRefreshing()) {
                mSwipeLayout.setRefreshing(false);
            }
            if (mSwipeLayout.isLoadingMore()) {
                mSwipeLayout.setLoadingMore(false);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSwipeLayout != null) {
            mSwipeLayout.clearAnimation();
            if (mSwipeLayout.isRefreshing()) {
                mSwipeLayout.setRefreshing(false);
            }
            if (mSwipeLayout.isLoadingMore()) {
                mSwipeLayout.setLoadingMore(false);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (mSwipeLayout != null) {
            mSwipeLayout.clearAnimation();
            if (mSwipeLayout.isRefreshing()) {
                mSwipeLayout.setRefreshing(false);
            }
            if (mSwipeLayout.isLoadingMore()) {
                mSwipeLayout.setLoadingMore(false);
            }
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        // Any finished event stops the refresh and load-more indicators, whatever its code and
        // whether or not it succeeded.
        if (mSwipeLayout != null) {
            mSwipeLayout.clearAnimation();
            if (mSwipeLayout.isRefreshing()) {
                mSwipeLayout.setRefreshing(false);
            }
            if (mSwipeLayout.isLoadingMore()) {
                mSwipeLayout.setLoadingMore(false);
            }
        }
        if (((type == 0) && event.getEventCode() == TvEventCode.Http_getCharmDailyRankList) ||
            ((type == 1) && event.getEventCode() == TvEventCode.Http_getCharmMonthlyRankList)||
            ((type == 2) && event.getEventCode() == TvEventCode.Http_getCharmRankList)) {


            if (event.isSuccess()) {


                CharmRankModel1 model = (CharmRankModel1) event.getReturnParamAtIndex(0);
                // On failure nothing is cleared, so the previous ranking stays on screen.
                list.clear();


                list.addAll(model.getRank());
                boolean isSelfInlist = false;

                for (CharmRankModel1.RankBean rankBean : list) {
                    //如果当前用户在返回的list中，找到当前用户的数据
                    if (rankBean.getBrief().getId().equals(Application.getApplication().getID())) {
                        isSelfInlist = true;

                        break;
                    }

                }

                //如果没在当中，则把自己的数据加入进去，然后排序，去掉最后一条
                if (!isSelfInlist) {

                    CharmRankModel1.RankBean selfBean = new CharmRankModel1.RankBean();

                    CharmRankModel1.RankBean.BriefBean selfBeanSimple = new CharmRankModel1.RankBean.BriefBean();

                    selfBeanSimple.setId(  Application.getApplication().getID());
                    // Only the daily board ever fetches localUserData, so on the monthly and
                    // overall boards the injected entry carries a charm of 0.
                    selfBean.setCharm(localUserData);

                    selfBeanSimple.setImage(  Application.getApplication().getAvatar());

                    selfBeanSimple.setNickname(  Application.getApplication().getNickname());
                    selfBean.setBrief(selfBeanSimple);

                    list.add(selfBean);

                    // The order comes from RankBean's compareTo. For example, if the server
                    // returns 10 entries without the user, the list grows to 11, is sorted, and
                    // the last entry is dropped, leaving 10. If the user's own entry sorts last,
                    // it is the one removed. On an empty ranking, the user is added and then
                    // removed again, so the list stays empty.
                    Collections.sort(list);
                    list.remove(list.get(list.size() - 1));

                }

                adapter.notifyDataSetChanged();


            }
        }  else if (event.getEventCode() == TvEventCode.Http_getUserDailyCharm) {
            if (event.isSuccess()) {
                // The daily list is requested only here, after the own-charm request succeeds; if
                // that request fails, the daily board is not reloaded.
                pushEvent(TvEventCode.Http_getCharmDailyRankList);
                localUserData = ((UserSimpleDataBean) event.getReturnParamAtIndex(0)).getAmount();
                // Keeps the adapter's copy in step with the field used when injecting the user's
                // entry.
                adapter.setLocalUSerData(localUserData);
            }
        }


    }
}
