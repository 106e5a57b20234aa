/*
 * Shows promotion banners, one image per row, and opens a detail screen when a row is tapped. The
 * list passed to the constructor is used as the backing data, so its size sets the row count and
 * each bind reads the bean at the bound position.
 */
package com.live.titi.ui.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.live.titi.R;
import com.live.titi.ui.base.BaseViewHolder;
import com.live.titi.ui.main.activity.BannerDesActivity;
import com.live.titi.ui.main.bean.PromotionsModel;
import com.live.titi.utils.GlideUtil;

import java.util.List;

public class Adadapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Held by reference and read by both getItemCount and onBindViewHolder, so changes to it show
     * only after the adapter is notified.
     */
    private List<PromotionsModel.PromotionsBean> imageIdList;
    private Context context;

    public Adadapter(List<PromotionsModel.PromotionsBean> imageIdList, Context context) {
        this.imageIdList = imageIdList;
        this.context = context;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_ad, viewGroup, false);

        BaseViewHolder baseViewHolder = new BaseViewHolder(view);
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, final int i) {
        ImageView imageView = baseViewHolder.getView(R.id.iv_ad);
        // The bean's banner URL is handed to GlideUtil, which loads it into this row's iv_ad
        // image.
        GlideUtil.loadImage(imageView, imageIdList.get(i).getBanner());
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BannerDesActivity.class);
                // The bean travels in the Intent under the key "info" as a Parcelable; the cast
                // throws at tap time unless PromotionsBean implements Parcelable.
                intent.putExtra("info", (Parcelable) imageIdList.get(i));
                context.startActivity(intent);


            }
        });

    }

    @Override
    public int getItemCount() {
        return imageIdList.size();
    }
}
