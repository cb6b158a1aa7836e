/*
 * Shows a list of downloaded videos with thumbnail, title and duration, and highlights one row.
 * The list reference is stored at construction. setSelectedPosition records which row to highlight
 * and redraws the whole list, so the old highlight is cleared in the same pass. selectedPosition
 * starts at 0, so the first row is highlighted before any selection is made.
 */
package com.miletra.project.activitys.cache.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miletra.project.R;
import com.miletra.project.bean.DownLoadBean;
import com.miletra.project.util.ImageLoader;

import java.util.List;

public class SearchVideoAdapter extends BaseAdapter {
    private List<DownLoadBean> downloads;
    private Activity activity;
    private ImageLoader imageLoader;
    /**
     * This holds a list position, not a download id. It stays the same if the list contents
     * change.
     */
    private int selectedPosition;

    public SearchVideoAdapter(Activity activity,List<DownLoadBean> downloads) {
        this.activity = activity;
        this.downloads = downloads;
        this.imageLoader = new ImageLoader(activity);
    }
    public void setSelectedPosition(int position) {
          this.selectedPosition = position;
          notifyDataSetChanged();
   }

    @Override
    public int getCount() {
        return downloads == null ? 0 : downloads.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns the position, not the DownLoadBean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent) {
        final SearchVideoHolder holder;
        if (convertView == null) {
            holder = new SearchVideoHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.search_video_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.search_video_item_title);
            holder.time = (TextView) convertView.findViewById(R.id.search_video_item_time);
            holder.image = (ImageView) convertView.findViewById(R.id.search_video_item_image);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.search_video_item);

            convertView.setTag(holder);
        } else {
            holder = (SearchVideoHolder) convertView.getTag();
        }

        // Both branches bind the same data and differ only in background: white for normal rows
        // and round_copy for the selected one. The background is set on every bind because a
        // recycled view keeps the color from its previous position.
        if (position != selectedPosition) {
            DownLoadBean download = downloads.get(position);
            holder.title.setText(download.getChapterTitle());
            holder.time.setText(download.getChapterTime());
            imageLoader.loadImageWithError(download.getChapterImage(), holder.image,R.drawable.load_fail);
            holder.layout.setBackgroundResource(R.color.white);
        } else{
            DownLoadBean download = downloads.get(position);
            holder.title.setText(download.getChapterTitle());
            holder.time.setText(download.getChapterTime());
            imageLoader.loadImageWithError(download.getChapterImage(), holder.image,R.drawable.load_fail);

            holder.layout.setBackgroundResource(R.color.round_copy);
        }


        return convertView;
    }


    class SearchVideoHolder {
        TextView title;
        TextView time;
        ImageView image;
        RelativeLayout layout;
    }

}
