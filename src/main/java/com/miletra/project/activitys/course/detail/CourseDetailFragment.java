/*
 * Shows a course's summary, teacher, price and related books, and drives the join button. It
 * reloads the detail through CourseDetailPresenter on every resume. The reply either fills the
 * views and sets the join button from isBuy, or replaces them with an empty image that retries
 * when tapped. The join button, price text and apply layout are found in the host activity's
 * layout rather than the fragment's own. A join tap asks the presenter to buy, and the pay-status
 * reply either opens the order screen or marks the course joined and makes the catalog tab reload.
 */
package com.miletra.project.activitys.course.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.miletra.project.R;
import com.miletra.project.contract.CourseDetailContract;
import com.miletra.project.activitys.buy.OrderActivity;
import com.miletra.project.activitys.login.JustLoginActivity;
import com.miletra.project.adapter.CourseBookAdapter;
import com.miletra.project.bean.CourseDetailResultEntity;
import com.miletra.project.bean.PayListResultEntity;
import com.miletra.project.presenter.CourseDetailPresenter;
import com.miletra.project.util.ImageLoader;
import com.miletra.project.util.ToastUtil;
import com.miletra.project.weight.ListViewForScrollView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

public class CourseDetailFragment extends Fragment implements View.OnClickListener, CourseDetailContract.CourseDetailView {

    private String courseCode;
    private CourseDetailContract.CourseDetailCallback detailCallback;
    Unbinder unbinder;
    @BindView(R.id.course_detail_empty)
    ImageView courseDetailEmpty;
    @BindView(R.id.course_detail_list)
    ListViewForScrollView courseDetailList;
    @BindView(R.id.belong_book_layout)
    RelativeLayout belongBookLayout;
    @BindView(R.id.course_summary)
    TextView courseSummary;
    @BindView(R.id.teacher_image)
    ImageView teacherImage;
    @BindView(R.id.teacher_name)
    TextView teacherName;
    @BindView(R.id.teacher_summary)
    TextView teacherSummary;
    @BindView(R.id.course_detail_scroll)
    NestedScrollView courseDetailScroll;
    @BindView(R.id.join_progress)
    AVLoadingIndicatorView joinProgress;

    private CourseBookAdapter bookAdapter;
    /**
     * Found by findViews in the activity's layout, not bound from this fragment's view.
     */
    private TextView joinButton;
    private LinearLayout applyLayout;//报名信息，报名成功时需要隐藏
    private TextView priceView;//课程价格，动态变更
    private CourseDetailResultEntity.DataBean.CourseDataBean courseData;
    private ImageLoader imageLoader;

    public static CourseDetailFragment newInstance(String courseCode) {
        CourseDetailFragment fragment = new CourseDetailFragment();
        Bundle args = new Bundle();
        args.putString("courseCode", courseCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            courseCode = getArguments().getString("courseCode");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_detail, container, false);
        // initComponents has to follow binding, since it sets the adapter on the bound list.
        unbinder = ButterKnife.bind(this, view);
        initComponents();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The catalog fragment also calls this directly after a join to trigger the same reload.
        detailCallback.loadCourseDetail(getActivity(), courseCode);
    }

    /**
     * 初始化相关组件
     */
    private void initComponents() {
        // Runs first so joinButton, priceView and applyLayout exist before any presenter reply
        // updates them.
        findViews();
        imageLoader = new ImageLoader(getActivity());
        detailCallback = new CourseDetailPresenter(this);
        bookAdapter = new CourseBookAdapter(getActivity());
        courseDetailList.setAdapter(bookAdapter);
    }

    /**
     * findViewById()方法
     */
    private void findViews() {
        // Precondition: the activity's layout holds a TextView with id join, a TextView with id
        // course_price and a LinearLayout with id apply_course_layout.
        joinButton = (TextView) getActivity().findViewById(R.id.join);
        priceView = (TextView) getActivity().findViewById(R.id.course_price);
        applyLayout = (LinearLayout) getActivity().findViewById(R.id.apply_course_layout);
        joinButton.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.course_detail_empty)
    public void onViewClicked(View view) {
        // Only the empty image is wired here. The spinner takes its place while the reload runs.
        switch (view.getId()) {
            case R.id.course_detail_empty:
                joinProgress.setVisibility(View.VISIBLE);
                courseDetailEmpty.setVisibility(View.GONE);
                detailCallback.loadCourseDetail(getActivity(), courseCode);
                break;
        }
    }

    @Override
    public void showDetail(CourseDetailResultEntity.DataBean data) {
        // Books go to the adapter first. The book section is made visible only when the list is
        // non-empty, and otherwise keeps the visibility it already has.
        List<CourseDetailResultEntity.DataBean.CourseBookBean> courseBook = data.getCourseBook();
        bookAdapter.setBooks(courseBook);
        courseData = data.getCourseData();
        courseSummary.setText(courseData.getCourseSummary());
        imageLoader.loadRoundImage(courseData.getCourseTeacherImg(), teacherImage, R.color.blue_place, 65);
        teacherName.setText(courseData.getCourseTeacher());
        teacherSummary.setText(courseData.getCourseTeacherSummary());
        priceView.setText(courseData.getCoursePrice());
        // An isBuy of 0 means not joined: the button stays active and the apply layout shows. Any
        // other value shows the joined label and disables the button so it cannot be pressed
        // again.
        if (courseData.getIsBuy() == 0) {
            joinButton.setText("立即学习");
            joinButton.setEnabled(true);
            applyLayout.setVisibility(View.VISIBLE);
        } else {
            joinButton.setText("报名成功");
            joinButton.setEnabled(false);
            applyLayout.setVisibility(View.GONE);
        }
        if (courseBook.size() != 0) {
            belongBookLayout.setVisibility(View.VISIBLE);
        }
        // Hides the spinner and the empty image and shows the scroll content, undoing the state
        // left by showLoading.
        joinProgress.setVisibility(View.GONE);
        courseDetailEmpty.setVisibility(View.GONE);
        courseDetailScroll.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading(boolean login) {
        // Hides the detail and the activity's apply layout and shows the empty image, which
        // retries when tapped. When login is true the login screen opens as well.
        joinProgress.setVisibility(View.GONE);
        courseDetailScroll.setVisibility(View.GONE);
        applyLayout.setVisibility(View.GONE);
        courseDetailEmpty.setVisibility(View.VISIBLE);
        if (login) {
            startActivity(new Intent(getActivity(), JustLoginActivity.class));
        }
    }

    @Override
    public void onPayStatusLoaded(PayListResultEntity.DataBean dataBean) {
        joinProgress.setVisibility(View.GONE);
        // An isPay of 0 opens the order screen. Otherwise a toast confirms, the catalog tab is
        // asked to reload, and the button switches to the joined state.
        if (dataBean.getIsPay() == 0) {
            Intent intent = new Intent(getActivity(), OrderActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", dataBean);
            bundle.putString("courseCode", courseCode);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            ToastUtil.showShortToast("报名成功");
            // The cast assumes the host is CourseActivity. The null check covers a catalog
            // fragment that was never created.
            CourseCatalogFragment fragment = ((CourseActivity) getActivity()).catalogFragment;
            if (fragment != null) {
                fragment.onResume();
            }
            // Applies the same joined state that showDetail sets for a non-zero isBuy.
            joinButton.setText("报名成功");
            joinButton.setEnabled(false);
            applyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPayButton(boolean login) {
        // Only stops the spinner, and opens the login screen when login is true.
        joinProgress.setVisibility(View.GONE);
        if (login) {
            startActivity(new Intent(getActivity(), JustLoginActivity.class));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the join button is registered, in findViews. The spinner stays visible until
            // onPayStatusLoaded or showPayButton hides it.
            case R.id.join:
                joinProgress.setVisibility(View.VISIBLE);
                detailCallback.buyCourse(getActivity(), courseCode);
        }
    }
}
