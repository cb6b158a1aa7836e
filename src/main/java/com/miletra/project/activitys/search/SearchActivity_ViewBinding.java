/*
 * Binds SearchActivity's annotated fields to views in source and sends clicks on cancel,
 * clear-text and clear-all-history to onViewClicked, which tells them apart by id. Each lookup is
 * required, so a missing id or a wrong class fails during binding, with the quoted field text in
 * the message. The clickable views are kept here so that unbind can remove their listeners; unbind
 * clears everything and throws if called again.
 */
package com.miletra.project.activitys.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miletra.project.R;
import com.miletra.project.weight.ContainsEmojiEditText;
import com.miletra.project.weight.FlowLayoutGitHub;
import com.miletra.project.weight.ListViewForScrollView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View searchCancelView;

  private View textClearView;

  private View clearAllHistoryView;

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // searchEdit is cast to the custom ContainsEmojiEditText, so the layout must declare that
    // class for search_edit.
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", ContainsEmojiEditText.class);
    view = Utils.findRequiredView(source, R.id.search_cancel, "field 'searchCancel' and method 'onViewClicked'");
    target.searchCancel = Utils.castView(view, R.id.search_cancel, "field 'searchCancel'", RelativeLayout.class);
    searchCancelView = view;
    // The debouncing listener ignores a quick second tap, so cancel finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.hotSearchLayout = Utils.findRequiredViewAsType(source, R.id.hot_search_layout, "field 'hotSearchLayout'", ScrollView.class);
    target.activitySearchViewpager = Utils.findRequiredViewAsType(source, R.id.activity_search_viewpager, "field 'activitySearchViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.text_clear, "field 'textClear' and method 'onViewClicked'");
    target.textClear = Utils.castView(view, R.id.text_clear, "field 'textClear'", ImageView.class);
    textClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.searchFlowLayout = Utils.findRequiredViewAsType(source, R.id.search_flow_layout, "field 'searchFlowLayout'", FlowLayoutGitHub.class);
    target.historyList = Utils.findRequiredViewAsType(source, R.id.history_list, "field 'historyList'", ListViewForScrollView.class);
    target.historyLayout = Utils.findRequiredViewAsType(source, R.id.history_layout, "field 'historyLayout'", LinearLayout.class);
    // clear_all_history has no field in the activity, only the click method, so it is found but
    // not cast or assigned.
    view = Utils.findRequiredView(source, R.id.clear_all_history, "method 'onViewClicked'");
    clearAllHistoryView = view;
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
    SearchActivity target = this.target;
    // Guards against a second unbind, since this.target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEdit = null;
    target.searchCancel = null;
    target.hotSearchLayout = null;
    target.activitySearchViewpager = null;
    target.textClear = null;
    target.searchFlowLayout = null;
    target.historyList = null;
    target.historyLayout = null;

    // Listeners are removed so that the views no longer reach the activity through the click
    // callbacks.
    searchCancelView.setOnClickListener(null);
    searchCancelView = null;
    textClearView.setOnClickListener(null);
    textClearView = null;
    clearAllHistoryView.setOnClickListener(null);
    clearAllHistoryView = null;
  }
}
