package com.live.titi.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.live.titi.ui.base.AppActivity;
import com.live.titi.ui.mine.fragment.ChatMsgFragment;

/**
 * The private chat with one user as a screen: hosts ChatMsgFragment, whose toolbar shows the
 * peer's name and whose back button closes this screen.
 */
public class ChatMsgActivity extends AppActivity {

    /**
     * The extra keys nickname, avatarUrl and target must match the ones read in onCreate.
     */
    public static void launch(Context context, String nickname, String avatarUrl, String targetId) {
        Intent intent = new Intent(context, ChatMsgActivity.class);
        intent.putExtra("nickname", nickname);
        intent.putExtra("avatarUrl", avatarUrl);
        intent.putExtra("target", targetId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Fills the whole content area with the fragment; a missing extra reaches it as null.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content,
                ChatMsgFragment.getInstanse(intent.getStringExtra("nickname"), intent.getStringExtra("avatarUrl"),
                        intent.getStringExtra("target"))).commit();
    }
}
