/*
 * Connects CourseFragment's annotated fields to views in its inflated layout, routes taps on the
 * empty image to onViewClicked, and undoes all of it on unbind. The constructor looks up each
 * required id, casts it to the field's type, and keeps the clickable view so its listener can be
 * removed later. unbind clears target first, so it works once and a second call throws.
 */
package com.miletra.project.activitys.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miletra.project.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class CourseFragment_ViewBinding implements Unbinder {
    private CourseFragment target;

    private View emptyLayoutView;

    @UiThread
    public CourseFragment_ViewBinding(final CourseFragment target, View source) {
        this.target = target;

        View view;
        // Throws, naming the quoted field, if the id is absent from source or its view has the
        // wrong type.
        target.courseIndexList = Utils.findRequiredViewAsType(source, R.id.course_index_list, "field 'courseIndexList'", ExpandableListView.class);
        target.courseRefresh = Utils.findRequiredViewAsType(source, R.id.course_refresh, "field 'courseRefresh'", TwinklingRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout' and method 'onViewClicked'");
        target.emptyLayout = Utils.castView(view, R.id.empty_layout, "field 'emptyLayout'", ImageView.class);
        emptyLayoutView = view;
        // A debouncing listener drops rapid repeat taps, so one burst of taps starts only one
        // refresh.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseFragment target = this.target;
        // Fails if unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.courseIndexList = null;
        target.courseRefresh = null;
        target.emptyLayout = null;

        // Removes the listener so the view no longer holds the fragment through it.
        emptyLayoutView.setOnClickListener(null);
        emptyLayoutView = null;


    }
}
