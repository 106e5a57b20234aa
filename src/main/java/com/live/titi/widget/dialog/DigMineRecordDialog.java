/*
 * Shows a dialog that lists dig-mine game records for a room. The constructor inflates the layout,
 * binds the views, subscribes to the record response event and then sends a record request for the
 * room. onEventRunEnd refills the list when the reply arrives, and dismiss removes the
 * subscription. The listener stays registered from construction until dismiss.
 */
package com.live.titi.widget.dialog;

import android.app.Dialog;
import android.content.Context;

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
import com.live.titi.bean.resp.GameDigMineRecordResp;
import com.live.titi.core.event.AndroidEventManager;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.EventManager;
import com.live.titi.ui.live.adapter.DigMineRecordAdapter;
import com.live.titi.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;

public class DigMineRecordDialog extends Dialog implements EventManager.OnEventListener {

    DigMineRecordAdapter adapter;

    @Bind(R.id.rv_digMineRecord)
    RecyclerView rvDigMineRecord;

    AndroidEventManager manager;
    ArrayList<GameDigMineRecordResp.BodyBean.DigMineRecordItemBean> list;

    public DigMineRecordDialog(@NonNull Context context, int roomId) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_digmine_record);
        // Binding has to come after setContentView, because the views are looked up in the
        // content. It also has to come before initView, which uses rvDigMineRecord.
        ButterKnife.bind(this, this);
        manager = AndroidEventManager.getInstance();
        // The subscription is set up before the request below is sent.
        manager.addEventListener(TvEventCode.Resp_Game1Record, this);
        initView(context);
        Application.getApplication().sendGameMsg(JSON.toJSONString(new GameRecordReq()), roomId);
    }

    private void initView(Context context) {
        list = new ArrayList<>();
        rvDigMineRecord.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DigMineRecordAdapter(context, list);
        rvDigMineRecord.setAdapter(adapter);
    }


    @Override
    public void onEventRunEnd(Event event) {
        if (event.getEventCode() == TvEventCode.Resp_Game1Record) {
            GameDigMineRecordResp resp = (GameDigMineRecordResp) event.getParamAtIndex(0);

            // A non-zero return code shows a failure toast and leaves the rows already shown
            // unchanged.
            if (resp.getBody().getReturnCode() == 0) {
                list.clear();
                list.addAll(resp.getBody().getRecord());
                // Reversing flips the received order, so records [a, b, c] display as c, b, a. The
                // list handed to the adapter in initView is refilled in place rather than
                // replaced.
                Collections.reverse(list);
                adapter.notifyDataSetChanged();
            } else {
                ToastUtil.show(R.string.err_getgamerecord_failed);
            }
        }
    }

    @OnClick(R.id.dialog_close)
    public void onClose() {
        dismiss();
    }

    @Override
    public void dismiss() {
        manager.removeEventListener(TvEventCode.Resp_Game1Record, this);
        super.dismiss();
    }
}
