/*
 * A pager that can be frozen: with canSlide false it consumes touch input and ignores scrollTo, so
 * the page stays put; with true it acts as the base pager.
 */
package com.miletra.project.weight;

import android.content.Context;
import android.support.annotation.Px;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPager extends android.support.v4.view.ViewPager {

    private boolean canSlide = true;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanSlide(boolean canSlide) {
        this.canSlide = canSlide;
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(!canSlide) {
            // Consuming the event keeps it from parents, while the base paging logic never sees
            // it.
            return true;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public void scrollTo(@Px int x, @Px int y) {
        // Every scrollTo is dropped while frozen, no matter who calls it.
        if(canSlide)
        super.scrollTo(x, y);
    }
}
