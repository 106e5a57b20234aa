/*
 * Shows a guard ranking as one header row holding the top three entries, followed by one row for
 * each remaining entry, each with nickname, avatar and contrib value. getItemCount folds the first
 * three entries into the header, and onBindViewHolder maps each later position p to list index
 * p+2, so those two methods must agree on that offset.
 */
package com.live.titi.ui.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.live.titi.R;
import com.live.titi.ui.base.BaseViewHolder;
import com.live.titi.ui.live.bean.GuardRankModel;
import com.live.titi.ui.main.adapter.ItemType;
import com.live.titi.utils.GlideUtil;
import com.live.titi.widget.image.SuperImageView;

import java.util.ArrayList;

public class GuardAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private ArrayList<GuardRankModel.RankBean> list;
    private Context context;

    public GuardAdapter(ArrayList<GuardRankModel.RankBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Position 0 (ITEM_TYPE_1) inflates item_rank_type_two for the header; every other
        // position uses item_rank_type_one.
        if (viewType == ItemType.ITEM_TYPE_1.ordinal()) {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rank_type_two, parent, false));
        } else {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rank_type_one, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position > 0) {
            // the first three entries are shown in the header row
            GuardRankModel.RankBean bean = list.get(position+2);
            // getSource() is dereferenced without a check, so each entry needs a non-null source.
            holder.setText(R.id.tv_username, bean.getSource().getNickname());
            holder.setText(R.id.tv_num, "贡献" + bean.getContrib() + "魅力值");
            GlideUtil.loadImage(((SuperImageView) holder.getView(R.id.siv_avatar)), bean.getSource().getImage(), R.mipmap.default_avatar);
            holder.setText(R.id.tv_rank, "NO." + (position + 3));

        } else if (position==0){

            // The header fills as many of its three slots as the list has entries. Unfilled slots
            // two and three are set INVISIBLE, so they keep their space in the layout.
            if (list.size()>=3) {
                GuardRankModel.RankBean bean = list.get(0);
                holder.setText(R.id.tv_name_one, bean.getSource().getNickname());
                holder.setText(R.id.tv_charmcount_one, "贡献" + bean.getContrib() + "魅力值");
                GlideUtil.loadImage(((SuperImageView) holder.getView(R.id.item_avatar_one)), bean.getSource().getImage(), R.mipmap.default_avatar);

                bean = list.get(1);
                holder.setText(R.id.tv_name_two, bean.getSource().getNickname());
                holder.setText(R.id.tv_charmcount_two, "贡献" + bean.getContrib() + "魅力值");
                GlideUtil.loadImage(((SuperImageView) holder.getView(R.id.item_avatar_two)), bean.getSource().getImage(), R.mipmap.default_avatar);

                bean = list.get(2);
                holder.setText(R.id.tv_name_three, bean.getSource().getNickname());
                holder.setText(R.id.tv_charmcount_three, "贡献" + bean.getContrib() + "魅力值");
                GlideUtil.loadImage(((SuperImageView) holder.getView(R.id.item_avatar_three)), bean.getSource().getImage(), R.mipmap.default_avatar);

                // Both lower slots are made visible again because this header holder may have been
                // bound before with a shorter list.
                holder.getView(R.id.guard_three).setVisibility(View.VISIBLE);
                holder.getView(R.id.guard_two).setVisibility(View.VISIBLE);
            }else if (list.size()>=2) {
                GuardRankModel.RankBean bean = list.get(0);
                holder.setText(R.id.tv_name_one, bean.getSource().getNickname());
                holder.setText(R.id.tv_charmcount_one, "贡献" + bean.getContrib() + "魅力值");
                GlideUtil.loadImage(((SuperImageView) holder.getView(R.id.item_avatar_one)), bean.getSource().getImage(), R.mipmap.default_avatar);

                bean = list.get(1);
                holder.setText(R.id.tv_name_two, bean.getSource().getNickname());
                holder.setText(R.id.tv_charmcount_two, "贡献" + bean.getContrib() + "魅力值");
                GlideUtil.loadImage(((SuperImageView) holder.getView(R.id.item_avatar_two)), bean.getSource().getImage(), R.mipmap.default_avatar);


                holder.getView(R.id.guard_three).setVisibility(View.INVISIBLE);
                holder.getView(R.id.guard_two).setVisibility(View.VISIBLE);
            }else if (list.size()>=1) {

                GuardRankModel.RankBean bean = list.get(0);
                holder.setText(R.id.tv_name_one, bean.getSource().getNickname());
                holder.setText(R.id.tv_charmcount_one, "贡献" + bean.getContrib() + "魅力值");
                GlideUtil.loadImage(((SuperImageView) holder.getView(R.id.item_avatar_one)), bean.getSource().getImage(), R.mipmap.default_avatar);


                holder.getView(R.id.guard_three).setVisibility(View.INVISIBLE);
                holder.getView(R.id.guard_two).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Example: 1 to 3 entries give 1 row (header only) and 4 give 2 rows. 5 entries give 3 rows,
     * where rows 1 and 2 show list indexes 3 and 4 as NO.4 and NO.5.
     */
    @Override
    public int getItemCount() {
        if (list.size()==0){
            return 0;
        }else if (list.size()<4){
            return 1;
        }else {
            return list.size()-2;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the header position gets its own type, so all later rows share one recycled pool of
        // the row layout.
        if (position == 0) {
            return ItemType.ITEM_TYPE_1.ordinal();
        } else {
            return ItemType.ITEM_TYPE_2.ordinal();
        }
    }
}
