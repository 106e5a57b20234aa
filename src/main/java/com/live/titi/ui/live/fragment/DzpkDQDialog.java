package com.live.titi.ui.live.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.live.titi.Application;
import com.live.titi.R;
import com.live.titi.bean.req.DzpkSitDownReq;

/**
 * The poker table's sit-down dialog for an empty seat: the player picks how many of the wallet's
 * stars to bring to the table (in steps of 50, the table's raise step; the whole wallet at first)
 * and sits down with them (DzpkSitDownReq); its close button dismisses it.
 */
public class DzpkDQDialog extends Dialog {

    private static final int STEP = 50;

    public DzpkDQDialog(Activity activity, int seatIndex, long money) {
        super(activity, R.style.dialog);
        setContentView(R.layout.dialog_dzpk_dq);
        TextView tvMoney = findViewById(R.id.tv_money);
        SeekBar seekbar = findViewById(R.id.seekbar);
        // Registered before setMax and setProgress, so those calls already refresh the amount
        // text.
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvMoney.setText(progress * STEP + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Whole steps only. 1,234 stars gives max 24, so at most 1,200 stars can be brought.
        seekbar.setMax((int) (money / STEP));
        seekbar.setProgress(seekbar.getMax());
        // Still needed: with max 0, setProgress(0) changes nothing, so the listener never fires.
        tvMoney.setText(seekbar.getProgress() * STEP + "");
        findViewById(R.id.btn_sure).setOnClickListener(v -> {
            // Sends progress × 50 stars with the seat index, then closes without waiting for the
            // server's answer.
            Application.getApplication().sendGameMsg(JSON.toJSONString(new DzpkSitDownReq(new DzpkSitDownReq.BodyBean(
                    Application.getApplication().getNickname(), Application.getApplication().getAvatar(), seekbar.getProgress() * STEP, seatIndex))));
            dismiss();
        });
        findViewById(R.id.dialog_close).setOnClickListener(v -> dismiss());
    }
}
