/*
 * Connects BookCollectFragment's list, empty and error images, select-all and delete controls, and
 * progress bar to the views in the fragment's layout. Clicks on the error image, the select-all
 * row and the delete row are sent to onViewClicked. The constructor keeps each clicked view in a
 * field so that unbind can detach its listener. unbind then nulls every bound field on the
 * fragment and may run only once; a second call throws IllegalStateException. Only the given
 * source view is searched, so the host activity's controls that the fragment uses are not bound
 * here.
 */
package com.miletra.project.activitys.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miletra.project.R;

public class BookCollectFragment_ViewBinding implements Unbinder {
  private BookCollectFragment target;

  private View collectErrorView;
  private View allCheckLayoutView;
  private View deleteBookLayoutView;

  @UiThread
  public BookCollectFragment_ViewBinding(final BookCollectFragment target, View source) {
    this.target = target;

    View view;
    target.collectBookList = Utils.findRequiredViewAsType(source, R.id.collect_book_list, "field 'collectBookList'", ListView.class);
    target.emptyCollect = Utils.findRequiredViewAsType(source, R.id.empty_collect, "field 'emptyCollect'", ImageView.class);
    // collect_error is both a bound field and a click target, so it is found once, cast, and the
    // same view gets the listener.
    view = Utils.findRequiredView(source, R.id.collect_error, "field 'collectError' and method 'onViewClicked'");
    target.collectError = Utils.castView(view, R.id.collect_error, "field 'collectError'", ImageView.class);
    collectErrorView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not trigger onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.allCheck = Utils.findRequiredViewAsType(source, R.id.all_check, "field 'allCheck'", CheckBox.class);
    target.allCheckText = Utils.findRequiredViewAsType(source, R.id.all_check_text, "field 'allCheckText'", TextView.class);
    target.deleteText = Utils.findRequiredViewAsType(source, R.id.delete_text, "field 'deleteText'", TextView.class);
    target.deleteHidden = Utils.findRequiredViewAsType(source, R.id.delete_hidden, "field 'deleteHidden'", LinearLayout.class);
    target.mediaProgress = Utils.findRequiredViewAsType(source, R.id.media_progress, "field 'mediaProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.all_check_layout, "method 'onViewClicked'");
    allCheckLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_book_layout, "method 'onViewClicked'");
    deleteBookLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookCollectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind fails at the check above.
    this.target = null;

    target.collectBookList = null;
    target.emptyCollect = null;
    target.collectError = null;
    target.allCheck = null;
    target.allCheckText = null;
    target.deleteText = null;
    target.deleteHidden = null;
    target.mediaProgress = null;

    // Listeners are removed so the views no longer hold the fragment through the anonymous
    // listener objects.
    collectErrorView.setOnClickListener(null);
    collectErrorView = null;
    allCheckLayoutView.setOnClickListener(null);
    allCheckLayoutView = null;
    deleteBookLayoutView.setOnClickListener(null);
    deleteBookLayoutView = null;
  }
}
