/*
 * Bottom dialog that starts a live room, plain or tied to a game, and then opens the live screen.
 * Tapping create checks the camera and microphone permissions, then sends either a plain room
 * request or a game room request. Replies come back through the shared event manager into
 * onEventRunEnd, which chains game reply, room request, token request and finally the launch of
 * LiveActivity1. The fields roomResp, gameRoomResp, extension and isCreate carry state across
 * those separate callbacks. The listeners are added in the constructor and removed only in
 * dismiss, and the share check boxes act as a single choice whose result, shareType, goes to the
 * live screen.
 */
package com.live.titi.ui.main.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.live.titi.Application;
import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.bean.req.CreateGameRoomeReq;
import com.live.titi.bean.req.CreateRoomReq;
import com.live.titi.bean.req.TokenReq;
import com.live.titi.bean.req.UpdataRoomInfoReq;
import com.live.titi.bean.resp.CreateGameRoomResp;
import com.live.titi.bean.resp.CreateRoomResp;
import com.live.titi.bean.resp.TokenResp;
import com.live.titi.core.event.AndroidEventManager;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.EventManager;
import com.live.titi.global.ErrorCodeUtils;
import com.live.titi.global.PermissionConsts;
import com.live.titi.setting.Settings;
import com.live.titi.ui.base.AppActivity;
import com.live.titi.ui.live.activity.LiveActivity1;
import com.live.titi.ui.main.activity.MainActivity;
import com.live.titi.utils.ToastUtil;
import com.live.titi.widget.popwindow.BlurPopupWindow;

/**
 * Describe：创建游戏直播间获取房间id
 */


public class CreateGameDesDialog extends BlurPopupWindow implements EventManager.OnEventListener, CompoundButton.OnCheckedChangeListener {


    @Bind(R.id.tv_des)
    TextView tvDes;
    @Bind(R.id.ll_digmine_gold)
    LinearLayout llDigMineGold;
    @Bind(R.id.ll_digmine_crystal)
    LinearLayout llDigMineCrystal;
    @Bind(R.id.ll_game_icon)
    LinearLayout llgameicon;
    @Bind(R.id.ll_game_content)
    LinearLayout llGameContent;
    @Bind(R.id.btn_create)
    Button btnCreate;
    @Bind(R.id.iv_game_img)
    ImageButton ivGameImg;
    @Bind(R.id.tv_game_name)
    TextView tvGameName;
    @Bind(R.id.dialog_close)
    ImageButton dialogClose;
    @Bind(R.id.cb_wx)
    CheckBox cbWx;
    @Bind(R.id.cb_pyq)
    CheckBox cbPyq;
    @Bind(R.id.cb_qq)
    CheckBox cbQq;
    @Bind(R.id.cb_qqkj)
    CheckBox cbQqkj;
    @Bind(R.id.cb_wb)
    CheckBox cbWb;
    @Bind(R.id.rg_shareType)
    LinearLayout rgShareType;

    /**
     * 0 selects a plain live room with no game request; any other value is sent to the game server
     * as the game type and also picks the header shown in initView.
     */
    int gameTpye = 1;
    private String roomId;
    Context mContext;
    int shareType = 0;  //分享类型( 1 微信  2 朋友圈 3 QQ 4 QQ空间 5 微博)
    /**
     * Set only when this dialog's room request succeeds, so a token reply is acted on only if it
     * follows that room.
     */
    boolean isCreate = false;
    private CreateRoomResp roomResp;
    private CreateGameRoomResp gameRoomResp;
    private AndroidEventManager manager;
    /**
     * Stays empty for a plain room; for a game it becomes the "type&roomID" string linking the
     * live room to the game room.
     */
    String extension = "";
    /**
     * Raised while one box clears the others, so the unchecks it causes do not reset shareType.
     */
    boolean ignoreChange=false;

    /**
     * Registers for three reply codes on the app-wide event manager; these stay registered until
     * dismiss runs.
     */
    public CreateGameDesDialog(Context context, int game) {
        super(context);
        this.mContext = context;
        this.gameTpye = game;
        manager = AndroidEventManager.getInstance();
        manager.addEventListener(TvEventCode.Resp_Token, this);
        manager.addEventListener(TvEventCode.Resp_CreateRoom, this);
        manager.addEventListener(TvEventCode.Resp_CreateGame, this);

    }

    @Override
    public void onCreatView(FrameLayout frameLayout) {
        super.onCreatView(frameLayout);
        // Inflating with the parent but without attaching gives FrameLayout layout params, which
        // the cast below needs and which must take the bottom gravity before addView.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_create_game_info, frameLayout, false);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        lp.gravity = Gravity.BOTTOM;
        frameLayout.addView(contentView);
        // Binding must happen after inflation and before initView, which reads the bound fields.
        ButterKnife.bind(this, contentView);
        initView(gameTpye);
        btnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both permissions are needed; if either is missing nothing is sent and the user
                // must tap again after granting.
                boolean isCaremaPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
                boolean isAudioPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
                if (isCaremaPermission && isAudioPermission) {
                    // The casts here and below assume the context is an AppActivity (and a
                    // MainActivity for the permission request); any other context throws
                    // ClassCastException.
                    if (gameTpye == 0) {
                        extension = "";
                        // A plain room goes straight to the room request with an empty extension,
                        // skipping the game step.
                        Application.mApplication.sendMsg(JSON.toJSONString(new CreateRoomReq(new CreateRoomReq.BodyBean(""))));
                        ((AppActivity) mContext).showLoadingDialog();


                    } else {
                        // Game rooms are requested first on the game channel; the room request
                        // follows only from the Resp_CreateGame reply.
                        Application.mApplication.sendGameMsg(JSON.toJSONString(new CreateGameRoomeReq(new CreateGameRoomeReq.BodyBean(gameTpye))));
                        ((AppActivity) mContext).showLoadingDialog();

                    }
                } else {
                    // Request code CAMERA covers both permissions. The result is delivered to the
                    // hosting activity, not to this dialog.
                    ActivityCompat.requestPermissions((MainActivity) mContext, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO
                    }, PermissionConsts.CAMERA);
                }
            }
        });
        dialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Runs each time the content view is built, after the click handlers are set and before
        // any request this dialog sends.
        Application.getApplication().closeSocket();
    }

    /**
     * Hides the description and both miner panels first, so each case only has to show its own
     * views; types 1, 3 to 6, 100 and unknown values keep the layout's default header.
     */
    private void initView(int gameTpye) {
        tvDes.setVisibility(View.GONE);
        llDigMineCrystal.setVisibility(View.GONE);
        llDigMineGold.setVisibility(View.GONE);
        switch (gameTpye) {
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
            case 100:
                break;
            case 12://Gold miner
                llDigMineGold.setVisibility(View.VISIBLE);
                tvGameName.setText(mContext.getString(R.string.gold_miner));
                ivGameImg.setImageResource(R.mipmap.icon_gold_miner);
                break;
            case 11://Crystal miner
                tvGameName.setText(mContext.getString(R.string.crystal_miner));
                llDigMineCrystal.setVisibility(View.VISIBLE);
                ivGameImg.setImageResource(R.mipmap.icon_crystal_miner);
                break;
            case 7://转盘
                tvGameName.setText(mContext.getString(R.string.luckywheel));
                tvDes.setText(mContext.getResources().getString(R.string.xydzp_des));
                tvDes.setVisibility(View.VISIBLE);
                ivGameImg.setImageResource(R.mipmap.icon_dzp);
                break;
            case 2://Teen Patti
                tvGameName.setText(mContext.getString(R.string.teenpatti));
                tvDes.setVisibility(View.VISIBLE);
                tvDes.setText(mContext.getResources().getString(R.string.zysz_des));
                ivGameImg.setImageResource(R.mipmap.icon_zysz);
                break;
            case 0://直播间用
                // INVISIBLE, unlike GONE, keeps the content area's space in the layout.
                llgameicon.setVisibility(View.GONE);
                llGameContent.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
        // Listeners are attached after setup, so any checked state from the layout does not run
        // onCheckedChanged.
        cbPyq.setOnCheckedChangeListener(this);
        cbQq.setOnCheckedChangeListener(this);
        cbQqkj.setOnCheckedChangeListener(this);
        cbWx.setOnCheckedChangeListener(this);
        cbWb.setOnCheckedChangeListener(this);
    }

    @Override
    public void onEventRunEnd(Event event) {
        // Handles the reply chain; each branch finishes by launching the live screen, by sending
        // the next request, or by hiding the loading dialog, showing an error and closing the
        // socket.
        int code = event.getEventCode();
        if (code == TvEventCode.Resp_CreateRoom) {
            roomResp = (CreateRoomResp) event.getParamAtIndex(0);
            //代表创建房间成功
            int stastus = roomResp.getBody().getResult();
            // A result of 0 means the room was created; any other value is turned into a message
            // by ErrorCodeUtils.
            if (stastus == 0) {
                isCreate = true;
                roomId = roomResp.getBody().getRoom_info().getOwner().getId();
                // The token is requested for plain and game rooms alike, before the extension
                // check below.
                Application.mApplication.sendMsg(JSON.toJSONString(new TokenReq()));
                // Plain rooms stop here, since they have no extension to compare.
                if (TextUtils.isEmpty(extension)) {
                    return;
                }
                // If the room came back with a different extension than the game reply produced,
                // an update request re-links it; the token request is already in flight.
                if (extension != null && !roomResp.getBody().getRoom_info().getExtension().equals(extension)) {
                    //如果房间的extension与游戏不一致则再次发送更新接口
                    Application.mApplication.sendMsg(JSON.toJSONString(new UpdataRoomInfoReq(new UpdataRoomInfoReq.BodyBean(extension))));
                }
            } else {
                ((AppActivity) mContext).dismissLoadingDialog();
                ToastUtil.show(ErrorCodeUtils.getErrorMsg(stastus));
                Application.mApplication.closeSocket();
            }
        } else if (code == TvEventCode.Resp_Token && isCreate) {
            ((AppActivity) mContext).dismissLoadingDialog();
            // Cleared at once so that any later token reply does not open a second live screen.
            isCreate = false;
            TokenResp resp = (TokenResp) event.getParamAtIndex(0);
            int status = resp.getBody().getResult();
            if (status == 0) {
                String token = resp.getBody().getToken();
                //进入直播间
                Intent intent = new Intent(mContext, LiveActivity1.class);
                // The live screen receives the room reply, the token, the game body (null for a
                // plain room) and the chosen share channel.
                intent.putExtra("info", roomResp);
                intent.putExtra("token", token);
                intent.putExtra("game", gameRoomResp == null ? null : gameRoomResp.getBody());
                intent.putExtra("shareType", shareType);
                mContext.startActivity(intent);
                dismiss();
            } else {
                ((AppActivity) mContext).dismissLoadingDialog();
                ToastUtil.show("请求Token失败");
                Application.mApplication.closeSocket();
                return;
            }

        } else if (code == TvEventCode.Resp_CreateGame) {
            // Each reply code replaces the previous game reply, so the launch uses the latest one.
            gameRoomResp = (CreateGameRoomResp) event.getParamAtIndex(0);
            // For example, game type 12 with room ID 345 gives "12&345".
            extension = gameRoomResp.getBody().getGameType() + "&" + gameRoomResp.getBody().getRoomID();
            // Code 0 moves on to the room request; 5 means the game is temporarily withdrawn, 4 a
            // server failure, and any other value a general failure, each ending the flow.
            if (gameRoomResp.getBody().getReturnCode() == 0) {
                // The room request sends the extension along with the stored longitude and
                // latitude.
                String msg = JSON.toJSONString(new CreateRoomReq(new CreateRoomReq.BodyBean(extension, Settings.LONGITUDE.getValue(mContext).floatValue(), Settings.LATITUDE.getValue(mContext).floatValue())));
                Application.mApplication.sendMsg(msg);
            } else if (gameRoomResp.getBody().getReturnCode() == 5) {
                ((AppActivity) mContext).dismissLoadingDialog();
                Application.mApplication.closeSocket();
                ToastUtil.show("游戏已临时下架");
            } else if (gameRoomResp.getBody().getReturnCode() == 4) {
                ((AppActivity) mContext).dismissLoadingDialog();
                Application.mApplication.closeSocket();
                ToastUtil.show("服务器异常，创建失败");
            } else {
                ((AppActivity) mContext).dismissLoadingDialog();
                Application.mApplication.closeSocket();
                ToastUtil.show("创建游戏直播间失败");
            }
        }
    }

    @Override
    public void dismiss() {
        // Removing the listeners here is what stops replies for a finished dialog; a dialog closed
        // without dismiss would keep receiving them.
        manager.removeEventListener(TvEventCode.Resp_CreateGame, this);
        manager.removeEventListener(TvEventCode.Resp_CreateRoom, this);
        manager.removeEventListener(TvEventCode.Resp_Token, this);
        super.dismiss();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Skips the unchecks this method makes itself, so they do not undo the choice just made.
        if(ignoreChange)return;
        // Unchecking the current box leaves no channel selected, so shareType returns to 0.
        if (!checked) {
           shareType = 0;
        } else {
            switch (compoundButton.getId()) {
                case R.id.cb_wx:
                    shareType = 1;
                    // For example, with the third box checked, checking the first sets shareType
                    // to 1; clearing the third box then calls back here with checked false, but
                    // the flag makes it return at once, so shareType stays 1.
                    ignoreChange=true;
                    cbPyq.setChecked(false);
                    cbQq.setChecked(false);
                    cbQqkj.setChecked(false);
                    cbWb.setChecked(false);
                    ignoreChange=false;
                    break;
                case R.id.cb_pyq:
                    shareType = 2;
                    ignoreChange=true;
                    cbWx.setChecked(false);
                    cbQq.setChecked(false);
                    cbQqkj.setChecked(false);
                    cbWb.setChecked(false);
                    ignoreChange=false;
                    break;
                case R.id.cb_qq:
                    shareType = 3;
                    ignoreChange=true;
                    cbWx.setChecked(false);
                    cbPyq.setChecked(false);
                    cbQqkj.setChecked(false);
                    cbWb.setChecked(false);
                    ignoreChange=false;
                    break;
                case R.id.cb_qqkj:
                    shareType = 4;
                    ignoreChange=true;
                    cbWx.setChecked(false);
                    cbPyq.setChecked(false);
                    cbQq.setChecked(false);
                    cbWb.setChecked(false);
                    ignoreChange=false;
                    break;
                case R.id.cb_wb:
                    shareType = 5;
                    ignoreChange=true;
                    cbWx.setChecked(false);
                    cbPyq.setChecked(false);
                    cbQq.setChecked(false);
                    cbQqkj.setChecked(false);
                    ignoreChange=false;
                    break;

            }
        }
    }


}
