/*
 * Shows a betting grid whose slots each carry a multiple taken from the icons and colors lists,
 * the player's stake on that slot and a lock mask. The constructor builds the multiples once.
 * setBillList swaps in stake totals and redraws every slot. A tap on an unmasked slot sends a
 * one-slot bet request through the Application's game message channel.
 */
package com.live.titi.ui.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.live.titi.Application;
import com.live.titi.R;
import com.live.titi.bean.req.JztxBillReq;
import com.live.titi.ui.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * Adapter whose item count is fixed at fifteen by initData: the bet slots of JZTX's grid.
 */
public class JztxYzAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context context;
    private ArrayList<Integer> icons;
    private ArrayList<Integer> colors;
    private ArrayList<Integer> pay;
    int bull = 1;            //初始为1，









    /**
     * Stake shown per slot, read by slot position; when null every slot shows "0", otherwise the
     * list needs at least fifteen entries.
     */
    ArrayList<Integer> billList;

    public void setBillList(ArrayList<Integer> billList) {
        this.billList = billList;
        notifyDataSetChanged();
    }

    /**
     * One flag per slot, shared with the caller: true shows the iv_misk overlay, and a tap on that
     * slot then sends nothing.
     */
    ArrayList<Boolean> miskList;
    public JztxYzAdapter(Context context, ArrayList<Integer> icons, ArrayList<Integer> colors, int bull,ArrayList<Boolean> miskList ) {
        this.context = context;
        this.icons   = icons;
        this.colors = colors;
        this.bull = bull;
        this.miskList=miskList;

        initData(icons, colors);
    }

    /**
     * Fills the multiples in three groups of five: group k takes icons k, k+3, k+6 and k+9, then
     * colors k, so icons needs twelve entries and colors three. For example, slot 6 holds
     * icons.get(4) and slot 14 holds colors.get(2).
     */
    private void initData(ArrayList<Integer> icons, ArrayList<Integer> colors) {
        pay = new ArrayList<>();
        pay.add(icons.get(0));
        pay.add(icons.get(3));
        pay.add(icons.get(6));
        pay.add(icons.get(9));
        pay.add(colors.get(0));

        pay.add(icons.get(1));
        pay.add(icons.get(4));
        pay.add(icons.get(7));
        pay.add(icons.get(10));
        pay.add(colors.get(1));


        pay.add(icons.get(2));
        pay.add(icons.get(5));
        pay.add(icons.get(8));
        pay.add(icons.get(11));
        pay.add(colors.get(2));
    }

    public int getBull() {
        return bull;
    }

    public void setBull(int bull) {
        this.bull = bull;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_jztx_yz, parent, false));
    }

    /**
     * A slot shows its multiple, the player's stake on it and, once locked, its mask; a tap on an
     * open slot bets one unit (bull) on it.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.setText(R.id.tv_pay, "×" + pay.get(position));
        holder.setText(R.id.tv_bill, billList == null ? "0" : billList.get(position) + "");
        holder.getView(R.id.iv_misk).setVisibility(miskList.get(position) ? View.VISIBLE : View.GONE);
        // The listener reads bull and the mask flag when the tap happens, so setBull or a change
        // to miskList affects later taps without a rebind.
        holder.itemView.setOnClickListener(v -> {
            if (!miskList.get(position)) {
                ArrayList<JztxBillReq.BodyBean.BetBean> bets = new ArrayList<>();
                // Each tap carries exactly one bet: the slot's adapter position and the current
                // bull value.
                bets.add(new JztxBillReq.BodyBean.BetBean(position, bull));
                Application.getApplication().sendGameMsg(JSON.toJSONString(new JztxBillReq(new JztxBillReq.BodyBean(bets))));
            }
        });
    }

    @Override
    public int getItemCount() {
        return pay.size();
    }
}
