// Stand-in for the signal strength view library, which isn't served.
// A small working view: four bars of rising height, lit up to the signal level (0..100).
package eo.view.signalstrength;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class SignalStrengthView extends View {

    private static final int BARS = 4;
    private static final int LIT_COLOR = Color.rgb(0x4C, 0xAF, 0x50);
    private static final int DIM_COLOR = Color.rgb(0xBD, 0xBD, 0xBD);

    private final Paint litPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int signalLevel;

    public SignalStrengthView(Context context) {
        this(context, null);
    }

    public SignalStrengthView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignalStrengthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        litPaint.setStyle(Paint.Style.FILL);
        litPaint.setColor(LIT_COLOR);
        dimPaint.setStyle(Paint.Style.FILL);
        dimPaint.setColor(DIM_COLOR);
    }

    /** Sets the level, 0..100 (clamped). */
    public void setSignalLevel(int level) {
        int clamped = Math.max(0, Math.min(100, level));
        if (clamped != signalLevel) {
            signalLevel = clamped;
            invalidate();
        }
    }

    public int getSignalLevel() {
        return signalLevel;
    }

    /** Bars lit for the level: 0 for 0, otherwise 1..4 by quarters. */
    private int litBars() {
        return (signalLevel * BARS + 99) / 100;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(
                resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - left - getPaddingRight();
        float height = getHeight() - top - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float slot = width / BARS;
        float gap = slot * 0.25f;
        float bottom = top + height;
        int lit = litBars();
        for (int i = 0; i < BARS; i++) {
            float barHeight = height * (i + 1) / BARS;
            float x = left + i * slot;
            canvas.drawRect(x, bottom - barHeight, x + slot - gap, bottom,
                    i < lit ? litPaint : dimPaint);
        }
    }
}
