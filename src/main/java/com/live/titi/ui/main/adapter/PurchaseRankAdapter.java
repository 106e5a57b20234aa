/*
 * Builds the purchase leaderboard list for a RecyclerView from a list of rank entries ordered by
 * rank, plus a number for the signed-in user. Row 0 is always the user's own row, row 1 is a
 * podium header that shows the first three entries, and each later row shows one entry, starting
 * with the fourth. getItemViewType picks the layout by position, onCreateViewHolder inflates it,
 * and onBindViewHolder maps the adapter position back to a list index. setLocalUSerData changes
 * the user's number after creation and redraws only row 0.
 */
package com.live.titi.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.live.titi.Application;
import com.live.titi.R;
import com.live.titi.ui.base.BaseViewHolder;
import com.live.titi.ui.live.bean.PurchaseRankModel;
import com.live.titi.utils.GlideUtil;
import com.live.titi.widget.dialog.UserInfoDialogSimple;
import com.live.titi.widget.image.SuperImageView;

import java.util.ArrayList;

public class PurchaseRankAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Rank entries in display order; index 0 is first place, and all rows read from this list
     * directly.
     */
    private ArrayList<PurchaseRankModel.RankBean> list;
    private Context context;
    /**
     * Value shown in the user's own row; setLocalUSerData replaces it later.
     */
    int localUserData;

    public PurchaseRankAdapter(ArrayList<PurchaseRankModel.RankBean> list, Context context, int localUserData) {
        this.list = list;
        this.context = context;
        this.localUserData = localUserData ;

    }

    /**
     * Each view type maps to one layout: the podium type gets item_rank_type_four, the self type
     * gets item_rank_type_self, and every other type gets item_rank_type_three.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ItemType.ITEM_TYPE_1.ordinal()) {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rank_type_four, parent, false));
        } else if (viewType == ItemType.ITEM_TYPE_3.ordinal()) {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rank_type_self, parent, false));
        } else {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rank_type_three, parent, false));
        }


    }

    /**
     * The branches follow the position scheme set in getItemViewType: position 0 is the self row,
     * position 1 is the podium, and higher positions are plain rank rows.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {


        // Rows past the podium skip the three entries the podium already shows, so position p
        // reads list index p + 1.
        if (position > 1) {
            // For example, position 2 reads index 3, the fourth entry, and position 3 reads index
            // 4.
            PurchaseRankModel.RankBean bean = list.get(position + 1);
            holder.setText(R.id.tv_username, bean.getBrief().getNickname());
            holder.setText(R.id.tv_num, bean.getGift_purchase());
            final SuperImageView avatar = holder.getView(R.id.siv_avatar);
            GlideUtil.loadImage(avatar, bean.getBrief().getImage(), R.mipmap.default_avatar);

            // The rank label is the list index plus one, which is position + 2; position 2 shows
            // NO.4.
            holder.setText(R.id.tv_rank, "NO." + (position + 2));

            // The purchase number is written into tv_num but then hidden, so only name, avatar and
            // rank appear.
            holder.getView(R.id.tv_num).setVisibility(View.GONE);
            holder.itemView.setBackgroundResource(R.color.white);
            ((SuperImageView) holder.getView(R.id.siv_avatar)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View views) {
                    new UserInfoDialogSimple(context, bean.getBrief().getId()).show();
                }
            });

        } else if (position == 0) {

            // Finds the signed-in user in the list by comparing each entry's id with the
            // application's id, and stops at the first match.
            PurchaseRankModel.RankBean myBean = null;
            for (PurchaseRankModel.RankBean bean : list) {
                if (bean.getBrief().getId().equals(Application.getApplication().getID())) {
                    // The bind position is reused to hold the user's 1-based rank; an entry at
                    // index 4 gives rank 5.
                    position = list.indexOf(bean) + 1;
                    myBean = bean;
                    break;
                }


            }

            // The label "我" means "me", and this row always shows the local avatar instead of the
            // list's image.
            holder.setText(R.id.tv_username, "我");
            holder.setText(R.id.tv_num, localUserData+"");
            // tv_num gets localUserData but stays invisible while still taking up its space in the
            // layout.
            holder.getView(R.id.tv_num).setVisibility(View.INVISIBLE);
            SuperImageView superImageView = holder.getView(R.id.siv_avatar);
            GlideUtil.loadNormalAvatar(superImageView, Application.getApplication().getAvatar());

            holder.itemView.setBackgroundResource(R.color.activity_bg);




            // When the user has no entry in the list, the rank shows as NO.20+; otherwise it uses
            // the rank found above.
            if (myBean == null) {    //未上榜


                holder.setText(R.id.tv_rank, "NO.20+");

            } else {

                holder.setText(R.id.tv_rank, "NO." + position);
            }
            // Tapping the own avatar opens the info dialog for the application's own id.
            superImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    new UserInfoDialogSimple(context, Application.getApplication().getID()).show();
                }
            });


        } else if (position == 1) {


            // The podium fills as many places as the list has entries; here all three exist, so
            // both the second and third guard views are shown.
            if(list.size()>=3){

                final PurchaseRankModel.RankBean beanOne = list.get(0);
                holder.setText(R.id.tv_name_one, beanOne.getBrief().getNickname());
                holder.setText(R.id.tv_charmcount_one, beanOne.getGift_purchase());
                final SuperImageView avatarOne = holder.getView(R.id.item_avatar_one);
                GlideUtil.loadImage(avatarOne, beanOne.getBrief().getImage(), R.mipmap.default_avatar);
                // The purchase counts are set but hidden, so each podium place shows only name and
                // avatar.
                holder.getView(R.id.tv_charmcount_one).setVisibility(View.INVISIBLE);


                final PurchaseRankModel.RankBean beanTwo = list.get(1);
                holder.setText(R.id.tv_name_two, beanTwo.getBrief().getNickname());
                holder.setText(R.id.tv_charmcount_two, beanTwo.getGift_purchase());
                final SuperImageView avatarTwo = holder.getView(R.id.item_avatar_two);
                GlideUtil.loadImage(avatarTwo, beanTwo.getBrief().getImage(), R.mipmap.default_avatar);
                holder.getView(R.id.tv_charmcount_two).setVisibility(View.INVISIBLE);


                final PurchaseRankModel.RankBean beanThree = list.get(2);
                holder.setText(R.id.tv_name_three, beanThree.getBrief().getNickname());
                holder.setText(R.id.tv_charmcount_three, beanThree.getGift_purchase());
                final SuperImageView avatarThree = holder.getView(R.id.item_avatar_three);
                GlideUtil.loadImage(avatarThree, beanThree.getBrief().getImage(), R.mipmap.default_avatar);
                holder.getView(R.id.guard_three).setVisibility(View.VISIBLE);
                holder.getView(R.id.guard_two).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_charmcount_three).setVisibility(View.INVISIBLE);

                //点击事件
                avatarOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        new UserInfoDialogSimple(context, beanOne.getBrief().getId()).show();
                    }
                });
                avatarTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        new UserInfoDialogSimple(context, beanTwo.getBrief().getId()).show();
                    }
                });
                avatarThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        new UserInfoDialogSimple(context, beanThree.getBrief().getId()).show();
                    }
                });




            }else if (list.size()>=2){
                // With exactly two entries, only places one and two are filled, and the third
                // guard is hidden.
                final PurchaseRankModel.RankBean beanOne = list.get(0);
                holder.setText(R.id.tv_name_one, beanOne.getBrief().getNickname());
                holder.setText(R.id.tv_charmcount_one, beanOne.getGift_purchase());
                holder.getView(R.id.tv_charmcount_one).setVisibility(View.INVISIBLE);
                final SuperImageView avatarOne = holder.getView(R.id.item_avatar_one);
                GlideUtil.loadImage(avatarOne, beanOne.getBrief().getImage(), R.mipmap.default_avatar);


                final PurchaseRankModel.RankBean beanTwo = list.get(1);
                holder.setText(R.id.tv_name_two, beanTwo.getBrief().getNickname());
                holder.setText(R.id.tv_charmcount_two, beanTwo.getGift_purchase());
                holder.getView(R.id.tv_charmcount_two).setVisibility(View.INVISIBLE);
                final SuperImageView avatarTwo = holder.getView(R.id.item_avatar_two);
                GlideUtil.loadImage(avatarTwo, beanTwo.getBrief().getImage(), R.mipmap.default_avatar);


                // These visibilities are set on every bind, so a recycled podium view cannot keep
                // the guard state from an earlier list size.
                holder.getView(R.id.guard_three).setVisibility(View.INVISIBLE);
                holder.getView(R.id.guard_two).setVisibility(View.VISIBLE);


                //点击事件
                avatarOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        new UserInfoDialogSimple(context, beanOne.getBrief().getId()).show();
                    }
                });
                avatarTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        new UserInfoDialogSimple(context, beanTwo.getBrief().getId()).show();
                    }
                });



            }else if (list.size()>=1){
                // With one entry, only first place is filled and both guard views are hidden.
                final PurchaseRankModel.RankBean beanOne = list.get(0);
                holder.setText(R.id.tv_name_one, beanOne.getBrief().getNickname());
                holder.setText(R.id.tv_charmcount_one, beanOne.getGift_purchase());
                holder.getView(R.id.tv_charmcount_one).setVisibility(View.INVISIBLE);
                final SuperImageView avatarOne = holder.getView(R.id.item_avatar_one);
                GlideUtil.loadImage(avatarOne, beanOne.getBrief().getImage(), R.mipmap.default_avatar);

                holder.getView(R.id.guard_three).setVisibility(View.INVISIBLE);
                holder.getView(R.id.guard_two).setVisibility(View.INVISIBLE);


                //点击事件
                avatarOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        new UserInfoDialogSimple(context, beanOne.getBrief().getId()).show();
                    }
                });



            }

        }

    }


    /**
     * Stores the new value and redraws only row 0, which is the row that shows it.
     */
    public void setLocalUSerData(int localUserData) {

        this.localUserData = localUserData;
        // An empty list means getItemCount returns 0, so row 0 does not exist and there is nothing
        // to refresh.
        if (list.size()>0) {
            notifyItemChanged(0);

        }
    }

    /**
     * An empty list gives no rows. One to three entries give 2 rows, the self row and the podium.
     * Four or more give size - 1, which is the 2 fixed rows plus one row per entry from index 3
     * on; 10 entries give 9 rows.
     */
    @Override
    public int getItemCount() {
        if(list.size()==0){
            return  0;
        }
        if(list.size()<4){
            return  2;
        }else {
            return  list.size()-1;
        }
    }

    /**
     * Only positions 0 and 1 get their own view types; every later position shares the plain rank
     * row type.
     */
    @Override
    public int getItemViewType(int position) {
        if (position  == 1) {
            return ItemType.ITEM_TYPE_1.ordinal();
        } else if (position  == 0) {
            return ItemType.ITEM_TYPE_3.ordinal();
        } else {
            return ItemType.ITEM_TYPE_2.ordinal();
        }

    }
}
