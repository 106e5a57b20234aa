package com.live.titi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.live.titi.bean.req.CloseGameRoomReq;
import com.live.titi.bean.req.CloseRoomReq;
import com.live.titi.bean.req.JoinGameRoomeReq;
import com.live.titi.bean.req.JoinRoomReq;
import com.live.titi.bean.req.TokenReq;
import com.live.titi.bean.resp.JoinGameBodyBean;
import com.live.titi.bean.resp.JoinRoomResp;
import com.live.titi.core.event.AndroidEventManager;
import com.live.titi.server.StandInServer;
import com.live.titi.setting.Settings;
import com.live.titi.ui.live.activity.JKCPlayActivity1;
import com.live.titi.ui.live.activity.PlayActivity;
import com.live.titi.ui.main.activity.BannerDesActivity;
import com.live.titi.ui.main.activity.GameActivity;
import com.live.titi.ui.main.activity.MainActivity;
import com.live.titi.ui.main.activity.RwActivity;
import com.live.titi.ui.main.activity.SearchActivity;
import com.live.titi.ui.main.bean.ShareAppModel;
import com.live.titi.ui.main.fragment.FocusFragment;
import com.live.titi.ui.main.fragment.HomeFragment;
import com.live.titi.ui.main.fragment.HotLiveFragment;
import com.live.titi.ui.main.fragment.NearbyFragment;
import com.live.titi.widget.swipe.SwipeTopBottomLayout;

import java.util.Arrays;
import java.util.LinkedHashSet;

import cn.bingoogolapple.bgabanner.BGABanner;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The home tab, each job from the main screen as the splash opens it for a signed-in user
 * (阿杰, 10002): the hot, followed and nearby rooms, entering a room, search, the game lobby and
 * the badges, against the stand-in's rooms.
 */
public class HomeTest extends WithStandIn {

    private MainActivity main() {
        signIn("10002");
        MainActivity main = open(MainActivity.class, null);
        // the location request, unanswered, is no screen
        shadowOf(app).clearNextStartedActivities();
        return main;
    }

    private static HomeFragment home(MainActivity main) {
        return (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    /** The list of the home tab's page of that class. */
    private static RecyclerView list(MainActivity main, Class<? extends Fragment> page) {
        for (Fragment fragment : home(main).getChildFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError(page);
    }

    /** The row at position, laid out (scrolled to). */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row of the room of the anchor of that nickname. */
    private static View rowOf(RecyclerView list, String nickname) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (row.findViewById(R.id.bannerview) == null && nickname.equals(text(row, R.id.tv_username))) {
                return row;
            }
        }
        throw new AssertionError(nickname);
    }

    /** Taps the home tab's title. */
    private static void tab(MainActivity main, String title) {
        ViewGroup titles = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0);
        for (int i = 0; i < titles.getChildCount(); i++) {
            if (((TextView) titles.getChildAt(i)).getText().toString().equals(title)) {
                tap(titles.getChildAt(i));
            }
        }
    }

    /** A new anchor with a live room at the place: the room. */
    private StandInServer.Room anchor(String id, String nickname, double longitude, double latitude) {
        JSONObject user = new JSONObject().fluentPut("id", id).fluentPut("nickname", nickname).fluentPut("image", "")
                .fluentPut("role", 2).fluentPut("money", "0").fluentPut("charm", 0);
        server.users.put(id, user);
        StandInServer.Room room = server.openRoom(user, "", longitude, latitude);
        room.stream = true;
        return room;
    }

    /** The anchor's app on its own socket, signed in on both the room and the game side. */
    private WebSocket anchorApp(String id) {
        WebSocket socket = new OkHttpClient().newWebSocket(new Request.Builder().url(server.uri()).build(),
                new WebSocketListener() { });
        String token = (String) server.issueToken(id, 60000)[0];
        socket.send("{\"opcode\":10006,\"body\":{\"token\":\"" + token + "\"}}");
        socket.send("{\"opCode\":1,\"body\":{\"token\":\"" + token + "\"}}");
        return socket;
    }

    /** Taps the row's cover, once the lists' double-tap guard lets a tap through, and gives the screen it opened. */
    private Intent enter(View row) throws InterruptedException {
        idle(600);
        tap(row.findViewById(R.id.item_stream_image));
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    private static void waitForToast(String text) throws InterruptedException {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Hot rooms: the live rooms, 20 a page, the most watched first; each card's anchor tag; the
     * recommended row by charm; the top promotions in the banner, one opening its page; a pull
     * brings a room gone live, pulls up at the end add the next page, then say there is no more.
     */
    @Test
    public void hotRooms() throws Exception {
        for (int i = 1; i <= 24; i++) {
            anchor(String.valueOf(20000 + i), "主播" + i, 116.4, 39.9);
        }
        MainActivity main = main();
        RecyclerView hot = list(main, HotLiveFragment.class);
        waitUntil(() -> hot.getAdapter().getItemCount() == 21);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_content)).getCurrentItem());
        assertEquals("小鹿主播", text(row(hot, 1), R.id.tv_username));
        assertEquals("阿凯", text(row(hot, 2), R.id.tv_username));
        assertEquals("主播1", text(row(hot, 3), R.id.tv_username));
        waitUntil(() -> ((ImageView) row(hot, 2).findViewById(R.id.item_stream_tag)).getDrawable() != null);
        assertEquals(R.mipmap.great_voice, image(row(hot, 2).findViewById(R.id.item_stream_tag)));

        View header = row(hot, 0);
        RecyclerView recommended = header.findViewById(R.id.rv_tj);
        waitUntil(() -> recommended.getAdapter() != null && recommended.getAdapter().getItemCount() == 3);
        idle(100);
        assertEquals("小鹿主播", text(recommended.findViewHolderForAdapterPosition(0).itemView, R.id.tv_username));
        assertEquals("阿凯", text(recommended.findViewHolderForAdapterPosition(1).itemView, R.id.tv_username));

        BGABanner banner = header.findViewById(R.id.bannerview);
        waitUntil(() -> banner.getAdapter().getCount() == 2);
        idle(100);
        tap(banner.getChildAt(1));
        BannerDesActivity promotion = next(BannerDesActivity.class);
        assertEquals("https://cdn.example/promotions/anchor.png",
                shadowOf((WebView) promotion.findViewById(R.id.webView)).getLastLoadedUrl());

        WebSocket star = anchorApp("10003");
        star.send(JSON.toJSONString(new JoinRoomReq(new JoinRoomReq.BodyBean("10003"))));
        star.send(JSON.toJSONString(new TokenReq()));
        waitUntil(() -> server.rooms.get("10003").stream);
        row(hot, 0);
        pull((View) hot.getParent(), 300);
        waitUntil(() -> text(row(hot, 1), R.id.tv_username).equals("星星"));
        assertEquals(21, hot.getAdapter().getItemCount());

        row(hot, 20);
        pull((View) hot.getParent(), -300);
        waitUntil(() -> hot.getAdapter().getItemCount() == 28);
        assertEquals("主播24", text(row(hot, 27), R.id.tv_username));
        pull((View) hot.getParent(), -300);
        waitForToast("没有更多数据了");
        assertEquals(28, hot.getAdapter().getItemCount());
        star.close(1000, null);
    }

    /**
     * Followed rooms: none followed, the list says so and its button goes to the hot tab; then
     * the followed anchors' rooms, preparing or live, with their city or 未知.
     */
    @Test
    public void followedRooms() throws Exception {
        listen(TvEventCode.Http_getFocusStreams);
        MainActivity main = main();
        ViewPager pages = main.findViewById(R.id.vp_content);
        tab(main, "关注");
        assertEquals(0, pages.getCurrentItem());
        RecyclerView focus = list(main, FocusFragment.class);
        tap(row(focus, 0).findViewById(R.id.btn_otherLive));
        assertEquals(1, pages.getCurrentItem());
        // the page asked as it was made and as it resumed: both answers (none followed) are in
        await(TvEventCode.Http_getFocusStreams);
        await(TvEventCode.Http_getFocusStreams);

        server.follows.put("10002", new LinkedHashSet<>(Arrays.asList("10003", "10004")));
        tab(main, "关注");
        pull((View) focus.getParent(), 300);
        waitUntil(() -> focus.getAdapter().getItemCount() == 2);
        View star = row(focus, 0);
        assertEquals("星星", text(star, R.id.tv_username));
        assertEquals("上海", text(star, R.id.tv_city));
        assertEquals(R.mipmap.prepare, shadowOf(star.findViewById(R.id.item_stream_state).getBackground()).getCreatedFromResId());
        View kai = row(focus, 1);
        assertEquals("阿凯", text(kai, R.id.tv_username));
        assertEquals("未知", text(kai, R.id.tv_city));
        assertEquals(R.mipmap.live, shadowOf(kai.findViewById(R.id.item_stream_state).getBackground()).getCreatedFromResId());
    }

    /**
     * Nearby rooms from the saved location, the nearest first, live or preparing, each with its
     * distance as the list writes it: under 1 km, whole km, or over 1000 km.
     */
    @Test
    public void nearbyRooms() throws Exception {
        Settings.LONGITUDE.putValue(app, 116.4f);
        Settings.LATITUDE.putValue(app, 39.0f);
        anchor("20001", "邻家", 116.4, 39.0).stream = false;
        MainActivity main = main();
        tab(main, "附近");
        RecyclerView nearby = list(main, NearbyFragment.class);
        waitUntil(() -> nearby.getAdapter().getItemCount() == 4);
        String[][] rows = {{"邻家", "<1km"}, {"小鹿主播", "100km"}, {"星星", "978km"}, {"阿凯", ">1000km"}};
        int[] states = {R.mipmap.prepare, R.mipmap.live, R.mipmap.prepare, R.mipmap.live};
        for (int i = 0; i < rows.length; i++) {
            View room = row(nearby, i);
            assertEquals(rows[i][0], text(room, R.id.tv_username));
            assertEquals(rows[i][1], text(room, R.id.tv_location));
            assertEquals(states[i], shadowOf(room.findViewById(R.id.item_stream_state).getBackground()).getCreatedFromResId());
        }
    }

    /** The device's place, kept as the main screen starts: the room beside it, in Shanghai, comes first. */
    @Test
    public void nearbyFromTheDevicesPlace() throws Exception {
        locate(121.4, 31.2);
        MainActivity main = main();
        tab(main, "附近");
        RecyclerView nearby = list(main, NearbyFragment.class);
        waitUntil(() -> nearby.getAdapter().getItemCount() == 3);
        assertEquals("星星", text(row(nearby, 0), R.id.tv_username));
        assertEquals("7km", text(row(nearby, 0), R.id.tv_location));
    }

    /**
     * Entering a room from each list (hot, the recommended row, followed, nearby): the landscape
     * room (game type -1) opens JKCPlayActivity1, then a plain room PlayActivity, each once joined
     * with its stream token; a game room joins its game room first and passes it on; a game room
     * closed since the list came, and a room closed since, are each said.
     */
    @Test
    public void enterRooms() throws Exception {
        Settings.LONGITUDE.putValue(app, 116.4f);
        Settings.LATITUDE.putValue(app, 39.9f);
        server.follows.put("10002", new LinkedHashSet<>(Arrays.asList("10004", "10001")));
        MainActivity main = main();
        RecyclerView hot = list(main, HotLiveFragment.class);
        waitUntil(() -> hot.getAdapter().getItemCount() == 3);
        // the recommended row is asked once the hot list has answered, and is given its adapter then;
        // the banner's answer may rebind the header into a new row first, so each look takes it anew
        waitUntil(() -> {
            RecyclerView row = row(hot, 0).findViewById(R.id.rv_tj);
            return row.getAdapter() != null && row.getAdapter().getItemCount() == 2;
        });
        RecyclerView recommended = row(hot, 0).findViewById(R.id.rv_tj);
        RecyclerView focus = list(main, FocusFragment.class);
        RecyclerView nearby = list(main, NearbyFragment.class);
        waitUntil(() -> focus.getAdapter().getItemCount() == 2 && nearby.getAdapter().getItemCount() == 3);
        for (RecyclerView rooms : Arrays.asList(hot, recommended, focus, nearby)) {
            Intent landscape = enter(rowOf(rooms, "阿凯"));
            assertEquals(JKCPlayActivity1.class.getName(), landscape.getComponent().getClassName());
            assertEquals("10002", server.streamTokens.get(landscape.getStringExtra("token")));
            assertEquals("10004", landscape.<JoinRoomResp>getParcelableExtra("info").getBody().getRoom_info().getOwner().getId());
            Intent plain = enter(rowOf(rooms, "小鹿主播"));
            assertEquals(PlayActivity.class.getName(), plain.getComponent().getClassName());
            assertEquals("10002", server.streamTokens.get(plain.getStringExtra("token")));
            assertTrue(server.members("10001").contains("10002"));
        }

        int game = server.openGame("10001", 1);
        row(hot, 0);
        pull((View) hot.getParent(), 300);
        waitUntil(() -> !((SwipeTopBottomLayout) hot.getParent()).isRefreshing());
        Intent played = enter(rowOf(hot, "小鹿主播"));
        assertEquals(PlayActivity.class.getName(), played.getComponent().getClassName());
        assertEquals(game, played.<JoinGameBodyBean>getParcelableExtra("game").getRoomID());
        assertEquals(1, played.<JoinGameBodyBean>getParcelableExtra("game").getGameType());

        WebSocket anchor = anchorApp("10001");
        anchor.send(JSON.toJSONString(new JoinGameRoomeReq(new JoinGameRoomeReq.BodyBean(game))));
        anchor.send(JSON.toJSONString(new CloseGameRoomReq()));
        waitUntil(() -> !server.gameRooms.containsKey(game));
        idle(600);
        tap(rowOf(hot, "小鹿主播").findViewById(R.id.item_stream_image));
        waitForToast("房间被关闭,请刷新列表后重试");

        WebSocket kai = anchorApp("10004");
        kai.send(JSON.toJSONString(new JoinRoomReq(new JoinRoomReq.BodyBean("10004"))));
        kai.send(JSON.toJSONString(new CloseRoomReq()));
        waitUntil(() -> !server.rooms.containsKey("10004"));
        idle(600);
        tap(rowOf(hot, "阿凯").findViewById(R.id.item_stream_image));
        waitForToast("加入房间失败");
        assertNull(shadowOf(app).getNextStartedActivity());
        anchor.close(1000, null);
        kai.close(1000, null);
    }

    /**
     * Searching anchors from the home tab: all of them at first, 20 a page, the next page pulled
     * up; by a keyword; following and unfollowing one from the results.
     */
    @Test
    public void searchAnchors() throws Exception {
        for (int i = 1; i <= 20; i++) {
            anchor(String.valueOf(20000 + i), "主播" + i, 116.4, 39.9);
        }
        click(main(), R.id.tv_search);
        SearchActivity search = next(SearchActivity.class);
        RecyclerView found = search.findViewById(R.id.recyclerView);
        waitUntil(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == 20);
        assertEquals("小鹿主播", text(row(found, 0), R.id.tv_nickname));
        row(found, 19);
        pull(search.findViewById(R.id.layout_refresh), -300);
        waitUntil(() -> found.getAdapter().getItemCount() == 23);
        assertEquals("主播20", text(row(found, 22), R.id.tv_nickname));

        type(search, R.id.et_search, "星");
        click(search, R.id.tv_search);
        waitUntil(() -> found.getAdapter().getItemCount() == 1 && text(row(found, 0), R.id.tv_nickname).equals("星星"));
        CheckBox follow = row(found, 0).findViewById(R.id.cb_focus);
        assertFalse(follow.isChecked());
        tap(follow);
        waitForToast("关注成功");
        assertTrue(((CheckBox) row(found, 0).findViewById(R.id.cb_focus)).isChecked());
        assertTrue(server.follows.get("10002").contains("10003"));
        tap(row(found, 0).findViewById(R.id.cb_focus));
        waitForToast("已取消关注");
        assertFalse(((CheckBox) row(found, 0).findViewById(R.id.cb_focus)).isChecked());
        assertFalse(server.follows.get("10002").contains("10003"));
    }

    /**
     * The game lobby from the home's game button: a popup of the games, the two miners only from
     * server version 5; a game opens its lobby, the rooms playing it, while the home keeps its hot rooms.
     */
    @Test
    public void gameLobby() throws Exception {
        server.openGame("10001", 1);
        MainActivity main = main();
        RecyclerView hot = list(main, HotLiveFragment.class);
        waitUntil(() -> Settings.SERVER_VERSION.getValue(app) == 5 && hot.getAdapter().getItemCount() == 3);
        Settings.SERVER_VERSION.putValue(app, 4);
        click(main, R.id.btn_yx);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        View games = popup.getContentView();
        assertEquals(View.GONE, ((View) games.findViewById(R.id.iv_game11).getParent()).getVisibility());
        assertEquals(View.GONE, ((View) games.findViewById(R.id.iv_game12).getParent()).getVisibility());
        tap(games.findViewById(R.id.iv_game1));
        assertFalse(popup.isShowing());
        GameActivity lobby = next(GameActivity.class);
        RecyclerView rooms = lobby.findViewById(R.id.recyclerView);
        waitUntil(() -> rooms.getAdapter().getItemCount() == 1 && row(rooms, 0).findViewById(R.id.tv_username) != null);
        assertEquals("小鹿主播", text(row(rooms, 0), R.id.tv_username));
        assertEquals(3, hot.getAdapter().getItemCount());

        Settings.SERVER_VERSION.putValue(app, 5);
        click(main, R.id.btn_yx);
        View all = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals(View.VISIBLE, ((View) all.findViewById(R.id.iv_game11).getParent()).getVisibility());
        assertEquals(View.VISIBLE, ((View) all.findViewById(R.id.iv_game12).getParent()).getVisibility());
    }

    /**
     * The home's badges: the lottery tickets of the wallet (99+ above 99, none at 0) and the daily
     * tasks not done, both current again on coming back; the tasks badge's page, whose "do it" of
     * a gift task goes back to the hot rooms.
     */
    @Test
    public void badges() throws Exception {
        server.users.get("10002").put("lottery_tickets", 150);
        MainActivity main = main();
        waitUntil(() -> text(main, R.id.redPoint_cj).equals("99+") && text(main, R.id.redPoint_rw).equals("4"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.redPoint_cj).getVisibility());

        listen(TvEventCode.Http_shareApp);
        AndroidEventManager.getInstance().pushEvent(TvEventCode.Http_shareApp, new ShareAppModel("wx", ""));
        await(TvEventCode.Http_shareApp);
        server.users.get("10002").put("lottery_tickets", 0);
        controller(main).pause().resume();
        waitUntil(() -> text(main, R.id.redPoint_rw).equals("3") && main.findViewById(R.id.redPoint_cj).getVisibility() == View.GONE);

        click(main, R.id.btn_rw);
        RwActivity tasks = next(RwActivity.class);
        RecyclerView list = tasks.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        tap(row(list, 0).findViewById(R.id.tv_qwc));
        waitUntil(tasks::isFinishing);
    }
}
