/*
 * Shows a dialog listing a room's game records, held as integers. The constructor binds the
 * layout's views, subscribes to the record response event and sends a record request through the
 * application with the room id. Each successful response replaces the list contents in reverse
 * order, and dismiss drops the subscription before closing.
 */
package com.live.titi.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.live.titi.Application;
import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.bean.req.GameRecordReq;
import com.live.titi.bean.resp.Game1RecordResp;
import com.live.titi.core.event.AndroidEventManager;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.EventManager;
import com.live.titi.ui.live.adapter.Game1RecordAdapter;
import com.live.titi.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;

public class HDCZRecordDialog extends Dialog implements EventManager.OnEventListener {

    Game1RecordAdapter adapter;

    @Bind(R.id.rv_game1Record)
    RecyclerView rvGame1Record;
    @Bind(R.id.dialog_close)
    ImageButton dialogClose;

    AndroidEventManager manager;
    ArrayList<Integer> list;
    int roomId;

    public HDCZRecordDialog(@NonNull Context context, int roomId) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_game1_record);
        ButterKnife.bind(this, this);
        manager = AndroidEventManager.getInstance();
        // The subscription is removed only in the dismiss override below.
        manager.addEventListener(TvEventCode.Resp_Game1Record, this);
        this.roomId = roomId;
        initView(context);
        Application.getApplication().sendGameMsg(JSON.toJSONString(new GameRecordReq()), roomId);
    }

    private void initView(Context context) {
        list = new ArrayList<>();
        rvGame1Record.setLayoutManager(new LinearLayoutManager(context));
        adapter = new Game1RecordAdapter(context, list);
        rvGame1Record.setAdapter(adapter);
    }

    @Override
    public void onEventRunEnd(Event event) {
        if (event.getEventCode() == TvEventCode.Resp_Game1Record) {
            // The first event parameter is expected to be a Game1RecordResp; the cast throws for
            // any other type.
            Game1RecordResp resp = (Game1RecordResp) event.getParamAtIndex(0);

            if (resp.getBody().getReturnCode() == 0) {
                list.clear();
                list.addAll(resp.getBody().getRecord());
                // For example, a received list [3, 7, 1] becomes [1, 7, 3], so the last record in
                // the response is shown first.
                Collections.reverse(list);
                adapter.notifyDataSetChanged();
            } else {
                // On a non-zero return code, the rows from the previous response stay visible.
                ToastUtil.show("获取游戏历史记录失败");
            }
        }
    }

    @OnClick(R.id.dialog_close)
    public void onClose() {
        dismiss();
    }

    @Override
    public void dismiss() {
        // Unregistering here, before super.dismiss, covers the close button as well as any other
        // path that dismisses the dialog.
        manager.removeEventListener(TvEventCode.Resp_Game1Record, this);
        super.dismiss();
    }
}
