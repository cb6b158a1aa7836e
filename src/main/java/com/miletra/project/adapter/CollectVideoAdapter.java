/*
 * Feeds an expandable list of collected media: each group is one DataBean shown as a cover image
 * and book name, and its children are that group's getMediaCollectListBeen entries with cover,
 * title, size and time. The owner passes the groups, a nested checked map and the edit flag
 * through setData, and can later swap only the map or only the flag. Every setter calls
 * notifyDataSetChanged, so all rows are rebound with the new state. Group and child rows reuse
 * recycled views through holders kept in the view tag.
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

public class CollectVideoAdapter extends BaseExpandableListAdapter {
    private Activity activity;
    private List<CollectListMediaResultEnity.DataBean> groups;
    /**
     * The outer key is the group position and the inner key is the child position. getChildView
     * unboxes checkedMap.get(group).get(child), so every child that is shown needs an entry: a
     * group 1 with three children needs keys 0, 1 and 2 under key 1.
     */
    private Map<Integer, Map<Integer, Boolean>> checkedMap;
    /**
     * Edit mode: decides whether each child's checkbox area is shown. Checked
     * marks come from checkedMap. It must be set through setData or setEditMode before any child
     * is drawn, since it is unboxed there.
     */
    private Boolean editMode;
    private ImageLoader imageLoader;

    public void setData(List<CollectListMediaResultEnity.DataBean> groups,
                        Map<Integer, Map<Integer, Boolean>> checkedMap, boolean editMode) {
        this.groups = groups;
        this.checkedMap = checkedMap;
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * Replaces only the checked marks and keeps the groups and edit mode, so each checkbox is
     * redrawn from the new map.
     */
    public void setCheckedMap(Map<Integer, Map<Integer, Boolean>> checkedMap) {
        this.checkedMap = checkedMap;
        notifyDataSetChanged();
    }

    public void setEditMode(Boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public CollectVideoAdapter(Activity activity) {
        this.activity = activity;
        imageLoader = new ImageLoader(activity);
    }

    @Override
    public int getGroupCount() {
        // A null or empty list gives 0 groups, so the list can be attached before setData is
        // called.
        return (groups != null && groups.size() > 0) ? groups.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Gives 0 when the list or the group entry is null; otherwise gives the size of that
        // group's media list.
        return (groups == null || groups.get(groupPosition) == null || groups.get(groupPosition).getMediaCollectListBeen().size() <= 0) ? 0
                : groups.get(groupPosition).getMediaCollectListBeen().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getMediaCollectListBeen().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in each group, so only the pair of group and child position
        // identifies a row.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        CollectGroupHolder groupHolder;
        // Views are inflated and looked up only when no recycled view is passed in; otherwise the
        // holder saved in the tag gives the same views without another findViewById.
        if (view == null) {
            groupHolder = new CollectGroupHolder();
            view = LayoutInflater.from(activity).inflate(R.layout.collect_audio_group_layout, null);
            groupHolder.titleView = (TextView) view.findViewById(R.id.audio_collect_text);
            groupHolder.coverImage = (ImageView) view.findViewById(R.id.audio_collect_image);
            view.setTag(groupHolder);
        } else {
            groupHolder = (CollectGroupHolder) view.getTag();
        }
        // Image and title are set on every call, so a recycled row never keeps the previous
        // group's cover or name. R.color.blue_place is passed to the loader as the error image.
        imageLoader.loadImageWithError(groups.get(groupPosition).getBookImageUrl(), groupHolder.coverImage, R.color.blue_place);
        groupHolder.titleView.setText(groups.get(groupPosition).getBookName());
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        CollectChildHolder childHolder;
        if (view == null) {
            childHolder = new CollectChildHolder();
            view = LayoutInflater.from(activity).inflate(R.layout.collect_audio_child_layout, null);
            childHolder.titleView = (TextView) view.findViewById(R.id.collect_audio_child_text);
            childHolder.timeView = (TextView) view.findViewById(R.id.collect_audio_child_time);
            childHolder.sizeView = (TextView) view.findViewById(R.id.collect_audio_child_size);
            childHolder.coverImage = (ImageView) view.findViewById(R.id.collect_video_child_image);
            childHolder.checkBox = (CheckBox) view.findViewById(R.id.checkbox_item);
            childHolder.checkLayout = (RelativeLayout) view.findViewById(R.id.checkbox_layout);
            view.setTag(childHolder);
        } else {
            childHolder = (CollectChildHolder) view.getTag();
        }
        // Visibility is set in both branches on every bind, because a recycled row keeps whatever
        // state it was last given.
        if (editMode) {
            childHolder.checkLayout.setVisibility(View.VISIBLE);
        } else {
            childHolder.checkLayout.setVisibility(View.GONE);
        }

        CollectListMediaResultEnity.DataBean.MediaCollectListBean mediaCollectListBean = groups.get(groupPosition).getMediaCollectListBeen().get(childPosition);
        imageLoader.loadImageWithError(mediaCollectListBean.getChapterPartPlayImageUrl(), childHolder.coverImage, R.color.blue_place);
        childHolder.titleView.setText(mediaCollectListBean.getChapterPartTitle());
        childHolder.sizeView.setText(mediaCollectListBean.getChapterPartSize());
        childHolder.timeView.setText(mediaCollectListBean.getChapterPartTime());
        // The checkbox is reset from the map on every bind, so a recycled row does not carry over
        // another child's mark.
        boolean checked = checkedMap.get(groupPosition).get(childPosition);
        childHolder.checkBox.setChecked(checked);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class CollectGroupHolder {
        TextView titleView;
        ImageView coverImage;
    }

    /**
     * The class and its checkLayout and checkBox fields are public, so code that holds a child row
     * can get this holder from the view tag and reach them.
     */
    public class CollectChildHolder {
        TextView titleView;
        TextView sizeView;
        TextView timeView;
        public RelativeLayout checkLayout;
        public CheckBox checkBox;
        ImageView coverImage;
    }
}
