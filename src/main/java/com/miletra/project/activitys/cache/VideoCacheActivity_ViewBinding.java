/*
 * Attaches VideoCacheActivity to its layout: required views are looked up in source and written
 * into the activity's fields, and the return and offline-cache views each get a debouncing
 * listener that calls onViewClicked. Those two views are kept so unbind can remove their listeners
 * once it has cleared the fields; unbind may run only once.
 */
package com.miletra.project.activitys.cache;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miletra.project.R;

public class VideoCacheActivity_ViewBinding implements Unbinder {
  private VideoCacheActivity target;

  /**
   * Kept only so unbind can detach this view's listener, as the activity has no field for it.
   */
  private View viewTitleLayoutReturn;

  private View viewOffLineCache;

  @UiThread
  public VideoCacheActivity_ViewBinding(final VideoCacheActivity target, View source) {
    this.target = target;

    View view;
    target.useMemory = Utils.findRequiredViewAsType(source, R.id.use_memory, "field 'useMemory'", ImageView.class);
    target.notMemory = Utils.findRequiredViewAsType(source, R.id.not_memory, "field 'notMemory'", ImageView.class);
    target.memoryText = Utils.findRequiredViewAsType(source, R.id.memory_text, "field 'memoryText'", TextView.class);
    target.titleLayoutTitle = Utils.findRequiredViewAsType(source, R.id.title_layout_title, "field 'titleLayoutTitle'", TextView.class);
    target.videoCacheList = Utils.findRequiredViewAsType(source, R.id.video_cache_list, "field 'videoCacheList'", ListView.class);
    target.cacheingNumberTextView = Utils.findRequiredViewAsType(source, R.id.cacheing_number, "field 'cacheingNumberTextView'", TextView.class);
    // Both clickable views call the same onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.title_layout_return, "method 'onViewClicked'");
    viewTitleLayoutReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.off_line_cache, "method 'onViewClicked'");
    viewOffLineCache = view;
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
    VideoCacheActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.useMemory = null;
    target.notMemory = null;
    target.memoryText = null;
    target.titleLayoutTitle = null;
    target.videoCacheList = null;
    target.cacheingNumberTextView = null;

    // Listeners are detached before the views are released, so later clicks no longer reach the
    // activity.
    viewTitleLayoutReturn.setOnClickListener(null);
    viewTitleLayoutReturn = null;
    viewOffLineCache.setOnClickListener(null);
    viewOffLineCache = null;
  }
}
