/*
 * Shows one gift ranking list for a target, chosen by the type argument: 0 requests
 * Http_GetGiftRank, 1 the daily rank and 2 the weekly rank. onCreateView subscribes to exactly
 * that request and pushes it. onEventRunEnd handles any of the three codes by refilling the shared
 * list. onDestroyView removes the listener that matches the same type.
 */
package com.live.titi.ui.live.fragment;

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
import com.live.titi.ui.live.adapter.RankAdapter;
import com.live.titi.ui.live.bean.GiftRankBean;
import com.live.titi.utils.ToastUtil;

import java.util.ArrayList;

public class LiveRankFragment extends AppFragment {

    @Bind(R.id.recyclerView)
    RecyclerView rvContent;
    RankAdapter adapter;
    ArrayList<GiftRankBean.RankBean> list;
    /**
     * Read from the arguments in onCreateView and reused in onDestroyView, so both methods pick
     * the same event code. A value outside 0 to 2 subscribes to nothing and requests nothing,
     * which leaves the list empty.
     */
    int type=0;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.nofresh_list_layout, null);
        ButterKnife.bind(this, v);
        list = new ArrayList<>();
        String taget = getArguments().getString("taget");

        // getInt returns 0 when the key is missing, which selects Http_GetGiftRank.
        type  =getArguments().getInt("type");
        initRecyclerView();
        switch (type){
            case 0:
                addEventListener(TvEventCode.Http_GetGiftRank);
                pushEvent(TvEventCode.Http_GetGiftRank,taget);
                break;
            case 1:
                addEventListener(TvEventCode.Http_GetGiftDailyRank);
                pushEvent(TvEventCode.Http_GetGiftDailyRank,taget);
                break;
            case 2:
                addEventListener(TvEventCode.Http_GetGiftWeeklyRank);
                pushEvent(TvEventCode.Http_GetGiftWeeklyRank,taget);
                break;
        }
        return v;
    }

    /**
     * Arguments survive fragment recreation, so the target and type stored here are read back in
     * onCreateView.
     */
    public static LiveRankFragment getNewInstanse(String refID,int type){
        LiveRankFragment fragment = new LiveRankFragment();
        Bundle bundle = new Bundle();
        bundle.putString("taget",refID);
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initRecyclerView() {
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter=new RankAdapter(list,getActivity());
        rvContent.setAdapter(adapter);
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        // One branch serves all three codes because each returns the same GiftRankBean shape.
        if (event.getEventCode() == TvEventCode.Http_GetGiftRank
                || event.getEventCode() == TvEventCode.Http_GetGiftDailyRank
                || event.getEventCode() == TvEventCode.Http_GetGiftWeeklyRank ) {
            if (event.isSuccess()) {
                GiftRankBean model = (GiftRankBean) event.getReturnParamAtIndex(0);
                // Clearing before addAll replaces the rows instead of appending them, so a
                // repeated response does not duplicate entries. The adapter holds this same list.
                list.clear();
                list.addAll(model.getRank());
                adapter.notifyDataSetChanged();
            }else {
                ToastUtil.showError(event,"请求失败");
            }
        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        switch (type){
            case 0:
                removeEventListener(TvEventCode.Http_GetGiftRank);
                break;
            case 1:
                removeEventListener(TvEventCode.Http_GetGiftDailyRank);
                break;
            case 2:
                removeEventListener(TvEventCode.Http_GetGiftWeeklyRank);
                break;
        }
        removeEventListener(TvEventCode.Http_getGuardRankList);
        ButterKnife.unbind(this);
    }
}
