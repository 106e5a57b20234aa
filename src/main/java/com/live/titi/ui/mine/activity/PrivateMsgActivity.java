package com.live.titi.ui.mine.activity;

import android.os.Bundle;

import com.live.titi.ui.base.AppActivity;
import com.live.titi.ui.mine.fragment.PrivateMsgFragment;

/**
 * The private messages as a screen: hosts PrivateMsgFragment, whose back button closes this
 * screen.
 */
public class PrivateMsgActivity extends AppActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment takes the whole content area; this screen sets no layout of its own.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new PrivateMsgFragment()).commit();
    }
}
