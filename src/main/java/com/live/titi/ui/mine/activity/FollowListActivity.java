/*
 * Shows a refreshable list of followed users loaded through the Http_getFollowList event, reusing
 * the layout of the fans screen. onCreate registers the listener, sets up the toolbar, the refresh
 * layout and a RecyclerView whose adapter shares the list field, and then pushes the first
 * request. Pulling to refresh pushes the event again. onEventRunEnd stops the spinners and, on
 * success, swaps the list contents in place before notifying the adapter.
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
import com.live.titi.ui.mine.adapter.FollowListAdapter;
import com.live.titi.ui.mine.bean.FollowModel;
import com.live.titi.utils.ToastUtil;
import com.live.titi.widget.ToolbarControl;
import com.live.titi.widget.swipe.SwipeTopBottomLayout;

import java.util.ArrayList;

public class FollowListActivity extends AppActivity {


    @Bind(R.id.toolbar)
    ToolbarControl toolbar;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.layout_refresh)
    SwipeTopBottomLayout layoutRefresh;

    FollowListAdapter adapter;
    ArrayList<FollowModel.FollowingBean> list;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity_follow_and_fans is also the layout of FansActivity, and only the toolbar title
        // set below tells the two screens apart.
        setContentView(R.layout.activity_follow_and_fans);
        ButterKnife.bind(this);
        // Registering before pushEvent lets the result of the first request reach onEventRunEnd.
        addEventListener(TvEventCode.Http_getFollowList);
        initView();
        pushEvent(TvEventCode.Http_getFollowList);
    }

    private void initView() {
        toolbar.setTitle("关注");
        // The list is created before initRecyclerView so that the adapter holds this instance,
        // which onEventRunEnd later refills.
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
        // Load-more is disabled and its callback does nothing, so the list is never paged.
        layoutRefresh.setLoadMoreEnabled( false );
        layoutRefresh.setOnLoadMoreListener( new SwipeTopBottomLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

            }
        } );

        layoutRefresh.setOnRefreshListener( new SwipeTopBottomLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh repeats the full request, and its result replaces the list rather than
                // extending it.
                pushEvent( TvEventCode.Http_getFollowList );
            }
        } );

    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager( new LinearLayoutManager( this ) );
        recyclerView.addItemDecoration( new DividerItemDecoration( this ) );
        adapter = new FollowListAdapter( list, this );
        recyclerView.setAdapter( adapter );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This undoes the registration made in onCreate, before unbind nulls the views.
        removeEventListener( TvEventCode.Http_getFollowList );
        ButterKnife.unbind( this);
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd( event );
        if (event.getEventCode() == TvEventCode.Http_getFollowList) {
            // layoutRefresh may already be null after unbind, so it is checked before the spinners
            // are reset.
            if (layoutRefresh != null) {
                if (layoutRefresh.isRefreshing()) {
                    layoutRefresh.setRefreshing( false );
                }
                if (layoutRefresh.isLoadingMore()) {
                    layoutRefresh.setLoadingMore( false );
                }
            }
            if (event.isSuccess()) {
                // The payload is expected as a FollowModel at return index 0, and any other type
                // throws on this cast.
                FollowModel model = (FollowModel) event.getReturnParamAtIndex( 0 );
                // Clearing before addAll drops the old rows, so after two refreshes the list holds
                // only the second response.
                list.clear();
                list.addAll( model.getFollowing() );
                adapter.notifyDataSetChanged();
            } else {
                // On failure the previous rows stay visible, because the list is left untouched.
                ToastUtil.show( "获取关注列表失败" );
            }

        }
    }
}
