package com.live.titi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.live.titi.ui.live.activity.PlayActivity;

import org.junit.Test;

import tv.danmaku.ijk.media.widget.media.PlayerView;

/**
 * Watching a live room: the jobs of PlayActivity against the stand-in server.
 */
public class RoomTest extends WithStandIn {

    @Test
    public void enterRoomAndWatch() throws Exception {
        signIn("10002");
        PlayActivity room = enterRoom("10001");
        waitUntil(() -> "小鹿主播".equals(text(room, R.id.user_name)));
    }
}
