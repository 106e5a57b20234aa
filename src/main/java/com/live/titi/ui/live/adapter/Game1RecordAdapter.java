/*
 * Turns a list of integer results into RecyclerView rows, one row per entry, choosing which result
 * images each row shows from the entry's value and marking the first row with iv_new.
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

import java.util.ArrayList;

public class Game1RecordAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context context;
    /**
     * Entries are unboxed when compared in onBindViewHolder, so a null entry throws a
     * NullPointerException there.
     */
    private ArrayList<Integer> list;


    public Game1RecordAdapter(Context context, ArrayList<Integer> list) {
        this.context = context;
        this.list = list;
    }



    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_game1_record, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        Integer bean = list.get(position);
        // Only position 0 shows iv_new. The else branch resets it because holders are reused, and
        // INVISIBLE keeps its space so the rest of the row does not shift.
        if (position==0){
            holder.getView(R.id.iv_new).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.iv_new).setVisibility(View.INVISIBLE);
        }

        // Value 1 shows iv_haidao1 with record_win and iv_haidao2 with record_lose, 3 swaps those
        // two images, and 2 hides both and shows only iv_ping. Each branch sets all three
        // visibilities because a recycled row may still hold another value's state.
        if (bean==1){
            ((ImageView) holder.getView(R.id.iv_haidao1)).setImageResource(R.mipmap.record_win);
            ((ImageView) holder.getView(R.id.iv_haidao2)).setImageResource(R.mipmap.record_lose);
            ((ImageView) holder.getView(R.id.iv_ping)).setVisibility(View.INVISIBLE);
            ((ImageView) holder.getView(R.id.iv_haidao1)).setVisibility(View.VISIBLE);
            ((ImageView) holder.getView(R.id.iv_haidao2)).setVisibility(View.VISIBLE);
        }else if (bean==2){
            ((ImageView) holder.getView(R.id.iv_haidao1)).setVisibility(View.INVISIBLE);
            ((ImageView) holder.getView(R.id.iv_ping)).setImageResource(R.mipmap.record_ping);
            ((ImageView) holder.getView(R.id.iv_ping)).setVisibility(View.VISIBLE);
            ((ImageView) holder.getView(R.id.iv_haidao2)).setVisibility(View.INVISIBLE);
        }else if (bean==3){
            ((ImageView) holder.getView(R.id.iv_haidao1)).setVisibility(View.VISIBLE);
            ((ImageView) holder.getView(R.id.iv_haidao1)).setImageResource(R.mipmap.record_lose);
            ((ImageView) holder.getView(R.id.iv_haidao2)).setImageResource(R.mipmap.record_win);
            ((ImageView) holder.getView(R.id.iv_ping)).setVisibility(View.INVISIBLE);
            ((ImageView) holder.getView(R.id.iv_haidao2)).setVisibility(View.VISIBLE);
        }



    }

    @Override
    public int getItemCount() {
        return list.size();
    }

}
