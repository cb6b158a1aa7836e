/*
 * Connects TopUpActivity's annotated fields and its click handler to the views of the laid-out
 * screen, and undoes this in unbind. The constructor finds each required view by id, casts it to
 * the field's type and assigns it to the target. The error image and the back button also get a
 * debouncing listener that forwards clicks to onViewClicked. unbind clears the fields and the
 * listeners, and it may run only once.
 */
package com.miletra.project.activitys.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miletra.project.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * 充值页面ButterKnife解析
 */
public class TopUpActivity_ViewBinding implements Unbinder {
	private TopUpActivity target;
	/**
	 * The back button is kept only here, because the activity has no field for it; unbind needs it
	 * to remove the listener.
	 */
	private View titleLayoutReturnView;
	private View topUpErrorLayoutView;

	@UiThread
	public TopUpActivity_ViewBinding(TopUpActivity target, View source) {
		this.target = target;

		// findRequiredViewAsType throws, using the quoted description, if the id is missing from
		// source or the view has another type.
		target.titleLayoutTitle = Utils.findRequiredViewAsType(source, R.id.title_layout_title, "field 'titleLayoutTitle'", TextView.class);
		target.topUpRecycle = Utils.findRequiredViewAsType(source, R.id.top_up_recycle, "field 'topUpRecycle'", RecyclerView.class);
		target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", TextView.class);
		target.payProgressWallet = Utils.findRequiredViewAsType(source, R.id.pay_progress_wallet, "field 'payProgressWallet'", AVLoadingIndicatorView.class);
		target.noticeLayout = Utils.findRequiredViewAsType(source, R.id.notice_layout, "field 'noticeLayout'", LinearLayout.class);
		topUpErrorLayoutView = Utils.findRequiredView(source, R.id.top_up_error_layout, "field 'topUpErrorLayout' and method 'onViewClicked'");
		target.topUpErrorLayout = Utils.castView(topUpErrorLayoutView, R.id.top_up_error_layout, "field 'topUpErrorLayout'", ImageView.class);
		// The listener calls the constructor's target parameter, not this.target, so it still
		// reaches the activity after unbind clears the field; for this reason unbind removes the
		// listener explicitly.
		topUpErrorLayoutView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.topUpProgress = Utils.findRequiredViewAsType(source, R.id.top_up_progress, "field 'topUpProgress'", RelativeLayout.class);
		target.topUpRecycleLayout = Utils.findRequiredViewAsType(source, R.id.top_up_recycle_layout, "field 'topUpRecycleLayout'", RelativeLayout.class);
		titleLayoutReturnView = Utils.findRequiredView(source, R.id.title_layout_return, "method 'onViewClicked'");
		titleLayoutReturnView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		TopUpActivity target = this.target;
		// A second call to unbind fails here, because the first call already cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titleLayoutTitle = null;
		target.topUpRecycle = null;
		target.notice = null;
		target.payProgressWallet = null;
		target.noticeLayout = null;
		target.topUpErrorLayout = null;
		target.topUpProgress = null;
		target.topUpRecycleLayout = null;

		topUpErrorLayoutView.setOnClickListener(null);
		topUpErrorLayoutView = null;
		titleLayoutReturnView.setOnClickListener(null);
		titleLayoutReturnView = null;
	}
}
