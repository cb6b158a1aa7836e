/*
 * Binds VoiceCacheActivity to its layout: six required views are written into the activity's
 * fields, and the return, offline-cache and download-all views each get a debouncing listener that
 * forwards to onViewClicked. Those three views are kept here because the activity holds no field
 * for them, and unbind needs them to remove the listeners. The constructor runs on the UI thread,
 * and unbind may run only once.
 */
package com.miletra.project.activitys.cache;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miletra.project.R;

public class VoiceCacheActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by the first unbind, which is how a second call is detected.
   */
  private VoiceCacheActivity target;

  private View viewTitleLayoutReturn;

  private View viewOffLineCache;

  /**
   * Holds the download-all view so its listener can be removed in unbind.
   */
  private View viewAllDownload;

  @UiThread
  public VoiceCacheActivity_ViewBinding(final VoiceCacheActivity target, View source) {
    this.target = target;

    // Shared by the three listener bindings below, each of which reassigns it before use.
    View view;
    target.titleLayoutTitle = Utils.findRequiredViewAsType(source, R.id.title_layout_title, "field 'titleLayoutTitle'", TextView.class);
    target.useMemory = Utils.findRequiredViewAsType(source, R.id.use_memory, "field 'useMemory'", ImageView.class);
    target.notMemory = Utils.findRequiredViewAsType(source, R.id.not_memory, "field 'notMemory'", ImageView.class);
    target.memoryText = Utils.findRequiredViewAsType(source, R.id.memory_text, "field 'memoryText'", TextView.class);
    target.voiceCacheList = Utils.findRequiredViewAsType(source, R.id.voice_cache_list, "field 'voiceCacheList'", ExpandableListView.class);
    target.cacheingNumberVoiceText = Utils.findRequiredViewAsType(source, R.id.cacheing_number_voice, "field 'cacheingNumberVoiceText'", TextView.class);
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
    // This view has no field on the activity; it exists here only to trigger onViewClicked, whose
    // all_download branch queues every chapter.
    view = Utils.findRequiredView(source, R.id.all_download, "method 'onViewClicked'");
    viewAllDownload = view;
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
    VoiceCacheActivity target = this.target;
    // Throws on a repeated unbind, before any field is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayoutTitle = null;
    target.useMemory = null;
    target.notMemory = null;
    target.memoryText = null;
    target.voiceCacheList = null;
    target.cacheingNumberVoiceText = null;

    // The three listeners are detached and their views dropped, so no click can reach the released
    // activity.
    viewTitleLayoutReturn.setOnClickListener(null);
    viewTitleLayoutReturn = null;
    viewOffLineCache.setOnClickListener(null);
    viewOffLineCache = null;
    viewAllDownload.setOnClickListener(null);
    viewAllDownload = null;
  }
}
