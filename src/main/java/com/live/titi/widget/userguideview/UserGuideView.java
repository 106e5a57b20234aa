package com.live.titi.widget.userguideview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A first-run guide: a dark veil over the screen with a round hole over one view; a tap hides it.
 */
public class UserGuideView extends View {

    private final Paint veil = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private View highLightView;

    public UserGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        veil.setColor(0xB3000000);
        // Any tap, the hole included, hides the guide.
        setOnClickListener(v -> setVisibility(GONE));
    }

    public void setHighLightView(View view) {
        highLightView = view;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        // EVEN_ODD makes the circle inside the full rectangle a hole in the veil.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (highLightView != null) {
            int[] own = new int[2];
            int[] target = new int[2];
            // Both positions are window coordinates; their difference places the target in this
            // view.
            getLocationInWindow(own);
            highLightView.getLocationInWindow(target);
            float cx = target[0] - own[0] + highLightView.getWidth() / 2f;
            float cy = target[1] - own[1] + highLightView.getHeight() / 2f;
            // A little wider than the view, so its edge shows whole.
            float radius = Math.max(highLightView.getWidth(), highLightView.getHeight()) * 0.6f;
            path.addCircle(cx, cy, radius, Path.Direction.CW);
        }
        canvas.drawPath(path, veil);
    }
}
