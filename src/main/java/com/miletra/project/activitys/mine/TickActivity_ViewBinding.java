/*
 * Binds TickActivity's seven view fields from the inflated layout. Clicks on the return arrow and
 * the submit button go through debouncing listeners to onViewClicked. unbind, permitted once,
 * nulls the fields and removes both listeners.
 */
package com.miletra.project.activitys.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miletra.project.R;

public class TickActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a second call is rejected.
   */
  private TickActivity target;

  private View viewTitleLayoutReturn;

  private View viewTickBtn;

  @UiThread
  public TickActivity_ViewBinding(final TickActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_layout_return, "field 'titleLayoutReturn' and method 'onViewClicked'");
    target.titleLayoutReturn = Utils.castView(view, R.id.title_layout_return, "field 'titleLayoutReturn'", ImageView.class);
    viewTitleLayoutReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleLayoutTitle = Utils.findRequiredViewAsType(source, R.id.title_layout_title, "field 'titleLayoutTitle'", TextView.class);
    target.tickEdit = Utils.findRequiredViewAsType(source, R.id.tick_edit, "field 'tickEdit'", EditText.class);
    // The submit button is both a field and a click source, so one lookup is cast for the field
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tick_btn, "field 'tickBtn' and method 'onViewClicked'");
    target.tickBtn = Utils.castView(view, R.id.tick_btn, "field 'tickBtn'", Button.class);
    viewTickBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The counter and both banners are bound without listeners; TickActivity changes them from its
    // text watcher, network callbacks and hide handler.
    target.tickNum = Utils.findRequiredViewAsType(source, R.id.tick_num, "field 'tickNum'", TextView.class);
    target.tickResultRight = Utils.findRequiredViewAsType(source, R.id.tick_result_right, "field 'tickResultRight'", FrameLayout.class);
    target.tickResultError = Utils.findRequiredViewAsType(source, R.id.tick_result_error, "field 'tickResultError'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TickActivity target = this.target;
    // Throws on a repeat call instead of dereferencing listener views that are nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayoutReturn = null;
    target.titleLayoutTitle = null;
    target.tickEdit = null;
    target.tickBtn = null;
    target.tickNum = null;
    target.tickResultRight = null;
    target.tickResultError = null;

    // Removing the listeners drops the reference each anonymous listener holds to the activity.
    viewTitleLayoutReturn.setOnClickListener(null);
    viewTitleLayoutReturn = null;
    viewTickBtn.setOnClickListener(null);
    viewTickBtn = null;
  }
}
