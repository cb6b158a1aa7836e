/*
 * GuideStep calls this callback after it adds its layer and after the action button removes that
 * layer.
 */
package com.miletra.project.util.guide;

/**
 * 引导层回调：显示时、点击引导层上的操作按钮时
 */
public interface GuideCallback {
    void onGuideShow(GuideStep step);

    void onGuideAction(GuideStep step);
}
