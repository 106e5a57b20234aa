/*
 * Binds ranked entries (avatar, nickname, count) to RecyclerView rows, giving the first three
 * positions their own layout with a rank1, rank2 or rank3 background and the rest a numbered
 * layout. getItemViewType picks an ItemType ordinal per position and onCreateViewHolder maps that
 * ordinal back to a layout, so the two must change together.
 */
package com.live.titi.ui.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.titi.R;
import com.live.titi.bean.resp.AnchorGameRankResp;
import com.live.titi.ui.base.BaseViewHolder;
import com.live.titi.ui.main.adapter.ItemType;
import com.live.titi.utils.GlideUtil;

import java.util.ArrayList;

public class GameRankAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    private ArrayList<AnchorGameRankResp.BodyBean.DataBean> list;

    public GameRankAdapter(final Context context, ArrayList<AnchorGameRankResp.BodyBean.DataBean> list ) {
        this.context = context;
        this.list = list;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ITEM_TYPE_1 inflates item_nodata_simple, ITEM_TYPE_2 inflates item_dyj for the top
        // three, and any other type inflates item_dyj1.
        if (viewType == ItemType.ITEM_TYPE_1.ordinal()) {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_nodata_simple, parent, false));
        } else if (viewType == ItemType.ITEM_TYPE_2.ordinal()) {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dyj, parent, false));
        } else {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dyj1, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Guards against indexing an empty list; with size 0 getItemCount is also 0, so no row is
        // normally bound.
        if (list.size()==0){
            return;
        }
        if (position<3){
            AnchorGameRankResp.BodyBean.DataBean   dataBean=list.get(position);
            GlideUtil.loadNormalAvatar(((ImageView)holder.getView(R.id.siv_avatar)), dataBean.getIcon());
            holder.setText(R.id.tv_name,dataBean.getNickname());
            // Concatenating with an empty string turns the count into a String before it reaches
            // setText.
            holder.setText(R.id.tv_num,""+dataBean.getNum());
            if (position==0){
                holder.getView(R.id.rank_bg).setBackgroundResource(R.mipmap.rank1);
            }else if (position==1){
                holder.getView(R.id.rank_bg).setBackgroundResource(R.mipmap.rank2);
            }else {
                holder.getView(R.id.rank_bg).setBackgroundResource(R.mipmap.rank3);
            }
        }else {
            AnchorGameRankResp.BodyBean.DataBean   dataBean=list.get(position);
            GlideUtil.loadNormalAvatar(((ImageView)holder.getView(R.id.siv_avatar)), dataBean.getIcon());
            holder.setText(R.id.tv_name,dataBean.getNickname());
            holder.setText(R.id.tv_num,""+dataBean.getNum());
            // Rows after the top three show their 1-based rank, so position 3 reads NO.4.
            holder.setText(R.id.tv_rank, "NO." + (position + 1));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list maps to the no-data type; otherwise positions 0 to 2 get ITEM_TYPE_2 and
        // later ones ITEM_TYPE_3.
        if (list.size()==0){
            return ItemType.ITEM_TYPE_1.ordinal();
        }
        if (position < 3) {
            return ItemType.ITEM_TYPE_2.ordinal();
        } else {
            return ItemType.ITEM_TYPE_3.ordinal();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

}
