/*
 * Presents the ranking screen as a full-screen PopupWindow over the host activity's root content
 * view. The constructor resolves the host activity, using the parent activity when there is one,
 * and its root view, then builds the empty FrameLayout content and the popup. On the first show,
 * onCreatView inflates the rank layout into that frame with a ViewPager of three LiveRankFragment
 * pages and a tab strip, and later shows reuse it. The click helpers route views to onClick, which
 * is empty here, as are the animation hooks.
 */
package com.live.titi.ui.live.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.live.titi.R;
import com.live.titi.ui.live.adapter.RankViewPagerAdapter;
import com.live.titi.widget.viewpager.PagerSlidingTabStrip;

import java.util.ArrayList;

public class LiveRankPopWindow {
    /**
     * Guards the one-time inflation in show, so the pages and tabs are built once per popup.
     */
    boolean isViewCreated;
    private int mDelayAnim;
    PopupWindow mPopupWindow;
    View mRootView;
    Activity mActivity;
    ImageView mBlurImageView;
    FrameLayout mContentView;
    boolean isAnimRuning;
    PagerSlidingTabStrip tabStrip;
    ViewPager viewPager;
    ArrayList<Fragment> fragments;
    FragmentManager fragmentManager;
    String taget;
    String[] titles;
    /**
     * Forwards each click to onClick. It is public so callers can attach it to their own views.
     */
    public NoDoubleClickListener mNoDoubleClickListener;

    public LiveRankPopWindow(Context context, FragmentManager fm, String targetID) {
        this.mDelayAnim = 150;
        this.mNoDoubleClickListener = new NoDoubleClickListener() {
            @Override
            public void onClickInternal(View view) {
                LiveRankPopWindow.this.onClick(view);
            }
        };
        this.mActivity = (Activity) context;
        this.fragmentManager = fm;
        this.taget = targetID;
        // In a child activity, both the root view and the activity are taken from the parent, so
        // the popup anchors to the outer window.
        if (this.mActivity.getParent() != null) {
            this.mRootView = ((ViewGroup) this.mActivity.getParent().getWindow().findViewById(android.R.id.content)).getChildAt(0);
            this.mActivity = this.mActivity.getParent();
        }
        // Fallback when there is no parent: the first child of this activity's content frame.
        if (this.mRootView == null) {
            this.mRootView = ((ViewGroup) this.mActivity.getWindow().findViewById(android.R.id.content)).getChildAt(0);
        }
        this.generateContentView();
    }

    public void onCreatView(FrameLayout view) {
        View center = LayoutInflater.from(this.mActivity).inflate(R.layout.pop_ranklayout, view, false);
        ((FrameLayout.LayoutParams) center.getLayoutParams()).gravity = 80;
        viewPager = center.findViewById(R.id.vp_content);
        tabStrip = center.findViewById(R.id.tabs);
        fragments = new ArrayList<>();
        titles = new String[]{"日榜", "总榜", "守护榜"};
        // The pages receive types 1, 2 and 0 in that order. The first tab therefore requests the
        // daily rank, the second the weekly rank, and the third Http_GetGiftRank.
        fragments.add(LiveRankFragment.getNewInstanse(taget, 1));
        fragments.add(LiveRankFragment.getNewInstanse(taget, 2));
        fragments.add(LiveRankFragment.getNewInstanse(taget, 0));
        viewPager.setAdapter(new RankViewPagerAdapter(fragmentManager, fragments, titles));
        tabStrip.setViewPager(viewPager);
        tabStrip.setSmoothScrollingEnabled(true);
        setTabsValue(tabStrip);
        view.addView(center);


        viewPager.setAdapter(new RankViewPagerAdapter(fragmentManager, fragments, titles));
        tabStrip.setViewPager(viewPager);
    }


    private void setTabsValue(PagerSlidingTabStrip tabs) {
        DisplayMetrics dm = mActivity.getResources().getDisplayMetrics();

        tabs.setDividerColor(Color.TRANSPARENT);
        // An underline height of 0 dp hides the underline, and 14 sp is converted to pixels for
        // this display's metrics.
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 0, dm));
        tabs.setTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 14, dm));
        tabs.setIndicatorColorResource(R.color.white);
        tabs.setSelectedTextColorResource(R.color.white);
        tabs.setTextColorResource(R.color.white);
        tabs.setTabBackground(0);
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    /**
     * Dismisses the popup if it is showing, and returns false in every case.
     */
    public boolean onBackpressed() {

        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        isAnimRuning = false;
        return false;
    }


    public final void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        isAnimRuning = false;
    }

    private void generateContentView() {
        mContentView = new FrameLayout(mActivity);
        // MATCH_PARENT in both directions makes the popup cover the whole window, and animation
        // style 0 turns off the show and hide animations.
        mPopupWindow = new PopupWindow(mContentView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mPopupWindow.setContentView(mContentView);
        mPopupWindow.setAnimationStyle(0);
        mPopupWindow.setOutsideTouchable(false);
        // The content view is made focusable in touch mode so it can receive key events such as
        // Back.
        mContentView.setFocusableInTouchMode(true);
        mContentView.setFocusable(true);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mContentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // A Back key-down that reaches this view is consumed and does nothing here, so
                // closing goes through dismiss or onBackpressed.
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    public interface NoDoubleClickListener {

        void onClickInternal(View view);
    }

    public void show() {
        // Content is inflated lazily on the first show; later calls show the same views again.
        if (!isViewCreated) {
            isViewCreated = true;
            onCreatView(mContentView);
        }
        // Shown centered over the root view with no offset; the inflated content itself puts the
        // panel at the bottom.
        mPopupWindow.showAtLocation(mRootView, Gravity.CENTER, 0, 0);
    }


    /**
     * The generic return type lets callers assign the result to any View subtype. Because of
     * erasure, a wrong type throws ClassCastException at the caller's assignment, not inside this
     * method.
     */
    public final <E extends View> E findView(int id) {
        try {
            return (E) mContentView.findViewById(id);
        } catch (ClassCastException ex) {
            throw ex;
        }
    }

    /**
     * Null or empty arrays and null entries are skipped; every other view gets a listener that
     * forwards to onClick.
     */
    protected void setClickableItems(View... items) {
        if (items != null && items.length > 0)
            for (View i : items) {
                if (i != null)
                    i.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            LiveRankPopWindow.this.onClick(v);
                        }
                    });
            }
    }

    /**
     * Id 0 is skipped. Other ids are looked up in the content view, so show must already have
     * built the layout, and an id that is not found there throws a NullPointerException.
     */
    protected void setClickableItems(int... ids) {
        if (ids != null && ids.length > 0)
            for (int i : ids) {
                if (i != 0)
                    findView(i).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            LiveRankPopWindow.this.onClick(v);
                        }
                    });
            }
    }

    /**
     * Empty here. Every view registered through the click helpers or mNoDoubleClickListener ends
     * up calling this method.
     */
    public void onClick(View v) {
    }

    public void onShowAnimStart() {
    }

    public void onShowAnimEnd() {
    }
}
