/*
 * Runnable that holds a LiveActivity1 and, when run, passes it to a static LiveActivity1 method.
 * lambdaFactory$ is the only way to create one.
 */
package com.live.titi.ui.live.activity;

final class LiveActivity1$$Lambda$2 implements Runnable {
    private final LiveActivity1 activity;

    private LiveActivity1$$Lambda$2(LiveActivity1 liveActivity1) {
        this.activity = liveActivity1;
    }

    public static Runnable lambdaFactory$(LiveActivity1 liveActivity1) {
        return new LiveActivity1$$Lambda$2(liveActivity1);
    }

    @Override
    public void run() {
        LiveActivity1._lambda$null$0(this.activity);
    }
}
