/*
 * Shows a list of top-up packages and starts payment for the one the user taps. The list either
 * arrives ready in the launching intent under "beanList" or is fetched through TopUpPresenter,
 * which answers through onTopUpLoaded or showLoadError. A tap on a row goes to presenter.pay, and
 * the resulting order reaches onPayResult, which hands it to PayHelper together with sourceMode.
 * The spinner payProgressWallet is shown on a tap and hidden by onPayResult or hidePayProgress.
 * topUpList must match the adapter's rows, because onTopUpItemClick indexes it with the adapter
 * position.
 */
package com.miletra.project.activitys.mine.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miletra.project.R;
import com.miletra.project.activitys.login.JustLoginActivity;
import com.miletra.project.adapter.TopUpRecycleAdapter;
import com.miletra.project.base.BaseActivity;
import com.miletra.project.bean.OrderResultEntity;
import com.miletra.project.bean.TopUpListBean;
import com.miletra.project.bean.TopUpResultEntity;
import com.miletra.project.contract.TopUpContract;
import com.miletra.project.presenter.TopUpPresenter;
import com.miletra.project.util.pay.PayHelper;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

/**
 * 充值页面
 */
public class TopUpActivity extends BaseActivity implements TopUpContract.TopUpPresenterView, TopUpRecycleAdapter.TopUpClickListener {
	@BindView(R.id.title_layout_title)
	TextView titleLayoutTitle;
	@BindView(R.id.top_up_recycle)
	RecyclerView topUpRecycle;
	@BindView(R.id.notice)
	TextView notice;
	@BindView(R.id.pay_progress_wallet)
	AVLoadingIndicatorView payProgressWallet;
	@BindView(R.id.notice_layout)
	LinearLayout noticeLayout;
	@BindView(R.id.top_up_error_layout)
	ImageView topUpErrorLayout;
	@BindView(R.id.top_up_progress)
	RelativeLayout topUpProgress;
	@BindView(R.id.top_up_recycle_layout)
	RelativeLayout topUpRecycleLayout;

	private TopUpContract.TopUpPresenterCallback presenter;
	private TopUpRecycleAdapter adapter;
	/**
	 * Holds the same list the adapter shows; it is reassigned whenever the adapter's items are, so
	 * a row position read here finds the package that was tapped.
	 */
	private List<TopUpListBean> topUpList;
	//来源模式，1标识进入前先拉去套餐列表，3标为直接获取套餐列表直接显示
	private int sourceMode;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_top_up);
		ButterKnife.bind(this);
		initViews();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * 初始化界面
	 */
	private void initViews() {
		titleLayoutTitle.setText("充值");
		LinearLayoutManager recycleLayoutManager = new LinearLayoutManager(this);
		recycleLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		topUpRecycle.setLayoutManager(recycleLayoutManager);
		adapter = new TopUpRecycleAdapter(this);
		topUpRecycle.setAdapter(adapter);
		presenter = new TopUpPresenter(this);
		//判断应该，有缓存数据则直接替换显示界面
		if (getIntent() != null && getIntent().getSerializableExtra("beanList") != null) {
			// A list passed in by the caller is shown at once, with no request made, and the
			// loading panel is hidden directly; sourceMode is recorded so that onPayResult can
			// pass it on.
			topUpList = (List<TopUpListBean>) getIntent().getSerializableExtra("beanList");
			adapter.setItems(topUpList);
			topUpProgress.setVisibility(View.GONE);
			topUpRecycleLayout.setVisibility(View.VISIBLE);
			sourceMode = 3;
		} else {
			sourceMode = 1;
			presenter.loadPayList(this);
		}
	}

	@Override
	public void onTopUpLoaded(TopUpResultEntity.DataBean topUpResult) {
		topUpProgress.setVisibility(View.GONE);
		topUpRecycleLayout.setVisibility(View.VISIBLE);
		noticeLayout.setVisibility(View.VISIBLE);
		adapter.setItems(topUpResult.getTopUpList());
		notice.setText(topUpResult.getNoticeTitle());
		topUpList = topUpResult.getTopUpList();
	}

	@Override
	public void showLoadError(boolean isResource) {
		topUpProgress.setVisibility(View.GONE);
		topUpErrorLayout.setVisibility(View.VISIBLE);
		topUpRecycleLayout.setVisibility(View.GONE);
		if (isResource) {
			startActivity(new Intent(this, JustLoginActivity.class));
		}
	}

	@Override
	public void onPayResult(OrderResultEntity.DataBean dataBean) {
		// The spinner is hidden only after PayHelper.startPay has returned.
		PayHelper.startPay(this, dataBean, sourceMode);
		payProgressWallet.setVisibility(View.GONE);
	}

	@Override
	public void hidePayProgress() {
		payProgressWallet.setVisibility(View.GONE);
	}

	@Override
	public void onTopUpItemClick(int position) {
		payProgressWallet.setVisibility(View.VISIBLE);
		// The spinner is shown before the request, so that hidePayProgress or onPayResult can
		// clear it when the presenter answers.
		presenter.pay(this, topUpList.get(position).getSendId(), 1);
	}

	@OnClick({R.id.title_layout_return, R.id.top_up_error_layout})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.title_layout_return:
				finish();
				break;
			case R.id.top_up_error_layout:
				// The error image is hidden and the loading panel shown again before the list is
				// requested, so a second failure ends in the same state as the first.
				topUpErrorLayout.setVisibility(View.GONE);
				topUpProgress.setVisibility(View.VISIBLE);
				presenter.loadPayList(this);
				break;
		}
	}
}
