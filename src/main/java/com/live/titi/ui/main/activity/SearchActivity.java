/*
 * Searches users by keyword and pages the results. onCreate, the keyboard search action, the
 * search button and pull-to-refresh all push an Http_findUser event carrying the keyword, the
 * offset skip * resultsPerPage, the page size and a REFRESH or LOADMORE mode. onEventRunEnd reads
 * that mode back to decide whether to replace or append to models, the list shared with the
 * adapter. skip is rolled back when a load-more fails or returns no users. The listener added in
 * onCreate is removed in onDestroy.
 */
package com.live.titi.ui.main.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.core.event.Event;
import com.live.titi.ui.base.AppActivity;
import com.live.titi.ui.base.DividerItemDecoration;
import com.live.titi.ui.main.adapter.SearchAnchorAdapter;
import com.live.titi.ui.main.bean.SearchAnchorModel;
import com.live.titi.utils.DisplayUtil;
import com.live.titi.utils.ToastUtil;
import com.live.titi.widget.ClearEditText;
import com.live.titi.widget.swipe.SwipeTopBottomLayout;

import java.util.ArrayList;

public class SearchActivity extends AppActivity {
    /**
     * Starts empty, so the first request from onCreate searches with an empty keyword.
     */
    String keyword = "";

    @Bind(R.id.et_search)
    ClearEditText etSearch;
    @Bind(R.id.recyclerView)
    RecyclerView rvContent;
    @Bind(R.id.layout_refresh)
    SwipeTopBottomLayout layoutRefresh;

    /**
     * Zero-based page index; with 20 per page, skip 2 gives offset 40.
     */
    private int skip = 0;
    private int resultsPerPage = 20;

    ArrayList<SearchAnchorModel.UsersBean> models;
    SearchAnchorAdapter adapter;

    /**
     * Sent as the event's last argument and read back at parameter index 3 in onEventRunEnd to
     * choose replace or append.
     */
    private final int REFRESH = 1;
    private final int LOADMORE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        initData();

        addEventListener(TvEventCode.Http_findUser);
        // Registers for Http_findUser results, then requests page 0 in REFRESH mode.
        pushEvent(TvEventCode.Http_findUser, keyword, skip * resultsPerPage, resultsPerPage, REFRESH);
        showLoadingDialog();
    }

    private void initData() {
        Drawable nav_up= getResources().getDrawable(R.drawable.icon_search_black);
        // setCompoundDrawables uses the drawable's own bounds, so they are set here to a 20dp
        // square.
        nav_up.setBounds(0, 0,DisplayUtil.dp2px(20), DisplayUtil.dp2px(20));
        etSearch.setCompoundDrawables(nav_up, null, null, null);

        initRefreshLayout();
        initRecyclerView();


    }

    private void initRefreshLayout() {
        layoutRefresh.setLoadMoreEnabled(true);
        layoutRefresh.setOnLoadMoreListener(
                () -> {
                    // The page advances before the request; onEventRunEnd steps it back if the
                    // page is empty or the request fails.
                    skip++;
                    pushEvent(TvEventCode.Http_findUser, keyword , skip * resultsPerPage, resultsPerPage,LOADMORE);
                }
        );

        layoutRefresh.setOnRefreshListener(
                () -> {
                    skip = 0;
                    pushEvent(TvEventCode.Http_findUser, keyword,skip * resultsPerPage, resultsPerPage,REFRESH);
                }
        );
    }

    private void initRecyclerView() {
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        models = new ArrayList<>();
        // The adapter is not attached yet; onEventRunEnd sets it on the first successful result.
        adapter = new SearchAnchorAdapter(models, this);

    }
    @OnEditorAction(R.id.et_search)
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event){
        // Only the search action starts a query, resetting to page 0; returning false leaves the
        // event unconsumed.
        if (actionId == EditorInfo.IME_ACTION_SEARCH){
            String search = etSearch.getText().toString();
            keyword = search;
            skip = 0;

            pushEvent(TvEventCode.Http_findUser, search , skip * resultsPerPage, resultsPerPage,REFRESH);
            showLoadingDialog();
        }
        return false;
    }


    @OnClick(R.id.toolbar_back)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.tv_search)
    public void onSearch(View v) {
        String search = etSearch.getText().toString();
        keyword = search;
        skip = 0;

        pushEvent(TvEventCode.Http_findUser, search , skip * resultsPerPage, resultsPerPage,REFRESH);
        showLoadingDialog();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeEventListener(TvEventCode.Http_findUser);
        ButterKnife.unbind(this);
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        // The loading dialog is dismissed for every finished event, before the event code is
        // checked.
        dismissLoadingDialog();
        if(event.getEventCode() == TvEventCode.Http_findUser) {
            // Guards against layoutRefresh being cleared by unbind in onDestroy.
            if(layoutRefresh != null)
            {
                if (layoutRefresh.isRefreshing()) {
                    layoutRefresh.setRefreshing(false);
                }

                if (layoutRefresh.isLoadingMore()) {
                    layoutRefresh.setLoadingMore(false);
                }
            }

            if (event.isSuccess()) {
                SearchAnchorModel model = (SearchAnchorModel) event.getReturnParamAtIndex(0);
                // Index 3 is the mode passed as the last pushEvent argument.
                if((int)event.getParamAtIndex(3)==REFRESH)
                {
                    models.clear();
                    layoutRefresh.setLoadMoreEnabled(true);
                }else {
                    // An empty load-more page undoes the skip++ so a later load-more would retry
                    // the same offset, and load-more is turned off until the next refresh.
                    if(model.getUsers().size()==0)
                    {
                        skip--;
                        ToastUtil.show("没有更多数据了");
                        layoutRefresh.setLoadMoreEnabled(false);
                    }
                }
                models.addAll(model.getUsers());

                // The adapter is attached lazily, so the list stays unattached until data first
                // arrives.
                if (rvContent.getAdapter() == null) {
                    rvContent.setAdapter(adapter);
                }

                adapter.notifyDataSetChanged();
            }else
            {
                // A failed load-more undoes its skip++; a failed refresh leaves skip at 0.
                if((int)event.getParamAtIndex(3)==LOADMORE)
                {
                    skip--;
                }
            }
        }
    }


}
