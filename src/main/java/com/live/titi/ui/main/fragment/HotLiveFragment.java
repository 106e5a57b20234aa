/*
 * Shows live rooms in a two-column grid, loaded in pages of count items through pushEvent requests
 * whose results come back in onEventRunEnd. Pull-to-refresh, onCreateView and onResume reset skip
 * and push a REFRESH request, which replaces the list. Load-more advances skip and pushes a
 * LOADMORE request, which appends to it. Each successful REFRESH also asks for three recommended
 * streams for the adapter. Every returned room triggers a tag request for its owner. The swipe
 * spinners are stopped whenever a hot-streams result arrives or the fragment is paused, hidden or
 * its visibility hint changes.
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
import com.live.titi.ui.main.adapter.HotLiveAdapter;
import com.live.titi.ui.main.bean.StreamModel;
import com.live.titi.utils.ToastUtil;
import com.live.titi.widget.recyclerview.ObservableRecyclerView;
import com.live.titi.widget.recyclerview.ObservableScrollViewCallbacks;
import com.live.titi.widget.recyclerview.ScrollState;
import com.live.titi.widget.swipe.SwipeTopBottomLayout;

import java.util.ArrayList;

public class HotLiveFragment extends AppFragment {
    @Bind(R.id.recyclerView)
    ObservableRecyclerView rvContent;
    @Bind(R.id.layout_refresh)
    SwipeTopBottomLayout mSwipeLayout;
    /**
     * Handed to the adapter once and afterwards only cleared or appended in place, never replaced.
     */
    ArrayList<StreamModel.RoomsBean> list;
    HotLiveAdapter adapter;
    /**
     * Never reassigned in this class, so every hot-streams request passes null here.
     */
    String ext = null;
    /**
     * Zero-based page index; the offset sent is skip * count, so with count 20 page 2 asks from
     * item 40.
     */
    int skip = 0;
    int count = 20;
    /**
     * Passed as the fourth pushEvent argument and read back in onEventRunEnd with
     * getParamAtIndex(3) to decide between replacing and appending.
     */
    private final int REFRESH = 0x01;//下拉刷新
    private final int LOADMORE = 0x02;//上拉加载

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hot, null);
        ButterKnife.bind(this, view);
        list = new ArrayList<>();
        // Registered before the first pushEvent below, so the fragment is already listening when
        // that result ends.
        addEventListener(TvEventCode.Http_getHotStreams);
        addEventListener(TvEventCode.Http_getRecommendStreams);
        initView();
        pushEvent(TvEventCode.Http_getHotStreams, count, skip * count, ext, REFRESH);
        return view;

    }

    private void initView() {
        initRefreshLayout();
        initRecyclerView();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Back to the first page, so the REFRESH result clears any pages appended earlier.
        skip = 0;
        pushEvent(TvEventCode.Http_getHotStreams, count, skip * count, ext, REFRESH);
        pushEvent(TvEventCode.Http_getWallet);
        pushEvent(TvEventCode.Http_DailyTask);
    }

    private void initRefreshLayout() {
        mSwipeLayout.setLoadMoreEnabled(true);
        mSwipeLayout.setOnLoadMoreListener(new SwipeTopBottomLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advanced before the request is pushed; onEventRunEnd rolls it back if the
                // request fails or the page comes back empty.
                skip++;
                pushEvent(TvEventCode.Http_getHotStreams, count, skip * count, ext, LOADMORE);
            }
        });
        mSwipeLayout.setOnRefreshListener(new SwipeTopBottomLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                skip = 0;
                pushEvent(TvEventCode.Http_getHotStreams, count, skip * count, ext, REFRESH);
                pushEvent(TvEventCode.Http_getPromotions);
            }
        });
        // The casts require a MainActivity host and a HomeFragment parent; any other host throws
        // ClassCastException.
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
        // The empty StreamModel is what the adapter starts with until setHotStreams hands it the
        // recommended streams.
        adapter = new HotLiveAdapter(getActivity(), list, new StreamModel());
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
                if (getContext() != null && getParentFragment() != null) {
                    return;
                }
            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The spinners are stopped whenever visibility changes, so they cannot stay running while
        // another page is shown. mSwipeLayout is null before binding and after unbinding.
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
        // The spinners are reset before the superclass sees the change.
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        removeEventListener(TvEventCode.Http_getHotStreams);
        removeEventListener(TvEventCode.Msg_ChooseGameType);
        removeEventListener(TvEventCode.Http_getRecommendStreams);
        // Detaching the adapter takes its join listeners off the shared manager.
        rvContent.setAdapter(null);
        // Runs last because rvContent is still used on the line above.
        ButterKnife.unbind(this);
    }


    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        if (event.getEventCode() == TvEventCode.Http_getHotStreams) {
            // Both spinners are stopped on success and on failure alike.
            if (mSwipeLayout != null) {
                if (mSwipeLayout.isRefreshing())
                    mSwipeLayout.setRefreshing(false);
                if (mSwipeLayout.isLoadingMore()) {
                    mSwipeLayout.setLoadingMore(false);
                }
            }
            if (event.isSuccess()) {
                StreamModel streamModel = (StreamModel) event.getReturnParamAtIndex(0);
                int type = (int) event.getParamAtIndex(3);
                // A refresh turns load-more back on, since an earlier empty page may have turned
                // it off.
                if (type == REFRESH) {
                    list.clear();              //下拉刷新
                    mSwipeLayout.setLoadMoreEnabled(true);
                    list.addAll(streamModel.getRooms());
                    adapter.notifyDataSetChanged();
                    // Recommended streams are fetched only after a successful refresh, not after a
                    // load-more.
                    pushEvent(TvEventCode.Http_getRecommendStreams, 3);
                } else if (type == LOADMORE) {
                    // An empty page undoes the skip++ from onLoadMore, for example 3 back to 2.
                    // Load-more then stays off until the next refresh.
                    if (streamModel.getRooms().size() == 0) {
                        skip--;
                        ToastUtil.show("没有更多数据了");
                        mSwipeLayout.setLoadMoreEnabled(false);
                    }
                    list.addAll(streamModel.getRooms());
                    // Puts the adapter back if it has been detached from the recycler view.
                    if (rvContent.getAdapter() == null) {
                        rvContent.setAdapter(adapter);
                    }
                    adapter.notifyDataSetChanged();
                }
                // One anchor-tags request per returned room, keyed by the room owner's id.
                if (streamModel != null && streamModel.getRooms() != null) {
                    for (StreamModel.RoomsBean bean : streamModel.getRooms()) {
                        pushEvent(TvEventCode.Http_getAnchorTags, bean.getOwner().getId(), 1);
                    }
                }
            } else if ((int) event.getParamAtIndex(3) == LOADMORE) {
                // A failed load-more rolls skip back, so the next attempt asks for the same offset
                // again; a failed refresh leaves skip at 0.
                skip--;
            }
        } else if (event.getEventCode() == TvEventCode.Http_getRecommendStreams) {
            if (event.isSuccess()) {
                StreamModel streamModel = (StreamModel) event.getReturnParamAtIndex(0);
                if (rvContent.getAdapter() == null) {
                    rvContent.setAdapter(adapter);
                }
                // Recommended streams go to the adapter separately and are not added to list.
                adapter.setHotStreams(streamModel);
                if (streamModel != null && streamModel.getRooms() != null) {
                    for (StreamModel.RoomsBean bean : streamModel.getRooms()) {
                        pushEvent(TvEventCode.Http_getAnchorTags, bean.getOwner().getId(), 1);
                    }
                }
            } else {
                // Only a failed recommended-streams request shows a toast; a failed hot-streams
                // request does not.
                ToastUtil.show("获取列表失败");
            }

        }

    }

}
