package com.live.titi.ui.mine.activity;

/**
 * The web pay screen the recharge screens open with a URL in the "info" extra: WebPayActivity.
 */
public class FbPayActivity extends WebPayActivity {
}
