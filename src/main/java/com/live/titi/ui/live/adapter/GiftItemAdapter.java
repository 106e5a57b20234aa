/*
 * Backs an AdapterView grid of gifts in which each cell shows the gift's icon, its price and up to
 * two badge images. A cell also shows a remaining-count label when the stored repository count for
 * that asset is positive. Views are recycled through a BaseViewHolder kept in the cell's tag, and
 * one enable flag decides whether the cells accept clicks.
 */
package com.live.titi.ui.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.live.titi.Application;
import com.live.titi.R;
import com.live.titi.global.GIftImageUtils;
import com.live.titi.ui.base.BaseViewHolder;
import com.live.titi.ui.live.bean.GiftModel;

import java.util.List;

public class GiftItemAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<GiftModel.GiftsBean> data;
    /**
     * Set once from the list in the constructor, so getCount reports the list's length at that
     * moment, or 0 for a null list.
     */
    private int size = 0;
    /**
     * One flag for all positions: isEnabled returns it whatever the position, so setEnable(false)
     * disables every cell.
     */
    private boolean enable = true;

    public GiftItemAdapter(Context context, List<GiftModel.GiftsBean> data) {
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
        // First use inflates item_gift and stores the holder in the tag; recycled views reuse that
        // holder instead of looking up their children again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_gift, parent, false);
            holder = new BaseViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BaseViewHolder) convertView.getTag();
        }

        GiftModel.GiftsBean bean = data.get(position);
        ((ImageView)holder.getView(R.id.gift_icon)).setImageResource(GIftImageUtils.getGiftImg(bean.getAsset()));
        holder.setText(R.id.gift_price, "" + bean.getPrice());
        // Tags of type 0 hide both badges; types 1 and 2 show one of them.
        if (getGiftChar(bean.getAsset())==1){
            holder.getView(R.id.iv_git_char).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_git_char1).setVisibility(View.GONE);
        }else if (getGiftChar(bean.getAsset())==2){
            holder.getView(R.id.iv_git_char).setVisibility(View.GONE);
            holder.getView(R.id.iv_git_char1).setVisibility(View.VISIBLE);
            ((ImageView)holder.getView(R.id.iv_git_char1)).setImageResource(R.mipmap.pp);
        }else {
            holder.getView(R.id.iv_git_char).setVisibility(View.GONE);
            holder.getView(R.id.iv_git_char1).setVisibility(View.GONE);
        }


        // Runs after the badge-type block so it overrides it: a lottery gift shows both badges
        // with xy in iv_git_char1. For example, a rose (type 2) ends with xy, not pp.
        if (bean.isLottery()){
            ((ImageView)holder.getView(R.id.iv_git_char1)).setImageResource(R.mipmap.xy);
            holder.getView(R.id.iv_git_char1).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_git_char).setVisibility(View.VISIBLE);
        }


        // The lookup returns a boxed Long that is unboxed for the comparison, so a null result
        // throws; zero or less hides the repository row.
        Long giftRepositoryCount = Application.getApplication().getGiftRepositoryCount(bean.getAsset());
        if (giftRepositoryCount>0){
            holder.getView(R.id.ll_repository).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_remain_count, "" + giftRepositoryCount);
        }else {
            holder.getView(R.id.ll_repository).setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        return enable;
    }

    /**
     * Maps an asset name to a badge type: 1 for the first twelve names, 2 for the eight after
     * them, and 0 for any other. Switching on a null String throws a NullPointerException.
     */
    private int getGiftChar(String asset) {
        switch (asset) {
            case "awesome":
            case "lollipop":
            case "clover":
            case "love_letter":
            case "muah":
            case "balloon":
            case "ice_cream":
            case "love":
            case "bag":
            case "cake":
            case "cocktail":
            case "donut":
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
