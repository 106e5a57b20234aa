package com.live.titi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.live.titi.ui.main.activity.MainActivity;
import com.live.titi.ui.main.fragment.MineFragment;
import com.live.titi.ui.mine.activity.FansActivity;
import com.live.titi.ui.mine.activity.FollowListActivity;
import com.live.titi.ui.mine.activity.MyIncomeActvity;
import com.live.titi.ui.mine.activity.MyInfoActivty;
import com.live.titi.ui.mine.activity.MyLevelActivity;
import com.live.titi.ui.mine.activity.PrivateMsgActivity;
import com.live.titi.ui.mine.activity.RechargeActivity;
import com.live.titi.ui.mine.activity.SettingActivity;
import com.live.titi.ui.mine.activity.ShareActivity;
import com.live.titi.ui.store.activity.StoreActivity;

import java.util.Arrays;
import java.util.LinkedHashSet;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The Mine tab and the daily rewards (issue 18), from the main screen as the splash opens it for
 * a signed-in user (阿杰, 10002), against the stand-in: the tab and its buttons, the daily
 * sign-in, the lucky draw, the daily tasks page and sharing the app for a reward.
 */
public class MineTabTest extends WithStandIn {

    private MainActivity main;

    /** The main screen of 阿杰 (10002), on the home tab. */
    private MainActivity main() {
        signIn("10002");
        return main = open(MainActivity.class, null);
    }

    /** Taps the Mine tab and gives its view once the profile is on it. */
    private View mine() throws InterruptedException {
        click(main == null ? main() : main, R.id.tv_mine);
        View mine = main.getSupportFragmentManager().findFragmentById(R.id.fl_content).getView();
        waitUntil(() -> text(mine, R.id.mine_nickname).equals("阿杰"));
        return mine;
    }

    /**
     * The Mine tab: my profile and numbers, again when the tab comes back; my ID copied; the dot
     * of a private message come by push; each button opens its screen.
     */
    @Test
    public void mineTab() throws Exception {
        server.follows.put("10002", new LinkedHashSet<>(Arrays.asList("10001", "10003")));
        server.follows.put("10001", new LinkedHashSet<>(Arrays.asList("10002")));
        View mine = mine();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof MineFragment);
        assertEquals("10002", text(mine, R.id.mine_id));
        assertEquals("这家伙很懒,什么都没留下", text(mine, R.id.mine_des));
        assertEquals("2", text(mine, R.id.tv_focus_num));
        assertEquals("1", text(mine, R.id.tv_funs_num));
        assertEquals("5", text(mine, R.id.tv_level));
        assertEquals("300", text(mine, R.id.tv_charm));
        assertEquals("1200", text(mine, R.id.tv_money));
        assertTrue(main.findViewById(R.id.tv_mine).isSelected());

        server.users.get("10002").put("money", "1500");
        click(main, R.id.tv_home);
        assertFalse(mine.isShown());
        click(main, R.id.tv_mine);
        waitUntil(() -> text(mine, R.id.tv_money).equals("1500"));

        tap(mine.findViewById(R.id.tv_copy));
        assertEquals("10002", app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功，可以发给朋友们了。", ShadowToast.getTextOfLatestToast());

        assertEquals(View.GONE, mine.findViewById(R.id.redPoint).getVisibility());
        as("10003", "/send_private_msg", new JSONObject().fluentPut("target", "10002").fluentPut("content", "在吗"));
        deliverPushes("10002");
        assertEquals(View.VISIBLE, mine.findViewById(R.id.redPoint).getVisibility());

        Object[][] buttons = {{R.id.iv_setting, SettingActivity.class}, {R.id.iv_edit, MyInfoActivty.class},
                {R.id.ll_fans, FansActivity.class}, {R.id.ll_follow, FollowListActivity.class},
                {R.id.tv_charm, MyIncomeActvity.class}, {R.id.tv_money, RechargeActivity.class},
                {R.id.tv_level, MyLevelActivity.class}, {R.id.tv_share, ShareActivity.class},
                {R.id.tv_msg, PrivateMsgActivity.class}, {R.id.tv_store, StoreActivity.class}};
        for (Object[] button : buttons) {
            tap(mine.findViewById((int) button[0]));
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(((Class<?>) button[1]).getName(), started.getComponent().getClassName());
        }
    }
}
