/*
 * Attaches MineWalletActivity's title, recycler and refresh layout by id. It routes clicks on the
 * title-bar return view to the no-argument onViewClicked through a debouncing listener. unbind
 * clears the three activity fields and that listener. It succeeds only once: a second call finds
 * target null and throws IllegalStateException.
 */
package com.miletra.project.activitys.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miletra.project.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class MineWalletActivity_ViewBinding implements Unbinder {
  private MineWalletActivity target;

  /**
   * Only the return view is kept, because it has the only listener to remove.
   */
  private View titleReturnView;

  @UiThread
  public MineWalletActivity_ViewBinding(MineWalletActivity target, View source) {
    this.target = target;

    target.titleLayoutTitle = Utils.findRequiredViewAsType(source, R.id.title_layout_title, "field 'titleLayoutTitle'", TextView.class);
    target.walletRecycler = Utils.findRequiredViewAsType(source, R.id.wallet_recycler, "field 'walletRecycler'", RecyclerView.class);
    target.walletRefresh = Utils.findRequiredViewAsType(source, R.id.wallet_refresh, "field 'walletRefresh'", TwinklingRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_layout_return, "method 'onViewClicked'");
    titleReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is dropped, because onViewClicked takes no parameter.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above catches repeated unbinds.
    this.target = null;

    target.titleLayoutTitle = null;
    target.walletRecycler = null;
    target.walletRefresh = null;

    // Detaching the listener stops later clicks from reaching the activity after unbind.
    titleReturnView.setOnClickListener(null);
    titleReturnView = null;
  }
}
