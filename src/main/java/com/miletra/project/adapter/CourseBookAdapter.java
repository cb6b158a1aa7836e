/*
 * Shows the books that belong to a course, each as a cover image and a name. setBooks replaces the
 * list and redraws it. getView inflates a row once, keeps its image and text views in a holder
 * tagged on the view, and rebinds both for every position.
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
import com.miletra.project.bean.CourseDetailResultEntity;
import com.miletra.project.util.ImageLoader;

import java.util.List;

public class CourseBookAdapter extends BaseAdapter {
    private Activity activity;
    private List<CourseDetailResultEntity.DataBean.CourseBookBean> books;
    private ImageLoader imageLoader;
    public CourseBookAdapter(Activity activity){
        this.activity = activity;
        // One loader is created per adapter and used for every cover it binds.
        imageLoader = new ImageLoader(activity);
    }
    public void setBooks(List<CourseDetailResultEntity.DataBean.CourseBookBean>books){
        this.books = books;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // A null list yields zero rows, so the adapter can be attached before setBooks runs.
        return books != null ? books.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return books.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so the third book has id 2.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CourseBookItemHolder holder;
        if (view == null){
            holder = new CourseBookItemHolder();
            view = LayoutInflater.from(activity).inflate(R.layout.belong_book, null);
            holder.imageView = view.findViewById(R.id.book_image);
            holder.nameView = view.findViewById(R.id.book_name);
            view.setTag(holder);
        }else {
            holder = (CourseBookItemHolder) view.getTag();
        }
        // getItem returns Object, so the cast is needed to read the book name and image.
        CourseDetailResultEntity.DataBean.CourseBookBean bookData = (CourseDetailResultEntity.DataBean.CourseBookBean) getItem(i);
        holder.nameView.setText(bookData.getBookName());
        // The cover is requested on every bind, so a reused row shows the current book;
        // R.color.blue_place is passed along with the image address.
        imageLoader.loadImageWithError(bookData.getBookImg(),holder.imageView, R.color.blue_place);
        return view;
    }
    class CourseBookItemHolder{
        ImageView imageView;
        TextView nameView;
    }
}
