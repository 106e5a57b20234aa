/*
 * Shows the gifts the user has received as a RecyclerView list, one row per gift with sender,
 * count, value and time. When the list is empty, getItemCount reports a single row and
 * getItemViewType gives it the ITEM_TYPE_1 type, so onCreateViewHolder inflates the no-data layout
 * and onBindViewHolder fills in an empty-state hint. Each of these three methods checks
 * list.size() == 0 for itself, so they stay consistent only if they all read the same list.
 */
package com.live.titi.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.live.titi.R;
import com.live.titi.global.GIftImageUtils;
import com.live.titi.ui.base.BaseViewHolder;
import com.live.titi.ui.mine.bean.ReceivedGiftModel;
import com.live.titi.utils.GlideUtil;
import com.live.titi.utils.TimeUtils;
import com.live.titi.widget.dialog.UserInfoDialogSimple;
import com.live.titi.widget.image.SuperImageView;

import java.util.ArrayList;

public class ReceivedGiftAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Gift records to display; the adapter reads them and never changes them.
     */
    private ArrayList<ReceivedGiftModel.GiftsBean> list;
    Context context;

    public ReceivedGiftAdapter(ArrayList<ReceivedGiftModel.GiftsBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * The no-data layout is used only for the placeholder type; every other type gets the gift row
     * layout.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ItemType.ITEM_TYPE_1.ordinal()) {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_nodata, parent, false));
        } else {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_received_gift, parent, false));
        }


    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {


        // Empty-list branch: the single placeholder row shows the hint "没有收到礼物哦" (no gifts
        // received) and hides its btn_otherLive button.
        if (list.size() == 0) {

            holder.setText(R.id.tv_hint, "没有收到礼物哦");
            holder.getView(R.id.btn_otherLive).setVisibility(View.GONE);

        } else {

            final ReceivedGiftModel.GiftsBean item = list.get(position);


            holder.setText(R.id.tv_username, item.getSource().getNickname());

            // A stored count of 0 is shown as × 1; any other count is shown as it is, for example
            // × 5.
            holder.setText(R.id.tv_count, "× " + (item.getCount() == 0 ? 1 : item.getCount()));

            // The price is followed by the suffix 魅力值 (charm value).
            holder.setText(R.id.tv_money, item.getPrice() + "魅力值");

            holder.setText(R.id.tv_time, TimeUtils.getInstance().stampToTimeStr(item.getDate()));

            SuperImageView userImg = holder.getView(R.id.siv_avatar);

            GlideUtil.loadImage(userImg, item.getSource().getImage(), R.mipmap.default_avatar);

            ((ImageView) holder.getView(R.id.iv_gift_img)).setImageResource(GIftImageUtils.getGiftImg(item.getAsset()));

            // Tapping the gift image opens the info dialog for the sender, not for the gift.
            holder.getView(R.id.iv_gift_img).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    new UserInfoDialogSimple(context, item.getSource().getId()).show();
                }
            });


        }


    }

    /**
     * Returns 1 for an empty list so that the placeholder row can be drawn.
     */
    @Override
    public int getItemCount() {
        return list.size() == 0 ? 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (list.size() == 0) {
            return ItemType.ITEM_TYPE_1.ordinal();
        } else {
            return ItemType.ITEM_TYPE_2.ordinal();
        }
    }
}
