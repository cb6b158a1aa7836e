package com.miletra.project.activitys.collect.adapter;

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
import com.miletra.project.bean.CollectListBookResultEntity;
import com.miletra.project.util.ImageLoader;

import java.util.List;
import java.util.Map;

/**
 * Collected books, each shown with its cover, name, summary and publisher. The checkbox area of
 * each row appears only in edit mode, and its check state comes from the checked map, keyed by
 * position.
 */
public class CollectBookAdapter extends BaseAdapter {
    private Activity activity;
    private List<CollectListBookResultEntity.DataBean> books;
    private Map<Integer, Boolean> checkedStates;
    private ImageLoader imageLoader;
    private boolean editMode;

    public CollectBookAdapter(Activity activity) {
        this.activity = activity;
        imageLoader = new ImageLoader(activity);
    }

    /**
     * The states map needs an entry for every position, because getView unboxes it.
     */
    public void setData(List<CollectListBookResultEntity.DataBean> books, Map<Integer, Boolean> states, boolean editMode) {
        this.books = books;
        checkedStates = states;
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void setCheckedStates(Map<Integer, Boolean> states) {
        checkedStates = states;
        notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return books == null ? 0 : books.size();
    }

    @Override
    public Object getItem(int position) {
        return books.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.collect_book_list_item, null);
            holder.coverView = (ImageView) convertView.findViewById(R.id.collect_book_image);
            holder.titleView = (TextView) convertView.findViewById(R.id.collect_book_title);
            holder.summaryView = (TextView) convertView.findViewById(R.id.collect_book_text);
            holder.publishView = (TextView) convertView.findViewById(R.id.publish);
            holder.checkboxLayout = (RelativeLayout) convertView.findViewById(R.id.checkbox_layout);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CollectListBookResultEntity.DataBean book = books.get(position);
        holder.titleView.setText(book.getBookName());
        holder.summaryView.setText(book.getBookSummary());
        holder.publishView.setText(book.getBookPublish());
        imageLoader.loadImageWithError(book.getBookImageUrl(), holder.coverView, R.color.blue_place);
        // Both are rebound on every bind, because a recycled row keeps its previous state.
        holder.checkboxLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.checkBox.setChecked(checkedStates.get(position));
        return convertView;
    }

    /**
     * checkBox is public, so the fragment can toggle it through the row's tag.
     */
    public class ViewHolder {
        ImageView coverView;
        TextView titleView;
        TextView summaryView;
        TextView publishView;
        RelativeLayout checkboxLayout;
        public CheckBox checkBox;
    }
}
