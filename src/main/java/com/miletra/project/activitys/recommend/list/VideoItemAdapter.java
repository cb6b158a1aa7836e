/*
 * Fills a list with one row per video entry, each showing a title, a duration text and a cover
 * image, and highlights one row as selected. Rows are recycled through a ViewHolder kept in the
 * view's tag, so getView only rebinds data. setSelectedPosition stores the index and asks the list
 * to redraw, which repaints the background of every visible row.
 */
package com.miletra.project.activitys.recommend.list;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miletra.project.R;
import com.miletra.project.bean.VideoListResultEntity;
import com.miletra.project.util.ImageLoader;

import java.util.List;

public class VideoItemAdapter extends BaseAdapter {

    private Activity context;
    private List<VideoListResultEntity.DataBean> videos;
    /**
     * Defaults to 0, so the first row is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition;
    //图片加载
    private ImageLoader imageLoader;

    public VideoItemAdapter(Activity context,List<VideoListResultEntity.DataBean> videos){
        this.context = context;
        this.videos = videos;
        imageLoader = new ImageLoader(context);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();//改变数据刷新
    }

    @Override
    public int getCount() {
        return videos == null? 0 : videos.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself, boxed as an Integer, not the video entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        VideoItemAdapter.ViewHolder viewHolder = null;
        if(view == null){
            viewHolder = new VideoItemAdapter.ViewHolder();
            // Inflating with a null parent ignores the root layout parameters declared in the row
            // layout.
            view = LayoutInflater.from(context).inflate(R.layout.search_video_item,null);
            viewHolder.titleView = view.findViewById(R.id.search_video_item_title);
            viewHolder.timeView = view.findViewById(R.id.search_video_item_time);
            viewHolder.imageView = view.findViewById(R.id.search_video_item_image);
            viewHolder.itemLayout = view.findViewById(R.id.search_video_item);
            view.setTag(viewHolder);
        }else{
            viewHolder = (VideoItemAdapter.ViewHolder) view.getTag();
        }

        //获取集合
        VideoListResultEntity.DataBean bean = videos.get(position);

        viewHolder.titleView.setText(bean.getBookChapterPartTitle());
        viewHolder.timeView.setText(bean.getResourceTime());
        imageLoader.loadImageWithError(bean.getResourceImage(),viewHolder.imageView,R.color.blue_place);
        // Both branches set a colour because a recycled row keeps its last one; for example, with
        // selectedPosition 2, rows 0, 1 and 3 turn white and row 2 turns round_copy.
        if(position != selectedPosition){
            viewHolder.itemLayout.setBackgroundResource(R.color.white);
        }else{
            viewHolder.itemLayout.setBackgroundResource(R.color.round_copy);
        }

        return view;
    }

    class ViewHolder{
        TextView titleView;
        TextView timeView;
        ImageView imageView;
        RelativeLayout itemLayout;
    }
}
