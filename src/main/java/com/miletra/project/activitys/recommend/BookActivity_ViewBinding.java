/*
 * Connects BookActivity's annotated fields to the views in its layout and routes clicks on six
 * views to onViewClicked. The constructor looks up each view by id in source and casts it to the
 * field's type. For each clickable view it keeps the view in a private field and attaches a
 * DebouncingOnClickListener that forwards the click to the target. unbind undoes this by clearing
 * the activity's fields and removing the listeners, and it may run only once, because the first
 * call sets target to null.
 */
package com.miletra.project.activitys.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miletra.project.R;

public class BookActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, and that null marks the binding as cleared.
     */
    private BookActivity target;

    /**
     * Clickable views are held here so that unbind can still detach their listeners after it has
     * nulled the activity's fields.
     */
    private View viewTitleLayoutReturn;
    private View viewBuy;
    private View viewRecommendDetailVideo;
    private View viewRecommendDetailVoice;
    private View viewRecommendCollect;
    private View viewRecommendDetailCourse;

    @UiThread
    public BookActivity_ViewBinding(BookActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it is found, cast into the field, stored, then given a
        // listener.
        View view;
        // findRequiredView throws if the id is missing from the layout; the text argument names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.title_layout_return, "field 'titleLayoutReturn' and method 'onViewClicked'");
        target.titleLayoutReturn = Utils.castView(view, R.id.title_layout_return, "field 'titleLayoutReturn'", ImageView.class);
        viewTitleLayoutReturn = view;
        // The debouncing listener ignores further taps until the main thread has handled the first
        // one, so a fast double tap does not start two actions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only views use findRequiredViewAsType, which finds and casts in one step, and
        // get no listener.
        target.titleLayoutTitle = Utils.findRequiredViewAsType(source, R.id.title_layout_title, "field 'titleLayoutTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.recommend_detail_video, "field 'recommendDetailVideo' and method 'onViewClicked'");
        target.recommendDetailVideo = Utils.castView(view, R.id.recommend_detail_video, "field 'recommendDetailVideo'", RelativeLayout.class);
        viewRecommendDetailVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.recommend_detail_voice, "field 'recommendDetailVoice' and method 'onViewClicked'");
        target.recommendDetailVoice = Utils.castView(view, R.id.recommend_detail_voice, "field 'recommendDetailVoice'", RelativeLayout.class);
        viewRecommendDetailVoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.bookImage = Utils.findRequiredViewAsType(source, R.id.book_image, "field 'bookImage'", ImageView.class);
        target.bookTitle = Utils.findRequiredViewAsType(source, R.id.book_title, "field 'bookTitle'", TextView.class);
        target.bookAuthor = Utils.findRequiredViewAsType(source, R.id.book_author, "field 'bookAuthor'", TextView.class);
        target.bookPublish = Utils.findRequiredViewAsType(source, R.id.book_publish, "field 'bookPublish'", TextView.class);
        target.bookSummary = Utils.findRequiredViewAsType(source, R.id.book_summary, "field 'bookSummary'", TextView.class);
        target.collectTag = Utils.findRequiredViewAsType(source, R.id.collect_checkBox, "field 'collectTag'", CheckBox.class);
        target.recommendVideoLayout = Utils.findRequiredViewAsType(source, R.id.recommend_video_layout, "field 'recommendVideoLayout'", LinearLayout.class);
        target.recommendVoiceLayout = Utils.findRequiredViewAsType(source, R.id.recommend_voice_layout, "field 'recommendVoiceLayout'", LinearLayout.class);
        target.recommendCourseLayout = Utils.findRequiredViewAsType(source, R.id.recommend_course_layout, "field 'recommendCourseLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.buy, "field 'buy' and method 'onViewClicked'");
        target.buy = Utils.castView(view, R.id.buy, "field 'buy'", TextView.class);
        viewBuy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.recommend_collect, "field 'recommendCollect' and method 'onViewClicked'");
        target.recommendCollect = Utils.castView(view, R.id.recommend_collect, "field 'recommendCollect'", FrameLayout.class);
        viewRecommendCollect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The course entry has no field in the activity, so it is only looked up and given a
        // listener; the activity reaches it only through its id in onViewClicked.
        view = Utils.findRequiredView(source, R.id.recommend_detail_course, "method 'onViewClicked'");
        viewRecommendDetailCourse = view;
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
        BookActivity target = this.target;
        // A second unbind fails here instead of touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the activity's references into the view tree.
        target.titleLayoutReturn = null;
        target.titleLayoutTitle = null;
        target.recommendDetailVideo = null;
        target.recommendDetailVoice = null;
        target.bookImage = null;
        target.bookTitle = null;
        target.bookAuthor = null;
        target.bookPublish = null;
        target.bookSummary = null;
        target.collectTag = null;
        target.recommendVideoLayout = null;
        target.recommendVoiceLayout = null;
        target.recommendCourseLayout = null;
        target.buy = null;
        target.recommendCollect = null;

        // Detaching the listeners removes the reference that each anonymous listener holds to the
        // activity.
        viewTitleLayoutReturn.setOnClickListener(null);
        viewTitleLayoutReturn = null;
        viewRecommendDetailVideo.setOnClickListener(null);
        viewRecommendDetailVideo = null;
        viewRecommendDetailVoice.setOnClickListener(null);
        viewRecommendDetailVoice = null;
        viewBuy.setOnClickListener(null);
        viewBuy = null;
        viewRecommendCollect.setOnClickListener(null);
        viewRecommendCollect = null;
        viewRecommendDetailCourse.setOnClickListener(null);
        viewRecommendDetailCourse = null;
    }
}
