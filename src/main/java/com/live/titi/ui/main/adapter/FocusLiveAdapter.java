/*
 * Shows the rooms in a list with cover, live or preparing badge, city and nickname, or a single
 * placeholder row when the list is empty. The placeholder's button fires Msg_ChangePage on the
 * shared event manager. A tap on a cover starts a join attempt whose replies arrive in
 * onEventRunEnd, where the fields isLocal, isJoin, roomId, gameTpye, resp and joinGameRoomResp
 * chain an optional game-room join, a room join and a token request before a playback screen
 * opens.
 */
package com.live.titi.ui.main.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.live.titi.ui.main.bean.StreamModel;
import com.live.titi.utils.CommonUtils;
import com.live.titi.utils.GlideUtil;
import com.live.titi.utils.ToastUtil;

import java.util.ArrayList;

public class FocusLiveAdapter extends RecyclerView.Adapter<BaseViewHolder> implements EventManager.OnEventListener {
    private int gameTpye;
    ArrayList<StreamModel.RoomsBean> list;
    Context context;
    AndroidEventManager manager;
    boolean isJoin = false;
    /**
     * True from a tap until the attempt ends; replies arriving while it is false are ignored.
     */
    boolean isLocal;
    String roomId;
    String token;
    private JoinRoomResp resp;
    /**
     * Reset to null on each tap; joinGameRoomResp stays null for rooms that skip the game-room
     * step, and PlayActivity then gets a null game extra.
     */
    private JoinGameRoomResp joinGameRoomResp;

    /**
     * The constructor registers for the join and token replies; onDetachedFromRecyclerView removes
     * them from the shared manager.
     */
    public FocusLiveAdapter(Context context, ArrayList<StreamModel.RoomsBean> list) {
        this.context = context;
        this.list = list;
        manager = AndroidEventManager.getInstance();
        manager.addEventListener(TvEventCode.Resp_Token, this);
        manager.addEventListener(TvEventCode.Resp_JionRoom, this);
        manager.addEventListener(TvEventCode.Resp_JoinGameRoom, this);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An empty list yields one row of the ITEM_TYPE_1 type, which gets the no-data layout;
        // every other row gets the room layout.
        if (viewType == ItemType.ITEM_TYPE_1.ordinal()) {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_nodata, parent, false));
        } else {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_stream_type_one, parent, false));
        }


    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Only the placeholder row is bound here; the list must be non-null, since size is read
        // with no check.
        if (list.size() == 0) {
            holder.getView(R.id.btn_otherLive).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Lets another part of the app react to the change-page event; the adapter
                    // itself does nothing more.
                    manager.runEvent(TvEventCode.Msg_ChangePage);
                }
            });
            return;
        } else {
            final StreamModel.RoomsBean bean = list.get(position);
            String image = bean.getImage();
            ImageView image_cover = holder.getView(R.id.item_stream_image);
            if (TextUtils.isEmpty(image)) {
                image_cover.setImageResource(R.drawable.icon_nodata);
            } else {
                GlideUtil.loadImage(image_cover, image);
            }
            // The badge shows the live image when isStream is true and the preparing image
            // otherwise; an empty city falls back to a fixed placeholder text.
            holder.getView(R.id.item_stream_state).setBackgroundResource(bean.isStream() ? R.mipmap.live : R.mipmap.prepare);
            holder.setText(R.id.tv_city, TextUtils.isEmpty(bean.getOwner().getCity()) ? "未知" : bean.getOwner().getCity());
            holder.setText(R.id.tv_username, bean.getOwner().getNickname());
            holder.getView(R.id.item_stream_image).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Repeat taps are dropped before state is reset, so an attempt in flight is
                    // not restarted.
                    if (CommonUtils.isFastDoubleClick()) {
                        return;
                    }
                    // Starts a fresh attempt: no join yet, replies now belong to this adapter, and
                    // the owner id keys the plain join.
                    isJoin = false;
                    isLocal = true;
                    roomId = bean.getOwner().getId();

                    String extension = bean.getExtension();
                    joinGameRoomResp = null;
                    resp = null;
                    // An extension like "4&7" sets gameTpye 4 and sends a game-room join for room
                    // 7 via sendGameMsg; "-1&7" sends a plain join and leaves 7 unused.
                    // Non-numeric parts throw NumberFormatException.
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
                        // Without a usable extension the plain join goes out directly and gameTpye
                        // 0 later selects PlayActivity.
                        gameTpye = 0; // no game
                        JoinRoomReq joinRoomReq = new JoinRoomReq(new JoinRoomReq.BodyBean(roomId));
                        String msg = JSON.toJSONString(joinRoomReq);
                        Application.mApplication.sendMsg(msg);
                        ((AppActivity) context).showLoadingDialog();
                    }
                }
            });
        }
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
    public int getItemCount() {
        // The count is 1 for an empty list so the placeholder row still shows.
        return list.size() == 0 ? 1 : list.size();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Removes the three registrations made in the constructor, so no further replies reach
        // this adapter.
        manager.removeEventListener(TvEventCode.Resp_Token, this);
        manager.removeEventListener(TvEventCode.Resp_JionRoom, this);
        manager.removeEventListener(TvEventCode.Resp_JoinGameRoom, this);
    }

    @Override
    public void onEventRunEnd(Event event) {
        int eventId = event.getEventCode();
        // The dialog is dismissed on any join reply, before isLocal is checked.
        if (eventId == TvEventCode.Resp_JionRoom) {
            ((AppActivity) context).dismissLoadingDialog();
            if (!isLocal) {
                return;
            }
            resp = event.getParamAtIndex(0);
            // On result 0 isJoin is raised before the token request is sent so its reply passes
            // the check below; any other result shows an error and ends the attempt.
            if (resp.getBody().getResult() == 0) {
                //加入房间成功，开始调用令牌
                isJoin = true;
                TokenReq tokenReq = new TokenReq();
                String msg = JSON.toJSONString(tokenReq);
                Application.mApplication.sendMsg(msg);
                // The server's owner id for the joined room replaces the tapped one.
                roomId = resp.getBody().getRoom_info().getOwner().getId();
            } else {
                ToastUtil.show("加入房间失败");
                isLocal = false;
            }
        } else if (eventId == TvEventCode.Resp_Token) {
            // Token replies count only after a successful join, and the first handled one clears
            // isJoin so a duplicate cannot launch twice.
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
            // Type -1 opens JKCPlayActivity1, every other type PlayActivity with the game-room
            // body; both get the join reply and token, and isLocal is cleared on success or
            // failure.
            if (tokenResp.getBody().getResult() == 0) {
                Intent intent;
                // gameTpye is the last tapped room's, 0 when its extension had no "&".
                if (gameTpye == -1) {
                    intent = new Intent(context, JKCPlayActivity1.class);
                } else {
                    intent = new Intent(context, PlayActivity.class);
                    intent.putExtra("game", joinGameRoomResp == null ? null : joinGameRoomResp.getBody());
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
            // Code 0 and any code other than 1 continue with a plain join by roomId; code 1 closes
            // the dialog and ends the attempt with a room-closed message.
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
        }
    }
}
