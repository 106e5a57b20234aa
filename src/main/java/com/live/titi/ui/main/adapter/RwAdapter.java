/*
 * Lists daily tasks, one row per task, showing the description, reward, progress against a target
 * and lottery chances. onBindViewHolder picks which views to show from the task's progress, target
 * and completed flag. Claiming a reward and starting a task are not handled here: both go out as
 * AndroidEventManager events or start a new activity, depending on the task name. getTaskRes maps
 * a task name to its icon.
 */
package com.live.titi.ui.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.core.event.AndroidEventManager;
import com.live.titi.ui.base.BaseViewHolder;
import com.live.titi.ui.live.bean.DailyTaskListModel;
import com.live.titi.ui.mine.activity.RechargeActivity;
import com.live.titi.ui.mine.activity.ShareActivity;

import java.util.ArrayList;

public class RwAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Tasks to show, in list order; rows index into this list directly.
     */
    ArrayList<DailyTaskListModel.TasksBean> list;
    Context context;

    public RwAdapter(ArrayList<DailyTaskListModel.TasksBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dailytask1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {


        // The task is final because the click listeners below capture it.
        final DailyTaskListModel.TasksBean bean = list.get(position);

        holder.setText(R.id.tv_task_title, bean.getDesc());   //描述
        // The reward is shown as " ×" plus the number; a reward of 0 hides this view further down.
        holder.setText(R.id.tv_reward, " ×"+bean.getReward());
        holder.setText(R.id.tv_now, "" + bean.getProg());   //进度
        holder.setText(R.id.tv_total, "/" + bean.getCond());   //目标
        ((ImageView) holder.getView(R.id.iv_taskimg)).setImageResource(getTaskRes(bean.getName()));


        final TextView tvStutas = ((TextView) holder.getView(R.id.tv_staus));


        holder.getView(R.id.tv_reward).setVisibility( bean.getReward() == 0 ? View.GONE : View.VISIBLE);
        // The progress block shows only while progress is below the target; with progress 1 and
        // target 3 it shows, with 3 and 3 it hides.
        holder.getView(R.id.rl_rwjd).setVisibility(bean.getProg() < bean.getCond() ? View.VISIBLE : View.GONE);
        // The lottery-chance label shows only when the ticket count is above zero, and its text
        // reads 抽奖机会 (lottery chances) × count.
        holder.getView(R.id.tv_cjjh).setVisibility(bean.getLottery_tickets()>0?View.VISIBLE:View.GONE);
        holder.setText(R.id.tv_cjjh,"抽奖机会 ×"+bean.getLottery_tickets());

        // The status button first shows whenever the target is reached; the check below hides it
        // again once the task is completed.
        tvStutas.setVisibility(bean.getProg() >= bean.getCond() ? View.VISIBLE : View.GONE);

        // Gives the states: target reached and not completed shows the status button; completed
        // hides it and shows iv_ylq instead. With progress 3, target 3 and not completed, only the
        // button shows.
        if (tvStutas.getVisibility() == View.VISIBLE) {
            if (bean.isComp()){
                tvStutas.setVisibility(View.GONE);
            }
        }
        holder.getView(R.id.iv_ylq).setVisibility(bean.isComp() ? View.VISIBLE : View.GONE);


        // A tap on the status button sends the reward request as an event, passing the task id,
        // the row position, and the button's position in window and screen coordinates.
        tvStutas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // getLocationInWindow and getLocationOnScreen each fill a two-element x, y array,
                // so each needs its own array.
                int[] location = new int[2];

                tvStutas.getLocationInWindow(location);

                int[] location1 = new int[2];

                tvStutas.getLocationOnScreen(location1);

                AndroidEventManager.getInstance().pushEvent(TvEventCode.Http_GetTaskReward,bean.getId(),position,location,location1);
            }
        });

        // The tv_qwc view routes by task name: share_app_1 opens ShareActivity, recharge_1 opens
        // RechargeActivity, and any other name pushes a Http_getHotStreams event.
        holder.getView(R.id.tv_qwc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    if(bean.getName().equals("share_app_1")) {
                        context.startActivity(new Intent(context, ShareActivity.class));
                    }else if(bean.getName().equals("recharge_1")){

                        context.startActivity(new Intent(context, RechargeActivity.class));
                    }else{
                        AndroidEventManager.getInstance().pushEvent(TvEventCode.Http_getHotStreams,50,0,null,1);
                    }
            }
        });


    }

    @Override
    public int getItemCount() {

        return list.size();
    }

    /**
     * Maps a task name to its icon resource. Unknown names, including follow tasks other than
     * follow_3, fall through to default and return 0. A null name throws, because a switch on a
     * String calls hashCode on it.
     */
    private int getTaskRes(String name) {
        int res = 0;

        switch (name) {
            case "gift_1":
                res = R.mipmap.ds1;
                break;
            case "gift_2":
                res = R.mipmap.ds3;
                break;
            case "gift_3":
                res = R.mipmap.ds10;
                break;
            case "win_1":
                res = R.mipmap.win1;
                break;
            case "win_2":
                res = R.mipmap.win3;
                break;
            case "win_3":
                res = R.mipmap.win10;
                break;
            case "all_task":
                res = R.mipmap.all_task;
                break;
            case "share_app_1":
                res = R.mipmap.rw_share;
                break;

            case "follow_3":
                res = R.mipmap.rw_focus;
                break;
            case "recharge_1":
                res = R.mipmap.rw_recharge;
                break;

            default:
                break;
        }
        return res;
    }
}
