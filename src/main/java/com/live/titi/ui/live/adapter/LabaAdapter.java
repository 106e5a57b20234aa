/*
 * Binds a list of LabaBean cells to image views, mapping each cell's icon number to a mipmap whose
 * name is lb_item followed by that number.
 */
package com.live.titi.ui.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.titi.R;
import com.live.titi.ui.base.BaseViewHolder;
import com.live.titi.ui.live.bean.LabaBean;

import java.util.ArrayList;

/**
 * Row count follows the list size; rows are inflated from item_lb and show their cell's icon,
 * hidden while the result covers it.
 */
public class LabaAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private ArrayList<LabaBean> list;
    private Context context;

    public LabaAdapter(ArrayList<LabaBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_lb, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(getItemRes(list.get(position).getIcon()));
        // INVISIBLE rather than GONE keeps a hidden cell's space, so the other icons stay in
        // place.
        holder.itemView.setVisibility(list.get(position).isHide() ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The argument is the icon number, not a position: icon 3 resolves to lb_item3. A name with no
     * matching mipmap makes getIdentifier return 0.
     */
    private int getItemRes(int position) {

        return context.getResources().getIdentifier("lb_item" + position, "mipmap", context.getPackageName());
    }


}
