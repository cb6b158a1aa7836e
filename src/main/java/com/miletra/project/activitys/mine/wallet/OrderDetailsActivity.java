/*
 * Displays one wallet bill passed in as the serializable "bean" extra, and for bills of one
 * category also fetches the related course. initView fills the type, time, gold amount and order
 * number from the bill at once. When the category equals the checked literal, it asks an
 * OrderDetailPresenter for details by order number. The presenter answers through onCourseLoaded,
 * which makes the course row visible, shows the course title and stores the course. Clicking that
 * row opens CourseActivity with the course's code, image, purchase flag and title.
 */
package com.miletra.project.activitys.mine.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miletra.project.R;
import com.miletra.project.activitys.course.detail.CourseActivity;
import com.miletra.project.activitys.login.JustLoginActivity;
import com.miletra.project.base.BaseActivity;
import com.miletra.project.bean.MineWalletResultEntity;
import com.miletra.project.bean.OrderDetailResultEntity;
import com.miletra.project.contract.OrderDetailContract;
import com.miletra.project.presenter.OrderDetailPresenter;

public class OrderDetailsActivity extends BaseActivity implements OrderDetailContract.OrderDetailView {
    @BindView(R.id.title_layout_title)
    TextView titleLayoutTitle;
    @BindView(R.id.order_type)
    TextView orderType;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.order_gold)
    TextView orderGold;
    @BindView(R.id.order_number_wallet)
    TextView orderNumberWallet;
    @BindView(R.id.course_name)
    TextView courseName;
    @BindView(R.id.to_where_had_consume)
    RelativeLayout toWhereHadConsume;

    private OrderDetailContract.OrderDetailCallback presenter;
    private MineWalletResultEntity.DataBean.OrderBean.BillBean bill;
    /**
     * Null until onCourseLoaded runs, and the row click does nothing while it is null.
     */
    private OrderDetailResultEntity.DataBean.CourseDataBean courseData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleLayoutTitle.setText("确认订单");
        presenter = new OrderDetailPresenter(this);
        Intent intent = getIntent();
        // Expected to be present; the lines below read it without a null check.
        bill = (MineWalletResultEntity.DataBean.OrderBean.BillBean) intent.getSerializableExtra("bean");
        String type = bill.getOrderCategory();
        // Only this category triggers a request, and other bills show just the fields set below.
        if (type.equals("消费")) {
            // The order number is the lookup key for the course request.
            presenter.loadOrderDetail(this, bill.getOrderNumber());
        }
        orderType.setText(bill.getOrderCategory());
        orderTime.setText(bill.getOrderPayTime());
        // The numeric gold amount is turned into text, for example 30 becomes "30".
        orderGold.setText(String.valueOf(bill.getGoldNumber()));
        orderNumberWallet.setText(bill.getOrderNumber());
    }

    @OnClick({R.id.title_layout_return, R.id.to_where_had_consume})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_layout_return:
                finish();
                break;
            case R.id.to_where_had_consume:
                // Skips the click when no course has arrived, including bills whose category sent
                // no request.
                if (courseData != null) {
                    Intent intent = new Intent(this, CourseActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("courseCode", courseData.getCourseCode());
                    bundle.putString("imageUrl", courseData.getCourseBigImage());
                    bundle.putInt("isBuy", courseData.getIsBuy());
                    bundle.putString("courseTitle", courseData.getCourseTitle());
                    // The four values travel as extras in one Bundle.
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onCourseLoaded(OrderDetailResultEntity.DataBean.CourseDataBean courseData) {
        // The row becomes visible only once a course arrives; before that, the layout decides its
        // visibility.
        toWhereHadConsume.setVisibility(View.VISIBLE);
        courseName.setText(courseData.getCourseTitle());
        // Stored last, after the row is filled, for the click handler above.
        this.courseData = courseData;
    }

    @Override
    public void onLoginRequired(boolean required) {
        if (required) {
            startActivity(new Intent(this, JustLoginActivity.class));
        }
    }
}
