/*
 * Connects LoginActivity to its layout: the constructor looks up each required view by id, assigns
 * the activity's five widget fields, and forwards clicks on the WeChat, get-code and phone-login
 * buttons to the activity's onViewClicked. The clickable views are kept here so unbind can take
 * their listeners off and null every reference. After one unbind, another call throws.
 */
package com.miletra.project.activitys.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miletra.project.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which uses it to detect a second call.
   */
  private LoginActivity target;

  private View loginBtnView;
  private View loginGetCodeView;
  private View phoneLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; castView then throws if the view is not an ImageView,
    // naming the field and method from the quoted text.
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", ImageView.class);
    loginBtnView = view;
    // DebouncingOnClickListener drops clicks that arrive before the re-enable it posts after a
    // click, so a rapid double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.phoneNumberEdit = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumberEdit'", EditText.class);
    target.validCode = Utils.findRequiredViewAsType(source, R.id.validCode, "field 'validCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_get_code, "field 'loginGetCode' and method 'onViewClicked'");
    target.loginGetCode = Utils.castView(view, R.id.login_get_code, "field 'loginGetCode'", TextView.class);
    loginGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_login, "field 'phoneLogin' and method 'onViewClicked'");
    target.phoneLogin = Utils.castView(view, R.id.phone_login, "field 'phoneLogin'", TextView.class);
    phoneLoginView = view;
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
    LoginActivity target = this.target;
    // A repeated unbind stops here rather than failing on the already cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginBtn = null;
    target.phoneNumberEdit = null;
    target.validCode = null;
    target.loginGetCode = null;
    target.phoneLogin = null;

    // Detaching the listeners keeps the views from holding the activity through the anonymous
    // listener classes.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    loginGetCodeView.setOnClickListener(null);
    loginGetCodeView = null;
    phoneLoginView.setOnClickListener(null);
    phoneLoginView = null;
  }
}
