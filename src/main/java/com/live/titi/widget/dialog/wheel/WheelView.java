package com.live.titi.widget.dialog.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items to pick one from (the pickers' year, month, day and sex): the current item
 * in the middle with its label, two neighbours above and below. Dragging moves the current item
 * one item per item height (round the ends when cyclic); each change of the current item tells
 * the changing listeners its old and new values.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;

    /** The items' text size in px. */
    public int TEXT_SIZE = 24;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private WheelAdapter adapter;
    private int currentItem;
    private boolean cyclic;
    private String label;
    private float downY;
    private int downItem;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    /** Makes the item at index current: wrapped round when cyclic, else kept within the items. */
    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        // With 12 items, cyclic turns -1 into 11 and 13 into 1; not cyclic, -1 becomes 0 and 13
        // becomes 11.
        index = cyclic ? (index % count + count) % count : Math.max(0, Math.min(index, count - 1));
        // Setting the index that is already current tells no listener.
        if (index != currentItem) {
            // Read before currentItem moves, so listeners get the value it had.
            String oldValue = getCurrentItem();
            currentItem = index;
            invalidate();
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, oldValue, getCurrentItem());
            }
        }
    }

    /** Makes the item with this text current; a text that is no item changes nothing. */
    public void setCurrentItem(String value) {
        for (int i = 0; adapter != null && i < adapter.getItemsCount(); i++) {
            if (adapter.getItem(i).equals(value)) {
                setCurrentItem(i);
                return;
            }
        }
    }

    /** The current item's text (the last item's when the adapter has fewer items now). */
    public String getCurrentItem() {
        // Needs an adapter with at least one item; with none, the index is -1 and getItem is asked
        // for it.
        return adapter.getItem(Math.min(currentItem, adapter.getItemsCount() - 1));
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int itemHeight() {
        // At the default 24 px text an item is 48 px, so the wheel asks for 5 × 48 = 240 px.
        return TEXT_SIZE * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight() * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        float middle = getHeight() / 2f;
        paint.setTextSize(TEXT_SIZE);
        paint.setTextAlign(Paint.Align.CENTER);
        // With 5 visible items, offsets run from -2 to 2.
        for (int offset = -VISIBLE_ITEMS / 2; offset <= VISIBLE_ITEMS / 2; offset++) {
            // min keeps a current item past the end of a smaller adapter on the last item.
            int index = Math.min(currentItem, count - 1) + offset;
            if (cyclic) {
                index = (index % count + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            paint.setColor(offset == 0 ? Color.BLACK : Color.GRAY);
            // Adding a third of the text size moves the baseline down so the text sits about
            // centred on its row.
            canvas.drawText(adapter.getItem(index), getWidth() / 2f, middle + offset * itemHeight() + TEXT_SIZE / 3f, paint);
        }
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, middle - itemHeight() / 2f, getWidth(), middle - itemHeight() / 2f, paint);
        canvas.drawLine(0, middle + itemHeight() / 2f, getWidth(), middle + itemHeight() / 2f, paint);
        if (label != null) {
            paint.setColor(Color.BLACK);
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(label, getWidth() / 2f + TEXT_SIZE * 1.5f, middle + TEXT_SIZE / 3f, paint);
        }
    }

    /** A drag up brings the following items to the middle, a drag down the ones before. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no adapter, touches are not consumed and go to the views behind.
        if (adapter == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            // The whole drag counts from where the finger went down, not from the last move.
            downItem = currentItem;
        } else {
            // A 100 px drag up with 48 px items gives round(2.08) = 2, so the item two after the
            // first one becomes current.
            setCurrentItem(downItem + Math.round((downY - event.getY()) / itemHeight()));
        }
        return true;
    }
}
