package com.live.titi.widget.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Record of a game type 5 room. Its rounds end like HDCZ's (1 the first hand, 2 a draw, 3 the
 * second hand), and the server answers with the same Game1RecordResp, so it is HDCZ's dialog.
 */
public class DZJCRecordDialog extends HDCZRecordDialog {

    /**
     * Layout, request and rows are all HDCZRecordDialog's.
     */
    public DZJCRecordDialog(@NonNull Context context, int roomId) {
        super(context, roomId);
    }
}
