package yellow5a5.clearscreenhelper.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Stand-in for ClearScreenHelper's RelativeRootView: the RelativeLayout root a ClearScreenHelper
 * watches for swipes.
 */
public class RelativeRootView extends RelativeLayout {

    public RelativeRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
