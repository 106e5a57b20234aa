/*
 * Shows the recharge options as a vertical list. On view creation it subscribes to the
 * recharge-options request and fires it. When that event ends successfully, it copies the returned
 * options into a new list and hands them to a RechargeAdapter. The listener is removed and the
 * views unbound in onDestroyView, mirroring onCreateView.
 */
package com.live.titi.ui.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.core.event.Event;
import com.live.titi.ui.base.AppFragment;
import com.live.titi.ui.mine.adapter.RechargeAdapter;
import com.live.titi.ui.mine.bean.RechargeOptsModel;

import java.util.ArrayList;

public class AppRechargeFragment extends AppFragment {
    @Bind(R.id.rv_rechargelist)
    RecyclerView rvRechargelist;
    ArrayList<RechargeOptsModel.OptsBean> list;
    private static final int SDK_PAY_FLAG = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.recharge_app_tab, container, false);
        ButterKnife.bind(this, inflate);
        // Registering first means onEventRunEnd is already subscribed by the time the request is
        // pushed.
        addEventListener(TvEventCode.Http_GetRechargeOpts);
        pushEvent(TvEventCode.Http_GetRechargeOpts);
        return inflate;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        removeEventListener(TvEventCode.Http_GetRechargeOpts);
        ButterKnife.unbind(this);
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        // Failed requests are ignored here, so the list simply stays empty with no message.
        if (event.getEventCode() == TvEventCode.Http_GetRechargeOpts) {
            if (event.isSuccess()) {
                RechargeOptsModel returnParamAtIndex = (RechargeOptsModel) event.getReturnParamAtIndex(0);
                initView(returnParamAtIndex);
            }
        }
    }


    /**
     * Each successful reply builds a fresh list and a fresh adapter, replacing any earlier one;
     * getOpts must return a non-null collection, since addAll throws on null.
     */
    private void initView(RechargeOptsModel returnParamAtIndex) {
        list = new ArrayList<>();
        list.addAll(returnParamAtIndex.getOpts());
        rvRechargelist.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvRechargelist.setAdapter(new RechargeAdapter(list, getActivity()));
    }
}
