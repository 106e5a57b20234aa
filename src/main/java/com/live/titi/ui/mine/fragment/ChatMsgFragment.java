/*
 * Runs a one-to-one chat screen with one peer, whose id, name and avatar URL come in through the
 * arguments set by getInstanse. It pages message history through Http_getReceivedMsg, tagging each
 * request REFRESH or LOADMORE, sends typed text through Http_sendPrivateMsg, and appends live
 * messages from Http_receivedPrivateMsg. All three replies land in onEventRunEnd, which changes
 * the shared models list the MessageAdapter shows. skip is the page counter shared by the swipe
 * listeners and that handler.
 */
package com.live.titi.ui.mine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.live.titi.Application;
import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.core.event.Event;
import com.live.titi.ui.base.AppFragment;
import com.live.titi.ui.live.activity.LiveActivity1;
import com.live.titi.ui.live.activity.PlayActivity;
import com.live.titi.ui.main.bean.PrivateMsgBean;
import com.live.titi.ui.main.bean.PrivateMsgModel;
import com.live.titi.ui.mine.adapter.MessageAdapter;
import com.live.titi.ui.mine.bean.RecivedMsgModel;
import com.live.titi.utils.TimeUtils;
import com.live.titi.utils.ToastUtil;
import com.live.titi.widget.swipe.SwipeTopBottomLayout;

import java.util.ArrayList;
import java.util.Collections;

public class ChatMsgFragment extends AppFragment {
    private String content;
    String target, username, avatarUrl;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.layout_refresh)
    SwipeTopBottomLayout layoutRefresh;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.btn_send)
    Button btnSend;
    @Bind(R.id.ll_chat_bar)
    LinearLayout llChatBar;
    @Bind(R.id.toolbar_title)
    TextView tvTitle;
    @Bind(R.id.toolbar_back)
    ImageView ibBack;
    /**
     * Page index for history requests; the offset sent is skip * resultsPerPage, so skip 0 asks
     * for rows 0 to 19 and skip 2 starts at row 40.
     */
    private int skip = 0;
    private int resultsPerPage = 20;
    private final int REFRESH = 1;
    private final int LOADMORE = 2;
    ArrayList<RecivedMsgModel.MessagesBean> models;
    MessageAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.activty_chat, null);
        ButterKnife.bind(this, inflate);
        // The arguments must have been set, as getInstanse does; a fragment built without them has
        // null arguments and fails here.
        username = getArguments().getString("username");
        target = getArguments().getString("target");
        avatarUrl = getArguments().getString("avatarUrl");
        addEventListener(TvEventCode.Http_sendPrivateMsg);
        addEventListener(TvEventCode.Http_getReceivedMsg);
        addEventListener(TvEventCode.Http_receivedPrivateMsg);
        initView();
        // Inside PlayActivity or LiveActivity1 the back arrow is hidden but keeps its space, as
        // INVISIBLE rather than GONE.
        if (getActivity() instanceof PlayActivity || getActivity() instanceof LiveActivity1) {
            ibBack.setVisibility(View.INVISIBLE);
        }
        // The first load asks for offset 0 and 20 rows, marked REFRESH, so its reply replaces the
        // list and scrolls to the last message.
        pushEvent(TvEventCode.Http_getReceivedMsg, target, skip * resultsPerPage, resultsPerPage, REFRESH);
        return inflate;
    }

    public static ChatMsgFragment getInstanse(String username, String avatarUrl, String target) {
        ChatMsgFragment chatMsgFragment = new ChatMsgFragment();
        Bundle bundle = new Bundle();
        bundle.putString("username", username);
        bundle.putString("avatarUrl", avatarUrl);
        bundle.putString("target", target);
        chatMsgFragment.setArguments(bundle);
        return chatMsgFragment;
    }

    /**
     * The adapter is created here but attached to the RecyclerView only when the first history
     * page arrives.
     */
    private void initView() {
        models = new ArrayList<>();

        tvTitle.setText(username + "");
        // The bottom pull resets skip and reloads the first page as REFRESH.
        layoutRefresh.setOnLoadMoreListener(new SwipeTopBottomLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                skip = 0;
                pushEvent(TvEventCode.Http_getReceivedMsg, target, skip * resultsPerPage, resultsPerPage, REFRESH);
            }
        });
        // The top pull steps skip forward and asks for the next, older page as LOADMORE;
        // onEventRunEnd undoes the step if that page is empty or fails.
        layoutRefresh.setOnRefreshListener(new SwipeTopBottomLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                skip++;
                pushEvent(TvEventCode.Http_getReceivedMsg, target, skip * resultsPerPage, resultsPerPage, LOADMORE);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MessageAdapter(models, getContext(), avatarUrl, username);
    }

    @OnClick({R.id.toolbar_back})
    public void onBack() {
        getActivity().finish();
    }

    @OnClick({R.id.btn_send})
    public void sendMsg() {
        // content is kept in a field because the send reply, not this method, adds the message to
        // the list from it.
        content = etContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show("发送新消息不能为空");
            return;
        }
        etContent.setText("");
        pushEvent(TvEventCode.Http_sendPrivateMsg, new PrivateMsgModel(target, content));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        removeEventListener(TvEventCode.Http_getReceivedMsg);
        removeEventListener(TvEventCode.Http_sendPrivateMsg);
        removeEventListener(TvEventCode.Http_receivedPrivateMsg);

        ButterKnife.unbind(this);
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        // Runs for every event code handled here, so an open loading dialog closes whichever reply
        // comes in.
        dismissLoadingDialog();
        if (event.getEventCode() == TvEventCode.Http_getReceivedMsg) {
            // Both pull indicators stop before success is checked, so a failed page also ends the
            // spinner.
            if (layoutRefresh != null) {
                if (layoutRefresh.isRefreshing()) {
                    layoutRefresh.setRefreshing(false);
                }
                if (layoutRefresh.isLoadingMore()) {
                    layoutRefresh.setLoadingMore(false);
                }
            }
            if (event.isSuccess()) {
                RecivedMsgModel s = (RecivedMsgModel) event.getReturnParamAtIndex(0);
                // Index 3 is the mode pushed with the request, REFRESH or LOADMORE.
                int update = (int) event.getParamAtIndex(3);
                if (update == REFRESH) {
                    models.clear();
                    layoutRefresh.setRefreshEnabled(true);
                } else {
                    // An empty older page means the history has run out. skip steps back, say from
                    // 3 to 2, to the last page that held rows, and the top pull stays off until
                    // the next REFRESH reply turns it on.
                    if (s.getMessages().size() == 0) {
                        skip--;
                        ToastUtil.show("没有更多数据了");
                        layoutRefresh.setRefreshEnabled(false);

                    }
                }
                // The server sends each page newest first: the page is turned oldest first and put
                // before the messages already shown.
                Collections.reverse(s.getMessages());
                models.addAll(0, s.getMessages());
                if (recyclerView.getAdapter() == null) {
                    recyclerView.setAdapter(adapter);
                }
                adapter.notifyDataSetChanged();
                // After a REFRESH the view jumps to the newest message; after LOADMORE no scroll
                // is requested.
                if (update == REFRESH) {
                    recyclerView.scrollToPosition(models.size() - 1);
                }

            } else {
                // On failure the same mode parameter is read; 2 is LOADMORE, whose skip++ is taken
                // back so the next top pull asks for the same page again.
                int skip = (int) event.getParamAtIndex(3);
                if (skip == 2) {
                    this.skip--;
                }
            }
        } else if (event.getEventCode() == TvEventCode.Http_sendPrivateMsg) {

            if (event.isSuccess()) {
                // The date is kept in seconds, as the server sends it.
                models.add(new RecivedMsgModel.MessagesBean(Application.getApplication().getID(), (int) (TimeUtils.getInstance().getNowStamp() / 1000), content));
                // The sent message is appended at the end, the newest position, with the text
                // saved in content and the local user's id as sender.
                adapter.notifyItemInserted(models.size() - 1);
                recyclerView.scrollToPosition(models.size() - 1);
            } else {
                ToastUtil.showError(event, "发送消息失败");
            }
        } else if (event.getEventCode() == TvEventCode.Http_receivedPrivateMsg) {
            PrivateMsgBean returnParamAtIndex = (PrivateMsgBean) event.getParamAtIndex(0);
            // Only the peer's messages belong to this chat; another sender's stay in the inbox.
            if (!target.equals(returnParamAtIndex.getId())) {
                return;
            }
            // The time is the local clock in seconds, not a time carried by the incoming message.
            models.add(new RecivedMsgModel.MessagesBean(returnParamAtIndex.getSendername(), (int) (TimeUtils.getInstance().getNowStamp() / 1000), returnParamAtIndex.getContent()));
            // notifyItemInserted announces the appended index.
            adapter.notifyItemInserted(models.size() - 1);
            recyclerView.scrollToPosition(models.size() - 1);
        }
    }
}
