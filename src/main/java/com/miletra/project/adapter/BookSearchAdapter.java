/*
 * Shows book search results and marks the search keyword in each row's title, publisher and
 * summary. setBooks stores the results together with the keyword that produced them, so both
 * change in one call before the redraw. Each bind passes the three texts through highlightKeyword
 * and loads the cover image. Rows are reused through a holder in the view tag.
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
import com.miletra.project.bean.BookSearchListResultEntity;
import com.miletra.project.util.CommonUtils;
import com.miletra.project.util.ImageLoader;

import java.util.List;

public class BookSearchAdapter extends BaseAdapter {
    private Activity activity;
    private List<BookSearchListResultEntity.DataBean.BookListBean> books;
    private ImageLoader imageLoader;
    public BookSearchAdapter(Activity activity){
        this.activity = activity;
        imageLoader = new ImageLoader(activity);
        highlighter=new CommonUtils();
    }
    /**
     * Keyword applied to every row; it is replaced only through setBooks, so the results and their
     * keyword stay paired.
     */
    private String keyword;
    private CommonUtils highlighter;
    public void setBooks(List<BookSearchListResultEntity.DataBean.BookListBean> books,String keyword){
        this.books = books;
        this.keyword=keyword;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // A null list yields zero rows until setBooks is called.
        return books == null ? 0 : books.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        BookSearchItemHolder holder;
        if (view == null){
            holder = new BookSearchItemHolder();
            view = LayoutInflater.from(activity).inflate(R.layout.collect_book_list_item,null);
            holder.coverView = view.findViewById(R.id.collect_book_image);
            holder.titleView = view.findViewById(R.id.collect_book_title);
            holder.summaryView = view.findViewById(R.id.collect_book_text);
            holder.publishView = view.findViewById(R.id.publish);
            view.setTag(holder);
        }else {
            holder = (BookSearchItemHolder) view.getTag();
        }
        // The bean is read straight from books by position, so books must be set whenever getCount
        // reports rows.
        BookSearchListResultEntity.DataBean.BookListBean bean = books.get(i);
        imageLoader.loadImageWithError(bean.getBookImageUrl(),holder.coverView,R.color.blue_place);
        // All three texts are rebuilt on every bind, so a recycled row never shows marks from an
        // earlier keyword or book.
        holder.titleView.setText(highlighter.highlightKeyword(bean.getBookName(),keyword));
        holder.publishView.setText(highlighter.highlightKeyword(bean.getBookPublish(),keyword));
        holder.summaryView.setText(highlighter.highlightKeyword(bean.getBookSummary(),keyword));
        return view;
    }
    class BookSearchItemHolder{
        ImageView coverView;
        TextView titleView;
        TextView summaryView;
        TextView publishView;
    }
}
