/*
 * A fixed-size centred text label that serves as the refresh layout's bottom view. It shows only
 * whatever text is set on it, and its five pull and animation callbacks are left empty.
 */
package com.miletra.project.activitys.day;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.lcodecore.tkrefreshlayout.IBottomView;

public class FooterTextView extends AppCompatTextView implements IBottomView {
    public FooterTextView(Context context) {
        super(context);
        // 100 by 40 dp, turned into pixels for the current screen density.
        int width = dp2px(context, 100);
        int height = dp2px(context, 40);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        layoutParams.gravity = Gravity.CENTER;
        setGravity(Gravity.CENTER);
        setTextSize(12);
        setLayoutParams(layoutParams);
    }

    /**
     * The refresh layout adds the returned view, which is this label itself.
     */
    @Override
    public View getView() {
        return this;
    }


    @Override
    public void onPullingUp(float fraction, float maxHeadHeight, float headHeight) {

    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void startAnim(float maxHeadMove, float headMove) {

    }

    @Override
    public void reset() {

    }
    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel. For example, at density 0.75, 5
     * dp gives 3.75 + 0.5 = 4.25, which becomes 4.
     */
    public int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics()
                .density + 0.5f);
    }
}
