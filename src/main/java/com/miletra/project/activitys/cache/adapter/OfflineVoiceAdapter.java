/*
 * Lists downloaded audio items with title, size and duration, plus a checkbox area that appears
 * only in edit mode. updateData hands over the list, a map of checked states keyed by row position
 * and the edit flag at once, then redraws. getView unboxes both the flag and each map value.
 * Because of this, editMode must be non-null and the map must have an entry for every position
 * while the list is non-empty.
 */
package com.miletra.project.activitys.cache.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miletra.project.R;
import com.miletra.project.bean.DownLoadBean;

import java.util.List;
import java.util.Map;

public class OfflineVoiceAdapter extends BaseAdapter {
    private List<DownLoadBean> voices;
    private Activity activity;
    /**
     * editMode is a boxed Boolean. A null value fails when it is unboxed in getView.
     */
    private Boolean editMode;
    private Map<Integer,Boolean> checkedMap;

    public OfflineVoiceAdapter(Activity activity) {
        this.activity = activity;
    }

    public void updateData(List<DownLoadBean> voices,Map<Integer,Boolean> map, Boolean editMode) {
        this.voices = voices;
        this.editMode = editMode;
        this.checkedMap=map;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return voices == null ? 0 : voices.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns the position rather than the DownLoadBean itself.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OfflineVoiceHolder holder;
        if (convertView == null) {
            holder = new OfflineVoiceHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.collect_voice_list_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.collect_voice_list_item_title);
            holder.size= (TextView) convertView.findViewById(R.id.collect_voice_list_item_text2);
            holder.time= (TextView) convertView.findViewById(R.id.collect_voice_list_item_text);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.checkbox_layout_voice);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox_item_voice);

            convertView.setTag(holder);
        } else {
            holder = (OfflineVoiceHolder) convertView.getTag();
        }
        DownLoadBean voice=voices.get(position);
        holder.title.setText(voice.getChapterTitle());
        holder.size.setText(voice.getChapterMemory());
        holder.time.setText(voice.getChapterTime());
        // Visibility is set in both branches, because a reused row may still show the checkbox
        // area from an earlier edit session.
        if (editMode){
            holder.layout.setVisibility(View.VISIBLE);
        }else {
            holder.layout.setVisibility(View.GONE);
        }
        // The check is restored from the map each time, since recycled checkboxes keep their old
        // state. If the position has no entry, get returns null and unboxing throws.
        holder.checkBox.setChecked(checkedMap.get(position));
        return convertView;
    }


    public class OfflineVoiceHolder {
        TextView title;
        TextView size;
        TextView time;
        /**
         * checkBox is public, so a holder taken from a row's tag can be checked from outside the
         * adapter.
         */
        public CheckBox checkBox;
        RelativeLayout layout;
    }


}
