/*
 * Shows a fixed table of level rows in a RecyclerView. The data is built in code, with no event
 * listener or request involved. initView fills a list of LevelDetailsModel entries and hands it to
 * LevelDetailsAdapter, the back view finishes the activity, and onDestroy only unbinds the views.
 */
package com.live.titi.ui.mine.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.live.titi.R;
import com.live.titi.ui.base.AppActivity;
import com.live.titi.ui.mine.adapter.LevelDetailsAdapter;
import com.live.titi.ui.mine.bean.LevelDetailsModel;

import java.util.ArrayList;

public class LevelDetailsActivity extends AppActivity {

    @Bind(R.id.rv_lv_details)
    RecyclerView rvLvDetails;

    LevelDetailsAdapter adapter;

    ArrayList<LevelDetailsModel> list;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_level_details );
        ButterKnife.bind( this );
        initView();
    }

    @OnClick(R.id.toolbar_back)
    public void onBack() {
        finish();
    }

    private void initView() {
        rvLvDetails.setLayoutManager( new LinearLayoutManager( this ) );
        list = new ArrayList<>();
        // There are 21 rows. Their first argument is 1, then 5 to 100 in steps of five, the second
        // argument rises at every row, and the third is always 10. The list keeps this insertion
        // order.
        list.add( new LevelDetailsModel( 1, 0, 10 ) );
        list.add( new LevelDetailsModel( 5, 680, 10 ) );
        list.add( new LevelDetailsModel( 10, 5990, 10 ) );
        list.add( new LevelDetailsModel( 15, 22010, 10 ) );
        list.add( new LevelDetailsModel( 20, 55940, 10 ) );
        list.add( new LevelDetailsModel( 25, 115820, 10 ) );
        list.add( new LevelDetailsModel( 30, 232450, 10 ) );
        list.add( new LevelDetailsModel( 35, 509410, 10 ) );
        list.add( new LevelDetailsModel( 40, 893900, 10 ) );
        list.add( new LevelDetailsModel( 45, 1406510, 10 ) );
        list.add( new LevelDetailsModel( 50, 2068650, 10 ) );
        list.add( new LevelDetailsModel( 55, 2902570, 10 ) );
        list.add( new LevelDetailsModel( 60, 4042430, 10 ) );
        list.add( new LevelDetailsModel( 65, 5913030, 10 ) );
        list.add( new LevelDetailsModel( 70, 8147690, 10 ) );
        list.add( new LevelDetailsModel( 75, 10783860, 10 ) );
        list.add( new LevelDetailsModel( 80, 13859820, 10 ) );
        list.add( new LevelDetailsModel( 85, 17414710, 10 ) );
        list.add( new LevelDetailsModel( 90, 21774560, 10 ) );
        list.add( new LevelDetailsModel( 95, 27952440, 10 ) );
        list.add( new LevelDetailsModel( 100, 34931800, 10 ) );

        // The adapter is created only after the list is complete, and the list never changes
        // afterwards, so no notify call is needed.
        adapter = new LevelDetailsAdapter( this, list );
        rvLvDetails.setAdapter( adapter );

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // No event listener was added in onCreate, so unbinding the views is the only cleanup.
        ButterKnife.unbind( this);
    }
}
