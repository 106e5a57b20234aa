/*
 * Lists private messages read from the local database through the Application's DaoSession, not
 * from an event payload. Each reload clears and refills the one list the adapter holds and then
 * notifies it. Reloads happen on pull-to-refresh, on resume while not hidden, when the fragment is
 * unhidden, and when a received-private-message event finishes. Load-more is off, and onBack only
 * finishes the host activity.
 */
package com.live.titi.ui.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.live.titi.Application;
import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.core.event.Event;
import com.live.titi.ui.base.AppFragment;
import com.live.titi.ui.live.activity.JKCPlayActivity1;
import com.live.titi.ui.live.activity.LiveActivity1;
import com.live.titi.ui.live.activity.PlayActivity;
import com.live.titi.ui.main.activity.MainActivity;
import com.live.titi.ui.main.bean.PrivateMsgBean;
import com.live.titi.ui.mine.adapter.PrivateMsgAdapter;
import com.live.titi.widget.swipe.SwipeTopBottomLayout;

import java.util.ArrayList;
import java.util.List;

public class PrivateMsgFragment extends AppFragment {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.layout_refresh)
    SwipeTopBottomLayout layoutRefresh;

    @Bind(R.id.toolbar_back)
    ImageView ibBack;

    List<PrivateMsgBean> list;
    private PrivateMsgAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_private_msg, container, false);
        ButterKnife.bind(this, view);
        // Inside these four host activities the back button is made INVISIBLE, so it keeps its
        // layout space but cannot be seen.
        if (getActivity() instanceof JKCPlayActivity1 || getActivity() instanceof PlayActivity
                || getActivity() instanceof LiveActivity1 || getActivity() instanceof MainActivity) {
            this.ibBack.setVisibility(View.INVISIBLE);
        }
        initView();
        this.addEventListener(TvEventCode.Http_receivedPrivateMsg);
        return view;
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        list = new ArrayList<>();
        // If the session or DAO is null the list stays empty, and the adapter is still created
        // over it.
        if (Application.getApplication().getDaoSession() != null && Application.getApplication().getDaoSession().getPrivateMsgBeanDao() != null) {
            list.clear();
            list.addAll(Application.getApplication().getDaoSession().getPrivateMsgBeanDao().loadAll());
        }

        // The cast holds because list was just created as an ArrayList; later reloads rely on the
        // adapter keeping this same instance.
        adapter = new PrivateMsgAdapter(getContext(), (ArrayList<PrivateMsgBean>) list);
        recyclerView.setAdapter(adapter);

        layoutRefresh.setOnRefreshListener(new SwipeTopBottomLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Rereads the whole table and ends the refresh at once, since loadAll returns the
                // rows directly.
                list.clear();
                list.addAll(Application.getApplication().getDaoSession().getPrivateMsgBeanDao().loadAll());
                adapter.notifyDataSetChanged();
                layoutRefresh.setRefreshing(false);
            }
        });

        // The whole table is loaded each time, so there is nothing to page.
        layoutRefresh.setLoadMoreEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads are skipped while hidden; onHiddenChanged covers the moment the fragment is
        // shown again.
        if (!isHidden()) {
            if (Application.getApplication().getDaoSession() != null && Application.getApplication().getDaoSession().getPrivateMsgBeanDao() != null) {
                list.clear();
                list.addAll(Application.getApplication().getDaoSession().getPrivateMsgBeanDao().loadAll());
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs after super, so isHidden already reflects the new state.
        if (!isHidden()) {
            if (Application.getApplication().getDaoSession() != null && Application.getApplication().getDaoSession().getPrivateMsgBeanDao() != null) {
                list.clear();
                list.addAll(Application.getApplication().getDaoSession().getPrivateMsgBeanDao().loadAll());
            }
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.toolbar_back)
    public void onBack(){
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        // The event only signals new data; the rows are reread from the DAO rather than taken from
        // the event.
        if (event.getEventCode() == TvEventCode.Http_receivedPrivateMsg) {
            if (Application.getApplication().getDaoSession() != null && Application.getApplication().getDaoSession().getPrivateMsgBeanDao() != null) {
                list.clear();
                list.addAll(Application.getApplication().getDaoSession().getPrivateMsgBeanDao().loadAll());
            }
            adapter.notifyDataSetChanged();
        }
    }
}
