/*
 * Shows a full-screen win dialog with the number of stars won, lets a viewer who is not the anchor
 * pick one of up to three gifts and send it, and animates a group of bird views toward one screen
 * point when resumed. newInstance stores the arguments, and onCreateView binds the views, reads
 * the arguments back and subscribes to the gift-list event. It then either renders at once from
 * the application's cached gift list or requests the list and renders later in onEventRunEnd.
 * initView chooses the gifts, fills the slots and stock badges and points giftsBeanChoosed at the
 * tapped slot, which onDashang sends. onDismiss cancels pending posts, unsubscribes and unbinds
 * the views.
 */
package com.live.titi.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.DialogFragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.live.titi.Application;
import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.bean.req.GiftReq;
import com.live.titi.core.event.AndroidEventManager;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.EventManager;
import com.live.titi.global.GIftImageUtils;
import com.live.titi.global.VoicePlayUtils;
import com.live.titi.ui.live.bean.GiftModel;
import com.live.titi.utils.ToastUtil;
import com.live.titi.widget.DrawableTextView;

/**
 * Handles only Http_getGiftList; the listener is added in onCreateView and removed in onDismiss,
 * so those two calls must stay paired.
 */
public class WinDialog extends DialogFragment implements EventManager.OnEventListener {

    @Bind(R.id.ll_repository1)
    LinearLayout llRepository1;
    @Bind(R.id.tv_remain_count1)
    TextView tvRemainCount1;
    @Bind(R.id.ll_repository2)
    LinearLayout llRepository2;
    @Bind(R.id.tv_remain_count2)
    TextView tvRemainCount2;
    @Bind(R.id.ll_repository3)
    LinearLayout llRepository3;
    @Bind(R.id.tv_remain_count3)
    TextView tvRemainCount3;
    @Bind(R.id.tv_win_bird)
    TextView tvWinBird;
    @Bind(R.id.gift_select)
    AppCompatCheckBox giftSelect;
    @Bind(R.id.fl_gift1)
    FrameLayout flGift1;
    @Bind(R.id.gift_select2)
    AppCompatCheckBox giftSelect2;
    @Bind(R.id.fl_gift2)
    FrameLayout flGift2;
    @Bind(R.id.gift_select3)
    AppCompatCheckBox giftSelect3;
    @Bind(R.id.fl_gift3)
    FrameLayout flGift3;
    @Bind(R.id.btn_ds)
    ImageButton btnDs;
    @Bind(R.id.dialog_close)
    ImageButton dialogClose;
    @Bind(R.id.gift1_img)
    ImageView gift1Img;
    @Bind(R.id.gift1_price)
    DrawableTextView gift1Price;
    @Bind(R.id.gift2_img)
    ImageView gift2Img;
    @Bind(R.id.gift2_price)
    DrawableTextView gift2Price;
    @Bind(R.id.gift3_img)
    ImageView gift3Img;
    @Bind(R.id.gift3_price)
    DrawableTextView gift3Price;
    @Bind(R.id.tv_dshint)
    TextView tvDshint;
    @Bind(R.id.fl_main)
    FrameLayout flScreen;
    @Bind(R.id.iv_bird)
    ImageView ivBird;
    @Bind(R.id.fl_birds)
    FrameLayout flBirds;

    /**
     * Created in onCreateView and used by onResume; onDismiss drops every runnable still queued on
     * it.
     */
    private Handler handler;
    /**
     * Gifts for slots 1 to 3; initView sets them, and later slots stay null when the list holds
     * fewer than three gifts.
     */
    GiftModel.GiftsBean giftsBean1;
    GiftModel.GiftsBean giftsBean2;
    GiftModel.GiftsBean giftsBean3;
    /**
     * Gift that onDashang sends; it starts as slot 1 and then follows the slot last tapped.
     */
    GiftModel.GiftsBean giftsBeanChoosed;
    /**
     * Stars won, read from the arguments; initView shows it and uses it to pick the gifts.
     */
    int wincount;
    AndroidEventManager manager;

    GiftModel giftModel;
    private boolean isAnchor;
    private String roomId;
    /**
     * Screen point the birds fly to: each bird moves by width - x and height - y from its own
     * screen position, so it ends at (width, height).
     */
    int width, height;

    /**
     * Values travel in the arguments Bundle so they survive the fragment being recreated;
     * onCreateView reads them back under the same keys, so the key strings must match on both
     * sides.
     */
    public static WinDialog newInstance(int wincount,boolean isAnchor,String roomid, int w, int h) {

        WinDialog fragment = new WinDialog();
        Bundle args = new Bundle();
        args.putInt("wincount", wincount);
        args.putBoolean("isAnchor", isAnchor);
        args.putString("roomId",roomid);
        args.putInt("w", w);
        args.putInt("h", h);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    /**
     * STYLE_NO_TITLE with theme 0 keeps the default dialog theme without a title bar; a cancelable
     * dialog can be closed with back, which also runs onDismiss.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    /**
     * Window setup is done here because getDialog() already returns the dialog that onCreateDialog
     * built before the view is created.
     */
    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        final Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        // The content view is passed as parent only so the layout's own layout params resolve;
        // attachToRoot is false because the fragment attaches the returned view itself.
        View view = inflater.inflate(R.layout.dialog_win, (ViewGroup) window.findViewById(android.R.id.content), false);
        ButterKnife.bind(this, view);
        // Color 0 is fully transparent, which removes the default dialog frame so the layout draws
        // edge to edge along with the MATCH_PARENT sizes below.
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // This BOTTOM gravity in the attributes replaces the CENTER gravity set on the window
        // above once setAttributes runs.
        windowParams.gravity = Gravity.BOTTOM;


        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowParams.height = ViewGroup.LayoutParams.MATCH_PARENT;


        window.setAttributes(windowParams);

        handler = new Handler();

        // The arguments are read before the gift list is used, because initView depends on
        // wincount and isAnchor.
        wincount = getArguments().getInt("wincount");
        isAnchor = getArguments().getBoolean("isAnchor", false);
        roomId = getArguments().getString("roomId");
        width = getArguments().getInt("w");
        height = getArguments().getInt("h");

        manager = AndroidEventManager.getInstance();
        // The listener is registered before pushEvent so that the request's result reaches
        // onEventRunEnd.
        manager.addEventListener(TvEventCode.Http_getGiftList, this);

        // With a cached list the slots render at once; otherwise they render when the event
        // returns, which can be after this method has returned the view.
        giftModel = Application.getApplication().getGiftList();
        if (giftModel == null) {
            manager.pushEvent(TvEventCode.Http_getGiftList, this);
        } else {
            initView(giftModel, wincount);
        }

        return view;
    }

    /**
     * Runs once per gift-list result, from onCreateView or onEventRunEnd, after the views are
     * bound, and leaves slot 1 chosen when gifts are shown.
     */
    private void initView(GiftModel model, int wincount) {
        tvWinBird.setText(wincount+"星星");
        // Anchors, and any case with no gift list, see only the star count: the slots, the send
        // button and the hint are removed from the layout.
        if (isAnchor || model == null) {
            flGift1.setVisibility(View.GONE);
            flGift2.setVisibility(View.GONE);
            flGift3.setVisibility(View.GONE);
            btnDs.setVisibility(View.GONE);
            tvDshint.setVisibility(View.GONE);
            return;
        }

        // Target price is wincount / 20, so 400 stars aims at price 20. The loop stops at the
        // first i whose gift is closer to the target than the next one; that only finds the
        // closest gift when the list is sorted by price. It never reaches the last three indexes,
        // so with fewer than four gifts no gift is picked here; the filling below covers that.
        if (wincount > 200) {
            // take three consecutive gifts from where prices stop getting closer to wincount / 20
            for (int i = 0; i < model.getGifts().size() - 3; i++) {
                if (
                        Math.abs((wincount / 20) - model.getGifts().get(i).getPrice())
                                <
                        Math.abs((wincount / 20) - model.getGifts().get(i + 1).getPrice())
                        ) {
                    giftsBean1 = model.getGifts().get(i);
                    giftsBean2 = model.getGifts().get(i + 1);
                    giftsBean3 = model.getGifts().get(i + 2);
                    break;
                } else if (i == model.getGifts().size() - 4) {
                    giftsBean1 = model.getGifts().get(i);
                    giftsBean2 = model.getGifts().get(i + 1);
                    giftsBean3 = model.getGifts().get(i + 2);
                    break;
                }

            }
        } else if (wincount <= 200) {
            // At 200 stars or fewer the slots are chosen by asset name: awesome, lollipop and muah
            // go to slots 1, 2 and 3. The loop stops early only on muah once the other two have
            // been found, and a later gift with the same asset name replaces an earlier one.
            for (int i = 0; i < model.getGifts().size(); i++) {
                if (model.getGifts().get(i).getAsset().equals("awesome")) {
                    giftsBean1 = model.getGifts().get(i);
                } else if (model.getGifts().get(i).getAsset().equals("lollipop"))
                    giftsBean2 = model.getGifts().get(i);
                else if (model.getGifts().get(i).getAsset().equals("muah")) {
                    giftsBean3 = model.getGifts().get(i);
                    if (giftsBean1 != null && giftsBean2 != null) break;
                }
            }
        }

        // Any slot still empty takes the next unpicked gift, then picked gifts move to the front slots.
        for (GiftModel.GiftsBean g : model.getGifts()) {
            // Identity comparison skips beans already placed, so one bean never fills two slots.
            if (g == giftsBean1 || g == giftsBean2 || g == giftsBean3) continue;
            if (giftsBean1 == null) giftsBean1 = g;
            else if (giftsBean2 == null) giftsBean2 = g;
            else if (giftsBean3 == null) giftsBean3 = g;
        }
        // Example with two gifts, muah and x, at 200 stars or fewer: muah goes to slot 3, the fill
        // puts x in slot 1, and this step moves muah up into the empty slot 2.
        if (giftsBean2 == null) { giftsBean2 = giftsBean3; giftsBean3 = null; }
        if (giftsBean1 == null) { giftsBean1 = giftsBean2; giftsBean2 = giftsBean3; giftsBean3 = null; }

        // The branch depends on the list size rather than on how many slots are set; after the
        // steps above a list of n gifts fills the first min(n, 3) slots, which is what each branch
        // reads.
        if (model.getGifts().size() < 1) {
            flGift1.setVisibility(View.INVISIBLE);
            flGift2.setVisibility(View.INVISIBLE);
            flGift3.setVisibility(View.INVISIBLE);
            llRepository1.setVisibility(View.INVISIBLE);
            llRepository2.setVisibility(View.INVISIBLE);
            llRepository3.setVisibility(View.INVISIBLE);

        } else if (model.getGifts().size() < 2) {
            flGift2.setVisibility(View.INVISIBLE);
            flGift3.setVisibility(View.INVISIBLE);
            gift1Img.setImageResource(GIftImageUtils.getGiftImg(giftsBean1.getAsset()));
            gift1Price.setText(giftsBean1.getPrice() + "");
            llRepository2.setVisibility(View.INVISIBLE);
            llRepository3.setVisibility(View.INVISIBLE);
            // A stock badge shows the count held for that asset only when it is above zero;
            // otherwise it is INVISIBLE, so the slot keeps its space.
            Long repository1 = Application.getApplication().getGiftRepositoryCount(giftsBean1.getAsset());
            if (repository1 > 0) {
                llRepository1.setVisibility(View.VISIBLE);
                tvRemainCount1.setText(repository1 + "");
            } else {
                llRepository1.setVisibility(View.INVISIBLE);
            }
        } else if (model.getGifts().size() < 3) {
            flGift3.setVisibility(View.INVISIBLE);
            llRepository3.setVisibility(View.INVISIBLE);
            gift1Img.setImageResource(GIftImageUtils.getGiftImg(giftsBean1.getAsset()));
            gift1Price.setText(giftsBean1.getPrice() + "");
            gift2Price.setText(giftsBean2.getPrice() + "");
            gift2Img.setImageResource(GIftImageUtils.getGiftImg(giftsBean2.getAsset()));
            Long repository1 = Application.getApplication().getGiftRepositoryCount(giftsBean1.getAsset());
            if (repository1 > 0) {
                llRepository1.setVisibility(View.VISIBLE);
                tvRemainCount1.setText(repository1 + "");
            } else {
                llRepository1.setVisibility(View.INVISIBLE);
            }

            Long repository2 = Application.getApplication().getGiftRepositoryCount(giftsBean2.getAsset());
            if (repository2 > 0) {
                llRepository2.setVisibility(View.VISIBLE);
                tvRemainCount2.setText(repository2 + "");
            } else {
                llRepository2.setVisibility(View.INVISIBLE);
            }

        } else {
            gift1Img.setImageResource(GIftImageUtils.getGiftImg(giftsBean1.getAsset()));
            gift2Img.setImageResource(GIftImageUtils.getGiftImg(giftsBean2.getAsset()));
            gift3Img.setImageResource(GIftImageUtils.getGiftImg(giftsBean3.getAsset()));
            gift1Price.setText(giftsBean1.getPrice() + "");
            gift2Price.setText(giftsBean2.getPrice() + "");
            gift3Price.setText(giftsBean3.getPrice() + "");
            Long repository1 = Application.getApplication().getGiftRepositoryCount(giftsBean1.getAsset());
            if (repository1 > 0) {
                llRepository1.setVisibility(View.VISIBLE);
                tvRemainCount1.setText(repository1 + "");
            } else {
                llRepository1.setVisibility(View.INVISIBLE);
            }

            Long repository2 = Application.getApplication().getGiftRepositoryCount(giftsBean2.getAsset());
            if (repository2 > 0) {
                llRepository2.setVisibility(View.VISIBLE);
                tvRemainCount2.setText(repository2 + "");
            } else {
                llRepository2.setVisibility(View.INVISIBLE);
            }
            Long repository3 = Application.getApplication().getGiftRepositoryCount(giftsBean3.getAsset());
            if (repository3 > 0) {
                llRepository3.setVisibility(View.VISIBLE);
                tvRemainCount3.setText(repository3 + "");
            } else {
                llRepository3.setVisibility(View.INVISIBLE);
            }
        }


        // Each slot's click checks its own box and highlights its own background while clearing
        // the other two, so only one slot looks chosen; the bean field is read at click time, not
        // when the listener is set.
        flGift1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                giftSelect.setChecked(true);
                giftSelect2.setChecked(false);
                giftSelect3.setChecked(false);
                flGift1.setBackgroundResource(R.drawable.ds_item_bg);
                flGift2.setBackgroundResource(0);
                flGift3.setBackgroundResource(0);
                giftsBeanChoosed = giftsBean1;
            }
        });

        flGift2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                giftSelect2.setChecked(true);
                giftSelect.setChecked(false);
                giftSelect3.setChecked(false);
                flGift2.setBackgroundResource(R.drawable.ds_item_bg);
                flGift1.setBackgroundResource(0);
                flGift3.setBackgroundResource(0);
                giftsBeanChoosed = giftsBean2;
            }
        });

        flGift3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                giftSelect3.setChecked(true);
                giftSelect.setChecked(false);
                giftSelect2.setChecked(false);
                flGift3.setBackgroundResource(R.drawable.ds_item_bg);
                flGift1.setBackgroundResource(0);
                flGift2.setBackgroundResource(0);
                giftsBeanChoosed = giftsBean3;
            }
        });

        // Slot 1 starts checked and chosen so that onDashang has a gift even if the user never
        // taps a slot.
        giftSelect.setChecked(true);
        giftsBeanChoosed = giftsBean1;

    }

    /**
     * After 100 ms, five bird children start at 60 ms steps (0, 60, 120, 180 and 240 ms), each
     * moving for 800 ms; the win sound plays as soon as those five posts are queued, not after the
     * animations end.
     */
    @Override
    public void onResume() {
        super.onResume();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int i;
                for (i = 0; i < 5; i++) {
                    final int finalI = i;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Covers a post that runs after ButterKnife.unbind has cleared the
                            // field.
                            if(flBirds==null) {
                                return;
                            }
                            int[] location = new int[2];
                            // Needs flBirds to have at least five children; the screen position is
                            // read when the post runs, so the movement follows the current layout.
                            flBirds.getChildAt(finalI).getLocationOnScreen(location);
                            TranslateAnimation animation = new TranslateAnimation(0, width - location[0], 0, height - location[1]);
                            animation.setDuration(800);
                            flBirds.getChildAt(finalI).startAnimation(animation);
                        }
                    }, 60 * i);

                }
                VoicePlayUtils.playWinVoice(getContext());
            }
        }, 100);

    }

    @OnClick(R.id.dialog_close)
    public void onClose() {
        dismiss();
    }

    /**
     * A null token removes every pending post on the handler, animations and sound alike, and the
     * listener is removed before unbind so a late gift-list result cannot render into cleared
     * fields.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        handler.removeCallbacksAndMessages(null);
        manager.removeEventListener(TvEventCode.Http_getGiftList,this);
        ButterKnife.unbind(this);

    }

    /**
     * Sends a GiftReq for the chosen gift's id with the value 1 as JSON through
     * Application.sendMsg, then pushes a repository request for updated stock counts, and only
     * then closes the dialog.
     */
    @OnClick(R.id.btn_ds)
    public void onDashang() {

        // Without a gift list or a chosen gift nothing can be sent, so the button just closes the dialog.
        if (giftModel == null || giftsBeanChoosed == null) {
            dismiss();
            return;
        }
        Application.getApplication().sendMsg(JSON.toJSONString(new GiftReq(new GiftReq.BodyBean(giftsBeanChoosed.getId(), 1))));
        manager.pushEvent(TvEventCode.Http_getGiftRepository, WinDialog.this);
        dismiss();
    }


    /**
     * On failure initView still runs with giftModel, which is still null because the list is only
     * requested when the cache was empty; the dialog then shows the star count with the gift slots
     * hidden after the error toast.
     */
    @Override
    public void onEventRunEnd(Event event) {
        if (event.getEventCode() == TvEventCode.Http_getGiftList) {
            if (event.isSuccess()) {
                giftModel = (GiftModel) event.getReturnParamAtIndex(0);
                initView(giftModel, wincount);
            } else {
                ToastUtil.show("获取礼物列表失败");
                initView(giftModel, wincount);
            }
        }
    }


}
