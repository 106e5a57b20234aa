/*
 * Shows a level table, one row per level with a coloured level badge, the experience needed and
 * the reward. The badge colour comes from LvColorUtils for the row's level, and rows alternate
 * background colours to make the table easier to read.
 */
package com.live.titi.ui.mine.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.live.titi.R;
import com.live.titi.global.LvColorUtils;
import com.live.titi.ui.base.BaseViewHolder;
import com.live.titi.ui.mine.bean.LevelDetailsModel;

import java.util.ArrayList;

public class LevelDetailsAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    ArrayList<LevelDetailsModel> list;
    private Context context;

    public LevelDetailsAdapter(Context context, ArrayList<LevelDetailsModel> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_lv_details, viewGroup, false);
        BaseViewHolder baseViewHolder =new BaseViewHolder(view);
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, int i) {
        LevelDetailsModel model = list.get(i);
        TextView tv_Level = baseViewHolder.getView(R.id.tv_level);
        // The badge text is "Lv" followed by the level number, for example "Lv5".
        tv_Level.setText("Lv"+model.getLevel());
        GradientDrawable bg = (GradientDrawable) tv_Level.getBackground().mutate();
        // The drawable is mutated first, so setting the colour affects only this row's badge and
        // not other rows with the same background.
        bg.setColor(context.getResources().getColor(LvColorUtils.getLvColor(model.getLevel())));
        // The experience and reward numbers are turned into strings by concatenating them with "",
        // because setText takes text.
        baseViewHolder.setText(R.id.tv_exp,"" + model.getExp());
        baseViewHolder.setText(R.id.tv_award, ""+model.getAward());
        // Odd positions get activity_bg and even positions get white: position 0 is white and
        // position 1 is activity_bg. Both branches set a colour, so a recycled row never keeps the
        // previous row's background.
        if(i%2!=0) {
            baseViewHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.activity_bg));
        }else {
            baseViewHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));

        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }
}
