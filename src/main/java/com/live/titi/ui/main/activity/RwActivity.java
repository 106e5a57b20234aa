package com.live.titi.ui.main.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.core.event.Event;
import com.live.titi.ui.base.AppActivity;
import com.live.titi.ui.live.bean.DailyTaskListModel;
import com.live.titi.ui.main.adapter.RwAdapter;
import com.live.titi.utils.ToastUtil;
import com.live.titi.widget.ToolbarControl;

import java.util.ArrayList;

/**
 * The daily tasks page: each task with its progress, its reward to claim once done, and a way to
 * do it (RwAdapter); a task done in the hot rooms closes the page, back to them.
 */
public class RwActivity extends AppActivity {

    private final ArrayList<DailyTaskListModel.TasksBean> list = new ArrayList<>();
    private RwAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rw);
        ToolbarControl toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("每日任务");
        toolbar.setBackButtonOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView rvTask = findViewById(R.id.recyclerView);
        rvTask.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RwAdapter(list, this);
        rvTask.setAdapter(adapter);
        // A reload replaces the whole list, so positions stay in step with the adapter.
        addEventListener(TvEventCode.Http_DailyTask);
        addEventListener(TvEventCode.Http_GetTaskReward);
        // This code is never pushed here: RwAdapter's "do it" pushes it, and its end closes the
        // page.
        addEventListener(TvEventCode.Http_getHotStreams);
        pushEvent(TvEventCode.Http_DailyTask);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeEventListener(TvEventCode.Http_DailyTask);
        removeEventListener(TvEventCode.Http_GetTaskReward);
        removeEventListener(TvEventCode.Http_getHotStreams);
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        if (event.getEventCode() == TvEventCode.Http_DailyTask) {
            if (event.isSuccess()) {
                DailyTaskListModel model = event.getReturnParamAtIndex(0);
                list.clear();
                list.addAll(model.getTasks());
                adapter.notifyDataSetChanged();
            }
        } else if (event.getEventCode() == TvEventCode.Http_GetTaskReward) {
            if (event.isSuccess()) {
                // Param 1 is the row the claim came from: it is now claimed.
                int position = event.getParamAtIndex(1);
                // The row is marked done locally; the task list is not asked for again.
                list.get(position).setComp(true);
                adapter.notifyItemChanged(position);
                ToastUtil.show("领取成功");
            } else {
                // The toast shows the event's error, with "领取失败" as its fallback text.
                ToastUtil.showError(event, "领取失败");
            }
        } else if (event.getEventCode() == TvEventCode.Http_getHotStreams) {
            // A task's "do it" asked for the hot rooms (RwAdapter): they are behind this page.
            finish();
        }
    }
}
