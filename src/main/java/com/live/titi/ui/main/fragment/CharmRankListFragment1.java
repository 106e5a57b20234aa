/*
 * Shows a charm ranking loaded through the Http_getCharmRankList event, whatever "type" argument
 * it was given. The request is sent on each resume and on pull-to-refresh, and each successful
 * result replaces the list shown by CharmRankAdapter1. The listener is added when the view is
 * created and removed in onDestroyView. ButterKnife binding and unbinding bracket the view's life,
 * so the view fields are null outside it.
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

import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.core.event.Event;
import com.live.titi.ui.base.AppFragment;
import com.live.titi.ui.base.DividerItemDecoration;
import com.live.titi.ui.live.bean.CharmRankModel;
import com.live.titi.ui.main.adapter.CharmRankAdapter1;
import com.live.titi.widget.swipe.SwipeTopBottomLayout;

import java.util.ArrayList;

/**
 * <B>类 名 称 <B>: 魅力排行榜子项<BR>
 */

public class CharmRankListFragment1 extends AppFragment {


    @Bind(R.id.recyclerView)
    RecyclerView rvContent;

    /**
     * This list is shared by reference with the adapter and refilled in place, so
     * notifyDataSetChanged is enough to redraw.
     */
    ArrayList<CharmRankModel.RankBean> list;
    CharmRankAdapter1 adapter;

    //1 月榜；0 日榜；2总榜；
    int type;

    @Bind(R.id.layout_refresh)
    SwipeTopBottomLayout mSwipeLayout;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.common_list_layout, null);
        ButterKnife.bind(this,view);
        // The type can only come from the arguments set by getInstanse; without them,
        // getArguments() returns null. It is stored, but none of the requests in this class depend
        // on it.
        type = getArguments().getInt("type");

        // The listener is registered regardless of type, unlike CharmRankListFragment, which picks
        // an event per board.
        addEventListener(TvEventCode.Http_getCharmRankList);
        initView();

        return view;
    }

    public static CharmRankListFragment1 getInstanse(int type) {
        CharmRankListFragment1 fragment = new CharmRankListFragment1();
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
        // Only pull-to-refresh is used; there is no paging.
        mSwipeLayout.setLoadMoreEnabled(false);
        mSwipeLayout.setOnRefreshListener(new SwipeTopBottomLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {

                pushEvent(TvEventCode.Http_getCharmRankList);

            }
        });
    }

    private void initRecyclerView() {
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvContent.addItemDecoration(new DividerItemDecoration(getContext(), 1));

        list = new ArrayList<>();

        adapter = new CharmRankAdapter1(list, getContext());

        rvContent.setAdapter(adapter);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume, so returning to the screen always requests the ranking again.
        pushEvent(TvEventCode.Http_getCharmRankList);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        removeEventListener(TvEventCode.Http_getCharmRankList);
        ButterKnife.unbind(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before binding or after ButterKnife.unbind, when
        // mSwipeLayout is null.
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
        // The indicators are stopped for any finished event, even a failed one, so a failed
        // refresh does not leave the spinner running.
        if (mSwipeLayout != null) {
            mSwipeLayout.clearAnimation();
            if (mSwipeLayout.isRefreshing()) {
                mSwipeLayout.setRefreshing(false);
            }
            if (mSwipeLayout.isLoadingMore()) {
                mSwipeLayout.setLoadingMore(false);
            }
        }
        if ( (event.getEventCode() == TvEventCode.Http_getCharmRankList)) {

            if (event.isSuccess()) {


                CharmRankModel model = (CharmRankModel) event.getReturnParamAtIndex(0);
                // The list is replaced wholesale, with no merging of the user's own entry; a
                // failed result leaves the old ranking in place.
                list.clear();
                list.addAll(model.getRank());
                adapter.notifyDataSetChanged();


            }
        }



    }
}
