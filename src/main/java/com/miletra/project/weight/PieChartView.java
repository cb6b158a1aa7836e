/*
 * Draws a pie of three int values inside the largest circle centred in the view. setData replaces
 * the values and asks for a redraw. onDraw sums them and sweeps one filled sector per value
 * clockwise from twelve o'clock, each sized by its share of the sum.
 */
package com.miletra.project.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Wallet pie: one sector each for consume, receive and top-up gold, in proportion to their sum.
 * With all three at 0 it draws a grey disc.
 */
public class PieChartView extends View {
    /**
     * Colours go by index, in setData's order: consume, receive, top-up.
     */
    private static final int[] COLORS = {0xFFFF7043, 0xFFFFCA28, 0xFF029BE5};
    private int[] values = new int[3];
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(int consume, int receive, int topUp) {
        values = new int[]{consume, receive, topUp};
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        oval.set(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r, getHeight() / 2f + r);
        // The sum is held as a float, so the division below is not integer division.
        float total = values[0] + values[1] + values[2];
        // A zero or negative sum skips the sectors, so the division never runs on a zero total.
        if (total <= 0) {
            paint.setColor(0xFFDDDDDD);
            canvas.drawOval(oval, paint);
            return;
        }
        float start = -90;
        for (int i = 0; i < 3; i++) {
            // Values 1, 1 and 2 give sweeps of 90, 90 and 180 degrees, so the top-up sector starts
            // at 90.
            float sweep = values[i] / total * 360;
            paint.setColor(COLORS[i]);
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
        }
    }
}
