/*
 * Runs a five-reel, three-row slot game inside a live room. A spin tap sends a request over the
 * game socket. The response appends random filler plus the three result symbols to each reel's
 * list and smooth-scrolls every RecyclerView to its end; longer lists make the reels stop from
 * left to right. When the last reel goes idle, a Msg_Sleep event carrying the spin counter returns
 * to onEventRunEnd, which settles the balance, plays win effects and adds a result overlay. A
 * second tap mid-spin shows the result at once, guarded by isLB and isStop. The same dispatcher
 * also syncs jackpot tiers, red packets, wallet balance and cell hide marks.
 */
package com.live.titi.ui.live.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.live.titi.Application;
import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.bean.msg.LabaJcMsg;
import com.live.titi.bean.msg.RedPacketMsg;
import com.live.titi.bean.req.LabaReq;
import com.live.titi.bean.req.RedPacketReq;
import com.live.titi.bean.resp.LabaResp;
import com.live.titi.bean.resp.RedPacketResp;
import com.live.titi.core.event.Event;
import com.live.titi.global.GiftAnmManager;
import com.live.titi.global.RechargeDialogUtils;
import com.live.titi.global.VoicePlayUtils;
import com.live.titi.ui.base.AppFragment;
import com.live.titi.ui.live.adapter.LabaAdapter;
import com.live.titi.ui.live.bean.LabaBean;
import com.live.titi.ui.main.bean.LabaRoomInfoBean;
import com.live.titi.ui.main.bean.WalletModel;
import com.live.titi.ui.mine.activity.RechargeActivity;
import com.live.titi.utils.TimeUtils;
import com.live.titi.utils.ToastUtil;
import com.live.titi.widget.DrawableTextView;
import com.live.titi.widget.FrameAnimation;
import com.live.titi.widget.RiseNumberTextView;
import com.live.titi.widget.ScrollSpeedLinearLayoutManger;
import com.live.titi.widget.StokeRiseNumberTextView;
import com.live.titi.widget.dialog.PayTableDialog;
import com.live.titi.widget.dialog.SignRewardDialog;

import java.util.ArrayList;
import java.util.Random;

public class LabaFragment extends AppFragment {

    /**
     * Stake per line. Multiplied by lines, it gives the cost of one spin: 5 × 3 = 15 with the
     * defaults. It also scales the three jackpot tier labels.
     */
    int bulls = 5;
    /**
     * Read but never reassigned in this class, so it stays 3.
     */
    int lines = 3;
    boolean isAnchor;
    RiseNumberTextView igiftMoney;
    ImageView ivSpin;
    Button btnBulls;
    Button btnLines;
    ImageView ivMoney;
    ImageView ivWin;
    ImageView redpack;
    TextView tvTime;
    TextView btnRecharge;
    TextView btnRecharge1;
    FrameLayout flRedpacket;
    ImageView ivPay;
    RecyclerView rvLaba1;
    RecyclerView rvLaba2;
    RecyclerView rvLaba3;
    RecyclerView rvLaba4;
    RecyclerView rvLaba5;
    FrameLayout flContnet;
    RiseNumberTextView tvDj;
    RiseNumberTextView tvCjdj;
    RiseNumberTextView tvTdj;
    ImageView flLine;
    ImageView ivSd;
    ImageView ivBk;
    ImageView ivJcSd;
    DrawableTextView ivTotal;
    StokeRiseNumberTextView rtvWinMoney;

    /**
     * May be null. In that case the tier labels show 0 and the red-packet frame is hidden.
     */
    LabaRoomInfoBean roomInfoBean;

    /**
     * Backing lists for the five reels. Once a reel settles, its list is trimmed to its last three
     * entries, which are the visible rows, with row 0 of the response as the last item.
     */
    ArrayList<LabaBean> list1;
    ArrayList<LabaBean> list2;
    ArrayList<LabaBean> list3;
    ArrayList<LabaBean> list4;
    ArrayList<LabaBean> list5;
    LabaAdapter adapter1;
    LabaAdapter adapter2;
    LabaAdapter adapter3;
    LabaAdapter adapter4;
    LabaAdapter adapter5;
    GiftAnmManager giftAnmManager;

    /**
     * True from sending a spin request until its result is applied. While it is set, onChooseLine,
     * showPayTable and goRecharge return at once, and a spin tap stops the running spin instead of
     * starting a new one.
     */
    boolean isLB;
    /**
     * Incremented on each spin request. The last reel's idle callback sends it back in Msg_Sleep,
     * and the result is applied only when the echoed value still matches.
     */
    private int current_count=0;
    /**
     * The stake that the reported win must exceed before the plain win effect plays. It is
     * assigned only in onChooseLine, so it stays 0 until that method runs.
     */
    private int current_bulls = 0;
    long current_money;
    /**
     * jcLine is the 0-based column at which the running count of 998 symbols reaches two, or 5
     * when it never does.
     */
    int jcIconCount=0;
    int jcLine = 5;
    int jcMoney=0;
    /**
     * The latest successful spin response. Both result paths read it: the Msg_Sleep branch and the
     * early-stop path in onLaba.
     */
    private LabaResp labaResp;
    private LabaResp labaRespOld;
    private Handler handler;
    private int gameRoomId;

    /**
     * At most one countdown runs; a new red-packet sync cancels the old one before starting
     * another.
     */
    private TimerCount timerCount;
    FrameAnimation frameAnimation;
    private AnimationDrawable animationDrawable;

    /**
     * Skips the pre-spin trimming on the first spin, when each list holds only its initial three
     * items.
     */
    boolean isFrist = true;
    /**
     * Set when a spin is cut short by a second tap. It keeps the Msg_Sleep branch from applying
     * the same result again and makes later taps return early. A new spin request clears it.
     */
    boolean isStop = false;

    /**
     * Expects the arguments bundle built by getInstanse; without it, getArguments returns null and
     * the reads below throw. Binding must come before initView and initListenner because both
     * dereference bound views.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_laba, container, false);
        ButterKnife.bind(this, view);
        isAnchor = getArguments().getBoolean("isAnchor", false);
        current_money = getArguments().getLong("money");
        gameRoomId=getArguments().getInt("id");
        roomInfoBean = getArguments().getParcelable("bean");
        handler = new Handler();
        initView();
        initListenner();

        // These casts require ivBk's image and background and ivJcSd's background to be
        // AnimationDrawables in the layout. setOneShot(false) keeps them looping.
        AnimationDrawable animationDrawbk = (AnimationDrawable) ivBk.getDrawable();
        animationDrawbk.setOneShot(false);
        animationDrawbk.start();
        AnimationDrawable d =(AnimationDrawable) ivBk.getBackground();
        d.setOneShot(false);
        d.start();
        AnimationDrawable animationJcSd =(AnimationDrawable) ivJcSd.getBackground();
        animationJcSd.setOneShot(false);
        animationJcSd.start();
        rtvWinMoney.setDuration(1800);
        // Six event codes are registered here and four more in initListenner. onDestroyView
        // removes all ten.
        addEventListener(TvEventCode.Msg_WSError);
        addEventListener(TvEventCode.Msg_HideLBList);
        addEventListener(TvEventCode.Msg_Sysn_JC);
        addEventListener(TvEventCode.Resp_RedPacket);
        addEventListener(TvEventCode.Msg_Sysn_RedPacket);
        giftAnmManager = new GiftAnmManager(getActivity());
        addEventListener(TvEventCode.Msg_LBWin);
        tvCjdj.setDuration(9000);
        tvDj.setDuration(9000);
        tvTdj.setDuration(9000);

        return view;
    }

    /**
     * Exactly one recharge button is visible: btnRecharge when the app reports an earlier
     * recharge, btnRecharge1 otherwise. The wallet request refreshes the balance each time the
     * fragment resumes, and its answer arrives in the Http_getWallet branch.
     */
    @Override
    public void onResume() {
        super.onResume();
        btnRecharge.setVisibility(Application.getApplication().isRecharged() ? View.VISIBLE :View.GONE);
        btnRecharge1.setVisibility(!Application.getApplication().isRecharged() ? View.VISIBLE : View.GONE);
        btnRecharge.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        pushEvent(TvEventCode.Http_getWallet);
    }

    /**
     * The jackpot tiers take 42%, 20% and 12.5% of the jackpot, truncated to int, then multiplied
     * by bulls and divided by 1000 with integer division. For example, a jackpot of 100000 with
     * bulls 5 shows 210, 100 and 62.
     */
    private void initView() {
        if(roomInfoBean!=null){
            jcMoney = roomInfoBean.getJackpot();
            tvCjdj.setText((int)(roomInfoBean.getJackpot()*0.42)*bulls/1000+"");
            tvTdj.setText((int)(roomInfoBean.getJackpot()*0.2)*bulls/1000+"");
            tvDj.setText((int)(roomInfoBean.getJackpot()*0.125)*bulls/1000+"");
        }else{
            tvDj.setText("0");
            tvTdj.setText("0");
            tvCjdj.setText("0");
        }
        // getRedPackBegin is passed to CountDownTimer as milliseconds. A positive value starts a
        // locked countdown and zero shows the packet ready to claim. A negative value or a null
        // bean hides the red-packet frame.
        if (roomInfoBean != null && roomInfoBean.getRedPackBegin() > 0) {
            tvTime.setEnabled(false);
            redpack.setEnabled(false);
            flRedpacket.setVisibility(View.VISIBLE);
            timerCount = new TimerCount(roomInfoBean.getRedPackBegin(), 1000);
            timerCount.start();
        } else if (roomInfoBean != null && roomInfoBean.getRedPackBegin() == 0) {
            flRedpacket.setVisibility(View.VISIBLE);
            tvTime.setEnabled(true);
            redpack.setEnabled(true);
            redpack.setImageResource(R.drawable.anim_lb_hb);
            tvTime.setText("可领取");
        } else {
            flRedpacket.setVisibility(View.GONE);
        }
        igiftMoney.setText(current_money + "");

        ivTotal.setText((lines * bulls) + "");
        checkMoney(isLB);

        // All five reels get the same speed factor, so their stop order depends only on how many
        // items each list holds.
        rvLaba1.setLayoutManager(new ScrollSpeedLinearLayoutManger(getContext(),getContext().getResources().
                getDisplayMetrics().density*0.4f));
        rvLaba2.setLayoutManager(new ScrollSpeedLinearLayoutManger(getContext(),getContext().getResources().
                getDisplayMetrics().density*0.4f));
        rvLaba3.setLayoutManager(new ScrollSpeedLinearLayoutManger(getContext(),getContext().getResources().
                getDisplayMetrics().density*0.4f));
        rvLaba4.setLayoutManager(new ScrollSpeedLinearLayoutManger(getContext(),getContext().getResources().
                getDisplayMetrics().density*0.4f));
        rvLaba5.setLayoutManager(new ScrollSpeedLinearLayoutManger(getContext(),getContext().getResources().
                getDisplayMetrics().density*0.4f));
        // Each reel starts with three random symbols, so code that addresses a list's last three
        // items has something to work on before the first spin.
        list1 = createList(3);
        list2 = createList(3);
        list3 = createList(3);
        list4 = createList(3);
        list5 = createList(3);
        adapter1 = new LabaAdapter(list1, getContext());
        adapter2 = new LabaAdapter(list2, getContext());
        adapter3 = new LabaAdapter(list3, getContext());
        adapter4 = new LabaAdapter(list4, getContext());
        adapter5 = new LabaAdapter(list5, getContext());
        rvLaba1.setAdapter(adapter1);
        rvLaba2.setAdapter(adapter2);
        rvLaba3.setAdapter(adapter3);
        rvLaba4.setAdapter(adapter4);
        rvLaba5.setAdapter(adapter5);
    }

    /**
     * Builds the arguments that onCreateView reads. The bean may be null, which leaves the tier
     * labels at 0 and hides the red packet.
     */
    public static LabaFragment getInstanse(boolean isAnchor, long money, int id, LabaRoomInfoBean bean) {
        LabaFragment fragment = new LabaFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAnchor", isAnchor);
        bundle.putLong("money", money);
        bundle.putInt("id",id);
        bundle.putParcelable("bean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sends an empty claim request to this game room. The outcome arrives later as Resp_RedPacket.
     */
    public void onGetRedPacket() {
        Application.getApplication().sendGameMsg(JSON.toJSONString(new RedPacketReq(new RedPacketReq.BodyBean())),
                gameRoomId);
    }

    /**
     * Clears win effects, removes any result overlay and restores hidden cells. It then refreshes
     * the line and total labels and sets current_bulls to lines × bulls, which is 15 with the
     * defaults.
     */
    public void onChooseLine() {
        if(isLB){
            return;
        }
        flContnet.setBackgroundResource(0);
        // A false isWin sends the Msg_LBWin branch into its stop path, which halts the frame
        // animation and the ivSd glow if they are running.
        runEvent(TvEventCode.Msg_LBWin, false, false, false);
        rtvWinMoney.setVisibility(View.GONE);
        if (resultFragment != null) {
            getChildFragmentManager().beginTransaction().remove(resultFragment).commitAllowingStateLoss();
            resultFragment = null;
            clearHideItem();
            adapter1.notifyDataSetChanged();
            adapter2.notifyDataSetChanged();
            adapter3.notifyDataSetChanged();
            adapter4.notifyDataSetChanged();
            adapter5.notifyDataSetChanged();
        }
        btnLines.setText(lines + "");
        ivTotal.setText((lines * bulls) + "");
        current_bulls = lines * bulls;
    }

    /**
     * A single dispatcher for every event this fragment registers; each branch handles one event
     * code.
     */
    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        if (event.getEventCode() == TvEventCode.Resp_GameCMD_LB) {

            labaResp = (LabaResp) event.getParamAtIndex(0);
            // Return code 2, missing slots or fewer than three rows all count as failure. The spin
            // flag is cleared and the button is re-enabled before the displayed balance is
            // charged.
            if(labaResp.getBody().getReturnCode()==2||labaResp.getBody().getSlots()==null||labaResp.getBody().getSlots().size()<3){
                ToastUtil.show("操作失败");
                isLB = false;
                ivSpin.setEnabled(true);
                return ;
            }
            // find the column in which the second jackpot icon appears
            jcIconCount =0;
            jcLine = 5;
            // Slots are indexed row first, then column, with five columns per row. The count runs
            // over all three rows column by column and is never reset between columns. With 998 in
            // row 0 of columns 1 and 3, the count reaches 2 at i = 3, so jcLine = 3.
            for(int i=0;i<5;i++){
                if(labaResp.getBody().getSlots().get(0).get(i)==998)
                jcIconCount++;
                if(labaResp.getBody().getSlots().get(1).get(i)==998)
                jcIconCount++;
                if(labaResp.getBody().getSlots().get(2).get(i)==998)
                jcIconCount++;
                if(jcIconCount>=2){
                    jcLine=i;
                    Log.i("jcLine","======================="+jcLine);
                    break;
                }
            }

            // The shown balance drops by the stake at once. The balance in the response replaces
            // it when the reels stop.
            igiftMoney.setNum(current_money, (current_money - lines * bulls));
            igiftMoney.run();
            current_money = current_money - lines * bulls;

            // A list that still holds more than ten items was not pruned by its scroll listener,
            // so all but its last three items are dropped before the new run is appended.
            if(!isFrist) {
                if (list1.size() > 10) {
                    list1.subList(0, list1.size() - 3).clear();
                    list2.subList(0, list2.size() - 3).clear();
                    list3.subList(0, list3.size() - 3).clear();
                    list4.subList(0, list4.size() - 3).clear();
                    list5.subList(0, list5.size() - 3).clear();
                }
            }
            // Filler lengths grow by ten per reel, from 34 to 74, so at equal scroll speed the
            // reels stop from left to right.
            list1.addAll(createList(34));
            list2.addAll(createList(44));
            list3.addAll(createList(54));
            list4.addAll(createList(64));
            list5.addAll(createList(74));
            // reels after the jackpot column spin longer
            if(1-jcLine>0){
                list2.addAll(createList((1-jcLine)*10));
            }
            if(2-jcLine>0){
                list3.addAll(createList((2-jcLine)*10));
            }
            if(3-jcLine>0){
                list4.addAll(createList((3-jcLine)*10));
            }
            if(4-jcLine>0){
                list5.addAll(createList((4-jcLine)*10));
            }
            isFrist=false;
                // Result symbols are appended bottom-up (row 2, then 1, then 0), so row 0 becomes
                // each list's last item. Msg_HideLBList indexes 0 to 4 address these cells.
                list1.add(new LabaBean(labaResp.getBody().getSlots().get(2).get(0), false));
                list1.add(new LabaBean(labaResp.getBody().getSlots().get(1).get(0), false));
                list1.add(new LabaBean(labaResp.getBody().getSlots().get(0).get(0), false));
                list2.add(new LabaBean(labaResp.getBody().getSlots().get(2).get(1), false));
                list2.add(new LabaBean(labaResp.getBody().getSlots().get(1).get(1), false));
                list2.add(new LabaBean(labaResp.getBody().getSlots().get(0).get(1), false));
                list3.add(new LabaBean(labaResp.getBody().getSlots().get(2).get(2), false));
                list3.add(new LabaBean(labaResp.getBody().getSlots().get(1).get(2), false));
                list3.add(new LabaBean(labaResp.getBody().getSlots().get(0).get(2), false));
                list4.add(new LabaBean(labaResp.getBody().getSlots().get(2).get(3), false));
                list4.add(new LabaBean(labaResp.getBody().getSlots().get(1).get(3), false));
                list4.add(new LabaBean(labaResp.getBody().getSlots().get(0).get(3), false));
                list5.add(new LabaBean(labaResp.getBody().getSlots().get(2).get(4), false));
                list5.add(new LabaBean(labaResp.getBody().getSlots().get(1).get(4), false));
                list5.add(new LabaBean(labaResp.getBody().getSlots().get(0).get(4), false));
                adapter1.notifyDataSetChanged();
                adapter2.notifyDataSetChanged();
                adapter3.notifyDataSetChanged();

                adapter4.notifyDataSetChanged();
                adapter5.notifyDataSetChanged();
                // Jumping to the top first and then posting the smooth scroll to the end makes
                // each reel travel across all its items. Posting waits for the layout pass that
                // follows notifyDataSetChanged.
                rvLaba1.scrollToPosition(0);
                rvLaba2.scrollToPosition(0);
                rvLaba3.scrollToPosition(0);
                rvLaba4.scrollToPosition(0);
                rvLaba5.scrollToPosition(0);
            rvLaba1.post(new Runnable() {
                @Override
                public void run() {
                    rvLaba1.smoothScrollToPosition(adapter1.getItemCount());
                    Log.i("adatper","=================="+adapter1.getItemCount());
                }
            });
            rvLaba2.post(new Runnable() {
                @Override
                public void run() {
                    rvLaba2.smoothScrollToPosition(adapter2.getItemCount());
                    Log.i("adatper","=================="+adapter2.getItemCount());
                }
            });
            rvLaba3.post(new Runnable() {
                @Override
                public void run() {

                    rvLaba3.smoothScrollToPosition(adapter3.getItemCount());
                    Log.i("adatper","=================="+adapter3.getItemCount()+"========="+list3.get(list3.size()-1));
                }
            });
            rvLaba4.post(new Runnable() {
                @Override
                public void run() {

                    rvLaba4.smoothScrollToPosition(adapter4.getItemCount());
                    Log.i("adatper","=================="+adapter4.getItemCount()+"========="+list4.get(list4.size()-1));
                }
            });
            rvLaba5.post(new Runnable() {
                @Override
                public void run() {

                    rvLaba5.smoothScrollToPosition(adapter5.getItemCount());
                    Log.i("adatper","=================="+adapter5.getItemCount()+"========="+list5.get(list5.size()-1));
                }

            });




                // Re-enabling the button after one second lets the player tap again to stop the
                // spin early through onLaba's isLB branch. The null check covers a view torn down
                // within that second.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(ivSpin==null){
                            return;
                        }
                        ivSpin.setEnabled(true);
                    }
                }, 1000);


        }else if (event.getEventCode() == TvEventCode.Msg_Update_Money) {
            // Applies a pushed balance after 800 ms, counting from the shown value. If the view
            // was unbound in the meantime, nothing happens.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(igiftMoney==null){
                        return;
                    }
                    long money=(long)event.getParamAtIndex(0);
                    igiftMoney.setNum(current_money,(money));
                    igiftMoney.run();
                    current_money=money;
                    checkMoney(isLB);
                }
            }, 800);
        }else if(event.getEventCode()== TvEventCode.Msg_Sleep){
            // rvLaba5's idle listener sends this event with the spin counter and the stake as
            // parameters 1 and 2. A counter from an older spin, an unbound view or a spin already
            // stopped by a second tap leaves the state untouched.
            int count=(int)event.getParamAtIndex(1);
            int bullets = (int)event.getParamAtIndex(2);
            if(count==current_count){
                    if(igiftMoney==null){
                        return;
                    }
                    if(isStop){
                        return;
                    }
                    isLB=false;
                    igiftMoney.setNum(current_money, (labaResp.getBody().getMoney()));
                    igiftMoney.run();
                    current_money=labaResp.getBody().getMoney();
                    checkMoney(isLB);
                    // The win total is the sum of the line pays. A jackpot win takes priority;
                    // otherwise a total of 50 or more is a big win. A smaller non-zero total plays
                    // the plain effect only when the reported win exceeds current_bulls. For
                    // example, pays of 20 and 10 give 30, under 50, so with current_bulls 15 and a
                    // reported win of 30 the plain effect plays.
                    int winMoney = 0;
                    for (int i = 0; i < labaResp.getBody().getLinesPay().size(); i++) {
                        winMoney = winMoney + labaResp.getBody().getLinesPay().get(i).getLinePay();
                    }
                    if(labaResp.getBody().getJackpotWin()>0){
                        runEvent(TvEventCode.Msg_LBWin,true,false,true);
                    }else if (winMoney>=50) {
                        runEvent(TvEventCode.Msg_LBWin,true,true,false);
                    }else if(winMoney>0){
                        if(labaResp.getBody().getWinMoney()>current_bulls){
                            runEvent(TvEventCode.Msg_LBWin,true,false,false);
                        }
                    }


                    // Any line or jackpot win adds the result overlay into fl_content and counts
                    // the win amount up from 0; the amount is hidden again after 4 seconds.
                    // commitAllowingStateLoss lets the transaction go through even if the event
                    // arrives after the state was saved.
                    if(winMoney+labaResp.getBody().getJackpotWin()>0) {
                        rtvWinMoney.setVisibility(View.VISIBLE);
                        rtvWinMoney.setNum(0,labaResp.getBody().getWinMoney());
                        resultFragment =LabaResultFragment.getInstanse(labaResp.getBody());
                        getChildFragmentManager().beginTransaction().add(R.id.fl_content, resultFragment, "laba").commitAllowingStateLoss();
                        rtvWinMoney.run();
                        VoicePlayUtils.playVoice(getContext(), R.raw.scoring);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(rtvWinMoney!=null) {
                                    rtvWinMoney.setVisibility(View.GONE);
                                }
                            }
                        }, 4000);
                    }

            }
        }    else if(event.getEventCode()==TvEventCode.Msg_WSError){
            // A socket error unlocks the spin button and clears the spinning flag, so the game is
            // not left locked waiting for a response.
            if(ivSpin==null){
                return;
            }
                ivSpin.setEnabled(true);
                isLB=false;

        }else if(event.getEventCode()==TvEventCode.Http_getWallet){
            // Only a successful response replaces the balance, and it is written directly without
            // counting animation.
            if(event.isSuccess()){
                WalletModel wallet = (WalletModel) event.getReturnParamAtIndex(0);
                igiftMoney.setText(wallet.getMoney() + "  ");
                current_money = wallet.getMoney();
                checkMoney(false);
            }
        }else if(event.getEventCode()==TvEventCode.Msg_HideLBList){
            // Each index marks one cell to hide. index / 5 picks the row counted up from the
            // bottom and index % 5 picks the reel, so 7 hides reel 3's second-to-last item.
            // Earlier marks are cleared first, and indexes outside 0 to 14 are ignored. A null or
            // empty list returns before clearing, so old marks stay.
            ArrayList<Integer> list = (ArrayList<Integer>) event.getParamAtIndex(0);
            if(list==null||list.size()==0){
                return ;
            }
            clearHideItem();
            for (int i = 0; i < list.size(); i++) {
                switch (list.get(i)) {
                    case 0:
                        list1.get(list1.size() - 1).setHide(true);
                        break;
                    case 1:
                        list2.get(list2.size() - 1).setHide(true);
                        break;
                    case 2:
                        list3.get(list3.size() - 1).setHide(true);
                        break;
                    case 3:
                        list4.get(list4.size() - 1).setHide(true);
                        break;
                    case 4:
                        list5.get(list5.size() - 1).setHide(true);
                        break;
                    case 5:
                        list1.get(list1.size() - 2).setHide(true);
                        break;
                    case 6:
                        list2.get(list2.size() - 2).setHide(true);
                        break;
                    case 7:
                        list3.get(list3.size() - 2).setHide(true);
                        break;
                    case 8:
                        list4.get(list4.size() - 2).setHide(true);
                        break;
                    case 9:
                        list5.get(list5.size() - 2).setHide(true);
                        break;
                    case 10:
                        list1.get(list1.size() - 3).setHide(true);
                        break;
                    case 11:
                        list2.get(list2.size() - 3).setHide(true);
                        break;
                    case 12:
                        list3.get(list3.size() - 3).setHide(true);
                        break;
                    case 13:
                        list4.get(list4.size() - 3).setHide(true);
                        break;
                    case 14:
                        list5.get(list5.size() - 3).setHide(true);
                        break;
                }
            }
            adapter1.notifyDataSetChanged();
            adapter2.notifyDataSetChanged();
            adapter3.notifyDataSetChanged();

            adapter4.notifyDataSetChanged();
            adapter5.notifyDataSetChanged();
            // Scrolling each reel to its last item keeps the three result cells on screen after
            // the refresh.
            rvLaba1.scrollToPosition(list1.size()-1);
            rvLaba2.scrollToPosition(list2.size()-1);
            rvLaba3.scrollToPosition(list3.size()-1);
            rvLaba4.scrollToPosition(list4.size()-1);
            rvLaba5.scrollToPosition(list5.size()-1);

        }else if(event.getEventCode()==TvEventCode.Msg_Sysn_JC){
            // If the labels already show a non-zero value, they count from their current text to
            // the new tiers; otherwise the new tiers are set directly. Parsing assumes each
            // label's text is a plain integer.
            LabaJcMsg msg =(LabaJcMsg) event.getParamAtIndex(0);
            jcMoney = msg.getBody().getMoney();
            if(Integer.parseInt(tvCjdj.getText().toString())!=0) {
                tvCjdj.setNum(Integer.parseInt(tvCjdj.getText().toString()), (int) (jcMoney * 0.42) * bulls / 1000);
                tvTdj.setNum(Integer.parseInt(tvTdj.getText().toString()), (int) (jcMoney * 0.2) * bulls / 1000);
                tvDj.setNum(Integer.parseInt(tvDj.getText().toString()), (int) (jcMoney * 0.125) * bulls / 1000);
                tvCjdj.run();
                tvTdj.run();
                tvDj.run();
            }else{
                tvCjdj.setText((int)(jcMoney*0.42)*bulls/1000+"");
                tvTdj.setText((int)(jcMoney*0.2)*bulls/1000+"");
                tvDj.setText((int)(jcMoney*0.125)*bulls/1000+"");
            }

        }else if(event.getEventCode()==TvEventCode.Msg_Sysn_RedPacket){
            RedPacketMsg msg = (RedPacketMsg)event.getParamAtIndex(0);
            // The delay from the message is used as milliseconds. Any running countdown is
            // cancelled first, so only one timer writes to the label.
            int redpacktime = msg.getBody().getDeley();
            tvTime.setEnabled(false);
            redpack.setEnabled(false);
            flRedpacket.setVisibility(View.VISIBLE);
            if(timerCount!=null){
                timerCount.cancel();
            }
            timerCount = new TimerCount(redpacktime, 1000);
            timerCount.start();
        }else if(event.getEventCode()==TvEventCode.Resp_RedPacket){
            RedPacketResp resp = (RedPacketResp)event.getParamAtIndex(0);
            // Return code 0 is a successful claim: rtvWinMoney counts from the current balance to
            // the returned money, and a reward dialog shows the packet amount. Codes 1, 2 and any
            // other value show different toasts. In every case the red-packet frame is hidden
            // until the next sync message.
            if(resp.getBody().getReturnCode()==0){
                rtvWinMoney.setNum(current_money,resp.getBody().getMoney());
                rtvWinMoney.run();
                SignRewardDialog dialog = new SignRewardDialog(getContext(),resp.getBody().getPacketMoney(),0);
                dialog.show();
            }else if(resp.getBody().getReturnCode()==1){
                ToastUtil.show("红包已经被抢完啦，请下次努力");
            }else if(resp.getBody().getReturnCode()==2){
                ToastUtil.show("你已经领过该红包啦");
            }else{
                ToastUtil.show("红包领取失败，期待下次吧");
            }

            flRedpacket.setVisibility(View.GONE);
        }else if(event.getEventCode()==TvEventCode.Msg_LBWin){
            // The parameters are isWin, isBigWin and isJackpot. On a win, any earlier frame
            // animation is released before a new one replaces it; the jackpot passes 180 and the
            // big win 120 as FrameAnimation's third argument. A plain win gets only the ivSd glow.
            boolean isWin = (boolean)event.getParamAtIndex(0);
            boolean isBigWin = (boolean)event.getParamAtIndex(1);
            boolean isJackpot = (boolean)event.getParamAtIndex(2);

            if(isWin) {
                if(frameAnimation!=null){
                    frameAnimation.release();
                    frameAnimation=null;
                }
                if(isJackpot){
                    frameAnimation = new FrameAnimation(ivWin, giftAnmManager.getGiftAnimRes("jackpot"), 180, false);
                    // When no voice resource is found for the effect, the branch returns before
                    // the ivSd glow starts.
                    if(giftAnmManager.getGiftVoice("jackpot")==0){
                        return;
                    }
                    VoicePlayUtils.playVoice(getActivity(), giftAnmManager.getGiftVoice("jackpot"));
                }else if(isBigWin){
                    frameAnimation = new FrameAnimation(ivWin, giftAnmManager.getGiftAnimRes("bigWin"), 120, false);
                    if(giftAnmManager.getGiftVoice("bigWin")==0){
                        return;
                    }
                    VoicePlayUtils.playVoice(getActivity(), giftAnmManager.getGiftVoice("bigWin"));
                }
                ivSd.setImageResource(R.drawable.anim_lb_sd);
                animationDrawable = (AnimationDrawable) ivSd.getDrawable();
                animationDrawable.setOneShot(false);
                animationDrawable.start();
            }else {
                // The losing path stops the frame animation and the glow only when each is
                // actually running.
                if(frameAnimation!=null&&frameAnimation.isShowing()){
                    frameAnimation.release();
                }
                if(animationDrawable!=null&&animationDrawable.isRunning()) {
                    animationDrawable.stop();
                    ivSd.setImageResource(0);
                }
            }

        }
    }

    /**
     * Removes all ten listeners and every pending handler callback, so delayed result, balance or
     * enable runnables cannot reach unbound views. The countdown is cancelled because its
     * callbacks write to tvTime and redpack.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        removeEventListener(TvEventCode.Resp_GameCMD_LB);
        removeEventListener(TvEventCode.Msg_Sleep);
        removeEventListener(TvEventCode.Msg_Update_Money);
        removeEventListener(TvEventCode.Http_getWallet);
        removeEventListener(TvEventCode.Msg_WSError);
        removeEventListener(TvEventCode.Msg_HideLBList);
        removeEventListener(TvEventCode.Msg_Sysn_JC);
        removeEventListener(TvEventCode.Resp_RedPacket);
        removeEventListener(TvEventCode.Msg_Sysn_RedPacket);
        removeEventListener(TvEventCode.Msg_LBWin);
        handler.removeCallbacksAndMessages(null);

        if(animationDrawable!=null&&animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
        ButterKnife.unbind(this);
        if (timerCount != null) {
            timerCount.cancel();
            timerCount = null;
        }
        ButterKnife.unbind(this);

    }

    /**
     * Unhides the three visible cells of every reel. Each list must hold at least three items,
     * which holds here because lists start with three and are trimmed to no fewer than three.
     */
    private void clearHideItem() {
        list1.get(list1.size() - 3).setHide(false);
        list2.get(list2.size() - 3).setHide(false);
        list3.get(list3.size() - 3).setHide(false);
        list4.get(list4.size() - 3).setHide(false);
        list5.get(list5.size() - 3).setHide(false);
        list1.get(list1.size() - 2).setHide(false);
        list2.get(list2.size() - 2).setHide(false);
        list3.get(list3.size() - 2).setHide(false);
        list4.get(list4.size() - 2).setHide(false);
        list5.get(list5.size() - 2).setHide(false);
        list1.get(list1.size() - 1).setHide(false);
        list2.get(list2.size() - 1).setHide(false);
        list3.get(list3.size() - 1).setHide(false);
        list4.get(list4.size() - 1).setHide(false);
        list5.get(list5.size() - 1).setHide(false);
    }

    /**
     * A short drop and return as a reel lands. translationY goes to dp8 and, with REVERSE and one
     * repeat, back to 0, taking 160 ms each way.
     */
    private void showDDAnim(View view) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationY", 0, getResources().getDimensionPixelOffset(R.dimen.dp8));
        anim.setDuration(160);
        anim.setRepeatMode(ValueAnimator.REVERSE);
        anim.setRepeatCount(1);
        anim.start();
    }

    /**
     * Wires the stake picker and the idle detection of the five reels, then registers the
     * remaining four event codes.
     */
    private void initListenner() {
        btnBulls.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing a stake recomputes the total and the tier labels with the same formula
                // as initView. setNum gets the new value as both start and end. current_bulls is
                // left unchanged here.
                LbBullsDialog.newInstance().setOnSelectListener(new LbBullsDialog.OnSlectListener() {
                    @Override
                    public void onSelect(int bullets) {
                        bulls = bullets;
                        ivTotal.setText("" + (lines * bulls));
                        btnBulls.setText(bullets + "");
                        tvCjdj.setNum((int)(jcMoney*0.42)*bulls/1000,(int)(jcMoney*0.42)*bulls/1000);
                        tvTdj.setNum((int)(jcMoney*0.2)*bulls/1000,(int)(jcMoney*0.2)*bulls/1000);
                        tvDj.setNum((int)(jcMoney*0.125)*bulls/1000,(int)(jcMoney*0.125)*bulls/1000);
                        tvCjdj.run();
                        tvTdj.run();
                        tvDj.run();

                    }
                }).show(getActivity().getFragmentManager(), "bulls");
            }
        });
        rvLaba1.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            // newState 0 is SCROLL_STATE_IDLE. When the reel rests with its last item visible, all
            // but the last three items are dropped and the bounce plays. A reel that stops short
            // of its end keeps its whole list.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof ScrollSpeedLinearLayoutManger) {
                    ScrollSpeedLinearLayoutManger layoutManager = (ScrollSpeedLinearLayoutManger) manager;
                    int last = layoutManager.findLastVisibleItemPosition();
                    int first = layoutManager.findFirstVisibleItemPosition();
                    if (newState == 0) {
                        if (last + 1 == adapter1.getItemCount()) {
                            list1.subList(0, list1.size() - 3).clear();
                            adapter1.notifyDataSetChanged();
                            showDDAnim(rvLaba1);
                        }
                    }
                }

            }
        });
        // Reels 2 to 4 repeat the same end-of-reel pruning with their own list and adapter.
        rvLaba2.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof ScrollSpeedLinearLayoutManger) {
                    ScrollSpeedLinearLayoutManger layoutManager = (ScrollSpeedLinearLayoutManger) manager;
                    int last = layoutManager.findLastVisibleItemPosition();
                    int first = layoutManager.findFirstVisibleItemPosition();
                    if (newState == 0) {

                        if (last + 1 == adapter2.getItemCount()) {
                            list2.subList(0, list2.size() - 3).clear();
                            adapter2.notifyDataSetChanged();
                            showDDAnim(rvLaba2);
                        }
                    }
                }
            }
        });
        rvLaba3.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof ScrollSpeedLinearLayoutManger) {
                    ScrollSpeedLinearLayoutManger layoutManager = (ScrollSpeedLinearLayoutManger) manager;
                    int last = layoutManager.findLastVisibleItemPosition();
                    int first = layoutManager.findFirstVisibleItemPosition();
                    if (newState == 0) {
                        if (last + 1 == adapter3.getItemCount()) {
                            list3.subList(0, list3.size() - 3).clear();
                            adapter3.notifyDataSetChanged();
                            showDDAnim(rvLaba3);
                        }
                    }
                }
            }
        });
        rvLaba4.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof ScrollSpeedLinearLayoutManger) {
                    ScrollSpeedLinearLayoutManger layoutManager = (ScrollSpeedLinearLayoutManger) manager;
                    int last = layoutManager.findLastVisibleItemPosition();
                    int first = layoutManager.findFirstVisibleItemPosition();
                    if (newState == 0) {
                        if (last + 1 == adapter4.getItemCount()) {
                            list4.subList(0, list4.size() - 3).clear();
                            adapter4.notifyDataSetChanged();
                            showDDAnim(rvLaba4);
                        }
                    }
                }
            }
        });
        rvLaba5.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof ScrollSpeedLinearLayoutManger) {
                    ScrollSpeedLinearLayoutManger layoutManager = (ScrollSpeedLinearLayoutManger) manager;
                    int last = layoutManager.findLastVisibleItemPosition();
                    int first = layoutManager.findFirstVisibleItemPosition();
                    if (newState == 0) {
                        // the last reel has stopped: show the result of this spin
                        if (last + 1 == adapter5.getItemCount()) {
                            // The event is pushed before pruning. The Msg_Sleep branch reads only
                            // parameters 1 and 2, the counter and current_bulls.
                            pushEvent(TvEventCode.Msg_Sleep,200,current_count,current_bulls);
                            list5.subList(0, list5.size() - 3).clear();
                            adapter5.notifyDataSetChanged();
                            showDDAnim(rvLaba5);
                        }
                    }
                }
            }
        });
        addEventListener(TvEventCode.Resp_GameCMD_LB);
        addEventListener(TvEventCode.Msg_Update_Money);
        addEventListener(TvEventCode.Msg_Sleep);
        addEventListener(TvEventCode.Http_getWallet);



    }

    /**
     * Returns num symbols drawn uniformly from 0 to 6, none of them hidden. A num of 0 gives an
     * empty list.
     */
    private ArrayList<LabaBean> createList(int num) {
        ArrayList<LabaBean> list = new ArrayList<>();
        for (int i = 0; i < num; i++) {
            Random r = new Random();
            int j = (int) (Math.random() * 7);
            list.add(new LabaBean(j, false));
        }
        return list;
    }

    private void checkMoney(boolean isLB) {
        if(isLB)
        return;


    }

    /**
     * Each tap first stops win effects and hides the win amount. If the balance is below lines ×
     * bulls (15 with the defaults), the recharge dialog opens instead. Otherwise the first tap
     * sends a spin request, and a tap while spinning jumps straight to the result.
     */
    public void onLaba() {
        runEvent(TvEventCode.Msg_LBWin, false,false, false);
        rtvWinMoney.setVisibility(View.GONE);
        if(current_money<bulls* lines){
            RechargeDialogUtils.showRechargeDialog(getContext());
            return ;
        }
        flContnet.setBackgroundResource(0);
        flLine.setImageResource(0);
        // Removing the overlay and restoring its hidden cells before spinning leaves plain symbols
        // on the reels.
        if (resultFragment != null) {
            getChildFragmentManager().beginTransaction().remove(resultFragment).commitAllowingStateLoss();
            resultFragment = null;
            clearHideItem();
            adapter1.notifyDataSetChanged();
            adapter2.notifyDataSetChanged();
            adapter3.notifyDataSetChanged();
            adapter4.notifyDataSetChanged();
            adapter5.notifyDataSetChanged();
            rvLaba1.scrollToPosition(list1.size() - 1);
            rvLaba2.scrollToPosition(list2.size() - 1);
            rvLaba3.scrollToPosition(list3.size() - 1);
            rvLaba4.scrollToPosition(list4.size() - 1);
            rvLaba5.scrollToPosition(list5.size() - 1);
        }
        if(rvLaba1.getVisibility()!=View.VISIBLE){
            rvLaba1.setVisibility(View.VISIBLE);
            rvLaba2.setVisibility(View.VISIBLE);
            rvLaba3.setVisibility(View.VISIBLE);
            rvLaba4.setVisibility(View.VISIBLE);
            rvLaba5.setVisibility(View.VISIBLE);
        }
        if (isLB) {
            // stop the spin at once and show the final result
            if(isStop){
                return ;
            }
            isStop = true;
            if(labaResp==null){
               return;
            }
            // Replacing each list with only the three result symbols and a fresh adapter abandons
            // any running smooth scroll and shows the final grid without animation.
            list1.clear();
            list2.clear();
            list3.clear();
            list4.clear();
            list5.clear();
            list1.add(new LabaBean(labaResp.getBody().getSlots().get(2).get(0), false));
            list1.add(new LabaBean(labaResp.getBody().getSlots().get(1).get(0), false));
            list1.add(new LabaBean(labaResp.getBody().getSlots().get(0).get(0), false));
            list2.add(new LabaBean(labaResp.getBody().getSlots().get(2).get(1), false));
            list2.add(new LabaBean(labaResp.getBody().getSlots().get(1).get(1), false));
            list2.add(new LabaBean(labaResp.getBody().getSlots().get(0).get(1), false));
            list3.add(new LabaBean(labaResp.getBody().getSlots().get(2).get(2), false));
            list3.add(new LabaBean(labaResp.getBody().getSlots().get(1).get(2), false));
            list3.add(new LabaBean(labaResp.getBody().getSlots().get(0).get(2), false));
            list4.add(new LabaBean(labaResp.getBody().getSlots().get(2).get(3), false));
            list4.add(new LabaBean(labaResp.getBody().getSlots().get(1).get(3), false));
            list4.add(new LabaBean(labaResp.getBody().getSlots().get(0).get(3), false));
            list5.add(new LabaBean(labaResp.getBody().getSlots().get(2).get(4), false));
            list5.add(new LabaBean(labaResp.getBody().getSlots().get(1).get(4), false));
            list5.add(new LabaBean(labaResp.getBody().getSlots().get(0).get(4), false));
            adapter1 = new LabaAdapter(list1, getContext());
            adapter2 = new LabaAdapter(list2, getContext());
            adapter3 = new LabaAdapter(list3, getContext());
            adapter4 = new LabaAdapter(list4, getContext());
            adapter5 = new LabaAdapter(list5, getContext());
            rvLaba1.setAdapter(adapter1);
            rvLaba2.setAdapter(adapter2);
            rvLaba3.setAdapter(adapter3);
            rvLaba4.setAdapter(adapter4);
            rvLaba5.setAdapter(adapter5);

            // After one second, the balance, win effects and overlay are applied as in the
            // Msg_Sleep branch; an existing overlay is shown again rather than added twice. One
            // second after that, the spin flag clears and the button unlocks. The flContnet check
            // skips all of this once the view is unbound.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (flContnet == null) {
                        return;
                    }
                    igiftMoney.setNum(current_money, (labaResp.getBody().getMoney()));
                    igiftMoney.run();
                    current_money = labaResp.getBody().getMoney();
                    checkMoney(isLB);
                    int winMoney = 0;
                    for (int i = 0; i < labaResp.getBody().getLinesPay().size(); i++) {
                        winMoney = winMoney + labaResp.getBody().getLinesPay().get(i).getLinePay();
                    }

                    if(labaResp.getBody().getJackpotWin()>0){
                        runEvent(TvEventCode.Msg_LBWin,true,false,true);
                    }else if (winMoney>=50) {
                        runEvent(TvEventCode.Msg_LBWin,true,true,false);
                    }else if(winMoney>0){
                        if(labaResp.getBody().getWinMoney()>current_bulls){
                            runEvent(TvEventCode.Msg_LBWin,true,false,false);
                        }
                    }

                    if (labaResp.getBody().getJackpotWin() + winMoney > 0) {
                        if (resultFragment == null) {
                            resultFragment = LabaResultFragment.getInstanse(labaResp.getBody());
                            getChildFragmentManager().beginTransaction().add(R.id.fl_content, resultFragment, "laba").commitAllowingStateLoss();
                        }else{
                            getChildFragmentManager().beginTransaction().show(resultFragment).commitAllowingStateLoss();
                        }

                        rtvWinMoney.setVisibility(View.VISIBLE);
                        rtvWinMoney.setNum(0,labaResp.getBody().getWinMoney());

                        rtvWinMoney.run();
                        VoicePlayUtils.playVoice(getContext(), R.raw.scoring);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(rtvWinMoney!=null){
                                    rtvWinMoney.setVisibility(View.GONE);
                                }
                            }
                        }, 4000);
                    }

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isLB = false;
                            ivSpin.setEnabled(true);
                        }
                    }, 1000);

                }
            }, 1000);
        }else{
            // isLB is set before sending, so a quick second tap stops the spin instead of sending
            // another request. The button stays disabled until the response handler re-enables it
            // a second after the response arrives.
            isLB = true;
            isStop = false;
            Application.getApplication().sendGameMsg(JSON.toJSONString(new LabaReq(new LabaReq.BodyBean(lines, bulls)))
                ,gameRoomId);
            current_count++;
            ivSpin.setEnabled(false);

        }

    }

    ;
    /**
     * The overlay currently in fl_content, or null when none is shown. onLaba and onChooseLine
     * remove it and reset it to null.
     */
    LabaResultFragment resultFragment;

    /**
     * Opens the pay table dialog, but not while a spin is running.
     */
    public void showPayTable() {
        if(isLB){
            return;
        }
        PayTableDialog dialog = new PayTableDialog(getContext());
        dialog.show();

    }
    /**
     * Drives the red-packet countdown. Each one-second tick writes the remaining whole seconds
     * through TimeUtils.secToTime, and finishing unlocks the claim and starts the packet animation
     * looping.
     */
    private class TimerCount extends CountDownTimer {
        public TimerCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if(tvTime==null){
                return ;
            }
            // Integer division drops the partial second, so 2500 ms left shows 2 seconds.
            tvTime.setText(TimeUtils.secToTime((int) (millisUntilFinished / 1000)));
        }

        @Override
        public void onFinish() {
            if (redpack == null) {
                return;
            }

            redpack.setEnabled(true);
            tvTime.setEnabled(true);
            tvTime.setText("可领取");
            redpack.setImageResource(R.drawable.anim_lb_hb);
            ((AnimationDrawable) (redpack.getDrawable())).setOneShot(false);
            ((AnimationDrawable) (redpack.getDrawable())).run();


        }
    }
    /**
     * Opens the recharge screen unless a spin is running.
     */
    @OnClick({R.id.btn_recharge, R.id.btn_recharge1})
    public void goRecharge(){
        if(isLB){
            return;
        }
        Intent intent = new Intent(getActivity(), RechargeActivity.class);
        startActivity(intent);
    }
    @OnClick(R.id.iv_line)
    public void onMiskClick() {

    }
}
