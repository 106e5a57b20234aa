package com.live.titi.widget.dialog.wheel;

/**
 * A wheel's items from an array, each shown as its text.
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {

    /** The default items length */
    public static final int DEFAULT_LENGTH = -1;

    private final T[] items;
    private final int length;

    /**
     * @param length the maximum length of the items' text
     */
    public ArrayWheelAdapter(T[] items, int length) {
        // The array itself is kept, so later changes to it show at the wheel's next draw.
        this.items = items;
        this.length = length;
    }

    public ArrayWheelAdapter(T[] items) {
        this(items, DEFAULT_LENGTH);
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public String getItem(int index) {
        // index must be within 0..getItemsCount()-1, and the item there must not be null.
        return items[index].toString();
    }

    @Override
    public int getMaximumLength() {
        return length;
    }
}
