/*
 * Lists daily tasks with their icon, progress, reward and claim state. A task whose progress has
 * reached its condition hides its counters and shows a claim button, unless it is already
 * completed, in which case a claimed mark shows instead. Tapping the claim button sends a
 * reward-request event through AndroidEventManager carrying the task id, the row position and the
 * button's on-screen coordinates.
 */
package com.live.titi.ui.live.adapter;

import android.content.Context;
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

import java.util.ArrayList;

public class DailyTaskAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    ArrayList<DailyTaskListModel.TasksBean> list;
    Context context;

    public DailyTaskAdapter(ArrayList<DailyTaskListModel.TasksBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dailytask, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, int i) {
        DailyTaskListModel.TasksBean tasksBean = list.get(i);
        baseViewHolder.setText(R.id.tv_task_title, tasksBean.getDesc());
        baseViewHolder.setText(R.id.tv_reward, " ×" + tasksBean.getReward());
        baseViewHolder.setText(R.id.tv_now, tasksBean.getProg() + "");
        baseViewHolder.setText(R.id.tv_total, "/" + tasksBean.getCond());
        ((ImageView) baseViewHolder.getView(R.id.iv_taskimg)).setImageResource(getTaskRes(tasksBean.getName()));
        TextView tvStutas = (TextView) baseViewHolder.getView(R.id.tv_staus);
        baseViewHolder.getView(R.id.tv_reward).setVisibility(tasksBean.getReward() == 0 ? View.GONE : View.VISIBLE);
        // The literal 4 equals View.INVISIBLE. Once progress reaches the condition, for example
        // prog 3 and cond 3, both counters vanish but keep their layout space.
        baseViewHolder.getView(R.id.tv_total).setVisibility(tasksBean.getProg() >= tasksBean.getCond() ? 4 : View.VISIBLE);
        baseViewHolder.getView(R.id.tv_now).setVisibility(tasksBean.getProg() >= tasksBean.getCond() ? 4 : View.VISIBLE);
        // The lottery line appears only for a positive ticket count.
        baseViewHolder.getView(R.id.tv_cjjh).setVisibility(tasksBean.getLottery_tickets() > 0 ? View.VISIBLE : View.GONE);
        baseViewHolder.setText(R.id.tv_cjjh, "抽奖机会 ×" + tasksBean.getLottery_tickets());
        // First the button shows only when progress reaches the condition; then a completed task
        // hides it again. Prog 5, cond 5 and not completed leaves it visible.
        tvStutas.setVisibility(tasksBean.getProg() >= tasksBean.getCond() ? View.VISIBLE : 4);
        if(tvStutas.getVisibility()==View.VISIBLE){
            if(tasksBean.isComp()){
                tvStutas.setVisibility(4);
            }
        }
        // The completed mark is the inverse case: it shows exactly when the task is completed,
        // regardless of progress.
        baseViewHolder.getView(R.id.iv_ylq).setVisibility(tasksBean.isComp() ? View.VISIBLE : 4);
        tvStutas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's window and screen positions are read at click time, so they reflect
                // the current scroll, and both arrays go out with the event.
                int[] location = new int[2];
                tvStutas.getLocationInWindow(location);
                int[] locations = new int[2];
                tvStutas.getLocationOnScreen(locations);
                // The position sent is i as captured at bind time, not a position looked up at
                // click time.
                AndroidEventManager.getInstance().pushEvent(TvEventCode.Http_GetTaskReward, tasksBean.getId(), i, location, locations);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Maps a task name to its icon resource; a name not in the switch returns 0. Switching on a
     * null String throws NullPointerException, so the name must be non-null.
     */
    private int getTaskRes(String name){
        int res=0;
        switch (name){
            case "gift_1": res=R.mipmap.ds1;break;
            case "gift_2": res=R.mipmap.ds3;break;
            case "gift_3": res=R.mipmap.ds10;break;
            case "win_1": res=R.mipmap.win1;break;
            case "win_2": res=R.mipmap.win3;break;
            case "win_3": res=R.mipmap.win10;break;
            case "all_task": res=R.mipmap.all_task;break;
            case "share_app_1": res=R.mipmap.rw_share;break;
            case "follow_3": res=R.mipmap.rw_focus;break;
            case "recharge_1": res=R.mipmap.rw_recharge;break;

        }
        return res;
    }
}
