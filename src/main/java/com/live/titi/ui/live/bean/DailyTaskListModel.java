/*
 * Holds a task list response: three integer fields, total_progress, result and reward_progress,
 * plus a list of TasksBean entries. Each entry carries counters, two boolean flags and three
 * strings. Both the outer model and TasksBean implement Parcelable. Each reading constructor
 * consumes values in exactly the order its writeToParcel emits them, and the outer model hands the
 * list elements to TasksBean.CREATOR.
 */
package com.live.titi.ui.live.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DailyTaskListModel implements Parcelable {

    private int total_progress;
    private int result;
    private int reward_progress;
    private List<TasksBean> tasks;

    /**
     * The three ints must be read in the same order writeToParcel writes them, before the list.
     */
    protected DailyTaskListModel(Parcel in) {
        total_progress = in.readInt();
        result = in.readInt();
        reward_progress = in.readInt();
        // createTypedArrayList reads the element count and calls TasksBean.CREATOR once per entry.
        tasks = in.createTypedArrayList(TasksBean.CREATOR);
    }

    public DailyTaskListModel() {

    }

    public static final Creator<DailyTaskListModel> CREATOR = new Creator<DailyTaskListModel>() {
        @Override
        public DailyTaskListModel createFromParcel(Parcel in) {
            return new DailyTaskListModel(in);
        }

        @Override
        public DailyTaskListModel[] newArray(int size) {
            return new DailyTaskListModel[size];
        }
    };

    public int getTotal_progress() {
        return total_progress;
    }

    public void setTotal_progress(int total_progress) {
        this.total_progress = total_progress;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getReward_progress() {
        return reward_progress;
    }

    public void setReward_progress(int reward_progress) {
        this.reward_progress = reward_progress;
    }

    public List<TasksBean> getTasks() {
        return tasks;
    }

    public void setTasks(List<TasksBean> tasks) {
        this.tasks = tasks;
    }

    public static class TasksBean implements Parcelable {
        private int cond;
        private boolean comp;
        private String name;
        private boolean focus;
        private int lottery_tickets;
        private int prog;
        private String id;
        private String desc;
        private int reward;

        public TasksBean() {
        }

        protected TasksBean(Parcel in) {
            cond = in.readInt();
            // Booleans travel as bytes, and any non-zero byte reads as true. The 1 written by
            // writeToParcel restores true, and 0 restores false.
            comp = in.readByte() != 0;
            name = in.readString();
            focus = in.readByte() != 0;
            lottery_tickets = in.readInt();
            prog = in.readInt();
            // Strings and ints are interleaved here. A read out of order would therefore misread
            // every following value, not just swap two of them.
            id = in.readString();
            desc = in.readString();
            reward = in.readInt();
        }

        public static final Creator<TasksBean> CREATOR = new Creator<TasksBean>() {
            @Override
            public TasksBean createFromParcel(Parcel in) {
                return new TasksBean(in);
            }

            @Override
            public TasksBean[] newArray(int size) {
                return new TasksBean[size];
            }
        };

        public int getCond() {
            return cond;
        }

        public void setCond(int cond) {
            this.cond = cond;
        }

        public boolean isComp() {
            return comp;
        }

        public void setComp(boolean comp) {
            this.comp = comp;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isFocus() {
            return focus;
        }

        public void setFocus(boolean focus) {
            this.focus = focus;
        }

        public int getLottery_tickets() {
            return lottery_tickets;
        }

        public void setLottery_tickets(int lottery_tickets) {
            this.lottery_tickets = lottery_tickets;
        }

        public int getProg() {
            return prog;
        }

        public void setProg(int prog) {
            this.prog = prog;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getReward() {
            return reward;
        }

        public void setReward(int reward) {
            this.reward = reward;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(cond);
            // Encodes comp as 1 or 0 so that the reading constructor's non-zero test restores it.
            dest.writeByte((byte) (comp ? 1 : 0));
            dest.writeString(name);
            // focus uses the same 1-or-0 byte encoding and must stay between name and
            // lottery_tickets.
            dest.writeByte((byte) (focus ? 1 : 0));
            dest.writeInt(lottery_tickets);
            dest.writeInt(prog);
            dest.writeString(id);
            dest.writeString(desc);
            dest.writeInt(reward);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(total_progress);
        dest.writeInt(result);
        dest.writeInt(reward_progress);
        // The list is written last, so the three ints precede it on both sides. A null tasks list
        // reads back as null.
        dest.writeTypedList(tasks);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
