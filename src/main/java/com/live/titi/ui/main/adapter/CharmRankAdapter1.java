/*
 * Lays out a charm ranking of flat RankBean entries, which expose id, nickname and image directly,
 * as an own-user row at position 0, a podium for the first three entries at position 1, and plain
 * rows for entries from index 3 at later positions. getItemViewType picks the kind per position,
 * onCreateViewHolder inflates its layout, and onBindViewHolder reads the list with a fixed offset
 * that getItemCount must match. The own row reads its charm value from the Application object at
 * bind time. There is no setter, so a new value appears only once position 0 is rebound. Tapping
 * an avatar opens a UserInfoDialogSimple for that entry's id.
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
import com.live.titi.ui.live.bean.CharmRankModel;
import com.live.titi.utils.GlideUtil;
import com.live.titi.widget.dialog.UserInfoDialogSimple;
import com.live.titi.widget.image.SuperImageView;

import java.util.ArrayList;

/**
 * 排行数据适配器
 */

public class CharmRankAdapter1 extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Ranking entries in rank order, first place at index 0. The constructor keeps the caller's
     * reference without copying it.
     */
    private ArrayList<CharmRankModel.RankBean> list;
    private Context context;

    public CharmRankAdapter1(ArrayList<CharmRankModel.RankBean> list, Context context) {
        this.list = list;
        this.context = context;
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Podium, own row and plain rows each get their own layout. Any type other than the first
        // two is inflated as a plain row.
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
        // Plain rows begin at position 2 and read list index position + 1, because indices 0 to 2
        // are shown together on the podium. The rank label is index + 1, that is position + 2.
        // Position 3 reads index 4 and shows NO.5.
        if (position > 1) {
            CharmRankModel.RankBean bean = list.get(position + 1);
            holder.setText(R.id.tv_username, bean.getNickname());
            holder.setText(R.id.tv_num, bean.getCharm() + "");
            SuperImageView superImageView = ((SuperImageView) holder.getView(R.id.siv_avatar));
            // The charm text is set but made invisible. Its space in the row is kept, as INVISIBLE
            // does not collapse the view.
            holder.getView(R.id.tv_num).setVisibility(View.INVISIBLE);
            holder.itemView.setBackgroundResource(R.color.white);
            GlideUtil.loadImage(superImageView, bean.getImage(), R.mipmap.default_avatar);
            holder.setText(R.id.tv_rank, "NO." + (position + 2));
            // The listener is replaced on every bind so a reused holder opens the user it
            // currently displays.
            superImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserInfoDialogSimple userInfoDialogSimple = new UserInfoDialogSimple(context, bean.getId());
                    userInfoDialogSimple.show();
                }
            });

        } else {
            // Looks for the app user's id among all entries. Without a break, a later duplicate
            // overrides an earlier match. The rank shown is indexOf of the matched entry plus one,
            // so a match at index 0 gives NO.1.
            if (position == 0) {//本地数据
                int localUserRank = 0;
                CharmRankModel.RankBean charmLocalRank = null;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getId().equals(Application.getApplication().getID())) {
                        localUserRank = list.indexOf(list.get(i)) + 1;
                        charmLocalRank = list.get(i);
                    }
                }
                holder.setText(R.id.tv_username, "我");
                // The charm value comes from the Application object rather than from the matched
                // list entry, and is hidden right after being set.
                holder.setText(R.id.tv_num, Application.getApplication().getCharm() + "");
                holder.getView(R.id.tv_num).setVisibility(View.INVISIBLE);

                SuperImageView superImageView = (SuperImageView) holder.getView(R.id.siv_avatar);
                GlideUtil.loadNormalAvatar(superImageView, Application.getApplication().getAvatar());
                // The own row uses activity_bg as its background; plain rows use white.
                holder.itemView.setBackgroundResource(R.color.activity_bg);
                // A user absent from the list gets the fixed label NO.20+ regardless of how many
                // entries the list has.
                if (charmLocalRank != null) {
                    holder.setText(R.id.tv_rank, "NO." + localUserRank);
                } else {
                    holder.setText(R.id.tv_rank, "NO.20+");
                }
                // The own avatar opens the dialog for the app user's id whether or not the user
                // appears in the list.
                superImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserInfoDialogSimple userInfoDialogSimple = new UserInfoDialogSimple(context, Application.getApplication().getID());
                        userInfoDialogSimple.show();
                    }
                });
            } else if (position == 1) {//前三名
                // Slots are filled from the front of the list, up to three. guard_two and
                // guard_three are shown only when the second or third slot has an entry. Position
                // 1 is never bound for an empty list, because getItemCount then returns 0.
                if (list.size() >= 3) {
                    CharmRankModel.RankBean beanOne = list.get(0);
                    holder.setText(R.id.tv_name_one, beanOne.getNickname());
                    holder.setText(R.id.tv_charmcount_one, beanOne.getCharm() + "");
                    SuperImageView superImageView1 = ((SuperImageView) holder.getView(R.id.item_avatar_one));
                    GlideUtil.loadImage(superImageView1, beanOne.getImage(), R.mipmap.default_avatar);
                    holder.getView(R.id.tv_charmcount_one).setVisibility(View.INVISIBLE);
                    CharmRankModel.RankBean beanTwo = list.get(1);
                    holder.setText(R.id.tv_name_two, beanTwo.getNickname());
                    holder.setText(R.id.tv_charmcount_two, beanTwo.getCharm() + "");
                    SuperImageView superImageView2 = ((SuperImageView) holder.getView(R.id.item_avatar_two));
                    GlideUtil.loadImage(superImageView2, beanTwo.getImage(), R.mipmap.default_avatar);
                    holder.getView(R.id.tv_charmcount_two).setVisibility(View.INVISIBLE);

                    CharmRankModel.RankBean beanThree = list.get(2);
                    holder.setText(R.id.tv_name_three, beanThree.getNickname());
                    holder.setText(R.id.tv_charmcount_three, beanThree.getCharm() + "");
                    SuperImageView superImageView3 = ((SuperImageView) holder.getView(R.id.item_avatar_three));
                    GlideUtil.loadImage(superImageView3, beanThree.getImage(), R.mipmap.default_avatar);
                    holder.getView(R.id.tv_charmcount_three).setVisibility(View.INVISIBLE);
                    holder.getView(R.id.guard_three).setVisibility(View.VISIBLE);
                    holder.getView(R.id.guard_two).setVisibility(View.VISIBLE);
                    // Each podium avatar's listener keeps the bean it was bound with, so the
                    // dialog opens for that entry's id.
                    superImageView1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UserInfoDialogSimple userInfoDialogSimple = new UserInfoDialogSimple(context, beanOne.getId());
                            userInfoDialogSimple.show();
                        }
                    });
                    superImageView2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UserInfoDialogSimple userInfoDialogSimple = new UserInfoDialogSimple(context, beanTwo.getId());
                            userInfoDialogSimple.show();
                        }
                    });
                    superImageView3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UserInfoDialogSimple userInfoDialogSimple = new UserInfoDialogSimple(context, beanThree.getId());
                            userInfoDialogSimple.show();
                        }
                    });
                } else if (list.size() >= 2) {

                    // With exactly two entries, the first two slots are bound, guard_two is
                    // visible and guard_three is hidden.
                    CharmRankModel.RankBean beanOne = list.get(0);
                    holder.setText(R.id.tv_name_one, beanOne.getNickname());
                    holder.setText(R.id.tv_charmcount_one, beanOne.getCharm() + "");
                    SuperImageView superImageView1 = ((SuperImageView) holder.getView(R.id.item_avatar_one));
                    holder.getView(R.id.tv_charmcount_one).setVisibility(View.INVISIBLE);
                    GlideUtil.loadImage(superImageView1, beanOne.getImage(), R.mipmap.default_avatar);
                    CharmRankModel.RankBean beanTwo = list.get(1);
                    holder.setText(R.id.tv_name_two, beanTwo.getNickname());
                    holder.setText(R.id.tv_charmcount_two, beanTwo.getCharm() + "");
                    holder.getView(R.id.tv_charmcount_two).setVisibility(View.INVISIBLE);
                    SuperImageView superImageView2 = (SuperImageView) holder.getView(R.id.item_avatar_two);
                    GlideUtil.loadImage(superImageView2, beanTwo.getImage(), R.mipmap.default_avatar);
                    holder.getView(R.id.guard_three).setVisibility(View.INVISIBLE);
                    holder.getView(R.id.guard_two).setVisibility(View.VISIBLE);
                    superImageView1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UserInfoDialogSimple userInfoDialogSimple = new UserInfoDialogSimple(context, beanOne.getId());
                            userInfoDialogSimple.show();
                        }
                    });
                    superImageView2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UserInfoDialogSimple userInfoDialogSimple = new UserInfoDialogSimple(context, beanTwo.getId());
                            userInfoDialogSimple.show();
                        }
                    });
                } else if (list.size() >= 1) {

                    // With exactly one entry, only the first slot is bound and both guard views
                    // are hidden.
                    CharmRankModel.RankBean beanOne = list.get(0);
                    holder.setText(R.id.tv_name_one, beanOne.getNickname());
                    holder.setText(R.id.tv_charmcount_one, beanOne.getCharm() + "");
                    holder.getView(R.id.tv_charmcount_one).setVisibility(View.INVISIBLE);

                    SuperImageView superImageView1 = (SuperImageView) holder.getView(R.id.item_avatar_one);
                    GlideUtil.loadImage(superImageView1, beanOne.getImage(), R.mipmap.default_avatar);
                    holder.getView(R.id.guard_three).setVisibility(View.INVISIBLE);
                    holder.getView(R.id.guard_two).setVisibility(View.INVISIBLE);
                    superImageView1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UserInfoDialogSimple userInfoDialogSimple = new UserInfoDialogSimple(context, beanOne.getId());
                            userInfoDialogSimple.show();
                        }
                    });
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Zero entries give no items. One to three entries give two items, the own row and the
        // podium. Otherwise the count is size - 1, i.e. two fixed items plus one per entry after
        // the third. With 5 entries that is 4 items, the last (position 3) reading index 4.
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
        // Positions map to fixed kinds (0 own row, 1 podium, rest plain rows), and
        // onCreateViewHolder and onBindViewHolder depend on the same split.
        if (position == 1) {
            return ItemType.ITEM_TYPE_1.ordinal();
        } else if (position == 0) {
            return ItemType.ITEM_TYPE_3.ordinal();
        } else {
            return ItemType.ITEM_TYPE_2.ordinal();
        }
    }
}
