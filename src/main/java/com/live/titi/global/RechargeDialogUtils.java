/*
 * Shows a low-balance dialog that offers to open the recharge screen or cancel.
 */
package com.live.titi.global;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.live.titi.ui.mine.activity.RechargeActivity;

public class RechargeDialogUtils {
    /**
     * The context must be able to host a dialog window, such as an Activity; it is final so the
     * positive-button listener can start RechargeActivity from it.
     */
    public static void showRechargeDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("余额不足")
                .setMessage("购买经验可获得星星哦，是否前往充值")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("充值", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Launches the recharge screen first and then dismisses, so the dialog
                        // closes whichever button is chosen.
                        context.startActivity(new Intent(context, RechargeActivity.class)
                        );
                        dialog.dismiss();
                    }
                })
                .create().show();
    }
}
