/*
 * Shows a grid of live rooms and, when a room image is tapped, runs a join handshake before
 * opening a player screen. A tap stores the target in shared fields (roomId, gameTpye, isLocal)
 * and sends either a plain join request or a game-room join request. Replies come back through
 * onEventRunEnd from the shared event manager. A successful game-room reply leads to a plain join,
 * a successful join leads to a token request, and a successful token reply starts JKCPlayActivity1
 * when gameTpye is -1 or PlayActivity otherwise. The context must be an AppActivity, because the
 * loading dialog is shown and dismissed through it.
 */
package com.live.titi.ui.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.live.titi.ui.main.bean.AnchorTagModel;
import com.live.titi.ui.main.bean.StreamModel;
import com.live.titi.utils.CommonUtils;
import com.live.titi.utils.GlideUtil;
import com.live.titi.utils.TagToResourceIDUtil;
import com.live.titi.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GameListAdapter extends RecyclerView.Adapter<BaseViewHolder> implements EventManager.OnEventListener {

    /**
     * TYPE_ITEM_ONE is the no-data placeholder for an empty list and takes 2 grid spans.
     * TYPE_ITEM_TWO is a room cell and takes 1 span.
     */
    public static final int TYPE_ITEM_ONE = 1;
    public static final int TYPE_ITEM_TWO = 2;
    Context context;
    ArrayList<StreamModel.RoomsBean> list;
    Map<String, String> tags;
    AndroidEventManager manager;
    /**
     * Set only after a successful join reply, so a token reply is acted on only when it follows a
     * join started here.
     */
    boolean isJoin = false;
    String token;
    String roomId;
    /**
     * Marks that a join started by a tap on this adapter is in progress. Each handler returns
     * early when it is false, so replies to requests made elsewhere are ignored. It is cleared
     * once the flow finishes or a step reports failure.
     */
    boolean isLocal;

    private JoinRoomResp resp;
    private JoinGameRoomResp joinGameRoomResp;
    /**
     * Also set to 0 when the extension has no "&"; that still sends a plain join but later opens
     * PlayActivity.
     */
    private int gameTpye; //-1直接进入房间，其他先加入游戏房间

    /**
     * Registers for four event codes on the singleton manager, and onDetachedFromRecyclerView
     * removes them, so events arrive until the adapter is detached. tags starts empty and is
     * filled only as Http_getAnchorTags replies arrive.
     */
    public GameListAdapter(Context context, ArrayList<StreamModel.RoomsBean> list) {
        this.context = context;
        this.list = list;
        manager = AndroidEventManager.getInstance();
        manager.addEventListener(TvEventCode.Resp_Token, this);
        manager.addEventListener(TvEventCode.Resp_JionRoom, this);
        manager.addEventListener(TvEventCode.Resp_JoinGameRoom, this);
        manager.addEventListener(TvEventCode.Http_getAnchorTags, this);
        tags = new HashMap<>();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType: an empty list gives the no-data layout, and
        // anything else gives the room cell layout.
        if (viewType == TYPE_ITEM_ONE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_nodata_simple, parent, false);
            return new BaseViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_stream_type_three, parent, false);
            return new BaseViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {

        // For an empty list getItemCount still reports one row, the placeholder, which has none of
        // the room views, so binding stops here.
        if (list.size() == 0) {
            return;
        }
        StreamModel.RoomsBean bean = list.get(position);
        String image = bean.getImage();
        ImageView ivImage = holder.getView(R.id.item_stream_image);
        if (TextUtils.isEmpty(image)) {
            ivImage.setImageResource(R.drawable.icon_nodata);
        } else {
            GlideUtil.loadImage(ivImage, image);
        }
        ImageView ivTag = holder.getView(R.id.item_stream_tag);
        // tags maps an owner id to the first tag from an anchor-tag reply. Until such a reply
        // arrives the lookup gives null, which is passed on as is.
        ivTag.setImageResource(TagToResourceIDUtil.TagToResourceID(tags.get(bean.getOwner().getId())));
        ImageView ivHot = holder.getView(R.id.iv_hot);
        // Requires the iv_hot view's drawable to be an AnimationDrawable, otherwise the cast
        // throws ClassCastException.
        AnimationDrawable drawable = (AnimationDrawable) ivHot.getDrawable();
        drawable.start();
        holder.setText(R.id.tv_username, bean.getOwner().getNickname());
        holder.setText(R.id.tv_count, bean.getCount());
        // The listener captures bean, so a click acts on the room that was shown when the row was
        // bound.
        holder.getView(R.id.item_stream_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                // Resets the shared state so that replies from an earlier tap cannot mix into this
                // attempt.
                isJoin = false;
                isLocal = true;
                roomId = bean.getOwner().getId();
                String extension = bean.getExtension();
                joinGameRoomResp = null;
                resp = null;
                // The extension reads as "<gameType>&<roomType>". For example, "-1&5" sends a
                // plain join for the owner id, while "3&5" sends a game-room join for room type 5
                // over the game channel. Integer.parseInt throws NumberFormatException on a part
                // that is not numeric.
                if (!TextUtils.isEmpty(extension) && extension.contains("&")) {
                    String roomType = extension.split("&")[1];
                    gameTpye = Integer.parseInt(extension.split("&")[0]);
                    if (gameTpye == -1) {
                        String sendMsg = JSON.toJSONString(new JoinRoomReq(new JoinRoomReq.BodyBean(roomId)));
                        Application.mApplication.sendMsg(sendMsg);
                    } else {
                        String sendMsg = JSON.toJSONString(new JoinGameRoomeReq(new JoinGameRoomeReq.BodyBean(Integer.parseInt(roomType))));
                        Application.mApplication.sendGameMsg(sendMsg);
                    }
                    ((AppActivity) context).showLoadingDialog();
                } else {
                    // With no usable extension the join is sent directly but gameTpye is not -1,
                    // so the token step opens PlayActivity with a null "game" extra.
                    gameTpye = 0;
                    String sendMsg = JSON.toJSONString(new JoinRoomReq(new JoinRoomReq.BodyBean(roomId)));
                    Application.mApplication.sendMsg(sendMsg);
                    ((AppActivity) context).showLoadingDialog();
                }
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only a GridLayoutManager gets the span lookup; with any other manager the two types
        // differ only in layout.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    final int size;
                    // The placeholder and any unknown type take 2 spans and a room takes 1. With a
                    // span count of 2, rooms sit two per row and the empty message fills a whole
                    // row.
                    switch (getItemViewType(position)) {
                        case TYPE_ITEM_ONE:
                            size = 2;
                            break;
                        case TYPE_ITEM_TWO:
                            size = 1;
                            break;
                        default:
                            size = 2;
                    }
                    return size;
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (list.size() == 0) {
            return TYPE_ITEM_ONE;
        }
        return TYPE_ITEM_TWO;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Pairs with the registrations in the constructor, so events raised after detach no longer
        // reach this adapter.
        manager.removeEventListener(TvEventCode.Resp_JionRoom, this);
        manager.removeEventListener(TvEventCode.Resp_JoinGameRoom, this);
        manager.removeEventListener(TvEventCode.Resp_Token, this);
        manager.removeEventListener(TvEventCode.Http_getAnchorTags, this);
    }

    @Override
    public int getItemCount() {
        // Reports one row for an empty list so that the no-data placeholder is shown.
        if (list.size() == 0) {
            return 1;
        }
        return list.size();
    }

    @Override
    public void onEventRunEnd(Event event) {
        final int eventCode = event.getEventCode();
        // Join reply: the dialog is dismissed before the isLocal check, so it closes even for
        // replies to requests not made here. On result 0 a token is requested, and roomId is
        // replaced with the owner id from the reply's room info.
        if (eventCode == TvEventCode.Resp_JionRoom) {
            ((AppActivity) context).dismissLoadingDialog();
            if (!isLocal) {
                return;
            }
            // Stored in the field because it is sent as the "info" extra once the token arrives.
            resp = (JoinRoomResp) event.getParamAtIndex(0);
            if (resp.getBody().getResult() == 0) {
                isJoin = true;
                String sendMsg = JSON.toJSONString(new TokenReq());
                Application.mApplication.sendMsg(sendMsg);
                roomId = resp.getBody().getRoom_info().getOwner().getId();
            } else {
                ToastUtil.show("加入房间失败");
                isLocal = false;
            }
        } else if (eventCode == TvEventCode.Resp_Token) {
            // isJoin is cleared before the isLocal check so that only one token reply is handled
            // per join.
            if (isJoin) {
                ((AppActivity) context).dismissLoadingDialog();
                isJoin = false;
                if (!isLocal) {
                    return;
                }
                TokenResp resp = (TokenResp) event.getParamAtIndex(0);
                token = resp.getBody().getToken();
                if (resp.getBody().getResult() == 0) {
                    Intent intent;
                    // Example: extension "-1&5" opens JKCPlayActivity1 with no "game" extra. "3&5"
                    // opens PlayActivity with the game-room reply body, or null if the game step
                    // never ran.
                    if (gameTpye == -1) {
                        intent = new Intent(context, JKCPlayActivity1.class);
                    } else {
                        intent = new Intent(context, PlayActivity.class);
                        intent.putExtra("game", joinGameRoomResp == null ? null : joinGameRoomResp.getBody());
                    }
                    intent.putExtra("info", this.resp);
                    intent.putExtra("token", token);
                    context.startActivity(intent);
                } else {
                    ToastUtil.show("请求令牌失败");
                }
                isLocal = false;
            }
        } else if (eventCode == TvEventCode.Resp_JoinGameRoom) {
            if (!isLocal) {
                return;
            }
            joinGameRoomResp = (JoinGameRoomResp) event.getParamAtIndex(0);
            if (joinGameRoomResp.getBody().getReturnCode() == 0) {
                String sendMsg = JSON.toJSONString(new JoinRoomReq(new JoinRoomReq.BodyBean(roomId)));
                Application.mApplication.sendMsg(sendMsg);
            } else if (joinGameRoomResp.getBody().getReturnCode() == 1) {
                ((AppActivity) context).dismissLoadingDialog();
                ToastUtil.show("房间被关闭,请刷新列表后重试");
                isLocal = false;
            } else {
                String sendMsg = JSON.toJSONString(new JoinRoomReq(new JoinRoomReq.BodyBean(roomId)));
                Application.mApplication.sendMsg(sendMsg);
            }
        } else if (eventCode == TvEventCode.Http_getAnchorTags) {
            // Tag reply: param 0 is the requested user id. The first tag is stored for the first
            // row whose owner matches, and only that row is redrawn. A null or empty tag list
            // changes nothing.
            if (event.isSuccess()) {
                AnchorTagModel anchorTagModel = (AnchorTagModel) event.getReturnParamAtIndex(0);
                if (anchorTagModel.getTags() != null && list != null && !anchorTagModel.getTags().isEmpty()) {
                    String userId = (String) event.getParamAtIndex(0);
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getOwner().getId().equals(userId)) {
                            tags.put(userId, anchorTagModel.getTags().get(0));
                            notifyItemChanged(i);
                            return;
                        }
                    }
                }
            }
        }
    }
}
