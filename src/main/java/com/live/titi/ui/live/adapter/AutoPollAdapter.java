package com.live.titi.ui.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.live.titi.R;
import com.live.titi.ui.base.BaseViewHolder;
import com.live.titi.ui.live.bean.ClawModel;

import java.util.List;

/**
 * Adapter for an endlessly scrolling strip of items; the same list entries repeat in order as the
 * position grows.
 */
public class AutoPollAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private final List<ClawModel> mData;
    private final Context mContext;
    public AutoPollAdapter(Context context, List<ClawModel> list){
        mContext = context;
        mData = list;
    }
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_claw, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Item count is effectively infinite, so wrap around the data list
        int index = position % mData.size();
        ClawModel data = mData.get(index);
        holder.setText(R.id.tv_content, data.getMoney() + "");
        // The item view is made visible again on every bind, since recycled views may come back in
        // another state.
        holder.itemView.setVisibility(View.VISIBLE);
    }

    private int getBgRes(int position){
        return 0;
    }

    @Override
    public int getItemCount() {
        // Integer.MAX_VALUE keeps the strip scrolling without ever reaching an end; an empty data
        // list gives no items, so the modulo in onBindViewHolder never divides by zero.
        return mData.isEmpty() ? 0 : Integer.MAX_VALUE;
    }
}
