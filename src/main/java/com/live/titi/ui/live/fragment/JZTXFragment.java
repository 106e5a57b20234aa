/*
 * Runs one betting game screen, driven by events and by runnables posted on a single Handler. A
 * start event opens the betting grid, resets the bet and win totals, starts a 30-second countdown
 * and sends a record request. A result event that follows a start spins two symbol reels to chosen
 * items and steps a ring of 24 lamps to the landing position. When the reels match, it plays a
 * face-off whose winning side depends on the parity of the bonus, followed by a gift frame
 * animation. Bill and record responses refresh the bet total, the grid's bill data and the history
 * grid. The start message, the latest result, the two reel items and startIndex are shared state
 * that the delayed runnables read at the moment they run.
 */
package com.live.titi.ui.live.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.live.titi.Application;
import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.bean.msg.JztxResultMsg;
import com.live.titi.bean.msg.JztxStartMsg;
import com.live.titi.bean.req.GameRecordReq;
import com.live.titi.bean.resp.JztxBillResp;
import com.live.titi.bean.resp.JztxRecordResp;
import com.live.titi.core.event.Event;
import com.live.titi.global.GiftAnmManager;
import com.live.titi.ui.base.AppFragment;
import com.live.titi.ui.live.adapter.JztxRecordAdapter;
import com.live.titi.ui.live.adapter.JztxYzAdapter;
import com.live.titi.ui.live.adapter.YGAdapter;
import com.live.titi.widget.FrameAnimation;
import com.live.titi.widget.RiseNumberTextView;
import com.live.titi.widget.ScrollSpeedLinearLayoutManger;

import java.util.ArrayList;
import java.util.Random;

/**
 * Registers four event codes in onCreateView and removes them in onDestroyView. Every screen
 * update runs either from onEventRunEnd or from runnables queued on handler.
 */
public class JZTXFragment extends AppFragment {

    /**
     * Scrolled sideways by sendLongImgMoveMsg.
     */
    @Bind(R.id.iv_blank)
    ImageView ivSky;
    @Bind(R.id.iv_swk)
    ImageView ivSwk;
    /**
     * These are the 24 ring lamps. onCreateView loads them into viewsList starting at ivSpin3, so
     * viewsList index k holds ivSpin(k+3) for k below 22, and ivSpin1 and ivSpin2 sit at indexes
     * 22 and 23.
     */
    @Bind(R.id.iv_spin1)
    ImageView ivSpin1;
    @Bind(R.id.iv_spin2)
    ImageView ivSpin2;
    @Bind(R.id.iv_spin3)
    ImageView ivSpin3;
    @Bind(R.id.iv_spin4)
    ImageView ivSpin4;
    @Bind(R.id.iv_spin5)
    ImageView ivSpin5;
    @Bind(R.id.iv_spin6)
    ImageView ivSpin6;
    @Bind(R.id.iv_spin7)
    ImageView ivSpin7;
    @Bind(R.id.iv_spin8)
    ImageView ivSpin8;
    @Bind(R.id.iv_spin9)
    ImageView ivSpin9;
    @Bind(R.id.iv_spin10)
    ImageView ivSpin10;
    @Bind(R.id.iv_spin11)
    ImageView ivSpin11;
    @Bind(R.id.iv_spin12)
    ImageView ivSpin12;
    @Bind(R.id.iv_spin13)
    ImageView ivSpin13;
    @Bind(R.id.iv_spin14)
    ImageView ivSpin14;
    @Bind(R.id.iv_spin15)
    ImageView ivSpin15;
    @Bind(R.id.iv_spin16)
    ImageView ivSpin16;
    @Bind(R.id.iv_spin17)
    ImageView ivSpin17;
    @Bind(R.id.iv_spin18)
    ImageView ivSpin18;
    @Bind(R.id.iv_spin19)
    ImageView ivSpin19;
    @Bind(R.id.iv_spin20)
    ImageView ivSpin20;
    @Bind(R.id.iv_spin21)
    ImageView ivSpin21;
    @Bind(R.id.iv_spin22)
    ImageView ivSpin22;
    @Bind(R.id.iv_spin23)
    ImageView ivSpin23;
    @Bind(R.id.iv_spin24)
    ImageView ivSpin24;
    /**
     * After the ring stops on an even bonus without a reel match, it shows the winning icon as its
     * background and a "× n" multiplier as its text.
     */
    @Bind(R.id.iv_jc1)
    TextView ivJc1;
    /**
     * Betting grid with five columns. Each start event gives it a new JztxYzAdapter.
     */
    @Bind(R.id.rv_yz)
    RecyclerView gvYz;
    @Bind(R.id.ll_yz)
    LinearLayout llYz;
    /**
     * Shows one of three color images, changed on every ring step.
     */
    @Bind(R.id.iv_jc2)
    ImageView ivJc2;
    /**
     * Container for the face-off shown when both reels stop on the same item.
     */
    @Bind(R.id.fl_pk)
    FrameLayout flPk;
    @Bind(R.id.btn_clear)
    ImageButton btnClear;
    @Bind(R.id.btn_sure)
    ImageButton btnSure;
    @Bind(R.id.gift_anim)
    ImageView giftAmin;

    @Bind(R.id.iv_pk1)
    ImageView ivPk1;
    @Bind(R.id.iv_pk2)
    ImageView ivPk2;
    /**
     * Plays anim_jztx_cc once, after the two reel images have slid into place.
     */
    @Bind(R.id.iv_cc)
    ImageView ivCc;
    /**
     * Its text is the current bet multiplier held in bull.
     */
    @Bind(R.id.btn_bull)
    Button btnYz;
    @Bind(R.id.tv_timer)
    TextView tvTimer;
    /**
     * Sum of the amounts in the last successful bill response; each start resets it to "0".
     */
    @Bind(R.id.tv_bill_sum)
    TextView tvBillCount;
    /**
     * The two symbol reels. Their adapters are rebuilt on every result so that the target item is
     * the last entry.
     */
    @Bind(R.id.rv_yg1)
    RecyclerView rvYg1;
    @Bind(R.id.rv_yg2)
    RecyclerView rvYg2;
    /**
     * The result branch flips their enabled flags to mark the winning side, and sets ivYg1's image
     * from getYgRes.
     */
    @Bind(R.id.iv_yg1)
    ImageView ivYg1;
    @Bind(R.id.iv_yg2)
    ImageView ivYg2;
    /**
     * Shows getWinMoney when the ring stops on an even bonus and the reels differ.
     */
    @Bind(R.id.tv_win_sum)
    TextView tvWinCount;
    /**
     * History grid with eight columns, filled from the record response.
     */
    @Bind(R.id.rv_record)
    RecyclerView rvRecord;
    @Bind(R.id.fl_game)
    FrameLayout flGame;
    /**
     * Created in onCreateView and used to queue every delayed animation step. onDestroyView clears
     * it.
     */
    private Handler handler;
    /**
     * Runnables read this field when they run, not when they are queued. A newer result therefore
     * changes what pending steps of an older round see.
     */
    private JztxResultMsg jztxResultMsg;
    /**
     * Its width, minus width, is the point sendLongImgMoveMsg jumps back to.
     */
    Bitmap result;
    /**
     * Set to 7/9 of the screen width by initSkyLongImg.
     */
    int width;
    /**
     * Set by each start event. The result branch returns early while it is null, and its icon list
     * supplies the multiplier text.
     */
    private JztxStartMsg jztxStartMsg;
    /**
     * Ring lamps indexed by ring position modulo 24; see the order noted at ivSpin1.
     */
    ArrayList<ImageView> viewsList;
    /**
     * Fifteen flags handed to the bet adapter. A start sets them all false and onSure sets them
     * all true.
     */
    private ArrayList<Boolean> miskList;
    JztxYzAdapter yzAdapter;
    ArrayList<Integer> payList;
    /**
     * Bet amounts from the last bill response whose success code was 0.
     */
    ArrayList<Integer> billList;
    /**
     * Ring position taken from the start message. The result's lamp loop begins here.
     */
    int startIndex = 0;
    GiftAnmManager giftAnmManager;
    @Bind(R.id.tv_recharge1)
    TextView btnRecharge1;
    @Bind(R.id.tv_recharge)
    TextView btnRecharge;

    YGAdapter ygAdapter1;
    YGAdapter ygAdapter2;
    /**
     * Countdown created on each start event: 30 s long, ticking once per second.
     */
    MyTimeCount timeCount;
    boolean isShowYGAnim = false;

    /**
     * Items the two reels land on for the current result. When they are equal, the reel scroll
     * listener starts the face-off and the ring runs extra laps.
     */
    private int item1;
    private int item2;

    /**
     * Bet multiplier, cycled by onSelectYz through 1, 10, 100 and 1000.
     */
    int bull=1;

    /**
     * Inflates and binds the layout, and builds viewsList in ring order. It gives each reel one
     * random symbol and registers the four game events that onEventRunEnd handles.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_jztx, container, false);
        ButterKnife.bind(this, rootView);
        handler = new Handler();
        viewsList = new ArrayList<>();
        viewsList.add(ivSpin3);
        viewsList.add(ivSpin4);
        viewsList.add(ivSpin5);
        viewsList.add(ivSpin6);
        viewsList.add(ivSpin7);
        viewsList.add(ivSpin8);
        viewsList.add(ivSpin9);
        viewsList.add(ivSpin10);
        viewsList.add(ivSpin11);
        viewsList.add(ivSpin12);
        viewsList.add(ivSpin13);
        viewsList.add(ivSpin14);
        viewsList.add(ivSpin15);
        viewsList.add(ivSpin16);
        viewsList.add(ivSpin17);
        viewsList.add(ivSpin18);
        viewsList.add(ivSpin19);
        viewsList.add(ivSpin20);
        viewsList.add(ivSpin21);
        viewsList.add(ivSpin22);
        viewsList.add(ivSpin23);
        viewsList.add(ivSpin24);
        viewsList.add(ivSpin1);
        viewsList.add(ivSpin2);

        initSkyLongImg();
        payList = new ArrayList<>();
        gvYz.setLayoutManager(new GridLayoutManager(getContext(), 5));
        // Both reels use the speed-scaled layout manager with a factor of twice the screen
        // density, for example 6.0 on a density-3 screen.
        rvYg1.setLayoutManager(new ScrollSpeedLinearLayoutManger(getContext(), getContext().getResources().getDisplayMetrics().density * 2));
        rvYg2.setLayoutManager(new ScrollSpeedLinearLayoutManger(getContext(), getContext().getResources().getDisplayMetrics().density * 2));
        // createList(1, -1) gives a one-symbol list with no target appended, so each reel shows a
        // single random symbol before the first result.
        ygAdapter1 = new YGAdapter(createList(1, -1), getContext());
        ygAdapter2 = new YGAdapter(createList(1, -1), getContext());
        rvYg1.setAdapter(ygAdapter1);
        rvYg2.setAdapter(ygAdapter2);
        rvRecord.setLayoutManager(new GridLayoutManager(getContext(), 8));

        // These registrations pair with the removals in onDestroyView, and the events arrive in
        // onEventRunEnd.
        addEventListener(TvEventCode.Msg_JztxGameResult);
        addEventListener(TvEventCode.Resp_JztxGameBill);
        addEventListener(TvEventCode.Msg_JztxGameStart);
        addEventListener(TvEventCode.Resp_Game1Record);
        giftAnmManager=new GiftAnmManager(getContext());
        return rootView;
    }

    /**
     * Multiplying before dividing keeps the integer math from truncating: 1080 px wide gives
     * 1080*7/9 = 840.
     */
    private void initSkyLongImg() {
        width = getResources().getDisplayMetrics().widthPixels * 7 / 9;
    }

    /**
     * Every 30 ms it lowers ivSky's scrollX by 3 and re-posts itself, so it keeps running until
     * the handler's callbacks are cleared. Once scrollX drops below 6, it jumps back to result's
     * width minus width; a 3000 px bitmap with width 840 restarts at 2160.
     */
    private void sendLongImgMoveMsg() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ivSky.scrollBy(-3, 0);
                if (ivSky.getScrollX() < 6) {
                    ivSky.scrollTo(result.getWidth() - width, 0);
                }
                sendLongImgMoveMsg();
            }
        }, 30);
    }


    /**
     * Advances bull one step through 1 → 10 → 100 → 1000 → 1; any other value matches no branch
     * and stays as it is. Before the first start the adapter is null, and the next start passes
     * bull into the new adapter instead.
     */
    public void onSelectYz() {
        if (bull == 1)
            bull = 10;
        else if (bull== 10)
            bull = 100;
        else if (bull == 100)
            bull = 1000;
        else if (bull == 1000)
            bull = 1;
        btnYz.setText(bull + "");
        if (yzAdapter != null)
            yzAdapter.setBull(bull);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the delayed runnables posted on this handler so they stop touching unbound views.
        // The per-step runnables are posted on this handler too, so they are cleared as well.
        handler.removeCallbacksAndMessages(null);
        // All four listeners are removed before ButterKnife.unbind clears the bound views, so
        // later events do not run against the unbound fields.
        removeEventListener(TvEventCode.Msg_JztxGameStart);
        removeEventListener(TvEventCode.Resp_JztxGameBill);
        removeEventListener(TvEventCode.Msg_JztxGameResult);
        removeEventListener(TvEventCode.Resp_Game1Record);
        ButterKnife.unbind(this);
    }

    /**
     * Dispatches on the event code: game start, game result, bill response or record response.
     */
    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        if (event.getEventCode() == TvEventCode.Msg_JztxGameStart) {
            //游戏开始
            jztxStartMsg = (JztxStartMsg) event.getParamAtIndex(0);
            // Saved for the result branch, where the lamp loop begins at this index.
            startIndex = jztxStartMsg.getBody().getStartIndex();
            //允许投注
            llYz.setVisibility(View.VISIBLE);
            ivJc1.setVisibility(View.INVISIBLE);
            for (int i = 0; i < 24; i++) {
            }
            // Reopens the grid for betting; onSure disables it again.
            gvYz.setEnabled(true);
            //获取记录
            Application.getApplication().sendGameMsg(JSON.toJSONString(new GameRecordReq()));
            tvBillCount.setText("0");
            tvWinCount.setText("0");
            // Fresh flags for the round, all false, passed to the new adapter together with the
            // start message's icons and colors and the current bull.
            miskList = new ArrayList<>();
            for (int i = 0; i < 15; i++) {
                miskList.add(false);
            }
            yzAdapter = new JztxYzAdapter(getContext(), jztxStartMsg.getBody().getIcons(), jztxStartMsg.getBody().getColors(), bull, miskList);
            gvYz.setAdapter(yzAdapter);
            // Remaining seconds go to tvTimer on each tick.
            timeCount = new MyTimeCount(30 * 1000, 1000);
            timeCount.start();
        } else if (event.getEventCode() == TvEventCode.Msg_JztxGameResult) {
            //开奖结果
            if (jztxStartMsg == null)
                return;
            // Kept in the field because the scroll listener and the lamp runnables read it later.
            jztxResultMsg = (JztxResultMsg) event.getParamAtIndex(0);
            llYz.setVisibility(View.GONE);
            flPk.setVisibility(View.GONE);
            // Math.random()*5+3 lies in [3, 8), so romdom is 3 to 7. It sets how many final ring
            // steps are slowed down.
            int romdom = (int) (Math.random() * 5 + 3);
            // Color offset for the ring steps. With 10 move steps and color result 1 it is
            // (10+1)%3 = 2, so the first step shows color 2, then 0, 1, 2 and so on.
            final int colorStartIndex = (jztxResultMsg.getBody().getIndexMoveSteps() + jztxResultMsg.getBody().getColorResult()) % 3;
            item1 = 0;
            item2 = 0;
            // Bonuses 1-10 map in pairs onto items 0-4, so both reels get the same item, and the
            // parity of the bonus decides the winning side. A round without a bonus (0) draws two
            // different items of its own; a negative bonus keeps items 0 and 0, a match.
            if (jztxResultMsg.getBody().getBonus() >= 0) {
                // Values above 10 match no case and also leave items 0 and 0, which is a match.
                switch (jztxResultMsg.getBody().getBonus()) {
                    case 1:
                    case 2:
                        item1 = 0;
                        item2 = 0;
                        break;
                    case 3:
                    case 4:
                        item1 = 1;
                        item2 = 1;
                        break;
                    case 5:
                    case 6:
                        item1 = 2;
                        item2 = 2;
                        break;
                    case 7:
                    case 8:
                        item1 = 3;
                        item2 = 3;
                        break;
                    case 9:
                    case 10:
                        item1 = 4;
                        item2 = 4;
                        break;
                    case 0:
                        // item1 is in 0..5 and item2 is item1 plus 1..3, wrapped mod 6: the reels
                        // differ, as a round without a bonus shows its draw and win.
                        item1 = (int) (Math.random() * 6);
                        item2 = (item1 + 1 + (int) (Math.random() * 3)) % 6;
                        break;

                }
            }
            // Reel 1 gets 26 random symbols plus item1 as entry 26 (27 items). Reel 2 gets 32 plus
            // item2 (33 items), so it has further to travel.
            ygAdapter1 = new YGAdapter(createList(26, item1), getContext());
            ygAdapter2 = new YGAdapter(createList(32, item2), getContext());
            rvYg1.setAdapter(ygAdapter1);
            rvYg2.setAdapter(ygAdapter2);
            // The 100 ms delay gives the new adapters time to lay out before each reel scrolls
            // toward its end, where createList put the target.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rvYg1.smoothScrollToPosition(ygAdapter1.getItemCount());
                    rvYg2.smoothScrollToPosition(ygAdapter2.getItemCount());
                }
            }, 100);
            // A new listener is added to rvYg2 on every result after earlier ones are removed, so
            // only the current one fires when the reel stops.
            rvYg2.clearOnScrollListeners();
            // Only this reel's stop is watched. Nothing happens here unless both items are equal.
            rvYg2.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    RecyclerView.LayoutManager layout = recyclerView.getLayoutManager();
                    if (layout instanceof ScrollSpeedLinearLayoutManger) {
                        ScrollSpeedLinearLayoutManger linearManager = (ScrollSpeedLinearLayoutManger) layout;
                        //获取最后一个可见view的位置
                        int lastItemPosition = linearManager.findLastVisibleItemPosition();
                        //获取第一个可见view的位置
                        int firstItemPosition = linearManager.findFirstVisibleItemPosition();

                        //滚动停止并且停在底部：
                        if (newState == 0 && (lastItemPosition + 1 == ygAdapter2.getItemCount())) {
                            if (item1 == item2) {
                                flPk.setVisibility(View.VISIBLE);
                                ivPk1.setVisibility(View.GONE);
                                ivPk2.setVisibility(View.GONE);
                                ivCc.setVisibility(View.INVISIBLE);
                                ivYg1.setImageResource(getYgRes(item1));
                                ivYg1.setEnabled(true);
                                ivYg2.setEnabled(true);
                                ivJc1.setVisibility(View.GONE);
                                // The images start 80 dp out on opposite sides and step in through
                                // 60, 40 and 20 dp. They overshoot 20 dp past centre and settle at
                                // 0 within 200 ms.
                                ObjectAnimator animator1 = ObjectAnimator.ofFloat(ivYg1, "translationX", -getActivity().getResources().getDimension(R.dimen.dp80), -getActivity().getResources().getDimension(R.dimen.dp60), -getActivity().getResources().getDimension(R.dimen.dp40), -getActivity().getResources().getDimension(R.dimen.dp20), getActivity().getResources().getDimension(R.dimen.dp20), 0);
                                ObjectAnimator animator2 = ObjectAnimator.ofFloat(ivYg2, "translationX", getActivity().getResources().getDimension(R.dimen.dp80), getActivity().getResources().getDimension(R.dimen.dp60), getActivity().getResources().getDimension(R.dimen.dp40), getActivity().getResources().getDimension(R.dimen.dp20), -getActivity().getResources().getDimension(R.dimen.dp20), 0);
                                animator1.setDuration(200);
                                animator2.setDuration(200);
                                // The slide ends on animator2, so the cc animation starts only
                                // after ivYg2 is back in place.
                                animator2.addListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        ivCc.setVisibility(View.VISIBLE);
                                        ivCc.setImageResource(R.drawable.anim_jztx_cc);
                                        AnimationDrawable ccAnim = (AnimationDrawable) ivCc.getDrawable();
                                        ccAnim.setOneShot(true);
                                        ccAnim.start();

                                    }
                                });
                                animator1.start();
                                animator2.start();

                                // Both shakes share one keyframe list of small offsets over 1100
                                // ms. The five shakes queued below start 1200 ms apart, so one
                                // shake finishes before the next begins.
                                final ObjectAnimator shake1 = ObjectAnimator.ofFloat(ivYg1, "translationX", 0, 0, 0, 20,0,5, 0,0, 5,0,0, 0, 0, 20, 0, 5,0, 0,5,0, 0, 0, 20,0,5, 0,0, 5);
                                final ObjectAnimator shake2 = ObjectAnimator.ofFloat(ivYg2, "translationX", 0, 0, 0, 20,0,5, 0,0, 5,0,0, 0, 0, 20, 0, 5,0, 0,5,0, 0, 0, 20,0,5, 0,0, 5);
                                shake1.setDuration(1100);
                                shake2.setDuration(1100);
                                // Starts the face-off 3.5 s after the reels match. It queues 140
                                // frame runnables 40 ms apart (0 to 5560 ms) and five shake
                                // runnables.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ivPk1.setVisibility(View.VISIBLE);
                                        ivPk2.setVisibility(View.VISIBLE);
                                        ivCc.setVisibility(View.INVISIBLE);
                                        ivPk1.setImageResource(R.drawable.anim_pk);
                                        ivPk1.setRotation(180f);
                                        ivPk2.setImageResource(R.drawable.anim_pk);
                                        ivPk1.setImageLevel(0);
                                        ivPk2.setImageLevel(0);
                                        // Frames 0–138 advance the level of one ivPk image in
                                        // blocks of 28. Frame 139 ends the face-off and declares
                                        // the winner.
                                        for (int i = 0; i <= 139; i++) {
                                            final int currentFrame = i;
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (currentFrame == 139) {
                                                        // Java's % keeps the sign, so a bonus of -3 gives -1
                                                        // and takes the odd branch. An even bonus, including
                                                        // 0, makes ivYg1's side the winner.
                                                        if (jztxResultMsg.getBody().getBonus() % 2 == 0) {
                                                            ivYg1.setEnabled(true);
                                                            ivYg2.setEnabled(false);
                                                            ivPk1.setImageResource(R.drawable.anim_win);
                                                            ivPk1.setRotation(0f);
                                                            ivPk2.setImageResource(0);
                                                            AnimationDrawable animationDrawable = (AnimationDrawable) ivPk1.getDrawable();
                                                            animationDrawable.setOneShot(true);
                                                            animationDrawable.start();
                                                            handler.postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    flPk.setVisibility(View.GONE);
                                                                    // Since item1 equals item2 here, the gift name for
                                                                    // either reel is the same. FrameAnimation plays it
                                                                    // on giftAmin after flPk hides.
                                                                    new FrameAnimation(giftAmin, giftAnmManager.getGiftAnimRes(getAssestName(item1)), 120, false);
                                                                }
                                                            }, 3500);
                                                        } else {
                                                            ivYg1.setEnabled(false);
                                                            ivYg2.setEnabled(true);
                                                            ivPk1.setImageResource(0);
                                                            ivPk2.setImageResource(R.drawable.anim_win);
                                                            AnimationDrawable animationDrawable = (AnimationDrawable) ivPk2.getDrawable();
                                                            animationDrawable.setOneShot(true);
                                                            //获取动画 资源 ，开始播放
                                                            animationDrawable.start();
                                                            handler.postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    flPk.setVisibility(View.GONE);
                                                                    new FrameAnimation(giftAmin, giftAnmManager.getGiftAnimRes(getAssestName(item1)), 120, false);
                                                                }
                                                            }, 3500);
                                                        }
                                                        return;
                                                    }
                                                    // Blocks 0–27, 56–83 and 112–138 animate one side,
                                                    // and blocks 28–55 and 84–111 animate the other.
                                                    // Frame 30 gives 30/28 = 1, odd, so the else branch
                                                    // sets level 30 % 28 = 2. With an even bonus, ivPk2
                                                    // moves first.
                                                    if (currentFrame / 28 % 2 == 0) {
                                                        if (jztxResultMsg.getBody().getBonus() % 2 == 0)
                                                            ivPk2.setImageLevel(currentFrame % 28);
                                                        else
                                                            ivPk1.setImageLevel(currentFrame % 28);

                                                    } else {
                                                        if (jztxResultMsg.getBody().getBonus() % 2 == 0)
                                                            ivPk1.setImageLevel(currentFrame % 28);
                                                        else
                                                            ivPk2.setImageLevel(currentFrame % 28);

                                                    }
                                                }
                                            }, i * 40);
                                        }
                                        // Shakes start at 0, 1200, 2400, 3600 and 4800 ms and
                                        // alternate sides. With an even bonus, ivYg2 shakes first.
                                        for (int i = 0; i < 5; i++) {
                                            final int currentFrame = i;
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (currentFrame % 2 == 0) {
                                                        if (jztxResultMsg.getBody().getBonus() % 2 == 0)
                                                            shake2.start();
                                                        else
                                                            shake1.start();
                                                    } else {
                                                        if (jztxResultMsg.getBody().getBonus() % 2 == 0)
                                                            shake1.start();
                                                        else
                                                            shake2.start();
                                                    }
                                                }
                                            },i*1200);
                                        }
                                    }
                                }, 3500);
                            }
                        }
                    }
                }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                    }
                });
            // The extra 216 steps are nine full laps of 24 and a multiple of 3. The ring therefore
            // lands on the same lamp and shows the same final color, but keeps running about 10.8
            // s longer while the face-off plays.
            int step =0;
            if (item1==item2)    {
                step = startIndex + jztxResultMsg.getBody().getIndexMoveSteps()+216;
            }else {
                step = startIndex + jztxResultMsg.getBody().getIndexMoveSteps();
            }
            Log.i("step","step====================================="+step );
            // One runnable is queued per step, from startIndex to step inclusive. Each step adds
            // 50 ms. Steps from step+2-romdom onward add a further 850 ms per step past that
            // point. With startIndex 0, step 100 and romdom 5, steps 96–100 run at 4850, 4900,
            // 5800, 6700 and 7600 ms.
            for (int i = startIndex; i <= step; i++) {
                final int finalI = i;
                final int finalStep = step;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The color cycles with each step from colorStartIndex. The sum never goes
                        // negative because finalI starts at startIndex.
                        ivJc2.setImageResource(getJc2Res((colorStartIndex - startIndex + finalI) % 3));
                        // On the last step only an even bonus without a reel match shows a result
                        // here. An odd bonus or a match shows nothing more from this runnable.
                        if (finalI == finalStep) {
                            if (jztxResultMsg.getBody().getBonus() % 2 == 0) {
                                if (item1==item2)
                                    return;
                                ivJc1.setVisibility(View.VISIBLE);
                                ivJc1.setBackgroundResource(getJc1Res(jztxResultMsg.getBody().getIconResult()));
                                // The text indexes the start message's icon list with iconResult %
                                // 12, so 14 reads entry 2. The background uses the unreduced
                                // value.
                                ivJc1.setText("× " + jztxStartMsg.getBody().getIcons().get(jztxResultMsg.getBody().getIconResult() % 12));
                                AnimatorSet animatorSet = new AnimatorSet();
                                ObjectAnimator animator1 = ObjectAnimator.ofFloat(ivJc1, "scaleX", 1.5f,1f);
                                ObjectAnimator animator2 = ObjectAnimator.ofFloat(ivJc1, "scaleY", 1.5f,1f);
                                animatorSet.setDuration(2000);
                                animatorSet.setInterpolator(new DecelerateInterpolator());
                                animatorSet.play(animator1).with(animator2);
                                animatorSet.start();
                                // Shows the win amount from the result message.
                                tvWinCount.setText(jztxResultMsg.getBody().getWinMoney()+"");
                            }
                        } else if (finalI - (finalStep - romdom) > 0) {
                            if (finalStep - finalI >= 24 || !jztxResultMsg.getBody().getBonusIcon().contains(finalI % 24)) {
                                // The lamp's drawable must be an AnimationDrawable for this cast.
                                // setOneShot makes each flash play once instead of looping.
                                AnimationDrawable animationDrawable = (AnimationDrawable) viewsList.get(finalI % 24).getDrawable();
                                animationDrawable.setOneShot(true);
                                //获取动画 资源 ，开始播放
                                animationDrawable.start();
                            }
                        } else {
                            AnimationDrawable animationDrawable = (AnimationDrawable) viewsList.get(finalI % 24).getDrawable();
                            animationDrawable.setOneShot(true);
                            //获取动画 资源 ，开始播放
                            animationDrawable.start();
                        }
                    }
                }, ((i - startIndex + 1) * 50) + ((i - (finalStep + 1 - romdom)) > 0 ? (i - (finalStep + 2 - romdom)) * 850 : 0));

            }
        } else if (event.getEventCode() == TvEventCode.Resp_JztxGameBill) {
            //账单
            JztxBillResp billResp = (JztxBillResp) event.getParamAtIndex(0);
            // Only a success code of 0 updates the grid and the total. The total adds every bet,
            // so [10, 0, 100] shows 110.
            if (billResp.getBody().getSuccess() == 0) {
                billList = billResp.getBody().getBetInfo();
                if (yzAdapter != null)
                    yzAdapter.setBillList(billList);
                int sum=0;
                for (Integer i:billList
                     ) {
                    sum+=i;
                }
                tvBillCount.setText(sum+"");
            }
        } else if (event.getEventCode() == TvEventCode.Resp_Game1Record) {
            // findParam looks the response up by type. If there is none, the handler returns
            // without touching the grid.
            JztxRecordResp recordResp=event.findParam(JztxRecordResp.class);
            if(recordResp==null)return;
            // Each response replaces the history adapter instead of updating it.
            JztxRecordAdapter prerecordAdapter=new JztxRecordAdapter(getContext(),recordResp.getBody().getRecord());
            rvRecord.setAdapter(prerecordAdapter);


        }
    }

    /**
     * Looks up the mipmap named "jztx_icon" plus the number, so 3 gives jztx_icon3. getIdentifier
     * returns 0 when no such resource exists.
     */
    private int getJc1Res(int iconResult) {
        return getResources().getIdentifier("jztx_icon" + iconResult, "mipmap", getContext().getPackageName());
    }

    /**
     * Called with a value already taken modulo 3, so only jztx_color0, jztx_color1 and jztx_color2
     * are looked up.
     */
    private int getJc2Res(int colorResult) {
        return getResources().getIdentifier("jztx_color" + colorResult, "mipmap", getContext().getPackageName());
    }


    /**
     * Adds count random symbols in 0..5, then appends the given target unless it is -1. The
     * resulting list has count or count+1 entries.
     */
    private ArrayList<Integer> createList(int count, int item1) {
        ArrayList<Integer> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Random random = new Random();
            list.add((int) (Math.random() * 6));
        }
        if (item1 != -1)
            list.add(item1);
        return list;
    }


    /**
     * Locks the round's bets by setting every flag true, refreshing the grid and disabling it. It
     * needs a prior start event, because miskList and yzAdapter are first created there.
     */
    public void onSure() {
        for (int i = 0; i < miskList.size(); i++) {
            miskList.set(i, true);
        }
        yzAdapter.notifyDataSetChanged();
        gvYz.setEnabled(false);
    }

    /**
     * Counts down the betting time shown in tvTimer.
     */
    private class MyTimeCount extends CountDownTimer {

        public MyTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The timer is not cancelled when the view goes away, and ButterKnife.unbind nulls the
            // bound views, so ticks after that return here.
            if (tvTimer == null)
                return;
            // Integer division shows whole seconds: 29400 ms reads "29".
            tvTimer.setText(millisUntilFinished / 1000 + "");
        }

        @Override
        public void onFinish() {
            if (llYz == null)
                return;
        }
    }

    /**
     * Maps items 0–4 to the gift animation names passed to giftAnmManager; any other item gives an
     * empty string. The face-off only runs on a match, and matched items come from bonuses 1–10 or
     * from the 0/0 default, so they are always 0–4.
     */
    private String getAssestName(int item){
        String res="";
        switch (item){
            case 0:
                res="zhsh";
                break;
            case 1:
                res="qseb";
                break;
            case 2:
                res="shgy";
                break;
            case 3:
                res="ysqz";
                break;
            case 4:
                res="sdtw";
                break;
        }
        return res;
    }
    /**
     * Maps items 0–5 to the six reel selector drawables; any other value returns 0. Only the
     * face-off calls it, for ivYg1.
     */
    private int getYgRes(int item) {
        int res = 0;
        switch (item) {
            case 0:
                res = R.drawable.jztx_yg1_selector;
                break;
            case 1:
                res = R.drawable.jztx_yg2_selector;
                break;
            case 2:
                res = R.drawable.jztx_yg3_selector;
                break;
            case 3:
                res = R.drawable.jztx_yg4_selector;
                break;
            case 4:
                res = R.drawable.jztx_yg5_selector;
                break;
            case 5:
                res = R.drawable.jztx_yg6_selector;
                break;
        }
        return res;
    }
}
