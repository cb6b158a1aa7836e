package com.miletra.project.util.guide;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.miletra.project.util.prefs.PrefsHelper;

/**
 * One guide step: a dimmed layer over the screen with layoutRes placed under the anchor. A tap on
 * actionViewId removes the layer and reports onGuideAction.
 */
public class GuideStep {

    private Activity activity;
    private String tag;
    private View anchor;
    private int layoutRes;
    private int actionViewId;
    private GuideCallback callback;

    GuideStep(Activity activity, String tag, View anchor, int layoutRes, int actionViewId, GuideCallback callback) {
        this.activity = activity;
        this.tag = tag;
        this.anchor = anchor;
        this.layoutRes = layoutRes;
        this.actionViewId = actionViewId;
        this.callback = callback;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Shown once per tag (kept in the preferences), so only on the first view. Waits for the
     * anchor's layout, since callers show the first step while its row is created.
     */
    public void show() {
        if ("1".equals(PrefsHelper.getString("guide_" + tag))) return;
        PrefsHelper.putString("guide_" + tag, "1");
        anchor.post(new Runnable() {
            @Override
            public void run() {
                final ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
                final FrameLayout layer = new FrameLayout(activity);
                layer.setBackgroundColor(Color.parseColor("#99000000"));
                layer.setClickable(true);
                View guide = LayoutInflater.from(activity).inflate(layoutRes, layer, false);
                int[] anchorXY = new int[2];
                int[] rootXY = new int[2];
                anchor.getLocationInWindow(anchorXY);
                root.getLocationInWindow(rootXY);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = anchorXY[0] - rootXY[0];
                params.topMargin = anchorXY[1] - rootXY[1] + anchor.getHeight();
                layer.addView(guide, params);
                guide.findViewById(actionViewId).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        root.removeView(layer);
                        callback.onGuideAction(GuideStep.this);
                    }
                });
                root.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                callback.onGuideShow(GuideStep.this);
            }
        });
    }
}
