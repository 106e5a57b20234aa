/*
 * Shows the recharge history, one row per LogBean with its experience, price and date, or a single
 * no-data row when the list is empty. getItemCount, getItemViewType and onCreateViewHolder all key
 * on the list being empty. This keeps the placeholder layout and the placeholder binding in step.
 */
package com.live.titi.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.live.titi.R;
import com.live.titi.ui.base.BaseViewHolder;
import com.live.titi.ui.main.adapter.ItemType;
import com.live.titi.ui.mine.bean.RechargeRecordModel;
import com.live.titi.utils.TimeUtils;

import java.util.ArrayList;

public class RechargeRecordAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    ArrayList<RechargeRecordModel.LogBean> list;
    Context context;

    public RechargeRecordAdapter(ArrayList<RechargeRecordModel.LogBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // In this adapter ITEM_TYPE_1 marks the placeholder, the reverse of PrivateMsgAdapter;
        // getItemViewType below must return the same mapping.
        if(viewType ==  ItemType.ITEM_TYPE_1.ordinal()){
            View v = LayoutInflater.from(context).inflate(R.layout.item_nodata,parent,false);
            return new BaseViewHolder(v);
        }
        View v = LayoutInflater.from(context).inflate(R.layout.item_recharge_record,parent,false);
        return new BaseViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {

        if(list.size() == 0){
            // The placeholder reuses item_nodata, so it sets the hint text and hides that layout's
            // other-live button.
            holder.setText(R.id.tv_hint,"这里什么都没有哦");
            holder.getView(R.id.btn_otherLive).setVisibility(View.GONE);
        }else{
            RechargeRecordModel.LogBean logBean = list.get(position);
            holder.setText(R.id.tv_exp,logBean.getExp()+"经验");
            // The price is divided by 100.0 for display, so 1200 is shown as "￥12.0".
            holder.setText(R.id.tv_money,"￥"+logBean.getPrice()/100.0d);
            // Dates go through stampToTimeStr1, a different formatter from the one the private
            // message list uses.
            holder.setText(R.id.tv_date,TimeUtils.getInstance().stampToTimeStr1(logBean.getDate()));
        }
    }

    @Override
    public int getItemCount() {
        // Reports one row for an empty list so the placeholder appears; otherwise the count equals
        // the list size.
        return list.size() == 0 ? 1 :list.size();
    }


    @Override
    public int getItemViewType( int position) {

        // An empty list maps to ITEM_TYPE_1 (placeholder) and any other list to ITEM_TYPE_2.
        ItemType type = list.size() == 0? ItemType.ITEM_TYPE_1:ItemType.ITEM_TYPE_2;

        return type.ordinal();
    }
}
