/*
 * Lists recharge options, one row per OptsBean, with the experience, the bonus amount and the
 * price. The displayed price is the stored price divided by 100. Tapping a row opens a PayDialog
 * with the option's experience, that same converted price and the option id.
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
import com.live.titi.ui.mine.bean.RechargeOptsModel;
import com.live.titi.widget.dialog.PayDialog;

import java.util.ArrayList;

/**
 * 充值数据适配器
 */
public class RechargeAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    ArrayList<RechargeOptsModel.OptsBean> list;
    Context context;

    public RechargeAdapter(ArrayList<RechargeOptsModel.OptsBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_recharge,parent,false);
        return new BaseViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        final RechargeOptsModel.OptsBean bean = list.get(position);

        // The content line joins the experience and the bonus amount into one string, for example
        // exp 60 and amount 10 give "60经验 (赠送10星星)".
        holder.setText(R.id.tv_content,bean.getExp()+"经验 (赠送"+bean.getAmount()+"星星)");
        // The stored price is divided by 100.0 as a double, so 600 is shown as "￥6.0".
        holder.setText(R.id.tv_price,"￥"+bean.getPrice()/100.0d);


        // 点击项目选择
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This passes the same divided price as the label shows, so the dialog's amount
                // matches the row.
                new PayDialog(context,bean.getExp(),bean.getPrice()/100.0d,bean.getId()).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // There is no placeholder here; an empty list shows no rows at all.
        return list.size();
    }


}
