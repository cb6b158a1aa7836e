/*
 * Connects JustLoginActivity to its layout: the constructor finds each required view by id, fills
 * the activity's five widget fields, and sends clicks on the WeChat, get-code and phone-login
 * buttons to the activity's shared onViewClicked. The three clickable views are also held here.
 * unbind uses them to remove the listeners and clear every reference, and a second unbind throws.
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

public class JustLoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private JustLoginActivity target;

  private View loginBtnView;
  private View loginGetCodeView;
  private View phoneLoginView;

  @UiThread
  public JustLoginActivity_ViewBinding(JustLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and castView throws if the view
    // has another type; the quoted text names the field or method in that message.
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", ImageView.class);
    loginBtnView = view;
    // DebouncingOnClickListener drops clicks that arrive before the re-enable it posts after a
    // click, so a quick double tap reaches onViewClicked once.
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
    JustLoginActivity target = this.target;
    // Nulling target right after this check is what makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginBtn = null;
    target.phoneNumberEdit = null;
    target.validCode = null;
    target.loginGetCode = null;
    target.phoneLogin = null;

    // Detaching listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    loginGetCodeView.setOnClickListener(null);
    loginGetCodeView = null;
    phoneLoginView.setOnClickListener(null);
    phoneLoginView = null;
  }
}
