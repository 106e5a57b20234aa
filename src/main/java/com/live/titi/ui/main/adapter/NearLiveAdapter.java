/*
 * Shows nearby live rooms as a grid of tiles, or a single placeholder row whose button raises
 * Msg_ChangePage when the list is empty. Tapping a tile starts a join handshake over the app's
 * message channels, and the responses come back through the shared AndroidEventManager into
 * onEventRunEnd. For rooms with a game the order is game-room join, room join, token request, then
 * the play screen; for other rooms the game step is skipped. The fields isLocal, isJoin, roomId,
 * gameTpye, resp and joinGameRoomResp carry state from the click to the later events, and a new
 * tap resets them, replacing any join still in progress.
 */
package com.live.titi.ui.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.live.titi.ui.main.bean.NearStreamModel;
import com.live.titi.utils.CommonUtils;
import com.live.titi.utils.GlideUtil;
import com.live.titi.utils.ToastUtil;

import java.util.ArrayList;

public class NearLiveAdapter extends RecyclerView.Adapter<BaseViewHolder> implements EventManager.OnEventListener {

    /**
     * View type ids: TYPE_ITEM_ONE marks the empty placeholder and TYPE_ITEM_TWO a room tile;
     * getSpanSize also switches on them.
     */
    public static final int TYPE_ITEM_ONE = 0x0001;
    public static final int TYPE_ITEM_TWO = 0x0002;
    Context context;
    ArrayList<NearStreamModel.RoomsBean> list;
    AndroidEventManager manager;

    /**
     * isLocal marks that this adapter started the current join, so responses to requests sent from
     * elsewhere are ignored; isJoin marks that the room join succeeded and a token is awaited.
     */
    boolean isJoin = false;
    boolean isLocal;
    /**
     * Kept from Resp_JionRoom and passed to the play screen as the info extra.
     */
    private JoinRoomResp resp;
    String token, roomId;
    /**
     * Set on Resp_JoinGameRoom and reset to null on each tap, so a room without a game passes a
     * null game extra.
     */
    private JoinGameRoomResp joinGameRoomResp;
    /**
     * -1 opens JKCPlayActivity1 once the token arrives; any other value opens PlayActivity.
     */
    private int gameTpye;


    public NearLiveAdapter(Context context, ArrayList<NearStreamModel.RoomsBean> list) {
        this.context = context;
        this.list = list;
        manager = AndroidEventManager.getInstance();
        // Registered on the process-wide singleton, so this adapter receives these events no
        // matter which screen sent the request, until it is detached from its list.
        manager.addEventListener(TvEventCode.Resp_Token,this);
        manager.addEventListener(TvEventCode.Resp_JionRoom,this);
        manager.addEventListener(TvEventCode.Resp_JoinGameRoom,this);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_ITEM_ONE) {
            BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_nodata, parent, false));
            return holder;
        }
        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_stream_type_two, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        // With no rooms the only row is the placeholder, so there is no bean to bind.
        if (list.size()==0){
            holder.getView(R.id.btn_otherLive).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    manager.runEvent(TvEventCode.Msg_ChangePage);
                }
            });
            return;
        }

        final NearStreamModel.RoomsBean bean = list.get(position);
        String url = bean.getImage();
        ImageView imageView = holder.getView(R.id.item_stream_image);
        holder.getView(R.id.item_stream_state).setBackgroundResource(bean.isStream() ? R.mipmap.live : R.mipmap.prepare);
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.icon_nodata);
        } else {
            GlideUtil.loadImage(imageView, url);
        }
        holder.setText(R.id.tv_username, bean.getOwner().getNickname());
        // The distance is truncated to an int before comparing, so 1.9 shows <1km, 37.6 shows 37km
        // and 1000.5 shows 1000km.
        if ((int) bean.getDistance() <= 1) {
            holder.setText(R.id.tv_location, "<1km");
        } else if ((int) bean.getDistance() <= 1000) {
            holder.setText(R.id.tv_location, (int) bean.getDistance() + "km");
        } else {
            holder.setText(R.id.tv_location, ">1000km");
        }
        holder.getView(R.id.item_stream_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                // Clears leftovers of an earlier attempt before a new join starts.
                isJoin=false;
                isLocal = true;
                // The owner's id is the room id sent in JoinRoomReq, both here and after a
                // successful game-room join.
                roomId = bean.getOwner().getId();
                String extension = bean.getExtension();
                joinGameRoomResp = null;
                resp=null;

                // extension has the form "<gameType>&<gameRoomId>"
                if (!TextUtils.isEmpty(extension) && extension.contains("&")) {

                    // Both parts must parse as integers: for example, "3&1024" sends
                    // JoinGameRoomeReq for game room 1024 over sendGameMsg, while a type of -1
                    // sends only the room join over sendMsg and leaves the second part unused.
                    String roomIds=extension.split("&")[1];
                    gameTpye=Integer.parseInt(extension.split("&")[0]);
                    if (gameTpye==-1){
                        String msg = JSON.toJSONString(new JoinRoomReq(new JoinRoomReq.BodyBean(roomId)));
                        Application.mApplication.sendMsg(msg);
                    }else {
                        String msg = JSON.toJSONString(new JoinGameRoomeReq(new JoinGameRoomeReq.BodyBean(Integer.parseInt(roomIds))));
                        Application.mApplication.sendGameMsg(msg);
                    }

                    ((AppActivity) context).showLoadingDialog();
                    // The click handler ends here; the flow continues in onEventRunEnd when the
                    // response event arrives, and the context must be an AppActivity for the
                    // loading dialog.
                    return;
                }
                // Rooms with no usable extension have no game; gameTpye decides which activity
                // opens after the token arrives.
                gameTpye = 0;
                String msg = JSON.toJSONString(new JoinRoomReq(new JoinRoomReq.BodyBean(roomId)));
                Application.mApplication.sendMsg(msg);
                ((AppActivity) context).showLoadingDialog();
            }
        });

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // A span lookup is installed only for grid layouts: the placeholder takes two spans and
        // each room tile takes one.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    switch (getItemViewType(position)) {
                        case TYPE_ITEM_ONE:
                            return 2;
                        case TYPE_ITEM_TWO:
                            return 1;
                        default:
                            return 2;
                    }
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Undoes the three registrations made in the constructor.
        manager.removeEventListener(TvEventCode.Resp_Token, this);
        manager.removeEventListener(TvEventCode.Resp_JionRoom, this);
        manager.removeEventListener(TvEventCode.Resp_JoinGameRoom, this);
    }

    @Override
    public int getItemViewType(int position) {
        if (list.size() == 0) {
            return TYPE_ITEM_ONE;
        }
        return TYPE_ITEM_TWO;
    }

    @Override
    public int getItemCount() {
        // An empty list still yields one row, for the placeholder.
        return list.size() == 0 ? 1 : list.size();
    }

    @Override
    public void onEventRunEnd(Event event) {
        int eventCode = event.getEventCode();

        // The loading dialog is closed on every room-join response, even when isLocal is false.
        if (eventCode == TvEventCode.Resp_JionRoom) {
            ((AppActivity) context).dismissLoadingDialog();
            if (!isLocal){
                return;
            }
            resp = (JoinRoomResp) event.getParamAtIndex(0);
            // On success the token request follows and roomId is replaced by the owner id the
            // server reports; on failure, clearing isLocal ends the flow.
            if (resp.getBody().getResult()==0){
                isJoin=true;
                String str = JSON.toJSONString(new TokenReq());
                Application.mApplication.sendMsg(str);

                roomId=resp.getBody().getRoom_info().getOwner().getId();
            }else {
                ToastUtil.show("加入房间失败");
                isLocal = false;
            }
        } else if (eventCode == TvEventCode.Resp_Token) {

            // Token responses are used only after this adapter's room join has succeeded; isJoin
            // is cleared at once, so a second token response does nothing.
            if (isJoin){
                ((AppActivity) context).dismissLoadingDialog();
                isJoin=false;
                if (!isLocal){
                    return;
                }
                TokenResp tokenResp = (TokenResp) event.getParamAtIndex(0);
                // The token is read before the result check; a non-zero result only shows a toast.
                token = tokenResp.getBody().getToken();
                if (tokenResp.getBody().getResult() == 0) {
                    Intent intent;
                    if (gameTpye==-1){
                        intent = new Intent(context, JKCPlayActivity1.class);
                    }else {
                        intent = new Intent(context, PlayActivity.class);
                        intent.putExtra("game", joinGameRoomResp == null ? null : joinGameRoomResp.getBody());
                    }
                    intent.putExtra("info", resp);
                    intent.putExtra("token", token);
                    context.startActivity(intent);
                } else {
                    ToastUtil.show("请求令牌失败");
                }
                // Clearing isLocal closes the flow, so later responses are ignored until the next
                // tap.
                isLocal = false;
            }else {
                return;
            }
        } else if (eventCode==TvEventCode.Resp_JoinGameRoom){
            if (!isLocal){
                return;
            }
            // The response is kept whatever its code, so for return codes other than 0 and 1 the
            // join still goes ahead and PlayActivity receives this body as the game extra.
            joinGameRoomResp = (JoinGameRoomResp) event.getParamAtIndex(0);
            if (joinGameRoomResp.getBody().getReturnCode() == 0) {
                String msg = JSON.toJSONString(new JoinRoomReq(new JoinRoomReq.BodyBean(roomId)));
                Application.mApplication.sendMsg(msg);
            } else {
                // Return code 1 closes the flow; any other non-zero code still falls through to
                // the normal room join.
                if (joinGameRoomResp.getBody().getReturnCode() == 1) {
                    ((AppActivity) context).dismissLoadingDialog();
                    ToastUtil.show("房间被关闭,请刷新列表后重试");
                    isLocal = false;
                }else {
                    String msg = JSON.toJSONString(new JoinRoomReq(new JoinRoomReq.BodyBean(roomId)));
                    Application.mApplication.sendMsg(msg);
                }
            }
        }
    }
}
