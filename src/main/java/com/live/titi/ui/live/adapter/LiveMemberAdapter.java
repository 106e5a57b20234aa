/*
 * Shows the members of a live room as avatars, each with either a guard mark or a level badge
 * tinted by level. Tapping an avatar opens UserInfoDialogSimple when the member's id equals the id
 * held by the Application. Otherwise it opens UserInfoDialog and passes along the isAuchor flag
 * given to the constructor.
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

public class LiveMemberAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    private ArrayList<LiveMemberModel.MembersBean> list;
    /**
     * Passed unchanged to every UserInfoDialog opened from this list.
     */
    boolean isAuchor;

    public LiveMemberAdapter(Context context, ArrayList<LiveMemberModel.MembersBean> list, boolean  isAuchor) {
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
        // Each branch sets both the badge and the guard mark, because a recycled holder may still
        // show the other state.
        if (data.isGuardian()) {
            t.setVisibility(View.GONE);
            holder.getView(R.id.iv_guard_mark).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_guard_mark).setVisibility(View.GONE);
            t.setVisibility(View.VISIBLE);
            t.setText("Lv" + data.getBrief().getLevel());
            // mutate gives this view its own drawable, so the tint does not change other views
            // that share the same background. The background of tv_level must be a
            // GradientDrawable.
            GradientDrawable gradientDrawable = (GradientDrawable) t.getBackground().mutate();
            gradientDrawable.setColor(context.getResources().getColor(LvColorUtils.getLvColor(data.getBrief().getLevel())));
        }
        siv_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // equals is called on the member's id, so that id must be non-null. An id matching
                // Application's getID gets the simple dialog.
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
