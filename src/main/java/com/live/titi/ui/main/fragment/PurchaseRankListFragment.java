/*
 * Shows one purchase ranking chosen by an integer type argument, and adds the current user when
 * the server's ranking leaves them out. The type decides which events onCreateView registers,
 * which requests onResume and pull-to-refresh send, and which events onDestroyView unregisters, so
 * these three switches must stay in step. Results arrive in onEventRunEnd: user-amount events
 * store localUserData and pass it to the adapter, and the ranking event for this type rebuilds
 * list, the ArrayList the adapter shares. For type 0 the ranking is fetched only after the user's
 * daily amount arrives; type 2 sends both requests at once.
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
import com.live.titi.ui.live.bean.PurchaseRankModel;
import com.live.titi.ui.main.adapter.PurchaseRankAdapter;
import com.live.titi.ui.main.bean.UserRankDataModel;
import com.live.titi.ui.main.bean.UserSimpleDataBean;
import com.live.titi.widget.swipe.SwipeTopBottomLayout;

import java.util.ArrayList;
import java.util.Collections;

public class PurchaseRankListFragment extends AppFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_list_layout, null);
        ButterKnife.bind(this, view);
        // Reads the arguments without a null check, so instances should come from getInstanse; a
        // Bundle without the key yields 0, which selects the type-0 setup.
        this.type = getArguments().getInt("type");
        if (type==0){
            // The daily list is registered here but is only requested from the
            // Http_getUserDailyPurchase handler.
            addEventListener(TvEventCode.Http_getPurchaseDailyList);
            addEventListener(TvEventCode.Http_getUserDailyPurchase);
        }else if (type==1){
            // Type 1 has no user-amount event, so localUserData stays 0 and the user's added row
            // shows 0.
            addEventListener(TvEventCode.Http_getPUrchaseMonthlyList);
        }else if (type==2){
            addEventListener(TvEventCode.Http_getPurchaseRankList);
            addEventListener(TvEventCode.Http_getUserRankData);
        }
        initView();
        return view;
    }
    /**
     * Stores type in the arguments Bundle so that onCreateView can read it back.
     */
    public static PurchaseRankListFragment getInstanse(int type){
        PurchaseRankListFragment f = new PurchaseRankListFragment();
        Bundle b = new Bundle();
        b.putInt("type",type);
        f.setArguments(b);
        return f;
    }
    private void initView() {
        initRefreshLayout();
        initRecyclerView();
    }

    private void initRefreshLayout() {
        mSwipeLayout.setLoadMoreEnabled(false);
        mSwipeLayout.setOnRefreshListener(new SwipeTopBottomLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (type==0){
                    // Type 0 refreshes by fetching the user's amount first; the list request
                    // follows from onEventRunEnd.
                    pushEvent(TvEventCode.Http_getUserDailyPurchase);
                }else if (type==1){
                    pushEvent(TvEventCode.Http_getPUrchaseMonthlyList);
                }else if (type==2){
                    pushEvent(TvEventCode.Http_getPurchaseRankList);
                    pushEvent(TvEventCode.Http_getUserRankData);
                }

            }
        });
    }

    private void initRecyclerView() {
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvContent.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        list = new ArrayList<>();
        // localUserData is still 0 here; setLocalUSerData updates the adapter once an amount
        // arrives.
        adapter = new PurchaseRankAdapter(list,getContext(),localUserData);
        rvContent.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (type==0){
            pushEvent(TvEventCode.Http_getUserDailyPurchase);
        }else if (type==1){
            pushEvent(TvEventCode.Http_getPUrchaseMonthlyList);
        }else if (type==2){
            pushEvent(TvEventCode.Http_getPurchaseRankList);
            pushEvent(TvEventCode.Http_getUserRankData);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must mirror the registrations made in onCreateView for the same type.
        if (type==0){
            removeEventListener(TvEventCode.Http_getPurchaseDailyList);
            removeEventListener(TvEventCode.Http_getUserDailyPurchase);
        }else if (type==1){
            removeEventListener(TvEventCode.Http_getPUrchaseMonthlyList);
        }else if (type==2){
            removeEventListener(TvEventCode.Http_getPurchaseRankList);
            removeEventListener(TvEventCode.Http_getUserRankData);
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mSwipeLayout != null) {
            mSwipeLayout.clearAnimation();
            if (mSwipeLayout.isRefreshing())
                mSwipeLayout.setRefreshing(false);
            if (mSwipeLayout.isLoadingMore())
                mSwipeLayout.setLoadingMore(false);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSwipeLayout != null) {
            mSwipeLayout.clearAnimation();
            if (mSwipeLayout.isRefreshing())
                mSwipeLayout.setRefreshing(false);
            if (mSwipeLayout.isLoadingMore())
                mSwipeLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (mSwipeLayout != null) {
            mSwipeLayout.clearAnimation();
            if (mSwipeLayout.isRefreshing())
                mSwipeLayout.setRefreshing(false);
            if (mSwipeLayout.isLoadingMore())
                mSwipeLayout.setLoadingMore(false);
        }
        super.onHiddenChanged(hidden);
    }


    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        // Runs for every delivered event, not only the one that matches this type.
        if (mSwipeLayout != null) {
            mSwipeLayout.clearAnimation();
            if (mSwipeLayout.isRefreshing())
                mSwipeLayout.setRefreshing(false);
            if (mSwipeLayout.isLoadingMore())
                mSwipeLayout.setLoadingMore(false);
        }
        // True only for the ranking event that belongs to this tab's type; a ranking event of
        // another type falls through to the branches below, and none of them match it.
        boolean f = (type == 0 && event.getEventCode() == TvEventCode.Http_getPurchaseDailyList) ||
                (type == 1 && event.getEventCode() == TvEventCode.Http_getPUrchaseMonthlyList) ||
                (type == 2 && event.getEventCode() == TvEventCode.Http_getPurchaseRankList);
        if (f) {
            if (event.isSuccess()) {
                PurchaseRankModel data = (PurchaseRankModel) event.getReturnParamAtIndex(0);
                list.clear();
                list.addAll(data.getRank());
                boolean isExist = false;
                for (PurchaseRankModel.RankBean m : list) {
                    if (m.getBrief().getId().equals(Application.getApplication().getID())) {
                        isExist = true;
                        break;
                    }
                }
                // Keeps the server's length. A 10-entry ranking without the user becomes 11 with a
                // row carrying localUserData as its gift_purchase string, is sorted by RankBean's
                // own ordering, and then loses whichever element sorts last, which can be the
                // user's own row. An empty ranking ends up empty.
                if (!isExist) {
                    PurchaseRankModel.RankBean bean = new PurchaseRankModel.RankBean();
                    PurchaseRankModel.RankBean.BriefBean userBean = new PurchaseRankModel.RankBean.BriefBean();
                    userBean.setId(Application.getApplication().getID());
                    bean.setGift_purchase(localUserData+"");
                    userBean.setImage(Application.getApplication().getAvatar());
                    userBean.setNickname(Application.getApplication().getNickname());
                    bean.setBrief(userBean);
                    list.add(bean);
                    Collections.sort(list);
                    // Removes by object rather than by index, passing the element found at the
                    // end.
                    list.remove(list.get(list.size() - 1));
                }
                adapter.notifyDataSetChanged();
            }
        } else if (event.getEventCode() == TvEventCode.Http_getUserRankData) {
            if (event.isSuccess()) {
                UserRankDataModel userBean = (UserRankDataModel) event.getReturnParamAtIndex(0);
                // The list is not rebuilt here; a row already added for the user keeps the amount
                // it was built with.
                this.localUserData = userBean.getStatistic().getGift_purchase();
                adapter.setLocalUSerData(localUserData);
            }

        } else if (event.getEventCode() == TvEventCode.Http_getUserDailyPurchase) {
            if (event.isSuccess()) {
                // Puts the ranking request after the user's amount, which gives type 0 its order
                // of user amount first, then list.
                pushEvent(TvEventCode.Http_getPurchaseDailyList);
                UserSimpleDataBean userBean = (UserSimpleDataBean) event.getReturnParamAtIndex(0);
                localUserData = userBean.getAmount();
                adapter.setLocalUSerData(localUserData);
            }

        }
    }

    @Bind(R.id.layout_refresh)
    SwipeTopBottomLayout mSwipeLayout;
    @Bind(R.id.recyclerView)
    RecyclerView rvContent;
    PurchaseRankAdapter adapter;
    ArrayList<PurchaseRankModel.RankBean> list;
    /**
     * The current user's purchase total; it is 0 until a user-amount event succeeds.
     */
    int localUserData;
    /**
     * 0, 1 or 2 selects the event set; any other value registers and requests nothing, leaving the
     * list empty.
     */
    int type;
}
