/*
 * Connects MineSettingActivity to its inflated layout. The constructor finds each required view
 * under the source root and assigns the five bound fields. It attaches a debouncing click listener
 * to each of six clickable views, and all of them forward to the single onViewClicked switch.
 * unbind, allowed once, nulls those fields and detaches every listener. The ids here must match
 * both the layout and the cases in onViewClicked; a required id missing from the layout makes the
 * lookup throw during binding.
 */
package com.miletra.project.activitys.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miletra.project.R;

public class MineSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind call is detected.
   */
  private MineSettingActivity target;

  /**
   * The six click-source views are kept only so unbind can remove their listeners; apart from the
   * return arrow, none of them has a field in the activity.
   */
  private View viewTitleLayoutReturn;

  private View viewBindPhoneBtn;

  private View viewHeadImageLayout;

  private View viewNickNameLayout;

  private View viewSexLayout;

  private View viewExitLogin;

  @UiThread
  public MineSettingActivity_ViewBinding(final MineSettingActivity target, View source) {
    this.target = target;

    View view;
    // The return arrow is both a field and a click target, so the same lookup is cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.title_layout_return, "field 'titleLayoutReturn' and method 'onViewClicked'");
    target.titleLayoutReturn = Utils.castView(view, R.id.title_layout_return, "field 'titleLayoutReturn'", ImageView.class);
    viewTitleLayoutReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleLayoutTitle = Utils.findRequiredViewAsType(source, R.id.title_layout_title, "field 'titleLayoutTitle'", TextView.class);
    // Plain fields use findRequiredViewAsType, which finds and casts in one step because no
    // listener is attached.
    target.headImage = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'headImage'", ImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", TextView.class);
    target.sexText = Utils.findRequiredViewAsType(source, R.id.sex_text, "field 'sexText'", TextView.class);
    // Each clickable view gets its own listener instance, but all of them call onViewClicked,
    // which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.bind_phone_btn, "method 'onViewClicked'");
    viewBindPhoneBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_login, "method 'onViewClicked'");
    viewExitLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_image_layout, "method 'onViewClicked'");
    viewHeadImageLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_layout, "method 'onViewClicked'");
    viewSexLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nick_name_layout, "method 'onViewClicked'");
    viewNickNameLayout = view;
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
    MineSettingActivity target = this.target;
    // Fails loudly on a repeat call rather than touching listener views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayoutReturn = null;
    target.titleLayoutTitle = null;
    target.headImage = null;
    target.nickName = null;
    target.sexText = null;

    // Clearing the listeners matters because each anonymous listener captures the activity, and
    // leaving them would keep the activity reachable through the views.
    viewTitleLayoutReturn.setOnClickListener(null);
    viewTitleLayoutReturn = null;
    viewBindPhoneBtn.setOnClickListener(null);
    viewBindPhoneBtn = null;
    viewExitLogin.setOnClickListener(null);
    viewExitLogin = null;
    viewHeadImageLayout.setOnClickListener(null);
    viewHeadImageLayout = null;
    viewSexLayout.setOnClickListener(null);
    viewSexLayout = null;
    viewNickNameLayout.setOnClickListener(null);
    viewNickNameLayout = null;
  }
}
