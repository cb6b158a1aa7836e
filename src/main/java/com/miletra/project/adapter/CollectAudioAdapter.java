/*
 * Feeds an expandable list of collected audio: each group is a book with its cover and name, and
 * each child a collected chapter part with title, time, size and a check box. The caller owns the
 * check-state map and passes it in through setData or setCheckedStates; the adapter only reads it
 * while binding. setEditMode toggles whether the check box area is shown. Every setter calls
 * notifyDataSetChanged, so the list redraws after each change. Rows are reused through holders
 * kept in the view tags.
 */
package com.miletra.project.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miletra.project.R;
import com.miletra.project.bean.CollectListMediaResultEnity;
import com.miletra.project.util.ImageLoader;

import java.util.List;
import java.util.Map;

public class CollectAudioAdapter extends BaseExpandableListAdapter {
    private Activity activity;
    private List<CollectListMediaResultEnity.DataBean> groups;
    // Check state of each child, keyed by group position and then child position
    private Map<Integer, Map<Integer, Boolean>> checkedStates;
    private ImageLoader imageLoader;
    /**
     * Whether child rows show their check boxes; it is unboxed in getChildView, so it has to be
     * set through setData or setEditMode before any child row is drawn.
     */
    private Boolean editMode;
    /**
     * Sets groups, states and mode together, so a single redraw sees the new groups with the state
     * map that matches them.
     */
    public void setData(List<CollectListMediaResultEnity.DataBean> groups, Map<Integer, Map<Integer, Boolean>> states, boolean editMode){
        this.groups = groups;
        checkedStates = states;
        this.editMode = editMode;
        notifyDataSetChanged();
    }
    /**
     * Replaces only the states, for example after the caller checks or clears entries, while the
     * groups stay as they are.
     */
    public void setCheckedStates( Map<Integer, Map<Integer, Boolean>>states){
        checkedStates = states;
        notifyDataSetChanged();
    }
    public void setEditMode(Boolean editMode){
        this.editMode = editMode;
        notifyDataSetChanged();
    }
    public CollectAudioAdapter(Activity activity){
        this.activity = activity;
        imageLoader = new ImageLoader(activity);
    }
    @Override
    public int getGroupCount() {
        // Returns zero when groups is null or empty, so nothing is drawn before setData.
        return groups != null && groups.size() > 0 ? groups.size() : 0;
    }

    @Override
    public int getChildrenCount(int i) {
        // Counts zero when groups or the group is null or its list is empty; the child list itself
        // is read without a null check, so each group must carry one.
        return groups != null && groups.get(i) != null && groups.get(i).getMediaCollectListBeen().size() > 0 ? groups.get(i).getMediaCollectListBeen().size() : 0;
    }

    @Override
    public Object getGroup(int i) {
        return groups.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return groups.get(i).getMediaCollectListBeen().get(i1);
    }

    @Override
    public long getGroupId(int i) {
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
        GroupHolder holder;
        if (view == null){
            holder = new GroupHolder();
            view = LayoutInflater.from(activity).inflate(R.layout.collect_audio_group_layout,null);
            holder.titleView = view.findViewById(R.id.audio_collect_text);
            holder.coverView = view.findViewById(R.id.audio_collect_image);
            view.setTag(holder);
        }else {
            holder = (GroupHolder)view.getTag();
        }
        // The cover is requested on every bind so a reused group row shows the current book's
        // image.
        imageLoader.loadImageWithError(groups.get(groupPosition).getBookImageUrl(),holder.coverView, R.color.blue_place);
        holder.titleView.setText(groups.get(groupPosition).getBookName());
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        ChildHolder holder;
        if (view == null){
            holder = new ChildHolder();
            view = LayoutInflater.from(activity).inflate(R.layout.collect_audio_child_layout,null);
            holder.titleView = view.findViewById(R.id.collect_audio_child_text);
            holder.timeView = view.findViewById(R.id.collect_audio_child_time);
            holder.sizeView = view.findViewById(R.id.collect_audio_child_size);
            holder.checkBox = view.findViewById(R.id.checkbox_item);
            holder.checkboxLayout = view.findViewById(R.id.checkbox_layout);
            view.setTag(holder);
        }else {
            holder = (ChildHolder)view.getTag();
        }
        // Visibility is set in both branches on every bind, so a recycled row follows the current
        // mode and not the mode it was last drawn in.
        if (editMode){
            holder.checkboxLayout.setVisibility(View.VISIBLE);
        }else {
            holder.checkboxLayout.setVisibility(View.GONE);
        }
        CollectListMediaResultEnity.DataBean.MediaCollectListBean media
                = (CollectListMediaResultEnity.DataBean.MediaCollectListBean)getChild(groupPosition,childPosition);
        holder.titleView.setText(media.getChapterPartTitle());
        holder.sizeView.setText(media.getChapterPartSize());
        holder.timeView.setText(media.getChapterPartTime());
        // The map must hold an entry for every shown group and child; for group 1, child 2 the
        // value is checkedStates.get(1).get(2), unboxed to a boolean.
        boolean checked = checkedStates.get(groupPosition).get(childPosition);
        holder.checkBox.setChecked(checked);
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    class GroupHolder{
        TextView titleView;
        ImageView coverView;
    }
    /**
     * ChildHolder and its check box fields are public, so code that reads a row's tag can cast it
     * and reach the check box and its layout directly.
     */
    public class ChildHolder{
        TextView titleView;
        TextView timeView;
        TextView sizeView;
        public RelativeLayout checkboxLayout;
        public CheckBox checkBox;

    }
}
