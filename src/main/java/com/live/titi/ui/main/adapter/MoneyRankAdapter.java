/*
 * Builds a money-ranking list from one ordered list of rank entries, where index 0 is the top
 * entry. Row 0 is the signed-in user's own row, row 1 is a single header showing up to the first
 * three entries, and each later row shows one entry from the fourth onward. getItemCount,
 * getItemViewType and onBindViewHolder share this layout: the type chosen for a position picks the
 * layout inflated in onCreateViewHolder, and the bind code reads the list at the matching offset.
 * Tapping any avatar opens a user info dialog for that row's user id.
 */
package com.live.titi.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.live.titi.Application;
import com.live.titi.R;
import com.live.titi.ui.base.BaseViewHolder;
import com.live.titi.ui.live.bean.MoneyRankModel;
import com.live.titi.utils.GlideUtil;
import com.live.titi.widget.dialog.UserInfoDialogSimple;
import com.live.titi.widget.image.SuperImageView;

import java.util.ArrayList;

public class MoneyRankAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Held by reference, not copied, and read in list order, so index i is shown as rank i+1; the
     * owner's later changes appear only after the usual RecyclerView notify calls.
     */
    private ArrayList<MoneyRankModel.RankBean> list;
    /**
     * Used both to inflate rows and as the host for the user info dialogs.
     */
    private Context context;

    public MoneyRankAdapter(ArrayList<MoneyRankModel.RankBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types are enum ordinals returned by getItemViewType, so these checks must stay in
        // step with it: row 1 gets the top-three layout and row 0 the self layout.
        if (viewType == ItemType.ITEM_TYPE_1.ordinal()) {
            BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rank_type_four, parent, false));
            return holder;
        }
        if (viewType == ItemType.ITEM_TYPE_3.ordinal()) {
            BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rank_type_self, parent, false));
            return holder;
        }

        // Every other type, meaning rows from position 2 on, uses the single-entry layout.
        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rank_type_three, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position > 1) {
            // Position 0 is the current user and position 1 holds the top three, so position 2 shows rank 4
            MoneyRankModel.RankBean bean = list.get(position + 1);
            holder.setText(R.id.tv_username, bean.getBrief().getNickname());
            holder.setText(R.id.tv_num, bean.getMoney()+"");
            // The amount is written and then set invisible, so it takes up space but is not shown;
            // every amount field bound in this method is handled the same way.
            holder.getView(R.id.tv_num).setVisibility(View.INVISIBLE);
            SuperImageView imageView = holder.getView(R.id.siv_avatar);
            GlideUtil.loadImage(imageView, bean.getBrief().getImage(), R.mipmap.default_avatar);
            // Example: with 6 entries getItemCount is 5, so positions 2 to 4 read indices 3 to 5
            // and show NO.4 to NO.6.
            holder.setText(R.id.tv_rank, "NO." + (position + 2));
            // The listener captures this bind's bean, so a recycled holder's old listener is
            // replaced by one for the entry it now shows.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new UserInfoDialogSimple(context, bean.getBrief().getId()).show();
                }
            });
        } else if (position == 0) {
            // The self row takes its name, amount and avatar from Application, not from the list;
            // the list is only scanned to find the user's rank.
            MoneyRankModel.RankBean myBean = null;
            int myRank=0;
            // The scan does not stop at a match, so if the id appears more than once the last
            // match sets myBean; myRank is 1-based, so index 0 gives NO.1.
            for (MoneyRankModel.RankBean bean : list) {
                if (bean.getBrief().getId().equals(Application.getApplication().getID())) {
                    myRank=list.indexOf(bean)+1;
                    myBean = bean;
                }
            }
            holder.setText(R.id.tv_username, "我");
            holder.setText(R.id.tv_num, Application.getApplication().getMoney()+"");
            holder.getView(R.id.tv_num).setVisibility(View.INVISIBLE);
            SuperImageView imageView = holder.getView(R.id.siv_avatar);
            GlideUtil.loadImage(imageView, Application.getApplication().getAvatar());
            if (myBean!=null){
                holder.setText(R.id.tv_rank, "NO."+myRank);
            }else {
                // When the user is not in the list, the fixed label NO.20+ is shown instead of a
                // number.
                holder.setText(R.id.tv_rank, "NO.20+");
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new UserInfoDialogSimple(context,Application.getApplication().getID()).show();
                }
            });
        } else if (position == 1) {
            // The branches pick by list size to fill one, two or three slots; guard_two and
            // guard_three are set visible or invisible on every bind because a recycled holder may
            // still carry the previous bind's state.
            if (list.size() >= 3) {
                MoneyRankModel.RankBean beanOne = list.get(0);
                holder.setText(R.id.tv_name_one, beanOne.getBrief().getNickname());
                holder.setText(R.id.tv_charmcount_one, beanOne.getMoney() + "");
                holder.getView(R.id.tv_charmcount_one).setVisibility(View.INVISIBLE);
                SuperImageView itemAvatarOne = holder.getView(R.id.item_avatar_one);
                GlideUtil.loadImage(itemAvatarOne, beanOne.getBrief().getImage(), R.mipmap.default_avatar);
                MoneyRankModel.RankBean beanTwo = list.get(1);
                holder.setText(R.id.tv_name_two, beanTwo.getBrief().getNickname());
                holder.setText(R.id.tv_charmcount_two, beanTwo.getMoney() + "");
                holder.getView(R.id.tv_charmcount_two).setVisibility(View.INVISIBLE);
                SuperImageView itemAvatarTwo = holder.getView(R.id.item_avatar_two);
                GlideUtil.loadImage(itemAvatarTwo, beanTwo.getBrief().getImage(), R.mipmap.default_avatar);
                MoneyRankModel.RankBean beanThree = list.get(2);
                holder.setText(R.id.tv_name_three, beanThree.getBrief().getNickname());
                holder.getView(R.id.tv_charmcount_three).setVisibility(View.INVISIBLE);
                holder.setText(R.id.tv_charmcount_three, beanThree.getMoney() + "");
                SuperImageView itemAvatarThree = holder.getView(R.id.item_avatar_three);
                GlideUtil.loadImage(itemAvatarThree, beanThree.getBrief().getImage(), R.mipmap.default_avatar);
                holder.getView(R.id.guard_three).setVisibility(View.VISIBLE);
                holder.getView(R.id.guard_two).setVisibility(View.VISIBLE);
                itemAvatarOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new UserInfoDialogSimple(context,beanOne.getBrief().getId()).show();
                    }
                });
                itemAvatarTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new UserInfoDialogSimple(context,beanTwo.getBrief().getId()).show();
                    }
                });
                itemAvatarThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new UserInfoDialogSimple(context,beanThree.getBrief().getId()).show();
                    }
                });
            } else if (list.size() >= 2) {
                MoneyRankModel.RankBean beanOne = list.get(0);
                holder.setText(R.id.tv_name_one, beanOne.getBrief().getNickname());
                holder.setText(R.id.tv_charmcount_one, beanOne.getMoney() + "");
                holder.getView(R.id.tv_charmcount_one).setVisibility(View.INVISIBLE);
                SuperImageView itemAvatarOne = holder.getView(R.id.item_avatar_one);
                GlideUtil.loadImage(itemAvatarOne, beanOne.getBrief().getImage(), R.mipmap.default_avatar);
                MoneyRankModel.RankBean beanTwo = list.get(1);
                holder.setText(R.id.tv_name_two, beanTwo.getBrief().getNickname());
                holder.setText(R.id.tv_charmcount_two, beanTwo.getMoney() + "");
                holder.getView(R.id.tv_charmcount_two).setVisibility(View.INVISIBLE);
                SuperImageView itemAvatarTwo = holder.getView(R.id.item_avatar_two);
                GlideUtil.loadImage(itemAvatarTwo, beanTwo.getBrief().getImage(), R.mipmap.default_avatar);
                // With exactly two entries the third slot's text and avatar are not rewritten;
                // only guard_three is hidden.
                holder.getView(R.id.guard_three).setVisibility(View.INVISIBLE);
                holder.getView(R.id.guard_two).setVisibility(View.VISIBLE);
                itemAvatarOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new UserInfoDialogSimple(context,beanOne.getBrief().getId()).show();
                    }
                });
                itemAvatarTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new UserInfoDialogSimple(context,beanTwo.getBrief().getId()).show();
                    }
                });
            } else if (list.size() >= 1) {
                MoneyRankModel.RankBean beanOne = list.get(0);
                holder.setText(R.id.tv_name_one, beanOne.getBrief().getNickname());
                holder.setText(R.id.tv_charmcount_one, beanOne.getMoney() + "");
                holder.getView(R.id.tv_charmcount_one).setVisibility(View.INVISIBLE);
                SuperImageView itemAvatarOne = holder.getView(R.id.item_avatar_one);
                GlideUtil.loadImage(itemAvatarOne, beanOne.getBrief().getImage(), R.mipmap.default_avatar);
                holder.getView(R.id.guard_three).setVisibility(View.INVISIBLE);
                holder.getView(R.id.guard_two).setVisibility(View.INVISIBLE);
                itemAvatarOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new UserInfoDialogSimple(context,beanOne.getBrief().getId()).show();
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // An empty list yields no rows at all, not even the self row.
        if (list.size() == 0) {
            return 0;
        }
        // With 1 to 3 entries only the self row and the header exist; from 4 entries the header
        // packs three entries into one row, so 4 entries give 3 rows and n give n - 1.
        if (list.size() < 4) {
            return 2;
        }
        return list.size() - 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Rows 0 and 1 each get their own type so onCreateViewHolder inflates distinct layouts;
        // all later positions share one type and can reuse each other's holders.
        if (position == 1) {
            return ItemType.ITEM_TYPE_1.ordinal();
        }
        if (position == 0) {
            return ItemType.ITEM_TYPE_3.ordinal();
        }
        return ItemType.ITEM_TYPE_2.ordinal();
    }
}
