package yellow5a5.clearscreenhelper;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Stand-in for the ClearScreenHelper library (swipe to clear the screen, which can't be had
 * here): a horizontal swipe to the right over the root (where no child takes the touch) slides
 * the bound views out to the right, a swipe to the left brings them back.
 */
public class ClearScreenHelper {

    private View[] views = new View[0];
    private float downX;
    private float downY;

    public ClearScreenHelper(Context context, final View root) {
        final int touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    downX = event.getX();
                    downY = event.getY();
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    float dx = event.getX() - downX;
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                        for (View view : views) {
                            view.setTranslationX(dx > 0 ? root.getWidth() : 0);
                        }
                    }
                }
                return true;
            }
        });
    }

    public void bind(View... views) {
        this.views = views;
    }
}
