/*
 * Binds members to item_members rows exactly as LiveMemberAdapter does: avatar, a guard mark for
 * guardians, and otherwise a "Lv" badge tinted by level. An avatar tap opens UserInfoDialogSimple
 * for the member whose id matches Application's getID, and UserInfoDialog with the isAuchor flag
 * for everyone else.
 */
package com.live.titi.ui.live.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.live.titi.Application;
import com.live.titi.R;
import com.live.titi.global.LvColorUtils;
import com.live.titi.ui.base.BaseViewHolder;
import com.live.titi.ui.live.bean.LiveMemberModel;
import com.live.titi.utils.GlideUtil;
import com.live.titi.widget.dialog.UserInfoDialog;
import com.live.titi.widget.dialog.UserInfoDialogSimple;
import com.live.titi.widget.image.SuperImageView;

import java.util.ArrayList;

public class LiveMemberAdapter_H extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    private ArrayList<LiveMemberModel.MembersBean> list;
    /**
     * Fixed at construction and forwarded to every UserInfoDialog opened from this adapter.
     */
    boolean isAuchor;

    public LiveMemberAdapter_H(Context context, ArrayList<LiveMemberModel.MembersBean> list, boolean  isAuchor) {
        this.context = context;
        this.list = list;
        this.isAuchor = isAuchor;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_members, null));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        LiveMemberModel.MembersBean data = list.get(position);
        SuperImageView siv_avatar = (SuperImageView) holder.getView(R.id.siv_avatar);
        GlideUtil.loadImage(siv_avatar, data.getBrief().getImage(), R.mipmap.default_avatar);
        TextView t = (TextView) holder.getView(R.id.tv_level);
        // Both views are set in each branch, so a recycled row never shows the guard mark and the
        // badge together.
        if (data.isGuardian()) {
            t.setVisibility(View.GONE);
            holder.getView(R.id.iv_guard_mark).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_guard_mark).setVisibility(View.GONE);
            t.setVisibility(View.VISIBLE);
            t.setText("Lv" + data.getBrief().getLevel());
            // mutate keeps this tint on this badge alone instead of every view that shares the
            // drawable. The cast needs a GradientDrawable background.
            GradientDrawable gradientDrawable = (GradientDrawable) t.getBackground().mutate();
            gradientDrawable.setColor(context.getResources().getColor(LvColorUtils.getLvColor(data.getBrief().getLevel())));
        }
        siv_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row data is read again from list at tap time, using the position captured
                // when the row was bound.
                if(list.get(position).getBrief().getId().equals(Application.getApplication().getID())) {
                    new UserInfoDialogSimple(context, list.get(position).getBrief().getId()).show();
                }else {
                    new UserInfoDialog(context, list.get(position).getBrief().getId(), isAuchor).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
