/*
 * Base activity for the app's screens. It joins ActivityManager's list in onCreate and leaves it
 * in onDestroy. It forwards event listening and pushing to the AndroidEventManager singleton with
 * itself as the listener, and hands permission results to FcPermissions with itself as the
 * callbacks. The event and permission callbacks are empty here, so subclasses override the ones
 * they need. A single loading dialog is made lazily. The keyboard helpers watch one root view's
 * layout and report open and close changes to one listener, and a tap outside a focused EditText
 * hides the keyboard.
 */
package com.live.titi.ui.base;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.live.titi.Application;
import com.live.titi.core.event.AndroidEventManager;
import com.live.titi.core.event.Event;
import com.live.titi.core.event.EventManager;
import com.live.titi.core.fcpermission.FcPermissions;
import com.live.titi.utils.ActivityManager;
import com.live.titi.widget.dialog.BlackloadingDialog;

import java.util.List;

/**
 * Base of the app's screens: event listening and pushing, the loading dialog, runtime permissions
 * and soft keyboard helpers.
 */
public class AppActivity extends AppCompatActivity implements EventManager.OnEventListener,
        FcPermissions.PermissionCallbacks {

    /**
     * Set to this activity in onCreate and null before it.
     */
    protected Context mContext;
    protected Application application = Application.getApplication();
    /**
     * Made on the first showLoadingDialog and reused afterwards. It is dismissed in onDestroy so
     * it is not left showing over a destroyed activity.
     */
    private BlackloadingDialog loadingDialog;
    private View keyboardRoot;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;
    /**
     * Only one listener is held, and setting another replaces it.
     */
    private OnKeyboardChangedExtraListener keyboardChangedListener;

    public interface OnKeyboardChangedExtraListener {
        void OnKeyboardChanged(boolean shown, int height);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ActivityManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed and the activity leaves ActivityManager's list before
        // super.onDestroy runs.
        dismissLoadingDialog();
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * Each code a subclass adds should be removed again in its onDestroy, as GuardActivity and
     * JKCPlayActivity1 do, because the event manager holds this activity as the listener.
     */
    public void addEventListener(int eventCode) {
        AndroidEventManager.getInstance().addEventListener(eventCode, this);
    }

    public void removeEventListener(int eventCode) {
        AndroidEventManager.getInstance().removeEventListener(eventCode, this);
    }

    /**
     * The subclasses in this document read the results of the codes they push in onEventRunEnd.
     */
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
     * Repeated calls show the same dialog only once. No count is kept, so one dismissLoadingDialog
     * hides it however many times it was shown.
     */
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new BlackloadingDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected void requestPermissions(Object object, String rationale, int requestCode, String... perms) {
        // The platform's OK and Cancel strings are used as the two button labels.
        requestPermissions(object, rationale, android.R.string.ok, android.R.string.cancel, requestCode, perms);
    }

    protected void requestPermissions(Object object, String rationale, @StringRes int positiveButton,
                                      @StringRes int negativeButton, int requestCode, String... perms) {
        FcPermissions.requestPermissions(object, rationale, positiveButton, negativeButton, requestCode, perms);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // super runs first, then FcPermissions gets the result with this activity as the
        // PermissionCallbacks.
        FcPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionDenied(int requestCode, List<String> perms) {
    }

    /**
     * Watches the visible height of root to tell when the soft keyboard opens or closes.
     */
    public void addSoftKeyboardListener(final View root) {
        // Only one root is kept. Call removeSoftKeyboardListener before watching another root, or
        // the first listener stays registered with no field left to remove it.
        keyboardRoot = root;
        keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts false, so the first layout pass with the keyboard open reports it as shown.
            private boolean shown;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                root.getWindowVisibleDisplayFrame(rect);
                // Example: root view height 2000 and visible frame bottom 1200 give 800, which is
                // more than a quarter (500), so the keyboard counts as shown. A bottom of 1900
                // gives 100, which counts as hidden.
                int height = root.getRootView().getHeight() - rect.bottom;
                boolean nowShown = height > root.getRootView().getHeight() / 4;
                // Only changes are reported, not every layout pass. shown is updated even with no
                // listener set, so a listener set later hears only the next change.
                if (nowShown != shown && keyboardChangedListener != null) {
                    keyboardChangedListener.OnKeyboardChanged(nowShown, height);
                }
                shown = nowShown;
            }
        };
        root.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
    }

    public void removeSoftKeyboardListener() {
        if (keyboardRoot != null) {
            // The listener is removed from the same root it was added to, and the null root makes
            // a second call do nothing.
            keyboardRoot.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
            keyboardRoot = null;
        }
    }

    public void setOnKeyboardChangedExtraListener(OnKeyboardChangedExtraListener listener) {
        keyboardChangedListener = listener;
    }

    public void showKeyboard(View view) {
        // Focus is requested first because showSoftInput acts on a view that has input focus.
        view.requestFocus();
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Whether a touch outside the focused EditText hides the keyboard.
     */
    protected boolean isKeyBoardAutoHidden() {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View focus = getCurrentFocus();
        // Checked only on ACTION_DOWN, only when the subclass allows it, and only while an
        // EditText holds focus.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && isKeyBoardAutoHidden() && focus instanceof EditText) {
            Rect rect = new Rect();
            focus.getGlobalVisibleRect(rect);
            // The raw screen coordinates of the touch are compared with the field's visible
            // rectangle. A touch inside keeps the keyboard open. A touch outside hides it, but
            // focus stays on the field.
            if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
        // The event is always passed on, so hiding the keyboard never swallows the tap.
        return super.dispatchTouchEvent(ev);
    }
}
