/*
 * Shows past mining rewards, one row per record with its formatted date and the reward. A reward
 * of type 1 shows the diamond icon with a shortened price. Every other type shows the gift image
 * for its asset with the item count.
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
import com.live.titi.bean.resp.GameDigMineRecordResp;
import com.live.titi.global.GIftImageUtils;
import com.live.titi.ui.base.BaseViewHolder;
import com.live.titi.utils.TimeUtils;

import java.util.ArrayList;

public class DigMineRecordAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    /**
     * Kept by reference and read on every bind; it must be non-null for getItemCount.
     */
    private ArrayList<GameDigMineRecordResp.BodyBean.DigMineRecordItemBean> list;

    public DigMineRecordAdapter(Context context, ArrayList<GameDigMineRecordResp.BodyBean.DigMineRecordItemBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        BaseViewHolder baseViewHolder=new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_digmine_record, viewGroup, false));
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, int i) {
        GameDigMineRecordResp.BodyBean.DigMineRecordItemBean record=list.get(i);
        // The stored date is divided by 1000 before formatting; for example, 1,600,000,000,000
        // becomes 1,600,000,000.
        baseViewHolder.setText(R.id.tv_dig_date, TimeUtils.getInstance().stampToDateDigMineStr(record.getDate()/1000L));
        // Both branches set both icons' visibility because holders are recycled and may last have
        // shown the other reward type.
        if(record.getRewardItem().getType()==1){
            baseViewHolder.getView(R.id.iv_big_reward_diamond).setVisibility(View.VISIBLE);
            baseViewHolder.getView(R.id.iv_big_reward).setVisibility(View.GONE);
            // Diamond rewards show their price passed through the money shortener, prefixed with
            // "X".
            baseViewHolder.setText(R.id.tv_big_reward_count,"X"+ TimeUtils.StringShortforMoney(record.getRewardItem().getPrice()));
        }else {
            baseViewHolder.getView(R.id.iv_big_reward_diamond).setVisibility(View.GONE);
            ImageView imageView=(ImageView)baseViewHolder.getView(R.id.iv_big_reward);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(GIftImageUtils.getGiftImg(record.getRewardItem().getAsset()));
            // Gift rewards show the raw item count instead of a price.
            baseViewHolder.setText(R.id.tv_big_reward_count,"X"+ record.getRewardItem().getCount());
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


}
