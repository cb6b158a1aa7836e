/*
 * Lists courses in a plain list. Each row shows a cover, title, teacher line and status badge,
 * plus one extra element chosen by the viewMode fixed at construction: the live marker, a time
 * line or the price block. setCourses replaces the whole list and refreshes it, and rows reuse
 * recycled views through a holder built from the view.
 */
package com.miletra.project.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miletra.project.R;
import com.miletra.project.bean.CourseListResultEntity;
import com.miletra.project.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CourseListAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Starts as an empty list, so getCount and getView work before setCourses is called.
     */
    private List<CourseListResultEntity.DataBean.CourseListBean> courses = new ArrayList<>();
    private ImageLoader imageLoader;
    /**
     * Set once in the constructor. Values other than 0, 1 and 2 add no extra element.
     */
    private int viewMode;

    public CourseListAdapter(Activity activity, int viewMode) {
        this.activity = activity;
        this.viewMode = viewMode;
        imageLoader = new ImageLoader(activity);
    }

    public void setCourses(List<CourseListResultEntity.DataBean.CourseListBean> courses) {
        this.courses = courses;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return courses.size();
    }

    @Override
    public Object getItem(int i) {
        return courses.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CourseItemHolder courseItemHolder;
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.course_item, null);
            courseItemHolder = new CourseItemHolder(view);
            view.setTag(courseItemHolder);
        } else {
            courseItemHolder = (CourseItemHolder) view.getTag();
        }
        CourseListResultEntity.DataBean.CourseListBean course = courses.get(i);
        // viewMode 0 shows the living marker, 1 the course time, 2 the price
        if (viewMode == 0) {
            // Only VISIBLE is ever set here. Because viewMode never changes for an adapter, every
            // row shows the same extra element, and recycled rows need no reset.
            courseItemHolder.livingImage.setVisibility(View.VISIBLE);
        } else if (viewMode == 1) {
            // The time is prefixed with a fixed label and the same view is then made visible, so
            // mode 1 rows never show an empty time line.
            courseItemHolder.timeView.setText("时间：" + course.getCourseTime());
            courseItemHolder.timeView.setVisibility(View.VISIBLE);
        } else if (viewMode == 2) {
            courseItemHolder.priceView.setText(course.getCoursePrice());
            courseItemHolder.priceLayout.setVisibility(View.VISIBLE);
        }
        imageLoader.loadImageWithError(course.getImageUrl(), courseItemHolder.courseImage, R.color.blue_place);
        courseItemHolder.titleView.setText(course.getTitle());
        courseItemHolder.teacherView.setText("主讲：" + course.getTeacher());
        // Badge precedence: bought (isBuy 1) comes first, then category 1 shows the formal lessons
        // icon, and otherwise the background is cleared with 0, so a recycled row drops its old
        // badge.
        if (course.getIsBuy() == 1) {
            courseItemHolder.statusIcon.setBackgroundResource(R.drawable.has_buy_icon);
        } else if (course.getCourseCategory() == 1) {
            courseItemHolder.statusIcon.setBackgroundResource(R.drawable.formal_lessons_icon);
        } else {
            courseItemHolder.statusIcon.setBackgroundResource(0);
        }

        return view;
    }

    class CourseItemHolder {
        ImageView livingImage;
        ImageView courseImage;
        ImageView statusIcon;
        TextView titleView;
        TextView teacherView;
        TextView timeView;
        TextView priceView;
        LinearLayout priceLayout;

        /**
         * Looks up every optional view even when the current viewMode never uses it, so one holder
         * type fits every mode.
         */
        CourseItemHolder(View view) {
            livingImage = (ImageView) view.findViewById(R.id.living_img);
            courseImage = (ImageView) view.findViewById(R.id.course_image);
            statusIcon = (ImageView) view.findViewById(R.id.course_item_status);
            titleView = (TextView) view.findViewById(R.id.item_course_title);
            teacherView = (TextView) view.findViewById(R.id.course_teacher);
            timeView = (TextView) view.findViewById(R.id.course_time);
            priceView = (TextView) view.findViewById(R.id.course_price);
            priceLayout = (LinearLayout) view.findViewById(R.id.course_price_layout);
        }
    }
}
