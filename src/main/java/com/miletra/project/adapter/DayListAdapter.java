/*
 * Shows a list of day entries, each with an image, the getLanguageText text, its Chinese text and
 * a time. setDayList replaces the list and refreshes it. Until it is called the count is 0,
 * because a null list counts as empty.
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
import com.miletra.project.bean.DayListResultEntity;
import com.miletra.project.util.ImageLoader;

import java.util.List;

public class DayListAdapter extends BaseAdapter {
    private Activity activity;
    List<DayListResultEntity.DataBean.DayListBean> dayList;
    ImageLoader imageLoader;

    public DayListAdapter(Activity activity) {
        this.activity = activity;
        imageLoader = new ImageLoader(activity);
    }

    public void setDayList(List<DayListResultEntity.DataBean.DayListBean> dayList) {
        this.dayList = dayList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dayList == null ? 0 : dayList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, boxed as an Integer, not the entry; to get the bean, index
        // dayList with the position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        DayItemHolder holder;
        // Views are looked up once for each inflated row and kept in the tag, so a recycled row
        // skips findViewById.
        if (view == null) {
            holder = new DayItemHolder();
            view = LayoutInflater.from(activity).inflate(R.layout.day_list_item, null);
            holder.image = (ImageView) view.findViewById(R.id.day_list_item_image);
            holder.outText = (TextView) view.findViewById(R.id.day_item_out);
            holder.chineseText = (TextView) view.findViewById(R.id.day_item_chinese);
            holder.timeText = (TextView) view.findViewById(R.id.day_item_time);
            view.setTag(holder);
        } else {
            holder = (DayItemHolder) view.getTag();
        }
        DayListResultEntity.DataBean.DayListBean dayItem = dayList.get(i);
        holder.outText.setText(dayItem.getLanguageText());
        holder.chineseText.setText(dayItem.getChineseText());
        holder.timeText.setText(dayItem.getTime());
        // Uses loadImage with no error placeholder, unlike the course adapters in this package.
        imageLoader.loadImage(dayItem.getDayItemImageUrl(), holder.image);
        return view;
    }

    class DayItemHolder {
        ImageView image;
        TextView outText;
        TextView chineseText;
        TextView timeText;
    }
}
