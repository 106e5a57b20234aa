package com.live.titi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A round gauge filled from the bottom with a wavy surface up to the current percent, with a
 * text drawn in its middle (the online reward's countdown over the bird).
 */
public class WaveProgressView extends View {

    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path circle = new Path();
    private final Path wave = new Path();
    private int current;
    /**
     * Empty until setCurrent, so a fresh gauge draws no text and a flat, empty fill.
     */
    private String text = "";

    public WaveProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    /**
     * A colour as Color.parseColor reads it, e.g. "#77000000".
     */
    public void setWaveColor(String color) {
        // Text Color.parseColor cannot read throws IllegalArgumentException.
        wavePaint.setColor(Color.parseColor(color));
        invalidate();
    }

    /**
     * percent: 0 (empty) to 100 (full); text: shown in the middle.
     */
    public void setCurrent(int percent, String text) {
        this.current = percent;
        this.text = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // y of the surface from the top. Example: h 100, current 30 gives 70, so the lower 30 px
        // are filled.
        float level = h * (100 - current) / 100f;
        // One wave across the width, its middle at the level; flat when empty or full.
        float amplitude = current > 0 && current < 100 ? h / 20f : 0;
        wave.reset();
        wave.moveTo(0, h);
        wave.lineTo(0, level);
        // The first half bulges up, the second down, each control point a quarter width in.
        wave.quadTo(w / 4f, level - amplitude, w / 2f, level);
        wave.quadTo(w * 3 / 4f, level + amplitude, w, level);
        wave.lineTo(w, h);
        wave.close();
        circle.reset();
        // Radius from the shorter side, so a non-square view still shows a centred circle.
        circle.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        int save = canvas.save();
        // Clipping keeps the wave inside the circle; restoring afterwards keeps the text
        // unclipped.
        canvas.clipPath(circle);
        canvas.drawPath(wave, wavePaint);
        canvas.restoreToCount(save);
        // ascent is negative, so this baseline puts the text's middle at h / 2.
        canvas.drawText(text, w / 2f, (h - textPaint.descent() - textPaint.ascent()) / 2f, textPaint);
    }
}
