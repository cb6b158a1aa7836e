/*
 * Supplies chapter rows to a list widget by adapting a list of data beans. setDataList swaps in
 * the list and asks the view to redraw, getCount reports the list's size, and getView builds or
 * reuses a row and fills it with the chapter part title.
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
import com.miletra.project.bean.VideoListResultEntity;

import java.util.List;

public class ChapterAdapter extends BaseAdapter {
    private Activity activity;

    public ChapterAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the caller's list reference rather than a copy, then calls notifyDataSetChanged so the
     * attached view asks getCount and getView again; passing null makes getCount report zero rows.
     */
    public void setDataList(List<VideoListResultEntity.DataBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    private List<VideoListResultEntity.DataBean> dataList;

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot rather than the chapter when
        // the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means no row is available for reuse, so one is inflated and its two
        // child views are looked up once and cached in a ViewHolder on the view's tag; a reused
        // row reads that holder back instead.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView
                    = LayoutInflater.from(activity).inflate(
                    R.layout.expandable_group_item, null);
            holder.image = (ImageView) convertView
                    .findViewById(R.id.expandable_group_image);
            holder.text = (TextView) convertView
                    .findViewById(R.id.expandable_group_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        VideoListResultEntity.DataBean dataBean = dataList.get(position);
        holder.text.setText(dataBean.getBookChapterPartTitle());
        // Hidden on every bind, reused rows included, so each row shows only its title text.
        holder.image.setVisibility(View.GONE);

        return convertView;
    }

    class ViewHolder {
        ImageView image;
        TextView text;

    }


}
