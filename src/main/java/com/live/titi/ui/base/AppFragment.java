package com.live.titi.ui.base;

import androidx.fragment.app.Fragment;

import com.live.titi.core.event.AndroidEventManager;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.EventManager;

/**
 * Base of the app's fragments: event listening and pushing through the app's event bus.
 */
public class AppFragment extends Fragment implements EventManager.OnEventListener {

    /**
     * Uses the same event manager as AppActivity, with this fragment as listener; remove each code
     * that is added.
     */
    public void addEventListener(int eventCode) {
        AndroidEventManager.getInstance().addEventListener(eventCode, this);
    }

    public void removeEventListener(int eventCode) {
        AndroidEventManager.getInstance().removeEventListener(eventCode, this);
    }

    public void pushEvent(int eventCode, Object... params) {
        AndroidEventManager.getInstance().pushEvent(eventCode, params);
    }

    public void runEvent(int eventCode, Object... params) {
        AndroidEventManager.getInstance().runEvent(eventCode, params);
    }

    @Override
    public void onEventRunEnd(Event event) {
    }

    /**
     * Does nothing when detached, since getActivity() is then null, or when hosted by another
     * activity.
     */
    public void dismissLoadingDialog() {
        if (getActivity() instanceof AppActivity) {
            ((AppActivity) getActivity()).dismissLoadingDialog();
        }
    }

    /**
     * Called when the game panel this fragment shows is hidden or shown again.
     */
    public void hideGame() {
    }

    /**
     * Both do nothing here; fragments with a game panel override them.
     */
    public void showGame() {
    }
}
