/*
 * Shows the private message screen as a cancelable dialog without a title. The dialog is anchored
 * to the bottom of the screen at full width, with a transparent window background. onCreate sets
 * the style before the dialog is built. onCreateView styles the dialog window and places a new
 * PrivateMsgFragment in fl_content through the child fragment manager. onDismiss releases the
 * ButterKnife binding.
 */
package com.live.titi.ui.live.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.live.titi.R;
import com.live.titi.ui.mine.fragment.PrivateMsgFragment;

public class PrivateMsgDialogFragment extends DialogFragment {

    public static PrivateMsgDialogFragment newInstance() {
        return new PrivateMsgDialogFragment();
    }
    @Bind(R.id.fl_content)
    FrameLayout flContent;
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        // A theme of 0 keeps the default theme for this style. The style must be set here, before
        // onCreateDialog builds the dialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog() is non-null only when the fragment is shown as a dialog, and this method
        // depends on that.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Inflating against the window's content view gives the root proper layout params without
        // attaching it.
        View root = inflater.inflate(R.layout.fragment_chatmsg, (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(0));
        ViewGroup.LayoutParams params = window.getAttributes();
        ((WindowManager.LayoutParams) params).gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes((WindowManager.LayoutParams) params);
        // Each time the view is created, replace puts a fresh PrivateMsgFragment into fl_content.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_content, new PrivateMsgFragment()).commit();
        return root;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Clears flContent through the generated binder before the dismissal goes on.
        ButterKnife.unbind(this);
        super.onDismiss(dialog);
    }
}
