/*
 * Shows a blurred bottom popup for choosing what kind of broadcast to start, either a plain live
 * stream or one of several game types, and passes the choice to CreateGameDesDialog. The
 * constructor registers the popup on the shared AndroidEventManager for the token-response and
 * become-anchor events, and dismiss removes both registrations. Before a choice is honoured,
 * onClick checks the stored role and real-name state and may show a dialog instead. The
 * become-anchor request that one of those dialogs can push is answered later through
 * onEventRunEnd.
 */
package com.live.titi.ui.main.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.live.titi.Application;
import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.core.event.AndroidEventManager;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.EventManager;
import com.live.titi.setting.Settings;
import com.live.titi.ui.mine.activity.RealNameAuthRGActivity;
import com.live.titi.utils.ToastUtil;
import com.live.titi.widget.popwindow.BlurPopupWindow;

public class CreateLivePopwindow extends BlurPopupWindow implements EventManager.OnEventListener {

    Context mContext;

    ImageView closeBtn;
    LinearLayout gridLayout;
    ImageButton game1, game2, game3, game4, game5, game6, game11, game12, live;

    /**
     * Process-wide event manager; the two listeners added in the constructor are removed only in
     * dismiss.
     */
    private AndroidEventManager manager;

    public CreateLivePopwindow(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        manager = AndroidEventManager.getInstance();
        // If a token response arrives while the popup is open, onEventRunEnd closes the popup.
        manager.addEventListener(TvEventCode.Resp_Token, this);
        manager.addEventListener(TvEventCode.Http_BecomeAnchor, this);
    }


    @Override
    public void onShowAnimStart() {
    }

    @Override
    public void onCreatView(FrameLayout root) {
        super.onCreatView(root);
        // Inflated against root without attaching it, so that FrameLayout.LayoutParams are created
        // and can be set to bottom gravity before root.addView at the end of this method.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_pop, root, false);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) inflate.getLayoutParams();
        params.gravity = Gravity.BOTTOM;
        LinearLayout llGame = inflate.findViewById(R.id.ll_game);
        gridLayout = inflate.findViewById(R.id.group);
        closeBtn = inflate.findViewById(R.id.btn_close);
        game1 = inflate.findViewById(R.id.iv_game1);
        game2 = inflate.findViewById(R.id.iv_game2);
        game5 = inflate.findViewById(R.id.iv_game5);
        game6 = inflate.findViewById(R.id.iv_game6);
        game11 = inflate.findViewById(R.id.iv_game11);
        game12 = inflate.findViewById(R.id.iv_game12);
        live = inflate.findViewById(R.id.iv_live);
        // The game row is shown only when the ENABLE_GAME setting is on; the live button is
        // outside it and stays visible either way.
        llGame.setVisibility(Settings.ENABLE_GAME.getValue(mContext) ? View.VISIBLE : View.GONE);
        setClickableItems(closeBtn);
        setClickableItems(game1);
        setClickableItems(game2);
        setClickableItems(game3);
        setClickableItems(game4);
        setClickableItems(game5);
        setClickableItems(game6);
        setClickableItems(game11);
        setClickableItems(game12);
        setClickableItems(live);
        root.addView(inflate);
        // The application's socket is closed as soon as the popup's view is built, before the user
        // makes any choice.
        Application.getApplication().closeSocket();


        // For servers reporting a version below 5, the container two levels above game11, reached
        // by calling getParent twice, is hidden. This depends on the nesting in item_pop: version
        // 4 hides it, version 5 keeps it.
        if(Settings.SERVER_VERSION.getValue(mContext) < 5){
            LinearLayout contain = (LinearLayout) game11.getParent().getParent();
            contain.setVisibility(View.GONE);
        }
    }

    /**
     * The type passed to CreateGameDesDialog; if the clicked view matches no case in the switch,
     * it keeps its previous value.
     */
    int gameTpye = 1;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_close) {
            dismiss();
        } else {
            // Role 1 blocks every choice: one of the dialogs below may appear, and the method
            // returns without opening CreateGameDesDialog.
            if (Application.getApplication().getRole() == 1) {
                // Real-name state 0 leads to RealNameAuthRGActivity, 1 only reports that review is
                // pending, and 2 offers to request anchor status; any other value shows nothing.
                if (Application.getApplication().getRealName() == 0) {
                    new AlertDialog.Builder(mContext).setTitle("提示").setMessage("需要通过实名认真才能直播哦,前往实名认证？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i){
                            mContext.startActivity(new Intent(mContext, RealNameAuthRGActivity.class));
                            dialogInterface.dismiss();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).show();

                } else if (Application.getApplication().getRealName() == 1) {
                    new AlertDialog.Builder(mContext).setTitle("提示").setMessage("实名认证审核中，敬请等待").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).show();
                } else if (Application.getApplication().getRealName() == 2) {
                    new AlertDialog.Builder(mContext).setTitle("提示").setMessage("您还不是主播身份，是否申请成为主播?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The result comes back asynchronously as Http_BecomeAnchor in
                            // onEventRunEnd, which is only reached while this popup is still
                            // registered, i.e. not yet dismissed.
                            manager.pushEvent(TvEventCode.Http_BecomeAnchor);
                            dialogInterface.dismiss();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).show();
                }
                return;
            }
            switch (v.getId()) {
                case R.id.iv_game1:
                    gameTpye = 1;
                    break;
                case R.id.iv_game2:
                    gameTpye = 2;
                    break;
                case R.id.iv_game5:
                    gameTpye = 5;
                    break;
                case R.id.iv_game6:
                    // The iv_game6 button maps to type 7, not 6: tapping it opens
                    // CreateGameDesDialog with 7.
                    gameTpye = 7;
                    break;
                case R.id.iv_game11:
                    gameTpye = 11;
                    break;
                case R.id.iv_game12:
                    gameTpye = 12;
                    break;
                case R.id.iv_live:
                    // The live button uses type 0.
                    gameTpye = 0;
                    break;
            }
            new CreateGameDesDialog(mContext, gameTpye).show();
        }
    }


    @Override
    public boolean onBackpressed() {
        return super.onBackpressed();
    }

    @Override
    public void onEventRunEnd(Event event) {
        int eventid = event.getEventCode();
        if (eventid == TvEventCode.Http_BecomeAnchor) {
            if (event.isSuccess()) {
                // On success, role 2 is written to Settings.ROLE; on failure, only an error toast
                // is shown and nothing is stored.
                Settings.ROLE.putValue(mContext, 2);
                ToastUtil.show("已成功成为主播，可以开启直播啦");
            } else {
                ToastUtil.showError(event, "申请失败，请稍后重试");
            }
        } else if (eventid == TvEventCode.Resp_Token) {
            // Closing here also unregisters both listeners through dismiss.
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // Both listeners are removed before the window closes, matching the two registrations made
        // in the constructor.
        manager.removeEventListener(TvEventCode.Resp_Token, this);
        manager.removeEventListener(TvEventCode.Http_BecomeAnchor, this);
        super.dismiss();
    }
}
