/*
 * Feeds an expandable list with book chapters as groups and chapter parts as children, and marks
 * the part recorded in a listening history. setGroups and setHistory each replace their field and
 * call notifyDataSetChanged, so the list redraws with the new data. The two setters can run in
 * either order, because a null history just means no part is marked. Group and child rows are
 * inflated once and reused through holder objects stored as view tags. Each bind rewrites every
 * holder view, so a recycled row keeps no state from the row it showed before.
 */
package com.miletra.project.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miletra.project.R;
import com.miletra.project.bean.AudioHistoryBean;
import com.miletra.project.bean.AudioListResultEntity;

import java.util.List;

public class AudioChapterAdapter extends BaseExpandableListAdapter {
    private List<AudioListResultEntity.DataBean> groups;
    private AudioHistoryBean history;
    public void setGroups(List<AudioListResultEntity.DataBean> groups){
        this.groups = groups;
        notifyDataSetChanged();
    }
    public void setHistory(AudioHistoryBean history){
        this.history = history;
        notifyDataSetChanged();
    }
    Context context;
    public AudioChapterAdapter(Context context){
        this.context = context;
    }
    @Override
    public int getGroupCount() {
        // Returns zero when groups is null or empty, so the list draws nothing before setGroups is
        // called.
        return groups != null && groups.size() > 0 ? groups.size() : 0;
    }

    @Override
    public int getChildrenCount(int i) {
        // A null or empty child list counts as zero children; groups itself is not checked here,
        // so the list must only ask about groups that getGroupCount reported.
        return groups.get(i).getChildList() != null && groups.get(i).getChildList().size() > 0 ? groups.get(i).getChildList().size() : 0;
    }

    @Override
    public Object getGroup(int i) {
        return groups.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return groups.get(i).getChildList().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        // Ids are the positions themselves, so group 3 has id 3 and child 2 of any group has id 2.
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        ChapterGroupHolder holder;
        if (view == null){
            holder = new ChapterGroupHolder();
            view = LayoutInflater.from(context).inflate(R.layout.expandable_group_item,null);
            holder.titleView = (TextView) view.findViewById(R.id.expandable_group_text);
            holder.arrowView = (ImageView)view.findViewById(R.id.expandable_group_image);
            view.setTag(holder);
        }else {
            // A recycled row already carries its holder in its tag from when it was first
            // inflated, so no findViewById lookups are repeated.
            holder = (ChapterGroupHolder) view.getTag();
        }
        // The arrow drawable is set on every bind, because a reused view may still show the icon
        // for the other expansion state.
        if (isExpanded) {
            holder.arrowView.setBackgroundResource(R.drawable.arrow_nor_icon);
        } else {
            holder.arrowView.setBackgroundResource(R.drawable.arrow_icon);
        }
        holder.titleView.setText(groups.get(groupPosition).getBookChapterTitle());
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        ChapterChildHolder holder;
        if (view == null){
            holder = new ChapterChildHolder();
            view = LayoutInflater.from(context).inflate(R.layout.expandable_child_item,null);
            holder.titleView =(TextView)view.findViewById(R.id.expandable_child_text);
            holder.continueView = view.findViewById(R.id.audio_continue_learning);
            holder.logoView = view.findViewById(R.id.audio_continue_learning_logo);
            holder.layoutView = view.findViewById(R.id.expandable_child_layout);
            view.setTag(holder);
        }else {
            holder = (ChapterChildHolder) view.getTag();
        }
        // getChild returns Object, so the cast to the child bean is needed to read the part title.
        AudioListResultEntity.DataBean.ChildListBean childBean = (AudioListResultEntity.DataBean.ChildListBean) getChild(groupPosition,childPosition);
        holder.titleView.setText(childBean.getBookChapterPartTitle());
        // Highlight the part where listening was last left off
        if (history != null && history.getChapterPosition() == groupPosition
                && history.getChapterPartPosition() == childPosition){
            holder.continueView.setVisibility(View.VISIBLE);
            holder.logoView.setVisibility(View.VISIBLE);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.click));
        }else {
            // Every other row is reset to hidden markers and the normal color; for example, if the
            // marked row at group 0, child 1 is recycled for group 2, child 0, this branch clears
            // its highlight.
            holder.continueView.setVisibility(View.GONE);
            holder.logoView.setVisibility(View.GONE);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.text_color_66));
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    /**
     * Holders cache the looked-up views of one row, so lookups run only when a row is first
     * inflated.
     */
    class ChapterGroupHolder{
        TextView titleView;
        ImageView arrowView;
    }
    class ChapterChildHolder{
        TextView titleView;
        TextView continueView;
        RelativeLayout layoutView;
        View logoView;
    }
}
