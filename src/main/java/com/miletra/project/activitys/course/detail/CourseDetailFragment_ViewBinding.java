/*
 * Binds the course detail fragment's fields to the views in an inflated layout and sends taps on
 * the empty-state image to the fragment's onViewClicked. The constructor looks up each view by
 * resource id on the UI thread. unbind nulls those same fields, detaches the click listener, and
 * can succeed only once.
 */
package com.miletra.project.activitys.course.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miletra.project.R;
import com.miletra.project.weight.ListViewForScrollView;
import com.wang.avi.AVLoadingIndicatorView;

public class CourseDetailFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; it is null afterwards, which is how a second unbind call is detected.
   */
  private CourseDetailFragment target;

  /**
   * Kept apart from target.courseDetailEmpty so unbind can still remove the click listener after
   * the fragment's field has been cleared.
   */
  private View courseDetailEmptyView;

  @UiThread
  public CourseDetailFragment_ViewBinding(final CourseDetailFragment target, View source) {
    this.target = target;

    View view;
    target.courseDetailList = Utils.findRequiredViewAsType(source, R.id.course_detail_list, "field 'courseDetailList'", ListViewForScrollView.class);
    target.courseSummary = Utils.findRequiredViewAsType(source, R.id.course_summary, "field 'courseSummary'", TextView.class);
    target.teacherImage = Utils.findRequiredViewAsType(source, R.id.teacher_image, "field 'teacherImage'", ImageView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'teacherName'", TextView.class);
    target.teacherSummary = Utils.findRequiredViewAsType(source, R.id.teacher_summary, "field 'teacherSummary'", TextView.class);
    target.belongBookLayout = Utils.findRequiredViewAsType(source, R.id.belong_book_layout, "field 'belongBookLayout'", RelativeLayout.class);
    target.courseDetailScroll = Utils.findRequiredViewAsType(source, R.id.course_detail_scroll, "field 'courseDetailScroll'", NestedScrollView.class);
    // The view is fetched as a plain View because one instance feeds both the typed field and the
    // click listener. The description string names both uses, so a missing id reports them
    // together.
    view = Utils.findRequiredView(source, R.id.course_detail_empty, "field 'courseDetailEmpty' and method 'onViewClicked'");
    target.courseDetailEmpty = Utils.castView(view, R.id.course_detail_empty, "field 'courseDetailEmpty'", ImageView.class);
    courseDetailEmptyView = view;
    // Taps go through a debouncing listener, so rapid repeated taps do not each reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.joinProgress = Utils.findRequiredViewAsType(source, R.id.join_progress, "field 'joinProgress'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailFragment target = this.target;
    // The local copy lets the fields be cleared after this.target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseDetailList = null;
    target.courseSummary = null;
    target.teacherImage = null;
    target.teacherName = null;
    target.teacherSummary = null;
    target.belongBookLayout = null;
    target.courseDetailScroll = null;
    target.courseDetailEmpty = null;
    target.joinProgress = null;

    // Dropping the listener releases the anonymous class's captured reference to the fragment.
    courseDetailEmptyView.setOnClickListener(null);
    courseDetailEmptyView = null;
  }
}
