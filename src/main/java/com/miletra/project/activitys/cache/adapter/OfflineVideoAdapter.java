/*
 * Shows downloaded videos, each row with thumbnail, title, size and duration. In edit mode, each
 * row also shows a checkbox. updateData supplies the list, a checked-state map keyed by row
 * position and the edit flag together, then triggers a redraw. getView reads all three, so they
 * must stay consistent. The map needs an entry for every position from 0 to size − 1, and the flag
 * must not be null.
 */
package com.miletra.project.activitys.cache.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miletra.project.R;
import com.miletra.project.bean.DownLoadBean;
import com.miletra.project.util.ImageLoader;

import java.util.List;
import java.util.Map;

public class OfflineVideoAdapter extends BaseAdapter {
    private Activity activity;
    private List<DownLoadBean> downloads;
    private ImageLoader imageLoader;
    /**
     * editable is a boxed Boolean that getView unboxes. A null value throws NullPointerException
     * when a row is bound.
     */
    private Boolean editable;
    /**
     * Keys are list positions, not download ids. The map has to be rebuilt whenever the list order
     * or length changes.
     */
    private Map<Integer, Boolean> checkedMap;

    public OfflineVideoAdapter(Activity activity) {
        this.activity = activity;
        this.imageLoader = new ImageLoader(activity);
    }

    /**
     * 更新数据，为适配器传相应的数据
     * @param downloads
     * @param map
     * @param editable
     */
    public void updateData(List<DownLoadBean> downloads, Map<Integer, Boolean> map, Boolean editable) {
        this.downloads = downloads;
        this.editable = editable;
        this.checkedMap = map;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return downloads == null ? 0 : downloads.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns the position rather than the DownLoadBean. Callers look the item up in
        // their own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OfflineVideoHolder holder;
        if (convertView == null) {
            holder = new OfflineVideoHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.off_line_video_cache, null);
            holder.image = (ImageView) convertView.findViewById(R.id.search_video_item_image);
            holder.title = (TextView) convertView.findViewById(R.id.search_video_item_title);
            holder.size = (TextView) convertView.findViewById(R.id.search_video_item_size);
            holder.time = (TextView) convertView.findViewById(R.id.search_video_item_time);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.checkbox_layout_video);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox_item);
            convertView.setTag(holder);
        } else {
            holder = (OfflineVideoHolder) convertView.getTag();
        }
        DownLoadBean download = downloads.get(position);
        holder.title.setText(download.getChapterTitle());
        holder.size.setText(download.getChapterMemory());
        holder.time.setText(download.getChapterTime());
        imageLoader.loadImageWithError(download.getChapterImage(), holder.image,R.drawable.load_fail);
        // The checkbox area is shown or hidden on every bind, because a recycled row keeps the
        // visibility it had before.
        if (editable) {
            holder.layout.setVisibility(View.VISIBLE);
        } else {
            holder.layout.setVisibility(View.GONE);
        }
        // The checked state is reset from the map for each row, so a recycled row does not carry
        // over another row's check. A missing key yields null, and unboxing it throws.
        holder.checkBox.setChecked(checkedMap.get(position));

        return convertView;
    }

    /**
     * checkBox is public, so code outside the adapter can toggle it through the row's tag.
     */
    public class OfflineVideoHolder {
        ImageView image;
        TextView title;
        TextView size;
        TextView time;
        public CheckBox checkBox;
        RelativeLayout layout;
    }


}
