/*
 * Shows a record list in which each entry is one row of three result icons, and the row at
 * position 0 carries the iv_new marker. The entry's value, 1, 2 or 3, picks which of the three
 * icons shows record_win, while the other two show record_lose.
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

public class ZYSZRecordAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    private ArrayList<Integer> list;

    public ZYSZRecordAdapter(Context context, ArrayList<Integer> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_zysz_record, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        Integer o = list.get(position);
        // Only position 0 is marked. INVISIBLE keeps the marker's space, so all rows stay aligned.
        if(position==0){
            holder.getView(R.id.iv_new).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.iv_new).setVisibility(View.INVISIBLE);
        }
        // For example, a value of 2 gives lose, win, lose. Any other value changes none of the
        // three images, and a null entry fails when it is unboxed for the comparison.
        if (o == 1) {
            ((ImageView) holder.getView(R.id.iv_rw1)).setImageResource(R.mipmap.record_win);
            ((ImageView) holder.getView(R.id.iv_rw2)).setImageResource(R.mipmap.record_lose);
            ((ImageView) holder.getView(R.id.iv_rw3)).setImageResource(R.mipmap.record_lose);
        } else if (o == 2) {
            ((ImageView) holder.getView(R.id.iv_rw1)).setImageResource(R.mipmap.record_lose);
            ((ImageView) holder.getView(R.id.iv_rw2)).setImageResource(R.mipmap.record_win);
            ((ImageView) holder.getView(R.id.iv_rw3)).setImageResource(R.mipmap.record_lose);
        } else if (o == 3) {
            ((ImageView) holder.getView(R.id.iv_rw1)).setImageResource(R.mipmap.record_lose);
            ((ImageView) holder.getView(R.id.iv_rw2)).setImageResource(R.mipmap.record_lose);
            ((ImageView) holder.getView(R.id.iv_rw3)).setImageResource(R.mipmap.record_win);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
