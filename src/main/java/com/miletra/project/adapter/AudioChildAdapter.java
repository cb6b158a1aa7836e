/*
 * Lists the parts of one chapter as a flat list and marks the part that is playing. setChildren
 * replaces the list and setPlayingPosition moves the mark, and both call notifyDataSetChanged so
 * every visible row is rebound. Rows are reused through a holder kept in the view tag. Each bind
 * sets the texts, the icon and all three colors, so a recycled row carries nothing over from its
 * last position.
 */
package com.miletra.project.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miletra.project.R;
import com.miletra.project.bean.AudioListResultEntity;

import java.util.List;

public class AudioChildAdapter extends BaseAdapter {
    private List<AudioListResultEntity.DataBean.ChildListBean> children;
    private Activity activity;
    /**
     * Position in children of the playing part; it starts at 0, so the first row shows as playing
     * until another position is set, and a value outside the list marks no row.
     */
    private int playingPosition;
    public AudioChildAdapter(Activity activity){
        this.activity = activity;
    }
    public void setChildren(List<AudioListResultEntity.DataBean.ChildListBean> children){
        this.children = children;
        notifyDataSetChanged();
    }
    public void setPlayingPosition(int position){
        this.playingPosition = position;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // A list that was never set counts as empty, so the adapter can be attached before data
        // arrives.
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getItem(int i) {
        return children.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        AudioItemHolder holder;
        if (view == null){
            holder = new AudioItemHolder();
            view = LayoutInflater.from(activity).inflate(R.layout.expandable_child_item_two,null);
            holder.iconView = view.findViewById(R.id.voice_list_image);
            holder.titleView = view.findViewById(R.id.voice_list_text);
            holder.memoryView = view.findViewById(R.id.voice_list_memory);
            holder.timeView = view.findViewById(R.id.collect_audio_child_time);
            view.setTag(holder);
        }else {
            holder = (AudioItemHolder) view.getTag();
        }
        AudioListResultEntity.DataBean.ChildListBean bean = (AudioListResultEntity.DataBean.ChildListBean) getItem(i);
        holder.titleView.setText(bean.getBookChapterPartTitle());
        holder.memoryView.setText(bean.getResourceSize());
        holder.timeView.setText(bean.getResourceTime());
        // For example, after setPlayingPosition(2) only the third row gets the playing icon and
        // blue text, and every other row takes the else branch.
        if (playingPosition == i) {
            holder.iconView.setBackgroundResource(R.drawable.music_playing_icon);
            holder.titleView.setTextColor(Color.parseColor("#029BE5"));
            holder.memoryView.setTextColor(Color.parseColor("#029BE5"));
            holder.timeView.setTextColor(Color.parseColor("#029BE5"));
        }else {
            // The icon falls back to a plain white background and the texts to dark grey, undoing
            // any playing look a recycled row still held.
            holder.iconView.setBackgroundResource(R.color.white);
            holder.titleView.setTextColor(Color.parseColor("#313131"));
            holder.memoryView.setTextColor(Color.parseColor("#313131"));
            holder.timeView.setTextColor(Color.parseColor("#313131"));
        }
        return view;
    }

    class AudioItemHolder{
        ImageView iconView;
        TextView titleView;
        TextView memoryView;
        TextView timeView;
    }
}
