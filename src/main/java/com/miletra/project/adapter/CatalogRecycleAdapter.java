/*
 * Shows a course catalog as a RecyclerView list with a header row for the course title and an
 * optional live-session entry, followed by one row per lesson. The list stays empty until
 * updateData supplies the course data. updateData stores the course, its purchase state, its
 * lesson list and its live title, then rebinds every row. Lesson rows sit one position after the
 * header, and each picks its status icon from the lesson status, its category and the purchase
 * state. Taps go outward: a lesson icon reports the lesson index and status to
 * LessonClickListener, and the header's live button reaches LivingClickListener through the
 * adapter's own onClick.
 */
package com.miletra.project.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miletra.project.R;
import com.miletra.project.bean.CourseCatalogResultEntity;

import java.util.ArrayList;
import java.util.List;

public class CatalogRecycleAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Each constant's ordinal is the view type number that getItemViewType returns and
     * onCreateViewHolder compares against, so both sides stay in step if the order changes.
     */
    private enum ItemType {
        ITEM_TYPE_Head,
        ITEM_TYPE_Content
    }

    /**
     * Copied from the course data in updateData. For paid lessons that were already broadcast, 0
     * selects the pay icon and any other value selects the replay icon.
     */
    private int buyState;

    private CourseCatalogResultEntity.DataBean courseData;

    private CourseCatalogResultEntity.DataBean.LivingTitleBean livingTitle;
    /**
     * Starts as an empty list, so getItemCount returns 0 and no row is bound before updateData
     * runs.
     */
    private List<CourseCatalogResultEntity.DataBean.CourseLessonBean> lessons = new ArrayList<>();

    private LessonClickListener lessonClickListener;

    private LivingClickListener livingClickListener;

    public CatalogRecycleAdapter(LessonClickListener lessonClickListener, LivingClickListener livingClickListener)
    {
        this.lessonClickListener = lessonClickListener;
        this.livingClickListener = livingClickListener;
    }

    /**
     * Replaces all state in one call. data must be non-null because its getters are called
     * directly, and the course, lessons and live title it yields are all read later during
     * binding.
     */
    public void updateData(CourseCatalogResultEntity.DataBean data)
    {
        this.courseData = data;

        buyState = data.getIsBuy();
        lessons = data.getCourseLesson();
        livingTitle = data.getLivingTitleBean();

        // Rebinds every row, since both the row count and the header content depend on the new
        // data.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;

        // Inflates the header layout for the head type and the lesson layout for the content type;
        // getItemViewType produces only these two.
        if (viewType == ItemType.ITEM_TYPE_Head.ordinal())
        {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.catalog_head, parent, false);
            holder = new HeadViewHolder(view);
        }
        else if (viewType == ItemType.ITEM_TYPE_Content.ordinal())
        {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_catalog_item, parent, false);
            holder = new ContentViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ContentViewHolder)
        {
            // The header occupies position 0, so rows are shifted by one: with three lessons there
            // are four rows, and row 2 shows lessons.get(1).
            CourseCatalogResultEntity.DataBean.CourseLessonBean lesson = lessons.get(position - 1);

            ((ContentViewHolder)holder).titleText.setText(lesson.getLessonTitle());

            ((ContentViewHolder)holder).timeText.setText("直播时间 " + lesson.getLessonDuration());


            int category = lesson.getLessonCategory();
            final int status = lesson.getLessonStatus();

            // Status 4, 2 and 1 each set one fixed icon, and status 5 also checks category and
            // buyState. Any other status sets no background, so a recycled row keeps the icon from
            // its previous binding.
            switch (status)
            {
                case 4:
                    ((ContentViewHolder)holder).statusIcon.setBackgroundResource(R.drawable.processing_icon);
                    break;

                case 5:    //已播

                    if (category == 0)     //免费
                        ((ContentViewHolder)holder).statusIcon.setBackgroundResource(R.drawable.lesson_free_button);

                    else        //付费
                    {
                        // Paid and played: buyState 0 gives the pay icon, and any other value
                        // gives the replay icon.
                        if (buyState == 0)
                            ((ContentViewHolder)holder).statusIcon.setBackgroundResource(R.drawable.lesson_paymoney_button);

                        else
                            ((ContentViewHolder)holder).statusIcon.setBackgroundResource(R.drawable.replaying_button);
                    }

                    break;

                case 1:    //未播
                    ((ContentViewHolder)holder).statusIcon.setBackgroundResource(R.drawable.unplayed_button);
                    break;

                case 2:
                    ((ContentViewHolder)holder).statusIcon.setBackgroundResource(R.drawable.living_button);
                    break;
            }

            ((ContentViewHolder)holder).statusIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the lesson index rather than the adapter position, so the listener
                    // can index the same list that updateData supplied. The status value is the
                    // one captured at bind time.
                    lessonClickListener.onLessonClick(position - 1, status);
                }
            });
        }
        else if (holder instanceof HeadViewHolder)
        {
            ((HeadViewHolder)holder).courseTitle.setText(courseData.getCourseTitle());

            // The live entry is made visible here but never hidden, so its starting visibility
            // comes from the catalog_head layout. livingTitle itself must be non-null.
            if (livingTitle.getLivingTitle() != null) {
                ((HeadViewHolder) holder).livingTitleText.setText(livingTitle.getLivingTitle());
                ((HeadViewHolder) holder).livingItem.setVisibility(View.VISIBLE);
            }

            ((HeadViewHolder)holder).livingButton.setOnClickListener(this);
        }
    }

    @Override
    public int getItemViewType(int position)
    {
        // Position 0 is the header, and every later position is a lesson row.
        return position == 0 ? ItemType.ITEM_TYPE_Head.ordinal() : ItemType.ITEM_TYPE_Content.ordinal();
    }

    @Override
    public int getItemCount() {
        // An empty lesson list yields no rows at all, not even the header. Otherwise one extra row
        // is added for the header, so 5 lessons give 6 rows.
        return lessons.size() != 0 ? lessons.size() + 1 : 0;
    }

    public static class HeadViewHolder extends RecyclerView.ViewHolder {

        LinearLayout livingItem;
        TextView courseTitle;
        TextView livingTitleText;
        RelativeLayout livingButton;

        public HeadViewHolder(View itemView) {
            super(itemView);

            courseTitle = (TextView) itemView.findViewById(R.id.course_title);
            livingTitleText = (TextView) itemView.findViewById(R.id.living_title);
            livingItem = (LinearLayout) itemView.findViewById(R.id.living_item);
            livingButton = (RelativeLayout) itemView.findViewById(R.id.catalog_living);
        }
    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;
        TextView timeText;
        ImageView statusIcon;

        public ContentViewHolder(View itemView) {
            super(itemView);

            statusIcon = (ImageView) itemView.findViewById(R.id.lesson_status);
            titleText = (TextView) itemView.findViewById(R.id.lesson_title);
            timeText = (TextView) itemView.findViewById(R.id.lesson_time);
        }
    }

    @Override
    public void onClick(View v) {

        // Only the live button's id, catalog_living, is wired to this listener, and it is the only
        // id handled here.
        switch (v.getId())
        {
            case R.id.catalog_living:
                livingClickListener.onLivingClick();
                break;
        }
    }

    public interface LessonClickListener
    {
        /**
         * position is the zero-based index into the lesson list, and status is that lesson's
         * status value.
         */
        void onLessonClick(int position, int status);
    }

    public interface LivingClickListener
    {
        void onLivingClick();
    }
}
