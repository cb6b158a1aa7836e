/*
 * Glide bitmap transformation that draws the source image into a same-size ARGB_8888 bitmap as a
 * rounded rectangle with a fixed corner radius in pixels.
 */
package com.miletra.project.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RoundedCornersTransformation extends BitmapTransformation {

    private float radius = 0f;
    public RoundedCornersTransformation(final Context context, final int radiusDp) {
        super(context);
        // Uses the system display density rather than the passed context's: 8 dp at density 3
        // gives a 24 px radius.
        this.radius = Resources.getSystem().getDisplayMetrics().density * radiusDp; // 根据dp值转换成px值
    }
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform,
                               int outWidth, int outHeight) {
        // The requested output size is ignored; the result matches the source size.
        return roundBitmap(pool, toTransform);
    }

    /**
     * 将Bitmap转换成圆角的格式
     * @param pool BitmapPool
     * @param toTransform 要转换的Bitmap
     * @return 圆角Bitmap，toTransform为null时返回null
     */
    private Bitmap roundBitmap(BitmapPool pool, Bitmap toTransform) {
        if (toTransform == null) {
            return null;
        }

        Bitmap bitmap = pool.get(toTransform.getWidth(),
                toTransform.getHeight(),
                Bitmap.Config.ARGB_8888);

        // A pooled bitmap of the same size and config is reused when available; otherwise a new
        // one is created.
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(toTransform.getWidth(),
                    toTransform.getHeight(),
                    Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // With a CLAMP shader the rounded rectangle is filled with the source pixels at their own
        // positions, and the cut-off corners are not drawn.
        paint.setShader(new BitmapShader(toTransform,
                BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);// 设置画笔抗锯齿
        RectF rectF = new RectF(0f, 0f, toTransform.getWidth(), toTransform.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);

        return bitmap;
    }

    @Override
    public String getId() {
        // The rounded pixel radius is part of the id, so Glide caches results for different radii
        // separately: a 24.0 px radius adds "24".
        return getClass().getName() + Math.round(radius);
    }
}
