/*
 * Looks up OrderDetailsActivity's title, its five bill and course text views and the course row by
 * id, and assigns them to the activity's fields. It routes clicks on the course row and the
 * title-bar return view to onViewClicked through debouncing listeners. unbind nulls all seven
 * fields, detaches both listeners and clears its own references. It succeeds once; after that
 * target is null and another call throws IllegalStateException.
 */
package com.miletra.project.activitys.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miletra.project.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, and doubles as the guard against a second unbind.
   */
  private OrderDetailsActivity target;

  /**
   * Kept only so unbind can remove the row's click listener.
   */
  private View toWhereHadConsumeView;
  /**
   * The return view has no activity field, so this is its only reference.
   */
  private View titleReturnView;

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
    this.target = target;

    target.titleLayoutTitle = Utils.findRequiredViewAsType(source, R.id.title_layout_title, "field 'titleLayoutTitle'", TextView.class);
    target.orderType = Utils.findRequiredViewAsType(source, R.id.order_type, "field 'orderType'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.orderGold = Utils.findRequiredViewAsType(source, R.id.order_gold, "field 'orderGold'", TextView.class);
    target.orderNumberWallet = Utils.findRequiredViewAsType(source, R.id.order_number_wallet, "field 'orderNumberWallet'", TextView.class);
    target.courseName = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'courseName'", TextView.class);
    View view;
    // One lookup feeds both the RelativeLayout field and the click listener; castView fails if the
    // view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.to_where_had_consume, "field 'toWhereHadConsume' and method 'onViewClicked'");
    target.toWhereHadConsume = Utils.castView(view, R.id.to_where_had_consume, "field 'toWhereHadConsume'", RelativeLayout.class);
    toWhereHadConsumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Forwards the row itself, and onViewClicked matches it by id.
        target.onViewClicked(clickedView);
      }
    });
    // The return view is bound only for its click, not to a field.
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
    OrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a repeated unbind fail at the check above.
    this.target = null;

    target.titleLayoutTitle = null;
    target.orderType = null;
    target.orderTime = null;
    target.orderGold = null;
    target.orderNumberWallet = null;
    target.courseName = null;
    target.toWhereHadConsume = null;

    // Both listeners are detached before their references are cleared.
    toWhereHadConsumeView.setOnClickListener(null);
    toWhereHadConsumeView = null;
    titleReturnView.setOnClickListener(null);
    titleReturnView = null;
  }
}
