/*
 * Gives subclasses a settings page that only shows a title and a back button. Each subclass passes
 * its title to the constructor, and onCreate shows the shared activity_page layout under that
 * title.
 */
package com.live.titi.ui.mine.activity;

import android.os.Bundle;
import android.view.View;

import com.live.titi.R;
import com.live.titi.ui.base.AppActivity;
import com.live.titi.widget.ToolbarControl;

/**
 * A plain page opened from the settings: its title, and a back button that closes it.
 */
abstract class PlainPageActivity extends AppActivity {

    private final String title;

    /**
     * Package-private, so only classes in this package can extend it.
     */
    PlainPageActivity(String title) {
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page);
        ToolbarControl toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        toolbar.setBackButtonOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
