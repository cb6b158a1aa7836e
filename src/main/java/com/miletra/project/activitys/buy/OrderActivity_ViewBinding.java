/*
 * ButterKnife binder for OrderActivity. The constructor looks up each annotated view in the
 * inflated layout, stores it in the activity's fields, and wires the two clickable views to
 * onViewClicked. unbind reverses this by clearing the fields and listeners, and it can run only
 * once per binder.
 */
package com.miletra.project.activitys.buy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miletra.project.R;
import com.wang.avi.AVLoadingIndicatorView;

public class OrderActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value is how a second unbind call is detected.
     */
    private OrderActivity target;

    private View titleLayoutReturnView;
    private View buyBtnView;

    @UiThread
    public OrderActivity_ViewBinding(final OrderActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted text names the field in that error.
        target.titleLayoutTitle = Utils.findRequiredViewAsType(source, R.id.title_layout_title, "field 'titleLayoutTitle'", TextView.class);
        target.courseTitle = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'courseTitle'", TextView.class);
        target.coursePrice = Utils.findRequiredViewAsType(source, R.id.order_course_price, "field 'coursePrice'", TextView.class);
        target.coursePrivilege = Utils.findRequiredViewAsType(source, R.id.course_privilege, "field 'coursePrivilege'", TextView.class);
        target.userGold = Utils.findRequiredViewAsType(source, R.id.user_gold, "field 'userGold'", TextView.class);
        target.wxNeedPay = Utils.findRequiredViewAsType(source, R.id.wx_need_pay, "field 'wxNeedPay'", TextView.class);
        target.payProgress = Utils.findRequiredViewAsType(source, R.id.pay_progress, "field 'payProgress'", AVLoadingIndicatorView.class);
        // buy_btn is both a field and a click target, so it is looked up once, then cast for the
        // field and kept in buyBtnView so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.buy_btn, "field 'buyBtn' and method 'onViewClicked'");
        target.buyBtn = Utils.castView(view, R.id.buy_btn, "field 'buyBtn'", TextView.class);
        buyBtnView = view;
        // The debouncing wrapper forwards the click to onViewClicked, which switches on the view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.goldPay = Utils.findRequiredViewAsType(source, R.id.gold_pay, "field 'goldPay'", RadioButton.class);
        target.wxPayRadio = Utils.findRequiredViewAsType(source, R.id.wx_pay_radio, "field 'wxPayRadio'", RadioButton.class);
        target.payGroup = Utils.findRequiredViewAsType(source, R.id.pay_group, "field 'payGroup'", RadioGroup.class);
        target.realPrice = Utils.findRequiredViewAsType(source, R.id.real_price, "field 'realPrice'", TextView.class);
        // The return arrow has no field of its own; only its view reference is kept, for unbind.
        view = Utils.findRequiredView(source, R.id.title_layout_return, "method 'onViewClicked'");
        titleLayoutReturnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderActivity target = this.target;
        // Calling unbind a second time fails here instead of touching views that were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLayoutTitle = null;
        target.courseTitle = null;
        target.coursePrice = null;
        target.coursePrivilege = null;
        target.userGold = null;
        target.wxNeedPay = null;
        target.payProgress = null;
        target.buyBtn = null;
        target.goldPay = null;
        target.wxPayRadio = null;
        target.payGroup = null;
        target.realPrice = null;

        // Removing the listeners drops the anonymous wrappers, which hold a reference to the
        // activity through target.
        buyBtnView.setOnClickListener(null);
        buyBtnView = null;
        titleLayoutReturnView.setOnClickListener(null);
        titleLayoutReturnView = null;
    }
}
