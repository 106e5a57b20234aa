/*
 * Adapts a LiveActivity1 to AppActivity's keyboard-change listener. lambdaFactory$ wraps the
 * activity, and each OnKeyboardChanged call passes that activity, the shown flag and the height to
 * a static LiveActivity1 method.
 */
package com.live.titi.ui.live.activity;

import com.live.titi.ui.base.AppActivity;

final class LiveActivity1$$Lambda$1 implements AppActivity.OnKeyboardChangedExtraListener {
    private final LiveActivity1 activity;

    private LiveActivity1$$Lambda$1(LiveActivity1 liveActivity1) {
        this.activity = liveActivity1;
    }

    public static AppActivity.OnKeyboardChangedExtraListener lambdaFactory$(LiveActivity1 liveActivity1) {
        return new LiveActivity1$$Lambda$1(liveActivity1);
    }

    @Override
    public void OnKeyboardChanged(boolean shown, int height) {
        LiveActivity1._lambda$initKeyboardListener$1(this.activity, shown, height);
    }
}
