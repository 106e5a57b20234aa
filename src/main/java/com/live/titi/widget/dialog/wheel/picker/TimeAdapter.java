/*
 * Feeds a wheel the whole numbers from starTime to endTime inclusive, as plain decimal text.
 */
package com.live.titi.widget.dialog.wheel.picker;

import com.live.titi.widget.dialog.wheel.WheelAdapter;

/**
 * Numeric Wheel adapter.
 */
public class TimeAdapter implements WheelAdapter {

    /** The default items length */
    public static final int DEFAULT_LENGTH = -1;

    private int starTime;
    private int endTime;


    public TimeAdapter(int starTime,int endTime) {
        this.starTime = starTime;
        this.endTime = endTime;
    }

    @Override
    public int getItemsCount() {
        // The range is inclusive, so 0 to 23 gives 24 items; an end below the start gives a count
        // of zero or less.
        return endTime-starTime+1;
    }

    @Override
    public String getItem(int index) {
        // Values are not padded: index 5 with a start of 0 yields "5".
        int value = starTime + index;
        return String.valueOf(value);
    }

    @Override
    public int getMaximumLength() {
        return DEFAULT_LENGTH;
    }
}
