/*
 * Shows a history of rounds as rows of four result icons. Each list value names which of the four
 * slots won the round, and that slot gets the win image while the other three get the lose image.
 * The first row also shows a "new" marker.
 */
package com.live.titi.ui.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.live.titi.R;
import com.live.titi.ui.base.BaseViewHolder;

import java.util.ArrayList;

public class DZPRecordAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    /**
     * Stored as given; getItemCount and onBindViewHolder read it directly, so it must be non-null.
     */
    private ArrayList<Integer> list;

    public DZPRecordAdapter(Context context, ArrayList<Integer> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        BaseViewHolder baseViewHolder=new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dzp_record, viewGroup, false));
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, int i) {
        int rw=list.get(i);
        // Only position 0 shows the marker. Other rows use INVISIBLE rather than GONE, so they
        // keep the marker's space and stay aligned.
        if(i==0){
            baseViewHolder.getView(R.id.iv_new).setVisibility(View.VISIBLE);
        }else {
            baseViewHolder.getView(R.id.iv_new).setVisibility(View.INVISIBLE);
        }
        // Values 0 to 3 map to slots 1 to 4; for example, rw = 2 puts the win image on iv_rw3. Any
        // other value leaves the four images as the holder's previous bind set them.
        if(rw==0){
            ((ImageView) baseViewHolder.getView(R.id.iv_rw1)).setImageResource(R.mipmap.record_win);
            ((ImageView) baseViewHolder.getView(R.id.iv_rw2)).setImageResource(R.mipmap.record_lose);
            ((ImageView) baseViewHolder.getView(R.id.iv_rw3)).setImageResource(R.mipmap.record_lose);
            ((ImageView) baseViewHolder.getView(R.id.iv_rw4)).setImageResource(R.mipmap.record_lose);
        }else if(rw==1){
            ((ImageView) baseViewHolder.getView(R.id.iv_rw1)).setImageResource(R.mipmap.record_lose);
            ((ImageView) baseViewHolder.getView(R.id.iv_rw2)).setImageResource(R.mipmap.record_win);
            ((ImageView) baseViewHolder.getView(R.id.iv_rw3)).setImageResource(R.mipmap.record_lose);
            ((ImageView) baseViewHolder.getView(R.id.iv_rw4)).setImageResource(R.mipmap.record_lose);
        }else if(rw==2){
            ((ImageView) baseViewHolder.getView(R.id.iv_rw1)).setImageResource(R.mipmap.record_lose);
            ((ImageView) baseViewHolder.getView(R.id.iv_rw2)).setImageResource(R.mipmap.record_lose);
            ((ImageView) baseViewHolder.getView(R.id.iv_rw3)).setImageResource(R.mipmap.record_win);
            ((ImageView) baseViewHolder.getView(R.id.iv_rw4)).setImageResource(R.mipmap.record_lose);
        }else if(rw==3){
            ((ImageView) baseViewHolder.getView(R.id.iv_rw1)).setImageResource(R.mipmap.record_lose);
            ((ImageView) baseViewHolder.getView(R.id.iv_rw2)).setImageResource(R.mipmap.record_lose);
            ((ImageView) baseViewHolder.getView(R.id.iv_rw3)).setImageResource(R.mipmap.record_lose);
            ((ImageView) baseViewHolder.getView(R.id.iv_rw4)).setImageResource(R.mipmap.record_win);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


}
