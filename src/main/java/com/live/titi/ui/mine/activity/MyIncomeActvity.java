/*
 * Shows the charm value held by the app object in one text view, with a back button that closes
 * the screen and a toolbar action that opens IncomeDetailsActivity.
 */
package com.live.titi.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.live.titi.R;
import com.live.titi.ui.base.AppActivity;

public class MyIncomeActvity extends AppActivity {

    @Bind(R.id.tv_money)
    TextView tvCharm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_income);
        ButterKnife.bind(this);

        // The empty-string prefix turns the value into text; a bare int passed to setText would be
        // read as a resource id.
        tvCharm.setText("" + application.getCharm());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.toolbar_back)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.toolbar_right_title)
    public void goDetails(){
        startActivity(new Intent(this, IncomeDetailsActivity.class));
    }
}
