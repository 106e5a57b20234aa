/*
 * Lists store items in a two-column grid with pull-to-refresh and load-more paging. onCreate binds
 * views, builds the adapter over a shared list, registers for Http_getStoreList and requests the
 * first page. The swipe listeners push further requests, and onEventRunEnd applies each matching
 * result to the list. The page counter skip is shared by the listeners and the handler: load-more
 * advances it before the request, and the handler steps it back when a load-more fails or returns
 * no items.
 */
package com.live.titi.ui.store.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.core.event.Event;
import com.live.titi.ui.base.AppActivity;
import com.live.titi.ui.store.adapter.StoreAdapter;
import com.live.titi.ui.store.bean.StoreListModel;
import com.live.titi.utils.ToastUtil;
import com.live.titi.widget.swipe.SwipeTopBottomLayout;

import java.util.ArrayList;

/**
 * 商城 页面
 */
public class StoreActivity extends AppActivity {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.layout_refresh)
    SwipeTopBottomLayout layoutRefresh;


    /**
     * skip counts pages; requests send skip * count as the offset, so with count 20 the third page
     * starts at offset 40.
     */
    int skip = 0; //起始索引
    int count = 20; //返回数量
    /**
     * keyword is sent with every request but is never reassigned in this class, so each request
     * carries its initial value.
     */
    String keyword = "";//搜索关键字
    /**
     * Sent as the fourth request parameter (index 3, after keyword) and read back in onEventRunEnd
     * to choose between replacing and appending.
     */
    private final int REFRESH = 1;
    private final int LOADMORE = 2;

    StoreAdapter adapter;
    ArrayList<StoreListModel.ItemsBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);
        ButterKnife.bind(this);
        initView();
        addEventListener(TvEventCode.Http_getStoreList);
        // The parameter order is offset, count, keyword, then mode; onEventRunEnd depends on the
        // mode being at index 3.
        pushEvent(TvEventCode.Http_getStoreList, skip, count, keyword, REFRESH);
    }


    private void initView() {
        //初始化刷新
        layoutRefresh.setRefreshEnabled(true);
        layoutRefresh.setLoadMoreEnabled(true);
        layoutRefresh.setOnRefreshListener(new SwipeTopBottomLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting skip makes later load-more offsets count from the first page again.
                skip = 0;
                pushEvent(TvEventCode.Http_getStoreList, skip, count, keyword, REFRESH);
            }
        });
        layoutRefresh.setOnLoadMoreListener(new SwipeTopBottomLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // skip is advanced before the request; from skip 1 this sends offset 40. The
                // handler undoes the step on failure or an empty page.
                skip++;
                pushEvent(TvEventCode.Http_getStoreList, skip * count, count, keyword, LOADMORE);
            }
        });

        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        list = new ArrayList<>();
        // The adapter is not attached yet; onEventRunEnd attaches it on the first successful
        // result, and list is only changed in place afterwards.
        adapter = new StoreAdapter(this, list);

    }

    @OnClick({R.id.toolbar_back})
    public void onBack() {
        finish();
    }

    /**
     * 去交易历史界面
     */
    @OnClick({R.id.toolbar_right_title})
    public void goMyTradeHistory() {
        Intent intent = new Intent(this, BuyHistoryActivity.class);
        startActivity(intent);
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);

        // Results for any other code are ignored, so the refresh state and list change only for
        // store-list replies.
        if (event.getEventCode() == TvEventCode.Http_getStoreList) {
            //停止刷新状态
            if (layoutRefresh != null) {
                // Both indicators are cleared on success and on failure, so no spinner is left
                // running.
                if (layoutRefresh.isRefreshing()) {
                    layoutRefresh.setRefreshing(false);
                }
                if (layoutRefresh.isLoadingMore()) {
                    layoutRefresh.setLoadingMore(false);
                }
            }

            if (event.isSuccess()) {
                StoreListModel model = (StoreListModel) event.getReturnParamAtIndex(0);
                int b = (int) event.getParamAtIndex(3);
                if (b == REFRESH) {
                    list.clear();
                    // A refresh turns load-more back on, since an earlier empty page may have
                    // disabled it.
                    layoutRefresh.setLoadMoreEnabled(true);
                } else {
                    // An empty page marks the end: skip steps back to the last page that had data,
                    // and load-more stays off until the next refresh.
                    if (model.getItems().size() == 0) {
                        skip--;
                        ToastUtil.show("没有更多数据了");
                        layoutRefresh.setLoadMoreEnabled(false);
                    }
                }
                list.addAll(model.getItems());
                if (recyclerView.getAdapter() == null) {
                    recyclerView.setAdapter(adapter);
                }
                adapter.notifyDataSetChanged();
            } else {
                int b = (int) event.getParamAtIndex(3);
                // A failed load-more undoes its skip++ so the next attempt asks for the same
                // offset.
                if (b == LOADMORE) {
                    skip--;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops store-list results from reaching this screen before its views are unbound.
        removeEventListener(TvEventCode.Http_getStoreList);
        ButterKnife.unbind(this);
    }

}
