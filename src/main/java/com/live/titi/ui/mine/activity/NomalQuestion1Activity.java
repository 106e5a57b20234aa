package com.live.titi.ui.mine.activity;

/**
 * Common questions (常见问题), a plain page of the settings.
 */
public class NomalQuestion1Activity extends PlainPageActivity {

    public NomalQuestion1Activity() {
        super("常见问题");
    }
}
