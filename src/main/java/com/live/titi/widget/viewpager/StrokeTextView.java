/*
 * Draws text with an outline by stacking two renderings of the same content. A hidden plain
 * TextView copy is kept in step with this view's text, gravity, layout params, measure specs and
 * bounds. The copy is drawn first with a thick filled-and-stroked paint in the stroke color. This
 * view's own text is then drawn on top, optionally filled with a linear gradient. The setters
 * record changes and invalidate, onDraw reconfigures both paints on every pass, and the outline
 * and gradient appear only while the stroke width is above zero.
 */
package com.live.titi.widget.viewpager;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.live.titi.R;

import java.util.Arrays;

public class StrokeTextView extends AppCompatTextView {

    private int mStrokeWidth;  // 描边宽度
    private int mTextColor;
    private int mStrokeColor = 0xff000000; // 描边颜色
    /**
     * Colors handed to LinearGradient and spread evenly; while null, no gradient shader is built.
     */
    private int[] mGradientColor; // 渐变色

    /**
     * 0 (HORIZENTAL) gives a left-to-right gradient; any other value gives top-to-bottom.
     */
    private int mGradientOrientation;
    /**
     * Cached shader, rebuilt in onDraw only when gradientChanged is set and colors exist; it keeps
     * the view size it was built with until a setter marks it changed.
     */
    private LinearGradient mGradient;

    private static final int HORIZENTAL = 0;
    private static final int VERTICAL = 1;

    private boolean gradientChanged;

    private TextPaint mPaint;
    /**
     * Never-attached TextView whose stroked text forms the outline behind this view's text; it is
     * assigned after init, so it is still null while the superclass constructor runs.
     */
    private TextView backGroundText = null;

    public StrokeTextView(Context context) {
        super(context);
        init(context, null);
        backGroundText = new TextView(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
        backGroundText = new TextView(context, attrs);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
        backGroundText = new TextView(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs) {
        mPaint = getPaint();

        if (attrs != null) {
            // Attributes are read by index into R.styleable.StrokeTextView: index 1 is the stroke
            // color (default opaque black), 2 the stroke width in pixels (default 0), and 0 the
            // gradient orientation (default 0, horizontal).
            TypedArray typedAttrs = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
            mStrokeColor = typedAttrs.getColor(1, 0xff000000);
            mStrokeWidth = typedAttrs.getDimensionPixelSize(2, 0);
            mGradientOrientation = typedAttrs.getInt(0, 0);

            setStrokeColor(mStrokeColor);
            setStrokeWidth(mStrokeWidth);
            setGradientOrientation(mGradientOrientation);
            typedAttrs.recycle();
        }
    }

    public void setGradientOrientation(int orientation) {
        if (mGradientOrientation != orientation) {
            mGradientOrientation = orientation;
            gradientChanged = true;
            invalidate();
        }
    }

    public void setGradientColor(int[] color) {
        // Arrays.equals compares contents, so a new array with the same colors, or null when
        // already null, causes no rebuild or redraw.
        if (!Arrays.equals(color, mGradientColor)) {
            mGradientColor = color;

            gradientChanged = true;
            invalidate();
        }
    }

    public void setStrokeColor(int color) {
        if (mStrokeColor != color) {
            mStrokeColor = color;
            invalidate();
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Mirrors the params onto the outline copy so both views are sized by the same rules.
        backGroundText.setLayoutParams(params);
        super.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //重新设置一下text,以防在xml里修改
        CharSequence charSequence = backGroundText.getText();
        // The copy's text is compared by content; on a mismatch this view's text is copied over
        // and a redraw is scheduled.
        if (null == charSequence || !charSequence.equals(getText())) {
            backGroundText.setText(getText());
            postInvalidate();
        }
        // Measuring the copy with the same specs gives it this view's size, so its gravity places
        // the outlined text where this view's text lands.
        backGroundText.measure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onTextChanged(CharSequence chars, int start, int before, int count) {
        super.onTextChanged(chars, start, before, count);
        // onTextChanged can run from the superclass constructor before backGroundText is assigned,
        // hence the null check.
        if (null != backGroundText) {
            backGroundText.setText(getText());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Gives the copy the same bounds as this view so the two text renderings line up.
        backGroundText.layout(left, top, right, bottom);
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //绘制文字描边
        if (mStrokeWidth > 0) {
            // Refreshes the copy's paint and gravity from the current fields before it draws, so
            // setter changes show on the next frame.
            init();
            backGroundText.draw(canvas);
            mPaint.setFakeBoldText(true);
            mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            // The shader is cleared on every pass, so it is applied again only if a gradient
            // exists.
            mPaint.setShader(null);

            // The gradient is rebuilt here, at draw time, so getWidth and getHeight return the
            // laid-out size rather than zero.
            if (gradientChanged) {
                if (mGradientColor != null) {
                    mGradient = getGradient();
                }
                gradientChanged = false;
            }

            if (mGradient != null) {
                mPaint.setShader(mGradient);
                // With a shader, the paint color supplies only the alpha, so opaque white lets the
                // gradient colors show in full.
                mPaint.setColor(Color.WHITE);
            }
            // Zero stroke and no shadow keep the foreground glyphs thinner than the outline
            // beneath them, leaving a ring of stroke color visible.
            mPaint.setStrokeWidth(0);
            mPaint.setShadowLayer(0, 0, 0, 0);
            super.onDraw(canvas);
        } else {
            super.onDraw(canvas);
        }
    }

    /**
     * A FILL_AND_STROKE stroke of mStrokeWidth pixels widens each glyph by half that width on
     * every side; for example, 4 px leaves about a 2 px ring around the foreground text.
     */
    public void init() {
        TextPaint tp = backGroundText.getPaint();
        tp.setStrokeWidth(mStrokeWidth);
        tp.setFakeBoldText(true);
        tp.setShadowLayer(mStrokeWidth, 0, 0, 0);
        tp.setStyle(Paint.Style.FILL_AND_STROKE);
        this.backGroundText.setTextColor(mStrokeColor);
        this.backGroundText.setGravity(this.getGravity());
    }

    public void setStrokeWidth(int strokeWidth) {
        mStrokeWidth = strokeWidth;
        invalidate();
    }

    private LinearGradient getGradient() {
        // A horizontal gradient runs from x 0 to the current width and a vertical one from y 0 to
        // the height. Null positions space the colors evenly, and CLAMP extends the end colors
        // beyond that range. For width 200 and colors {red, blue}, red sits at x 0 and blue at x
        // 200.
        if (mGradientOrientation == HORIZENTAL) {
            return new LinearGradient(0, 0, getWidth(), 0, mGradientColor, null, Shader.TileMode.CLAMP);
        } else {
            return new LinearGradient(0, 0, 0, getHeight(), mGradientColor, null, Shader.TileMode.CLAMP);
        }
    }
}
