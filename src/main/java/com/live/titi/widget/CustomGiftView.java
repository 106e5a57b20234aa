/*
 * Shows incoming gift messages as a stack of rows in this layout, with the newest or most recently
 * updated row at index 0. showGift either inserts a new row with a slide-in animation or finds the
 * row for the same gift and sender, moves it to the top, adds to its count and pulses the count
 * with NumAnim. Each row keeps its state in view tags: a key on the row, the last-update time on
 * the avatar, the running count on the amount view and the reward time on the reward text. After
 * resume, a timer checks the top row every 100 ms, hiding its reward text after 2000 ms and
 * removing the row 5100 ms after its last update. Removed rows go into a small pool that
 * addGiftView reuses.
 */
package com.live.titi.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.live.titi.Application;
import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.bean.msg.MsgGift;
import com.live.titi.core.event.AndroidEventManager;
import com.live.titi.global.GIftImageUtils;
import com.live.titi.utils.GlideUtil;
import com.live.titi.widget.image.SuperImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CustomGiftView extends LinearLayout {
    /**
     * Pool of detached rows to reuse. The detach listener in addGiftView fills it, up to 5 rows,
     * and the attach listener takes a row out again when it is shown.
     */
    private List<View> giftViewCollection = new ArrayList<>();
    /**
     * Drives expiry of rows. A cancelled Timer cannot be rescheduled, so clearTiming replaces it
     * with a new one each time.
     */
    private Timer timer;

    public CustomGiftView(Context context) {
        this(context, null);

    }

    public CustomGiftView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomGiftView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CustomGiftView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

    }

    /**
     * Stops the expiry checks, so shown rows stay on screen until resume is called.
     */
    public void pause() {
        if (timer != null) {
            timer.cancel();
        }
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Needed before any row can expire, because the timer is created only here.
     */
    public void resume() {
        clearTiming();
    }

    /**
     * 消息/礼物 消失时间
     */
    private void clearTiming() {
        // Runs on the Timer's background thread, so every view change is posted to the UI thread.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                if (getChildCount() > 0) {
                    try {

                        // Only the child at index 0 is checked, which is the row that showGift
                        // last inserted or moved up.
                        final View childAt = getChildAt(0);
                        final SuperImageView superImageView = childAt.findViewById(R.id.riv_gift_my_avatar);
                        TextView textView = childAt.findViewById(R.id.tv_reward);
                        long currentTimeMillis = System.currentTimeMillis();
                        // Unboxes the Long last-update time that showGift stores on the avatar. A
                        // missing tag throws, and the catch below logs it.
                        long tag = (long) superImageView.getTag();
                        // The reward tag is set only when a lottery multiplier was shown, so rows
                        // without one skip this step.
                        if (textView.getTag() != null&&currentTimeMillis - (long) textView.getTag() >= 2000){
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    if (getChildAt(0) != null) {
                                        getChildAt(0).findViewById(R.id.tv_reward).setVisibility(INVISIBLE);
                                    }

                                }
                            });
                        }
                        // Example: a row last updated at time 10000 is queued for removal at the
                        // first tick at or after 15100.
                        if (currentTimeMillis - tag >= 5100) {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    // Checked again on the UI thread, because showGift may have
                                    // refreshed the timestamp or moved the row since the timer
                                    // read it. Without this check a just-updated row could be
                                    // removed.
                                    if (childAt.getParent() == CustomGiftView.this
                                            && System.currentTimeMillis() - (long) superImageView.getTag() >= 5100) {

                                        removeView(childAt);
                                    }

                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            }
        };
        // Cancels any earlier timer so that repeated resume calls do not stack several timers.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // Runs the task at once and then every 100 ms.
        timer.schedule(timerTask, 0, 100);
    }


    /**
     * Returns a pooled row if there is one, otherwise inflates a new one. A reused row still has
     * its old tags and texts until showGift overwrites them.
     */
    private View addGiftView() {
        View item;
        if (giftViewCollection.size() > 0) {
            item = giftViewCollection.remove(0);
        } else {
            item = LayoutInflater.from(getContext()).inflate(R.layout.gift_animation_item, null);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The 10 px top margin separates stacked rows.
            layoutParams.topMargin = 10;
            item.setLayoutParams(layoutParams);
            item.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // A row that is on screen must not stay in the pool, or it could be handed out
                    // twice.
                    giftViewCollection.remove(v);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // Rows that are detached while the pool already holds 5 are dropped and left
                    // to be collected.
                    if (giftViewCollection.size() < 5) {
                        giftViewCollection.add(v);
                    }
                }
            });
        }
        return item;

    }
    @SuppressLint("SetTextI18n")
    public void showGift(MsgGift giftBody) {
        // The row key is built from the gift and the sender id, so repeats of the same gift by the
        // same sender find the same row.
        View viewWithTag = findViewWithTag(giftBody.getBody().getGift() + giftBody.getBody().getSource().getId());
        int num = 1;
        if (viewWithTag == null) {
            viewWithTag = addGiftView();
            viewWithTag.setTag(giftBody.getBody().getGift() + giftBody.getBody().getSource().getId());
            SuperImageView ivAvatar = viewWithTag.findViewById(R.id.riv_gift_my_avatar);
            NumberTextView tvAmount = viewWithTag.findViewById(R.id.tv_gift_amount);
            TextView tvName = viewWithTag.findViewById(R.id.tv_user_name);
            ImageView giftImg = viewWithTag.findViewById(R.id.iv_gift_img);
            GlideUtil.loadNormalAvatar(ivAvatar, giftBody.getBody().getSource().getImage());
            TextView tvNo = viewWithTag.findViewById(R.id.tv_gift_name);
            TextView tvReward = viewWithTag.findViewById(R.id.tv_reward);
            tvName.setText(giftBody.getBody().getSource().getNickname());
            // A count of 0 is treated as 1. Example: count 0 shows ×1, and count 3 shows ×3.
            num = giftBody.getBody().getCount() != 0 ? giftBody.getBody().getCount() : num;
            tvAmount.setNum("×" + num);
            // This last-update time starts the 5100 ms removal window that the timer checks.
            ivAvatar.setTag(System.currentTimeMillis());
            // The running count is kept as an Integer tag and read back when the same gift arrives
            // again.
            tvAmount.setTag(num);
            tvNo.setText("送出 " + GIftImageUtils.getGiftName(GIftImageUtils.getGiftAssetById(giftBody.getBody().getGift())));
            giftImg.setImageResource(GIftImageUtils.getGiftImg(GIftImageUtils.getGiftAssetById(giftBody.getBody().getGift())));
            // Inserted at index 0, so the new row is the one the timer watches.
            addView(viewWithTag, 0);

            TranslateAnimation animation = (TranslateAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.gift_in);
            viewWithTag.startAnimation(animation);
            // Shows the reward text only for a positive multiplier and stamps its time for the
            // 2000 ms hide.
            if (giftBody.getBody().getLottery() != null&&giftBody.getBody().getLottery().getMulti()>0) {
                tvReward.setText("获得" + giftBody.getBody().getLottery().getMulti() + "倍幸运奖");
                tvReward.setVisibility(VISIBLE);
                tvReward.setTag(System.currentTimeMillis());
            }
            // Attached after startAnimation. The listener only logs this layout's height when the
            // animation ends.
            animation.setAnimationListener(new TranslateAnimation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Log.d("gao",getHeight() +"");
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            // A matching row below the top is moved back to the top (taken out of the pool of
            // detached rows that removing it put it in), where it is updated below.
            for (int i = 0; i < getChildCount(); i++) {
                if (viewWithTag.equals(getChildAt(i))) {
                    if (i >= 1) {
                        removeView(viewWithTag);
                        giftViewCollection.remove(viewWithTag);
                        addView(viewWithTag, 0);
                    }
                }
            }
            SuperImageView ivAvatar = viewWithTag.findViewById(R.id.riv_gift_my_avatar);
            NumberTextView tvAmount = viewWithTag.findViewById(R.id.tv_gift_amount);
            TextView tvReward = viewWithTag.findViewById(R.id.tv_reward);
            // Reads the Integer count that was stored when the row was created or last updated.
            int preNum = (int) tvAmount.getTag();
            // Example: a row at ×3 that receives count 2 becomes ×5. If it receives count 0, it
            // becomes ×4.
            int i1 = preNum + (giftBody.getBody().getCount() != 0 ? giftBody.getBody().getCount() : num);
            // Fires the Msg_ShowLianJi event only when the sender is the app's own user, and only
            // for repeat gifts, not for the first one.
            if (giftBody.getBody().getSource().getId().equals(Application.getApplication().getID())) {
                AndroidEventManager.getInstance().runEvent(TvEventCode.Msg_ShowLianJi);
            }
            tvAmount.setNum("×" + i1);
            tvAmount.setTag(i1);
            // Refreshing the time restarts the 5100 ms window, so a row that keeps getting gifts
            // stays on screen.
            ivAvatar.setTag(System.currentTimeMillis());
            if (giftBody.getBody().getLottery() != null&&giftBody.getBody().getLottery().getMulti()>0) {
                tvReward.setText("获得" + giftBody.getBody().getLottery().getMulti() + "倍幸运奖");
                tvReward.setVisibility(VISIBLE);
                tvReward.setTag(System.currentTimeMillis());
            }
            new NumAnim().start(tvAmount);
        }

    }

    /**
     * Plays a short scale-and-fade pulse on a view that is updated again and again.
     */
    public static class NumAnim {
        private Animator lastAnimator = null;
        private NumAnim lastNumAnim;

        public void start(View view) {
            // Looks for an earlier NumAnim stored on the view under a key taken from this class's
            // hash code.
            this.lastNumAnim = (NumAnim) view.getTag(NumAnim.class.hashCode());
            // A found earlier animator has its listeners removed and is ended and then cancelled,
            // so its end callbacks do not run and its final values are applied.
            if (lastNumAnim != null && null != lastNumAnim.lastAnimator) {
                lastNumAnim.lastAnimator.removeAllListeners();
                lastNumAnim.lastAnimator.end();
                lastNumAnim.lastAnimator.cancel();
            }
            // First phase, 50 ms: the scale jumps to 1.4 and shrinks to 0.5 while the alpha drops
            // to 0.8.
            ObjectAnimator animatorX1 = ObjectAnimator.ofFloat(view, "scaleX", 1.4f, 0.5f);
            ObjectAnimator animatorY1 = ObjectAnimator.ofFloat(view, "scaleY", 1.4f, 0.5f);
            ObjectAnimator animatorA = ObjectAnimator.ofFloat(view, "alpha", 0.8F);
            AnimatorSet animSet = new AnimatorSet();
            animSet.setDuration(50);
            animSet.setInterpolator(new LinearInterpolator());
            animSet.playTogether(animatorX1, animatorY1, animatorA);
            // Second phase, 100 ms: the view grows to 1.2 and goes back to full opacity.
            ObjectAnimator animatorX2 = ObjectAnimator.ofFloat(view, "scaleX", 1.2F);
            ObjectAnimator animatorY2 = ObjectAnimator.ofFloat(view, "scaleY", 1.2F);
            ObjectAnimator animatorA2 = ObjectAnimator.ofFloat(view, "alpha", 1);
            AnimatorSet animSet2 = new AnimatorSet();
            animSet2.setDuration(100);
            animSet2.setInterpolator(new LinearInterpolator());
            animSet2.playTogether(animatorX2, animatorY2, animatorA2);
            // Third phase, 100 ms: the scale settles at 1, so the whole pulse takes 250 ms.
            ObjectAnimator animatorX3 = ObjectAnimator.ofFloat(view, "scaleX", 1F);
            ObjectAnimator animatorY3 = ObjectAnimator.ofFloat(view, "scaleY", 1F);
            AnimatorSet animSet3 = new AnimatorSet();
            animSet3.setDuration(100);
            animSet3.setInterpolator(new LinearInterpolator());
            animSet3.playTogether(animatorX3, animatorY3);
            AnimatorSet playAll = new AnimatorSet();
            playAll.playSequentially(animSet, animSet2, animSet3);
            playAll.playSequentially();
            playAll.start();
        }
    }

}
