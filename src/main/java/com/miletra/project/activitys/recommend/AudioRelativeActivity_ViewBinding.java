/*
 * Connects AudioRelativeActivity to its layout. The constructor finds eight views in source,
 * stores them in the activity's fields and gives three of them one shared click listener. unbind
 * undoes this once: it clears the fields, detaches the listeners and drops its target, and a
 * second call throws. It must be constructed after the layout is set, since every lookup is
 * required.
 */
package com.miletra.project.activitys.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miletra.project.R;

/**
 * Binds AudioRelativeActivity's views and sends clicks on return, download and the empty page to
 * onViewClicked.
 */
public class AudioRelativeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private AudioRelativeActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View titleLayoutReturnView;

  private View titleRightView;

  private View emptyLayoutView;

  @UiThread
  public AudioRelativeActivity_ViewBinding(final AudioRelativeActivity target, View source) {
    this.target = target;

    View view;
    // One debouncing listener serves all three clickable views and forwards to onViewClicked,
    // where the view id picks the action.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    };
    // A required lookup throws, naming the field, if the id is absent or the view is not of that
    // type.
    target.audioList = Utils.findRequiredViewAsType(source, R.id.audio_list, "field 'audioList'", ExpandableListView.class);
    // Clickable views are found and cast in two steps because the same View is both stored in the
    // field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.title_layout_return, "field 'titleLayoutReturn' and method 'onViewClicked'");
    target.titleLayoutReturn = Utils.castView(view, R.id.title_layout_return, "field 'titleLayoutReturn'", ImageView.class);
    titleLayoutReturnView = view;
    view.setOnClickListener(click);
    target.titleLayoutTitle = Utils.findRequiredViewAsType(source, R.id.title_layout_title, "field 'titleLayoutTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(click);
    target.audioRelativeImage = Utils.findRequiredViewAsType(source, R.id.audio_relative_image, "field 'audioRelativeImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout' and method 'onViewClicked'");
    target.emptyLayout = Utils.castView(view, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    emptyLayoutView = view;
    view.setOnClickListener(click);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    target.audioRelativeName = Utils.findRequiredViewAsType(source, R.id.audio_relative_name, "field 'audioRelativeName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioRelativeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.audioList = null;
    target.titleLayoutReturn = null;
    target.titleLayoutTitle = null;
    target.titleRight = null;
    target.audioRelativeImage = null;
    target.emptyLayout = null;
    target.progress = null;
    target.audioRelativeName = null;

    // Removing the listeners stops the views from reaching the activity through the click callback
    // after unbind.
    titleLayoutReturnView.setOnClickListener(null);
    titleLayoutReturnView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    emptyLayoutView.setOnClickListener(null);
    emptyLayoutView = null;
  }
}
