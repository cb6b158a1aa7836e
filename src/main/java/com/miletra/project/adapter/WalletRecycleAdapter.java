/*
 * Shows a wallet screen as a list: a head row with a pie chart, totals and two buttons, then a
 * title row, then one row per bill. updateData pulls the wallet totals and the bill list out of
 * the response and rebinds everything. Creating the head holder also builds three guide steps and
 * shows the first. The adapter is their GuideCallback and chains them, so acting on the first step
 * shows the second and acting on the second shows the third. Button taps go to the caller's click
 * listener, and bill taps report the bill index to BillClickListener.
 */
package com.miletra.project.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miletra.project.R;
import com.miletra.project.bean.MineWalletResultEntity;
import com.miletra.project.util.guide.GuideCallback;
import com.miletra.project.util.guide.GuideHelper;
import com.miletra.project.util.guide.GuideStep;
import com.miletra.project.weight.PieChartView;

import java.util.List;

public class WalletRecycleAdapter extends RecyclerView.Adapter implements GuideCallback {

    private enum ViewType
    {
        head,
        title,
        content
    }

    /**
     * Passed to GuideHelper.create so the guide steps can appear over this activity.
     */
    private Activity activity;

    private View.OnClickListener clickListener;

    private BillClickListener billClickListener;

    private MineWalletResultEntity.DataBean.MineWalletBean mineWallet;

    private List<MineWalletResultEntity.DataBean.OrderBean.BillBean> bills;

    /**
     * Set in HeadViewHolder's constructor and read by onGuideAction to move from one step to the
     * next.
     */
    private GuideStep topUpGuide, consumeGuide, receiveGuide;

    public WalletRecycleAdapter(Activity activity, View.OnClickListener clickListener, BillClickListener billClickListener)
    {
        this.activity = activity;
        this.clickListener = clickListener;
        this.billClickListener = billClickListener;
    }

    /**
     * data and its order bean must be non-null. bills may be null or empty, which leaves only the
     * head row.
     */
    public void updateData(MineWalletResultEntity.DataBean data)
    {
        this.mineWallet = data.getMineWallet();
        this.bills = data.getOrderBean().getBill();

        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;

        if (viewType == ViewType.head.ordinal())
        {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallet_head, parent, false);
            holder = new HeadViewHolder(view);
        }

        else if (viewType == ViewType.title.ordinal())
        {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallet_title, parent, false);
            // The title row has fixed content, so an anonymous holder wraps the view and nothing
            // is bound to it.
            holder = new RecyclerView.ViewHolder(view) {
            };
        }

        else if (viewType == ViewType.content.ordinal())
        {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallet_content, parent, false);
            holder = new ContentHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof HeadViewHolder)
        {
            // Before updateData supplies a wallet, the head keeps its layout defaults and its
            // buttons have no listener.
            if (mineWallet != null) {
                // The four totals feed both the chart, which takes consume, receive and top-up in
                // that order, and the text fields. The balance appears only as labelled text. Both
                // buttons share clickListener, so the caller must tell them apart by view.
                int topUp = mineWallet.getTopUp();
                int receive = mineWallet.getReceive();
                int consume = mineWallet.getConsume();
                int balance = mineWallet.getBalance();
                ((HeadViewHolder) holder).pieChart.setData(consume, receive, topUp);

                ((HeadViewHolder) holder).topUpButton.setOnClickListener(clickListener);
                ((HeadViewHolder) holder).playCodeButton.setOnClickListener(clickListener);
                ((HeadViewHolder) holder).balanceText.setText("余额：" + balance);
                ((HeadViewHolder) holder).topUpText.setText(String.valueOf(topUp));
                ((HeadViewHolder) holder).receiveText.setText(String.valueOf(receive));
                ((HeadViewHolder) holder).consumeText.setText(String.valueOf(consume));
            }
        }

        else if (holder instanceof ContentHolder)
        {
            // The head and title take rows 0 and 1, so row 2 shows bills.get(0).
            MineWalletResultEntity.DataBean.OrderBean.BillBean bill = bills.get(position - 2);

            ((ContentHolder)holder).timeText.setText(bill.getOrderPayTime());
            ((ContentHolder)holder).goldNumberText.setText(String.valueOf(bill.getGoldNumber()));
            ((ContentHolder)holder).categoryText.setText(bill.getOrderCategory());
            ((ContentHolder)holder).itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the bill index rather than the row position, matching the list from
                    // updateData.
                    billClickListener.onBillClick(position - 2);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // With no bills, only the head row appears and the title row is left out. Otherwise the
        // head, the title and one row per bill appear, so 3 bills give 5 rows.
        return (bills == null || bills.size() == 0) ? 1 : bills.size() + 2;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Defaults to content, so every position from 2 onward is a bill row.
        int viewType = ViewType.content.ordinal();

        switch (position)
        {
            case 0:
                viewType = ViewType.head.ordinal();
                break;

            case 1:
                viewType = ViewType.title.ordinal();
                break;
        }

        return viewType;
    }

    @Override
    public void onGuideShow(GuideStep step) {

    }

    @Override
    public void onGuideAction(GuideStep step) {

        // Steps advance by tag: acting on guide1 shows consumeGuide, acting on guide2 shows
        // receiveGuide, and guide3 ends the chain.
        if (step.getTag().equals("guide1"))
            consumeGuide.show();

        else if (step.getTag().equals("guide2"))
            receiveGuide.show();
    }

    /**
     * An inner class, so its constructor can reach the activity and assign the adapter's guide
     * fields.
     */
    public class HeadViewHolder extends RecyclerView.ViewHolder{

        PieChartView pieChart;
        TextView topUpText;
        TextView receiveText;
        TextView consumeText;
        TextView balanceText;
        TextView topUpButton;
        TextView playCodeButton;

        public HeadViewHolder(View itemView) {
            super(itemView);

            pieChart = (PieChartView) itemView.findViewById(R.id.wallet_pie);
            topUpText = (TextView) itemView.findViewById(R.id.top_up_text);
            receiveText = (TextView) itemView.findViewById(R.id.receive_text);
            consumeText = (TextView) itemView.findViewById(R.id.consume_text);
            balanceText = (TextView) itemView.findViewById(R.id.balance);
            topUpButton = (TextView) itemView.findViewById(R.id.top_up_btn);
            playCodeButton = (TextView) itemView.findViewById(R.id.play_code_btn);

            // Each new head holder creates fresh steps and replaces these fields; a step shows only
            // on the first view (GuideStep keeps its tag). All three steps use R.id.guide1 inside
            // their own layouts.
            topUpGuide = GuideHelper.create(activity, "guide1", topUpText, R.layout.guide_layout1, R.id.guide1, WalletRecycleAdapter.this);
            consumeGuide = GuideHelper.create(activity, "guide2", consumeText, R.layout.guide_layout2, R.id.guide1, WalletRecycleAdapter.this);
            receiveGuide = GuideHelper.create(activity, "guide3", receiveText, R.layout.guide_layout3, R.id.guide1, WalletRecycleAdapter.this);

            // The first step is shown only after all three steps exist, so the steps it chains to
            // are ready when its action arrives.
            topUpGuide.show();
        }
    }

    public class ContentHolder extends RecyclerView.ViewHolder
    {
        TextView timeText;
        TextView goldNumberText;
        TextView categoryText;
        RelativeLayout itemLayout;

        public ContentHolder(View itemView) {
            super(itemView);

            timeText = (TextView) itemView.findViewById(R.id.wallet_order_time);
            categoryText = (TextView) itemView.findViewById(R.id.wallet_order_category);
            goldNumberText = (TextView) itemView.findViewById(R.id.wallet_order_gold_number);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.wallet_item);
        }
    }

    public interface BillClickListener
    {
        /**
         * position is the index in the bill list from updateData.
         */
        void onBillClick(int position);
    }
}
