/*
 * Connects VideoRelativeActivity's annotated fields to the views inside source, and routes clicks
 * on the back button, the download text and the empty page to its onViewClicked. The constructor
 * looks up each id as a required view, so a missing id or a wrong view class fails at bind time,
 * with the quoted field text in the error. The three clickable views are also held here so that
 * unbind can detach their listeners after the activity's fields are nulled. unbind can run only
 * once.
 */
package com.miletra.project.activitys.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miletra.project.R;

public class VideoRelativeActivity_ViewBinding implements Unbinder {
  private VideoRelativeActivity target;

  private View titleLayoutReturnView;

  private View titleRightView;

  private View emptyLayoutView;

  @UiThread
  public VideoRelativeActivity_ViewBinding(final VideoRelativeActivity target, View source) {
    this.target = target;

    View view;
    target.mediaList = Utils.findRequiredViewAsType(source, R.id.media_list, "field 'mediaList'", ListView.class);
    // One lookup serves both the field and the click wiring, hence the combined description.
    view = Utils.findRequiredView(source, R.id.title_layout_return, "field 'titleLayoutReturn' and method 'onViewClicked'");
    target.titleLayoutReturn = Utils.castView(view, R.id.title_layout_return, "field 'titleLayoutReturn'", ImageView.class);
    titleLayoutReturnView = view;
    // DebouncingOnClickListener drops repeat clicks that come in quick succession, so a fast
    // double tap on download starts one cache screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleLayoutTitle = Utils.findRequiredViewAsType(source, R.id.title_layout_title, "field 'titleLayoutTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.activityVideoRelativeImage = Utils.findRequiredViewAsType(source, R.id.activity_video_relative_image, "field 'activityVideoRelativeImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout' and method 'onViewClicked'");
    target.emptyLayout = Utils.castView(view, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    emptyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    target.activityVideoRelativeName = Utils.findRequiredViewAsType(source, R.id.activity_video_relative_name, "field 'activityVideoRelativeName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so this.target can be cleared before the fields are; a second call then
    // finds null and throws.
    VideoRelativeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mediaList = null;
    target.titleLayoutReturn = null;
    target.titleLayoutTitle = null;
    target.titleRight = null;
    target.activityVideoRelativeImage = null;
    target.emptyLayout = null;
    target.progress = null;
    target.activityVideoRelativeName = null;

    // Listeners are detached through the stored views because target.titleRight and the others
    // were just set to null.
    titleLayoutReturnView.setOnClickListener(null);
    titleLayoutReturnView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    emptyLayoutView.setOnClickListener(null);
    emptyLayoutView = null;
  }
}
