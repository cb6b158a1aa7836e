package com.miletra.project.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Download ring: a grey circle with a blue arc for the progress (0 to 100) and a status mark in
 * the middle, pause bars while downloading, a down arrow while paused or not started and a tick
 * when done.
 */
public class CustomCircleProgress extends View {

    /**
     * Starting: downloading or queued. Ok: finished. End: paused or not started.
     */
    public enum ProgressStatus {
        Starting,
        Ok,
        End
    }

    private int progress;
    private ProgressStatus status = ProgressStatus.End;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();
    private Path path = new Path();

    public CustomCircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setStatus(ProgressStatus status) {
        this.status = status;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = paint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = size / 2f - stroke;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFDDDDDD);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(0xFF029BE5);
        // A finished download always shows a full ring.
        canvas.drawArc(oval, -90, status == ProgressStatus.Ok ? 360 : progress * 3.6f, false, paint);
        float s = r / 2.5f;
        path.reset();
        if (status == ProgressStatus.Starting) {
            canvas.drawLine(cx - s / 2, cy - s, cx - s / 2, cy + s, paint);
            canvas.drawLine(cx + s / 2, cy - s, cx + s / 2, cy + s, paint);
        } else if (status == ProgressStatus.Ok) {
            path.moveTo(cx - s, cy);
            path.lineTo(cx - s / 3, cy + s * 2 / 3);
            path.lineTo(cx + s, cy - s / 2);
            canvas.drawPath(path, paint);
        } else {
            canvas.drawLine(cx, cy - s, cx, cy + s, paint);
            path.moveTo(cx - s * 2 / 3, cy + s / 3);
            path.lineTo(cx, cy + s);
            path.lineTo(cx + s * 2 / 3, cy + s / 3);
            canvas.drawPath(path, paint);
        }
    }
}
