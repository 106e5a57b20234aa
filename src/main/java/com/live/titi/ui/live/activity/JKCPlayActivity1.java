/*
 * Builds the landscape room from the joined room's response, then chains two requests. The token
 * result pushes the live request with the idx, and the live result starts the player with the
 * token appended. While the room is resumed, a Timer pushes the member request every 10 s, and the
 * members come back without the anchor. Join and leave messages move the viewer count, and
 * room-closed opens LiveEndActivity and finishes. Every code in EVENTS is added in onCreate and
 * removed in onDestroy, which also leaves the room, closes the socket and releases the player.
 */
package com.live.titi.ui.live.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.bean.req.ChatReq;
import com.live.titi.bean.req.LeaveRoomReq;
import com.live.titi.bean.resp.CreateRoomResp;
import com.live.titi.bean.resp.JoinRoomResp;
import com.live.titi.core.event.Event;
import com.live.titi.ui.base.AppActivity;
import com.live.titi.ui.live.adapter.LiveMemberAdapter_H;
import com.live.titi.ui.live.bean.LiveMemberModel;
import com.live.titi.ui.live.fragment.GiftParentFragmernt_H;
import com.live.titi.ui.live.fragment.GiftShowFragment;
import com.live.titi.ui.live.fragment.MessageListFragment_H;
import com.live.titi.ui.main.bean.JkcLiveModel;
import com.live.titi.ui.main.bean.TokenBean;
import com.live.titi.utils.GlideUtil;
import com.live.titi.utils.ToastUtil;
import com.live.titi.utils.keywordfilter.WordFilter;
import com.live.titi.widget.dialog.UserInfoDialogAnchor_H;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import tv.danmaku.ijk.media.widget.media.PlayerView;

/**
 * The landscape room, which the room lists open instead of PlayActivity for a room of game type
 * -1 (extension "-1&idx"), with the same extras (info, token). Its stream is the JKC live idx:
 * a token from /jkc/generate_token, then the source from /jkc/live, play in the player that fills
 * the screen. Over it, from the _H parts: the anchor's card (UserInfoDialogAnchor_H), the members
 * (LiveMemberAdapter_H), the chat (MessageListFragment_H) with its input, and the gift panel
 * (GiftParentFragmernt_H) beside the gift banners.
 */
public class JKCPlayActivity1 extends AppActivity {

    /**
     * One array serves both adding and removing listeners, so any code added here is also removed
     * on destroy.
     */
    private static final int[] EVENTS = {TvEventCode.Http_getJkcToken, TvEventCode.Http_getJkcLive,
            TvEventCode.Http_getRoomMembers, TvEventCode.Msg_JoinRoom, TvEventCode.Msg_LeaveRoom,
            TvEventCode.MSG_ROOM_CLOSED, TvEventCode.Http_Report};

    private PlayerView player;
    private JoinRoomResp roomResp;
    /** The anchor's id. */
    private String id;
    /**
     * Set by the Http_getJkcToken result and read when the live source arrives.
     */
    private String jkcToken;
    /**
     * The viewer count, seeded from the room info and then moved by join and leave messages.
     */
    private int count;
    private TextView tvUserNumFans;
    private EditText etMsg;
    private final ArrayList<LiveMemberModel.MembersBean> members = new ArrayList<>();
    private LiveMemberAdapter_H adapter;
    /** Refreshes the members while the room is in front. */
    private Timer timer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jkc_play);
        // The extra must hold a JoinRoomResp; the room info, owner and guard are all read from it.
        roomResp = getIntent().getParcelableExtra("info");
        CreateRoomResp.BodyBean.RoomInfoBean room = roomResp.getBody().getRoom_info();
        id = room.getOwner().getId();
        player = new PlayerView(this);
        player.setScaleType(1);
        player.forbidTouch(true);
        GlideUtil.loadImage(player.getThumbnail(), "" + room.getImage());

        ((TextView) findViewById(R.id.user_name)).setText(room.getOwner().getNickname());
        GlideUtil.loadImage((ImageView) findViewById(R.id.play_chat_avatar), room.getOwner().getImage(),
                R.mipmap.default_avatar);
        tvUserNumFans = findViewById(R.id.user_num_fans);
        count = room.getCount();
        tvUserNumFans.setText(count + "人");
        adapter = new LiveMemberAdapter_H(this, members, false);
        RecyclerView users = findViewById(R.id.play_chat_users);
        users.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        users.setAdapter(adapter);
        // commitAllowingStateLoss lets the commit run even after the state was saved, instead of
        // throwing.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, MessageListFragment_H.getInstanse(id, false))
                .replace(R.id.fl_gift_content, GiftShowFragment.getInstanse(id))
                .commitAllowingStateLoss();
        etMsg = findViewById(R.id.et_msg);

        findViewById(R.id.layout_details).setOnClickListener(v -> new UserInfoDialogAnchor_H(this, id, roomResp,
                roomResp.getBody().getGuard().getStart() != 0).show());
        findViewById(R.id.iv_send).setOnClickListener(v -> sendMsg());
        findViewById(R.id.iv_gift).setOnClickListener(v -> GiftParentFragmernt_H.getInstanse(id, false)
                .show(getSupportFragmentManager(), "gift"));
        findViewById(R.id.tv_close).setOnClickListener(v -> finish());

        for (int code : EVENTS) {
            addEventListener(code);
        }
        // Only the token is requested here. The live request follows from its result in
        // onEventRunEnd.
        pushEvent(TvEventCode.Http_getJkcToken);
    }

    private void sendMsg() {
        String info = etMsg.getText().toString();
        // Only an empty field is refused; text of spaces alone is still sent.
        if (TextUtils.isEmpty(info)) {
            ToastUtil.show("消息内容不能为空");
            return;
        }
        // The text passes through WordFilter before it is sent with the anchor's id, and the field
        // is cleared only after sending.
        application.sendMsg(JSON.toJSONString(new ChatReq(new ChatReq.BodyBean(WordFilter.doFilter(info)))), id);
        etMsg.setText("");
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        int code = event.getEventCode();
        if (code == TvEventCode.Http_getJkcToken || code == TvEventCode.Http_getJkcLive) {
            // A failure at either step shows one toast and ends the chain, so the player never
            // starts.
            if (!event.isSuccess()) {
                ToastUtil.showError(event, "获取直播失败");
            } else if (code == TvEventCode.Http_getJkcToken) {
                // Example: an extension "-1&7" splits into "-1" and "7", and "7" is pushed as the
                // idx. An extension without "&" makes index 1 throw.
                jkcToken = ((TokenBean) event.getReturnParamAtIndex(0)).getToken();
                // The live idx is the room extension's part after "&".
                pushEvent(TvEventCode.Http_getJkcLive, roomResp.getBody().getRoom_info().getExtension().split("&")[1]);
            } else {
                // The source carries its token, as PlayActivity's stream does.
                player.setPlaySource(((JkcLiveModel) event.getReturnParamAtIndex(0)).getLive() + "?token=" + jkcToken);
                // Playing starts only here, after both requests have succeeded.
                player.startPlay();
            }
        } else if (code == TvEventCode.Http_getRoomMembers && event.isSuccess()) {
            // The anchor is not shown among the members.
            members.clear();
            // The list is rebuilt from each result, so a member who left drops out at the next
            // refresh.
            for (LiveMemberModel.MembersBean member : ((LiveMemberModel) event.getReturnParamAtIndex(0)).getMembers()) {
                if (!member.getBrief().getId().equals(id)) {
                    members.add(member);
                }
            }
            adapter.notifyDataSetChanged();
        } else if (code == TvEventCode.Msg_JoinRoom || code == TvEventCode.Msg_LeaveRoom) {
            // A join adds one. A leave subtracts one but never goes below 1: 3 becomes 2, and 1
            // stays 1.
            count = code == TvEventCode.Msg_JoinRoom ? count + 1 : count > 1 ? count - 1 : count;
            tvUserNumFans.setText(count + "人");
        } else if (code == TvEventCode.Http_Report) {
            if (event.isSuccess()) {
                ToastUtil.show("举报成功");
            } else {
                ToastUtil.showError(event, "举报失败");
            }
        } else if (code == TvEventCode.MSG_ROOM_CLOSED) {
            // The end screen gets the anchor's image before this room finishes.
            LiveEndActivity.launch(this, false, roomResp.getBody().getRoom_info().getOwner().getImage(), null);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        player.onResume();
        // A new Timer is made on each resume, since the one cancelled in onPause cannot be
        // scheduled again. The first push runs at once, then every 10000 ms on the timer's thread.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                pushEvent(TvEventCode.Http_getRoomMembers, id);
            }
        }, 0, 10000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.onPause();
        // This stops the member refresh while the room is behind another screen.
        timer.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every code added from EVENTS in onCreate is removed again.
        for (int code : EVENTS) {
            removeEventListener(code);
        }
        // The room is left before the sockets close.
        application.sendMsg(JSON.toJSONString(new LeaveRoomReq()));
        // The socket is closed after the leave message is handed to sendMsg.
        application.closeSocket();
        // The player is released last.
        player.onDestroy();
    }
}
