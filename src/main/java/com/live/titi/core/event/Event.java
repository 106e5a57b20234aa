/*
 * Carries one event's input params and collects the outputs a runner adds with addReturnParam,
 * along with the success flag and any exception. Listeners read them back by index or by type.
 */
package com.live.titi.core.event;

import java.util.ArrayList;
import java.util.List;

/**
 * One run of an event code: the params it was pushed with, what its runner returned, and whether
 * it succeeded.
 */
public class Event {

    private final int eventCode;
    private final Object[] params;
    /**
     * A plain ArrayList with no locking: the runner fills it on a worker thread, and listeners
     * read it after the post to the main thread.
     */
    private final List<Object> returnParams = new ArrayList<>();
    /**
     * Stays false until a runner or runEvent sets it.
     */
    private boolean success;
    private Exception failException;

    public Event(int eventCode, Object... params) {
        this.eventCode = eventCode;
        this.params = params;
    }

    public int getEventCode() {
        return eventCode;
    }

    @SuppressWarnings("unchecked")
    public <T> T getParamAtIndex(int index) {
        // An index past the end gives null instead of throwing, but a negative index still throws.
        // The cast is unchecked, so a wrong T fails with ClassCastException where the caller uses
        // the value.
        return index < params.length ? (T) params[index] : null;
    }

    @SuppressWarnings("unchecked")
    public <T> T getReturnParamAtIndex(int index) {
        return index < returnParams.size() ? (T) returnParams.get(index) : null;
    }

    public void addReturnParam(Object param) {
        returnParams.add(param);
    }

    /**
     * The first param, or else return param, of the given type.
     */
    public <T> T findParam(Class<T> clazz) {
        // Inputs are searched before outputs, so an input of the same type wins. A null entry
        // never matches.
        for (Object param : params) {
            if (clazz.isInstance(param)) {
                return clazz.cast(param);
            }
        }
        for (Object param : returnParams) {
            if (clazz.isInstance(param)) {
                return clazz.cast(param);
            }
        }
        return null;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Exception getFailException() {
        return failException;
    }

    public void setFailException(Exception failException) {
        this.failException = failException;
    }
}
