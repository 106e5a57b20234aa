package com.live.titi.widget.recyclerview;

/**
 * Which way a list was scrolled by the gesture that just ended: UP when its content moved up
 * (the finger swiped up), DOWN when it moved down, STOP when it did not move.
 */
public enum ScrollState {
    /**
     * STOP also when the gesture ended where it started.
     */
    STOP,
    UP,
    DOWN
}
