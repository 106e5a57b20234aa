/*
 * Shows a paged list of received gifts, requested through the app's event system with an offset, a
 * page size and a mode flag. onCreateView builds the list and adapter, registers for the gift-list
 * event and asks for the first page. Pull-to-refresh resets the page counter and pull-up asks for
 * the next page. onEventRunEnd stops the indicators, then either replaces or appends the rows, and
 * steps the counter back when a load-more returns nothing or fails, so skip always names the last
 * page actually shown.
 */
package com.live.titi.ui.mine.fragment;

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
import com.live.titi.ui.main.adapter.ReceivedGiftAdapter;
import com.live.titi.ui.mine.bean.ReceivedGiftModel;
import com.live.titi.utils.ToastUtil;
import com.live.titi.widget.swipe.SwipeTopBottomLayout;

import java.util.ArrayList;

public class GiftReceiveFragment extends AppFragment {

    @Bind(R.id.recyclerView)
    RecyclerView rvContent;

    @Bind(R.id.layout_refresh)
    SwipeTopBottomLayout mSwipeLayout;

    /**
     * Zero-based page index. The offset sent is skip times resultsPerPage, so skip 2 gives offset
     * 40 for 20 items.
     */
    private int skip = 0;
    private int resultsPerPage = 20;
    /**
     * Passed as the last request argument and read back from the finished event as parameter index
     * 2, to choose between replacing and appending.
     */
    private final int REFRESH = 1;
    private final int LOADMORE = 2;

    ReceivedGiftAdapter adapter;
    /**
     * The adapter holds this same list, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    ArrayList<ReceivedGiftModel.GiftsBean> list;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.common_list_layout, null);
        ButterKnife.bind(this, rootView);

        // The list must exist before initRecyclerView hands it to the adapter.
        list = new ArrayList<>();
        initRefreshLayout();
        initRecyclerView();

        // The listener is registered before the first request so that request's completion reaches
        // onEventRunEnd.
        addEventListener(TvEventCode.Http_getReceivedGiftList);
        this.pushEvent(TvEventCode.Http_getReceivedGiftList, skip * resultsPerPage, resultsPerPage, REFRESH);
        return rootView;
    }

    private void initRefreshLayout() {
        mSwipeLayout.setLoadMoreEnabled(true);
        mSwipeLayout.setOnLoadMoreListener(() -> {
            // skip moves ahead before the request is sent; onEventRunEnd undoes this if the page
            // is empty or the request fails.
            skip++;
            pushEvent(TvEventCode.Http_getReceivedGiftList, skip * resultsPerPage, resultsPerPage, LOADMORE);
        });

        mSwipeLayout.setOnRefreshListener(() -> {
            skip = 0;
            pushEvent(TvEventCode.Http_getReceivedGiftList, skip * resultsPerPage, resultsPerPage, REFRESH);
        });
    }

    private void initRecyclerView() {
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ReceivedGiftAdapter(list, getActivity());
        rvContent.setAdapter(adapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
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
        if (event.getEventCode() == TvEventCode.Http_getReceivedGiftList) {
            // The indicators are cleared on both success and failure.
            if (mSwipeLayout != null) {
                if (mSwipeLayout.isRefreshing()) {
                    mSwipeLayout.setRefreshing(false);
                }
                if (mSwipeLayout.isLoadingMore()) {
                    mSwipeLayout.setLoadingMore(false);
                }
            }
            if (event.isSuccess()) {
                ReceivedGiftModel mode = (ReceivedGiftModel) event.getReturnParamAtIndex(0);
                // A refresh drops the old rows and turns load-more back on, since an earlier empty
                // page may have turned it off.
                if ((int) event.getParamAtIndex(2) == REFRESH) {
                    list.clear();
                    mSwipeLayout.setLoadMoreEnabled(true);
                } else if (mode.getGifts().size() == 0) {
                    skip--;
                    ToastUtil.show("没有更多数据了");
                    mSwipeLayout.setLoadMoreEnabled(false);
                }
                list.addAll(mode.getGifts());
                adapter.notifyDataSetChanged();
            } else {
                // Only a failed load-more rolls skip back; a failed refresh leaves skip at 0 and
                // the list unchanged.
                if ((int) event.getParamAtIndex(2) == LOADMORE) {
                    skip--;
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is removed with the view, so later results do not reach unbound views.
        removeEventListener(TvEventCode.Http_getReceivedGiftList);
        ButterKnife.unbind(this);
    }
}
