/*
 * Sends follow and unfollow requests through the shared event manager and reports each result to
 * one listener. request registers this instance for the code and adds the pushed event to pending.
 * onEventRunEnd ignores events not in pending, unregisters only when no pending event shares the
 * code, then calls onError, onFollow or unFollow.
 */
package com.live.titi.utils;

import com.live.titi.TvEventCode;
import com.live.titi.core.event.AndroidEventManager;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.EventManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows or unfollows a user (Http_followUser / Http_unfollowUser) and tells its listener how
 * that went. It hears only the results of its own requests, and only while one is pending.
 */
public class FollowUtils implements EventManager.OnEventListener {

    private final OnFollowListener listener;
    private final AndroidEventManager manager = AndroidEventManager.getInstance();
    /**
     * Events this instance pushed whose end it has not yet heard; checking it keeps other requests
     * on the same code from reaching the listener.
     */
    private final List<Event> pending = new ArrayList<>();

    private FollowUtils(OnFollowListener listener) {
        this.listener = listener;
    }

    public static FollowUtils newInstance(OnFollowListener listener) {
        return new FollowUtils(listener);
    }

    public void follow(String uid) {
        request(TvEventCode.Http_followUser, uid);
    }

    /**
     * follow true follows uid, false unfollows it.
     */
    public void setFollowState(String uid, boolean follow) {
        request(follow ? TvEventCode.Http_followUser : TvEventCode.Http_unfollowUser, uid);
    }

    private void request(int code, String uid) {
        manager.addEventListener(code, this);
        pending.add(manager.pushEvent(code, uid));
    }

    @Override
    public void onEventRunEnd(Event event) {
        if (!pending.remove(event)) {
            return;
        }
        // With two follows in flight under one code, the registration must stay until the last of
        // them ends.
        boolean more = false;
        for (Event e : pending) {
            more |= e.getEventCode() == event.getEventCode();
        }
        if (!more) {
            manager.removeEventListener(event.getEventCode(), this);
        }
        if (!event.isSuccess()) {
            Exception e = event.getFailException();
            // A failure without an exception still reaches onError, with an empty message.
            listener.onError(e == null ? "" : e.getMessage());
        } else if (event.getEventCode() == TvEventCode.Http_followUser) {
            listener.onFollow();
        } else {
            listener.unFollow();
        }
    }

    public interface OnFollowListener {
        void onFollow();

        void unFollow();

        void onError(String message);
    }
}
