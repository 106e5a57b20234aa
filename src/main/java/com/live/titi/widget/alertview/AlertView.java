package com.live.titi.widget.alertview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.titi.R;
import com.live.titi.widget.dialog.wheel.picker.BasePicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An action sheet sliding up from the bottom: a title (and message), one row per choice (the
 * destructive ones first, then the others) and a cancel row. A tap tells the listener, with the
 * tag the sheet was made with, and closes the sheet.
 */
public class AlertView extends BasePicker {

    /**
     * -1 lies outside the item indexes, so cancel can never be mistaken for a row.
     */
    public static final int CANCEL_POSITION = -1;

    private final String title;
    private final String msg;
    private final String cancel;
    private final List<String> items = new ArrayList<>();
    /**
     * Handed back unchanged, so one listener can tell several sheets apart.
     */
    private final Object tag;
    private final OnItemClickListener onItemClickListener;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Object tag, Style style, OnItemClickListener onItemClickListener) {
        super(context);
        this.title = title;
        this.msg = msg;
        this.cancel = cancel;
        // Positions are indexes into this merged list. With 1 destructive and 2 other items, the
        // rows are 0, 1 and 2, and cancel is -1.
        if (destructive != null) {
            items.addAll(Arrays.asList(destructive));
        }
        if (others != null) {
            items.addAll(Arrays.asList(others));
        }
        this.tag = tag;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.layout_alertview;
    }

    /**
     * A non-empty message goes on a second line of the title.
     */
    @Override
    protected void initView() {
        ((TextView) mContentView.findViewById(R.id.tv_alert_title)).setText(TextUtils.isEmpty(msg) ? title : title + "\n" + msg);
        LinearLayout llItems = mContentView.findViewById(R.id.ll_alert_items);
        for (int i = 0; i < items.size(); i++) {
            // Inflated against the list but not attached, so the row gets LinearLayout params;
            // addView below attaches it.
            TextView row = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_alertview, llItems, false);
            row.setText(items.get(i));
            final int position = i;
            row.setOnClickListener(v -> onItemClick(position));
            llItems.addView(row);
        }
        TextView tvCancel = mContentView.findViewById(R.id.tv_alert_cancel);
        tvCancel.setText(cancel);
        tvCancel.setOnClickListener(v -> onItemClick(CANCEL_POSITION));
    }

    private void onItemClick(int position) {
        // The listener hears the tap before the sheet closes. onItemClickListener must not be
        // null.
        onItemClickListener.onItemClick(tag, position);
        dismiss();
    }

    /**
     * The sheet's form; the app shows only action sheets.
     */
    public enum Style {
        ActionSheet
    }
}
