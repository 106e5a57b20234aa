package com.live.titi.ui.live.activity;

import com.live.titi.ui.base.AppActivity;

/**
 * The landscape room, which the room lists open instead of PlayActivity for a room of game type
 * -1. Its screen is built from the first commit's _H parts with the landscape-room issue; for now
 * the private-message list only tells it apart from the other rooms.
 */
public class JKCPlayActivity1 extends AppActivity {
}
