/*
 * Lists the books that have offline content. Each row shows the cover, title, publisher and the
 * number of completed downloads for that book, counted by DownloadDao from the book id. setBooks
 * swaps in a new list and triggers a redraw. Until it is called, getCount returns 0 and no rows
 * are built.
 */
package com.miletra.project.activitys.cache.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miletra.project.R;
import com.miletra.project.bean.BookBean;
import com.miletra.project.download.db.DownloadDao;
import com.miletra.project.util.ImageLoader;
import com.miletra.project.util.LogUtils;

import java.util.List;

public class OfflineBookAdapter extends BaseAdapter {
    private List<BookBean> books;
    private Activity activity;
    private ImageLoader imageLoader;

    public OfflineBookAdapter(Activity activity) {
        this.activity = activity;
        this.imageLoader = new ImageLoader(activity);
    }

    public void setBooks(List<BookBean> books) {
        this.books = books;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        return books == null ? 0 : books.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns the position itself, not the BookBean. Callers that need the book must
        // read it from the list they passed to setBooks.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OfflineBookHolder holder;
        if (convertView == null) {
            holder = new OfflineBookHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.off_line_list_item, null);
            holder.image = (ImageView) convertView.findViewById(R.id.off_line_image);
            holder.title = (TextView) convertView.findViewById(R.id.off_line_title);
            holder.publish = (TextView) convertView.findViewById(R.id.off_line_publish);
            holder.fileNumber = (TextView) convertView.findViewById(R.id.file_number);
            convertView.setTag(holder);
        } else {
            holder = (OfflineBookHolder) convertView.getTag();
        }
        // The holder's views are reused across positions, so every field below is overwritten on
        // each bind.
        BookBean book = books.get(position);

        holder.title.setText(book.getBookTitle());
        holder.publish.setText(book.getBookPublish());
        // The completed count is queried from the database on every bind. This means the text
        // follows downloads finished since the last redraw.
        holder.fileNumber.setText(DownloadDao.countCompletedByBook(book.getBookId()) + "个文件");
        // If the cover fails to load, the load_fail drawable is shown in its place.
        imageLoader.loadImageWithError(book.getBookImage(), holder.image,R.drawable.load_fail);

        LogUtils.log(DownloadDao.countCompletedByBook(book.getBookId())+"这本书完成的任务数"+book.getBookId());
        return convertView;
    }


    class OfflineBookHolder {
        ImageView image;
        TextView title;
        TextView publish;
        TextView fileNumber;
    }

}
