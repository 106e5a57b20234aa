/*
 * Lists the guard ranking for a target in a RecyclerView and offers a guard button. getNewInstanse
 * stores the target id and an anchor flag as arguments. onCreateView reads them, hides the button
 * for the anchor, sets up the adapter over a shared list, then subscribes to Http_getGuardRankList
 * and requests it. onEventRunEnd replaces the list contents with the returned rank and refreshes
 * the adapter, or shows an error toast when the request fails.
 */
package com.live.titi.ui.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.core.event.Event;
import com.live.titi.ui.base.AppFragment;
import com.live.titi.ui.live.adapter.GuardAdapter;
import com.live.titi.ui.live.bean.GuardOptModel;
import com.live.titi.ui.live.bean.GuardRankModel;
import com.live.titi.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveGuardFragment extends AppFragment {
    @Bind(R.id.recyclerView)
    RecyclerView rvContent;
    GuardAdapter adapter;
    /**
     * Shared with GuardAdapter. It is cleared and refilled in place, so the adapter always sees
     * the same instance.
     */
    ArrayList<GuardRankModel.RankBean> list;
    String taget;
    @Bind(R.id.btn_guard)
    Button btnGurad;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_guard, null);
        ButterKnife.bind(this, v);
        list = new ArrayList<>();
        // Arguments come from getNewInstanse. If the anchor flag is absent it defaults to true,
        // which hides the guard button.
        taget = getArguments().getString("taget");
        isAnchor = getArguments().getBoolean("isAnchor",true);
        btnGurad.setVisibility(isAnchor?View.GONE:View.VISIBLE);
        initRecyclerView();

        addEventListener(TvEventCode.Http_getGuardRankList);
        // The listener is registered before the request is pushed, so the result event already has
        // a receiver when it arrives.
        pushEvent(TvEventCode.Http_getGuardRankList, taget);
        return v;
    }
    boolean isAnchor;
    @OnClick(R.id.btn_guard)
    public void onGuard(){
        // The click only raises Msg_ReqGoGuard; this fragment sends no request itself.
        runEvent(TvEventCode.Msg_ReqGoGuard);
    }

    public static LiveGuardFragment getNewInstanse(String refID, boolean isAnchor) {
        LiveGuardFragment fragment = new LiveGuardFragment();
        Bundle bundle = new Bundle();
        bundle.putString("taget", refID);
        bundle.putBoolean("isAnchor",isAnchor);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initRecyclerView() {
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new GuardAdapter(list, getActivity());
        rvContent.setAdapter(adapter);
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        if (event.getEventCode() == TvEventCode.Http_getGuardRankList) {
            if (event.isSuccess()) {
                GuardRankModel model = (GuardRankModel) event.getReturnParamAtIndex(0);
                list.clear();
                list.addAll(model.getRank());
                adapter.notifyDataSetChanged();
            } else {
                ToastUtil.showError(event, "请求失败");
            }
        }else  if (event.getEventCode() == TvEventCode.Http_getGuardOpt) {
            if (event.isSuccess()) {
                GuardOptModel optModel = (GuardOptModel) event.getReturnParamAtIndex(0);
                List<GuardOptModel.OptsBean> opts= optModel.getOpts();
                guardId = opts.get(0).getId();
            } else {
                ToastUtil.showError(event, "获取守护类型失败");
            }
        }
    }

    String guardId;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        removeEventListener(TvEventCode.Http_getGuardRankList);
        removeEventListener(TvEventCode.Http_getGuardOpt);
        ButterKnife.unbind(this);
    }
}
