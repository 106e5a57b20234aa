/*
 * Shows the money ranking as a pull-to-refresh list. The ranking is requested with pushEvent on
 * every onResume and on each pull. onEventRunEnd stops any running refresh indicator and, for a
 * successful Http_getMoneyRankList result, refills the list and notifies the adapter. The
 * ArrayList passed to MoneyRankAdapter is created once and afterwards only cleared and refilled in
 * place. The indicator is also stopped on pause, on hide or show, and when the visibility hint
 * changes.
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
import com.live.titi.ui.live.bean.MoneyRankModel;
import com.live.titi.ui.main.adapter.MoneyRankAdapter;
import com.live.titi.widget.swipe.SwipeTopBottomLayout;

import java.util.ArrayList;

public class MoneyRankListFragment extends AppFragment {

    @Bind(R.id.recyclerView)
    RecyclerView rvContent;
    @Bind(R.id.layout_refresh)
    SwipeTopBottomLayout mSwipeLayout;

    MoneyRankAdapter adapter;
    /**
     * Created in initRecyclerView and handed to the adapter's constructor. It is never reassigned,
     * only cleared and refilled, and each refill is followed by notifyDataSetChanged.
     */
    ArrayList<MoneyRankModel.RankBean> list;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_list_layout, null);
        ButterKnife.bind(this, view);
        addEventListener(TvEventCode.Http_getMoneyRankList);
        initView();
        return view;
    }

    private void initView() {
        initRefreshLayout();
        initRecyclerView();
    }

    private void initRefreshLayout() {
        // Only pull-down refresh is active; loading more is switched off because each request
        // replaces the whole list.
        mSwipeLayout.setLoadMoreEnabled(false);
        mSwipeLayout.setOnRefreshListener(new SwipeTopBottomLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pushEvent(TvEventCode.Http_getMoneyRankList);
            }
        });
    }

    private void initRecyclerView() {
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        // vertical list divider
        rvContent.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        // The list must exist before the adapter is built and before any result arrives, since
        // onEventRunEnd clears it.
        list = new ArrayList<>();
        adapter = new MoneyRankAdapter(list, getContext());
        rvContent.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first load happens here rather than in onCreateView, and it repeats on every resume.
        pushEvent(TvEventCode.Http_getMoneyRankList);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        removeEventListener(TvEventCode.Http_getMoneyRankList);
        ButterKnife.unbind(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can be called before onCreateView, and also after unbind, when
        // mSwipeLayout is null; this check skips the reset in both cases.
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
        // Stops the indicator whether the fragment is being hidden or shown, before the superclass
        // handles the change.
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
        // The indicator is stopped for every finished event, whatever its code or success, so a
        // failed request still ends the pull-to-refresh spinner.
        if (mSwipeLayout != null) {
            mSwipeLayout.clearAnimation();
            if (mSwipeLayout.isRefreshing()) {
                mSwipeLayout.setRefreshing(false);
            }
            if (mSwipeLayout.isLoadingMore()) {
                mSwipeLayout.setLoadingMore(false);
            }
        }
        if (event.getEventCode() == TvEventCode.Http_getMoneyRankList) {
            if (event.isSuccess()) {
                MoneyRankModel model = (MoneyRankModel) event.getReturnParamAtIndex(0);
                // Clear then addAll: with 10 old rows and 7 new ones, the list ends with exactly
                // the 7 new rows. A failed request leaves the old rows shown.
                list.clear();
                list.addAll(model.getRank());
                adapter.notifyDataSetChanged();
            }
        }
    }
}
