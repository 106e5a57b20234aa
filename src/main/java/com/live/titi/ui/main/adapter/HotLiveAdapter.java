/*
 * Feeds a RecyclerView whose position 0 is a banner header and whose later positions are live-room
 * cells taken from list, one room per cell. The header shows promotion images, a nested
 * three-column grid of recommended rooms from hotStreams, and a button that opens a game-picker
 * popup. Tapping a room starts a join handshake over the app's message channel: an optional
 * game-room join, then the room join, then a token request, and finally the play screen is
 * launched. Each reply arrives in onEventRunEnd through the shared AndroidEventManager. The click
 * handler and the callbacks carry the handshake between them in shared fields (isLocal, isJoin,
 * roomId, gameTpye, resp, joinGameRoomResp).
 */
package com.live.titi.ui.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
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
import com.live.titi.setting.Settings;
import com.live.titi.ui.base.AppActivity;
import com.live.titi.ui.base.BaseViewHolder;
import com.live.titi.ui.live.activity.JKCPlayActivity1;
import com.live.titi.ui.live.activity.PlayActivity;
import com.live.titi.ui.main.activity.BannerDesActivity;
import com.live.titi.ui.main.activity.GameActivity;
import com.live.titi.ui.main.bean.AnchorTagModel;
import com.live.titi.ui.main.bean.EnableGameModel;
import com.live.titi.ui.main.bean.PromotionsModel;
import com.live.titi.ui.main.bean.StreamModel;
import com.live.titi.utils.CommonUtils;
import com.live.titi.utils.GlideUtil;
import com.live.titi.utils.TagToResourceIDUtil;
import com.live.titi.utils.ToastUtil;
import com.live.titi.widget.recyclerview.ObservableRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotLiveAdapter extends RecyclerView.Adapter<BaseViewHolder> implements EventManager.OnEventListener {

    Context context;
    /**
     * Supplies the header's recommended grid. setHotStreams can replace it; the room cells come
     * from list instead.
     */
    StreamModel hotStreams;
    /**
     * Nested grid adapter for the header, created once in the constructor and refreshed through
     * setRoomList on every header bind.
     */
    CommandLiveListAdapter adapter;
    /**
     * Rows after the banner: adapter position p shows list.get(p - 1).
     */
    ArrayList<StreamModel.RoomsBean> list;
    AndroidEventManager manager;

    /**
     * Promotions shown in the banner. It starts empty through initData, so the first bind draws an
     * empty banner; it is later refilled with only the beans marked top.
     */
    private List<PromotionsModel.PromotionsBean> imageIdList;

    public static final int TYPE_ITEM_ONE = 1; //banner
    public static final int TYPE_ITEM_TWO = 2; //直播间

    /**
     * True from a room tap until its handshake finishes or fails. Join, token and game-room
     * replies that arrive while it is false are ignored, so no play screen opens for requests this
     * adapter did not start.
     */
    boolean isLocal; //是否本地

    /**
     * Set only after a successful room join; Resp_Token is acted on only while it is true.
     */
    boolean isJoin = false;

    int cjqCount = 0;

    int rwCount = 0;

    /**
     * Parsed from the prefix of the room's extension. -1 means a plain room join that later opens
     * JKCPlayActivity1. 0 is set for rooms without a game prefix. Any other value goes through a
     * game-room join first.
     */
    private int gameTpye;

    /**
     * Owner id mapped to the first tag from Http_getAnchorTags; read on bind to choose the tag
     * icon.
     */
    Map<String, String> tags;

    /**
     * Token from the latest token reply, passed on as the "token" extra.
     */
    String token;

    /**
     * Owner id of the tapped room, used in JoinRoomReq; overwritten with the owner id from a
     * successful join reply.
     */
    String roomId;

    private JoinRoomResp resp; //第一次加入房间返回

    private JoinGameRoomResp joinGameRoomResp; //加入游戏房间返回

    /**
     * Registers for all six event codes before pushing Http_getPromotions, so the promotions reply
     * has a listener. hotStreams must not be null, since getRooms is called on it directly.
     */
    public HotLiveAdapter(Context context, ArrayList<StreamModel.RoomsBean> list, StreamModel hotStreams) {
        this.context = context;
        this.list = list;
        this.hotStreams = hotStreams;
        manager = AndroidEventManager.getInstance();
        manager.addEventListener(TvEventCode.Resp_Token, this);
        manager.addEventListener(TvEventCode.Resp_JionRoom, this);
        manager.addEventListener(TvEventCode.Resp_JoinGameRoom, this);
        manager.addEventListener(TvEventCode.Http_getPromotions, this);
        manager.addEventListener(TvEventCode.Http_getAnchorTags, this);
        manager.addEventListener(TvEventCode.Http_EnableGame, this);

        tags = new HashMap<>();

        // Built from the rooms present at construction time; later binds swap its rooms through
        // setRoomList.
        adapter = new CommandLiveListAdapter(context, hotStreams.getRooms());
        // imageIdList must exist before the promotions reply arrives and before the first bind
        // iterates it.
        initData();
        //获取广告信息
        manager.pushEvent(TvEventCode.Http_getPromotions, this);
    }

    /**
     * Rebinds every row, because the header reads hotStreams on bind; list itself is left
     * unchanged.
     */
    public void setHotStreams(StreamModel hotStreams) {
        this.hotStreams = hotStreams;
        notifyDataSetChanged();

    }

    /**
     * Any view type other than TYPE_ITEM_ONE gets the room-cell layout.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        if (viewType == TYPE_ITEM_ONE) {
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_home_item_banner, parent, false);
            holder = new BaseViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_stream_type_three, parent, false);
            holder = new BaseViewHolder(view);
        }
        return holder;
    }

    /**
     * Game button from the most recently bound header, kept so a later Http_EnableGame reply can
     * toggle it; it is null until the header has been bound.
     */
    ImageView btn_yx;

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position == 0) {



            //热门直播
            BGABanner bannerview = holder.getView(R.id.bannerview);
            // One full-size FIT_XY ImageView per promotion, handed to the banner before any image
            // is loaded into it.
            List<View> dataList = new ArrayList<>();
            for (int i = 0; i < imageIdList.size(); i++) {
                ImageView iv = new ImageView(context);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                iv.setLayoutParams(layoutParams);
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                dataList.add(iv);
            }
            bannerview.setData(dataList);
            for (int i = 0; i < dataList.size(); i++) {
                // A banner URL wins; otherwise Glide loads getRes with a tenth-size thumbnail
                // first, keyed by the fixed signature "01".
                if (!TextUtils.isEmpty(imageIdList.get(i).getBanner())) {
                    GlideUtil.loadImageNoCrop(((ImageView) dataList.get(i)), imageIdList.get(i).getBanner(), R.drawable.icon_nodata);
                } else {
                    Glide.with(context)
                            .load(imageIdList.get(i).getRes())
                            .dontAnimate()
                            .thumbnail(0.1f)
                            .signature(new StringSignature("01"))
                            .into((ImageView) dataList.get(i));
                }

            }

            // The banner position indexes imageIdList directly, and the promotion is passed to
            // BannerDesActivity as a Parcelable "info" extra.
            bannerview.setDelegate(new BGABanner.Delegate<ImageView, String>() {
                @Override
                public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                    Intent intent = new Intent(context, BannerDesActivity.class);
                    intent.putExtra("info", (Parcelable) imageIdList.get(position));
                    context.startActivity(intent);
                }
            });
            // The grid and its label appear only when hotStreams has a room list.
            if (hotStreams != null && hotStreams.getRooms() != null) {
                ObservableRecyclerView rrv = holder.getView(R.id.rv_tj);

                // A recycled header view already holds its layout manager and adapter, so they are
                // set only on the first bind of that view.
                if (rrv.getAdapter() == null) {
                    rrv.setLayoutManager(new GridLayoutManager(context, 3));
                    rrv.setAdapter(adapter);
                }
                adapter.setRoomList(hotStreams.getRooms());
                holder.getView(R.id.iv_tj).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.iv_tj).setVisibility(View.GONE);
            }

            btn_yx = holder.getView(R.id.btn_yx);
            // Initial visibility comes from the stored setting; a later Http_EnableGame reply can
            // override it.
            btn_yx.setVisibility(Settings.ENABLE_GAME.getValue(Application.getContext()) ? View.VISIBLE : View.GONE);
            btn_yx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A fresh popup is inflated on each click and closed by whichever game is
                    // picked.
                    View contentView = LayoutInflater.from(context).inflate(R.layout.pop_choosegame, null);
                    final PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

                    ImageView iv_game0 = contentView.findViewById(R.id.iv_game0);
                    iv_game0.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Each game image starts GameActivity with its own "gametype" extra
                            // (0, 1, 2, 6, 5, 11 or 12) and closes the popup.
                            Intent intent = new Intent(context, GameActivity.class);
                            intent.putExtra("gametype", 0);
                            context.startActivity(intent);
                            window.dismiss();
                        }
                    });

                    ImageView iv_game1 = contentView.findViewById(R.id.iv_game1);
                    iv_game1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(context, GameActivity.class);
                            intent.putExtra("gametype", 1);
                            context.startActivity(intent);
                            window.dismiss();
                        }
                    });

                    ImageView iv_game2 = contentView.findViewById(R.id.iv_game2);
                    iv_game2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(context, GameActivity.class);
                            intent.putExtra("gametype", 2);
                            context.startActivity(intent);
                            window.dismiss();
                        }
                    });

                    ImageView iv_game6 = contentView.findViewById(R.id.iv_game6);
                    iv_game6.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(context, GameActivity.class);
                            intent.putExtra("gametype", 6);
                            context.startActivity(intent);
                            window.dismiss();
                        }
                    });

                    ImageView iv_game5 = contentView.findViewById(R.id.iv_game5);
                    iv_game5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(context, GameActivity.class);
                            intent.putExtra("gametype", 5);
                            context.startActivity(intent);
                            window.dismiss();
                        }
                    });

                    ImageButton ib_game1 = contentView.findViewById(R.id.iv_game11);
                    ImageButton ib_game2 = contentView.findViewById(R.id.iv_game12);
                    // Below server version 5 the parent rows of games 11 and 12 are hidden; their
                    // click listeners are still attached.
                    if(Settings.SERVER_VERSION.getValue(context) < 5){
                        LinearLayout ll1 = ((LinearLayout) ib_game1.getParent());
                        ll1.setVisibility(View.GONE);
                        LinearLayout ll2 = ((LinearLayout) ib_game2.getParent());
                        ll2.setVisibility(View.GONE);
                    }

                    ib_game1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(context, GameActivity.class);
                            intent.putExtra("gametype", 11);
                            context.startActivity(intent);
                            window.dismiss();
                        }
                    });

                    ib_game2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(context, GameActivity.class);
                            intent.putExtra("gametype", 12);
                            context.startActivity(intent);
                            window.dismiss();
                        }
                    });

                    window.setContentView(contentView);
                    window.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.choosegame_pop_shape));
                    // Shown at the top of the window, anchored through the game button.
                    window.showAtLocation(btn_yx, Gravity.TOP, 0, 0);
                }
            });
        } else {
            // Position 0 is the banner, so row p shows room p - 1.
            final StreamModel.RoomsBean bean = list.get(position - 1);
            String url = bean.getImage();
            ImageView iv = holder.getView(R.id.item_stream_image);
            if (TextUtils.isEmpty(url)) {
                iv.setImageResource(R.drawable.icon_nodata);
            } else {
                GlideUtil.loadImage(iv, url);
            }
            ((ImageView) holder.getView(R.id.item_stream_tag)).setImageResource(TagToResourceIDUtil.TagToResourceID(tags.get(bean.getOwner().getId())));
            holder.setText(R.id.tv_username,bean.getOwner().getNickname());

            holder.setText(R.id.tv_count,bean.getCount());
            ImageView imageView = holder.getView(R.id.iv_hot);
            ((AnimationDrawable)imageView.getDrawable()).start();

            holder.getView(R.id.item_stream_image).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores rapid repeat taps so the join request is not sent twice.
                    if(CommonUtils.isFastDoubleClick()){
                        return;
                    }
                    // Clears the previous attempt's state so an older reply or game body is not
                    // carried into this handshake.
                    isJoin = false;
                    isLocal = true;
                    roomId = bean.getOwner().getId();
                    String extension = bean.getExtension();
                    joinGameRoomResp = null;
                    resp = null;

                    // extension 格式: 游戏类型&游戏房间号
                    if(!TextUtils.isEmpty(extension) && extension.contains("&")) {
                        String str[] = extension.split("&");
                        String pullEx = str[1];
                        gameTpye = Integer.parseInt(extension.split("&")[0]);
                        if(gameTpye == -1){
                            JoinRoomReq req = new JoinRoomReq(new JoinRoomReq.BodyBean(roomId));
                            String str1 = JSON.toJSONString(req);
                            Application.mApplication.sendMsg(str1);
                        }else{
                            JoinGameRoomeReq req = new JoinGameRoomeReq(new JoinGameRoomeReq.BodyBean(Integer.parseInt(pullEx)));
                            String str1 = JSON.toJSONString(req);
                            Application.mApplication.sendGameMsg(str1);
                        }
                        ((AppActivity) context).showLoadingDialog();
                    }else {
                        // With gameTpye 0, the token step opens PlayActivity with a null "game"
                        // extra.
                        gameTpye = 0; // no game
                        JoinRoomReq req = new JoinRoomReq(new JoinRoomReq.BodyBean(roomId));
                        String str = JSON.toJSONString(req);
                        Application.mApplication.sendMsg(str);
                        ((AppActivity) context).showLoadingDialog();
                    }
                }
            });
        }
    }

    /**
     * In an outer GridLayoutManager the banner takes 2 spans and each room takes 1; any other type
     * also falls back to 2.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final int viewtype_one_span_size = 2;
            final int viewtype_two_span_size = 1;
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    switch (type) {
                        case TYPE_ITEM_ONE:
                            return viewtype_one_span_size;
                        case TYPE_ITEM_TWO:
                            return viewtype_two_span_size;

                    }
                    return 2;
                }
            });
        }
    }

    /**
     * Removes all six listeners. Registration happens only in the constructor, so reattaching this
     * same adapter does not listen again.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        manager.removeEventListener(TvEventCode.Resp_JionRoom, this);
        manager.removeEventListener(TvEventCode.Resp_JoinGameRoom, this);
        manager.removeEventListener(TvEventCode.Resp_Token, this);
        manager.removeEventListener(TvEventCode.Http_getPromotions, this);
        manager.removeEventListener(TvEventCode.Http_getAnchorTags, this);
        manager.removeEventListener(TvEventCode.Http_EnableGame, this);
    }

    /**
     * The banner is always counted: an empty list gives 1 and five rooms give 6. list must not be
     * null.
     */
    @Override
    public int getItemCount() {

        if (list.size() != 0) {
            return 1 + list.size();
        }
        return 1;

    }

    /**
     * Handles the replies that drive the join handshake, plus the promotions, anchor-tag and
     * game-enable results.
     */
    @Override
    public void onEventRunEnd(Event event) {
        // The loading dialog is dismissed before the isLocal check, so it closes even for a reply
        // this adapter did not request.
        if (event.getEventCode() == TvEventCode.Resp_JionRoom) {
            ((AppActivity) context).dismissLoadingDialog();
            if(!isLocal){
                return;
            }
            resp = (JoinRoomResp) event.getParamAtIndex(0);
            // Result 0 moves the handshake to the token request; any other result ends it with a
            // toast.
            if(resp.getBody().getResult() == 0){
                isJoin = true;
                TokenReq request = new TokenReq();
                String str = JSON.toJSONString(request);
                Application.mApplication.sendMsg(str);
                roomId = resp.getBody().getRoom_info().getOwner().getId();
            }else {
                ToastUtil.show("加入房间失败");
                isLocal = false;
            }

        } else if (event.getEventCode() == TvEventCode.Resp_Token) {
            // Token replies count only after this adapter's own join succeeded. Clearing isJoin
            // makes any further token reply a no-op.
            if (isJoin) {
                ((AppActivity) context).dismissLoadingDialog();
                isJoin = false;
                if(!isLocal){
                    return;
                }
                TokenResp tokenResp = (TokenResp) event.getParamAtIndex(0);
                // The token is stored before its result code is checked.
                token = tokenResp.getBody().getToken();
                if(tokenResp.getBody().getResult() == 0) {
                    Intent intent;
                    // gameTpye -1 opens JKCPlayActivity1 without a game extra. Every other value
                    // opens PlayActivity with the game-room body, or null when there was no game
                    // join.
                    if(gameTpye == -1) {
                        intent = new Intent(context, JKCPlayActivity1.class);
                    }else {
                        intent = new Intent(context, PlayActivity.class);
                        intent.putExtra("game", joinGameRoomResp == null ? null : joinGameRoomResp.getBody());
                    }
                    intent.putExtra("info", resp);
                    intent.putExtra("token", token);
                    context.startActivity(intent);
                }else {
                    ToastUtil.show("请求令牌失败");
                }
                // Ends the handshake whether or not the token request succeeded.
                isLocal = false;
            }
        } else if (event.getEventCode() == TvEventCode.Resp_JoinGameRoom) {
            if(!isLocal){
                return;
            }
            joinGameRoomResp = (JoinGameRoomResp) event.getParamAtIndex(0);
            // Return code 1 stops with a toast. Code 0 and every other code (for example 2) still
            // continue to the plain room join with roomId.
            if (joinGameRoomResp.getBody().getReturnCode() == 0) {
                JoinRoomReq req = new JoinRoomReq(new JoinRoomReq.BodyBean(roomId));
                String str = JSON.toJSONString(req);
                Application.mApplication.sendMsg(str);
            } else if (joinGameRoomResp.getBody().getReturnCode() == 1) {
                ((AppActivity) context).dismissLoadingDialog();
                ToastUtil.show("房间被关闭,请刷新列表后重试");
                isLocal = false;
            } else {
                JoinRoomReq req = new JoinRoomReq(new JoinRoomReq.BodyBean(roomId));
                String str = JSON.toJSONString(req);
                Application.mApplication.sendMsg(str);
            }
        } else if (event.getEventCode() == TvEventCode.Http_getPromotions) {
            // The banner list is replaced only when the result is 0 and non-empty; otherwise the
            // old list stays. The header is rebound in both cases.
            PromotionsModel resp = (PromotionsModel) event.getReturnParamAtIndex(0);
            if (resp.getResult() == 0 && resp.getPromotions() != null && (resp.getPromotions().size() > 0)) {
                imageIdList.clear();
                for (PromotionsModel.PromotionsBean bean :
                        resp.getPromotions()) {
                    // Only promotions flagged top reach the banner.
                    if (bean.isTop()) {
                        imageIdList.add(bean);
                    }
                }

            }
            notifyItemChanged(0);
        } else if (event.getEventCode() == TvEventCode.Http_getAnchorTags) {
            if (event.isSuccess()) {
                AnchorTagModel model = (AnchorTagModel) event.getReturnParamAtIndex(0);
                if (model.getTags() == null || list == null || model.getTags().isEmpty()) {
                    return;
                }
                // Parameter 0 is the user id the tags were requested for; only the first row owned
                // by that user is refreshed.
                String userId = (String) event.getParamAtIndex(0);
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getOwner().getId().equals(userId)) {
                        // Only the first returned tag is kept.
                        tags.put(userId, model.getTags().get(0));
                        // 位置 0 是 banner，直播间从 1 开始
                        notifyItemChanged(i + 1);
                        break;
                    }
                }
            }
        } else if (event.getEventCode() == TvEventCode.Http_EnableGame) {
            if(event.isSuccess()){
                EnableGameModel model = (EnableGameModel) event.getReturnParamAtIndex(0);
                // If the header has not been bound yet, this reply is dropped and the stored
                // setting decides visibility at bind.
                if(btn_yx != null){
                    btn_yx.setVisibility(model.isEnable() ? View.VISIBLE : View.GONE);
                }
            }

        }
    }

    /**
     * Allocates the banner list; the constructor calls it before requesting promotions.
     */
    private void initData() {
        imageIdList = new ArrayList<>();
    }

    /**
     * Only position 0 is the banner; every other position is a room cell.
     */
    @Override
    public int getItemViewType(int position) {

        if (position == 0) {
            return TYPE_ITEM_ONE;
        } else {
            return TYPE_ITEM_TWO;
        }
    }

}
