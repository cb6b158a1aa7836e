/*
 * Shows the user's wallet in a pull-to-refresh list and opens the top-up, code-exchange and
 * bill-detail screens from it. initView builds the adapter and starts a refresh at once. The
 * refresh listener asks a WalletPresenter for data, which comes back through onWalletDataLoaded
 * and onLoadFinished. Loaded data goes to the adapter, and its bill list is kept so a bill click
 * at a position opens OrderDetailsActivity with that bill. Returning from another screen can start
 * a new refresh, either through the application-wide token or through the exchange screen's
 * "refresh" extra.
 */
package com.miletra.project.activitys.mine.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miletra.project.MyApplication;
import com.miletra.project.R;
import com.miletra.project.activitys.day.FooterTextView;
import com.miletra.project.activitys.login.JustLoginActivity;
import com.miletra.project.adapter.WalletRecycleAdapter;
import com.miletra.project.base.BaseActivity;
import com.miletra.project.bean.MineWalletResultEntity;
import com.miletra.project.contract.WalletContract;
import com.miletra.project.presenter.WalletPresenter;
import com.miletra.project.weight.LoadImageView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;

import java.util.List;

public class MineWalletActivity extends BaseActivity implements View.OnClickListener, WalletContract.WalletView, WalletRecycleAdapter.BillClickListener {
    /**
     * Also used by ExchangeActivity as its result code.
     */
    public static int REQUEST_CODE_EXCHANGE = 2;

    @BindView(R.id.title_layout_title)
    TextView titleLayoutTitle;
    @BindView(R.id.wallet_recycler)
    RecyclerView walletRecycler;
    @BindView(R.id.wallet_refresh)
    TwinklingRefreshLayout walletRefresh;

    /**
     * Refresh listener for walletRefresh. onRefresh calls loadWallet, and onLoadMore calls
     * loadMore and then finishLoadmore() on the layout.
     */
    RefreshListenerAdapter refreshListener = new RefreshListenerAdapter() {
        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            presenter.loadWallet(MineWalletActivity.this);
        }

        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            presenter.loadMore(MineWalletActivity.this);
            // The load-more state is closed right after the request is issued, not when data
            // arrives.
            walletRefresh.finishLoadmore();
        }
    };

    private WalletRecycleAdapter walletAdapter;
    private WalletContract.WalletCallback presenter;
    /**
     * Bills from the latest load. onBillClick indexes into it by adapter position.
     */
    private List<MineWalletResultEntity.DataBean.OrderBean.BillBean> billList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_wallet);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        titleLayoutTitle.setText(getResources().getString(R.string.mine_wallet));
        presenter = new WalletPresenter(this);
        // This activity is passed for all three arguments. It implements View.OnClickListener and
        // BillClickListener, whose callbacks are onClick and onBillClick below.
        walletAdapter = new WalletRecycleAdapter(this, this, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        walletRecycler.setLayoutManager(manager);
        walletRecycler.setAdapter(walletAdapter);
        walletRefresh.setHeaderView(new LoadImageView(this));
        walletRefresh.setOnRefreshListener(refreshListener);
        // Starts the first load as if the user had pulled down, so the list fills without user
        // action.
        walletRefresh.startRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for every result, whatever the request code. A token equal to "refresh" calls startRefresh()
        // and is then cleared, so it acts only once.
        if (MyApplication.getInstance().getToken() != null) {
            if (MyApplication.getInstance().getToken().equals("refresh")) {
                walletRefresh.startRefresh();
                MyApplication.getInstance().setToken((String) null);
            }
        }
        // Only the request code is tested. ExchangeActivity always returns data, and a false flag
        // just skips the extra startRefresh().
        if (requestCode == REQUEST_CODE_EXCHANGE && data != null) {
            boolean refresh = data.getBooleanExtra("refresh", false);
            if (refresh) {
                walletRefresh.startRefresh();
            }
        }
    }

    @OnClick(R.id.title_layout_return)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_up_btn:
                // Request code 1 has no branch in onActivityResult, so after a top-up only the
                // token check can start a refresh.
                startActivityForResult(new Intent(this, TopUpActivity.class), 1);
                break;
            case R.id.play_code_btn:
                startActivityForResult(new Intent(this, ExchangeActivity.class), REQUEST_CODE_EXCHANGE);
                break;
        }
    }

    @Override
    public void onWalletDataLoaded(MineWalletResultEntity.DataBean dataBean, int type) {
        // Example: a type of 2 closes the refresh header; any other type updates the adapter
        // without closing it.
        if (type == 2) {
            walletRefresh.finishRefreshing();
        }
        walletAdapter.updateData(dataBean);
        // Read from the same data object the adapter just received, so bill positions line up with
        // the list.
        billList = dataBean.getOrderBean().getBill();
    }

    @Override
    public void onLoadFinished(int size, boolean jump2Login) {
        // Ends the refresh animation in every case, before the footer and login checks.
        walletRefresh.finishRefreshing();
        // A non-zero size installs a footer with the literal text. A size of 0 leaves the bottom
        // view unchanged.
        if (size != 0) {
            FooterTextView textViewQ = new FooterTextView(this);
            textViewQ.setText("没有更多了");
            walletRefresh.setBottomView(textViewQ);
        }
        if (jump2Login) {
            // Opens the login screen on top; this screen stays open underneath.
            startActivity(new Intent(this, JustLoginActivity.class));
        }
    }

    @Override
    public void onBillClick(int position) {
        Intent intent = new Intent(this, OrderDetailsActivity.class);
        // Sent as the "bean" extra, which OrderDetailsActivity reads back with
        // getSerializableExtra.
        intent.putExtra("bean", billList.get(position));
        startActivity(intent);
    }
}
