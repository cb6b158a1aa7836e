/*
 * Builds a course index in an expandable list with three fixed sections: group 0 is a single live
 * course, group 1 the advance courses and group 2 the discover courses. setData stores the
 * DataBean, which carries each section's hasNextPage flag, together with the three section
 * payloads, and then refreshes the list. Each group header shows a title layout and a "more"
 * button, and a click on that button is forwarded to OnMoreClickListener with the group position.
 * Every header and child row is inflated fresh and convertView is never reused. The three item
 * holder fields are shared objects that are overwritten on each bind.
 */
package com.miletra.project.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miletra.project.R;
import com.miletra.project.bean.CourseIndexResultEntity;
import com.miletra.project.util.ImageLoader;

import java.util.List;

public class CourseIndexAdapter extends BaseExpandableListAdapter {
    private Activity activity;
    /**
     * Read only by the headers, for each section's getHasNextPage flag. It is dereferenced without
     * a null check, so it must be set before any header is drawn.
     */
    private CourseIndexResultEntity.DataBean dataBean;
    /**
     * The single child of group 0. Both getGroupView and getChildView read it without a null
     * check.
     */
    private CourseIndexResultEntity.DataBean.LivingCourseBean.LessonDataBean livingCourse;
    private List<CourseIndexResultEntity.DataBean.CourseAdvanceBean.LessonDataBeanX> advanceCourses;
    private List<CourseIndexResultEntity.DataBean.DiscoverCourseBean.LessonDataBeanXX> discoverCourses;
    /**
     * Each holder field is kept across calls but rebound to the new row's views on every
     * getChildView, so it only points at the last row built for its section.
     */
    private AdvanceItemHolder advanceHolder;
    private LivingItemHolder livingHolder;
    private DiscoverItemHolder discoverHolder;
    private OnMoreClickListener listener;
    private ImageLoader imageLoader;

    public void setData(CourseIndexResultEntity.DataBean dataBean,
                        CourseIndexResultEntity.DataBean.LivingCourseBean.LessonDataBean livingCourse,
                        List<CourseIndexResultEntity.DataBean.CourseAdvanceBean.LessonDataBeanX> advanceCourses,
                        List<CourseIndexResultEntity.DataBean.DiscoverCourseBean.LessonDataBeanXX> discoverCourses) {
        this.dataBean = dataBean;
        this.livingCourse = livingCourse;
        this.advanceCourses = advanceCourses;
        this.discoverCourses = discoverCourses;
        this.notifyDataSetChanged();
    }

    public CourseIndexAdapter(Activity activity, OnMoreClickListener listener) {
        this.activity = activity;
        this.listener = listener;
        imageLoader = new ImageLoader(activity);
    }

    @Override
    public int getGroupCount() {
        // Always three sections, whatever the data, so an empty section still gets its header.
        return 3;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Group 0 reports one child even before setData, so livingCourse must be set before that
        // group expands. Groups 1 and 2 report 0 while their list is null. Example: four advance
        // courses and a null discover list give counts 1, 4 and 0.
        int count = 0;
        switch (groupPosition) {
            case 0:
                count = 1;
                break;
            case 1:
                if (advanceCourses != null)
                    count = advanceCourses.size();
                break;
            case 2:
                if (discoverCourses != null)
                    count = discoverCourses.size();
                break;
        }
        return count;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // There is no group object; headers are built from the adapter's own fields, so callers
        // always get null here.
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Any position outside 0 to 2 matches no case and returns null.
        Object child = null;
        switch (groupPosition) {
            case 0:
                child = livingCourse;
                break;
            case 1:
                child = advanceCourses.get(childPosition);
                break;
            case 2:
                child = discoverCourses.get(childPosition);
                break;
        }
        return child;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // convertView is ignored, and each call inflates a fresh header layout for the section.
        View view = null;
        switch (groupPosition) {
            case 0:
                LivingTitleHolder livingTitleHolder = new LivingTitleHolder();
                view = LayoutInflater.from(activity).inflate(R.layout.living_title_layout, null);
                livingTitleHolder.titleLayout = (RelativeLayout) view.findViewById(R.id.living_layout_title_layout);
                livingTitleHolder.moreButton = (RelativeLayout) view.findViewById(R.id.living_more);
                // A hasNextPage of 0 hides the more button; any other value shows it.
                if (dataBean.getLivingCourse().getHasNextPage() == 0) {
                    livingTitleHolder.moreButton.setVisibility(View.GONE);
                } else {
                    livingTitleHolder.moreButton.setVisibility(View.VISIBLE);
                }
                // The click reports the group position, 0 here, so the listener can tell which
                // section asked for more.
                livingTitleHolder.moreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onMoreClick(groupPosition);
                    }
                });
                // The title layout is shown only when the live course has an image URL. Otherwise
                // it keeps the visibility set in the layout file.
                if (livingCourse.getCourseImageUrl() != null) {
                    livingTitleHolder.titleLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                final AdvanceTitleHolder advanceTitleHolder = new AdvanceTitleHolder();
                view = LayoutInflater.from(activity).inflate(R.layout.course_advance_title_layout, null);
                advanceTitleHolder.titleLayout = (RelativeLayout) view.findViewById(R.id.advance_title_layout);
                advanceTitleHolder.moreButton = (RelativeLayout) view.findViewById(R.id.course_advance_more);
                // A tag is set for groups 1 and 2 but not for group 0, and nothing in this class
                // reads it back.
                view.setTag(advanceTitleHolder);
                if (dataBean.getCourseAdvance().getHasNextPage() == 0) {
                    advanceTitleHolder.moreButton.setVisibility(View.GONE);
                } else {
                    advanceTitleHolder.moreButton.setVisibility(View.VISIBLE);
                }

                advanceTitleHolder.moreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onMoreClick(groupPosition);
                    }
                });
                // size() is called here, so advanceCourses must be non-null when this header is
                // drawn. A non-empty list shows the title layout; an empty one leaves the layout
                // file's visibility.
                if (advanceCourses.size() != 0) {
                    advanceTitleHolder.titleLayout.setVisibility(View.VISIBLE);
                }

                break;
            case 2:
                final DiscoverTitleHolder discoverTitleHolder = new DiscoverTitleHolder();
                view = LayoutInflater.from(activity).inflate(R.layout.discover_course_title_layout, null);
                discoverTitleHolder.titleLayout = (RelativeLayout) view.findViewById(R.id.discover_course_title_layout);
                discoverTitleHolder.moreButton = (RelativeLayout) view.findViewById(R.id.discover_course_more);
                view.setTag(discoverTitleHolder);
                // A null discover list leaves both views at the layout file's visibility. An empty
                // list hides the title, and only a non-empty list sets the more button from
                // hasNextPage.
                if (discoverCourses != null) {
                    if (discoverCourses.size() == 0) {
                        discoverTitleHolder.titleLayout.setVisibility(View.GONE);
                    } else {
                        discoverTitleHolder.titleLayout.setVisibility(View.VISIBLE);
                        if (dataBean.getDiscoverCourse().getHasNextPage() == 0) {
                            discoverTitleHolder.moreButton.setVisibility(View.GONE);
                        } else {
                            discoverTitleHolder.moreButton.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // The listener is attached whichever branch ran above, and it reports group
                // position 2.
                discoverTitleHolder.moreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onMoreClick(groupPosition);
                    }
                });
                break;
        }
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = null;
        switch (groupPosition) {
            case 0:
                // The holder is created once and then reused; its fields are overwritten with the
                // views of the row inflated just below.
                if (livingHolder == null) {
                    livingHolder = new LivingItemHolder();
                }
                view = LayoutInflater.from(activity).inflate(R.layout.living_layout, null);
                livingHolder.image = (ImageView) view.findViewById(R.id.living_image);
                livingHolder.statusIcon = (ImageView) view.findViewById(R.id.living_status);
                livingHolder.titleView = (TextView) view.findViewById(R.id.living_title);
                livingHolder.teacherView = (TextView) view.findViewById(R.id.living_teacher);
                imageLoader.loadImageWithError(livingCourse.getCourseImageUrl(), livingHolder.image, R.color.blue_place);
                // Badge precedence: a bought course (isBuy 1) wins, then category 1 shows the
                // formal lessons icon, and otherwise setBackgroundResource(0) clears the
                // background. Example: isBuy 1 with category 1 shows the bought badge.
                if (livingCourse.getIsBuy() == 1) {
                    livingHolder.statusIcon.setBackgroundResource(R.drawable.has_buy_icon);
                } else if (livingCourse.getCourseCategoty() == 1) {
                    livingHolder.statusIcon.setBackgroundResource(R.drawable.formal_lessons_icon);
                } else {
                    livingHolder.statusIcon.setBackgroundResource(0);
                }
                livingHolder.titleView.setText(livingCourse.getCourseTitle());
                livingHolder.teacherView.setText(livingCourse.getCourseTeacherName());
                break;
            case 1:
                if (advanceHolder == null) {
                    advanceHolder = new AdvanceItemHolder();
                }
                view = LayoutInflater.from(activity).inflate(R.layout.course_advance_item, null);
                advanceHolder.image = (ImageView) view.findViewById(R.id.course_advance_image);
                advanceHolder.teacherHeadImage = (ImageView) view.findViewById(R.id.course_advance_teacher_head_image);
                advanceHolder.statusIcon = (ImageView) view.findViewById(R.id.course_advance_status);
                advanceHolder.titleView = (TextView) view.findViewById(R.id.course_advance_title);
                advanceHolder.teacherView = (TextView) view.findViewById(R.id.course_advance_teacher);
                advanceHolder.startTimeView = (TextView) view.findViewById(R.id.lesson_start_time);

                CourseIndexResultEntity.DataBean.CourseAdvanceBean.LessonDataBeanX advanceCourse =
                        advanceCourses.get(childPosition);
                imageLoader.loadImageWithError(advanceCourse.getCourseImageUrl(), advanceHolder.image, R.color.blue_place);
                // The teacher avatar goes through loadRoundImage, while the cover uses
                // loadImageWithError; both use the same placeholder color.
                imageLoader.loadRoundImage(advanceCourse.getTeacherImg(), advanceHolder.teacherHeadImage, R.color.blue_place, 20);
                if (advanceCourse.getIsBuy() == 1) {
                    advanceHolder.statusIcon.setBackgroundResource(R.drawable.has_buy_icon);
                } else if (advanceCourse.getCourseCategoty() == 1) {
                    advanceHolder.statusIcon.setBackgroundResource(R.drawable.formal_lessons_icon);
                } else {
                    advanceHolder.statusIcon.setBackgroundResource(0);
                }
                advanceHolder.titleView.setText(advanceCourse.getCourseTitle());
                advanceHolder.teacherView.setText(advanceCourse.getCourseTeacherName());
                advanceHolder.startTimeView.setText(advanceCourse.getCourseLessonStartTime());

                break;
            case 2:
                if (discoverHolder == null) {
                    discoverHolder = new DiscoverItemHolder();
                }
                view = LayoutInflater.from(activity).inflate(R.layout.discover_course_item, null);
                discoverHolder.image = (ImageView) view.findViewById(R.id.discover_course_image);
                discoverHolder.statusIcon = (ImageView) view.findViewById(R.id.discover_course_status);
                discoverHolder.titleView = (TextView) view.findViewById(R.id.discover_course_title);
                discoverHolder.teacherView = (TextView) view.findViewById(R.id.discover_course_teacher);
                CourseIndexResultEntity.DataBean.DiscoverCourseBean.LessonDataBeanXX discoverCourse =
                        discoverCourses.get(childPosition);
                imageLoader.loadImageWithError(discoverCourse.getCourseImageUrl(), discoverHolder.image, R.color.blue_place);
                discoverHolder.titleView.setText(discoverCourse.getCourseTitle());
                discoverHolder.teacherView.setText(discoverCourse.getCourseTeacherName());
                // Discover rows show only the bought badge. Unlike the live and advance rows, the
                // course category is not checked here.
                if (discoverCourse.getIsBuy() == 1) {
                    discoverHolder.statusIcon.setBackgroundResource(R.drawable.has_buy_icon);
                } else {
                    discoverHolder.statusIcon.setBackgroundResource(0);
                }
                break;
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class LivingTitleHolder {
        RelativeLayout titleLayout;
        RelativeLayout moreButton;
    }

    class AdvanceTitleHolder {
        RelativeLayout titleLayout;
        RelativeLayout moreButton;

    }

    class DiscoverTitleHolder {
        RelativeLayout titleLayout;
        RelativeLayout moreButton;
    }

    class LivingItemHolder {
        ImageView image;
        ImageView statusIcon;
        TextView titleView;
        TextView teacherView;
    }

    class AdvanceItemHolder {
        ImageView image;
        ImageView teacherHeadImage;
        ImageView statusIcon;
        TextView titleView;
        TextView teacherView;
        TextView startTimeView;
    }

    class DiscoverItemHolder {
        ImageView image;
        ImageView statusIcon;
        TextView titleView;
        TextView teacherView;
    }

    /**
     * Called with the group index 0, 1 or 2 of the header whose more button was tapped.
     */
    public interface OnMoreClickListener {
        void onMoreClick(int position);
    }
}
