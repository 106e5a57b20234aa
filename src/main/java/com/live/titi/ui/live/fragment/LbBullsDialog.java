/*
 * Shows a dialog anchored at the bottom of the screen with a scroll picker of fixed amounts, and
 * passes the chosen amount as an int to the registered listener when the confirm button is
 * pressed. onCreate sets the no-title style. onCreateView places the window at the bottom with
 * full width and a transparent background, then calls initView to fill the picker. The picker's
 * select callback updates currentValue, which onClick parses and hands on before dismissing.
 */
package com.live.titi.ui.live.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.live.titi.R;
import com.live.titi.widget.PickerScrollView;

import java.util.ArrayList;

public class LbBullsDialog extends DialogFragment implements View.OnClickListener {

    private ImageButton ibSure;
    private PickerScrollView wheel;
    /**
     * Matches the first picker entry, so confirming without scrolling yields 5. It must stay
     * parseable as an int for onClick.
     */
    String currentValue = "5";
    private OnSlectListener mListener;
    private ArrayList<String> bulls;

    /**
     * Returns this so the call can be chained after newInstance. onClick calls the listener
     * directly, so it has to be set before the confirm button is pressed.
     */
    public LbBullsDialog setOnSelectListener(OnSlectListener listener) {
        mListener = listener;
        return this;
    }

    public static LbBullsDialog newInstance() {
        LbBullsDialog fragment = new LbBullsDialog();
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        // setStyle takes effect only when called before the dialog is built, which is why it runs
        // here rather than in onCreateView.
        setStyle(DialogFragment.STYLE_NO_TITLE,0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Inflating against the window's content view gives the root proper layout params without
        // attaching it; DialogFragment attaches the returned view.
        View rootview  =  inflater.inflate(R.layout.layout_bullspicker, (ViewGroup)window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        // -1 is MATCH_PARENT, so the dialog spans the full screen width.
        params.width = -1;
        window.setAttributes(params);
        initView(rootview);
        return rootview;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ButterKnife.unbind(this);
        super.onDismiss(dialog);
    }

    protected void initView(View view) {
        bulls = new ArrayList<String>();
        bulls.add("5");
        bulls.add("10");
        bulls.add("15");
        bulls.add("20");
        bulls.add("50");
        bulls.add("100");
        bulls.add("1000");

        wheel = (PickerScrollView) view.findViewById(R.id.wheel);
        ibSure = (ImageButton) view.findViewById(R.id.ib_sure);
        wheel.setData(bulls);
        // Each selection stores the chosen text, which onClick reads when the user confirms.
        wheel.setOnSelectListener(new PickerScrollView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                currentValue = text;
            }
        });
        wheel.setSelected(0);

        ibSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // parseInt turns, for example, "1000" into 1000. Every entry in bulls is a plain decimal
        // string, so any value the picker selects parses.
        mListener.onSelect(Integer.parseInt(currentValue));
        dismiss();
    }
    public interface OnSlectListener{
        void onSelect(int value);
    }
}
