/*
 * Connects VideoCollectFragment's annotated fields and click method to the inflated layout. The
 * constructor looks up each id in the source view, checks its type and stores it in the fragment's
 * field. It registers debouncing click listeners on the three clickable views, all forwarding to
 * onViewClicked, and keeps those views so unbind can detach the listeners. unbind nulls every
 * field it set and clears target, which marks the binding as used up.
 */
package com.miletra.project.activitys.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miletra.project.R;

public class VideoCollectFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from the constructor until unbind; unbind treats null as already unbound.
     */
    private VideoCollectFragment target;

    /**
     * These three views are kept only so unbind can remove their click listeners.
     */
    private View viewCollectError;
    private View viewAllCheckLayout;
    private View viewDeleteBookLayout;

    @UiThread
    public VideoCollectFragment_ViewBinding(final VideoCollectFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or has another type,
        // so a layout without one of these ids fails at bind time.
        target.collectVoiceList = Utils.findRequiredViewAsType(source, R.id.collect_voice_list, "field 'collectVoiceList'", ExpandableListView.class);
        target.emptyCollect = Utils.findRequiredViewAsType(source, R.id.empty_collect, "field 'emptyCollect'", ImageView.class);
        // collect_error is both a field and a click target, so it is found once and then cast, and
        // the field and the listener share the same view.
        view = Utils.findRequiredView(source, R.id.collect_error, "field 'collectError' and method 'onViewClicked'");
        target.collectError = Utils.castView(view, R.id.collect_error, "field 'collectError'", ImageView.class);
        viewCollectError = view;
        // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before calling
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.allCheck = Utils.findRequiredViewAsType(source, R.id.all_check, "field 'allCheck'", CheckBox.class);
        target.allCheckText = Utils.findRequiredViewAsType(source, R.id.all_check_text, "field 'allCheckText'", TextView.class);
        target.deleteText = Utils.findRequiredViewAsType(source, R.id.delete_text, "field 'deleteText'", TextView.class);
        target.deleteHidden = Utils.findRequiredViewAsType(source, R.id.delete_hidden, "field 'deleteHidden'", LinearLayout.class);
        target.mediaProgress = Utils.findRequiredViewAsType(source, R.id.media_progress, "field 'mediaProgress'", ProgressBar.class);
        // all_check_layout has no field in the fragment; only its listener is set.
        view = Utils.findRequiredView(source, R.id.all_check_layout, "method 'onViewClicked'");
        viewAllCheckLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_book_layout, "method 'onViewClicked'");
        viewDeleteBookLayout = view;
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
        VideoCollectFragment target = this.target;
        // Calling unbind twice reaches this throw, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.collectVoiceList = null;
        target.emptyCollect = null;
        target.collectError = null;
        target.allCheck = null;
        target.allCheckText = null;
        target.deleteText = null;
        target.deleteHidden = null;
        target.mediaProgress = null;

        // The anonymous listeners capture the fragment, so clearing them stops these views from
        // keeping it referenced.
        viewCollectError.setOnClickListener(null);
        viewCollectError = null;
        viewAllCheckLayout.setOnClickListener(null);
        viewAllCheckLayout = null;
        viewDeleteBookLayout.setOnClickListener(null);
        viewDeleteBookLayout = null;
    }
}
