/*
 * Binds CourseCatalogFragment's three view fields from the inflated layout and wires a tap on the
 * empty image to onViewClicked. The empty image is looked up once, cast to ImageView and also kept
 * in courseCatalogEmptyView so that unbind can detach its listener. DebouncingOnClickListener
 * filters rapid repeated taps, so a burst of taps does not start several reloads.
 */
package com.miletra.project.activitys.course.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miletra.project.R;

public class CourseCatalogFragment_ViewBinding implements Unbinder {
  private CourseCatalogFragment target;

  private View courseCatalogEmptyView;

  /**
   * target is final so the anonymous listener below can call onViewClicked on it.
   */
  @UiThread
  public CourseCatalogFragment_ViewBinding(final CourseCatalogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.course_catalog_empty, "field 'courseCatalogEmpty' and method 'onViewClicked'");
    target.courseCatalogEmpty = Utils.castView(view, R.id.course_catalog_empty, "field 'courseCatalogEmpty'", ImageView.class);
    courseCatalogEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.catalogRecycle = Utils.findRequiredViewAsType(source, R.id.catalog_recycle, "field 'catalogRecycle'", RecyclerView.class);
    target.catalogRefresh = Utils.findRequiredViewAsType(source, R.id.catalog_refresh, "field 'catalogRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseCatalogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseCatalogEmpty = null;
    target.catalogRecycle = null;
    target.catalogRefresh = null;

    // Detaching the listener drops the listener's hold on the fragment, and the stored view
    // reference is cleared next.
    courseCatalogEmptyView.setOnClickListener(null);
    courseCatalogEmptyView = null;
  }
}
