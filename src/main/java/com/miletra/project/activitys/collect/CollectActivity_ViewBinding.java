/*
 * Connects CollectActivity's radio group, pager and three edit checkboxes, and sends clicks on the
 * back button and the three tab radios to onViewClicked. Each clicked view is kept in its own
 * field so that unbind can remove its listener. unbind then nulls the bound fields and throws
 * IllegalStateException if it is called a second time.
 */
package com.miletra.project.activitys.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miletra.project.R;
import com.miletra.project.weight.ViewPager;

public class CollectActivity_ViewBinding implements Unbinder {
  private CollectActivity target;

  private View backView;
  private View collectBookView;
  private View collectVoiceView;
  private View collectVideoView;

  @UiThread
  public CollectActivity_ViewBinding(final CollectActivity target, View source) {
    this.target = target;

    View view;
    target.collectRadioGroup = Utils.findRequiredViewAsType(source, R.id.collect_radio_group, "field 'collectRadioGroup'", RadioGroup.class);
    // Cast to the app's own ViewPager type, so the layout must use that class for collect_vp or
    // the binding fails.
    target.collectVp = Utils.findRequiredViewAsType(source, R.id.collect_vp, "field 'collectVp'", ViewPager.class);
    target.editBook = Utils.findRequiredViewAsType(source, R.id.edit_book, "field 'editBook'", CheckBox.class);
    target.editAudio = Utils.findRequiredViewAsType(source, R.id.edit_audio, "field 'editAudio'", CheckBox.class);
    target.editVideo = Utils.findRequiredViewAsType(source, R.id.edit_video, "field 'editVideo'", CheckBox.class);
    // The back button has no field on the activity; it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    // Debounced, so rapid repeated taps on back or a tab are not each passed to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_book, "method 'onViewClicked'");
    collectBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_voice, "method 'onViewClicked'");
    collectVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_video, "method 'onViewClicked'");
    collectVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind fails at the check above instead of reaching
    // the nulled views.
    this.target = null;

    target.collectRadioGroup = null;
    target.collectVp = null;
    target.editBook = null;
    target.editAudio = null;
    target.editVideo = null;

    // Detaching the listeners drops the references the anonymous listeners hold to the activity.
    backView.setOnClickListener(null);
    backView = null;
    collectBookView.setOnClickListener(null);
    collectBookView = null;
    collectVoiceView.setOnClickListener(null);
    collectVoiceView = null;
    collectVideoView.setOnClickListener(null);
    collectVideoView = null;
  }
}
