/*
 * Shows a list of books with cover, title, summary and publisher. setBooks swaps the list and
 * triggers a redraw. getView reuses row views through a holder in the view tag and asks the image
 * loader to fill the cover for each row it binds.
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
import com.miletra.project.bean.BookListResultEntity;
import com.miletra.project.util.ImageLoader;

import java.util.List;

public class BookListAdapter extends BaseAdapter {
    ImageLoader imageLoader;
    private Activity activity;
    List<BookListResultEntity.DataBean.BookListBean> books;
    public BookListAdapter(Activity activity){
        this.activity = activity;
        // One loader is created per adapter and shared by all rows it binds.
        imageLoader = new ImageLoader(activity);
    }
    public void setBooks(List<BookListResultEntity.DataBean.BookListBean> books){
        this.books = books;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // A null list yields zero rows, so the adapter can be attached before setBooks runs.
        return books == null ? 0 : books.size();
    }

    @Override
    public Object getItem(int i) {
        return books.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        BookItemHolder holder;
        if (view == null){
            holder = new BookItemHolder();
            view = LayoutInflater.from(activity).inflate(R.layout.recommend_list_item,null);
            holder.coverView = view.findViewById(R.id.search_video_item_image);
            holder.titleView = view.findViewById(R.id.search_book_title);
            holder.summaryView = view.findViewById(R.id.search_book_text);
            holder.publishView = view.findViewById(R.id.search_book_publish);
            view.setTag(holder);
        }else {
            holder = (BookItemHolder) view.getTag();
        }
        // getItem returns Object, so the cast is needed to read the book fields.
        BookListResultEntity.DataBean.BookListBean bean = (BookListResultEntity.DataBean.BookListBean) getItem(i);
        holder.titleView.setText(bean.getBookName());
        holder.summaryView.setText(bean.getBookSummary());
        holder.publishView.setText(bean.getBookPublish());
        // The cover is requested on every bind, so a reused row is given the current book's image;
        // R.color.blue_place is passed along with the URL.
        imageLoader.loadImageWithError(bean.getBookImageUrl(),holder.coverView, R.color.blue_place);
        return view;
    }
    class BookItemHolder{
        ImageView coverView;
        TextView titleView;
        TextView publishView;
        TextView summaryView;
    }
}
