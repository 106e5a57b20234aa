/*
 * A process-wide singleton keeps one runner and a list of listeners per event code, in
 * SparseArrays guarded by the instance lock. pushEvent looks up the runner, runs it on a cached
 * thread pool, records any exception on the Event, and then posts the listener calls to the main
 * looper. runEvent skips the runner and notifies on the caller's thread. Listeners are called on a
 * copy of the list, so a callback may add or remove listeners.
 */
package com.live.titi.core.event;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's event bus: pushEvent runs the code's runner off the UI thread and then hands the event
 * to the code's listeners on the UI thread; runEvent hands it to them at once.
 */
public class AndroidEventManager implements EventManager {

    private static final AndroidEventManager sInstance = new AndroidEventManager();

    private final SparseArray<OnEventRunner> runners = new SparseArray<>();
    private final SparseArray<List<OnEventListener>> listeners = new SparseArray<>();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static AndroidEventManager getInstance() {
        return sInstance;
    }

    @Override
    public synchronized void registerEventRunner(int eventCode, OnEventRunner runner) {
        // put replaces any runner already registered for the code, so each code has at most one
        // runner.
        runners.put(eventCode, runner);
    }

    @Override
    public synchronized void addEventListener(int eventCode, OnEventListener listener) {
        List<OnEventListener> list = listeners.get(eventCode);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(eventCode, list);
        }
        // A second add of the same listener is ignored, so it is called once per event.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    @Override
    public synchronized void removeEventListener(int eventCode, OnEventListener listener) {
        List<OnEventListener> list = listeners.get(eventCode);
        if (list != null) {
            list.remove(listener);
        }
    }

    @Override
    public Event pushEvent(int eventCode, Object... params) {
        final Event event = new Event(eventCode, params);
        // The runner is taken under the lock before the hand-off, so a later registerEventRunner
        // does not affect an event already pushed.
        final OnEventRunner runner;
        synchronized (this) {
            runner = runners.get(eventCode);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // pushEvent never sets success to true itself; the runner must do that. A code
                    // with no runner still reaches its listeners, but marked unsuccessful.
                    if (runner != null) {
                        runner.onEventRun(event);
                    }
                } catch (Exception e) {
                    event.setSuccess(false);
                    event.setFailException(e);
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        notifyListeners(event);
                    }
                });
            }
        });
        // Returned before the runner has finished, so the event's fields may still change on the
        // worker thread.
        return event;
    }

    @Override
    public Event runEvent(int eventCode, Object... params) {
        Event event = new Event(eventCode, params);
        // Unlike pushEvent, runEvent marks success itself, because no runner runs.
        event.setSuccess(true);
        notifyListeners(event);
        return event;
    }

    private void notifyListeners(Event event) {
        List<OnEventListener> list;
        synchronized (this) {
            list = listeners.get(event.getEventCode());
            if (list == null) {
                return;
            }
            // The copy lets listeners run outside the lock, and add or remove listeners without
            // breaking this loop.
            list = new ArrayList<>(list);
        }
        for (OnEventListener listener : list) {
            listener.onEventRunEnd(event);
        }
    }
}
