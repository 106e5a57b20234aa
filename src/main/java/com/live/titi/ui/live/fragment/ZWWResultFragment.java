/*
 * Plays one round of a grab animation driven by events. Msg_DownClamp gives a target screen y
 * (top) and starts onZWW, which lowers three hook images, stretches a line down to that y, swings
 * the hooks and raises them. Msg_ZWW supplies a ClawModel that showWW raises on a card alongside
 * the hooks, and Resp_GameCMD_ZWW with key 3 decides the result. The fields top, rlZwwZzRect, win
 * and animation3 carry state between these steps, so the down event must come before the model,
 * and the response must arrive before the card's 2400 ms rise ends. A return code of 0 ends in a
 * WinDialog or, for the anchor, showWinAnim; any other code makes the card fade and drop back.
 */
package com.live.titi.ui.live.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.bean.resp.ZWWResp;
import com.live.titi.core.event.Event;
import com.live.titi.global.GIftImageUtils;
import com.live.titi.global.VoicePlayUtils;
import com.live.titi.ui.base.AppFragment;
import com.live.titi.ui.live.bean.ClawModel;
import com.live.titi.utils.SpringAnimUtils;
import com.live.titi.widget.DrawableTextView;
import com.live.titi.widget.dialog.WinDialog;

public class ZWWResultFragment extends AppFragment {

    /**
     * These views are injected by ButterKnife.bind in onCreateView and released by unbind in
     * onDestroyView, which is why the delayed callbacks below check them for null before use.
     */
    @Bind(R.id.ll_rect)
    LinearLayout llRect;
    @Bind(R.id.tv_content)
    DrawableTextView tvContent;
    @Bind(R.id.iv_ww_pic)
    ImageView ivWwPic;
    @Bind(R.id.iv_zz_top)
    ImageView ivZZTop;
    @Bind(R.id.rl_zww_line)
    View rlZwwLine;
    @Bind(R.id.zz_left)
    ImageView zzLeft;
    @Bind(R.id.zz_right)
    ImageView zzRight;
    @Bind(R.id.iv_ww_gift)
    ImageView ivWwGift;
    @Bind(R.id.fl_ww_bg)
    FrameLayout flWwBg;
    @Bind(R.id.rl_zww_zz)
    RelativeLayout rlZwwZz;
    @Bind(R.id.rl_zww)
    RelativeLayout rlZww;
    @Bind(R.id.zz_center)
    ImageView zzCenter;
    @Bind(R.id.iv_guang)
    ImageView ivGuang;
    @Bind(R.id.ll_rect1)
    RelativeLayout llRect1;
    @Bind(R.id.iv_ww_pic1)
    ImageView ivWwPic1;
    @Bind(R.id.tv_content1)
    DrawableTextView tvContent1;
    @Bind(R.id.iv_ww_gift1)
    ImageView ivWwGift1;
    @Bind(R.id.fl_ww_bg1)
    FrameLayout flWwBg1;
    @Bind(R.id.iv_win)
    ImageView ivWin;

    /**
     * Screen rectangle of the left hook, captured in onZWW before it moves. Its bottom is the
     * hook's resting bottom, reused by showWW and sent with Msg_CheckZww.
     */
    Rect rlZwwZzRect = new Rect();
    ClawModel clawModel;
    /**
     * Offsets for showWinAnim, computed from the display on first use and cached while nonzero.
     */
    int h,w;
    /**
     * Becomes true when a losing response starts dropping the card; showWW and each key-3 response
     * reset it.
     */
    boolean isDown = false;

    /**
     * Screen y taken from Msg_DownClamp. The hooks travel top - rlZwwZzRect.bottom, so with a
     * bottom of 300 and a top of 800 they move 500 px down.
     */
    int top;

    /**
     * Set by animation3's cancel callback so that its end callback, which Android also fires after
     * a cancel, skips the result handling. Cleared after each new start in showWW.
     */
    boolean isCancle;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zww_page, null);
        ButterKnife.bind(this, view);
        // The arguments Bundle must have been set by getInstanse before the view is created.
        isAnchor = getArguments().getBoolean("isAnchor", false);
        // onEventRunEnd handles these four codes, and onDestroyView removes the same four.
        addEventListener(TvEventCode.Msg_ZWW);
        addEventListener(TvEventCode.Resp_GameCMD_ZWW);
        addEventListener(TvEventCode.Msg_DownClamp);
        addEventListener(TvEventCode.Msg_ChangeHookType);
        // Runs every delayed step in this class; onDestroyView clears its queue.
        handler = new Handler();
        return view;
    }

    public static ZWWResultFragment getInstanse(boolean isAnchor) {
        ZWWResultFragment fragment = new ZWWResultFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAnchor", isAnchor);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops all pending runnables before the views are unbound, so none of them touch views
        // after destruction.
        handler.removeCallbacksAndMessages(null);
        removeEventListener(TvEventCode.Msg_ZWW);
        removeEventListener(TvEventCode.Resp_GameCMD_ZWW);
        removeEventListener(TvEventCode.Msg_DownClamp);
        removeEventListener(TvEventCode.Msg_ChangeHookType);
        ButterKnife.unbind(this);
    }

    /**
     * Timeline: the hooks and line descend for 1200 ms. The swings start at 400 ms and reach 26
     * degrees at 700 ms, where the repeat listeners pause them. lineAnim ends at 1200 ms and
     * resumes them, so they return to 0 at 1500 ms. The left swing's end then starts a 2400 ms
     * ascent.
     */
    public void onZWW(int top) {
        // A clickable view with no listener consumes touches, so rlZww absorbs taps while the
        // round runs.
        rlZww.setClickable(true);
        rlZww.setOnClickListener(null);
        // Measured before this round's translation starts, so the rectangle reflects the resting
        // position.
        zzLeft.getGlobalVisibleRect(rlZwwZzRect);
        //抓子下移
        ObjectAnimator leftAnim = ObjectAnimator.ofFloat(zzLeft, "translationY", 0, top - rlZwwZzRect.bottom);
        leftAnim.setDuration(1200);
        ObjectAnimator rightAnim = ObjectAnimator.ofFloat(zzRight, "translationY", 0, top - rlZwwZzRect.bottom);
        leftAnim.setDuration(1200);
        ObjectAnimator centerAnim = ObjectAnimator.ofFloat(zzCenter, "translationY", 0, top - rlZwwZzRect.bottom);
        leftAnim.setDuration(1200);

        rightAnim.setDuration(1200);
        centerAnim.setDuration(1200);
        //线放大
        ObjectAnimator lineAnim = ObjectAnimator.ofFloat(rlZwwLine, "scaleY", 1, (float) (top - rlZwwZzRect.top) / (float) rlZwwLine.getHeight());
        //基准点
        rlZwwLine.setPivotY(0);
        lineAnim.setDuration(1200);
        //抓子旋转
        ObjectAnimator rotateAnimationLeft = ObjectAnimator.ofFloat(zzLeft, "rotation", 0f, 26f);
        rotateAnimationLeft.setDuration(300);
        rotateAnimationLeft.setRepeatMode(ValueAnimator.REVERSE);  //倒转
        // A REVERSE repeat of 1 runs 0 to 26 and back to 0, 300 ms each way. The repeat callback
        // pauses it between the halves.
        rotateAnimationLeft.setRepeatCount(1);
        zzLeft.setPivotX(zzLeft.getWidth());
        zzLeft.setPivotY(0);
        ObjectAnimator rotateAnimationRight = ObjectAnimator.ofFloat(zzRight, "rotation", 0f, -26f);
        rotateAnimationRight.setDuration(300);
        rotateAnimationRight.setRepeatMode(ValueAnimator.REVERSE);  //倒转
        rotateAnimationRight.setRepeatCount(1);
        zzRight.setPivotX(0);
        zzRight.setPivotY(0);
        // When the descent finishes, the paused swings are resumed so the hooks close back only
        // after reaching the bottom.
        lineAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animation.pause();
                if (rotateAnimationLeft.isPaused()) {
                    rotateAnimationLeft.resume();
                }
                if (rotateAnimationRight.isPaused()) {
                    rotateAnimationRight.resume();
                }
            }
        });

        // Only the left swing's end drives the ascent; the right one finishes at the same moment.
        rotateAnimationLeft.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (rlZwwLine == null) return;
                // Returns from the descended offset to 0 over 2400 ms, twice the descent time,
                // matching animation3 in showWW.
                ObjectAnimator rightBackAnim = ObjectAnimator.ofFloat(zzRight, "translationY", top - rlZwwZzRect.bottom, 0);
                ObjectAnimator leftBackAnim = ObjectAnimator.ofFloat(zzLeft, "translationY", top - rlZwwZzRect.bottom, 0);
                ObjectAnimator centerBackAnim = ObjectAnimator.ofFloat(zzCenter, "translationY", top - rlZwwZzRect.bottom, 0);
                rightBackAnim.setDuration(2400);
                leftBackAnim.setDuration(2400);
                centerBackAnim.setDuration(2400);
                //线收回
                ObjectAnimator lineBackAnim = ObjectAnimator.ofFloat(rlZwwLine, "scaleY", (float) (top - rlZwwZzRect.top) / (float) rlZwwLine.getHeight(), 1);
                //基准点
                rlZwwLine.setPivotY(0);
                lineBackAnim.setDuration(2400);
                lineBackAnim.start();
                rightBackAnim.start();
                leftBackAnim.start();
                centerBackAnim.start();
                // Publishes Msg_CheckZww with the hooks' resting bottom as the ascent begins.
                runEvent(TvEventCode.Msg_CheckZww, rlZwwZzRect.bottom);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // Holds the hook at full angle until lineAnim's end resumes it.
                animation.pause();
            }
        });

        rotateAnimationRight.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                animation.pause();
            }
        });
        lineAnim.start();
        leftAnim.start();
        rightAnim.start();
        centerAnim.start();
        // The swings begin 400 ms into the 1200 ms descent.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateAnimationLeft.start();
                rotateAnimationRight.start();
            }
        }, 400);

    }

    /**
     * Looks up mipmap "zww_claw" plus type, e.g. type 2 gives zww_claw2. Only the left and right
     * hooks change; the center keeps its image.
     */
    public void changeZWWImg(int type) {
        int res = getResources().getIdentifier("zww_claw" + type, "mipmap", getContext().getPackageName());
        zzLeft.setImageResource(res);
        zzRight.setImageResource(res);
    }

    /**
     * Set by a response with return code 0 and reset by Msg_DownClamp. It is read only when
     * animation3 ends.
     */
    boolean win;
    boolean isAnchor;
    private Handler handler;
    /**
     * Counts winning responses.
     */
    int winCount;

    /**
     * The current card rise, kept so the losing path can pause and cancel it.
     */
    ObjectAnimator animation3;
    Rect rectWW = new Rect();
    /**
     * Screen position of money, measured once and measured again while its x is 0.
     */
    int[] rectMoney;
    View money;
    View rect;

    /**
     * The rise goes from 0 to rlZwwZzRect.bottom - top. With a bottom of 300 and a top of 800 that
     * is -500, the same 2400 ms and distance as the hooks' ascent, so the card travels up with
     * them.
     */
    public void showWW(ClawModel clawModel) {
        // Removes any fade left on llRect from a previous losing round; the losing path below
        // checks getAnimation.
        llRect.clearAnimation();
        isDown = false;
        tvContent.setText(clawModel.getMoney() + "");
        ivWwPic.setImageResource(clawModel.getRes());
        ivWwGift.setImageResource(GIftImageUtils.getGiftImg(clawModel.getAsset()));
        flWwBg.setBackgroundResource(getBgRes(clawModel.getType()));
        llRect.setVisibility(View.VISIBLE);
        // Uses top and rlZwwZzRect from the latest onZWW.
        animation3 = ObjectAnimator.ofFloat(llRect, "translationY", 0, rlZwwZzRect.bottom - top);
        animation3.setDuration(2400);
        animation3.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (rlZww == null) return;
                rlZww.setClickable(false);
                // A cancelled rise, from the losing response path, stops here after releasing
                // rlZww.
                if (isCancle) return;
                // Winning path: after 300 ms the card is hidden. A non-anchor sees a WinDialog
                // placed at money's screen coordinates, only while the fragment is visible, and
                // the anchor sees showWinAnim.
                if (win) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (llRect == null) return;
                            llRect.setVisibility(View.INVISIBLE);
                            if (!isAnchor) {
                                if (rectMoney == null || rectMoney[0] == 0) {
                                    rectMoney = new int[2];
                                    money.getLocationOnScreen(rectMoney);
                                }
                                if (isVisible()) {
                                    WinDialog winDialog = WinDialog.newInstance(clawModel.getMoney(), isAnchor, "", rectMoney[0], rectMoney[1]);
                                    // commitAllowingStateLoss lets the dialog be added even after
                                    // the activity has saved its state.
                                    getChildFragmentManager().beginTransaction().add(winDialog, "win").commitAllowingStateLoss();
                                }
                            } else {
                                showWinAnim(clawModel);
                            }
                        }
                    }, 300);
                } else {
                    // Losing path without a cancel: after 2000 ms, if the card is still visible
                    // and not already fading, it fades while sliding back to translation 0 over
                    // 1200 ms.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rlZww.setClickable(false);
                            if (llRect.getAnimation() != null || llRect == null || llRect.getVisibility() != View.VISIBLE) {
                                return;
                            }
                            llRect.getGlobalVisibleRect(rectWW);
                            AlphaAnimation alpha = new AlphaAnimation(1f, 0f);
                            alpha.setDuration(1200);
                            ObjectAnimator animator = ObjectAnimator.ofFloat(llRect, "translationY", rectWW.bottom - top, 0);
                            animator.setDuration(1200);
                            animator.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    if (llRect == null) return;
                                    llRect.setVisibility(View.INVISIBLE);
                                }
                            });
                            // The fade is a view animation, so getAnimation reports it during this
                            // time and blocks a second start; the slide is a property animator
                            // running for the same 1200 ms.
                            llRect.startAnimation(alpha);
                            animator.start();
                        }
                    }, 2000);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                // Makes the end callback, which follows a cancel, return early.
                isCancle = true;
            }
        });
        // Swings the card from -30 degrees to 0 while it rises.
        SpringAnimUtils.animateViewRotation(llRect, -30f, 0f, 1f, 2f);
        animation3.start();
        isCancle = false;
    }

    /**
     * Returns 0 for every type, and setBackgroundResource(0) removes the background.
     */
    private int getBgRes(int type) {
        return 0;
    }

    /**
     * All keyframes are spaced evenly over 2400 ms. Scale goes 0 to 1 by 400 ms and holds to 1600
     * ms. X then reaches -w/2 at 2000 ms and -w at 2400 ms, while Y, with eight values, starts at
     * about 1714 ms and reaches h at 2400 ms, and scale shrinks to 0.2.
     */
    public void showWinAnim(ClawModel clawModel) {
        tvContent1.setText(clawModel.getMoney() + "");
        ivWwPic1.setImageResource(clawModel.getRes());
        ivWwGift1.setImageResource(GIftImageUtils.getGiftImg(clawModel.getAsset()));

        flWwBg1.setBackgroundResource(getBgRes(clawModel.getType()));

        llRect1.setVisibility(View.VISIBLE);

        if (h == 0) {
            // Half the display height less dp36; for example, 1920 px with dp36 at 108 px gives
            // 852.
            h = getActivity().getWindowManager().getDefaultDisplay().getHeight() / 2 - getResources().getDimensionPixelSize(R.dimen.dp36);
        }
        if (w == 0) {
            w = getActivity().getWindowManager().getDefaultDisplay().getWidth() / 2 - getResources().getDimensionPixelSize(R.dimen.dp16);
        }

        ObjectAnimator animX = ObjectAnimator.ofFloat(llRect1, "translationX", 0, 0, 0, 0, 0, -w / 2, -w);

        ObjectAnimator animY = ObjectAnimator.ofFloat(llRect1, "translationY", 0, 0, 0, 0, 0, 0, h / 2, h);

        ObjectAnimator animScaleX = ObjectAnimator.ofFloat(llRect1, "scaleX", 0, 1, 1, 1, 1, 0.6f, 0.2f);

        ObjectAnimator animScaleY = ObjectAnimator.ofFloat(llRect1, "scaleY", 0, 1, 1, 1, 1, 0.6f, 0.2f);

        AnimatorSet set = new AnimatorSet();
        set.setDuration(2400);
        set.playTogether(animX, animY, animScaleX, animScaleY);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (llRect1 == null) return;
                // Hides the card once the fly-away finishes.
                llRect1.setVisibility(View.GONE);
            }
        });
        set.start();

        // The win sound plays at 1200 ms, while the card is held at full size.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                VoicePlayUtils.playWinVoice(getActivity());
            }
        }, 1200);

    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        // Param 0 is the target y. win is cleared so that only a later winning response can set
        // it.
        if (event.getEventCode() == TvEventCode.Msg_DownClamp) {
            win = false;
            top = (int) event.getParamAtIndex(0);
            onZWW(top);
        } else if (event.getEventCode() == TvEventCode.Msg_ZWW) {
            // A null model leaves rlZww absorbing taps for 2500 ms more, then releases it, with no
            // card shown.
            if (event.getParamAtIndex(0) == null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rlZww.setClickable(false);
                    }
                }, 2500);
                return;
            }
            clawModel = (ClawModel) event.getParamAtIndex(0);
            showWW(clawModel);
        } else if (event.getEventCode() == TvEventCode.Resp_GameCMD_ZWW) {
            // Param 1 is a key and only 3 is handled; param 0 is then a ZWWResp.
            int key = (int) event.getParamAtIndex(1);
            if (key == 3) {
                ZWWResp body = (ZWWResp) event.getParamAtIndex(0);
                isDown = false;
                // Return code 0 marks a win for showWW's end callback to act on. Any other code
                // schedules the card's drop 1700 ms later.
                if (body.getBody().getReturnCode() == 0) {
                    win = true;
                    winCount++;
                } else {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (llRect == null || animation3 == null) {
                                return;
                            }
                            rlZww.setClickable(false);
                            // Pauses the rise where it is, then fades and slides the card back to
                            // 0 over 1000 ms.
                            animation3.pause();
                            isDown = true;
                            AlphaAnimation alpha = new AlphaAnimation(1f, 0f);
                            alpha.setDuration(1000);
                            llRect.getGlobalVisibleRect(rectWW);
                            ObjectAnimator animator = ObjectAnimator.ofFloat(llRect, "translationY", rectWW.bottom - top, 0);
                            animator.setDuration(1000);
                            animator.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    if (rlZww == null) return;
                                    rlZww.setEnabled(true);
                                    llRect.setVisibility(View.GONE);
                                    // Cancelling the paused rise fires its cancel callback, so its
                                    // end callback skips the result handling.
                                    animation3.cancel();
                                }
                            });
                            llRect.startAnimation(alpha);
                            animator.start();
                        }
                    }, 1700);
                }

            }
        } else if (event.getEventCode() == TvEventCode.Msg_ChangeHookType) {
            // Param 0 is the number passed to changeZWWImg.
            int pos = (int) event.getParamAtIndex(0);
            changeZWWImg(pos);
        }
    }
}
