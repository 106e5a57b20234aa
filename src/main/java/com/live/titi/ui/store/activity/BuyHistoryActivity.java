/*
 * Shows the user's purchase history as a paged list with pull-to-refresh and load-more. onCreate
 * binds views, sets up the refresh layout and an adapter over a shared list, registers for
 * Http_getBuyHistory and requests the first page. The two swipe listeners push further requests,
 * and onEventRunEnd applies each result to the list. The page counter skip is shared by the
 * listeners and the handler: load-more advances it before the request, and the handler steps it
 * back when a load-more fails or comes back empty.
 */
package com.live.titi.ui.store.activity;

import android.os.Bundle;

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
import com.live.titi.ui.store.adapter.BuyHistoryAdapter;
import com.live.titi.ui.store.bean.BuyHistoryModel;
import com.live.titi.utils.ToastUtil;
import com.live.titi.widget.swipe.SwipeTopBottomLayout;

import java.util.ArrayList;

/**
 * 我的交易历史
 */
public class BuyHistoryActivity extends AppActivity {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.layout_refresh)
    SwipeTopBottomLayout layoutRefresh;

    /**
     * skip counts pages, not items. Refresh sends it directly as offset 0, while load-more sends
     * skip * count, so with count 20 the second page starts at offset 20.
     */
    int skip = 0; //起始索引
    int count = 20; //返回数量
    String keyword = "";//搜索关键字
    /**
     * Sent as the third request parameter (index 2) and read back in onEventRunEnd to decide
     * whether a reply replaces the list or extends it.
     */
    private final int REFRESH = 1;
    private final int LOADMORE = 2;

    BuyHistoryAdapter adapter;
    ArrayList<BuyHistoryModel.OrdersBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_history);
        ButterKnife.bind(this);
        initView();
        // onEventRunEnd does not check the event code, so it assumes this is the only code
        // registered here.
        addEventListener(TvEventCode.Http_getBuyHistory);
        pushEvent(TvEventCode.Http_getBuyHistory, skip, count, REFRESH);
    }

    private void initView() {
        layoutRefresh.setRefreshEnabled(true);
        layoutRefresh.setLoadMoreEnabled(true);
        layoutRefresh.setOnRefreshListener(new SwipeTopBottomLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting skip makes later load-more offsets count from the first page again.
                skip = 0;
                pushEvent(TvEventCode.Http_getBuyHistory, skip, count, REFRESH);
            }
        });
        layoutRefresh.setOnLoadMoreListener(new SwipeTopBottomLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // skip is advanced before the request so the offset points at the next page; after
                // the first page, skip becomes 1 and the offset is 20.
                skip++;
                pushEvent(TvEventCode.Http_getBuyHistory, skip * count, count, LOADMORE);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this));

        // list is filled in place by onEventRunEnd and never reassigned, so the adapter built over
        // it keeps seeing the same list.
        list = new ArrayList<>();
        // The adapter is not attached here; onEventRunEnd attaches it on the first successful
        // result.
        adapter = new BuyHistoryAdapter(this, list);
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        //停止刷新状态
        if (layoutRefresh != null) {
            // Both indicators are cleared whatever the outcome, so a failed request does not leave
            // a spinner running.
            if (layoutRefresh.isRefreshing()) {
                layoutRefresh.setRefreshing(false);
            }
            if (layoutRefresh.isLoadingMore()) {
                layoutRefresh.setLoadingMore(false);
            }
        }

        if (event.isSuccess()) {
            BuyHistoryModel model = (BuyHistoryModel) event.getReturnParamAtIndex(0);
            int b = (int) event.getParamAtIndex(2);
            if (b == REFRESH) {
                list.clear();
                // A refresh turns load-more back on, since an earlier empty page may have disabled
                // it.
                layoutRefresh.setLoadMoreEnabled(true);
            } else {
                // An empty page means the end was reached. skip steps back to the last page that
                // had data, and load-more stays off until the next refresh; with skip at 3 and
                // zero orders, skip returns to 2.
                if (model.getOrders().size() == 0) {
                    skip--;
                    ToastUtil.show("没有更多数据了");
                    layoutRefresh.setLoadMoreEnabled(false);
                }
            }
            // On refresh this refills the just-cleared list; on an empty load-more page it adds
            // nothing.
            list.addAll(model.getOrders());
            if (recyclerView.getAdapter() == null) {
                recyclerView.setAdapter(adapter);
            }
            adapter.notifyDataSetChanged();
        } else {
            int b = (int) event.getParamAtIndex(2);
            // A failed load-more undoes its skip++ so the next attempt asks for the same offset; a
            // failed refresh leaves skip at 0.
            if (b == LOADMORE) {
                skip--;
            }
        }
    }


    @OnClick({R.id.toolbar_back})
    public void onBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops result delivery for this code before the views are unbound below.
        removeEventListener(TvEventCode.Http_getBuyHistory);
        // Detaching the adapter takes its listener off the manager too.
        recyclerView.setAdapter(null);
        ButterKnife.unbind(this);
    }
}
