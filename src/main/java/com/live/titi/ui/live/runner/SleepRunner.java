/*
 * Blocks the thread handling the event for the given number of milliseconds. It neither marks the
 * event successful nor adds return values.
 */
package com.live.titi.ui.live.runner;

import com.live.titi.core.event.Event;
import com.live.titi.core.event.EventManager;

/**
 * 描述：线程阻塞
 */

public class SleepRunner implements EventManager.OnEventRunner {
    @Override
    public void onEventRun(Event event) throws Exception {
        // An Integer is required, since other types fail the cast.
        int millis = (int) event.getParamAtIndex(0);
        Thread.currentThread().sleep(millis);
    }
}
