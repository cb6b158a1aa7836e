/*
 * Binds CourseActivity's five view fields by looking up each id in the given root view and
 * checking its type, and clears them again on unbind. Utils.findRequiredViewAsType fails with the
 * quoted field name when an id is missing or has the wrong type, so the layout must contain all
 * five views with these types.
 */
package com.miletra.project.activitys.course.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miletra.project.R;
import com.dl7.player.media.IjkPlayerView;

public class CourseActivity_ViewBinding implements Unbinder {
  private CourseActivity target;

  @UiThread
  public CourseActivity_ViewBinding(CourseActivity target, View source) {
    this.target = target;

    target.courseBigImage = Utils.findRequiredViewAsType(source, R.id.course_big_image, "field 'courseBigImage'", ImageView.class);
    target.activitySearchTab = Utils.findRequiredViewAsType(source, R.id.activity_search_tab, "field 'activitySearchTab'", TabLayout.class);
    target.courseViewpager = Utils.findRequiredViewAsType(source, R.id.course_viewpager, "field 'courseViewpager'", ViewPager.class);
    target.playerView = Utils.findRequiredViewAsType(source, R.id.q_niu_play, "field 'playerView'", IjkPlayerView.class);
    target.courseToolbar = Utils.findRequiredViewAsType(source, R.id.course_toolbar, "field 'courseToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseActivity target = this.target;
    // A second unbind throws, because the first one cleared target. Nulling target before the
    // fields marks the binding as spent even though the fields are still being cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseBigImage = null;
    target.activitySearchTab = null;
    target.courseViewpager = null;
    target.playerView = null;
    target.courseToolbar = null;
  }
}
