/*
 * Binds NickNameSetting's views and click handlers from an inflated view tree and undoes that on
 * unbind. The constructor looks up the title, edit field and confirm button by id and assigns them
 * to the activity's fields. It then routes clicks on the confirm and return views to onViewClicked
 * through debouncing listeners. unbind clears those fields and listeners and can succeed once; a
 * second call throws IllegalStateException because target is already null.
 */
package com.miletra.project.activitys.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miletra.project.R;
import com.miletra.project.weight.DeleteEditText;

public class NickNameSetting_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and also serves as the "already cleared" flag.
   */
  private NickNameSetting target;

  private View titleSureView;
  /**
   * The return view has no field on the activity, so this is the only reference used to detach its
   * listener.
   */
  private View titleReturnView;

  @UiThread
  public NickNameSetting_ViewBinding(NickNameSetting target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.changeNickNameEdit = Utils.findRequiredViewAsType(source, R.id.change_nick_name_edit, "field 'changeNickNameEdit'", DeleteEditText.class);
    View view;
    // One lookup serves both the titleSure field and the click listener, as the description string
    // states.
    view = Utils.findRequiredView(source, R.id.title_sure, "field 'titleSure' and method 'onViewClicked'");
    target.titleSure = Utils.castView(view, R.id.title_sure, "field 'titleSure'", TextView.class);
    titleSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passes the view itself; onViewClicked chooses its branch by the view's id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_return, "method 'onViewClicked'");
    titleReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NickNameSetting target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call stops at the check above.
    this.target = null;

    target.title = null;
    target.changeNickNameEdit = null;
    target.titleSure = null;

    titleSureView.setOnClickListener(null);
    titleSureView = null;
    titleReturnView.setOnClickListener(null);
    titleReturnView = null;
  }
}
