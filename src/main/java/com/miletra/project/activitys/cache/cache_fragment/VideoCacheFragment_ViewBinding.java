/*
 * Wires VideoCacheFragment's annotated view fields and its onViewClicked handler to the inflated
 * layout, and undoes that wiring in unbind. The constructor finds each required view by id in
 * source and writes it into the fragment's package-visible fields. It then attaches debounced
 * listeners that send both the select-all and delete rows to onViewClicked. unbind clears those
 * fields and listeners and may run only once; the fragment calls it from onDestroyView.
 */
package com.miletra.project.activitys.cache.cache_fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miletra.project.R;

public class VideoCacheFragment_ViewBinding implements Unbinder {
  private VideoCacheFragment target;

  /**
   * Kept only so unbind can detach the listener, which holds a reference to the fragment.
   */
  private View allCheckVideoView;

  private View deleteVideoCacheView;

  @UiThread
  public VideoCacheFragment_ViewBinding(final VideoCacheFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing from source or the view
    // has a different type.
    target.cacheVideoList = Utils.findRequiredViewAsType(source, R.id.cache_video_list, "field 'cacheVideoList'", ListView.class);
    target.cacheEmpty = Utils.findRequiredViewAsType(source, R.id.cache_empty, "field 'cacheEmpty'", ImageView.class);
    target.allCheckVideoCheckBox = Utils.findRequiredViewAsType(source, R.id.all_check_video_checkBox, "field 'allCheckVideoCheckBox'", CheckBox.class);
    target.allCheckVideoText = Utils.findRequiredViewAsType(source, R.id.all_check_video_text, "field 'allCheckVideoText'", TextView.class);
    target.deleteVideoText = Utils.findRequiredViewAsType(source, R.id.delete_video_text, "field 'deleteVideoText'", TextView.class);
    target.videoDeleteLayout = Utils.findRequiredViewAsType(source, R.id.video_delete_layout, "field 'videoDeleteLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.all_check_video, "method 'onViewClicked'");
    allCheckVideoView = view;
    // Clicks that arrive before the debouncing listener re-enables clicking on the main thread are
    // dropped, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_video_cache, "method 'onViewClicked'");
    deleteVideoCacheView = view;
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
    VideoCacheFragment target = this.target;
    // A second call throws, so the fragment must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cacheVideoList = null;
    target.cacheEmpty = null;
    target.allCheckVideoCheckBox = null;
    target.allCheckVideoText = null;
    target.deleteVideoText = null;
    target.videoDeleteLayout = null;

    // Removing the listeners drops their references to the fragment along with the view fields.
    allCheckVideoView.setOnClickListener(null);
    allCheckVideoView = null;
    deleteVideoCacheView.setOnClickListener(null);
    deleteVideoCacheView = null;
  }
}
