package com.live.titi.widget.recyclerview;

/**
 * What an ObservableRecyclerView tells of its scrolling and of the finger on it.
 */
public interface ObservableScrollViewCallbacks {

    /**
     * The list scrolled to scrollY (pixels from its top); firstScroll is the first scroll of a
     * gesture, dragging whether a finger is on the list.
     */
    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    /** A finger touched the list. */
    void onDownMotionEvent();

    /** The finger left the list (or the gesture was cancelled); scrollState is how it scrolled. */
    void onUpOrCancelMotionEvent(ScrollState scrollState);
}
