/*
 * Draws a nine-seat card table from room data in the fragment's arguments and keeps it in step
 * with server events handled in onEventRunEnd: seats taken and left, game start with dealing,
 * stage changes with shared cards and the pot, turn prompts with a timer, action results, and game
 * end with shown hands and flying coins. The local player's choices go out as JSON through
 * Application.sendGameMsg. roomInfoBean's seat list mirrors the server's seats, and offset rotates
 * server seat numbers onto the nine slots so that the local player lands on slot 4.
 * checkSelfOnseat must run before seats are drawn.
 */
package com.live.titi.ui.live.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.live.titi.Application;
import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.bean.msg.DzpkAnctionCanMsg;
import com.live.titi.bean.msg.DzpkGameEndMsg;
import com.live.titi.bean.msg.DzpkGameStartMsg;
import com.live.titi.bean.msg.DzpkSwitchTurnMsg;
import com.live.titi.bean.req.DzpkActionReq;
import com.live.titi.bean.req.DzpkReadyReq;
import com.live.titi.bean.req.DzpkStandupReq;
import com.live.titi.bean.resp.DzpkActionResp;
import com.live.titi.bean.resp.DzpkSitDownResp;
import com.live.titi.bean.resp.DzpkStandUpResp;
import com.live.titi.core.event.Event;
import com.live.titi.global.CardUtils;
import com.live.titi.ui.base.AppFragment;
import com.live.titi.ui.main.bean.DZPKRoomInfoBean;
import com.live.titi.utils.GlideUtil;
import com.live.titi.utils.ToastUtil;
import com.live.titi.widget.AroundCircleView;
import com.live.titi.widget.DrawableTextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The view fields below are filled by ButterKnife.bind in onCreateView and set to null by
 * ButterKnife.unbind in onDestroyView. Callbacks that can run after that must check them first, as
 * the flMain checks do.
 */
public class DZPKFragment extends AppFragment {

    /**
     * Root frame. Coin images are added to it and removed from it, and delayed callbacks treat a
     * null flMain as a sign that the view is gone.
     */
    FrameLayout    flMain;
    LinearLayout   llPublicCards;
    /**
     * One image reused for every deal: each deal restarts an animation on it from its layout
     * position toward a seat.
     */
    ImageView      card1;
    FrameLayout    flPlayer1;
    FrameLayout    flPlayer2;
    FrameLayout    flPlayer3;
    FrameLayout    flPlayer4;
    FrameLayout    flPlayer5;
    FrameLayout    flPlayer6;
    FrameLayout    flPlayer7;
    FrameLayout    flPlayer8;
    FrameLayout    flPlayer9;

    //小头像
    AroundCircleView acvIcon1;
    AroundCircleView acvIcon2;
    AroundCircleView acvIcon3;
    AroundCircleView acvIcon4;
    AroundCircleView acvIcon5;
    AroundCircleView acvIcon6;
    AroundCircleView acvIcon7;
    AroundCircleView acvIcon8;
    AroundCircleView acvIcon9;

    //小牌
    ImageView      ivPlayer21;
    ImageView      ivPlayer22;
    ImageView      ivPlayer31;
    ImageView      ivPlayer32;
    ImageView      ivPlayer41;
    ImageView      ivPlayer42;
    ImageView      ivPlayer51;
    ImageView      ivPlayer52;
    ImageView      ivPlayer61;
    ImageView      ivPlayer62;
    ImageView      ivPlayer71;
    ImageView      ivPlayer72;
    ImageView      ivPlayer81;
    ImageView      ivPlayer82;
    ImageView      ivPlayer91;
    ImageView      ivPlayer92;
    ImageView      ivPlayer11;
    ImageView      ivPlayer12;

    //金额
    TextView tvMoney2;
    TextView tvMoney3;
    TextView tvMoney4;
    TextView tvMoney5;
    TextView tvMoney6;
    TextView tvMoney7;
    TextView tvMoney8;
    TextView tvMoney9;
    TextView tvMoney1;

    //操作图标
    ImageView      ivAction1;
    ImageView      ivAction2;
    ImageView      ivAction3;
    ImageView      ivAction4;
    ImageView      ivAction5;
    ImageView      ivAction6;
    ImageView      ivAction7;
    ImageView      ivAction8;
    ImageView      ivAction9;

    //大牌展示
    ImageView      ivPlayer2Card1;
    ImageView      ivPlayer2Card2;
    ImageView      ivPlayer3Card1;
    ImageView      ivPlayer3Card2;
    ImageView      ivPlayer4Card1;
    ImageView      ivPlayer4Card2;
    ImageView      ivPlayer5Card1;
    ImageView      ivPlayer5Card2;
    ImageView      ivPlayer6Card1;
    ImageView      ivPlayer6Card2;
    ImageView      ivPlayer7Card1;
    ImageView      ivPlayer7Card2;
    ImageView      ivPlayer8Card1;
    ImageView      ivPlayer8Card2;
    ImageView      ivPlayer9Card1;
    ImageView      ivPlayer9Card2;
    ImageView      ivPlayer1Card1;
    ImageView      ivPlayer1Card2;


    //公共牌
    ImageView      ivPublicCard1;
    ImageView      ivPublicCard2;
    ImageView      ivPublicCard3;
    ImageView      ivPublicCard4;
    ImageView      ivPublicCard5;

    //庄家
    ImageView      ivZj2;
    ImageView      ivZj3;
    ImageView      ivZj4;
    ImageView      ivZj5;
    ImageView      ivZj6;
    ImageView      ivZj7;
    ImageView      ivZj8;
    ImageView      ivZj9;
    ImageView      ivZj1;

    //每个人下注的金额
    DrawableTextView tvInMoney1;
    DrawableTextView tvInMoney2;
    DrawableTextView tvInMoney3;
    DrawableTextView tvInMoney4;
    DrawableTextView tvInMoney5;
    DrawableTextView tvInMoney6;
    DrawableTextView tvInMoney7;
    DrawableTextView tvInMoney8;
    DrawableTextView tvInMoney9;
    /**
     * Pot total as digits. It is reset to 0 on creation, rewritten from the pools at each stage
     * change, and reduced as winners are paid in showWinAnim.
     */
    TextView         tvJc;

    //动作
    ImageButton ibSure;
    ImageButton ibActionTop;
    ImageButton ibActionRight;
    ImageButton ibActionBottom;
    ImageButton ibActionLeft;
    ImageButton ibClose;
    FrameLayout flAction;
    LinearLayout llJzDialog;
    DrawableTextView tvJzMoney;
    SeekBar          seekbar;
    Button           btnZq;

    /**
     * Nine slot holders in on-screen order; a server seat s is drawn in slot s + offset, wrapped
     * into 0 to 8.
     */
    ArrayList<ViewHodler> playerViews;
    DZPKRoomInfoBean roomInfoBean;
    /**
     * Equals 4 minus the local seat index when seated, else 0, so it ranges from -4 to 4. A seat s
     * maps to slot s + offset, plus 9 when that is negative, otherwise modulo 9. With the local
     * player in seat 7, offset is -3: seat 7 goes to slot 4, seat 1 to slot 7 and seat 0 to slot
     * 6.
     */
    int     offset;
    /**
     * True while the local player holds a seat. It gates the stand-up request, the ready request
     * at game end, and tapping empty seats.
     */
    boolean isSeated;
    boolean isAnchor;
    private Handler handler;
    /**
     * Latest turn prompt. onAction's raise branch reads its call and raise counts, so raising
     * needs a prompt to have arrived first.
     */
    private DzpkAnctionCanMsg anctionCanMsg;
    /**
     * Amount the local player already has in for the current betting. It is taken from seat data
     * on redraw and from each own action result, and is subtracted from totals to get the amount
     * to add.
     */
    int     myCallMoney;
    /**
     * Raise step size: the slider moves the raise in units of 50.
     */
    int     xmzCount = 50;
    /**
     * Extra amount for the raise being built. Every onAction call resets it to 0, so the non-raise
     * actions all send 0.
     */
    int     money    = 0;
    int  roomId;
    /**
     * Balance from the arguments, passed on to the sit-down dialog.
     */
    long curret_money;
    /**
     * Server seat indices whose last action result had code 2, 3 or 4; their action icons are
     * hidden when a new stage begins.
     */
    HashSet<Integer> callPostions;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dzpk, container, false);
        ButterKnife.bind(this, view);
        // The arguments must have been set by getInstanse; these keys match the ones it writes.
        roomId = getArguments().getInt("id");
        this.isAnchor = getArguments().getBoolean("isAnchor");
        this.roomInfoBean = getArguments().getParcelable("info");
        curret_money = getArguments().getLong("money");
        playerViews = new ArrayList<>();
        // Created on the thread running onCreateView. It owns the dealing, turn-timer and game-end
        // delays, so onDestroyView can drop them all in one call.
        handler = new Handler();
        callPostions=new HashSet<>();
        // Slots 0 to 8 hold seat frames 2, 4, 6, 8, 9, 7, 5, 3, 1, so slot 4, where offset puts
        // the local player, gets frame 9's views. flag is 2 for slots 0 to 3 and 1 for slots 4 to
        // 8.
        playerViews.add(new ViewHodler(flPlayer2, acvIcon2, tvMoney2, ivPlayer21, ivPlayer22, ivAction2, ivPlayer2Card1, ivPlayer2Card2, ivZj2, tvInMoney2, 2));
        playerViews.add(new ViewHodler(flPlayer4, acvIcon4, tvMoney4, ivPlayer41, ivPlayer42, ivAction4, ivPlayer4Card1, ivPlayer4Card2, ivZj4, tvInMoney4, 2));
        playerViews.add(new ViewHodler(flPlayer6, acvIcon6, tvMoney6, ivPlayer61, ivPlayer62, ivAction6, ivPlayer6Card1, ivPlayer6Card2, ivZj6, tvInMoney6, 2));
        playerViews.add(new ViewHodler(flPlayer8, acvIcon8, tvMoney8, ivPlayer81, ivPlayer82, ivAction8, ivPlayer8Card1, ivPlayer8Card2, ivZj8, tvInMoney8, 2));
        playerViews.add(new ViewHodler(flPlayer9, acvIcon9, tvMoney9, ivPlayer91, ivPlayer92, ivAction9, ivPlayer9Card1, ivPlayer9Card2, ivZj9, tvInMoney9, 1));
        playerViews.add(new ViewHodler(flPlayer7, acvIcon7, tvMoney7, ivPlayer71, ivPlayer72, ivAction7, ivPlayer7Card1, ivPlayer7Card2, ivZj7, tvInMoney7, 1));
        playerViews.add(new ViewHodler(flPlayer5, acvIcon5, tvMoney5, ivPlayer51, ivPlayer52, ivAction5, ivPlayer5Card1, ivPlayer5Card2, ivZj5, tvInMoney5, 1));
        playerViews.add(new ViewHodler(flPlayer3, acvIcon3, tvMoney3, ivPlayer31, ivPlayer32, ivAction3, ivPlayer3Card1, ivPlayer3Card2, ivZj3, tvInMoney3, 1));
        playerViews.add(new ViewHodler(flPlayer1, acvIcon1, tvMoney1, ivPlayer11, ivPlayer12, ivAction1, ivPlayer1Card1, ivPlayer1Card2, ivZj1, tvInMoney1, 1));

        // checkSelfOnseat sets offset, and both initSeatsInfo and the avatar taps below use it, so
        // it must run first.
        checkSelfOnseat(roomInfoBean.getSeatsInfo());
        initSeatsInfo(roomInfoBean.getSeatsInfo());
        initPublicCards(roomInfoBean);
        tvJc.setText("0");
        // Slot to seat here subtracts offset, the reverse of the seat-to-slot mapping. With offset
        // 2, slot 0 gives -2 + 9 = seat 7, and seat 7 maps forward to (7 + 2) % 9 = 0.
        for (int i = 0; i < 9; i++) {
            final int finalI = i;
            playerViews.get(i).avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a player who is not seated can tap an empty seat to open the dialog.
                    // The seat lookup here and the dialog below both subtract offset, so they
                    // refer to the same seat.
                    if (!isSeated && TextUtils.isEmpty(roomInfoBean.getSeatsInfo().get((finalI - offset) < 0 ? (finalI - offset) + 9 : (finalI - offset) % 9).getPlayerID())) {

                        new DzpkDQDialog(getActivity(), (finalI - offset) < 0 ? (finalI - offset) + 9 : (finalI - offset) % 9, curret_money).show();
                    }
                }
            });
        }
        // These codes are delivered to onEventRunEnd. Each is removed again in onDestroyView, so
        // the two lists must stay in sync.
        addEventListener(TvEventCode.Resp_GameCMD_DZPK_sitdown);
        addEventListener(TvEventCode.Resp_DzpkStandUp);
        addEventListener(TvEventCode.Msg_DzpkGameStart);
        addEventListener(TvEventCode.Msg_DzpkGameEnd);
        addEventListener(TvEventCode.Msg_DzpkSwitchTurn);
        addEventListener(TvEventCode.Msg_DzpkAction);
        addEventListener(TvEventCode.Msg_DzpkActionResult);
        return view;
    }

    /**
     * Redraws all nine slots from a seat list that must hold at least nine entries. Empty seats
     * have every per-seat view hidden, except the bet label when their bet is above zero. Taken
     * seats show avatar and chips, with cards, action icon and dealer marker hidden. Both branches
     * re-enable tvMoney after the game-end display disabled it.
     */
    private void initSeatsInfo(List<DZPKRoomInfoBean.SeatsInfoBean> seatsInfo) {
        for (int i = 0; i < 9; i++) {
            DZPKRoomInfoBean.SeatsInfoBean seatsInfoBean = seatsInfo.get(i);
            if (TextUtils.isEmpty(seatsInfoBean.getPlayerID())) {
                ViewHodler playerView = playerViews.get((offset + i) < 0 ? offset + i + 9 : (offset + i) % 9);
                playerView.tvMoney.setText(seatsInfoBean.getMoney() + "");
                playerView.tvMoney.setVisibility(View.INVISIBLE);
                playerView.ivCard1.setVisibility(View.INVISIBLE);
                playerView.ivCard2.setVisibility(View.INVISIBLE);
                playerView.ivAction.setVisibility(View.INVISIBLE);
                playerView.ivCard1Big.setVisibility(View.INVISIBLE);
                playerView.ivCard2Big.setVisibility(View.INVISIBLE);
                playerView.ivZj.setVisibility(View.INVISIBLE);
                playerView.tvInMoney.setVisibility(View.INVISIBLE);
                playerView.tvMoney.setEnabled(true);
                if (seatsInfoBean.getBetMoney() > 0) {
                    playerView.tvInMoney.setVisibility(View.VISIBLE);
                    playerView.tvInMoney.setText(seatsInfoBean.getBetMoney() + "");
                } else {
                    playerView.tvInMoney.setVisibility(View.INVISIBLE);
                }
            } else {
                ViewHodler playerView = playerViews.get((offset + i) < 0 ? offset + i + 9 : (offset + i) % 9);
                playerView.ivCard1.setVisibility(View.INVISIBLE);
                playerView.ivCard2.setVisibility(View.INVISIBLE);
                playerView.tvMoney.setVisibility(View.VISIBLE);
                playerView.ivCard1Big.setVisibility(View.INVISIBLE);
                playerView.ivCard2Big.setVisibility(View.INVISIBLE);
                playerView.ivAction.setVisibility(View.INVISIBLE);
                GlideUtil.loadNormalAvatar(playerView.avatarView, seatsInfoBean.getIcon());
                playerView.tvMoney.setText(seatsInfoBean.getMoney() + "");
                playerView.ivZj.setVisibility(View.INVISIBLE);
                playerView.tvMoney.setEnabled(true);
                if (seatsInfoBean.getPlayerID().equals(Application.getApplication().getID())) {
                    // Restores the local player's stake, so that the check-or-call choice and
                    // raise amounts are right after a redraw.
                    myCallMoney=seatsInfoBean.getBetMoney();
                }
                if (seatsInfoBean.getBetMoney() > 0) {
                    playerView.tvInMoney.setVisibility(View.VISIBLE);
                    playerView.tvInMoney.setText(seatsInfoBean.getBetMoney() + "");
                } else {
                    playerView.tvInMoney.setVisibility(View.INVISIBLE);
                }

            }
        }
    }


    /**
     * Clears a single seat's slot, used when someone other than the local player stands up.
     */
    private void initSeatsInfo(DZPKRoomInfoBean.SeatsInfoBean seatsInfoBean, int index) {
            // Uses the same slot mapping as the full redraw; the text set here is the cleared
            // bean's money, which is 0 after a stand-up.
            ViewHodler playerView = playerViews.get((offset+ index) < 0 ? index+ offset + 9 : (index + offset) % 9);
            playerView.tvMoney.setText(seatsInfoBean.getMoney() + "");
            playerView.tvMoney.setVisibility(View.INVISIBLE);
            playerView.ivCard1.setVisibility(View.INVISIBLE);
            playerView.ivCard2.setVisibility(View.INVISIBLE);
            playerView.ivAction.setVisibility(View.INVISIBLE);
            playerView.ivCard1Big.setVisibility(View.INVISIBLE);
            playerView.ivCard2Big.setVisibility(View.INVISIBLE);
            playerView.ivZj.setVisibility(View.INVISIBLE);
            playerView.tvInMoney.setVisibility(View.INVISIBLE);
    }

    /**
     * Recomputes offset and isSeated from scratch; if the local player's ID is in no seat, they
     * fall back to 0 and false.
     */
    private void checkSelfOnseat(List<DZPKRoomInfoBean.SeatsInfoBean> seatsInfo) {
        offset = 0;
        isSeated = false;
        for (DZPKRoomInfoBean.SeatsInfoBean info : seatsInfo) {
            if (!TextUtils.isEmpty(info.getPlayerID())) {
                if (info.getPlayerID().equals(Application.getApplication().getID())) {
                    // Puts the local seat at slot 4: seat 7 gives offset -3, and seat 1 gives
                    // offset 3.
                    offset =4 - seatsInfo.indexOf(info);
                    isSeated = true;
                }
            }
        }
    }

    /**
     * A null card list leaves the five images untouched. Otherwise each of the first five children
     * of llPublicCards shows its card, or is cleared with resource 0 when the list is shorter or
     * the value is negative. For [12, 30, -1], slots 0 and 1 show cards and slots 2 to 4 are
     * blank.
     */
    private void initPublicCards(DZPKRoomInfoBean roomInfoBean) {
        //初始化公共牌
        if (roomInfoBean.getPublicCards() != null) {
            for (int i = 0; i < 5; i++) {
                if (roomInfoBean.getPublicCards().size() <= i || roomInfoBean.getPublicCards().get(i) < 0) {

                    ((ImageView) llPublicCards.getChildAt(i)).setImageResource(0);
                } else {
                    ((ImageView) llPublicCards.getChildAt(i)).setImageResource(CardUtils.getCard(roomInfoBean.getPublicCards().get(i)));
                }
            }
        }
    }

    /**
     * Packs the room data, room id, host flag and balance under the keys that onCreateView reads
     * back; creating the fragment any other way leaves those arguments missing.
     */
    public static DZPKFragment getInstanse(DZPKRoomInfoBean roomInfoBean, int roomId, boolean isAnchor,long curret_money) {
        DZPKFragment dzpkFragment = new DZPKFragment();
        Bundle      bundle        = new Bundle();
        bundle.putParcelable("info", roomInfoBean);
        bundle.putInt("id", roomId);
        bundle.putBoolean("isAnchor", isAnchor);
        bundle.putLong("money", curret_money);
        dzpkFragment.setArguments(bundle);
        return dzpkFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending dealing, timer and game-end runnables. Coin animations are posted on
        // flMain instead, so they rely on their own null checks.
        handler.removeCallbacksAndMessages(null);
        removeEventListener(TvEventCode.Resp_GameCMD_DZPK_sitdown);
        removeEventListener(TvEventCode.Msg_DzpkSwitchTurn);
        removeEventListener(TvEventCode.Resp_DzpkStandUp);
        removeEventListener(TvEventCode.Msg_DzpkAction);
        removeEventListener(TvEventCode.Msg_DzpkGameStart);
        removeEventListener(TvEventCode.Msg_DzpkGameEnd);
        removeEventListener(TvEventCode.Msg_DzpkActionResult);
        // After this every view field is null, which the flMain checks in the animation callbacks
        // detect.
        ButterKnife.unbind(this);
    }

    @Override
    public void onEventRunEnd(Event e) {
        super.onEventRunEnd(e);
        if (e.getEventCode() == TvEventCode.Resp_GameCMD_DZPK_sitdown) {//坐下
            DzpkSitDownResp body = (DzpkSitDownResp) e.getParamAtIndex(0);
            // A success value of 0 means the seat was taken; any other value is a failure.
            if (body.getBody().getSuccess() == 0) {//成功
                int seatIndex = body.getBody().getSeatIndex();
                //更新bean 图标
                DZPKRoomInfoBean.SeatsInfoBean seatsInfoBean = roomInfoBean.getSeatsInfo().get(seatIndex);
                seatsInfoBean.setNickName(body.getBody().getNickName());
                seatsInfoBean.setMoney(body.getBody().getMoney());
                seatsInfoBean.setIcon(body.getBody().getIcon());
                seatsInfoBean.setPlayerID(body.getBody().getPlayerID());
                seatsInfoBean.setState(0);
                seatsInfoBean.setCards(new ArrayList<>());
                // All seats are redrawn because the new player may be the local one. offset is
                // recomputed first so the redraw uses the new mapping.
                checkSelfOnseat(roomInfoBean.getSeatsInfo());
                initSeatsInfo(roomInfoBean.getSeatsInfo());
                if (body.getBody().getPlayerID().equals(Application.getApplication().getID())) {
                    isSeated = true;
                }
            } else {
                //加入游戏失败
                if (body.getBody().getPlayerID().equals(Application.getApplication().getID())) {
                    ToastUtil.show("加入游戏失败");
                }
            }
        } else if (e.getEventCode() == TvEventCode.Resp_DzpkStandUp) {//站起
            DzpkStandUpResp body = (DzpkStandUpResp) e.getParamAtIndex(0);
            int             seatIndex = body.getBody().getSeatIndex();
            //更新bean 图标
            DZPKRoomInfoBean.SeatsInfoBean seatsInfoBean = roomInfoBean.getSeatsInfo().get(seatIndex);
            // remember who stood up before the seat is cleared
            String standUpPlayerID = seatsInfoBean.getPlayerID();
            seatsInfoBean.setNickName("");
            seatsInfoBean.setMoney(0);
            seatsInfoBean.setIcon("");
            seatsInfoBean.setPlayerID("");
            seatsInfoBean.setState(0);
            seatsInfoBean.setCards(new ArrayList<>());
            seatsInfoBean.setMoney(0);
            seatsInfoBean.setBetMoney(0);
            // Only a successful stand-up by the local player redraws the whole table; anyone
            // else's leaves just their slot to clear. The bean above is cleared whatever the
            // outcome.
            if (!TextUtils.isEmpty(standUpPlayerID) && standUpPlayerID.equals(Application.getApplication().getID())&&body.getBody().getSuccess()==0) {
                isSeated = false;
                initSeatsInfo(roomInfoBean.getSeatsInfo());
            } else {
                initSeatsInfo( seatsInfoBean, seatIndex);
            }
        } else if (e.getEventCode() == TvEventCode.Msg_DzpkGameStart) {//开始游戏
            DzpkGameStartMsg gameStartMsg = (DzpkGameStartMsg) e.getParamAtIndex(0);
            // The start message's seat list replaces the old one, so later lookups and the dealing
            // animation use the new seats and their dealt cards.
            roomInfoBean.setSeatsInfo(gameStartMsg.getBody().getSeatsInfo());
            roomInfoBean.setPublicCards(new ArrayList<>());
            roomInfoBean.setDealer(gameStartMsg.getBody().getDealerIndex());
            initPublicCards(roomInfoBean);
            checkSelfOnseat(gameStartMsg.getBody().getSeatsInfo());
            initSeatsInfo(gameStartMsg.getBody().getSeatsInfo());
            int dealer = roomInfoBean.getDealer();
            // The dealer index goes through the same seat-to-slot mapping, after offset was
            // recomputed just above.
            playerViews.get(dealer + offset < 0 ? dealer + offset + 9 : (dealer + offset) % 9).ivZj.setVisibility(View.VISIBLE);
            card1.setVisibility(View.VISIBLE);
            // Dealing is staggered on the handler; card1 is made visible first so the first deal
            // is seen moving.
            showGiveCardAnim();
        } else if (e.getEventCode() == TvEventCode.Msg_DzpkGameEnd) {//游戏结果
            DzpkGameEndMsg endMsg = (DzpkGameEndMsg) e.getParamAtIndex(0);
            // Each entry shows a seat's two cards face up and puts its hand-type name where the
            // chip count was; getCards must hold at least two values.
            for (int i = 0; i < endMsg.getBody().getHandCards().size(); i++) {
                DzpkGameEndMsg.BodyBean.HandCardsBean handCardsBean = endMsg.getBody().getHandCards().get(i);
                ViewHodler   viewHodler    = playerViews.get((handCardsBean.getChairIndex() + offset) < 0 ? (handCardsBean.getChairIndex() + offset) + 9 : (handCardsBean.getChairIndex() + offset) % 9);
                viewHodler.ivCard1.setVisibility(View.INVISIBLE);
                viewHodler.ivCard2.setVisibility(View.INVISIBLE);
                viewHodler.ivCard1Big.setImageResource(CardUtils.getCard(handCardsBean.getCards().get(0)));
                viewHodler.ivCard2Big.setImageResource(CardUtils.getCard(handCardsBean.getCards().get(1)));
                viewHodler.ivCard1Big.setVisibility(View.VISIBLE);
                viewHodler.ivCard2Big.setVisibility(View.VISIBLE);
                viewHodler.tvMoney.setText(CardUtils.getDZPKCardValueName(handCardsBean.getBiggestCards().getType()));
                viewHodler.tvMoney.setEnabled(false);
                }

            //展示赢钱的图标
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs 3000 ms after the hands are shown. Winners are then paid one at a time
                    // starting at index 0, and nothing flies when the win list is null or empty.
                    if (endMsg != null
                            && endMsg.getBody().getWinloss() != null && endMsg.getBody().getWinloss().size() > 0) {
                        showWinAnim(endMsg, 0);
                    }
                }
            },3000);

            // The ready request goes out at once, not after the delayed coin animation.
            if (isSeated) {//准备吧
                Application.mApplication.sendGameMsg(JSON.toJSONString(new DzpkReadyReq(new DzpkReadyReq.BodyBean())));
            }
        } else if (e.getEventCode() == TvEventCode.Msg_DzpkSwitchTurn) {//切换阶段信息
            DzpkSwitchTurnMsg turnMsg = (DzpkSwitchTurnMsg) e.getParamAtIndex(0);
            roomInfoBean.setPublicCards(turnMsg.getBody().getPublicCards());
            roomInfoBean.setState(turnMsg.getBody().getStage());
            initPublicCards(roomInfoBean);
            // The pot is the sum of all pools: [300, 120] shows 420, and no pools shows 0.
            if (turnMsg.getBody().getPools()!=null&&turnMsg.getBody().getPools().size()>0) {
                int money=0;
                for (int i = 0; i < turnMsg.getBody().getPools().size(); i++) {
                    money+=turnMsg.getBody().getPools().get(i);
                }
                tvJc.setText(money+"");
            }else{
                tvJc.setText("0");
            }
            //重置状态
           if (callPostions.size()>0){
               // Hides the action icons of the seats in callPostions, so the new stage starts
               // without the last stage's check, call and raise marks.
               for (Integer callPostion : callPostions) {
                   ViewHodler playerView = playerViews.get((callPostion+ offset) < 0 ? callPostion + offset + 9 : (callPostion + offset) % 9);
                   playerView.ivAction.setVisibility(View.INVISIBLE);
               }
           }
        } else if (e.getEventCode() == TvEventCode.Msg_DzpkAction) {//轮到玩家操作
            anctionCanMsg = (DzpkAnctionCanMsg) e.getParamAtIndex(0);
            // Finds the prompted player's seat by ID, restarts its progress at 0 and starts the
            // timer. isCancle is cleared first, or the timer would stop at its first tick.
            for (int seatIndex = 0; seatIndex < 9; seatIndex++) {
                if (anctionCanMsg.getBody().getPlayerID().equals(roomInfoBean.getSeatsInfo().get(seatIndex).getPlayerID())) {
                    ViewHodler playerView = playerViews.get((seatIndex + offset) < 0 ? seatIndex + offset + 9 : (seatIndex + offset) % 9);
                    playerView.avatarView.setProgress(0);
                    isCancle = false;
                    showAcitonProgress(playerView);
                }
            }
            if (anctionCanMsg.getBody().getPlayerID().equals(Application.getApplication().getID())) {
                // With nothing to call (the stake to match is what the player has in), the call
                // button is the check, with its own picture.
                boolean check = anctionCanMsg.getBody().getCallCount() <= myCallMoney;
                // With callCount 100 and myCallMoney 100 the button becomes check, tag kp, which
                // sends code 4. With callCount 200 it becomes call, tag gz, which sends code 3.
                ibActionRight.setTag(check ? "kp" : "gz");
                ibActionRight.setContentDescription(check ? "看牌" : "跟注");
                ibActionRight.setImageResource(check ? R.mipmap.dzpk_kp : R.mipmap.dzpk_gz);
                flAction.setVisibility(View.VISIBLE);
            }
        } else if (e.getEventCode() == TvEventCode.Msg_DzpkActionResult) {//操作结果推送
            DzpkActionResp paramAtIndex = (DzpkActionResp)e.getParamAtIndex(0);
            int seatIndex = paramAtIndex.getBody().getSeatIndex();
            int cmdCode = paramAtIndex.getBody().getCmdCode();
            // Codes 2, 3 and 4 are the codes onRaise and onAction send for raise, call and check;
            // any other code takes the seat out of callPostions.
            if (cmdCode==2||cmdCode==3||cmdCode==4) {
                callPostions.add(seatIndex);
            }else {
                if (callPostions.contains(seatIndex)){
                    callPostions.remove(seatIndex);
                }
            }
            //更新总金额
            roomInfoBean.getSeatsInfo().get(seatIndex).setBetMoney(paramAtIndex.getBody().getInMoney());
            // The bet amount stored just above is the server's total in for this seat, which
            // redraws and the dealing animation show. Setting isCancle stops the running turn
            // timer at its next tick, whoever acted.
            isCancle = true;
            if (roomInfoBean.getSeatsInfo().get(seatIndex).getPlayerID().equals(Application.getApplication().getID())) {//自己玩家的信息
                // myTabMoney becomes the remaining balance, which caps the raise slider on the
                // next turn.
                myTabMoney = paramAtIndex.getBody().getRemainMoney();
                myCallMoney = paramAtIndex.getBody().getInMoney();
                // A nonzero success value is a failure: the toast shows and the seat view below is
                // not updated.
                if (paramAtIndex.getBody().getSuccess() > 0) {
                    ToastUtil.show("操作失败");
                    return;
                }
                flAction.setVisibility(View.INVISIBLE);
            }
            // Fills the actor's progress, shows the action icon with its image cleared, and writes
            // the remaining chips and the total in.
            ViewHodler playerView = playerViews.get((seatIndex+ offset) < 0 ? seatIndex + offset + 9 : (seatIndex + offset) % 9);
            playerView.avatarView.setProgress(100);
            playerView.ivAction.setVisibility(View.VISIBLE);
            playerView.ivAction.setImageResource(0);
            playerView.tvMoney.setText(paramAtIndex.getBody().getRemainMoney() + "");
            playerView.tvInMoney.setText(paramAtIndex.getBody().getInMoney() + "");
            playerView.tvInMoney.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pays out winloss entry j. Five coin images start at 200, 260, 320, 380 and 440 ms, each
     * moving from the centre of flMain to the winner's avatar in 600 ms. When the fifth lands, the
     * winner's amount is subtracted from the pot text and entry j + 1 starts, so winners are paid
     * in list order. A pot of 420 paying 300 shows 120.
     */
    private void showWinAnim(DzpkGameEndMsg endMsg, int j) {
        ImageView imageViews[] = new ImageView[5];
        WindowManager mWindowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(outMetrics);
        int screenWidth = outMetrics.widthPixels;
        int screenHeight = outMetrics.heightPixels;
        //飞金币
        for (int i = 0; i < 5; i++) {
            final int finalI = i;
            flMain.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (flMain==null) {
                        return;
                    }
                    imageViews[finalI] = new ImageView(getActivity());
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp10), getResources().getDimensionPixelSize(R.dimen.dp10));
                    int[] outLocation = new int[2];
                    int winIndex=endMsg.getBody().getWinloss().get(j).getWinPlayerIndex()+ offset;
                    int paddingIndex=winIndex<0?winIndex+9:winIndex%9;
                    playerViews.get(paddingIndex).avatarView.getLocationOnScreen(outLocation);
                    layoutParams.setMargins(0, 0, 0, 0);
                    layoutParams.gravity = Gravity.CENTER;
                    imageViews[finalI].setLayoutParams(layoutParams);
                    flMain.addView(imageViews[finalI]);
                    // The coin starts at the screen centre, so the offsets are measured from there
                    // to the avatar's corner plus dp20 in each direction.
                    TranslateAnimation translateAnimation = new TranslateAnimation(0, outLocation[0] + getActivity().getResources().getDimensionPixelOffset(R.dimen.dp20) - screenWidth / 2, 0, outLocation[1] + getActivity().getResources().getDimensionPixelOffset(R.dimen.dp20) - screenHeight / 2);
                    translateAnimation.setDuration(600);
                    translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if (flMain==null) {
                                return;
                            }
                            flMain.removeView(imageViews[finalI]);
                            // Only the last coin advances the sequence, so the pot drops once per
                            // winner.
                            if (finalI == 4) {
                                tvJc.setText((Integer.parseInt(tvJc.getText().toString()) - endMsg.getBody().getWinloss().get(j).getWinPlayerMoney()) + "");
                                if (j < endMsg.getBody().getWinloss().size() - 1) {
                                    int jj=j+1;
                                    showWinAnim(endMsg, jj);
                                }
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    imageViews[finalI].startAnimation(translateAnimation);
                }
            }, i * 60+200);
        }
    }

    /**
     * One flag for all seats. Every action result sets it and every prompt clears it, so it stops
     * whichever timer is running.
     */
    boolean isCancle;

    /**
     * Ticks every 200 ms, raising the progress by 1 until it reaches 100, so a full turn lasts
     * about 20 seconds. When isCancle is set, the progress is filled and the action buttons are
     * hidden instead. Reaching 100 on its own just stops the ticks, and the buttons stay up.
     */
    private void showAcitonProgress(ViewHodler viewHodler) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (viewHodler.avatarView == null || isCancle) {
                    viewHodler.avatarView.setProgress(100);
                    flAction.setVisibility(View.INVISIBLE);
                    return;
                }
                if (viewHodler.avatarView.getProgress() < 100) {
                    viewHodler.avatarView.setProgress(viewHodler.avatarView.getProgress() + 1);
                    showAcitonProgress(viewHodler);
                }
            }
        }, 200);
    }

    /**
     * Local player's cap for raising. It starts at 2000 and is replaced by the remaining balance
     * after each own action result.
     */
    int myTabMoney = 2000;

    /**
     * The clicked button's tag picks the action. Tags qp, kp, gz and qx send codes 1, 4, 3 and 5
     * with amount 0 and the local seat, 4 - offset. That equals the seat index when seated: seat 7
     * gives offset -3 and 4 + 3 = 7.
     */
    public void onAction(View view) {
        String tag = (String) view.getTag();
        money = 0;
        switch (tag) {
            case "qp":
                flAction.setVisibility(View.GONE);
                Application.getApplication().sendGameMsg(JSON.toJSONString(new DzpkActionReq(new DzpkActionReq.BodyBean(1, money, (4 - offset) < 0 ? (4 - offset) + 9 : (4 - offset) % 9))));
                break;
            // jz opens the raise panel without sending anything; onRaise sends the amount later.
            case "jz":
                llJzDialog.setVisibility(View.VISIBLE);
                flAction.setVisibility(View.GONE);
                // anctionCanMsg is the turn's message (Msg_DzpkAction) that showed the actions.
                tvJzMoney.setText(anctionCanMsg.getBody().getRaiseCount() + anctionCanMsg.getBody().getCallCount() + "");
                // Slider maximum in 50-unit steps. With myTabMoney 2000, raise 100 and call 100,
                // 1800 % 50 is 0, so the maximum is (2000 - 100) / 50 - 1 = 37.
                seekbar.setMax((((myTabMoney - anctionCanMsg.getBody().getRaiseCount() - anctionCanMsg.getBody().getCallCount()) % xmzCount) == 0 ?
                        (myTabMoney - anctionCanMsg.getBody().getCallCount()) / xmzCount - 1 : (myTabMoney - anctionCanMsg.getBody().getCallCount()) / xmzCount));
                seekbar.setProgress(100);
                seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // The total is capped at myTabMoney once the next step would pass it;
                        // otherwise it is 50 × progress + call + raise. At progress 10 with call
                        // and raise both 100, 550 + 100 = 650 is under 2000, so the label shows
                        // 700 and money becomes 700 minus myCallMoney.
                        tvJzMoney.setText((xmzCount * (progress + 1) + anctionCanMsg.getBody().getCallCount()) > myTabMoney ?
                                myTabMoney + "" : (xmzCount * progress + anctionCanMsg.getBody().getCallCount() + anctionCanMsg.getBody().getRaiseCount() + ""));
                        money = Integer.parseInt(tvJzMoney.getText().toString()) - myCallMoney;
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
                break;
            case "kp":
                flAction.setVisibility(View.GONE);
                Application.getApplication().sendGameMsg(JSON.toJSONString(new DzpkActionReq(new DzpkActionReq.BodyBean(4, money, (4 - offset) < 0 ? (4 - offset) + 9 : (4 - offset) % 9))));
                break;
            case "gz":
                flAction.setVisibility(View.GONE);
                Application.getApplication().sendGameMsg(JSON.toJSONString(new DzpkActionReq(new DzpkActionReq.BodyBean(3, money, (4 - offset) < 0 ? (4 - offset) + 9 : (4 - offset) % 9))));
                break;
            case "qx":
                flAction.setVisibility(View.GONE);
                Application.getApplication().sendGameMsg(JSON.toJSONString(new DzpkActionReq(new DzpkActionReq.BodyBean(5, money, (4 - offset) < 0 ? (4 - offset) + 9 : (4 - offset) % 9))));
                break;
        }
    }

    /**
     * Sends code 2 with the label's total less what the player already has in: a label of 700 with
     * myCallMoney 100 raises by 600. The label must hold digits.
     */
    public void onRaise() {
        Log.i("money","========================================"+(Integer.parseInt(tvJzMoney.getText().toString())-myCallMoney));
        Application.getApplication().sendGameMsg(JSON.toJSONString(new DzpkActionReq(new DzpkActionReq.BodyBean(2, Integer.parseInt(tvJzMoney.getText().toString())-myCallMoney, (4 - offset) < 0 ? (4 - offset) + 9 : (4 - offset) % 9))));
        llJzDialog.setVisibility(View.INVISIBLE);
    }

    /**
     * Returns from the raise panel to the action buttons without sending anything.
     */
    @OnClick(R.id.ib_close)
    public void onClose() {
        llJzDialog.setVisibility(View.INVISIBLE);
        flAction.setVisibility(View.VISIBLE);
    }

    /**
     * Only asks to stand up; the table changes when the stand-up reply arrives in onEventRunEnd.
     */
    public void onZq() {
            if (isSeated) {
                Application.getApplication().sendGameMsg(JSON.toJSONString(new DzpkStandupReq(new DzpkStandupReq.BodyBean())));
            }
    }

    /**
     * Shows the pop_dzpk_kpb layout in a popup anchored below the given view.
     */
    public void onShowKPB(View view) {
        PopupWindow popupWindow = new PopupWindow(getContext());
        popupWindow.setContentView(LayoutInflater.from(getContext()).inflate(R.layout.pop_dzpk_kpb, null));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(view);
    }

    /**
     * Deals two rounds: i from 0 to 8 is the first card and 9 to 17 the second, each only for
     * seats with a player and a nonzero state. j counts deals so they run 500 ms apart. With seats
     * 1 and 5 active, deals run at i = 1, 5, 10 and 14, at 100, 600, 1100 and 1600 ms.
     */
    private void showGiveCardAnim() {
        int j = 0;
        for (int i = 0; i < 18; i++) {
            if (!TextUtils.isEmpty(roomInfoBean.getSeatsInfo().get(i % 9).getPlayerID())
                    && roomInfoBean.getSeatsInfo().get(i % 9).getState() != 0) {
                giveCard(j, i);
                j++;
            }
        }
    }

    private void giveCard(int finalJ, int finalI) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // finalI is a deal index up to 17, and the modulo folds both rounds onto the
                // seat's slot: with offset 0, 14 goes to slot 5.
                ViewHodler viewHodler = playerViews.get(finalI + offset < 0 ? finalI + offset + 9 : (finalI + offset) % 9);
                //计算移动动画 然后开始动画
                int[] playerImgLocation = new int[2];
                int[] card1Location     = new int[2];
                // The move runs from card1's screen position to the seat's first small card, by
                // the difference between the two positions.
                viewHodler.ivCard1.getLocationOnScreen(playerImgLocation);
                card1.getLocationOnScreen(card1Location);
                TranslateAnimation translateAnimation = new TranslateAnimation(0, playerImgLocation[0] - card1Location[0], 0, playerImgLocation[1] - card1Location[1]);
                translateAnimation.setDuration(300);
                card1.setVisibility(View.VISIBLE);
                translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (flMain==null) {
                            return;
                        }
                        // First-round deals fill card 1 and second-round deals card 2. The local
                        // player's card is shown face up from the seat's card list; other players
                        // get the small card.
                        if (finalI < 9) {
                            Log.i("finalI","i<9?========================================"+finalI);
                            if (!TextUtils.isEmpty(roomInfoBean.getSeatsInfo().get(finalI % 9).getPlayerID())
                                    && roomInfoBean.getSeatsInfo().get(finalI % 9).getPlayerID().equals(Application.getApplication().getID())) {
                                viewHodler.ivCard1Big.setImageResource(CardUtils.getCard(roomInfoBean.getSeatsInfo().get(finalI % 9).getCards().get(0)));
                                viewHodler.ivCard1Big.setVisibility(View.VISIBLE);
                            } else {
                                viewHodler.ivCard1.setVisibility(View.VISIBLE);
                            }

                        } else {
                            Log.i("finalI","i>9?========================================"+finalI);
                            if (!TextUtils.isEmpty(roomInfoBean.getSeatsInfo().get(finalI % 9).getPlayerID())
                                    && roomInfoBean.getSeatsInfo().get(finalI % 9).getPlayerID().equals(Application.getApplication().getID())) {
                                viewHodler.ivCard2Big.setImageResource(CardUtils.getCard(roomInfoBean.getSeatsInfo().get(finalI % 9).getCards().get(1)));
                                viewHodler.ivCard2Big.setVisibility(View.VISIBLE);
                            } else {
                                viewHodler.ivCard2.setVisibility(View.VISIBLE);
                            }
                        }
                        // The bet labels appear after the last second-card deal.
                        if (finalI == lastDealIndex()) {
                            //发完放下底注
                            for (int seatIndex = 0; seatIndex < roomInfoBean.getSeatsInfo().size(); seatIndex++) {
                                if (TextUtils.isEmpty(roomInfoBean.getSeatsInfo().get(seatIndex).getPlayerID())) {
                                    continue;
                                }
                                ViewHodler viewHodler1 = playerViews.get((seatIndex + offset) < 0 ? (seatIndex + offset) + 9 : (seatIndex + offset) % 9);
                                viewHodler1.tvInMoney.setText(roomInfoBean.getSeatsInfo().get(seatIndex).getBetMoney() + "");
                                viewHodler1.tvInMoney.setVisibility(View.VISIBLE);

                            }
                        }
                        // Hidden after every deal and shown again when the next deal starts.
                        card1.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                card1.startAnimation(translateAnimation);
            }
        }, (finalJ * 500) + 100);
    }

    /**
     * Scans 17 down to 9 for the highest second-round index with a dealt seat. It returns -1 when
     * no seat qualifies, which no deal index equals. With seats 1 and 5 active it returns 14.
     */
    private int lastDealIndex() {
        for (int i = 17; i >= 9; i--) {
            if (!TextUtils.isEmpty(roomInfoBean.getSeatsInfo().get(i % 9).getPlayerID())
                    && roomInfoBean.getSeatsInfo().get(i % 9).getState() != 0) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Groups one slot's views; built once in onCreateView and looked up by slot index after the
     * offset mapping.
     */
    class ViewHodler {
        AroundCircleView avatarView;
        TextView         tvMoney;
        ImageView        ivCard1;
        ImageView        ivCard2;
        ImageView        ivAction;
        ImageView        ivCard1Big;
        ImageView           ivCard2Big;
        ImageView           ivZj;
        DrawableTextView tvInMoney;
        FrameLayout         flLayout;
        int                 flag;

        public ViewHodler(FrameLayout flLayout, AroundCircleView avatarView, TextView tvMoney, ImageView ivCard1, ImageView ivCard2, ImageView ivAction, ImageView ivCard1Big, ImageView ivCard2Big, ImageView ivZj, DrawableTextView tvInMoney, int flag) {
            this.flLayout = flLayout;
            this.avatarView = avatarView;
            this.tvMoney = tvMoney;
            this.ivCard1 = ivCard1;
            this.ivCard2 = ivCard2;
            this.ivAction = ivAction;
            this.ivCard1Big = ivCard1Big;
            this.ivCard2Big = ivCard2Big;
            this.ivZj = ivZj;
            this.tvInMoney = tvInMoney;
            this.flag = flag;
        }
    }

}
