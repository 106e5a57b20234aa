/*
 * Shows a prize wheel in a dialog: sixteen slots arranged in a ring, a draw button, a hint showing
 * the remaining count and a scrolling log of draws. The constructor registers for five event codes
 * and requests the award list, wallet and log. Their results arrive in onEventRunEnd, which fills
 * the slots, updates the ticket count or starts a spin. A draw is requested from onCj; its
 * response queues delayed handler steps that move a highlight around the ring, stop on the won
 * slot and then fade in the reward. isCj stays set from the request until the fade ends, and
 * dismiss tears down listeners, queued steps, sounds and view bindings.
 */
package com.live.titi.widget.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.core.event.AndroidEventManager;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.EventManager;
import com.live.titi.global.GIftImageUtils;
import com.live.titi.global.VoicePlayUtils1;
import com.live.titi.ui.live.bean.TaskRewardModel;
import com.live.titi.ui.main.activity.RwActivity;
import com.live.titi.ui.main.activity.SimpleShareActivity;
import com.live.titi.ui.main.bean.CjListModel;
import com.live.titi.ui.main.bean.CjRespModel;
import com.live.titi.ui.main.bean.CjgbModel;
import com.live.titi.ui.main.bean.WalletModel;
import com.live.titi.ui.mine.adapter.CjggAdapter;
import com.live.titi.utils.ToastUtil;
import com.live.titi.widget.AutoPollRecyclerView;
import com.live.titi.widget.DrawableTextView;

import java.util.ArrayList;

/**
 * Receives results through EventManager.OnEventListener. All five registered codes arrive at
 * onEventRunEnd, which tells them apart by event code.
 */
public class CjDialog extends Dialog implements EventManager.OnEventListener {

    /**
     * Each slot has an icon, a DrawableTextView for the award value and a FrameLayout. The numbers
     * in these names follow the layout, not the order in which the spin visits the slots.
     */
    @Bind(R.id.iv_cj1)
    ImageView ivCj1;
    @Bind(R.id.tv_content1)
    DrawableTextView tvContent1;
    @Bind(R.id.fl_cj1)
    FrameLayout flCj1;
    @Bind(R.id.iv_cj2)
    ImageView ivCj2;
    @Bind(R.id.tv_content2)
    DrawableTextView tvContent2;
    @Bind(R.id.fl_cj2)
    FrameLayout flCj2;
    @Bind(R.id.iv_cj3)
    ImageView ivCj3;
    @Bind(R.id.tv_content3)
    DrawableTextView tvContent3;
    @Bind(R.id.fl_cj3)
    FrameLayout flCj3;
    @Bind(R.id.iv_cj4)
    ImageView ivCj4;
    @Bind(R.id.tv_content4)
    DrawableTextView tvContent4;
    @Bind(R.id.fl_cj4)
    FrameLayout flCj4;
    @Bind(R.id.iv_cj5)
    ImageView ivCj5;
    @Bind(R.id.tv_content5)
    DrawableTextView tvContent5;
    @Bind(R.id.fl_cj5)
    FrameLayout flCj5;
    @Bind(R.id.iv_cj6)
    ImageView ivCj6;
    @Bind(R.id.tv_content6)
    DrawableTextView tvContent6;
    @Bind(R.id.fl_cj6)
    FrameLayout flCj6;
    @Bind(R.id.iv_cj7)
    ImageView ivCj7;
    @Bind(R.id.tv_content7)
    DrawableTextView tvContent7;
    @Bind(R.id.fl_cj7)
    FrameLayout flCj7;
    @Bind(R.id.iv_cj8)
    ImageView ivCj8;
    @Bind(R.id.tv_content8)
    DrawableTextView tvContent8;
    @Bind(R.id.fl_cj8)
    FrameLayout flCj8;
    @Bind(R.id.iv_cj9)
    ImageView ivCj9;
    @Bind(R.id.tv_content9)
    DrawableTextView tvContent9;
    @Bind(R.id.fl_cj9)
    FrameLayout flCj9;
    @Bind(R.id.iv_cj10)
    ImageView ivCj10;
    @Bind(R.id.tv_content10)
    DrawableTextView tvContent10;
    @Bind(R.id.fl_cj10)
    FrameLayout flCj10;
    @Bind(R.id.iv_cj11)
    ImageView ivCj11;
    @Bind(R.id.tv_content11)
    DrawableTextView tvContent11;
    @Bind(R.id.fl_cj11)
    FrameLayout flCj11;
    @Bind(R.id.iv_cj12)
    ImageView ivCj12;
    @Bind(R.id.tv_content12)
    DrawableTextView tvContent12;
    @Bind(R.id.fl_cj12)
    FrameLayout flCj12;
    @Bind(R.id.iv_cj13)
    ImageView ivCj13;
    @Bind(R.id.tv_content13)
    DrawableTextView tvContent13;
    @Bind(R.id.fl_cj13)
    FrameLayout flCj13;
    @Bind(R.id.iv_cj14)
    ImageView ivCj14;
    @Bind(R.id.tv_content14)
    DrawableTextView tvContent14;
    @Bind(R.id.fl_cj14)
    FrameLayout flCj14;
    @Bind(R.id.iv_cj15)
    ImageView ivCj15;
    @Bind(R.id.tv_content15)
    DrawableTextView tvContent15;
    @Bind(R.id.fl_cj15)
    FrameLayout flCj15;
    @Bind(R.id.iv_cj16)
    ImageView ivCj16;
    @Bind(R.id.tv_content16)
    DrawableTextView tvContent16;
    @Bind(R.id.fl_cj16)
    FrameLayout flCj16;
    @Bind(R.id.ib_close)
    ImageButton ibClose;
    @Bind(R.id.btn_cj)
    Button btnCj;
    @Bind(R.id.tv_hint)
    TextView tvHint;
    @Bind(R.id.iv_bg1)
    ImageView ivBg1;
    @Bind(R.id.iv_bg2)
    ImageView ivBg2;
    @Bind(R.id.iv_bg3)
    ImageView ivBg3;
    @Bind(R.id.iv_bg4)
    ImageView ivBg4;
    @Bind(R.id.iv_bg5)
    ImageView ivBg5;
    @Bind(R.id.iv_bg6)
    ImageView ivBg6;
    @Bind(R.id.iv_bg7)
    ImageView ivBg7;
    @Bind(R.id.iv_bg10)
    ImageView ivBg10;
    @Bind(R.id.iv_bg11)
    ImageView ivBg11;
    @Bind(R.id.iv_bg8)
    ImageView ivBg8;
    @Bind(R.id.iv_bg9)
    ImageView ivBg9;
    @Bind(R.id.iv_bg12)
    ImageView ivBg12;
    @Bind(R.id.iv_bg13)
    ImageView ivBg13;
    @Bind(R.id.iv_bg14)
    ImageView ivBg14;
    @Bind(R.id.iv_bg15)
    ImageView ivBg15;
    @Bind(R.id.iv_bg16)
    ImageView ivBg16;
    /**
     * A horizontal, auto-scrolling list of draw log entries.
     */
    @Bind(R.id.rv_gg)
    AutoPollRecyclerView rvGg;
    /**
     * The dialog's mode, compared with CJ_TYPE for drawing and SHARE_TYPE for sharing. A task
     * reward event switches it to draw mode.
     */
    int type = 0;
    /**
     * The remaining draw count shown in the hint. It is overwritten by the wallet, draw and task
     * reward results. When it is zero, onCj sends the user to tasks instead of drawing.
     */
    int cjCount = 0;
    //抽奖类型
    private final int SHARE_TYPE = 1;
    /**
     * Any mode other than these two leaves the button and hint as the layout defines them.
     */
    private final int CJ_TYPE = 0;
    /**
     * The ring step where the next spin starts. After each spin it is set to one past the won
     * slot, so the highlight continues from where it stopped.
     */
    private int lastPostion = 0;
    /**
     * Null until the award list result arrives; onCj refuses to draw without it, and the spin
     * looks up the won award's id in it.
     */
    private CjListModel cjListModel;
    //抽奖防止连续点击
    boolean isCj = false;
    AndroidEventManager manager;
    /**
     * Created in the constructor without a looper argument, so it posts to the thread that builds
     * the dialog. Every spin step and the reward display run through it.
     */
    private Handler handler;
    /**
     * The four lists are parallel: index i in each refers to the same slot, and their index order
     * is the path the highlight travels.
     */
    ArrayList<ImageView> iconViewLists;
    ArrayList<DrawableTextView> valueViewLists;
    ArrayList<FrameLayout> bgViewLists;
    ArrayList<ImageView> bgImgViewLists;
    @Bind(R.id.btn_reward)
    Button btnReward;

    public CjDialog(@NonNull Context context, int type) {
        super(context, R.style.dialog);
        // The content view must be set before binding, because bind looks up every view inside it.
        setContentView(R.layout.dialog_cj1);
        ButterKnife.bind(this);
        this.type = type;
        manager = AndroidEventManager.getInstance();
        ArrayList<Integer> lists = new ArrayList<>();
        // Loads the tick sound played on every spin step and the sound played when the spin stops.
        lists.add(R.raw.cjyx);
        lists.add(R.raw.win);
        VoicePlayUtils1.loadVoice(getContext(), lists);
        handler = new Handler();
        // Each code registered here is removed again in dismiss.
        manager.addEventListener(TvEventCode.Http_AskForCj, this);
        manager.addEventListener(TvEventCode.Http_getCjList, this);
        manager.addEventListener(TvEventCode.Http_getWallet, this);
        manager.addEventListener(TvEventCode.Http_GetTaskReward, this);
        manager.addEventListener(TvEventCode.Http_getCjgg, this);


        // Requests the award list and wallet; their results fill the slots and the ticket count in
        // onEventRunEnd.
        manager.pushEvent(TvEventCode.Http_getCjList);
        manager.pushEvent(TvEventCode.Http_getWallet);
        iconViewLists = new ArrayList<>();
        valueViewLists = new ArrayList<>();
        bgViewLists = new ArrayList<>();
        bgImgViewLists = new ArrayList<>();
        // Slots are added in the order 1, 2, 3, 4, 5, 7, 9, 11, 16, 15, 14, 13, 12, 10, 8, 6,
        // which is the order the highlight visits them. The other three lists repeat this order so
        // their indices line up.
        iconViewLists.add(ivCj1);
        iconViewLists.add(ivCj2);
        iconViewLists.add(ivCj3);
        iconViewLists.add(ivCj4);
        iconViewLists.add(ivCj5);
        iconViewLists.add(ivCj7);
        iconViewLists.add(ivCj9);
        iconViewLists.add(ivCj11);
        iconViewLists.add(ivCj16);
        iconViewLists.add(ivCj15);
        iconViewLists.add(ivCj14);
        iconViewLists.add(ivCj13);
        iconViewLists.add(ivCj12);
        iconViewLists.add(ivCj10);
        iconViewLists.add(ivCj8);
        iconViewLists.add(ivCj6);


        valueViewLists.add(tvContent1);
        valueViewLists.add(tvContent2);
        valueViewLists.add(tvContent3);
        valueViewLists.add(tvContent4);
        valueViewLists.add(tvContent5);
        valueViewLists.add(tvContent7);
        valueViewLists.add(tvContent9);
        valueViewLists.add(tvContent11);
        valueViewLists.add(tvContent16);
        valueViewLists.add(tvContent15);
        valueViewLists.add(tvContent14);
        valueViewLists.add(tvContent13);
        valueViewLists.add(tvContent12);
        valueViewLists.add(tvContent10);
        valueViewLists.add(tvContent8);
        valueViewLists.add(tvContent6);

        bgViewLists.add(flCj1);
        bgViewLists.add(flCj2);
        bgViewLists.add(flCj3);
        bgViewLists.add(flCj4);
        bgViewLists.add(flCj5);
        bgViewLists.add(flCj7);
        bgViewLists.add(flCj9);
        bgViewLists.add(flCj11);
        bgViewLists.add(flCj16);
        bgViewLists.add(flCj15);
        bgViewLists.add(flCj14);
        bgViewLists.add(flCj13);
        bgViewLists.add(flCj12);
        bgViewLists.add(flCj10);
        bgViewLists.add(flCj8);
        bgViewLists.add(flCj6);


        bgImgViewLists.add(ivBg1);
        bgImgViewLists.add(ivBg2);
        bgImgViewLists.add(ivBg3);
        bgImgViewLists.add(ivBg4);
        bgImgViewLists.add(ivBg5);
        bgImgViewLists.add(ivBg7);
        bgImgViewLists.add(ivBg9);
        bgImgViewLists.add(ivBg11);
        bgImgViewLists.add(ivBg16);
        bgImgViewLists.add(ivBg15);
        bgImgViewLists.add(ivBg14);
        bgImgViewLists.add(ivBg13);
        bgImgViewLists.add(ivBg12);
        bgImgViewLists.add(ivBg10);
        bgImgViewLists.add(ivBg8);
        bgImgViewLists.add(ivBg6);
        // Sets the initial button and hint before any data arrives. cjCount is still 0 here, so
        // draw mode shows zero until the wallet result comes in.
        if (type == CJ_TYPE) {
            btnCj.setBackgroundResource(R.mipmap.btn_kscj);
            tvHint.setText("剩余抽奖:  " + cjCount + "次");
        } else if (type == SHARE_TYPE) {
            btnCj.setBackgroundResource(R.mipmap.cj_share);
            tvHint.setText("分享App获得抽奖机会");
        }
        rvGg.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        manager.pushEvent(TvEventCode.Http_getCjgg);
    }

    /**
     * Refreshes the button and hint for the given mode. If the award list has arrived, it writes
     * award i's reward value and asset image into ring slot i. The list must not have more entries
     * than the sixteen slots; when it has fewer, the remaining slots keep whatever they showed
     * before.
     */
    private void initView(int type, CjListModel cjListModel) {
        if (type == CJ_TYPE) {
            btnCj.setBackgroundResource(R.mipmap.btn_kscj);
            tvHint.setText("剩余抽奖:  " + cjCount + "次");
        } else if (type == SHARE_TYPE) {
            btnCj.setBackgroundResource(R.mipmap.cj_share);
            tvHint.setText("分享App获得抽奖机会");
        }
        if (cjListModel == null) {
            return;
        }
        for (int i = 0; i < cjListModel.getLottery_awards().size(); i++) {
            valueViewLists.get(i).setText(cjListModel.getLottery_awards().get(i).getReward() + "");
            iconViewLists.get(i).setImageResource(GIftImageUtils.getGiftImg(cjListModel.getLottery_awards().get(i).getAsset()));
        }
    }


    /**
     * Ignores taps while isCj is set. In draw mode with zero tickets it shows a hint, opens
     * RwActivity and dismisses. Otherwise it needs an award list of at least 15 entries before it
     * pushes the draw request. In share mode it opens SimpleShareActivity and leaves the dialog
     * open.
     */
    @OnClick(R.id.btn_cj)
    public void onCj() {
        if (isCj)
            return;
        if (type == CJ_TYPE) {
            if (cjCount == 0) {
                ToastUtil.show("完成相关任务可以获得更多抽奖机会哟");
                getContext().startActivity(new Intent(getContext(), RwActivity.class));
                dismiss();
            } else {
                if (cjListModel == null || cjListModel.getLottery_awards().size() < 15) {
                    ToastUtil.show("抽奖列表数据异常，请关闭重试");
                    return;
                }
                manager.pushEvent(TvEventCode.Http_AskForCj);
                // The flag is set right after the request is pushed and stays set through the
                // whole spin.
                isCj = true;
            }
        } else if (type == SHARE_TYPE) {
            getContext().startActivity(new Intent(getContext(), SimpleShareActivity.class));
        }

    }

    @OnClick(R.id.ib_close)
    public void onClose() {
        dismiss();
    }

    /**
     * Dispatches by event code. Only a failed draw request gives feedback; a failure for any other
     * code is ignored.
     */
    @Override
    public void onEventRunEnd(final Event event) {
        if (event.getEventCode() == TvEventCode.Http_AskForCj) {
            if (event.isSuccess()) {
                final CjRespModel model = (CjRespModel) event.getReturnParamAtIndex(0);
                // The new count is taken from the response rather than decremented locally.
                cjCount = model.getLottery_tickets();
                tvHint.setText("剩余抽奖:  " + cjCount + "次");
                // one past the won slot, so the last highlighted step lands on it
                int finalRight = 0;
                // If no award id matches the response, finalRight stays 0 and the spin ends on
                // ring index 15.
                for (int i = 0; i < cjListModel.getLottery_awards().size(); i++) {
                    if (model.getId().equals(cjListModel.getLottery_awards().get(i).getId())) {
                        finalRight = i + 1;
                        break;
                    }
                }
                // Adds 3 to 6 full laps, because Math.random() * 4 truncates to a value from 0 to
                // 3.
                int qud = (int) (Math.random() * 4) + 3;
                // Example: a won award at index 4 gives finalRight 5. With qud 3, finalPostion is
                // 53, and the last step, 52, lands on 52 % 16 = 4.
                final int finalPostion = finalRight + qud * 16;
                // All steps are posted at once, each with its own delay, starting from
                // lastPostion. They are not chained, so clearing the handler cancels every step
                // still waiting.
                for (int i = lastPostion; i < finalPostion; i++) {
                    final int finalI = i;
                    // The delay is i * 50 ms, plus 800 ms for each step into the final qud + 2
                    // steps. With finalPostion 53 and qud 3, step 47 gets no extra time, step 48
                    // gets 800 ms and step 52 gets 4000 ms, for 6600 ms in total. Because i is
                    // absolute, the next spin's first step waits lastPostion * 50 ms.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The ring index wraps with % 16; showing the overlay and raising its
                            // frame makes the highlight draw above its neighbours.
                            bgImgViewLists.get(finalI % 16).setVisibility(View.VISIBLE);
                            bgViewLists.get(finalI % 16).bringToFront();
                            VoicePlayUtils1.playVoice(R.raw.cjyx);
                            // Step 0 has no earlier highlight to hide; every later step hides the
                            // one before it.
                            if (finalI > 0) {
                                bgImgViewLists.get((finalI - 1) % 16).setVisibility(View.INVISIBLE);
                                // Only the final step schedules the reward display, 500 ms after
                                // that step shows.
                                if (finalI == finalPostion - 1) {
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            VoicePlayUtils1.playVoice(R.raw.win);
                                            // Shows the reward amount on the reward button and
                                            // hides the draw button while the reward is displayed.
                                            btnReward.setText("星星\n×" + model.getReward());
                                            btnReward.setVisibility(View.VISIBLE);
                                            btnCj.setVisibility(View.INVISIBLE);

                                            // The alpha keyframes start at half opacity, hold at
                                            // full for most of the 3 seconds, then drop to 0 at
                                            // the end.
                                            ObjectAnimator animator =
                                                    ObjectAnimator.ofFloat(btnReward, "alpha",
                                                            0.5f, 1f, 1f, 1f, 1f, 1f, 1f, 0);
                                            animator.setDuration(3000);
                                            animator.addListener(new AnimatorListenerAdapter() {
                                                @Override
                                                public void onAnimationEnd(Animator animation) {
                                                    // The animator does not run on the handler, so it
                                                    // can finish after dismiss has unbound the views and
                                                    // nulled these fields.
                                                    if (btnReward == null)
                                                        return;
                                                    btnReward.setVisibility(View.GONE);
                                                    btnCj.setVisibility(View.VISIBLE);
                                                    // Draw clicks are accepted again only here, after
                                                    // the reward fade finishes. A failed request resets
                                                    // this flag in its own branch.
                                                    isCj = false;
                                                }
                                            });
                                            animator.start();


                                        }
                                    }, 500);

                                }
                            }
                        }
                    }, i * 50 + (i + qud + 3 - finalPostion > 0 ? 800 * (i + qud + 3 - finalPostion) : 0));
                }
                // The highlight now rests on finalRight - 1, so the next spin's first step is
                // finalRight, and that step hides the current highlight.
                lastPostion = finalRight;
            } else {
                // On failure no steps were queued, so the flag is cleared immediately.
                ToastUtil.showError(event, "请求失败");
                isCj = false;
            }
        } else if (event.getEventCode() == TvEventCode.Http_getCjList) {
            if (event.isSuccess()) {
                // The list is stored for onCj's size check and the spin's id lookup, then written
                // into the slots.
                cjListModel = (CjListModel) event.getReturnParamAtIndex(0);
                initView(type, cjListModel);
            }
        } else if (event.getEventCode() == TvEventCode.Http_getWallet) {
            if (event.isSuccess()) {
                WalletModel model = (WalletModel) event.getReturnParamAtIndex(0);
                // The wallet count updates the hint only in draw mode; share mode keeps its
                // sharing prompt.
                cjCount = model.getLottery_tickets();
                if (type == CJ_TYPE) {
                    btnCj.setBackgroundResource(R.mipmap.btn_kscj);
                    tvHint.setText("剩余抽奖:  " + cjCount + "次");
                }
            }
        } else if (event.getEventCode() == TvEventCode.Http_GetTaskReward) {
            if (event.isSuccess()) {
                TaskRewardModel model = (TaskRewardModel) event.getReturnParamAtIndex(0);
                cjCount = model.getLottery_tickets();

                // A task reward switches the dialog to draw mode, so a share-mode dialog becomes a
                // draw dialog showing the new count.
                type = CJ_TYPE;
                initView(type, cjListModel);

            }
        } else if (event.getEventCode() == TvEventCode.Http_getCjgg) {
            if (event.isSuccess()) {
                CjgbModel model = (CjgbModel) event.getReturnParamAtIndex(0);
                // An empty log leaves the list without an adapter and not scrolling.
                if (model.getLog().size() > 0) {
                    // Clears every pending runnable on this handler, but only when no draw
                    // request or spin is in progress.
                    if (!isCj)
                        handler.removeCallbacksAndMessages(null);
                    // Each successful log result replaces the adapter with a new one before
                    // scrolling starts.
                    rvGg.setAdapter(new CjggAdapter(model.getLog(), getContext()));
                    rvGg.start();
                }
            }
        }
    }

    /**
     * Clears the queued spin steps first so none of them runs against unbound views. It then
     * unregisters the event codes, releases the loaded sounds and nulls the view fields before the
     * dialog closes.
     */
    @Override
    public void dismiss() {
        handler.removeCallbacksAndMessages(null);
        manager.removeEventListener(TvEventCode.Http_SignIn, this);
        manager.removeEventListener(TvEventCode.Http_getWallet, this);
        manager.removeEventListener(TvEventCode.Http_GetTaskReward, this);
        manager.removeEventListener(TvEventCode.Http_AskForCj, this);
        manager.removeEventListener(TvEventCode.Http_getCjList, this);
        manager.removeEventListener(TvEventCode.Http_getCjgg, this);
        // Releases the sounds loaded in the constructor.
        VoicePlayUtils1.destoy();
        // After this call every bound field is null, which is the condition the reward fade's end
        // callback checks for.
        ButterKnife.unbind(this);
        super.dismiss();
    }
}
