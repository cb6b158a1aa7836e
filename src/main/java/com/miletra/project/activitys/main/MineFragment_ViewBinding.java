/*
 * Binds MineFragment's single RecyclerView field by id and nulls it in unbind. A second unbind
 * throws because the first call clears target.
 */
package com.miletra.project.activitys.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miletra.project.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Throws if mine_recycle is missing from the layout or is not a RecyclerView.
    target.mineRecycle = Utils.findRequiredViewAsType(source, R.id.mine_recycle, "field 'mineRecycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineRecycle = null;
  }
}
