/*
 * Shows one game's past results in a dialog. The constructor builds the list, subscribes to the
 * record-response event and only then sends a record request for the given game id. The reply
 * arrives later in onEventRunEnd, which refills the list and redraws it. The subscription lasts
 * until dismiss, which unsubscribes before closing, whether the dialog is closed by the button or
 * by any other dismiss call.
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
import com.live.titi.ui.live.adapter.ZYSZRecordAdapter;
import com.live.titi.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;

public class ZYSZRecordDialog extends Dialog implements EventManager.OnEventListener {


    @Bind(R.id.rv_game1Record)
    RecyclerView rvGame1Record;
    AndroidEventManager manager;
    ZYSZRecordAdapter adapter;
    ArrayList<Integer> list;
    @Bind(R.id.dialog_close)
    ImageButton dialogClose;

    int roomId;

    public ZYSZRecordDialog(@NonNull Context context, int gameId) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_zysz_record);
        // Binding has to come before initView, which uses rvGame1Record straight away.
        ButterKnife.bind(this, this);
        manager = AndroidEventManager.getInstance();
        // Subscribing before the request is sent means the reply event finds this dialog already
        // listening.
        manager.addEventListener(TvEventCode.Resp_Game1Record, this);
        initView(context);
        Application application = Application.getApplication();
        GameRecordReq req = new GameRecordReq();
        application.sendGameMsg(JSON.toJSONString(req), gameId);
    }

    private void initView(Context context) {
        list = new ArrayList<Integer>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rvGame1Record.setLayoutManager(linearLayoutManager);
        adapter = new ZYSZRecordAdapter(context, list);
        rvGame1Record.setAdapter(adapter);
    }


    @Override
    public void onEventRunEnd(Event event) {
        if (event.getEventCode() == TvEventCode.Resp_Game1Record) {
            Game1RecordResp resp = (Game1RecordResp) event.getParamAtIndex(0);
            // Return code 0 counts as success. The old rows are then replaced in place and the
            // order reversed, so a record of [3, 1, 2] shows as 2, 1, 3 from the top.
            if (resp.getBody().getReturnCode() == 0) {
                list.clear();
                list.addAll(resp.getBody().getRecord());
                Collections.reverse(list);
                adapter.notifyDataSetChanged();
            } else {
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
        // This is the only place the subscription is removed, and it runs before super.dismiss on
        // every close path.
        manager.removeEventListener(TvEventCode.Resp_Game1Record, this);
        super.dismiss();
    }
}
