/*
 * Connects BookListActivity's annotated fields to views in its layout and routes clicks on the
 * back button, the title's right-hand action and the empty view to onViewClicked. The constructor
 * finds each view by id and casts it, throwing if one is missing. It keeps the three clickable
 * views so that unbind can detach their debouncing listeners. unbind clears the activity's seven
 * view fields and the listeners, and it throws if the binding is already cleared.
 */
package com.miletra.project.activitys.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miletra.project.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class BookListActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and that null means the bindings are cleared.
     */
    private BookListActivity target;

    private View viewTitleLayoutReturn;
    private View viewTitleRight;
    private View viewEmptyLayout;

    @UiThread
    public BookListActivity_ViewBinding(BookListActivity target, View source) {
        this.target = target;

        // Each clickable view goes through the same steps: look it up, cast it into the field,
        // keep it, and attach a listener that calls onViewClicked.
        View view;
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
        view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
        target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
        viewTitleRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recommendList = Utils.findRequiredViewAsType(source, R.id.recommend_list, "field 'recommendList'", ListView.class);
        // The refresh layout comes from a library but is bound by type in the same way as the
        // framework views.
        target.refresh = Utils.findRequiredViewAsType(source, R.id.recommend_refresh, "field 'refresh'", TwinklingRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout' and method 'onViewClicked'");
        target.emptyLayout = Utils.castView(view, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
        viewEmptyLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookListActivity target = this.target;
        // Stops a second unbind before it touches fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLayoutReturn = null;
        target.titleLayoutTitle = null;
        target.titleRight = null;
        target.recommendList = null;
        target.refresh = null;
        target.emptyLayout = null;
        target.progress = null;

        // Removing the listeners drops the reference that each anonymous listener holds to the
        // activity.
        viewTitleLayoutReturn.setOnClickListener(null);
        viewTitleLayoutReturn = null;
        viewTitleRight.setOnClickListener(null);
        viewTitleRight = null;
        viewEmptyLayout.setOnClickListener(null);
        viewEmptyLayout = null;
    }
}
