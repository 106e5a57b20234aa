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
 * Same endless strip as AutoPollAdapter but inflated from item_claw1, and it leaves the item's
 * visibility as it is on bind.
 */
public class AutoPollAdapter1 extends RecyclerView.Adapter<BaseViewHolder> {

    private final List<ClawModel> mData;
    private final Context mContext;
    public AutoPollAdapter1(Context context, List<ClawModel> list){
        mContext = context;
        mData = list;
    }
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_claw1, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Item count is effectively infinite, so wrap around the data list
        int index = position % mData.size();
        ClawModel data = mData.get(index);
        // The amount is shown as plain text through string concatenation.
        holder.setText(R.id.tv_content, data.getMoney() + "");
    }

    private int getBgRes(int position){
        return 0;
    }

    @Override
    public int getItemCount() {
        // Reports Integer.MAX_VALUE items for endless scrolling, or none while the data list
        // is empty so the modulo in onBindViewHolder is never reached.
        return mData.isEmpty() ? 0 : Integer.MAX_VALUE;
    }
}
