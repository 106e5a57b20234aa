/*
 * Shows a live room's chat feed using the fragment_messagelist_h layout. onCreateView reads the
 * room id and anchor flag, subscribes to nine event codes, sets up a ChatMessageAdapter and seeds
 * it with a fixed system notice. Events reach onEventRunEnd, which filters them and routes each
 * accepted message to addData. addData appends through the adapter, whose callbacks make the
 * ChatRecyclerView show the row and scroll. Big-win announcements wait on a main-thread Handler,
 * which onDestroy clears before it unsubscribes.
 */
package com.live.titi.ui.live.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.live.titi.Application;
import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.bean.msg.MsgGift;
import com.live.titi.bean.msg.MsgUserKicked;
import com.live.titi.bean.msg.RoomBigWinMsg;
import com.live.titi.bean.msg.SystemMsg;
import com.live.titi.core.event.Event;
import com.live.titi.global.GIftImageUtils;
import com.live.titi.global.OpcodeUtils;
import com.live.titi.ui.base.AppFragment;
import com.live.titi.ui.live.adapter.ChatMessageAdapter;
import com.live.titi.utils.MyLog;
import com.live.titi.utils.SnackBarUtils;
import com.live.titi.widget.ChatRecyclerView;

import java.util.ArrayList;

public class MessageListFragment_H<I> extends AppFragment  {
    protected ChatMessageAdapter mMsgAdapter;
    ChatRecyclerView listMessage;
    String id;
    boolean isAnchor;
    /**
     * Bound to the main thread because it is created in onCreateView. It holds the delayed big-win
     * posts.
     */
    private Handler handler;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the _h layout. The view id list_message must exist in it, because it is cast to
        // ChatRecyclerView.
        View root = inflater.inflate(R.layout.fragment_messagelist_h, container, false);
        // Reads the arguments from getInstanse; newInstance sets an empty bundle, so id is null
        // and isAnchor is false.
        id = getArguments().getString("id");
        isAnchor = getArguments().getBoolean("isAnchor");
        handler = new Handler();
        addEventListener(TvEventCode.Msg_Chat);
        addEventListener(TvEventCode.Msg_LeaveRoom);
        addEventListener(TvEventCode.Msg_JoinRoom);
        addEventListener(TvEventCode.Msg_UserKicked);
        addEventListener(TvEventCode.Msg_Follow_broadcast);
        addEventListener(TvEventCode.Msg_Guard);
        addEventListener(TvEventCode.Msg_GIFT);
        addEventListener(TvEventCode.Msg_User_Blocked);
        addEventListener(TvEventCode.Msg_RoomBigWin);
        listMessage = (ChatRecyclerView) root.findViewById(R.id.list_message);
        // The adapter starts with an empty list and receives the anchor flag.
        mMsgAdapter = new ChatMessageAdapter(getActivity(), new ArrayList<I>(), isAnchor);
        listMessage.setLayoutManager(new LinearLayoutManager(getContext()));
        listMessage.setAdapter(mMsgAdapter);
        // The notice goes through addData, so it is the first row and uses the same scroll
        // callbacks as live messages.
        I sys = (I) new SystemMsg("我们倡导绿色直播，封面和直播内容涉及色情、低俗、暴力、引诱、暴露等都将被封停账号，同时禁止直播闹事，集会，文明直播，从我做起【网警24小时在线巡查】");
        addData(sys);
        return root;
    }

    /**
     * Puts the id and flag into the arguments bundle, which survives fragment recreation and is
     * read again in onCreateView.
     */
    public static MessageListFragment_H getInstanse(String id, boolean isAnchor) {
        MessageListFragment_H fragment = new MessageListFragment_H();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putBoolean("isAnchor", isAnchor);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Appends plain text instead of a bean, with the same callbacks as addData.
     */
    public void addString(String content) {
        mMsgAdapter.addString(content, new ChatMessageAdapter.OnMessageDataChanged() {
            @Override
            public void onChanged() {
                listMessage.notifyNewMessage();
                listMessage.initAutoScroll(mMsgAdapter.getItemCount(), 3000, true);

            }

            @Override
            public void onDeleteMoreData() {
                listMessage.notifyNewMessage();
                listMessage.scrollToPosition(mMsgAdapter.getItemCount());
            }
        });
    }

    /**
     * A null msg throws at the log call before it reaches the adapter.
     */
    public void addData(I msg) {
        MyLog.i("chat", msg.toString());
        mMsgAdapter.addData(msg, new ChatMessageAdapter.OnMessageDataChanged() {
            @Override
            public void onChanged() {
                listMessage.notifyNewMessage();
                listMessage.initAutoScroll(mMsgAdapter.getItemCount(), 3000, true);
            }

            @Override
            public void onDeleteMoreData() {
                // This callback jumps straight to the end of the list instead of restarting the
                // auto-scroll.
                listMessage.notifyNewMessage();
                listMessage.scrollToPosition(mMsgAdapter.getItemCount());
            }
        });
    }

    public static MessageListFragment_H newInstance() {
        MessageListFragment_H fragment = new MessageListFragment_H();
        // An empty bundle keeps getArguments() non-null in onCreateView.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onEventRunEnd(Event event) {
        if(event.getEventCode() == TvEventCode.Msg_Chat) {
            addData((I) event.getParamAtIndex(0));
        } else if (event.getEventCode() == TvEventCode.Msg_JoinRoom
                || event.getEventCode() == TvEventCode.Msg_Follow_broadcast
                || event.getEventCode() == TvEventCode.Msg_Guard) {
            addData((I) event.getParamAtIndex(0));
        } else if (event.getEventCode() == TvEventCode.Msg_UserKicked) {
            MsgUserKicked msg = (MsgUserKicked) event.getParamAtIndex(0);
            // Only a kick of this app user's own id shows the snackbar and finishes the activity.
            // Other kicks are added as rows.
            if(msg.getBody().getId().equals(Application.getApplication().getID())) {
                SnackBarUtils.makeShort(getActivity(), "您已经被踢出了直播间").danger();
                getActivity().finish();
            } else {
                addData((I) event.getParamAtIndex(0));
            }
        } else if (event.getEventCode() == TvEventCode.Msg_GIFT) {
            MsgGift msg = (MsgGift) event.getParamAtIndex(0);
            // Only gifts whose target id equals this room's id are considered. The clover and
            // love_letter assets fall into empty branches and add no row, and every other gift is
            // shown.
            if(msg.getBody().getTarget().getId().equals(id)) {
                if (GIftImageUtils.getGiftAssetById(msg.getBody().getGift()).equals("clover")) {
                } else if (GIftImageUtils.getGiftAssetById(msg.getBody().getGift()).equals("love_letter")) {
                } else {
                    addData((I) event.getParamAtIndex(0));
                }
            }
        } else if (event.getEventCode() == TvEventCode.Msg_User_Blocked) {
            addData((I) event.getParamAtIndex(0));
        } else if (event.getEventCode() == TvEventCode.Msg_RoomBigWin) {
            RoomBigWinMsg msg = (RoomBigWinMsg) event.getParamAtIndex(0);
            // The user's own win is suppressed only for OpcodeUtils.GAMETYPE_LB.
            if (msg.getBody().getPlayerID().equals(Application.getApplication().getID())
                    && msg.getBody().getGameType() == OpcodeUtils.GAMETYPE_LB) {
                return;
            }
            // delay the announcement depending on the game type
            int delay = 0;
            int type = msg.getBody().getGameType();
            // Types 1 to 5 wait 7000, 8000, 2000, 5000 and 7000 ms. Any other type keeps a delay
            // of 0, so a type 9 win, for example, runs on the next pass of the main thread.
            switch (type) {
                case 1:
                    delay = 7000;
                    break;
                case 2:
                    delay = 8000;
                    break;
                case 3:
                    delay = 2000;
                    break;
                case 4:
                    delay = 5000;
                    break;
                case 5:
                    delay = 7000;
                    break;
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Skips the add if the fragment is no longer attached when the post runs.
                    if(isAdded())
                    addData((I) msg.getBody().getStr());
                }
            }, delay);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every pending post so that no announcement runs after destruction.
        handler.removeCallbacksAndMessages(null);
        removeEventListener(TvEventCode.Msg_UserKicked);
        removeEventListener(TvEventCode.Msg_JoinRoom);
        removeEventListener(TvEventCode.Msg_Chat);
        removeEventListener(TvEventCode.Msg_Follow_broadcast);
        removeEventListener(TvEventCode.Msg_Guard);
        removeEventListener(TvEventCode.Msg_GIFT);
        removeEventListener(TvEventCode.Msg_RoomBigWin);
        removeEventListener(TvEventCode.Msg_User_Blocked);
        removeEventListener(TvEventCode.Msg_LeaveRoom);
    }
}
