package com.live.titi.widget.dialog.wheel.picker;

/**
 * The years from startYear to endYear, both included, as plain numbers (TimeAdapter's items).
 */
public class YearAdapter extends TimeAdapter {

    public YearAdapter(int startYear, int endYear) {
        super(startYear, endYear);
    }
}
