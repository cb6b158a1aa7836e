/*
 * Connects ExchangeActivity's title, code field and confirm button by id. It wires the confirm and
 * title-bar return views to onViewClicked through debouncing click listeners. unbind nulls those
 * activity fields, detaches both listeners and drops its own references. It can succeed once;
 * after that target is null and another call throws IllegalStateException.
 */
package com.miletra.project.activitys.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miletra.project.R;
import com.miletra.project.weight.ContainsEmojiEditText;

public class ExchangeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, and doubles as the guard against unbinding twice.
   */
  private ExchangeActivity target;

  private View exchangeSureView;
  /**
   * The return button has no field on the activity, so this reference exists only to detach its
   * listener later.
   */
  private View titleReturnView;

  @UiThread
  public ExchangeActivity_ViewBinding(ExchangeActivity target, View source) {
    this.target = target;

    target.titleLayoutTitle = Utils.findRequiredViewAsType(source, R.id.title_layout_title, "field 'titleLayoutTitle'", TextView.class);
    target.exchangeEdit = Utils.findRequiredViewAsType(source, R.id.exchange_edit, "field 'exchangeEdit'", ContainsEmojiEditText.class);
    View view;
    // The description names both uses, so an error for a missing view mentions the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.exchange_sure, "field 'exchangeSure' and method 'onViewClicked'");
    target.exchangeSure = Utils.castView(view, R.id.exchange_sure, "field 'exchangeSure'", TextView.class);
    exchangeSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Both listeners forward the clicked view, and onViewClicked branches on its id.
    view = Utils.findRequiredView(source, R.id.title_layout_return, "method 'onViewClicked'");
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
    ExchangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail at the check.
    this.target = null;

    target.titleLayoutTitle = null;
    target.exchangeEdit = null;
    target.exchangeSure = null;

    // Listeners are detached before the references are dropped; the other order would leave no
    // handle to detach them.
    exchangeSureView.setOnClickListener(null);
    exchangeSureView = null;
    titleReturnView.setOnClickListener(null);
    titleReturnView = null;
  }
}
