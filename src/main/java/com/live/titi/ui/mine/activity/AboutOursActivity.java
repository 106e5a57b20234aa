package com.live.titi.ui.mine.activity;

/**
 * About us (关于我们), a plain page of the settings.
 */
public class AboutOursActivity extends PlainPageActivity {

    /**
     * Only the title is set here; layout and back button come from PlainPageActivity.
     */
    public AboutOursActivity() {
        super("关于我们");
    }
}
