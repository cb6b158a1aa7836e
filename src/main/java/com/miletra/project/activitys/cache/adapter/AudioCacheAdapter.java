/*
 * Feeds an ExpandableListView with audio chapters as groups, each expanding into its parts as
 * children. setGroups replaces the chapter list and asks the view to redraw. While groups is still
 * null, getGroupCount returns 0, so no child or row calls reach the list. Group rows show the
 * chapter title. Child rows show the part title and size, plus a circular progress ring filled
 * from DownloadDao counts and status looked up by the part id. Rows are recycled through holders
 * kept in each view's tag.
 */
package com.miletra.project.activitys.cache.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.miletra.project.R;
import com.miletra.project.bean.AudioListResultEntity;
import com.miletra.project.download.db.DownloadDao;
import com.miletra.project.util.LogUtils;
import com.miletra.project.weight.CustomCircleProgress;

import java.util.List;

public class AudioCacheAdapter extends BaseExpandableListAdapter{
    private List<AudioListResultEntity.DataBean> groups;
    Context context;
    public void setGroups(List<AudioListResultEntity.DataBean> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }
    public AudioCacheAdapter(Context context){
        this.context = context;
    }



    @Override
    public int getGroupCount() {

        // A null list and an empty list both give zero groups, so the list shows nothing before
        // setGroups runs.
        return groups != null && groups.size() > 0 ? groups.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // A chapter whose child list is null or empty reports zero children, so it can show as a
        // group with nothing under it.
        return groups.get(groupPosition).getChildList() != null && groups.get(groupPosition).getChildList().size() > 0 ? groups.get(groupPosition).getChildList().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
    return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getChildList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is only the index inside its group, so the same id appears under every
        // chapter.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        AudioGroupHolder audioGroupHolder;
        // A new row is inflated only when there is no recycled view. The holder stored in the tag
        // saves repeated findViewById calls when a row is reused.
        if (convertView == null){
            audioGroupHolder =new AudioGroupHolder();
            convertView =LayoutInflater.from(context).inflate(R.layout.expandable_group_item_copy, null);
            audioGroupHolder.title = (TextView)convertView.findViewById(R.id.expandable_group_text_copy);
            convertView.setTag(audioGroupHolder);
        }else {
            audioGroupHolder = (AudioGroupHolder) convertView.getTag();
        }
        // Every field is set on each bind because a recycled view still shows the chapter it held
        // before.
        audioGroupHolder.title.setText(groups.get(groupPosition).getBookChapterTitle());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        AudioChildHolder audioChildHolder;
        if (convertView==null){
            audioChildHolder = new AudioChildHolder();
            convertView =LayoutInflater.from(context).inflate(R.layout.expandable_child_item_copy,null);
            audioChildHolder.title= (TextView) convertView.findViewById(R.id.expandable_child_text_copy);
            audioChildHolder.size= (TextView) convertView.findViewById(R.id.cache_size);
            audioChildHolder.progress = (CustomCircleProgress) convertView.findViewById(R.id.download_progress_voice);

            convertView.setTag(audioChildHolder);
        }else {
            audioChildHolder =(AudioChildHolder) convertView.getTag();
        }
        AudioListResultEntity.DataBean.ChildListBean childListBean=groups.get(groupPosition).getChildList().get(childPosition);
        audioChildHolder.title.setText(childListBean.getBookChapterPartTitle());
        audioChildHolder.size.setText(childListBean.getResourceSize());
        int partId = groups.get(groupPosition).getChildList().get(childPosition).getBookChapterPartId();

        // Without this check, a part with no recorded pieces would divide by zero. Such parts show
        // an empty ring instead.
        if (DownloadDao.queryAllNumber(partId) != 0) {
            // Float division is needed because integer division would stay 0 until the download is
            // done. For example, 3 of 12 pieces downloaded gives 3/12 × 100 = 25.0, which
            // truncates to 25.
            int progress = (int) ((float) DownloadDao.queryDownloadedNumber(partId) / (float) DownloadDao.queryAllNumber(partId) * 100);//百分比
            LogUtils.log(DownloadDao.queryDownloadedNumber(partId)+"..."+DownloadDao.queryAllNumber(partId)+".."+progress+"progress");
            audioChildHolder.progress.setProgress(progress);
        }else {
            audioChildHolder.progress.setProgress(0);
        }
        // Codes 1 and 2 show Starting, 4 shows Ok, and -1 and 3 show End. Any other code sets
        // nothing, so a recycled ring keeps the status it last had.
        int downloadStatus = DownloadDao.queryDownloadStatus(partId);
        if (downloadStatus==2||downloadStatus==1){
            audioChildHolder.progress.setStatus(CustomCircleProgress.ProgressStatus.Starting);
        }else if (downloadStatus==4){
            audioChildHolder.progress.setStatus(CustomCircleProgress.ProgressStatus.Ok);
        }else if (downloadStatus==-1||downloadStatus==3){
            audioChildHolder.progress.setStatus(CustomCircleProgress.ProgressStatus.End);
        }

        return convertView;
    }
    /**
     * progress is public, so code holding a row's tag outside this class can reach the ring
     * directly.
     */
    public class AudioChildHolder {
        TextView title;
        TextView size;
        public CustomCircleProgress progress;
    }


    class AudioGroupHolder {
        TextView title;

    }
}
