/*
 * Fetches hot rooms for one game type through the shared Http_getHotStreams event, tagging each
 * request with the type string and a mode so that only its own answers are handled.
 * Pull-to-refresh resets the page index to 0 and replaces the list; load-more advances the index
 * and appends. Each answer clears both spinners and rolls the index back on failure or on an empty
 * page. It also asks for the anchor tags of every room it got. The list is shared with
 * GameListAdapter and edited in place.
 */
package com.live.titi.ui.main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.core.event.Event;
import com.live.titi.global.GameTpyeUtils;
import com.live.titi.ui.base.AppActivity;
import com.live.titi.ui.main.adapter.GameListAdapter;
import com.live.titi.ui.main.bean.StreamModel;
import com.live.titi.utils.ToastUtil;
import com.live.titi.widget.ToolbarControl;
import com.live.titi.widget.swipe.SwipeTopBottomLayout;

import java.util.ArrayList;

/**
 * The game lobby of one game type (extra "gametype"): the hot rooms playing it, 20 a page, in a
 * two-column grid; a room is entered from its card.
 */
public class GameActivity extends AppActivity {

    // Other than the hot list's (1, 2): it takes every answer of this code by that mode, so it keeps its own rooms.
    private final int REFRESH = 3;
    private final int LOADMORE = 4;

    /**
     * The game type as a string, sent as param 2 and compared back with equals in onEventRunEnd.
     */
    private String ext;
    /**
     * A page index, not an offset: the offset sent is skip * count, so skip 2 with count 20 asks
     * from room 40.
     */
    private int skip = 0;
    private int count = 20;
    /**
     * Handed to GameListAdapter once and never replaced, only cleared and refilled, so
     * notifyDataSetChanged covers every change.
     */
    private final ArrayList<StreamModel.RoomsBean> list = new ArrayList<>();
    private GameListAdapter adapter;
    private SwipeTopBottomLayout layoutRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        // With no extra, the type is 0 and the lobby asks with ext "0".
        int gameType = getIntent().getIntExtra("gametype", 0);
        ext = String.valueOf(gameType);
        ToolbarControl toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("游戏大厅");
        toolbar.setBackButtonOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((ImageView) findViewById(R.id.iv_game)).setImageResource(GameTpyeUtils.getGameTypeImg(gameType));

        RecyclerView rvContent = findViewById(R.id.recyclerView);
        rvContent.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new GameListAdapter(this, list);
        rvContent.setAdapter(adapter);
        layoutRefresh = findViewById(R.id.layout_refresh);
        layoutRefresh.setOnRefreshListener(() -> {
            skip = 0;
            // The parameters go in the order count, offset, ext, mode; onEventRunEnd reads ext at
            // index 2 and the mode at index 3.
            pushEvent(TvEventCode.Http_getHotStreams, count, skip * count, ext, REFRESH);
        });
        layoutRefresh.setOnLoadMoreListener(() -> {
            // Advanced before the request; a failure or an empty page undoes it.
            skip++;
            pushEvent(TvEventCode.Http_getHotStreams, count, skip * count, ext, LOADMORE);
        });

        addEventListener(TvEventCode.Http_getHotStreams);
        // The first page goes out as a REFRESH, so its answer clears the list and turns load-more
        // on.
        pushEvent(TvEventCode.Http_getHotStreams, count, skip * count, ext, REFRESH);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops this screen from taking any further hot-room answers once it is gone.
        removeEventListener(TvEventCode.Http_getHotStreams);
        // The adapter stops listening for the join replies once detached.
        ((RecyclerView) findViewById(R.id.recyclerView)).setAdapter(null);
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        // The hot list asks for the same code: only this game's pages are taken.
        if (event.getEventCode() != TvEventCode.Http_getHotStreams || !ext.equals(event.getParamAtIndex(2))) {
            return;
        }
        // Both are cleared whatever the mode or outcome, so neither spinner is left running.
        layoutRefresh.setRefreshing(false);
        layoutRefresh.setLoadingMore(false);
        int type = event.getParamAtIndex(3);
        if (!event.isSuccess()) {
            if (type == LOADMORE) {
                // Undoes the advance, so the next load-more asks for the same page again.
                skip--;
            }
            return;
        }
        StreamModel model = event.getReturnParamAtIndex(0);
        if (type == REFRESH) {
            list.clear();
            layoutRefresh.setLoadMoreEnabled(true);
        } else if (model.getRooms().isEmpty()) {
            // A load-more came back empty: skip returns to the last page that had rooms, for
            // example from 2 back to 1. Load-more stays off until a refresh turns it on again.
            skip--;
            ToastUtil.show("没有更多数据了");
            layoutRefresh.setLoadMoreEnabled(false);
        }
        // Runs in both modes; a refresh fills the emptied list, and an empty page adds nothing.
        list.addAll(model.getRooms());
        adapter.notifyDataSetChanged();
        for (StreamModel.RoomsBean bean : model.getRooms()) {
            // One tag request is sent for each room received, for refresh and load-more pages
            // alike; the 1 is passed as given.
            pushEvent(TvEventCode.Http_getAnchorTags, bean.getOwner().getId(), 1);
        }
    }
}
