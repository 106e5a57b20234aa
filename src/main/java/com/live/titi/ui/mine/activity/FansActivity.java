/*
 * Shows a refreshable list of fans fetched through the app's event mechanism. onCreate registers
 * for Http_getFansList, builds the views around an empty list that the adapter shares, and then
 * pushes the request. Pull-to-refresh pushes the same event again. onEventRunEnd stops any spinner
 * and then either replaces the shared list's contents and notifies the adapter, or shows a toast.
 * onDestroy removes the listener before it unbinds the views.
 */
package com.live.titi.ui.mine.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.core.event.Event;
import com.live.titi.ui.base.AppActivity;
import com.live.titi.ui.base.DividerItemDecoration;
import com.live.titi.ui.mine.adapter.FunsListAdapter;
import com.live.titi.ui.mine.bean.FansModel;
import com.live.titi.utils.ToastUtil;
import com.live.titi.widget.ToolbarControl;
import com.live.titi.widget.swipe.SwipeTopBottomLayout;

import java.util.ArrayList;

public class FansActivity extends AppActivity {


    @Bind(R.id.toolbar)
    ToolbarControl toolbar;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.layout_refresh)
    SwipeTopBottomLayout layoutRefresh;

    FunsListAdapter adapter;
    ArrayList<FansModel.FansBean> list;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_and_fans);
        // Binding must come before initView, which uses toolbar, layoutRefresh and recyclerView
        // directly.
        ButterKnife.bind(this);
        // The listener is registered before pushEvent below, so the completion of that first
        // request can reach onEventRunEnd.
        addEventListener(TvEventCode.Http_getFansList);
        initView();
        pushEvent(TvEventCode.Http_getFansList);
    }

    private void initView() {
        toolbar.setTitle( "粉丝" );
        // The list must exist before initRecyclerView, because the adapter receives this same
        // instance and later updates change it in place rather than replacing it.
        list = new ArrayList<>();
        initRefreshLayout();
        initRecyclerView();
        toolbar.setBackButtonOnClickListerner( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        } );
    }

    private void initRefreshLayout() {
        // Load-more is off and its listener is empty, so only a pull-to-refresh or the initial
        // push reloads the data.
        layoutRefresh.setLoadMoreEnabled( false );
        layoutRefresh.setOnLoadMoreListener( () -> {

        } );

        layoutRefresh.setOnRefreshListener( () -> {
            pushEvent( TvEventCode.Http_getFansList );
        } );

    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager( new LinearLayoutManager( this ) );
        recyclerView.addItemDecoration( new DividerItemDecoration( this ) );
        adapter = new FunsListAdapter( list, this );
        recyclerView.setAdapter( adapter );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This removal pairs with the registration in onCreate, and ButterKnife.unbind then nulls
        // the bound fields.
        removeEventListener( TvEventCode.Http_getFansList );
        ButterKnife.unbind( this );
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd( event );
        if (event.getEventCode() == TvEventCode.Http_getFansList) {
            // The null check covers a result that arrives after unbind has set layoutRefresh to
            // null.
            if (layoutRefresh != null) {
                if (layoutRefresh.isRefreshing()) {
                    layoutRefresh.setRefreshing( false );
                }
                if (layoutRefresh.isLoadingMore()) {
                    layoutRefresh.setLoadingMore( false );
                }
            }

            if (event.isSuccess()) {
                // The first return parameter is cast to FansModel, so a payload of any other type
                // throws ClassCastException here.
                FansModel model = (FansModel) event.getReturnParamAtIndex( 0 );
                // Clearing and then adding everything replaces the list, so each refresh shows
                // only the latest response and never appends to it.
                list.clear();
                list.addAll( model.getFans() );
                adapter.notifyDataSetChanged();
            } else {
                ToastUtil.show( "获取粉丝列表失败" );
            }

        }
    }
}
