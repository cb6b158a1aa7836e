/*
 * Lists top-up offers supplied through setItems, one row per offer showing a price and two gold
 * counts. A single footer row with a fixed layout follows the offers. Rows map directly to list
 * indexes, and tapping a row reports that index to TopUpClickListener. The adapter shows nothing
 * until setItems is called with a non-null list.
 */
package com.miletra.project.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miletra.project.R;
import com.miletra.project.bean.TopUpListBean;

import java.util.List;

public class TopUpRecycleAdapter extends RecyclerView.Adapter {

    private enum ViewType
    {
        content,
        bottom
    }

    private List<TopUpListBean> items;

    private TopUpClickListener clickListener;

    public TopUpRecycleAdapter(TopUpClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    public void setItems(List<TopUpListBean> items)
    {
        this.items = items;

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;

        if (viewType == ViewType.content.ordinal())
        {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_up_content, parent, false);
            holder = new ContentViewHolder(view);
        }
        else
        {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_up_bottom, parent, false);
            // The footer needs no binding, so an anonymous holder just wraps the inflated view.
            holder = new RecyclerView.ViewHolder(view) {};
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ContentViewHolder)
        {
            TopUpListBean item = items.get(position);

            ((ContentViewHolder)holder).priceText.setText(item.getPrice());
            ((ContentViewHolder)holder).receiveGoldText.setText(String.valueOf(item.getReceiveGold()));
            ((ContentViewHolder)holder).goldText.setText(String.valueOf(item.getBuyGold()));
            ((ContentViewHolder)holder).itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // There is no header, so the position is also the index in items.
                    clickListener.onTopUpItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the footer, so 3 items give 4 rows; a null list gives none.
        return items != null ? items.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Positions 0 to items.size() - 1 are offers, and the next position is the footer. Rows
        // are requested only when items is non-null, because the count is 0 otherwise.
        return position <= items.size() - 1 ? ViewType.content.ordinal() : ViewType.bottom.ordinal();
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {

        TextView priceText;
        TextView receiveGoldText;
        TextView goldText;
        LinearLayout itemLayout;

        public ContentViewHolder(View itemView) {
            super(itemView);

            priceText = (TextView) itemView.findViewById(R.id.top_up_price);
            receiveGoldText = (TextView) itemView.findViewById(R.id.top_up_receive_gold);
            goldText = (TextView) itemView.findViewById(R.id.top_up_gold);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.top_up_item);
        }
    }

    public interface TopUpClickListener
    {
        void onTopUpItemClick(int position);
    }
}
