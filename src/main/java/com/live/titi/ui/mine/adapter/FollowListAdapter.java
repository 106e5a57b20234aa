/*
 * Lists the users the current user follows, lets them unfollow a row, and joins a followed user's
 * live room when a live row is tapped. Unfollowing goes through FollowUtils, whose callbacks
 * dismiss this adapter's own loading dialog and update the list. Joining is a chain of socket
 * messages answered through AndroidEventManager: a join-room request, then an optional
 * join-game-room request, then a token request, and the play screen opens only when the token
 * reply arrives. The flags isLocal and isJoin and the stored responses carry state between those
 * replies, and the context must be an AppActivity because its loading dialog is used throughout
 * the join.
 */
package com.live.titi.ui.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.live.titi.Application;
import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.bean.req.JoinGameRoomeReq;
import com.live.titi.bean.req.JoinRoomReq;
import com.live.titi.bean.req.TokenReq;
import com.live.titi.bean.resp.JoinGameRoomResp;
import com.live.titi.bean.resp.JoinRoomResp;
import com.live.titi.bean.resp.TokenResp;
import com.live.titi.core.event.AndroidEventManager;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.EventManager;
import com.live.titi.ui.base.AppActivity;
import com.live.titi.ui.base.BaseViewHolder;
import com.live.titi.ui.live.activity.JKCPlayActivity1;
import com.live.titi.ui.live.activity.PlayActivity;
import com.live.titi.ui.main.adapter.ItemType;
import com.live.titi.ui.mine.bean.FollowModel;
import com.live.titi.utils.CommonUtils;
import com.live.titi.utils.FollowUtils;
import com.live.titi.utils.GlideUtil;
import com.live.titi.utils.ToastUtil;
import com.live.titi.widget.dialog.BlackloadingDialog;
import com.live.titi.widget.dialog.UserInfoDialogSimple;
import com.live.titi.widget.image.SuperImageView;

import java.util.ArrayList;

public class FollowListAdapter extends RecyclerView.Adapter<BaseViewHolder> implements FollowUtils.OnFollowListener, EventManager.OnEventListener {
    ArrayList<FollowModel.FollowingBean> list;
    Context context;
    /**
     * Game type parsed from the room's extension in the join-room reply; it picks which play
     * activity opens once the token arrives.
     */
    private int gameTpye;
    private JoinRoomResp joinRoomResp;
    private final FollowUtils followUtils;
    protected BlackloadingDialog mLoadingDialog;
    /**
     * Position of the row whose unfollow is in progress; unFollow removes this index from the
     * list.
     */
    private int arg;
    private JoinGameRoomResp joinGameRoomResp;
    /**
     * Set once the room (and game room, if any) is joined and a token has been requested; token
     * replies are ignored while it is false.
     */
    boolean isJoin;
    /**
     * Marks a join started by a tap in this adapter, so join and token replies triggered elsewhere
     * are ignored.
     */
    boolean isLocal;
    AndroidEventManager manager;

    public FollowListAdapter(ArrayList<FollowModel.FollowingBean> list, Context context) {
        this.list = list;
        this.context = context;
        followUtils = FollowUtils.newInstance(this);
        mLoadingDialog = new BlackloadingDialog(context);
        manager = AndroidEventManager.getInstance();
        // Registers for the three reply codes of the join chain; onEventRunEnd tells them apart by
        // event code.
        manager.addEventListener(TvEventCode.Resp_JoinGameRoom, this);
        manager.addEventListener(TvEventCode.Resp_JionRoom, this);
        manager.addEventListener(TvEventCode.Resp_Token, this);

    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // View type ITEM_TYPE_1 is used only for the single placeholder row shown when the list is
        // empty.
        if (i == ItemType.ITEM_TYPE_1.ordinal()) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_nodata, viewGroup, false);
            BaseViewHolder baseViewHolder = new BaseViewHolder(view);

            return baseViewHolder;
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_followlist, viewGroup, false);
            BaseViewHolder baseViewHolder = new BaseViewHolder(view);
            return baseViewHolder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, int i) {
        // Empty list: the one row is the placeholder, so it gets the hint text and its
        // btn_otherLive button is hidden.
        if (list.size() == 0) {
            baseViewHolder.setText(R.id.tv_hint, "这里什么都没有哦");
            baseViewHolder.getView(R.id.btn_otherLive).setVisibility(View.GONE);
        } else {
            FollowModel.FollowingBean model = list.get(i);
            baseViewHolder.setText(R.id.tv_nickname, model.getBrief().getNickname());
            GlideUtil.loadNormalAvatar((SuperImageView) baseViewHolder.getView(R.id.iv_userpic), model.getBrief().getImage());
            Button btn_focus = (Button) baseViewHolder.getView(R.id.btn_focus);
            baseViewHolder.getView(R.id.tv_stutas).setVisibility(model.isLive() ? View.VISIBLE : View.GONE);
            btn_focus.setOnClickListener(v -> {
                // The position is saved before the request so the unFollow callback knows which
                // row to drop.
                arg = i;
                followUtils.setFollowState(model.getBrief().getId(), false);
                showLoadingDialog();
            });
            baseViewHolder.getView(R.id.iv_userpic).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserInfoDialogSimple userDialog = new UserInfoDialogSimple(context, model.getBrief().getId());
                    userDialog.show();
                }
            });
            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CommonUtils.isFastDoubleClick()) {
                        return;
                    }
                    // Rows of users who are not live do nothing on tap; the live badge above shows
                    // the same isLive flag.
                    if(!model.isLive()){
                        return;
                    }
                    // Resets the join state so values left over from an earlier attempt can't leak
                    // into this one.
                    isJoin = false;
                    isLocal=true;
                    joinGameRoomResp = null;
                    joinRoomResp = null;
                    Application.getApplication().sendMsg(JSON.toJSONString(new JoinRoomReq(new JoinRoomReq.BodyBean(model.getBrief().getId()))));
                    ((AppActivity) context).showLoadingDialog();
                }
            });
        }

    }


    @Override
    public int getItemCount() {
        // Reports one row when empty so the placeholder is shown.
        return list.size() == 0 ? 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (list.size() == 0) {
            return ItemType.ITEM_TYPE_1.ordinal();
        } else {
            return ItemType.ITEM_TYPE_2.ordinal();
        }
    }

    @Override
    public void onFollow() {
        dismissLoadingDialog();
    }

    @Override
    public void unFollow() {
        dismissLoadingDialog();
        ToastUtil.show(R.string.unfollow_success);
        // Removes the row saved in arg and redraws the whole list; if the list changed since the
        // tap, a different row may be at that index.
        list.remove(arg);
        notifyDataSetChanged();
    }

    @Override
    public void onError(String message) {
        dismissLoadingDialog();
        ToastUtil.show("请求失败");
        notifyDataSetChanged();
    }

    public void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new BlackloadingDialog(context);
        }
        mLoadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onEventRunEnd(Event event) {

        // Step one of the join chain: the reply to JoinRoomReq.
        if (event.getEventCode() == TvEventCode.Resp_JionRoom) {
            if (!isLocal) {
                return;
            }
            joinRoomResp = (JoinRoomResp) event.getParamAtIndex(0);
            // A result of 0 means the room was joined; the extension then decides whether a game
            // room must also be joined.
            if (joinRoomResp.getBody().getResult() == 0) {
                String extension = joinRoomResp.getBody().getRoom_info().getExtension();
                // An empty extension means there is no game room, so gameTpye becomes 0 and the
                // token is requested right away.
                if (TextUtils.isEmpty(extension)) {
                    gameTpye = 0;
                    isJoin = true;
                    Application.getApplication().sendMsg(JSON.toJSONString(new TokenReq()));
                } else {
                    // The extension is "&"-separated, with the game type first: for "3&57" the
                    // type is 3 and the game room id is 57. The parse throws if the first field is
                    // not a number.
                    gameTpye = Integer.parseInt(extension.split("&")[0]);
                    if (gameTpye == -1) {
                        isJoin = true;
                        Application.getApplication().sendMsg(JSON.toJSONString(new TokenReq()));
                    } else {
                        // For any type other than -1, the second field is the game room id, and
                        // the join goes out on the game socket; the token is requested only after
                        // that reply arrives.
                        String roomId = extension.split("&")[1];
                        Application.getApplication().sendGameMsg(JSON.toJSONString(new JoinGameRoomeReq(new JoinGameRoomeReq.BodyBean(Integer.parseInt(roomId)))));
                    }
                }
            } else {
                // On a failed join, the chain stops: the socket is closed and the activity's
                // dialog is dismissed.
                ToastUtil.show("加入房间失败");
                isLocal = false;
                Application.getApplication().closeSocket();
                ((AppActivity) context).dismissLoadingDialog();
            }
        } else if (event.getEventCode() == TvEventCode.Resp_JoinGameRoom) {
            if (!isLocal) {
                return;
            }
            // Step two: the game room is joined, so the token can be requested on the main socket.
            isJoin = true;
            joinGameRoomResp = (JoinGameRoomResp) event.getParamAtIndex(0);
            int returnCode = joinGameRoomResp.getBody().getReturnCode();
            Application.getApplication().sendMsg(JSON.toJSONString(new TokenReq()));
        } else if (event.getEventCode() == TvEventCode.Resp_Token) {
            // Step three: token replies only count after a join has completed in this adapter.
            if (isJoin) {
                ((AppActivity) context).dismissLoadingDialog();
                // Both flags are cleared before the result is used, so a second token reply can't
                // open the play screen twice.
                if (!isLocal) {
                    return;
                } else {
                    isLocal = false;
                    isJoin = false;
                }
                TokenResp tokenResp = (TokenResp) event.getParamAtIndex(0);
                if (tokenResp.getBody().getResult() == 0) {
                    Intent intent;
                    // gameTpye is set by every join: -1 for a landscape room, 0 for a room with
                    // an empty extension.
                    if (gameTpye == -1) {
                        // Type -1 opens JKCPlayActivity1 and gets no game data.
                        intent = new Intent(context, JKCPlayActivity1.class);
                    }
                    else {
                        intent = new Intent(context, PlayActivity.class);
                        // joinGameRoomResp is still null when the extension was empty, so the
                        // "game" extra is null in that case.
                        intent.putExtra("game", joinGameRoomResp == null ? null : joinGameRoomResp.getBody());
                    }
                    intent.putExtra("info", joinRoomResp);
                    intent.putExtra("token", tokenResp.getBody().getToken());
                    context.startActivity(intent);
                } else {
                    ToastUtil.show("加入房间失败");
                    Application.getApplication().closeSocket();
                }
            }
        }
    }

}
