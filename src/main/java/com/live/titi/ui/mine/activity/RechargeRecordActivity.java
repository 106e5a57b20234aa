/*
 * Lists the user's recharge records page by page, with pull-to-refresh and load-more. skip counts
 * pages of resultsPerPage rows. Each request sends the row offset skip*resultsPerPage, the page
 * size and a mode flag, and onEventRunEnd reads that flag back at parameter index 2 to choose
 * between clearing and appending. The adapter shares list, so replies change it in place and then
 * notify. A failed or empty load-more moves skip back, so the next attempt asks for the same page
 * again.
 */
package com.live.titi.ui.mine.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.core.event.Event;
import com.live.titi.ui.base.AppActivity;
import com.live.titi.ui.base.DividerItemDecoration;
import com.live.titi.ui.mine.adapter.RechargeRecordAdapter;
import com.live.titi.ui.mine.bean.RechargeRecordModel;
import com.live.titi.utils.ToastUtil;
import com.live.titi.widget.swipe.SwipeTopBottomLayout;

import java.util.ArrayList;

/**
 * 充值记录
 */
public class RechargeRecordActivity extends AppActivity {
    RechargeRecordAdapter adapter;
    ArrayList<RechargeRecordModel.LogBean> list;
    @Bind(R.id.layout_refresh)
    SwipeTopBottomLayout mSwipeLayout;
    @Bind(R.id.recyclerView)
    RecyclerView rvContent;

    /**
     * A page index, not a row offset: with resultsPerPage 20, skip 2 requests offset 40.
     */
    private int skip = 0;
    private int resultsPerPage = 20;
    /**
     * Sent as the third request parameter and compared again when the reply comes back.
     */
    private final int REFRESH = 1, LOADMORE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_record);
        ButterKnife.bind(this);
        // The list must exist before initView, because the adapter is built around this same
        // instance.
        list = new ArrayList<>();
        addEventListener(TvEventCode.Http_GetRechargeRecord);
        initView();
        pushEvent(TvEventCode.Http_GetRechargeRecord, skip * resultsPerPage, resultsPerPage, REFRESH);
    }

    @OnClick(R.id.toolbar_back)
    public void goBack() {
        finish();
    }

    private void initView() {
        initRefreshLayout();
        initRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs right after onCreate as well as on every return to the screen; each time it resets
        // to page 0 with REFRESH, so the reply rebuilds the list from the top.
        skip = 0;
        pushEvent(TvEventCode.Http_GetRechargeRecord, skip * resultsPerPage, resultsPerPage, REFRESH);
    }

    private void initRefreshLayout() {
        mSwipeLayout.setLoadMoreEnabled(true);
        mSwipeLayout.setOnLoadMoreListener(new SwipeTopBottomLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances before requesting; from skip 0 this asks for offset 20, the rows 20 to
                // 39.
                skip++;
                pushEvent(TvEventCode.Http_GetRechargeRecord, skip * resultsPerPage, resultsPerPage, LOADMORE);
            }
        });
        mSwipeLayout.setOnRefreshListener(new SwipeTopBottomLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                skip = 0;
                pushEvent(TvEventCode.Http_GetRechargeRecord, skip * resultsPerPage, resultsPerPage, REFRESH);
            }
        });
    }

    private void initRecyclerView() {
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.addItemDecoration(new DividerItemDecoration(RechargeRecordActivity.this, LinearLayout.VERTICAL));
        adapter = new RechargeRecordAdapter(list, this);
        rvContent.setAdapter(adapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any spinner still running, so the layout does not come back stuck in a loading
        // state.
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
    protected void onDestroy() {
        super.onDestroy();
        removeEventListener(TvEventCode.Http_GetRechargeRecord);
        ButterKnife.unbind(this);
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        if (event.getEventCode() == TvEventCode.Http_GetRechargeRecord) {
            // Spinners are stopped for both successful and failed replies.
            if (rvContent != null) {
                if (mSwipeLayout.isRefreshing()) {
                    mSwipeLayout.setRefreshing(false);
                }
                if (mSwipeLayout.isLoadingMore()) {
                    mSwipeLayout.setLoadingMore(false);
                }
            }
            if (event.isSuccess()) {
                RechargeRecordModel dataBean = (RechargeRecordModel) event.getReturnParamAtIndex(0);
                // A refresh clears the old rows and turns load-more back on, because an earlier
                // empty page may have turned it off.
                if ((int) event.getParamAtIndex(2) == REFRESH) {
                    list.clear();
                    mSwipeLayout.setLoadMoreEnabled(true);
                } else {
                    // An empty page means the end was reached. For example skip moves from 3 back
                    // to 2, so the count again matches the pages really loaded, and load-more is
                    // turned off.
                    if (dataBean.getLog().size() == 0) {
                        skip--;
                        ToastUtil.show("没有更多数据了");
                        mSwipeLayout.setLoadMoreEnabled(false);
                    }
                }
                list.addAll(dataBean.getLog());
                // Reattaches the shared adapter if the list has none, then redraws all rows.
                if (rvContent.getAdapter() == null) {
                    rvContent.setAdapter(adapter);
                }
                adapter.notifyDataSetChanged();
            } else {
                // Only a failed load-more rolls back. A failed refresh leaves skip at 0 and keeps
                // the rows already shown.
                if ((int) event.getParamAtIndex(2) == LOADMORE) {
                    skip--;
                }
            }
        }
    }
}
