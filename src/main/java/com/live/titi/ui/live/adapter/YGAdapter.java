/*
 * Binds a list of picture indexes to image views inflated from item_yg. The view redraws from
 * whatever values the caller holds in the shared list.
 */
package com.live.titi.ui.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.titi.R;
import com.live.titi.ui.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * Row count follows the list size; rows are inflated from item_yg and show their item's picture
 * (item 0..5: jztx_yg1..6).
 */
public class YGAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private ArrayList<Integer> list;
    private Context context;

    public YGAdapter(ArrayList<Integer> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_yg, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(getItemRes(list.get(position)));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The argument is the list value, not the adapter position. A value with no matching jztx_yg
     * mipmap makes getIdentifier return 0.
     */
    private int getItemRes(int position) {

        return context.getResources().getIdentifier("jztx_yg" + (position + 1), "mipmap", context.getPackageName());
    }


}
