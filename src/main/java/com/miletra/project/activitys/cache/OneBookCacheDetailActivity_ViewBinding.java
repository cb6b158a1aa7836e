/*
 * Wires an activity to its inflated layout: the constructor looks up each required view in source,
 * stores it in the matching field of target, and gives the two radio buttons and the return view a
 * debouncing click listener that forwards to target.onViewClicked. Those three clickable views are
 * also kept here, so that unbind can detach their listeners after clearing the activity's fields.
 * The constructor runs once on the UI thread, and unbind may be called only once after it.
 */
package com.miletra.project.activitys.cache;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miletra.project.R;
import com.miletra.project.weight.ViewPager;

public class OneBookCacheDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is what marks the binding as
   * cleared.
   */
  private OneBookCacheDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View viewCacheVideo;

  private View viewCacheVoice;

  private View viewTitleLayoutReturnCopy;

  @UiThread
  public OneBookCacheDetailActivity_ViewBinding(final OneBookCacheDetailActivity target,
      View source) {
    this.target = target;

    // Reused for the three views that need a click listener, because those are fetched as plain
    // View first and cast afterwards.
    View view;
    target.useMemory = Utils.findRequiredViewAsType(source, R.id.use_memory, "field 'useMemory'", ImageView.class);
    target.notMemory = Utils.findRequiredViewAsType(source, R.id.not_memory, "field 'notMemory'", ImageView.class);
    target.memoryText = Utils.findRequiredViewAsType(source, R.id.memory_text, "field 'memoryText'", TextView.class);
    target.cacheViewpager = Utils.findRequiredViewAsType(source, R.id.cache_viewpager, "field 'cacheViewpager'", ViewPager.class);
    target.cacheRadioGroup = Utils.findRequiredViewAsType(source, R.id.cache_radio_group, "field 'cacheRadioGroup'", RadioGroup.class);
    target.oneBookCacheTitle = Utils.findRequiredViewAsType(source, R.id.one_book_cache_title, "field 'oneBookCacheTitle'", TextView.class);
    // The view is found once and serves both the field and the listener, so both refer to the same
    // instance.
    view = Utils.findRequiredView(source, R.id.cache_video, "field 'cacheVideo' and method 'onViewClicked'");
    target.cacheVideo = Utils.castView(view, R.id.cache_video, "field 'cacheVideo'", RadioButton.class);
    viewCacheVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cache_voice, "field 'cacheVoice' and method 'onViewClicked'");
    target.cacheVoice = Utils.castView(view, R.id.cache_voice, "field 'cacheVoice'", RadioButton.class);
    viewCacheVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleRightCopy = Utils.findRequiredViewAsType(source, R.id.title_right_copy, "field 'titleRightCopy'", TextView.class);
    target.titleRightVoice = Utils.findRequiredViewAsType(source, R.id.title_right_voice, "field 'titleRightVoice'", TextView.class);
    // Only a listener is bound here, no field, so unbind has nothing to null on target for this
    // view.
    view = Utils.findRequiredView(source, R.id.title_layout_return_copy, "method 'onViewClicked'");
    viewTitleLayoutReturnCopy = view;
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
    OneBookCacheDetailActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.useMemory = null;
    target.notMemory = null;
    target.memoryText = null;
    target.cacheViewpager = null;
    target.cacheRadioGroup = null;
    target.oneBookCacheTitle = null;
    target.cacheVideo = null;
    target.cacheVoice = null;
    target.titleRightCopy = null;
    target.titleRightVoice = null;

    // Listeners are removed before the references are dropped, so a click can no longer reach the
    // released activity.
    viewCacheVideo.setOnClickListener(null);
    viewCacheVideo = null;
    viewCacheVoice.setOnClickListener(null);
    viewCacheVoice = null;
    viewTitleLayoutReturnCopy.setOnClickListener(null);
    viewTitleLayoutReturnCopy = null;
  }
}
