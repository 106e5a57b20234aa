/*
 * Lists the day's tasks in a dialog card. onCreateView binds the shared list to DailyTaskAdapter,
 * registers for Http_DailyTask and Http_GetTaskReward, and pushes Http_DailyTask. onEventRunEnd
 * fills the list from the task reply, and on a reward reply marks the claimed row done.
 * onDestroyView removes both listeners, matching what onCreateView added.
 */
package com.live.titi.ui.live.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.core.event.AndroidEventManager;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.EventManager;
import com.live.titi.ui.live.adapter.DailyTaskAdapter;
import com.live.titi.ui.live.bean.DailyTaskListModel;
import com.live.titi.utils.ToastUtil;

import java.util.ArrayList;

/**
 * The day's tasks in the room, with their progress; a done task's reward is claimed from its row
 * (DailyTaskAdapter pushes Http_GetTaskReward with the task id and the row).
 */
public class DailyTaskDialog extends DialogFragment implements EventManager.OnEventListener {

    /**
     * The adapter holds this same list, so updates mutate it in place and then notify the adapter;
     * replacing the reference would leave the adapter showing the old list.
     */
    ArrayList<DailyTaskListModel.TasksBean> list = new ArrayList<>();
    DailyTaskAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the title bar so the card layout is the whole dialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A card in the middle of the room.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        View root = inflater.inflate(R.layout.dialog_daily_task, (ViewGroup) window.findViewById(android.R.id.content), false);
        RecyclerView rvTask = root.findViewById(R.id.rv_task);
        rvTask.setLayoutManager(new LinearLayoutManager(getContext()));
        // Built over the still-empty list, so the dialog first shows no rows until the task reply
        // arrives.
        adapter = new DailyTaskAdapter(list, getContext());
        rvTask.setAdapter(adapter);
        // Both listeners are registered before the push below, so the task reply has a listener to
        // reach.
        AndroidEventManager.getInstance().addEventListener(TvEventCode.Http_DailyTask, this);
        AndroidEventManager.getInstance().addEventListener(TvEventCode.Http_GetTaskReward, this);
        AndroidEventManager.getInstance().pushEvent(TvEventCode.Http_DailyTask);
        return root;
    }

    @Override
    public void onEventRunEnd(Event event) {
        if (event.getEventCode() == TvEventCode.Http_DailyTask) {
            if (event.isSuccess()) {
                DailyTaskListModel model = (DailyTaskListModel) event.getReturnParamAtIndex(0);
                // Clear then addAll replaces the rows rather than appending a second copy. addAll
                // throws NullPointerException if getTasks returns null.
                list.clear();
                list.addAll(model.getTasks());
                // A failed Http_DailyTask reply is ignored, leaving the list as it was.
                adapter.notifyDataSetChanged();
            }
        } else if (event.getEventCode() == TvEventCode.Http_GetTaskReward) {
            if (event.isSuccess()) {
                // Param 1 is the row the claim came from: it is now claimed.
                int position = (int) event.getParamAtIndex(1);
                // Marks the task completed so its row redraws as claimed. The index must still
                // match the list; a reload between the claim and its reply could shift the rows.
                list.get(position).setComp(true);
                // Only the changed row is redrawn, not the whole list.
                adapter.notifyItemChanged(position);
                ToastUtil.show("领取成功");
            } else {
                ToastUtil.showError(event, "领取失败");
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Removing the listeners here, in the counterpart of onCreateView where they were added,
        // stops replies from reaching a dialog whose views are gone.
        super.onDestroyView();
        AndroidEventManager.getInstance().removeEventListener(TvEventCode.Http_DailyTask, this);
        AndroidEventManager.getInstance().removeEventListener(TvEventCode.Http_GetTaskReward, this);
    }
}
