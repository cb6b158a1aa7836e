// Small working replacement for PickerView's WheelView (com.bigkoo.pickerview.lib), written for this project: a
// view drawing five rows of its adapter around the selected one; a drag moves the selection by whole rows, a tap on a
// row selects it.
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

public class WheelView extends View {
    public enum DividerType {
        FILL, WRAP
    }

    private static final int ROWS = 5;
    private final Paint outPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private ArrayWheelAdapter adapter;
    private int current;
    private float offset;
    private float downY;
    private float spacing = 1.6f;
    private boolean cyclic;
    private boolean centerLabel = true;
    private String label;
    private DividerType dividerType = DividerType.FILL;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(18);
        setTextColorOut(0xFFA8A8A8);
        setTextColorCenter(0xFF2A2A2A);
        setDividerColor(0xFFD5D5D5);
    }

    public void setAdapter(ArrayWheelAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public void setCurrentItem(int currentItem) {
        current = currentItem;
        offset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return index(current);
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /** The adapter index shown at position i (wrapped when cyclic, else clamped). */
    private int index(int i) {
        int n = count();
        if (n == 0) return Math.max(i, 0);
        if (cyclic) return (i % n + n) % n;
        return Math.max(0, Math.min(i, n - 1));
    }

    /** Linked option wheels need nothing special here. */
    public void setIsOptions(boolean options) {
    }

    public void setTextSize(float sizeSp) {
        if (sizeSp > 0) {
            float px = sizeSp * getResources().getDisplayMetrics().scaledDensity;
            outPaint.setTextSize(px);
            centerPaint.setTextSize(px);
            requestLayout();
            invalidate();
        }
    }

    public void setTextColorOut(int color) {
        outPaint.setColor(color);
        invalidate();
    }

    public void setTextColorCenter(int color) {
        centerPaint.setColor(color);
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    public void setDividerType(DividerType type) {
        if (type != null) dividerType = type;
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        if (multiplier > 0) spacing = multiplier;
        requestLayout();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setTypeface(Typeface font) {
        outPaint.setTypeface(font);
        centerPaint.setTypeface(font);
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /** true shows the label after the selected row only, false after every row. */
    public void isCenterLabel(Boolean isCenterLabel) {
        centerLabel = isCenterLabel == null || isCenterLabel;
        invalidate();
    }

    private float rowHeight() {
        return centerPaint.getTextSize() * spacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (rowHeight() * ROWS), heightMeasureSpec));
    }

    private String text(int i, boolean center) {
        String s = String.valueOf(adapter.getItem(i));
        return label != null && (center || !centerLabel) ? s + label : s;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        int n = count();
        float half = 0;
        for (int r = -ROWS / 2 - 1; r <= ROWS / 2 + 1 && n > 0; r++) {
            int shift = Math.round(-offset / row);
            int raw = current + shift + r;
            if (!cyclic && (raw < 0 || raw >= n)) continue;
            int i = index(raw);
            boolean center = r == 0;
            Paint p = center ? centerPaint : outPaint;
            float y = cy + (r + shift) * row + offset;
            canvas.drawText(text(i, center), cx, y - (p.descent() + p.ascent()) / 2, p);
            if (center) half = p.measureText(text(i, true)) / 2 + row / 2;
        }
        float left = dividerType == DividerType.WRAP ? cx - half : 0;
        float right = dividerType == DividerType.WRAP ? cx + half : getWidth();
        canvas.drawLine(left, cy - row / 2, right, cy - row / 2, dividerPaint);
        canvas.drawLine(left, cy + row / 2, right, cy + row / 2, dividerPaint);
    }

    /**
     * A release moves the selection by whole rows at once, or to the tapped row when the finger
     * moved less than a quarter row, and it never flings; PickerView's WheelView keeps scrolling
     * with inertia after a fast swipe before it settles on a row.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float row = rowHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offset = event.getY() - downY;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float dy = event.getY() - downY;
                int steps = Math.abs(dy) < row / 4
                        ? Math.round((event.getY() - getHeight() / 2f) / row) : Math.round(-dy / row);
                setCurrentItem(index(getCurrentItem() + steps));
                break;
        }
        return true;
    }
}
