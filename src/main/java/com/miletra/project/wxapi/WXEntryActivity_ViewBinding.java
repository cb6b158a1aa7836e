/*
 * Connects WXEntryActivity's two view fields to views under a given root and later clears them.
 * Each id is looked up as a required view of the given type, and unbind nulls both fields.
 */
package com.miletra.project.wxapi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miletra.project.R;

public class WXEntryActivity_ViewBinding implements Unbinder {
  private WXEntryActivity target;

  @UiThread
  public WXEntryActivity_ViewBinding(WXEntryActivity target, View source) {
    this.target = target;

    // The quoted field name goes into ButterKnife's error message when the view is missing or of
    // the wrong type.
    target.loginRoundImage = Utils.findRequiredViewAsType(source, R.id.login_round_image, "field 'loginRoundImage'", ImageView.class);
    target.roundLayout = Utils.findRequiredViewAsType(source, R.id.round_layout, "field 'roundLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WXEntryActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginRoundImage = null;
    target.roundLayout = null;
  }
}
