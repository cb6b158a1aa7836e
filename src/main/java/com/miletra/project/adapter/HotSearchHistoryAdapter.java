/*
 * Lists past search terms, each row with its text and a delete area. A tap on delete goes to the
 * HotSearchCallback with the row position and the entry's history id. The adapter does not remove
 * the item itself, so the owner must pass a new list through setHistoryList for the row to go
 * away.
 */
package com.miletra.project.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.miletra.project.R;
import com.miletra.project.bean.HotSearchResultEntity;
import com.miletra.project.contract.HotSearchContract;

import java.util.List;

public class HotSearchHistoryAdapter extends BaseAdapter {
    private List<HotSearchResultEntity.DataBean.HistorySearchBean> historyList;
    private HotSearchContract.HotSearchCallback listener;
    private Activity activity;

    public void setHistoryList(List<HotSearchResultEntity.DataBean.HistorySearchBean> historyList) {
        this.historyList = historyList;
        notifyDataSetChanged();
    }

    public HotSearchHistoryAdapter(Activity activity,HotSearchContract.HotSearchCallback listener) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list can be shown before history is loaded.
        return historyList == null ? 0 : historyList.size();
    }

    @Override
    public Object getItem(int i) {
        return historyList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        HistoryItemHolder holder;
        if (view == null) {
            holder = new HistoryItemHolder();
            view = LayoutInflater.from(activity).inflate(R.layout.search_history_list_item, null);
            holder.historyText = (TextView) view.findViewById(R.id.history_text);
            holder.deleteLayout = (FrameLayout) view.findViewById(R.id.history_delete_layout);
            view.setTag(holder);
        } else {
            holder = (HistoryItemHolder) view.getTag();
        }
        String history = historyList.get(i).getHistoryText();
        holder.historyText.setText(history);
        // A new listener is attached on every bind, so a recycled row reports its current position
        // i and not the one it was first built for.
        holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // historyList is read when the row is tapped, not when it is bound, so the id
                // comes from whatever list is set at that moment, at index i.
                listener.onHistoryDelete(i,historyList.get(i).getHistoryId());
            }
        });
        return view;
    }

    /**
     * Public, with a public historyText, so code outside the package can reach the text from the
     * row's tag.
     */
    public class HistoryItemHolder {
        public TextView historyText;
        FrameLayout deleteLayout;
    }
}
