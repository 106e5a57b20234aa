/*
 * Shows a live room's chat feed. When the view is created it reads the room id and anchor flag
 * from the arguments, subscribes to nine room event codes, builds a ChatMessageAdapter over an
 * empty list and seeds it with a fixed system notice. Incoming events reach onEventRunEnd, which
 * filters them and sends each accepted message to addData. addData and addString pass the item to
 * the adapter, and the adapter's callback tells the ChatRecyclerView to show the new row and
 * scroll. Big-win announcements wait on a main-thread Handler, and onDestroy clears that Handler
 * and unsubscribes every code.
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

public class MessageListFragment<I> extends AppFragment  {
    protected ChatMessageAdapter mMsgAdapter;
    ChatRecyclerView listMessage;
    /**
     * Room id from the arguments. A gift event is shown only when its target id equals this value.
     */
    String id;
    boolean isAnchor;
    /**
     * Created on the thread that runs onCreateView, which is the main thread, so delayed
     * announcements also run there. onDestroy drops any posts still pending.
     */
    private Handler handler;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_messagelist, container, false);
        // Reads "id" and "isAnchor", which getInstanse sets; newInstance sets an empty bundle,
        // so id is null and isAnchor is false.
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
        // isAnchor is passed on to the adapter, and the adapter's list starts out empty.
        mMsgAdapter = new ChatMessageAdapter(getActivity(), new ArrayList<I>(), isAnchor);
        listMessage.setLayoutManager(new LinearLayoutManager(getContext()));
        listMessage.setAdapter(mMsgAdapter);
        // The fixed notice is wrapped in a SystemMsg and goes through addData. It therefore
        // becomes the first row and triggers the same scroll callbacks as live messages.
        I sys = (I) new SystemMsg("我们倡导绿色直播，封面和直播内容涉及色情、低俗、暴力、引诱、暴露等都将被封停账号，同时禁止直播闹事，集会，文明直播，从我做起【网警24小时在线巡查】");
        addData(sys);
        return root;
    }

    /**
     * Factory for when the room id and anchor flag are known. The arguments bundle survives
     * fragment recreation, which is why onCreateView reads it again instead of relying on fields
     * set here.
     */
    public static MessageListFragment getInstanse(String id, boolean isAnchor) {
        MessageListFragment fragment = new MessageListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putBoolean("isAnchor", isAnchor);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Adds plain text rather than a message bean. Its callbacks behave exactly like those in
     * addData.
     */
    public void addString(String content) {
        mMsgAdapter.addString(content, new ChatMessageAdapter.OnMessageDataChanged() {
            @Override
            public void onChanged() {
                // An ordinary append: the list is told about the new row and restarts its
                // auto-scroll from the current item count.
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
     * Logs the message first, so a null msg throws a NullPointerException before anything reaches
     * the adapter. The adapter decides which of the two callbacks runs.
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
                // In this callback the list jumps straight to the end instead of restarting the
                // auto-scroll.
                listMessage.notifyNewMessage();
                listMessage.scrollToPosition(mMsgAdapter.getItemCount());
            }
        });
    }

    /**
     * Supplies an empty bundle so that getArguments() in onCreateView does not return null.
     */
    public static MessageListFragment newInstance() {
        MessageListFragment fragment = new MessageListFragment();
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
            // A kick ends the session only when the kicked id equals this app user's id. In that
            // case a snackbar shows, the host activity finishes and no row is added. A kick of
            // anyone else is shown as a row.
            if(msg.getBody().getId().equals(Application.getApplication().getID())) {
                SnackBarUtils.makeShort(getActivity(), "您已经被踢出了直播间").danger();
                getActivity().finish();
            } else {
                addData((I) event.getParamAtIndex(0));
            }
        } else if (event.getEventCode() == TvEventCode.Msg_GIFT) {
            MsgGift msg = (MsgGift) event.getParamAtIndex(0);
            // Gifts aimed at an id other than this room's id are dropped. For a matching gift the
            // asset name is looked up again in each branch. The seventeen listed names fall into
            // empty branches and add no row, so only gifts with any other asset name appear in the
            // chat.
            if(msg.getBody().getTarget().getId().equals(id)) {
                if (GIftImageUtils.getGiftAssetById(msg.getBody().getGift()).equals("clover")) {
                } else if (GIftImageUtils.getGiftAssetById(msg.getBody().getGift()).equals("love_letter")) {
                } else if (GIftImageUtils.getGiftAssetById(msg.getBody().getGift()).equals("star")) {
                } else if (GIftImageUtils.getGiftAssetById(msg.getBody().getGift()).equals("lucky_card")) {
                } else if (GIftImageUtils.getGiftAssetById(msg.getBody().getGift()).equals("fantasy_water")) {
                } else if (GIftImageUtils.getGiftAssetById(msg.getBody().getGift()).equals("medal")) {
                } else if (GIftImageUtils.getGiftAssetById(msg.getBody().getGift()).equals("vigour_water")) {
                } else if (GIftImageUtils.getGiftAssetById(msg.getBody().getGift()).equals("crown")) {
                } else if (GIftImageUtils.getGiftAssetById(msg.getBody().getGift()).equals("love_water")) {
                } else if (GIftImageUtils.getGiftAssetById(msg.getBody().getGift()).equals("scroll")) {
                } else if (GIftImageUtils.getGiftAssetById(msg.getBody().getGift()).equals("bless_water")) {
                } else if (GIftImageUtils.getGiftAssetById(msg.getBody().getGift()).equals("diamond_ring")) {
                } else if (GIftImageUtils.getGiftAssetById(msg.getBody().getGift()).equals("treasure_chest")) {
                } else if (GIftImageUtils.getGiftAssetById(msg.getBody().getGift()).equals("applause")) {
                } else if (GIftImageUtils.getGiftAssetById(msg.getBody().getGift()).equals("love_you")) {
                } else if (GIftImageUtils.getGiftAssetById(msg.getBody().getGift()).equals("diamond")) {
                } else if (GIftImageUtils.getGiftAssetById(msg.getBody().getGift()).equals("sparrow")) {
                } else {
                    addData((I) event.getParamAtIndex(0));
                }
            }
        } else if (event.getEventCode() == TvEventCode.Msg_User_Blocked) {
            addData((I) event.getParamAtIndex(0));
        } else if (event.getEventCode() == TvEventCode.Msg_RoomBigWin) {
            RoomBigWinMsg msg = (RoomBigWinMsg) event.getParamAtIndex(0);
            // A big win is skipped only when it is this user's own win in game type
            // OpcodeUtils.GAMETYPE_LB. The same user's wins in other game types are still
            // announced.
            if (msg.getBody().getPlayerID().equals(Application.getApplication().getID())
                    && msg.getBody().getGameType() == OpcodeUtils.GAMETYPE_LB) {
                return;
            }
            // delay the announcement depending on the game type
            int delay = 0;
            int type = msg.getBody().getGameType();
            // Types 1 to 5 map to 7000, 8000, 2000, 5000 and 7000 ms. Any other type keeps a delay
            // of 0 and is posted to run as soon as the main thread is free. For example, a type 3
            // win appears two seconds after its event.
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
            // The runnable captures msg and adds its text, not the bean. The isAdded check skips
            // the add if the fragment was detached while the post was waiting.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(isAdded())
                    addData((I) msg.getBody().getStr());
                }
            }, delay);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing a null token removes every queued post, so no big-win announcement runs after
        // destruction. The removals that follow mirror the nine codes subscribed in onCreateView.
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
