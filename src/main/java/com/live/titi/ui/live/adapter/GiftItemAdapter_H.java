/*
 * Fills a gift grid like GiftItemAdapter but from the item_gift_h layout. One badge image's
 * drawable depends on the asset's badge type, and a second badge follows only the lottery flag.
 * Cells are recycled through a BaseViewHolder stored in the view tag, and the enable flag applies
 * to every position. No repository count is shown here.
 */
package com.live.titi.ui.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.live.titi.R;
import com.live.titi.global.GIftImageUtils;
import com.live.titi.ui.base.BaseViewHolder;
import com.live.titi.ui.live.bean.GiftModel;

import java.util.List;

public class GiftItemAdapter_H extends BaseAdapter {
    private LayoutInflater inflater;
    private List<GiftModel.GiftsBean> data;
    /**
     * getCount reports the length the list had at construction, or 0 if it was null.
     */
    private int size = 0;
    private boolean enable = true;

    public GiftItemAdapter_H(Context context, List<GiftModel.GiftsBean> data) {
        inflater = LayoutInflater.from(context);
        this.data = data;
        if (this.data != null) {
            this.size = this.data.size();
        }
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    @Override
    public int getCount() {
        return size;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder;
        if (convertView == null) {
            // Its own cell: item_gift's badge is a TextView and mark an ImageView, not this pair's.
            convertView = inflater.inflate(R.layout.item_gift_h, parent, false);
            holder = new BaseViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BaseViewHolder) convertView.getTag();
        }

        GiftModel.GiftsBean bean = data.get(position);
        ((ImageView) holder.getView(R.id.gift_icon)).setImageResource(GIftImageUtils.getGiftImg(bean.getAsset()));
        holder.setText(R.id.gift_price, "" + bean.getPrice());

        // Type 1 shows iv_git_char with lianji and type 2 with pp. Type 0 hides it as INVISIBLE so
        // the cell keeps its size.
        if (getGiftChar(bean.getAsset())==1){
            holder.getView(R.id.iv_git_char).setVisibility(View.VISIBLE);
            ((ImageView)holder.getView(R.id.iv_git_char)).setImageResource(R.mipmap.lianji);
        }else if (getGiftChar(bean.getAsset())==2){
            holder.getView(R.id.iv_git_char).setVisibility(View.VISIBLE);
            ((ImageView)holder.getView(R.id.iv_git_char)).setImageResource(R.mipmap.pp);
        }else {
            holder.getView(R.id.iv_git_char).setVisibility(View.INVISIBLE);
        }

        // The lottery badge is independent of the type badge, and both branches set it because
        // cells are reused.
        if (bean.isLottery()){
            holder.getView(R.id.iv_git_char1).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.iv_git_char1).setVisibility(View.INVISIBLE);
        }




        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        return enable;
    }

    /**
     * Uses a shorter type-1 set than GiftItemAdapter: only the first four names map to 1, so an
     * asset such as cake returns 0 here but 1 there. Type 2 lists the same eight names.
     */
    private int getGiftChar(String asset) {
        switch (asset) {
            case "awesome":
            case "lollipop":
            case "clover":
            case "love_letter":
                return 1;
            case "earring":
            case "necklace":
            case "rocket":
            case "rose":
            case "car":
            case "yacht":
            case "house":
            case "airplane":
                return 2;

        }
        return 0;
    }
}
