/*
 * Feeds a wheel day labels from "01" up to the given count, using two digits for days below 10.
 */
package com.live.titi.widget.dialog.wheel.picker;

import com.live.titi.widget.dialog.wheel.WheelAdapter;

public class DayOfMonthAdapter implements WheelAdapter {

    /**
     * A fixed value returned by getMaximumLength regardless of the day count.
     */
    public static final int DEFAULT_LENGTH = 5;
    private int mDatNum;

    public DayOfMonthAdapter(int dateNum) {
        mDatNum = dateNum;
    }

    @Override
    public int getItemsCount() {
        return mDatNum;
    }

    @Override
    public String getItem(int index) {
        // The index is zero-based, so index 0 shows "01" and index 30 shows "31".
        int day = index+1;
        StringBuffer buffer = new StringBuffer();
        if (day<10){
            buffer.append('0').append(day);
        }else{
            buffer.append(day);
        }
        return buffer.toString();
    }

    @Override
    public int getMaximumLength() {
        return DEFAULT_LENGTH;
    }
}
