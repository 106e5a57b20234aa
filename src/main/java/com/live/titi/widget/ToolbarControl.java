/*
 * Inflates the toolbar layout into itself as a horizontal row, then lets a screen set the title
 * text and the back click handler, finding each view by id.
 */
package com.live.titi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.titi.R;

/**
 * The title bar of a screen: a back button and a title.
 */
public class ToolbarControl extends LinearLayout {

    public ToolbarControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // setTitle and the back listener can only find their views once this inflation has run.
        LayoutInflater.from(context).inflate(R.layout.layout_toolbar, this);
    }

    public void setTitle(String title) {
        ((TextView) findViewById(R.id.toolbar_title)).setText(title);
    }

    public void setBackButtonOnClickListerner(View.OnClickListener listener) {
        findViewById(R.id.toolbar_back).setOnClickListener(listener);
    }
}
