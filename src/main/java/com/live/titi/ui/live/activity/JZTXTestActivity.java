/*
 * Test screen that inflates activity_test and, on each creation, adds a new JZTXFragment into
 * fl_content, committing even if the activity state was already saved.
 */
package com.live.titi.ui.live.activity;

import android.os.Bundle;

import com.live.titi.R;
import com.live.titi.ui.base.AppActivity;
import com.live.titi.ui.live.fragment.JZTXFragment;

public class JZTXTestActivity extends AppActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new JZTXFragment()).commitAllowingStateLoss();
    }
}
