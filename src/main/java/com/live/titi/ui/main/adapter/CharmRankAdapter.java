/*
 * Binds a charm ranking list to a RecyclerView as three kinds of rows. Position 0 is the current
 * user's own row, position 1 is a podium holding the first three list entries, and every later
 * position is a plain row for list entries from index 3 on. getItemViewType maps positions to
 * these kinds, onCreateViewHolder inflates one layout per kind, and onBindViewHolder fills it, so
 * the position-to-index offsets in getItemCount and onBindViewHolder must stay in step.
 * setLocalUSerData changes the value written into the own row and refreshes only that row. Tapping
 * any avatar opens a UserInfoDialogSimple for that user's id.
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
import com.live.titi.ui.live.bean.CharmRankModel1;
import com.live.titi.utils.GlideUtil;
import com.live.titi.widget.dialog.UserInfoDialogSimple;
import com.live.titi.widget.image.SuperImageView;

import java.util.ArrayList;

/**
 * 排行数据适配器
 */

public class CharmRankAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Ranking entries in rank order, index 0 being first place. The constructor stores the
     * caller's reference without copying, so a change the caller makes to this list shows up once
     * the adapter is notified.
     */
    private ArrayList<CharmRankModel1.RankBean> list;
    private Context context;
    /**
     * Value written into the own row's tv_num on bind. It is set by the constructor and replaced
     * by setLocalUSerData.
     */
    int localUserData;

    public CharmRankAdapter(ArrayList<CharmRankModel1.RankBean> list, Context context, int localUserData) {
        this.list = list;
        this.context = context;
        this.localUserData = localUserData;
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Position 1 (the podium) uses item_rank_type_four and position 0 (the own row) uses
        // item_rank_type_self. Any other view type falls back to item_rank_type_three for the
        // plain rows.
        if (viewType == ItemType.ITEM_TYPE_1.ordinal()) {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rank_type_four, parent, false));
        } else if (viewType == ItemType.ITEM_TYPE_3.ordinal()) {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rank_type_self, parent, false));
        } else {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rank_type_three, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Plain rows start at position 2 and show list entries from index 3, because indices 0 to
        // 2 sit on the podium at position 1. For example, position 2 reads index 3 and is labelled
        // NO.4, and position 5 reads index 6 and is labelled NO.7.
        if (position > 1) {
            CharmRankModel1.RankBean bean = list.get(position + 1);
            holder.setText(R.id.tv_username, bean.getBrief().getNickname());
            holder.setText(R.id.tv_num, bean.getCharm() + "");
            // The charm value is written but hidden. INVISIBLE, unlike GONE, keeps the view's
            // space in the row layout.
            holder.getView(R.id.tv_num).setVisibility(View.INVISIBLE);
            // Plain rows get a white background, while the own row is given activity_bg.
            holder.itemView.setBackgroundResource(R.color.white);
            SuperImageView superImageView = ((SuperImageView) holder.getView(R.id.siv_avatar));
            GlideUtil.loadImage(superImageView, bean.getBrief().getImage(), R.mipmap.default_avatar);
            holder.setText(R.id.tv_rank, "NO." + (position + 2));
            // A new listener is attached on each bind, so a recycled holder opens the dialog for
            // the bean it now shows rather than one it showed before.
            superImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserInfoDialogSimple userInfoDialogSimple = new UserInfoDialogSimple(context, bean.getBrief().getId());
                    userInfoDialogSimple.show();
                }
            });

        } else {
            // For the own row, the whole list is scanned for an entry whose brief id equals the
            // app user's id. The loop does not break, so if the id appears more than once the last
            // match wins. The rank is indexOf of the matched entry plus one: an entry at index 4
            // with no equal element before it shows NO.5.
            if (position == 0) {//本地数据
                int localUserRank = 0;
                CharmRankModel1.RankBean charmLocalRank = null;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getBrief().getId().equals(Application.getApplication().getID())) {
                        localUserRank = list.indexOf(list.get(i)) + 1;
                        charmLocalRank = list.get(i);
                    }
                }
                holder.itemView.setBackgroundResource(R.color.activity_bg);
                // The own row always shows the fixed label 我 and the avatar stored on the
                // Application, not the image of the matched list entry.
                holder.setText(R.id.tv_username, "我");
                holder.setText(R.id.tv_num, localUserData + "");
                holder.getView(R.id.tv_num).setVisibility(View.INVISIBLE);
                SuperImageView superImageView = (SuperImageView) holder.getView(R.id.siv_avatar);
                GlideUtil.loadNormalAvatar(superImageView, Application.getApplication().getAvatar());
                // If the user is not in the list, the label falls back to the fixed text NO.20+,
                // whatever the list's length.
                if (charmLocalRank != null) {
                    holder.setText(R.id.tv_rank, "NO." + localUserRank);
                } else {
                    holder.setText(R.id.tv_rank, "NO.20+");
                }
                // Tapping the own avatar opens the dialog for the app user's id. This works even
                // when the user has no entry in the list.
                superImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserInfoDialogSimple userInfoDialogSimple = new UserInfoDialogSimple(context, Application.getApplication().getID());
                        userInfoDialogSimple.show();
                    }
                });
            } else if (position == 1) {//前三名
                // The podium fills as many slots as there are entries, up to three. guard_two and
                // guard_three are made visible only when their slot has an entry. Position 1
                // exists only for a non-empty list, since getItemCount returns 0 otherwise, so no
                // branch handles zero entries.
                if (list.size() >= 3) {
                    CharmRankModel1.RankBean beanOne = list.get(0);
                    holder.setText(R.id.tv_name_one, beanOne.getBrief().getNickname());
                    holder.setText(R.id.tv_charmcount_one, beanOne.getCharm() + "");
                    SuperImageView superImageView1 = ((SuperImageView) holder.getView(R.id.item_avatar_one));
                    GlideUtil.loadImage(superImageView1, beanOne.getBrief().getImage(), R.mipmap.default_avatar);
                    holder.getView(R.id.tv_charmcount_one).setVisibility(View.INVISIBLE);

                    CharmRankModel1.RankBean beanTwo = list.get(1);
                    holder.setText(R.id.tv_name_two, beanTwo.getBrief().getNickname());
                    holder.setText(R.id.tv_charmcount_two, beanTwo.getCharm() + "");
                    SuperImageView superImageView2 = ((SuperImageView) holder.getView(R.id.item_avatar_two));
                    GlideUtil.loadImage(superImageView2, beanTwo.getBrief().getImage(), R.mipmap.default_avatar);
                    holder.getView(R.id.tv_charmcount_two).setVisibility(View.INVISIBLE);
                    CharmRankModel1.RankBean beanThree = list.get(2);
                    holder.setText(R.id.tv_name_three, beanThree.getBrief().getNickname());
                    holder.setText(R.id.tv_charmcount_three, beanThree.getCharm() + "");
                    holder.getView(R.id.tv_charmcount_three).setVisibility(View.INVISIBLE);

                    SuperImageView superImageView3 = ((SuperImageView) holder.getView(R.id.item_avatar_three));
                    GlideUtil.loadImage(superImageView3, beanThree.getBrief().getImage(), R.mipmap.default_avatar);
                    holder.getView(R.id.guard_three).setVisibility(View.VISIBLE);
                    holder.getView(R.id.guard_two).setVisibility(View.VISIBLE);
                    // Each podium listener captures its own bean, so a click opens the dialog for
                    // the entry bound at that moment.
                    superImageView1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UserInfoDialogSimple userInfoDialogSimple = new UserInfoDialogSimple(context, beanOne.getBrief().getId());
                            userInfoDialogSimple.show();
                        }
                    });
                    superImageView2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UserInfoDialogSimple userInfoDialogSimple = new UserInfoDialogSimple(context, beanTwo.getBrief().getId());
                            userInfoDialogSimple.show();
                        }
                    });
                    superImageView3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UserInfoDialogSimple userInfoDialogSimple = new UserInfoDialogSimple(context, beanThree.getBrief().getId());
                            userInfoDialogSimple.show();
                        }
                    });
                } else if (list.size() >= 2) {
                    CharmRankModel1.RankBean beanOne = list.get(0);
                    holder.setText(R.id.tv_name_one, beanOne.getBrief().getNickname());
                    holder.setText(R.id.tv_charmcount_one, beanOne.getCharm() + "");
                    SuperImageView superImageView1 = ((SuperImageView) holder.getView(R.id.item_avatar_one));
                    holder.getView(R.id.tv_charmcount_one).setVisibility(View.INVISIBLE);

                    GlideUtil.loadImage(superImageView1, beanOne.getBrief().getImage(), R.mipmap.default_avatar);
                    CharmRankModel1.RankBean beanTwo = list.get(1);
                    holder.setText(R.id.tv_name_two, beanTwo.getBrief().getNickname());
                    holder.setText(R.id.tv_charmcount_two, beanTwo.getCharm() + "");
                    SuperImageView superImageView2 = (SuperImageView) holder.getView(R.id.item_avatar_two);
                    GlideUtil.loadImage(superImageView2, beanTwo.getBrief().getImage(), R.mipmap.default_avatar);
                    holder.getView(R.id.guard_three).setVisibility(View.INVISIBLE);
                    holder.getView(R.id.guard_two).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_charmcount_two).setVisibility(View.INVISIBLE);

                    superImageView1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UserInfoDialogSimple userInfoDialogSimple = new UserInfoDialogSimple(context, beanOne.getBrief().getId());
                            userInfoDialogSimple.show();
                        }
                    });
                    superImageView2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UserInfoDialogSimple userInfoDialogSimple = new UserInfoDialogSimple(context, beanTwo.getBrief().getId());
                            userInfoDialogSimple.show();
                        }
                    });
                } else if (list.size() >= 1) {
                    CharmRankModel1.RankBean beanOne = list.get(0);
                    holder.setText(R.id.tv_name_one, beanOne.getBrief().getNickname());
                    holder.setText(R.id.tv_charmcount_one, beanOne.getCharm() + "");
                    holder.getView(R.id.tv_charmcount_one).setVisibility(View.INVISIBLE);

                    SuperImageView superImageView1 = (SuperImageView) holder.getView(R.id.item_avatar_one);
                    GlideUtil.loadImage(superImageView1, beanOne.getBrief().getImage(), R.mipmap.default_avatar);
                    holder.getView(R.id.guard_three).setVisibility(View.INVISIBLE);
                    holder.getView(R.id.guard_two).setVisibility(View.INVISIBLE);
                    superImageView1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UserInfoDialogSimple userInfoDialogSimple = new UserInfoDialogSimple(context, beanOne.getBrief().getId());
                            userInfoDialogSimple.show();
                        }
                    });
                }
            }
        }
    }

    /**
     * Stores the new value and redraws position 0 only. The size check skips the notify for an
     * empty list, where getItemCount is 0 and position 0 does not exist.
     */
    public void setLocalUSerData(int time) {
        this.localUserData = time;
        if (list.size() > 0) {
            notifyItemChanged(0);
        }
    }

    @Override
    public int getItemCount() {
        // The count mirrors the layout. An empty list gives no rows. One to three entries give
        // just the own row and the podium (2). Larger lists give 2 plus one row per entry beyond
        // the third, which is size - 1. For example, 10 entries give 9 items, and the last one
        // (position 8) shows index 9.
        if (list.size() == 0) {
            return 0;
        }
        if (list.size() < 4) {
            return 2;
        }
        return list.size() - 1;
    }

    @Override
    public int getItemViewType(int position) {
        // This fixed mapping (1 is the podium, 0 is the own row, all others are plain rows) is
        // what onCreateViewHolder and onBindViewHolder both rely on.
        if (position == 1) {
            return ItemType.ITEM_TYPE_1.ordinal();
        } else if (position == 0) {
            return ItemType.ITEM_TYPE_3.ordinal();
        } else {
            return ItemType.ITEM_TYPE_2.ordinal();
        }
    }
}
