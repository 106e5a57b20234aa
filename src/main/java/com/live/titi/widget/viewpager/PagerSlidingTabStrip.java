/*
 * Shows one equal-width text tab per ViewPager page inside a horizontal scroll view, and paints a
 * full-width underline, thin dividers between tabs and an indicator bar under the selected tab.
 * setViewPager builds the tabs from the adapter's titles and links both ways: a tab click sets the
 * pager's current item, and the pager's page-selected callback calls select. select records the
 * index, restyles every tab through updateTabs and scrolls that tab toward the middle. The
 * selected index and the style fields are shared by updateTabs and onDraw; each setter changes one
 * field and then either restyles the tabs or only redraws. setViewPager needs a pager that already
 * has its adapter, since it reads the count and titles at once.
 */
package com.live.titi.widget.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of the ViewPager's page titles; a tap selects that page and a line marks the selected one.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Holds the tabs; updateTabs casts every child to TextView, so only TextViews may be added
     * here.
     */
    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint();
    private final int indicatorHeight;
    /**
     * Index of the selected tab; onDraw places the indicator under the child at this index.
     */
    private int selected;
    private int underlineHeight;
    /**
     * ARGB colors; the 0x1A alpha makes the underline and dividers faint black.
     */
    private int underlineColor = 0x1A000000;
    private int dividerColor = 0x1A000000;
    private int indicatorColor = 0xFF666666;
    private int textColor = 0xFF666666;
    private int selectedTextColor = 0xFF666666;
    private int textSize;
    private int tabBackground;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // 2dp in pixels, truncated: density 3 gives 6 px, density 1.5 gives 3 px.
        indicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
        underlineHeight = (int) getResources().getDisplayMetrics().density;
        // 14sp becomes pixels here, user font scale included, because updateTabs applies textSize
        // with COMPLEX_UNIT_PX.
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        tabsContainer = new LinearLayout(context);
        // With setFillViewport(true), MATCH_PARENT stretches the container to the strip's width
        // when the tabs are narrower, so the weighted tabs fill it.
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Rebuilds from scratch, so calling this again with another adapter leaves no old tabs.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // Side padding is six indicator heights, 12dp; at density 3 that is 36 px on each side.
        int padding = indicatorHeight * 6;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(v -> pager.setCurrentItem(position));
            // Zero width with weight 1 gives each tab an equal share of the container's width.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Also gives the new tabs their size, colors and background, which they lack until
        // updateTabs runs.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        selected = position;
        updateTabs();
        // getChildAt returns null for an index with no tab, so such a position only restyles and
        // does not scroll.
        View tab = tabsContainer.getChildAt(position);
        if (tab == null) {
            return;
        }
        // Centers the tab: tab left 600, width 200 and strip width 1000 give x = 600 - 400 = 200;
        // scrollTo and smoothScrollTo clamp values past either end.
        int x = tab.getLeft() - (getWidth() - tab.getWidth()) / 2;
        if (isSmoothScrollingEnabled()) {
            smoothScrollTo(x, 0);
        } else {
            scrollTo(x, 0);
        }
    }

    private void updateTabs() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setTextColor(i == selected ? selectedTextColor : textColor);
            tab.setBackgroundResource(tabBackground);
        }
        // The indicator's position depends on selected, so the strip is redrawn too.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabsContainer.getChildCount();
        // With no tabs nothing is drawn, which also keeps getChildAt(selected) below from running
        // on an empty container.
        if (count == 0) {
            return;
        }
        int height = getHeight();
        paint.setColor(underlineColor);
        // Spans the container, not just the visible part, so the line stays whole as the strip
        // scrolls.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);
        paint.setColor(dividerColor);
        // One divider after each tab but the last, 1 px wide over the middle half of the height:
        // height 48 draws from 12 to 36.
        for (int i = 0; i < count - 1; i++) {
            int right = tabsContainer.getChildAt(i).getRight();
            canvas.drawRect(right, height / 4, right + 1, height * 3 / 4, paint);
        }
        View tab = tabsContainer.getChildAt(selected);
        paint.setColor(indicatorColor);
        // Drawn last so it covers the underline where they overlap.
        canvas.drawRect(tab.getLeft(), height - indicatorHeight, tab.getRight(), height, paint);
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    /**
     * Height in pixels of the line under the whole strip.
     */
    public void setUnderlineHeight(int height) {
        underlineHeight = height;
        invalidate();
    }

    /**
     * Size in pixels of the titles.
     */
    public void setTextSize(int size) {
        textSize = size;
        updateTabs();
    }

    public void setUnderlineColorResource(int resId) {
        underlineColor = ContextCompat.getColor(getContext(), resId);
        invalidate();
    }

    public void setIndicatorColorResource(int resId) {
        indicatorColor = ContextCompat.getColor(getContext(), resId);
        invalidate();
    }

    public void setSelectedTextColorResource(int resId) {
        selectedTextColor = ContextCompat.getColor(getContext(), resId);
        updateTabs();
    }

    public void setTextColorResource(int resId) {
        textColor = ContextCompat.getColor(getContext(), resId);
        updateTabs();
    }

    /**
     * Background resource of each tab; 0 for none.
     */
    public void setTabBackground(int resId) {
        tabBackground = resId;
        updateTabs();
    }
}
