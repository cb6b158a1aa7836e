/*
 * Lists the video parts of a chapter as a flat list. Each row shows the part title, size and a
 * circular ring for download progress and status, read from DownloadDao by part id. The list is
 * fixed at construction, and the adapter offers no way to replace it. getCount calls size on it
 * directly, so a null list throws as soon as the view asks for the count.
 */
package com.miletra.project.activitys.cache.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miletra.project.R;
import com.miletra.project.bean.VideoListResultEntity;
import com.miletra.project.download.db.DownloadDao;
import com.miletra.project.util.LogUtils;
import com.miletra.project.weight.CustomCircleProgress;

import java.util.List;

public class VideoCacheAdapter extends BaseAdapter {
    private Context context;
    List<VideoListResultEntity.DataBean> videos;
    public VideoCacheAdapter(Context context, List<VideoListResultEntity.DataBean> videos){
        this.context = context;
        this.videos = videos;
    }


    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns the position, not the DataBean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VideoCacheHolder holder;
        if (convertView == null) {
            holder = new VideoCacheHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.video_cache_list_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.cache_title);
            holder.size = (TextView) convertView.findViewById(R.id.cache_size);
            holder.progress = (CustomCircleProgress) convertView.findViewById(R.id.download_progress);
            convertView.setTag(holder);
        } else {
            holder = (VideoCacheHolder) convertView.getTag();
        }
        holder.title.setText(videos.get(position).getBookChapterPartTitle());
        holder.size.setText(videos.get(position).getResourceSize());
        int partId =videos.get(position).getBookChapterPartId();

        // This check avoids dividing by zero for parts with no recorded pieces. Those parts show
        // 0.
        if (DownloadDao.queryAllNumber(partId) != 0) {
            // Both counts are cast to float before dividing, so partial progress is not lost. For
            // example, 7 of 20 pieces gives 0.35 × 100 = 35.
            int progress = (int) ((float) DownloadDao.queryDownloadedNumber(partId) / (float) DownloadDao.queryAllNumber(partId) * 100);//百分比
            LogUtils.log(DownloadDao.queryDownloadedNumber(partId)+"..."+DownloadDao.queryAllNumber(partId)+".."+progress+"progress");
            holder.progress.setProgress(progress);
        }else {
            holder.progress.setProgress(0);
        }
        // Codes 1 and 2 show Starting, 4 shows Ok, and -1 and 3 show End. Other codes leave the
        // ring with whatever status the recycled row last had.
        int downloadStatus = DownloadDao.queryDownloadStatus(partId);
        if (downloadStatus==2||downloadStatus==1){
            holder.progress.setStatus(CustomCircleProgress.ProgressStatus.Starting);
        }else if (downloadStatus==4){
            holder.progress.setStatus(CustomCircleProgress.ProgressStatus.Ok);
        }else if (downloadStatus==-1||downloadStatus==3){
            holder.progress.setStatus(CustomCircleProgress.ProgressStatus.End);
        }

        return convertView;
    }
    public class VideoCacheHolder {
        TextView title;
        TextView size;
        /**
         * progress is public, so code holding a row's tag outside this class can update the ring
         * directly.
         */
        public CustomCircleProgress progress;
    }


}
