/*
 * Connects BookFragment's annotated fields to views found by id in the inflated layout, and sends
 * clicks on the error image to onViewClicked through a debouncing listener. unbind undoes this by
 * nulling each field and detaching the listener. It works only once, because the first call clears
 * target and a second call throws IllegalStateException.
 */
package com.miletra.project.activitys.search.search_fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miletra.project.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class BookFragment_ViewBinding implements Unbinder {
    private BookFragment target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View searchErrorView;

    @UiThread
    public BookFragment_ViewBinding(final BookFragment target, View source) {
        this.target = target;

        target.bookSearchList = Utils.findRequiredViewAsType(source, R.id.book_search_list, "field 'bookSearchList'", ListView.class);
        target.searchEmptyImage = Utils.findRequiredViewAsType(source, R.id.search_empty_image, "field 'searchEmptyImage'", ImageView.class);
        target.searchBookRefresh = Utils.findRequiredViewAsType(source, R.id.search_book_refresh, "field 'searchBookRefresh'", TwinklingRefreshLayout.class);
        // Throws if the id is missing. The message names both the field and the click method that
        // need this view.
        View view = Utils.findRequiredView(source, R.id.search_error, "field 'searchBookError' and method 'onViewClicked'");
        target.searchBookError = Utils.castView(view, R.id.search_error, "field 'searchBookError'", ImageView.class);
        searchErrorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.progress = Utils.findRequiredViewAsType(source, R.id.search_book_progress, "field 'progress'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a repeated unbind fail fast.
        this.target = null;

        target.bookSearchList = null;
        target.searchEmptyImage = null;
        target.searchBookRefresh = null;
        target.searchBookError = null;
        target.progress = null;

        searchErrorView.setOnClickListener(null);
        searchErrorView = null;
    }
}
