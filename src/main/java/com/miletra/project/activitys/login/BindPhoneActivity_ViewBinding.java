/*
 * Connects BindPhoneActivity to its layout: the constructor looks up each required view by id,
 * stores the four widgets in the activity's fields, and routes clicks on get-code, bind, back and
 * cancel to the activity's single onViewClicked. Every view given a click listener is also kept in
 * a private field. unbind uses those fields to detach the listeners and drop every reference,
 * after which the object can't be used again.
 */
package com.miletra.project.activitys.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miletra.project.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private BindPhoneActivity target;

  private View loginGetCodeView;
  private View bindBtnView;
  private View bindBackView;
  private View bindCancelView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view has another type; the quoted text
    // names the field in that message.
    target.phoneNumberEdit = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumberEdit'", EditText.class);
    target.validCode = Utils.findRequiredViewAsType(source, R.id.validCode, "field 'validCode'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.login_get_code, "field 'loginGetCode' and method 'onViewClicked'");
    target.loginGetCode = Utils.castView(view, R.id.login_get_code, "field 'loginGetCode'", TextView.class);
    loginGetCodeView = view;
    // DebouncingOnClickListener drops clicks that arrive before the re-enable it posts after a
    // click, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_btn, "field 'bindBtn' and method 'onViewClicked'");
    target.bindBtn = Utils.castView(view, R.id.bind_btn, "field 'bindBtn'", TextView.class);
    bindBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Back and cancel have no field in the activity, so only the view is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.bind_back, "method 'onViewClicked'");
    bindBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_cancel, "method 'onViewClicked'");
    bindCancelView = view;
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
    BindPhoneActivity target = this.target;
    // A second unbind throws here instead of failing on the already cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumberEdit = null;
    target.validCode = null;
    target.loginGetCode = null;
    target.bindBtn = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    loginGetCodeView.setOnClickListener(null);
    loginGetCodeView = null;
    bindBtnView.setOnClickListener(null);
    bindBtnView = null;
    bindBackView.setOnClickListener(null);
    bindBackView = null;
    bindCancelView.setOnClickListener(null);
    bindCancelView = null;
  }
}
