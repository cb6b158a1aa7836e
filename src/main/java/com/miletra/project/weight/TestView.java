/*
 * A text view that logs each touch event twice, once on dispatch and once in onTouchEvent, and
 * otherwise behaves like the base class, since both overrides return the super result.
 */
package com.miletra.project.weight;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.miletra.project.util.LogUtils;

public class TestView extends AppCompatTextView {

    public TestView(Context context) {
        super(context);
    }

    public TestView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // getAction() is compared whole, so only DOWN, UP, MOVE and CANCEL produce a log line;
        // pointer and other actions pass through silently.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                LogUtils.log("VIEW dispatchTouchEvent ACTION_DOWN");
                break;
            case MotionEvent.ACTION_UP:
                LogUtils.log("VIEW dispatchTouchEvent ACTION_UP");

                break;
            case MotionEvent.ACTION_MOVE:
                LogUtils.log("VIEW dispatchTouchEvent ACTION_MOVE");
                break;
            case MotionEvent.ACTION_CANCEL:
                // CANCEL is the last case, so the missing break has no effect.
                LogUtils.log("VIEW dispatchTouchEvent ACTION_CANCEL");

        }
        // The base dispatch calls onTouchEvent below unless a touch listener consumes the event,
        // so a logged event normally logs again there.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                LogUtils.log("VIEW onTouchEvent ACTION_DOWN");

                break;

            case MotionEvent.ACTION_UP:
                LogUtils.log("VIEW onTouchEvent ACTION_UP");

                break;

            case MotionEvent.ACTION_MOVE:
                LogUtils.log("VIEW onTouchEvent ACTION_MOVE");
                break;

            case MotionEvent.ACTION_CANCEL:
                LogUtils.log("VIEW onTouchEvent ACTION_CANCEL");
                break;
        }
        // Returning the base result keeps the text view's normal click and selection handling.
        return super.onTouchEvent(event);
    }
}
