/*
 * Connects DayActivity's fields to the views in its layout. Taps on the back button and the empty
 * view go to DayActivity.onViewClicked, which tells them apart by view id. unbind reverses this
 * once, clearing the fields and both listeners.
 */
package com.miletra.project.activitys.day;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miletra.project.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class DayActivity_ViewBinding implements Unbinder {
  private DayActivity target;

  /**
   * Retained so unbind can detach the listener after the activity's own field has been nulled.
   */
  private View titleLayoutReturnView;

  private View emptyLayoutView;

  @UiThread
  public DayActivity_ViewBinding(final DayActivity target, View source) {
    this.target = target;

    View view;
    // Found as a plain View so that one lookup feeds both the typed field and the click listener.
    view = Utils.findRequiredView(source, R.id.title_layout_return, "field 'titleLayoutReturn' and method 'onViewClicked'");
    target.titleLayoutReturn = Utils.castView(view, R.id.title_layout_return, "field 'titleLayoutReturn'", ImageView.class);
    titleLayoutReturnView = view;
    // The debouncing listener filters rapid repeated taps before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleLayoutTitle = Utils.findRequiredViewAsType(source, R.id.title_layout_title, "field 'titleLayoutTitle'", TextView.class);
    target.dayList = Utils.findRequiredViewAsType(source, R.id.day_list, "field 'dayList'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.dayProgress = Utils.findRequiredViewAsType(source, R.id.day_progress, "field 'dayProgress'", ProgressBar.class);
    // Bound the same way as the back button; onViewClicked uses this id to start a reload.
    view = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout' and method 'onViewClicked'");
    target.emptyLayout = Utils.castView(view, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    emptyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DayActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayoutReturn = null;
    target.titleLayoutTitle = null;
    target.dayList = null;
    target.refresh = null;
    target.dayProgress = null;
    target.emptyLayout = null;

    // Removing both listeners drops their captured reference to the activity.
    titleLayoutReturnView.setOnClickListener(null);
    titleLayoutReturnView = null;
    emptyLayoutView.setOnClickListener(null);
    emptyLayoutView = null;
  }
}
