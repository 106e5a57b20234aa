/*
 * Shows the rooms returned by the Http_getFocusStreams event in a pull-to-refresh recycler view.
 * Each fetch pushes that event with a page size of 20. The result comes back through
 * onEventRunEnd, which stops the spinners and refills the list the FocusLiveAdapter was given. The
 * listener is added in onCreateView and removed in onDestroyView, and several lifecycle callbacks
 * reset any running refresh or load-more animation, checking first whether mSwipeLayout is still
 * bound.
 */
package com.live.titi.ui.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.core.event.Event;
import com.live.titi.ui.base.AppFragment;
import com.live.titi.ui.main.activity.MainActivity;
import com.live.titi.ui.main.adapter.FocusLiveAdapter;
import com.live.titi.ui.main.bean.StreamModel;
import com.live.titi.widget.recyclerview.ObservableRecyclerView;
import com.live.titi.widget.recyclerview.ObservableScrollViewCallbacks;
import com.live.titi.widget.recyclerview.ScrollState;
import com.live.titi.widget.swipe.SwipeTopBottomLayout;

import java.util.ArrayList;

public class FocusFragment extends AppFragment {

    @Bind(R.id.recyclerView)
    ObservableRecyclerView rvContent;
    @Bind(R.id.layout_refresh)
    SwipeTopBottomLayout mSwipeLayout;

    FocusLiveAdapter adapter;
    /**
     * Handed to the adapter; onEventRunEnd changes its contents in place and never replaces the
     * reference.
     */
    ArrayList<StreamModel.RoomsBean> list;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout_ attributes on the layout's root view are not
        // applied.
        View view = inflater.inflate(R.layout.fragment_focus, null);
        // Binding must come before initView, which uses rvContent and mSwipeLayout.
        ButterKnife.bind(this, view);
        addEventListener(TvEventCode.Http_getFocusStreams);
        // Created before initView because initRecyclerView passes it to the adapter.
        list = new ArrayList<>();
        initView();
        pushEvent(TvEventCode.Http_getFocusStreams, resultsPerPage);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume repeats the request, so the list is reloaded each time the fragment returns
        // to the foreground.
        pushEvent(TvEventCode.Http_getFocusStreams, resultsPerPage);
    }

    private int page = 1;
    /**
     * The only argument sent with each Http_getFocusStreams request.
     */
    private int resultsPerPage = 20;

    final private int REFRESH = 1;
    final private int LOADMORE = (REFRESH + 1);

    private void initView() {
        initRefreshLayout();
        initRecyclerView();
    }

    private void initRefreshLayout() {
        // Load-more is switched off, so all fetching comes from create, resume and
        // pull-to-refresh.
        mSwipeLayout.setLoadMoreEnabled(false);
        //上拉加载监听器
        mSwipeLayout.setOnLoadMoreListener(() -> {

        });
        //下拉刷新监听器
        mSwipeLayout.setOnRefreshListener(() -> {
            // A pull requests the same 20 items again; the spinner is stopped in onEventRunEnd.
            pushEvent(TvEventCode.Http_getFocusStreams, resultsPerPage);
        });

        // Assumes the host activity is a MainActivity and the parent fragment is a HomeFragment;
        // otherwise the casts throw.
        mSwipeLayout.setTabShowListenner(() -> {
            ((MainActivity) getActivity()).showTopAndBottomBar();
            ((HomeFragment) getParentFragment()).showTopAndBottomBar();
        });
    }

    private void initRecyclerView() {
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FocusLiveAdapter(getActivity(),list);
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
                // Returns early when the fragment is detached; nothing else is done on release.
                if (getContext() == null || getParentFragment() == null) {
                    return;
                }
            }
        });
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mSwipeLayout is null before onCreateView and after ButterKnife.unbind clears it, and
        // this callback can arrive at either time.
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
        // Resets the spinners in the same way as onPause before passing the change up.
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
    public void onDestroyView() {
        super.onDestroyView();
        removeEventListener(TvEventCode.Http_getFocusStreams);
        // Detaching the adapter takes its join listeners off the shared manager.
        rvContent.setAdapter(null);
        // Unbinding nulls rvContent and mSwipeLayout, which is why the callbacks above check for
        // null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        if (event.getEventCode() == TvEventCode.Http_getFocusStreams) {
            // The spinners stop on both success and failure; a failed fetch leaves the previous
            // list on screen.
            if (mSwipeLayout != null) {
                if (mSwipeLayout.isRefreshing()) {
                    mSwipeLayout.setRefreshing(false);
                }
                if (mSwipeLayout.isLoadingMore()) {
                    mSwipeLayout.setLoadingMore(false);
                }
            }
            if (event.isSuccess()) {
                StreamModel model = (StreamModel) event.getReturnParamAtIndex(0);
                // Results replace the list rather than being appended, since each request asks for
                // a single page.
                list.clear();
                list.addAll(model.getRooms());
                adapter.notifyDataSetChanged();
            }
        }
    }
}
