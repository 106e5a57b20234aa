package com.live.titi.widget.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.live.titi.R;
import com.live.titi.core.event.Event;
import com.live.titi.ui.live.adapter.DZPRecordAdapter;

/**
 * Record of a wheel room (game type 7): HDCZ's request and list of winning areas (0..3, a
 * Game1RecordResp), drawn in its own four-area layout by DZPRecordAdapter.
 */
public class DZPRecordDialog extends HDCZRecordDialog {

    public DZPRecordDialog(@NonNull Context context, int roomId) {
        super(context, roomId);
        // After this layout replaces the content, the views are bound again so rvGame1Record is
        // this layout's list.
        setContentView(R.layout.dialog_dzp_record);
        ButterKnife.bind(this, this);
        rvGame1Record.setLayoutManager(new LinearLayoutManager(context));
        rvGame1Record.setAdapter(new DZPRecordAdapter(context, list));
    }

    @Override
    public void onEventRunEnd(Event event) {
        // super handles the event first; the adapter, built on list, is then redrawn.
        super.onEventRunEnd(event);
        rvGame1Record.getAdapter().notifyDataSetChanged();
    }
}
