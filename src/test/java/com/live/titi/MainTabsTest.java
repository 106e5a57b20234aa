package com.live.titi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.live.titi.core.event.AndroidEventManager;
import com.live.titi.setting.Settings;
import com.live.titi.ui.main.activity.MainActivity;
import com.live.titi.ui.main.fragment.CharmRankListFragment;
import com.live.titi.ui.main.fragment.ChatFragment;
import com.live.titi.ui.main.fragment.HomeFragment;
import com.live.titi.ui.main.fragment.HotLiveFragment;
import com.live.titi.ui.main.fragment.MsgFragment;
import com.live.titi.ui.main.fragment.PurchaseRankListFragment;
import com.live.titi.ui.main.fragment.RankFragment;
import com.live.titi.ui.mine.activity.ChatMsgActivity;
import com.live.titi.ui.mine.fragment.PrivateMsgFragment;
import com.live.titi.widget.dialog.UserInfoDialogSimple;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The main screen's rank and message tabs and what it asks at its start, for a signed-in user
 * (阿杰, 10002): the charm and purchase ranks from the gifts the stand-in's users gave each other
 * today, the messages' pages, the server's version and game switch.
 */
public class MainTabsTest extends WithStandIn {

    private MainActivity main() {
        signIn("10002");
        return open(MainActivity.class, null);
    }

    /** A gift worth value from source to target today, as the stand-in records one given in a room. */
    private void gift(String source, String target, long value) {
        server.purchases.add(new JSONObject().fluentPut("kind", "gift").fluentPut("source", source)
                .fluentPut("target", target).fluentPut("value", value).fluentPut("date", System.currentTimeMillis()));
    }

    /** Taps the tab of the bottom bar (the rank lists' rows hold a tv_rank too); gives it. */
    private static View bar(MainActivity main, int id) {
        View tab = main.findViewById(R.id.ll_bottom).findViewById(id);
        tap(tab);
        return tab;
    }

    /** The page of the tab selected last. */
    private static Fragment tabPage(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    /** The page of that class and type (its "type" argument, if it has one) somewhere under parent. */
    private static Fragment page(Fragment parent, Class<? extends Fragment> cls, int type) {
        // Depth-first: a child of the class counts when it has no arguments at all or its "type"
        // matches; a child of the class with another type is passed over, but its own children are
        // still searched.
        for (Fragment child : parent.getChildFragmentManager().getFragments()) {
            if (cls.isInstance(child) && (child.getArguments() == null || child.getArguments().getInt("type") == type)) {
                return child;
            }
            Fragment inner = page(child, cls, type);
            if (inner != null) {
                return inner;
            }
        }
        // Null when nothing matches; list() then throws on it, so a page that is not yet attached
        // fails there.
        return null;
    }

    private static RecyclerView list(Fragment parent, Class<? extends Fragment> cls, int type) {
        // The page must already have its view; before that getView() is null.
        return page(parent, cls, type).getView().findViewById(R.id.recyclerView);
    }

    /** Taps the title in the first tab strip of the page; gives the page's pager. */
    private static ViewPager tab(Fragment page, String title) {
        // The titles are the children of the strip's first child, and each is cast to TextView.
        // Every title equal to the text is tapped; if none is equal, nothing is tapped and the
        // pager keeps its item.
        ViewGroup titles = (ViewGroup) ((ViewGroup) page.getView().findViewById(R.id.tabs)).getChildAt(0);
        for (int i = 0; i < titles.getChildCount(); i++) {
            if (((TextView) titles.getChildAt(i)).getText().toString().equals(title)) {
                tap(titles.getChildAt(i));
            }
        }
        return page.getView().findViewById(R.id.vp_content);
    }

    private static View row(RecyclerView list, int position) {
        // Scroll first and let the list lay out. findViewHolderForAdapterPosition gives null for a
        // row that is not laid out.
        list.scrollToPosition(position);
        idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The rank lists hold my row at position 0 and a single row with the top three at position 1.
     */
    private static void assertTopThree(View row, String... names) {
        assertEquals(names[0], text(row, R.id.tv_name_one));
        assertEquals(names[1], text(row, R.id.tv_name_two));
        assertEquals(names[2], text(row, R.id.tv_name_three));
    }

    /**
     * The rank tab: the charm rank of the day by the gifts received, its top three, and my row (not
     * ranked: NO.20+); an avatar opens its user's card; the month's; the purchase rank of the day
     * by the gifts given, where I stand first.
     */
    @Test
    public void ranks() throws Exception {
        // Received: 10003 got 800, 10001 got 500, 10004 got 100. Given: 10002 gave 800, 10004 gave
        // 500, 10001 gave 100. Those orders are the charm and purchase top threes below.
        gift("10002", "10003", 800);
        gift("10004", "10001", 500);
        gift("10001", "10004", 100);
        MainActivity main = main();
        assertTrue(bar(main, R.id.tv_rank).isSelected());
        Fragment rank = tabPage(main);
        RecyclerView charm = list(rank, CharmRankListFragment.class, 0);
        // Two items: my row and the top-three row.
        waitUntil(() -> charm.getAdapter().getItemCount() == 2);
        assertTopThree(row(charm, 1), "星星", "小鹿主播", "阿凯");
        assertEquals("我", text(row(charm, 0), R.id.tv_username));
        // 10002 received nothing today, so it has no place in the charm rank.
        assertEquals("NO.20+", text(row(charm, 0), R.id.tv_rank));
        tap(row(charm, 1).findViewById(R.id.item_avatar_one));
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals(UserInfoDialogSimple.class, card.getClass());
        waitUntil(() -> "星星".equals(text(card.getWindow().getDecorView(), R.id.tv_username)));
        tap(card.findViewById(R.id.ib_close));

        assertEquals(1, tab(page(rank, RankFragment.class, 0), "月榜").getCurrentItem());
        RecyclerView monthly = list(rank, CharmRankListFragment.class, 1);
        waitUntil(() -> monthly.getAdapter().getItemCount() == 2);
        assertTopThree(row(monthly, 1), "星星", "小鹿主播", "阿凯");

        // 10002 gave the most (800), so it ranks NO.1 in this list.
        assertEquals(1, tab(rank, "土豪榜").getCurrentItem());
        RecyclerView purchase = list(rank, PurchaseRankListFragment.class, 0);
        waitUntil(() -> purchase.getAdapter().getItemCount() == 2);
        assertTopThree(row(purchase, 1), "阿杰", "阿凯", "小鹿主播");
        assertEquals("NO.1", text(row(purchase, 0), R.id.tv_rank));
        assertTrue(bar(main, R.id.tv_home).isSelected());
        assertFalse(main.findViewById(R.id.ll_bottom).findViewById(R.id.tv_rank).isSelected());
    }

    /**
     * My row in a rank of 20: with 20 users who gave more today, I am put in where I stand and cut
     * off with the last, so the 20 stay (the 20th last) and my row reads NO.20+; once I gave the
     * most, a pull shows me first and the one who gave least goes.
     */
    @Test
    public void myRowInARankOfTwenty() throws Exception {
        // 20001 to 20020 give 101 to 120, and 10002 gives 50. That puts 10002 21st, outside the
        // 20.
        for (int i = 1; i <= 20; i++) {
            String id = String.valueOf(20000 + i);
            server.users.put(id, new JSONObject().fluentPut("id", id).fluentPut("nickname", "用户" + i).fluentPut("image", ""));
            gift(id, "10001", 100 + i);
        }
        gift("10002", "10001", 50);
        MainActivity main = main();
        bar(main, R.id.tv_rank);
        tab(tabPage(main), "土豪榜");
        RecyclerView list = list(tabPage(main), PurchaseRankListFragment.class, 0);
        // 19 items: my row, the top-three row, and 17 rows for places 4 to 20.
        waitUntil(() -> list.getAdapter().getItemCount() == 19);
        assertEquals("NO.20+", text(row(list, 0), R.id.tv_rank));
        assertEquals("用户20", text(row(list, 1), R.id.tv_name_one));
        assertEquals("用户1", text(row(list, 18), R.id.tv_username));
        // Row 18 is place 20: 20001 with 101, the least of the twenty.
        assertEquals("NO.20", text(row(list, 18), R.id.tv_rank));

        // 10002's total becomes 150, above 20020's 120. 20001 (101) falls to 21st and drops out,
        // and 20002 (102) becomes 20th.
        gift("10002", "10001", 100);
        // Back at the top, so the pull on the refresh layout (the list's parent) counts as a
        // refresh.
        row(list, 0);
        pull((View) list.getParent(), 300);
        waitUntil(() -> text(row(list, 0), R.id.tv_rank).equals("NO.1"));
        assertEquals("阿杰", text(row(list, 1), R.id.tv_name_one));
        assertEquals("用户2", text(row(list, 18), R.id.tv_username));
        assertEquals(19, list.getAdapter().getItemCount());
    }

    /**
     * The messages tab: its chat page lists the private messages pushed to the user and opens a
     * chat on a tap, its notices page has nothing yet; the bar's tabs show their page and keep
     * the others hidden.
     */
    @Test
    public void messagesTab() throws Exception {
        MainActivity main = main();
        as("10001", "/send_private_msg", new JSONObject().fluentPut("target", "10002").fluentPut("content", "在吗"));
        deliverPushes("10002");
        // Kept before switching, so its hidden state can be checked once another tab is shown.
        Fragment home = tabPage(main);
        bar(main, R.id.tv_msg);
        Fragment messages = tabPage(main);
        assertEquals(MsgFragment.class, messages.getClass());
        assertTrue(home.isHidden());
        // Two child pages: chat first, then notices.
        assertEquals(2, messages.getChildFragmentManager().getFragments().size());
        assertEquals(1, tab(messages, "消息").getCurrentItem());
        assertEquals("暂无消息", ((TextView) page(messages, ChatFragment.class, 0).getView()).getText().toString());
        assertEquals(0, tab(messages, "聊天").getCurrentItem());
        RecyclerView chats = list(messages, PrivateMsgFragment.class, 0);
        assertEquals("在吗", text(row(chats, 0), R.id.tv_content));
        tap(row(chats, 0));
        assertEquals("小鹿主播", text(next(ChatMsgActivity.class), R.id.toolbar_title));

        assertTrue(bar(main, R.id.tv_home).isSelected());
        assertFalse(home.isHidden());
        assertTrue(messages.isHidden());
        assertFalse(main.findViewById(R.id.ll_bottom).findViewById(R.id.tv_msg).isSelected());
    }

    /**
     * The start asks the server's version and whether its games are on and keeps both for the
     * screens that read them: the hot rooms' game button shows, and follows a later answer.
     */
    @Test
    public void versionAndGameSwitch() throws Exception {
        MainActivity main = main();
        waitUntil(() -> Settings.SERVER_VERSION.getValue(app) == 5 && Settings.ENABLE_GAME.getValue(app));
        RecyclerView hot = list(tabPage(main), HotLiveFragment.class, 0);
        waitUntil(() -> hot.getChildCount() > 0 && row(hot, 0).findViewById(R.id.btn_yx).getVisibility() == View.VISIBLE);
        // Clearing the games and asking again must turn the setting off and hide the button on
        // rows already shown.
        server.games().clear();
        AndroidEventManager.getInstance().pushEvent(TvEventCode.Http_EnableGame);
        waitUntil(() -> !Settings.ENABLE_GAME.getValue(app) && row(hot, 0).findViewById(R.id.btn_yx).getVisibility() == View.GONE);
    }

    /** Turning the phone rebuilds the screen on the pages it had: one home page, not a second on top. */
    @Test
    public void turnedScreenKeepsOneHomePage() throws Exception {
        // recreate() restores the pages the fragment manager saved. Exactly one HomeFragment means
        // the screen did not add its own on top of the restored one.
        MainActivity main = controller(main()).recreate().get();
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(page -> page instanceof HomeFragment).count());
    }
}
