/*
 * Fills DayDetailActivity's view fields from its layout. Taps on the back arrow and the sound
 * button go to onViewClicked, where the id chooses between finishing and toggling audio. The
 * constructor needs each listed id present in source. unbind clears the fields and both click
 * listeners, and can succeed only once.
 */
package com.miletra.project.activitys.day;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miletra.project.R;

public class DayDetailActivity_ViewBinding implements Unbinder {
  private DayDetailActivity target;

  /**
   * Kept here as well as in the activity so its listener can be removed after the activity's field
   * is nulled.
   */
  private View backView;

  /**
   * Plays the same role for the sound button.
   */
  private View soundView;

  @UiThread
  public DayDetailActivity_ViewBinding(final DayDetailActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the ImageView field and the click handler, which is why the
    // description names both.
    view = Utils.findRequiredView(source, R.id.activity_day_detail_back, "field 'activityDayDetailBack' and method 'onViewClicked'");
    target.activityDayDetailBack = Utils.castView(view, R.id.activity_day_detail_back, "field 'activityDayDetailBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.dayDetailDay = Utils.findRequiredViewAsType(source, R.id.day_detail_day, "field 'dayDetailDay'", TextView.class);
    target.dayDetailMouth = Utils.findRequiredViewAsType(source, R.id.day_detail_mouth, "field 'dayDetailMouth'", TextView.class);
    target.dayDetailYear = Utils.findRequiredViewAsType(source, R.id.day_detail_year, "field 'dayDetailYear'", TextView.class);
    target.dayDetailOut = Utils.findRequiredViewAsType(source, R.id.day_detail_out, "field 'dayDetailOut'", TextView.class);
    target.dayDetailChinese = Utils.findRequiredViewAsType(source, R.id.day_detail_chinese, "field 'dayDetailChinese'", TextView.class);
    view = Utils.findRequiredView(source, R.id.day_detail_sound, "field 'dayDetailSound' and method 'onViewClicked'");
    target.dayDetailSound = Utils.castView(view, R.id.day_detail_sound, "field 'dayDetailSound'", ImageView.class);
    soundView = view;
    // Rapid repeated taps are filtered here before they reach the play/stop toggle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.dayBackground = Utils.findRequiredViewAsType(source, R.id.day_background, "field 'dayBackground'", ImageView.class);
    target.dayAuthor = Utils.findRequiredViewAsType(source, R.id.day_author, "field 'dayAuthor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayDetailActivity target = this.target;
    // A cleared binding throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityDayDetailBack = null;
    target.dayDetailDay = null;
    target.dayDetailMouth = null;
    target.dayDetailYear = null;
    target.dayDetailOut = null;
    target.dayDetailChinese = null;
    target.dayDetailSound = null;
    target.dayBackground = null;
    target.dayAuthor = null;

    // Detaching the listeners removes the views' references to the activity held through the
    // anonymous classes.
    backView.setOnClickListener(null);
    backView = null;
    soundView.setOnClickListener(null);
    soundView = null;
  }
}
