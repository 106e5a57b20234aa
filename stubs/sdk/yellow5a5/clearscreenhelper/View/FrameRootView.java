package yellow5a5.clearscreenhelper.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for ClearScreenHelper's FrameRootView: the FrameLayout root a ClearScreenHelper
 * watches for swipes.
 */
public class FrameRootView extends FrameLayout {

    public FrameRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
