/*
 * Order confirmation screen that shows the course and payment data passed in by its caller and
 * lets the user pay with gold or WeChat. User actions go through OrderPayPresenter: createOrder
 * starts a payment and payOrder reloads the order data. The presenter reports back through the
 * OrderPayView callbacks, which rebind the views or open the next screen. The shared payData
 * snapshot drives both the shown prices and the buy button style, and it is replaced whole
 * whenever fresh data arrives. The loading indicator is shown before each presenter call and
 * hidden in onPayResult, onLoginRequired and onDataRefreshed.
 */
package com.miletra.project.activitys.buy;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miletra.project.MyApplication;
import com.miletra.project.R;
import com.miletra.project.activitys.course.detail.CourseActivity;
import com.miletra.project.activitys.login.JustLoginActivity;
import com.miletra.project.activitys.mine.wallet.TopUpActivity;
import com.miletra.project.base.BaseActivity;
import com.miletra.project.bean.OrderResultEntity;
import com.miletra.project.bean.PayListResultEntity;
import com.miletra.project.contract.OrderPayContract;
import com.miletra.project.presenter.OrderPayPresenter;
import com.miletra.project.util.ToastUtil;
import com.miletra.project.util.pay.PayHelper;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.Serializable;

/**
 * 订单界面
 */

public class OrderActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, OrderPayContract.OrderPayView, OnClickListener {
    @BindView(R.id.title_layout_title)
    TextView titleLayoutTitle;
    @BindView(R.id.course_title)
    TextView courseTitle;
    @BindView(R.id.order_course_price)
    TextView coursePrice;
    @BindView(R.id.course_privilege)
    TextView coursePrivilege;
    @BindView(R.id.user_gold)
    TextView userGold;
    @BindView(R.id.wx_need_pay)
    TextView wxNeedPay;
    @BindView(R.id.pay_progress)
    AVLoadingIndicatorView payProgress;
    @BindView(R.id.buy_btn)
    TextView buyBtn;
    @BindView(R.id.gold_pay)
    RadioButton goldPay;
    @BindView(R.id.wx_pay_radio)
    RadioButton wxPayRadio;
    @BindView(R.id.pay_group)
    RadioGroup payGroup;
    @BindView(R.id.real_price)
    TextView realPrice;

    private OrderPayContract.OrderPayCallback payPresenter;//逻辑处理类
    private DialogPlus refreshDialog;//金币不足刷新数据对话框
    /**
     * Replaced in onDataRefreshed; every price label and the buy button style come from whichever
     * snapshot is current.
     */
    private PayListResultEntity.DataBean payData;//下单实体类,订单界面显示数据（包括课程标题，用户金币等）
    private String courseCode;//课程code
    private DialogPlus sureBuyDialog;//确认购买课程对话框

    /**
     * Request code used when opening TopUpActivity from the gold-pay branch.
     */
    private final int refreshCode = 0x001;//金币充值请求码
    private final int buyCode = 0x004;//购买课程请求码
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_v2);
        ButterKnife.bind(this);

        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        titleLayoutTitle.setText("购买课程");
        // getExtras() returns null when the launching intent has no extras, so this screen must be
        // started with a "bean" DataBean and a "courseCode" string.
        Bundle bundle = getIntent().getExtras();
        payData = (PayListResultEntity.DataBean) bundle.getSerializable("bean");
        courseCode = bundle.getString("courseCode");

        // Must run after payData is read, since every label and the button style read from it.
        bindCourseInfo();

        payGroup.setOnCheckedChangeListener(this);

        payPresenter = new OrderPayPresenter(this);
        // Both dialogs use this activity as their click listener, so onClick tells their buttons
        // apart by view id alone.
        refreshDialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_order_refresh))
                .setMargin(80, 0, 80, 0)
                .setContentBackgroundResource(R.drawable.dialog_man_help)
                .setCancelable(true)
                .setExpanded(false)
                .setOnClickListener(this)
                .setGravity(Gravity.CENTER)
                .create();

        sureBuyDialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_order_sure_buy))
                .setMargin(80, 0, 80, 0)
                .setContentBackgroundResource(R.drawable.dialog_man_help)
                .setCancelable(true)
                .setExpanded(false)
                .setOnClickListener(this)
                .setGravity(Gravity.CENTER)
                .create();
    }

    /**
     * 订单课程信息
     */
    private void bindCourseInfo() {
        courseTitle.setText(payData.getCourseTitle());
        coursePrice.setText(payData.getCoursePrice());
        coursePrivilege.setText(payData.getCoursePreferentialPrice());
        userGold.setText(payData.getUserAccountOver());
        wxNeedPay.setText(payData.getRealPayPrice());
        realPrice.setText(payData.getBottomRealPrice());

        updateBuyButton();
    }

    @Override
    public void onPayResult(OrderResultEntity.DataBean bean, int payType) {
        // Cases 1 and 4 are the same values this class passes to createOrder: 1 from the WeChat
        // branch and 4 from the gold-purchase confirmation. Type 1 hands the order to PayHelper,
        // type 4 opens CourseActivity and reports the purchase done, and any other value shows a
        // contact-support toast.
        switch (payType) {
            case 1:
                //去支付
                PayHelper.pay(this, bean, 2);
                break;
            case 4:
                //进行购买
                Intent courseIntent = new Intent(this, CourseActivity.class);
                startActivity(courseIntent);
                ToastUtil.showShortToast("购买完成");
                break;
            default:
                //支付失败的情况
                ToastUtil.showShortToast("请联系客服");
                break;
        }
        // Runs after every branch, so the spinner started before createOrder is cleared whether
        // payment was handed off, completed or failed.
        payProgress.setVisibility(View.GONE);
    }

    @Override
    public void onLoginRequired(boolean isRequired) {
        payProgress.setVisibility(View.GONE);
        // The spinner is hidden first, so it stops even when no login is needed.
        if (isRequired) {//进入登录界面
            startActivity(new Intent(this, JustLoginActivity.class));
        }
    }

    @Override
    public void onDataRefreshed(PayListResultEntity.DataBean dataBean) {
        // The new snapshot replaces the old one before rebinding, so later clicks use the
        // refreshed payCode, gold flag and top-up list.
        payData = dataBean;
        //刷新界面数据
        bindCourseInfo();
        payProgress.setVisibility(View.GONE);
    }

    @Override
    public void hideRefreshDialog() {
        // Shows refreshDialog, whose confirm button calls payOrder to reload the order data.
        refreshDialog.show();
    }

    @OnClick({R.id.title_layout_return, R.id.buy_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_layout_return:
                finish();
                break;
            case R.id.buy_btn://购买课程按钮点击
                // If neither radio button is checked, no case matches and the click does nothing.
                switch (payGroup.getCheckedRadioButtonId()) {
                    case R.id.gold_pay://金币支付
                        // An isGoldPay of 0 is the same condition that puts the button in top-up
                        // style in updateBuyButton, so the click opens the top-up screen with the
                        // offered top-up list instead of buying.
                        if (payData.getIsGoldPay() == 0) {//去充值
                            Intent intent = new Intent(OrderActivity.this, TopUpActivity.class);
                            intent.putExtra("beanList", (Serializable) payData.getTopUpList());
                            startActivityForResult(intent, refreshCode);
                        } else {
                            //立即购买
                            sureBuyDialog.show();
                        }
                        break;
                    case R.id.wx_pay_radio://微信支付
                        //进入微信支付流程
                        payProgress.setVisibility(View.VISIBLE);
                        // Pay type 1 selects the WeChat route; onPayResult later receives the
                        // order and passes it to PayHelper.
                        payPresenter.createOrder(this, 1, payData.getPayCode());
                        break;
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The application-wide token works as a one-shot flag: only the value "refresh" starts a
        // reload of the order data through payOrder.
        if (MyApplication.getInstance().getToken() != null) {//成功充值
            if (MyApplication.getInstance().getToken().equals("refresh")) {//需要刷新数据
                payPresenter.payOrder(this, courseCode);
                payProgress.setVisibility(View.VISIBLE);
            }
        }
        // Cleared on every return, whatever it held, so a leftover "refresh" cannot trigger a
        // second reload later.
        MyApplication.getInstance().setToken(null);
    }

    /**
     * 升级购买样式
     */
    private void updateBuyButton() {
        // Example: isGoldPay 0 gives the top-up colours and label; any other value, such as 1,
        // gives the normal buy style.
        if (payData.getIsGoldPay() == 0) {//金币不足显示充值
            showTopUpStyle();
        } else {
            showBuyStyle();
        }
    }

    private void showBuyStyle() {
        buyBtn.setBackgroundResource(R.color.login_code);
        buyBtn.setText(getResources().getString(R.string.buy));
        buyBtn.setTextColor(getResources().getColor(R.color.home_exclusive));
    }

    private void showTopUpStyle() {
        buyBtn.setBackgroundResource(R.color.top_up_background);
        buyBtn.setText(getResources().getString(R.string.top_up));
        buyBtn.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Switching to gold re-applies the gold-based style and the bottom price. Switching to
        // WeChat always uses the buy style, since that path has no top-up step, and prefixes the
        // WeChat amount with "实付：".
        switch (checkedId) {
            case R.id.gold_pay:
                updateBuyButton();
                realPrice.setText(payData.getBottomRealPrice());
                break;
            case R.id.wx_pay_radio:
                showBuyStyle();
                realPrice.setText("实付：" + payData.getRealPayPrice());
        }
    }

    @Override
    public void onClick(DialogPlus dialog, View view) {
        // Both dialogs report here, so each case acts on the dialog passed in rather than on a
        // particular field.
        switch (view.getId()) {
            case R.id.dialog_call_cancel:
                dialog.dismiss();
                break;
            case R.id.dialog_call_done:
                //获取最新的课程数据
                payPresenter.payOrder(this, courseCode);
                payProgress.setVisibility(View.VISIBLE);
                dialog.dismiss();
                break;
            case R.id.dialog_buy_cancel:
                dialog.dismiss();
                break;
            case R.id.dialog_sure_buy:
                // Dismissed first; pay type 4 then starts the gold purchase, whose result arrives
                // in case 4 of onPayResult.
                dialog.dismiss();
                //进行金币购买支付流程
                payProgress.setVisibility(View.VISIBLE);
                payPresenter.createOrder(this, 4, payData.getPayCode());
                break;
        }
    }
}
