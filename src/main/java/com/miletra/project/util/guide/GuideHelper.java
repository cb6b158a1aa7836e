/*
 * Factory for GuideStep, whose constructor is package-private. create only builds the step, and
 * the step's show decides whether it appears.
 */
package com.miletra.project.util.guide;

import android.app.Activity;
import android.view.View;

/**
 * 创建锚定在某个控件上的引导层，调用 GuideStep.show() 时才显示
 */
public class GuideHelper {

    public static GuideStep create(Activity activity, String tag, View anchor, int layoutRes, int actionViewId, GuideCallback callback) {
        return new GuideStep(activity, tag, anchor, layoutRes, actionViewId, callback);
    }
}
