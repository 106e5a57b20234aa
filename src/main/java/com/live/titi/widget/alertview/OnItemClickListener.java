package com.live.titi.widget.alertview;

/**
 * Told which row of an AlertView was tapped: position counts the rows from 0, the cancel row is
 * AlertView.CANCEL_POSITION; o is the tag the sheet was made with.
 */
public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
