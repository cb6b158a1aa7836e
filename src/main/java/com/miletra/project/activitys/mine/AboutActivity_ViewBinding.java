/*
 * Wires AboutActivity's fields and clicks to its layout. The constructor looks up each required
 * view under the source root and casts it where a field needs a concrete type. It keeps each
 * clickable view and attaches a debouncing listener that forwards to onViewClicked. unbind
 * reverses all of this and may run once.
 */
package com.miletra.project.activitys.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miletra.project.R;

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, where a null value marks the bindings as already released.
   */
  private AboutActivity target;

  private View viewTitleLayoutReturn;

  private View viewWxgzh;

  private View viewCallLayout;

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // The return arrow is both a bound field and a click source, so it is looked up once, then
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.title_layout_return, "field 'titleLayoutReturn' and method 'onViewClicked'");
    target.titleLayoutReturn = Utils.castView(view, R.id.title_layout_return, "field 'titleLayoutReturn'", ImageView.class);
    viewTitleLayoutReturn = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the first one has been
    // dispatched, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleLayoutTitle = Utils.findRequiredViewAsType(source, R.id.title_layout_title, "field 'titleLayoutTitle'", TextView.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    // wxgzh is only a click source with no field in the activity, so the view is kept here just so
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.wxgzh, "method 'onViewClicked'");
    viewWxgzh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_layout, "method 'onViewClicked'");
    viewCallLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind fails fast instead of dereferencing listener views that were already set to
    // null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayoutReturn = null;
    target.titleLayoutTitle = null;
    target.version = null;

    // Listeners are removed as well as references dropped, because each anonymous listener
    // captures the activity and would otherwise keep it reachable from the view.
    viewTitleLayoutReturn.setOnClickListener(null);
    viewTitleLayoutReturn = null;
    viewWxgzh.setOnClickListener(null);
    viewWxgzh = null;
    viewCallLayout.setOnClickListener(null);
    viewCallLayout = null;
  }
}
