package com.live.titi.core.event;

/**
 * An event bus: a runner does the work of a code, its listeners get the finished event.
 */
public interface EventManager {

    void registerEventRunner(int eventCode, OnEventRunner runner);

    void addEventListener(int eventCode, OnEventListener listener);

    void removeEventListener(int eventCode, OnEventListener listener);

    /**
     * A thrown runner exception is stored on the event, not passed to the caller.
     */
    Event pushEvent(int eventCode, Object... params);

    /**
     * Skips the runner and tells the listeners directly.
     */
    Event runEvent(int eventCode, Object... params);

    interface OnEventListener {
        void onEventRunEnd(Event event);
    }

    interface OnEventRunner {
        void onEventRun(Event event) throws Exception;
    }
}
