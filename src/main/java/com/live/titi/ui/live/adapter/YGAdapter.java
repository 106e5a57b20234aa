package com.live.titi.ui.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.live.titi.R;
import com.live.titi.ui.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * Row count follows the list size; rows are inflated from item_yg and never bound.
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

    }

    @Override
    public int getItemCount() {
        // Throws if the adapter was built with a null list.
        return list.size();
    }

    private int getItemRes(int position) {

        return 0;
    }


}
