/*
 * ButterKnife binder for OffLineCacheActivity that fills its six view fields from the layout and
 * routes the return arrow's clicks to onViewClicked; unbind clears all of this once.
 */
package com.miletra.project.activitys.cache;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miletra.project.R;

public class OffLineCacheActivity_ViewBinding implements Unbinder {
    private OffLineCacheActivity target;

    private View titleLayoutReturnView;

    @UiThread
    public OffLineCacheActivity_ViewBinding(final OffLineCacheActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view has another type, naming the field in
        // the message.
        target.titleLayoutTitle = Utils.findRequiredViewAsType(source, R.id.title_layout_title, "field 'titleLayoutTitle'", TextView.class);
        target.offLineList = Utils.findRequiredViewAsType(source, R.id.off_line_list, "field 'offLineList'", ListView.class);
        target.useMemory = Utils.findRequiredViewAsType(source, R.id.use_memory, "field 'useMemory'", ImageView.class);
        target.notMemory = Utils.findRequiredViewAsType(source, R.id.not_memory, "field 'notMemory'", ImageView.class);
        target.memoryText = Utils.findRequiredViewAsType(source, R.id.memory_text, "field 'memoryText'", TextView.class);
        target.cacheEmptyLayout = Utils.findRequiredViewAsType(source, R.id.cache_empty_layout, "field 'cacheEmptyLayout'", ImageView.class);
        // The return arrow is only a click target, so its view is kept just so unbind can remove
        // the listener.
        view = Utils.findRequiredView(source, R.id.title_layout_return, "method 'onViewClicked'");
        titleLayoutReturnView = view;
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
        OffLineCacheActivity target = this.target;
        // A second unbind fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLayoutTitle = null;
        target.offLineList = null;
        target.useMemory = null;
        target.notMemory = null;
        target.memoryText = null;
        target.cacheEmptyLayout = null;

        // Removing the listener drops the wrapper's reference to the activity.
        titleLayoutReturnView.setOnClickListener(null);
        titleLayoutReturnView = null;
    }
}
