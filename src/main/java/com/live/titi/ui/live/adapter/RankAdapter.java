/*
 * Lists gift ranking entries with nickname, gift_purchase total, avatar and a NO. label, and marks
 * the first three with medal backgrounds. An empty list becomes a single placeholder row:
 * getItemCount reports 1, getItemViewType picks the no-data type, and onCreateViewHolder inflates
 * item_nodata_simple for it.
 */
package com.live.titi.ui.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.live.titi.R;
import com.live.titi.ui.base.BaseViewHolder;
import com.live.titi.ui.live.bean.GiftRankBean;
import com.live.titi.ui.main.adapter.ItemType;
import com.live.titi.utils.GlideUtil;
import com.live.titi.widget.image.SuperImageView;

import java.util.ArrayList;

public class RankAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private ArrayList<GiftRankBean.RankBean> list;
    private Context context;

    public RankAdapter(ArrayList<GiftRankBean.RankBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ItemType.ITEM_TYPE_1.ordinal())
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_nodata_simple, parent, false));

        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rank_type_one, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        // The placeholder row has no rank views to fill, so binding stops here.
        if (list.size() == 0)
            return;

        // Positions 0, 1 and 2 get rank1, rank2 and rank3. Every other row sets 0, which clears a
        // medal left by a recycled holder.
        if (position == 0) {
            holder.getView(R.id.fl_avatar).setBackgroundResource(R.mipmap.rank1);
        } else if (position == 1)
            holder.getView(R.id.fl_avatar).setBackgroundResource(R.mipmap.rank2);
        else if (position == 2)
            holder.getView(R.id.fl_avatar).setBackgroundResource(R.mipmap.rank3);
        else
            holder.getView(R.id.fl_avatar).setBackgroundResource(0);
        GiftRankBean.RankBean data = list.get(position);
        holder.setText(R.id.tv_username, data.getBrief().getNickname());
        holder.setText(R.id.tv_num, "贡献了" + data.getGift_purchase() + "魅力值");
        SuperImageView siv_avatar = (SuperImageView) holder.getView(R.id.siv_avatar);
        GlideUtil.loadImage(siv_avatar, data.getBrief().getImage(), R.mipmap.default_avatar);
        // Ranks are one-based: position 0 shows NO.1 and position 9 shows NO.10.
        holder.setText(R.id.tv_rank, "NO." + (position + 1));
    }

    @Override
    public int getItemViewType(int position) {
        // View types are ItemType ordinals and are matched against ITEM_TYPE_1 in
        // onCreateViewHolder.
        if (list.size() == 0)
            return ItemType.ITEM_TYPE_1.ordinal();

        return ItemType.ITEM_TYPE_2.ordinal();
    }

    @Override
    public int getItemCount() {
        return list.size() == 0 ? 1 : list.size();
    }


}
