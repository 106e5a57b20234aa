/*
 * A two-button confirm dialog. The constructor inflates the layout and wires tv_cancel and tv_sure
 * to whatever listeners the chainable setters store, passing the dialog so a listener can dismiss
 * it.
 */
package com.live.titi.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import com.live.titi.R;

/**
 * A confirm box whose tv_cancel and tv_sure views hand the dialog to their listeners.
 */
public class CustomDialog extends Dialog {

    private OncancleListenner oncancleListenner;
    private OnSureListenner onSureListenner;

    public CustomDialog(Context context) {
        this(context, R.layout.dialog_custom);
    }

    /**
     * A custom layoutRes must contain both tv_cancel and tv_sure, since both are looked up and
     * wired here.
     */
    public CustomDialog(Context context, int layoutRes) {
        super(context, R.style.dialog);
        setContentView(layoutRes);
        // Listeners are read at click time, so set both before the dialog is shown; each click
        // calls its listener without a null check.
        findViewById(R.id.tv_cancel).setOnClickListener(v -> oncancleListenner.onCancle(this));
        findViewById(R.id.tv_sure).setOnClickListener(v -> onSureListenner.onSure(this));
    }

    public CustomDialog setOncancleListenner(OncancleListenner listenner) {
        oncancleListenner = listenner;
        return this;
    }

    public CustomDialog setOnSureListenner(OnSureListenner listenner) {
        onSureListenner = listenner;
        return this;
    }

    public interface OncancleListenner {
        void onCancle(Dialog dialog);
    }

    public interface OnSureListenner {
        void onSure(Dialog dialog);
    }
}
