package com.miletra.project.weight;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;

/**
 * Refresh header: a blue arc that grows with the pull and spins while refreshing. Finishing stops
 * the spin and tells the layout at once that the end animation is over.
 */
public class LoadImageView extends AppCompatImageView implements IHeaderView {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();
    private float sweep;
    private ObjectAnimator spin;

    public LoadImageView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // A 36 dp square centred with 12 dp above and below, so the header is 60 dp high.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (36 * density), (int) (36 * density));
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.topMargin = layoutParams.bottomMargin = (int) (12 * density);
        setLayoutParams(layoutParams);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * density);
        paint.setColor(0xFF029BE5);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
        // The arc reaches 300 degrees at a full pull and turns with the finger.
        sweep = Math.min(fraction, 1f) * 300;
        setRotation(fraction * 180);
        invalidate();
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
        onPullingDown(fraction, maxHeadHeight, headHeight);
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        sweep = 300;
        invalidate();
        if (spin == null) {
            spin = ObjectAnimator.ofFloat(this, "rotation", 0, 360);
            spin.setDuration(800);
            spin.setRepeatCount(ValueAnimator.INFINITE);
            spin.setInterpolator(new LinearInterpolator());
        }
        spin.start();
    }

    @Override
    public void onFinish(OnAnimEndListener animEndListener) {
        if (spin != null) {
            spin.cancel();
        }
        animEndListener.onAnimEnd();
    }

    @Override
    public void reset() {
        if (spin != null) {
            spin.cancel();
        }
        sweep = 0;
        setRotation(0);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = paint.getStrokeWidth();
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.drawArc(oval, -90, sweep, false, paint);
    }
}
