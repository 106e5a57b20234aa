package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for DanmakuFlameMaster's DanmakuView (the barrage view, which can't be had here). It
 * keeps the danmaku texts it was given and draws the latest ones, one line each, from the top;
 * no scrolling, so pause and resume only mark the state. Release drops the items.
 */
public class DanmakuView extends View {

    private final List<String> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean paused;

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Takes plain text here, where DanmakuFlameMaster's addDanmaku takes a BaseDanmaku.
     */
    public void addDanmaku(String text) {
        items.add(text);
        invalidate();
    }

    /** The texts given so far, oldest first. */
    public List<String> getDanmakus() {
        return items;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }

    public void release() {
        items.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float lineHeight = paint.getFontSpacing();
        int lines = Math.min(items.size(), (int) (getHeight() / lineHeight));
        for (int i = 0; i < lines; i++) {
            canvas.drawText(items.get(items.size() - lines + i), 0, lineHeight * (i + 1), paint);
        }
    }
}
