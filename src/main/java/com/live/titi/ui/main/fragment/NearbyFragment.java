/*
 * Shows nearby live streams in a two-column grid and keeps them current through the event methods
 * inherited from AppFragment. onCreateView registers for the nearby-streams event and requests it,
 * and onResume and pull-to-refresh request it again, each time with resultsPerPage as the only
 * argument. Results come back in onEventRunEnd, which stops any spinner and, on success, replaces
 * the contents of list (the same ArrayList the adapter was built on) and then notifies the
 * adapter. The pause, hide and visibility callbacks cancel the spinner state so it does not
 * persist while the page is off screen.
 */
package com.live.titi.ui.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.core.event.Event;
import com.live.titi.ui.base.AppFragment;
import com.live.titi.ui.main.activity.MainActivity;
import com.live.titi.ui.main.adapter.NearLiveAdapter;
import com.live.titi.ui.main.bean.NearStreamModel;
import com.live.titi.widget.recyclerview.ObservableRecyclerView;
import com.live.titi.widget.recyclerview.ObservableScrollViewCallbacks;
import com.live.titi.widget.recyclerview.ScrollState;
import com.live.titi.widget.swipe.SwipeTopBottomLayout;

import java.util.ArrayList;

public class NearbyFragment extends AppFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_focus, null);
        ButterKnife.bind(this, view);
        // Registered before the first pushEvent so that the result of that request reaches
        // onEventRunEnd; onDestroyView removes it again.
        addEventListener(TvEventCode.Http_getNearbyStreams);
        // Must exist before initView, because initRecyclerView hands this same list to the adapter
        // and later results change it in place.
        list = new ArrayList<>();
        initView();
        pushEvent(TvEventCode.Http_getNearbyStreams, resultsPerPage);
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Requests again on every resume; on first display this comes right after the request
        // already sent from onCreateView.
        pushEvent(TvEventCode.Http_getNearbyStreams, resultsPerPage);
    }

    private void initView() {
        initRefreshLayout();
        initRecyclerView();
    }

    private void initRefreshLayout() {
        // Only pull-to-refresh is active; the load-more listener below does nothing.
        mSwipeLayout.setLoadMoreEnabled(false);
        mSwipeLayout.setOnLoadMoreListener(new SwipeTopBottomLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
            }
        });
        mSwipeLayout.setOnRefreshListener(new SwipeTopBottomLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pushEvent(TvEventCode.Http_getNearbyStreams, resultsPerPage);
            }
        });
        // Assumes the activity is a MainActivity and the parent fragment a HomeFragment; any other
        // host makes these casts fail.
        mSwipeLayout.setTabShowListenner(new SwipeTopBottomLayout.OnTabShowListenner() {
            @Override
            public void tabShowOrNot() {
                ((MainActivity) getActivity()).showTopAndBottomBar();
                ((HomeFragment) getParentFragment()).showTopAndBottomBar();
            }
        });
    }

    private void initRecyclerView() {
        rvContent.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new NearLiveAdapter(getActivity(), list);
        rvContent.setAdapter(adapter);
        rvContent.setScrollViewCallbacks(new ObservableScrollViewCallbacks() {
            @Override
            public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
            }

            @Override
            public void onDownMotionEvent() {

            }

            @Override
            public void onUpOrCancelMotionEvent(ScrollState scrollState) {
                if (getContext() == null) return;
                if (getParentFragment() == null) return;
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The field is null until onCreateView binds it and again after ButterKnife.unbind, and
        // this callback can arrive in either state.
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
        // Spinner state is cleared before the superclass handles the change, whichever value
        // hidden has.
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
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the addEventListener from onCreateView, since the views this fragment updates on
        // results are unbound just below.
        removeEventListener(TvEventCode.Http_getNearbyStreams);
        // Detaching the adapter takes its join listeners off the shared manager.
        rvContent.setAdapter(null);
        ButterKnife.unbind(this);
    }
    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        if (event.getEventCode() == TvEventCode.Http_getNearbyStreams) {
            // The spinner is stopped whether the request succeeded or failed.
            if (null != mSwipeLayout) {
                if (mSwipeLayout.isRefreshing()) {
                    mSwipeLayout.setRefreshing(false);
                }
                if (mSwipeLayout.isLoadingMore()) {
                    mSwipeLayout.setLoadingMore(false);
                }
            }
            if (event.isSuccess()) {
                NearStreamModel model = (NearStreamModel) event.getReturnParamAtIndex(0);
                // Each response replaces the whole list, so if a refresh returns 12 rooms after an
                // earlier 30, the grid shows 12.
                list.clear();
                list.addAll(model.getRooms());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Bind(R.id.layout_refresh)
    SwipeTopBottomLayout mSwipeLayout;
    @Bind(R.id.recyclerView)
    ObservableRecyclerView rvContent;

    private int page = 1;
    ArrayList<NearStreamModel.RoomsBean> list;
    NearLiveAdapter adapter;
    /**
     * Sent as the only parameter of every nearby-streams request.
     */
    private int resultsPerPage = 50;
    private final int REFRESH = 1;
    private final int LOADMORE = 2;
}
