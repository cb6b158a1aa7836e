/*
 * Shows courses with the same course_item layout as the full course list, but fills only the
 * cover, title, teacher line and live marker. setCourses swaps the list and refreshes it. Recycled
 * rows keep their views in a CourseSimpleHolder stored as the view tag.
 */
package com.miletra.project.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miletra.project.R;
import com.miletra.project.bean.CourseListResultEntity;
import com.miletra.project.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CourseSimpleAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Empty by default, so the count is 0 rather than failing before data arrives.
     */
    private List<CourseListResultEntity.DataBean.CourseListBean> courses = new ArrayList<>();
    private ImageLoader imageLoader;

    public CourseSimpleAdapter(Activity activity) {
        this.activity = activity;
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
        CourseSimpleHolder courseSimpleHolder;
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.course_item, null);
            courseSimpleHolder = new CourseSimpleHolder(view);
            view.setTag(courseSimpleHolder);
        } else {
            courseSimpleHolder = (CourseSimpleHolder) view.getTag();
        }
        CourseListResultEntity.DataBean.CourseListBean course = courses.get(i);
        imageLoader.loadImageWithError(course.getImageUrl(), courseSimpleHolder.courseImage, R.color.blue_place);
        courseSimpleHolder.titleView.setText(course.getTitle());
        courseSimpleHolder.teacherView.setText("主讲：" + course.getTeacher());

        // Visibility is set in both branches because a recycled row may have come from a live
        // course. A getIsLive value of 1 shows the marker and any other value hides it.
        if (course.getIsLive()==1) {
            courseSimpleHolder.livingImage.setVisibility(View.VISIBLE);
        }else{
            courseSimpleHolder.livingImage.setVisibility(View.GONE);
        }
        return view;
    }

    class CourseSimpleHolder {
        ImageView livingImage;
        ImageView courseImage;
        TextView titleView;
        TextView teacherView;

        /**
         * Only four views of the shared layout are looked up. The status, time and price views
         * stay as the layout file sets them.
         */
        CourseSimpleHolder(View view) {
            livingImage = (ImageView) view.findViewById(R.id.living_img);
            courseImage = (ImageView) view.findViewById(R.id.course_image);
            titleView = (TextView) view.findViewById(R.id.item_course_title);
            teacherView = (TextView) view.findViewById(R.id.course_teacher);
        }
    }
}
