/*
 * Stores the four class-area views in BasicHtActivity's fields in the constructor and sets them to
 * null in unbind. Subclass bindings run this constructor first and call unbind last, after
 * clearing their own fields.
 */
package com.miletra.project.activitys.zalrerex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miletra.project.R;

/**
 * Binds the class area shared by the live and playback screens. Clicks are bound by the
 * subclasses' bindings, which call the activity's onClick.
 */
public class BasicHtActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind, so a second call finds null and throws.
   */
  private BasicHtActivity target;

  @UiThread
  public BasicHtActivity_ViewBinding(BasicHtActivity target, View source) {
    this.target = target;

    // Each lookup is required, so every subclass layout must contain all four ids.
    target.pptLayout = Utils.findRequiredViewAsType(source, R.id.ppt_Layout, "field 'pptLayout'", RelativeLayout.class);
    target.pptContainer = Utils.findRequiredViewAsType(source, R.id.ppt_container, "field 'pptContainer'", FrameLayout.class);
    target.videoViewContainer = Utils.findRequiredViewAsType(source, R.id.video_container, "field 'videoViewContainer'", FrameLayout.class);
    target.fullScreenIv = Utils.findRequiredViewAsType(source, R.id.fullScreen_iv, "field 'fullScreenIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasicHtActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pptLayout = null;
    target.pptContainer = null;
    target.videoViewContainer = null;
    target.fullScreenIv = null;
  }
}
