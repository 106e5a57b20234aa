/*
 * Lists store goods in a RecyclerView, or one placeholder row when the list is empty, and opens
 * GoodsDesActivity for the tapped item. Prices are stored in hundredths and shown with two
 * decimals, the original price struck through. When attached to a GridLayoutManager, it installs a
 * span lookup so the placeholder takes two spans and each goods card takes one.
 */
package com.live.titi.ui.store.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.titi.R;
import com.live.titi.ui.base.BaseViewHolder;
import com.live.titi.ui.store.activity.GoodsDesActivity;
import com.live.titi.ui.store.bean.StoreListModel;
import com.live.titi.utils.GlideUtil;
import com.live.titi.widget.image.RatioImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class StoreAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    /**
     * Held by reference; both binding and the click handler read from this same list.
     */
    ArrayList<StoreListModel.ItemsBean> list;

    public StoreAdapter(Context context, ArrayList<StoreListModel.ItemsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewNull = null;
        // View type 1 comes from getItemViewType only for an empty list; type 2 or any other value
        // gets the goods card.
        if (1 == viewType) {
            viewNull = new BaseViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_nodata_simple, parent, false));
            return (BaseViewHolder) viewNull;
        }
        viewNull = new BaseViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_store, parent, false));
        return (BaseViewHolder) viewNull;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // With an empty list the single row is the placeholder, so there is no item to bind.
        if (list.size() == 0)
            return;
        StoreListModel.ItemsBean itemsBean = list.get(position);
        holder.setText(R.id.tv_goods_title, itemsBean.getName());
        // Actual and original prices are divided by 100, e.g. 2500 shows as ￥25.00 and 1999 as
        // ￥19.99.
        holder.setText(R.id.tv_goods_nowprice, "￥" + new DecimalFormat("0.00").format(itemsBean.getActual_price() / 100.00));
        holder.setText(R.id.tv_goods_price, "￥" + new DecimalFormat("0.00").format(itemsBean.getOriginal_price() / 100.00));
        TextView tv = (TextView) holder.getView(R.id.tv_goods_price);
        // setFlags replaces the paint's flags with strike-through plus anti-aliasing, so the
        // original price appears crossed out; it is set on every bind, so reused views look the
        // same.
        tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        GlideUtil.loadImage((RatioImageView) holder.getView(R.id.iv_goods_img), itemsBean.getTitle_image());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDesActivity.class);
                // The item is looked up again by the position captured at bind time and sent under
                // the key "info".
                intent.putExtra("info", list.get(position));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a grid layout manager gets a span lookup; with any other manager nothing changes
        // beyond the superclass call.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The placeholder (type 1) and unknown types span 2, goods cards span 1, so a
                    // two-column grid shows goods in pairs and the placeholder across the full
                    // row.
                    switch (getItemViewType(position)) {
                        case 1:
                            return 2;
                        case 2:
                            return 1;
                        default:
                            return 2;
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (list.size() == 0) {
            return 1;
        }
        return 2;
    }

    @Override
    public int getItemCount() {
        // An empty list still gives one row, which the placeholder fills.
        return list.size() == 0 ? 1 : list.size();
    }
}
