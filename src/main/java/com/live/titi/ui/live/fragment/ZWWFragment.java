/*
 * Keeps a round's state in a few fields: hookType picks both the prize list and the value sent in
 * each request, prizes mirrors what the belt shows, and the start button's enabled state blocks
 * repeated starts from this panel. Start and grab requests go out through sendGameMsg with the
 * game room id, while answers and the claw's close come back as events registered in onCreateView,
 * removed in onDestroyView and handled in onEventRunEnd. The balance view is shared with the child
 * result fragment and refreshed from the wallet after every game answer.
 */
package com.live.titi.ui.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.live.titi.Application;
import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.bean.req.ZWWReq;
import com.live.titi.bean.req.ZWWStartReq;
import com.live.titi.bean.resp.ZWWResp;
import com.live.titi.core.event.Event;
import com.live.titi.global.RechargeDialogUtils;
import com.live.titi.ui.base.AppFragment;
import com.live.titi.ui.live.adapter.AutoPollAdapter;
import com.live.titi.ui.live.bean.ClawModel;
import com.live.titi.ui.main.bean.WalletModel;
import com.live.titi.ui.main.bean.ZwwRoomInfoBean;
import com.live.titi.utils.ToastUtil;
import com.live.titi.widget.AutoPollRecyclerView;
import com.live.titi.widget.RiseNumberTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The claw machine's panel (game 3): the machine (ZWWResultFragment, which plays the grab) over a
 * belt of the prizes of the chosen hook type (the room's reward type1..type3), the balance, the hook
 * types and the start. A start (ZWWStartReq) the server takes drops the claw onto the belt
 * (Msg_DownClamp); once it has closed (Msg_CheckZww) the prize under it is lifted (Msg_ZWW) and
 * grabbed (ZWWReq), and the answer (Resp_GameCMD_ZWW, 3) says whether it held.
 */
public class ZWWFragment extends AppFragment {

    /**
     * Indexed by hookType 1 to 3; entry 0 only fills the slot so the hook number indexes directly.
     */
    private static final int[] DOLLS = {0, R.mipmap.zww_ww1, R.mipmap.zww_ww2, R.mipmap.zww_ww3};

    RiseNumberTextView igiftMoney;
    AutoPollRecyclerView rvClaw;
    View btnStart;
    ZWWResultFragment resultFragment;
    ZwwRoomInfoBean roomInfoBean;
    List<ClawModel> prizes;
    /**
     * Starts at 1, so the first showPrizes and any start before a radio change use type1.
     */
    int hookType = 1;
    int gameRoomId;

    /**
     * money is the balance shown until the first wallet answer replaces it; id is the game room
     * every request is sent to.
     */
    public static ZWWFragment getInstanse(ZwwRoomInfoBean bean, boolean isAnchor, int id, long money) {
        ZWWFragment fragment = new ZWWFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", bean);
        bundle.putBoolean("isAnchor", isAnchor);
        bundle.putInt("id", id);
        bundle.putLong("money", money);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zww, container, false);
        roomInfoBean = getArguments().getParcelable("bean");
        gameRoomId = getArguments().getInt("id");
        igiftMoney = view.findViewById(R.id.igift_money);
        igiftMoney.setText(getArguments().getLong("money") + "");
        rvClaw = view.findViewById(R.id.rv_claw);
        rvClaw.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        showPrizes();
        // The adapter is set before the belt starts moving; with no prizes it is null.
        rvClaw.start();
        resultFragment = ZWWResultFragment.getInstanse(getArguments().getBoolean("isAnchor"));
        // commitAllowingStateLoss lets the add go through even after state was saved, in which
        // case it may not be restored.
        getChildFragmentManager().beginTransaction().add(R.id.fl_zww, resultFragment).commitAllowingStateLoss();
        // Both fragments now hold the same balance view.
        resultFragment.money = igiftMoney;
        ((RadioGroup) view.findViewById(R.id.rg_hook)).setOnCheckedChangeListener((group, checkedId) -> {
            // Any id other than rb_hook3 or rb_hook2 maps to hook 1.
            hookType = checkedId == R.id.rb_hook3 ? 3 : checkedId == R.id.rb_hook2 ? 2 : 1;
            showPrizes();
            runEvent(TvEventCode.Msg_ChangeHookType, hookType);
        });
        btnStart = view.findViewById(R.id.btn_start);
        btnStart.setOnClickListener(v -> {
            // Disabled at once so a second tap cannot send another start; it comes back on a
            // failed start, on any grab answer, or when nothing is under the claw.
            btnStart.setEnabled(false);
            Application.getApplication().sendGameMsg(JSON.toJSONString(new ZWWStartReq(new ZWWStartReq.BodyBean(hookType))), gameRoomId);
        });
        addEventListener(TvEventCode.Resp_GameCMD_ZWW);
        addEventListener(TvEventCode.Msg_CheckZww);
        addEventListener(TvEventCode.Http_getWallet);
        return view;
    }

    /** Puts the chosen hook type's prizes on the belt. */
    private void showPrizes() {
        // A fresh list each call, so the previous adapter keeps its own list; a null room info,
        // reward or type list all end with an empty belt.
        prizes = new ArrayList<>();
        ZwwRoomInfoBean.RewardBean reward = roomInfoBean == null ? null : roomInfoBean.getReward();
        List<ZwwRoomInfoBean.RewardBean.TypeBean> types = reward == null ? null
                : hookType == 3 ? reward.getType3() : hookType == 2 ? reward.getType2() : reward.getType1();
        for (int i = 0; types != null && i < types.size(); i++) {
            prizes.add(new ClawModel(types.get(i).getAsset(), types.get(i).getScore(), DOLLS[hookType], hookType));
        }
        // With no prizes no adapter is set, and Msg_CheckZww then treats the grab as empty.
        rvClaw.setAdapter(prizes.isEmpty() ? null : new AutoPollAdapter(getContext(), prizes));
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        if (event.getEventCode() == TvEventCode.Resp_GameCMD_ZWW) {
            ZWWResp resp = (ZWWResp) event.getParamAtIndex(0);
            // The balance is refreshed after every game answer, successful or not.
            pushEvent(TvEventCode.Http_getWallet);
            // Index 1 tells a start answer (1) from a grab answer; only a start with code 0 keeps
            // the button disabled and sends the claw down.
            if ((int) event.getParamAtIndex(1) == 1 && resp.getBody().getReturnCode() == 0) {
                // The claw goes down to the middle of the belt.
                int[] belt = new int[2];
                // Screen y of the belt's top plus half its height: a belt at y 900 with height 200
                // sends 1000.
                rvClaw.getLocationOnScreen(belt);
                runEvent(TvEventCode.Msg_DownClamp, belt[1] + rvClaw.getHeight() / 2);
                return;
            }
            btnStart.setEnabled(true);
            // Code 4 opens the recharge dialog for either answer kind; other failures show a toast
            // only for a start.
            if (resp.getBody().getReturnCode() == 4) {
                RechargeDialogUtils.showRechargeDialog(getContext());
            } else if ((int) event.getParamAtIndex(1) == 1) {
                ToastUtil.show("操作失败");
            }
        } else if (event.getEventCode() == TvEventCode.Msg_CheckZww) {
            // The child under the belt's centre point is the prize the claw closed on.
            View under = prizes.isEmpty() ? null : rvClaw.findChildViewUnder(rvClaw.getWidth() / 2f, rvClaw.getHeight() / 2f);
            if (under == null) {
                // The cast passes one null argument instead of a null varargs array, so listeners
                // get Msg_ZWW with no prize; no grab is sent, so the button is freed here.
                runEvent(TvEventCode.Msg_ZWW, (Object) null);
                btnStart.setEnabled(true);
                return;
            }
            // Folds the adapter position back into the prize list: with 3 prizes, position 7 gives
            // index 1.
            int target = rvClaw.getChildAdapterPosition(under) % prizes.size();
            // The belt item is hidden so the prize looks lifted out of it.
            under.setVisibility(View.INVISIBLE);
            runEvent(TvEventCode.Msg_ZWW, prizes.get(target));
            // The grab carries the hook type and prize index; its answer arrives as
            // Resp_GameCMD_ZWW, which re-enables start.
            Application.getApplication().sendGameMsg(JSON.toJSONString(new ZWWReq(new ZWWReq.BodyBean(hookType, target))), gameRoomId);
        } else if (event.getEventCode() == TvEventCode.Http_getWallet && event.isSuccess()) {
            igiftMoney.setText(((WalletModel) event.getReturnParamAtIndex(0)).getMoney() + "");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the same three codes added in onCreateView keeps events from reaching views
        // that no longer exist.
        removeEventListener(TvEventCode.Resp_GameCMD_ZWW);
        removeEventListener(TvEventCode.Msg_CheckZww);
        removeEventListener(TvEventCode.Http_getWallet);
    }
}
