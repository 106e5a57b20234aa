/*
 * Shows live rooms as cards with a cover, tag icon, owner nickname, count and a looping hot
 * animation, and turns a tap on a cover into a chain of requests that ends on a playback screen.
 * The tap records the room and sends either a game-room join or a plain room join. Replies return
 * through the shared AndroidEventManager to onEventRunEnd, which moves from game join to room join
 * to token using isLocal, isJoin, roomId, gameTpye, resp and joinGameRoomResp. Anchor-tag results
 * on the same listener fill the tags map and refresh the matching row.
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Listens for four event codes for its whole attached life; the fields below carry one join
 * attempt across several callbacks, so only the most recent tap's attempt is tracked.
 */
public class CommandLiveListAdapter extends RecyclerView.Adapter<BaseViewHolder> implements EventManager.OnEventListener {
    private int gameTpye;
    public static final int TYPE_ITEM_ONE = 1;
    public static final int TYPE_ITEM_TWO = 2;
    List<StreamModel.RoomsBean> list;
    Context context;
    AndroidEventManager manager;
    /**
     * Maps a room owner's id to the first anchor tag received for that owner; rows with no entry
     * yet pass null to TagToResourceID.
     */
    Map<String,String> tags;
    /**
     * Raised only after a successful join reply has sent a token request; the token branch ignores
     * replies while it is false.
     */
    boolean isJoin = false;
    /**
     * True from a tap until the attempt ends; replies that arrive while it is false are skipped,
     * so the adapter acts only on attempts it started.
     */
    boolean isLocal;
    /**
     * Starts as the tapped owner's id and is replaced by the owner id from a successful join
     * reply; the plain join sent after a game-room reply uses it.
     */
    String roomId;
    String token;
    private JoinRoomResp resp;
    /**
     * Both replies are reset to null on every tap, so a launch never carries data from an earlier
     * room; joinGameRoomResp stays null when the game step is skipped.
     */
    private JoinGameRoomResp joinGameRoomResp;

    public CommandLiveListAdapter(Context context, List<StreamModel.RoomsBean> list) {
        this.context = context;
        this.list = list;
        tags = new HashMap<>();
        manager = AndroidEventManager.getInstance();
        manager.addEventListener(TvEventCode.Resp_Token, this);
        manager.addEventListener(TvEventCode.Resp_JionRoom, this);
        manager.addEventListener(TvEventCode.Resp_JoinGameRoom, this);
        manager.addEventListener(TvEventCode.Http_getAnchorTags, this);

    }

    /**
     * A null list is ignored and the old rows stay; the tags map is not cleared, so tags already
     * fetched still show for owners in the new list.
     */
    public void setRoomList(List<StreamModel.RoomsBean> list) {
        if (list == null) {
            return;
        }
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BaseViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_stream_type_recommend, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (list == null || list.size() == 0) {
            return;
        }
        final StreamModel.RoomsBean bean = list.get(position);
        String image = bean.getImage();
        ImageView image_cover = holder.getView(R.id.item_stream_image);
        if (TextUtils.isEmpty(image)) {
            image_cover.setImageResource(R.drawable.icon_nodata_recommend);
        } else {
            GlideUtil.loadImage(image_cover, image);
        }
        ((ImageView)holder.getView(R.id.item_stream_tag)).setImageResource(TagToResourceIDUtil.TagToResourceID(tags.get(bean.getOwner().getId())));
        holder.setText(R.id.tv_username, bean.getOwner().getNickname());
        holder.setText(R.id.tv_count, bean.getCount());
        // The hot icon's drawable must be an AnimationDrawable for this cast; it is restarted on
        // every bind, including rebinds after a tag update.
        AnimationDrawable mAnimation = (AnimationDrawable)((ImageView)holder.getView(R.id.iv_hot)).getDrawable();
        mAnimation.start();
        holder.getView(R.id.item_stream_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Rapid repeat taps are dropped before any state is reset, so an attempt already
                // in flight is not restarted.
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                isJoin = false;
                isLocal = true;
                roomId = bean.getOwner().getId();

                String extension = bean.getExtension();
                joinGameRoomResp = null;
                resp = null;
                // The extension must read type&room. For example "3&12" sets gameTpye 3 and sends
                // a game-room join for room 12 through sendGameMsg, while "-1&12" sends a plain
                // join by owner id and ignores 12. Non-numeric parts throw NumberFormatException.
                if (!TextUtils.isEmpty(extension) && extension.contains("&")) {
                    String[] split = extension.split("&");
                    String roomName = split[1];
                    gameTpye = Integer.parseInt(extension.split("&")[0]);
                    if (gameTpye == -1) {
                        JoinRoomReq joinRoomReq = new JoinRoomReq(new JoinRoomReq.BodyBean(roomId));
                        String msg = JSON.toJSONString(joinRoomReq);
                        Application.mApplication.sendMsg(msg);
                    } else {
                        JoinGameRoomeReq joinRoomReq = new JoinGameRoomeReq(new JoinGameRoomeReq.BodyBean(Integer.parseInt(roomName)));
                        String msg = JSON.toJSONString(joinRoomReq);
                        Application.mApplication.sendGameMsg(msg);
                    }
                    ((AppActivity) context).showLoadingDialog();
                } else {
                    // With no usable extension the plain join goes out at once, and gameTpye 0
                    // later opens PlayActivity with a null game extra.
                    gameTpye = 0; // no game
                    JoinRoomReq joinRoomReq = new JoinRoomReq(new JoinRoomReq.BodyBean(roomId));
                    String msg = JSON.toJSONString(joinRoomReq);
                    Application.mApplication.sendMsg(msg);
                    ((AppActivity) context).showLoadingDialog();

                }
            }
        });
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        manager.removeEventListener(TvEventCode.Resp_JionRoom, this);
        manager.removeEventListener(TvEventCode.Resp_JoinGameRoom, this);
        manager.removeEventListener(TvEventCode.Resp_Token, this);
        manager.removeEventListener(TvEventCode.Http_getAnchorTags, this);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public void onEventRunEnd(Event event) {
        int eventId = event.getEventCode();
        // The dialog is dismissed on any join reply, even one for an attempt this adapter did not
        // start.
        if (eventId == TvEventCode.Resp_JionRoom) {
            ((AppActivity) context).dismissLoadingDialog();
            if (!isLocal) {
                return;
            }
            resp = event.getParamAtIndex(0);
            // On result 0 isJoin is raised before the token request goes out, so its reply is
            // accepted; any other result ends the attempt.
            if (resp.getBody().getResult() == 0) {
                //加入房间成功，开始调用令牌
                isJoin = true;
                TokenReq tokenReq = new TokenReq();
                String msg = JSON.toJSONString(tokenReq);
                Application.mApplication.sendMsg(msg);
                roomId = resp.getBody().getRoom_info().getOwner().getId();
            } else {
                ToastUtil.show("加入房间失败");
                isLocal = false;
            }
        } else if (eventId == TvEventCode.Resp_Token) {
            // The first accepted token reply clears isJoin, so a second token reply cannot start
            // another launch.
            if (!isJoin) {
                return;
            }
            ((AppActivity) context).dismissLoadingDialog();
            isJoin = false;
            if (!isLocal) {
                return;
            }
            TokenResp tokenResp = event.getParamAtIndex(0);
            token = tokenResp.getBody().getToken();
            // Both screens receive the join reply as "info" and the token; isLocal is cleared
            // whether or not the token succeeded.
            if (tokenResp.getBody().getResult() == 0) {
                Intent intent;
                // gameTpye is the last tapped room's, 0 when its extension had no "&".
                if (gameTpye == -1){
                    intent = new Intent(context, JKCPlayActivity1.class);
                } else {
                    intent = new Intent(context, PlayActivity.class);
                    intent.putExtra("game",joinGameRoomResp==null?null:joinGameRoomResp.getBody());
                }
                intent.putExtra("info", resp);
                intent.putExtra("token", token);
                context.startActivity(intent);
            } else {
                ToastUtil.show("请求令牌失败");
            }
            isLocal = false;
        } else if (eventId == TvEventCode.Resp_JoinGameRoom) {
            if (!isLocal) {
                return;
            }
            joinGameRoomResp = event.getParamAtIndex(0);
            // Code 0 and any code other than 1 both go on to a plain join by roomId, whose reply
            // re-enters the join branch; code 1 ends the attempt.
            if (joinGameRoomResp.getBody().getReturnCode() == 0) {
                JoinRoomReq joinRoomReq = new JoinRoomReq(new JoinRoomReq.BodyBean(roomId));
                String msg = JSON.toJSONString(joinRoomReq);
                Application.mApplication.sendMsg(msg);
            } else if (joinGameRoomResp.getBody().getReturnCode() == 1) {
                ((AppActivity) context).dismissLoadingDialog();
                ToastUtil.show("房间被关闭,请刷新列表后重试");
                isLocal = false;
            } else {
                JoinRoomReq joinRoomReq = new JoinRoomReq(new JoinRoomReq.BodyBean(roomId));
                String msg = JSON.toJSONString(joinRoomReq);
                Application.mApplication.sendMsg(msg);
            }
        } else if (eventId == TvEventCode.Http_getAnchorTags) {
            // The event's first parameter is the anchor id and its first return value the tag
            // model; the first tag is stored for the first matching row, and only that row is
            // redrawn.
            if (event.isSuccess()) {
                AnchorTagModel model = event.getReturnParamAtIndex(0);
                if (model.getTags()!=null &&  list != null && !model.getTags().isEmpty()) {
                    String anchorId = event.getParamAtIndex(0);
                    for (int j = 0; j < list.size(); j++) {
                        if (list.get(j).getOwner().getId().equals(anchorId)) {
                            tags.put(anchorId, model.getTags().get(0));
                            notifyItemChanged(j);
                            break;
                        }
                    }
                }
            }
        }
    }
}
