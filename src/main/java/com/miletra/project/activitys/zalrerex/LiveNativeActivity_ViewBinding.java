/*
 * Extends the base binding. The super constructor fills the shared class-area fields, then this
 * constructor fills titleBar and liveStatus and puts one debouncing listener that forwards to
 * onClick on six views. unbind clears its own fields and listeners before delegating to
 * super.unbind.
 */
package com.miletra.project.activitys.zalrerex;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miletra.project.R;

/**
 * Binds the live screen's own views and routes its clicks, and those of the shared class area, to
 * the activity's onClick(View).
 */
public class LiveNativeActivity_ViewBinding extends BasicHtActivity_ViewBinding {
  /**
   * Includes base-class ids, so the shared views get their listener here; each index matches the
   * same slot in clickViews.
   */
  private static final int[] CLICK_IDS = {R.id.iv_go_back, R.id.ppt_Layout, R.id.fullScreen_iv, R.id.exchange, R.id.network_choice_iv, R.id.iv_refresh};

  /**
   * Separate from the superclass's private target; each is cleared by its own unbind.
   */
  private LiveNativeActivity target;

  private View[] clickViews = new View[CLICK_IDS.length];

  @UiThread
  public LiveNativeActivity_ViewBinding(final LiveNativeActivity target, View source) {
    // Java requires the super call first, and it also binds the shared fields before the subclass
    // ones.
    super(target, source);

    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.liveStatus = Utils.findRequiredViewAsType(source, R.id.live_status, "field 'liveStatus'", TextView.class);
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    };
    for (int i = 0; i < CLICK_IDS.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onClick'");
      clickViews[i].setOnClickListener(click);
    }
  }

  @Override
  public void unbind() {
    LiveNativeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.liveStatus = null;

    // Every entry was filled in the constructor, so each one can be detached here.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }

    super.unbind();
  }
}
