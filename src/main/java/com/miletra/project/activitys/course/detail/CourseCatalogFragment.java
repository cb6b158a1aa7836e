/*
 * Lists a course's lessons and its live item, reloads them through CoursePresenter on every resume
 * or pull-to-refresh, and decides what a tap does. A tap plays the lesson in the host activity's
 * player, opens a live or playback screen, or shows the join dialog. Which of these happens
 * depends on buyState, the lesson category and where the lesson plays from. Confirming the dialog
 * asks the presenter for pay status, and the reply opens the order screen or, once joined, makes
 * the detail tab reload. Tap handling reads courseData, which is only set once showCatalog has
 * delivered a catalog.
 */
package com.miletra.project.activitys.course.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.miletra.project.R;
import com.miletra.project.contract.CourseCatalogContract;
import com.miletra.project.contract.ShareContract;
import com.miletra.project.activitys.buy.OrderActivity;
import com.miletra.project.activitys.login.JustLoginActivity;
import com.miletra.project.activitys.zalrerex.LiveNativeActivity;
import com.miletra.project.activitys.zalrerex.PlaybackNativeActivity;
import com.miletra.project.adapter.CatalogRecycleAdapter;
import com.miletra.project.bean.CourseCatalogResultEntity;
import com.miletra.project.bean.PayListResultEntity;
import com.miletra.project.presenter.CoursePresenter;
import com.miletra.project.presenter.UploadPresenter;
import com.miletra.project.util.ToastUtil;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;

public class CourseCatalogFragment extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener,
        CourseCatalogContract.CourseCatalogView,
        ShareContract.ShareView,
        CatalogRecycleAdapter.LivingClickListener,
        CatalogRecycleAdapter.LessonClickListener,
        OnClickListener {
    Unbinder unbinder;
    @BindView(R.id.course_catalog_empty)
    ImageView courseCatalogEmpty;
    @BindView(R.id.catalog_recycle)
    RecyclerView catalogRecycle;
    @BindView(R.id.catalog_refresh)
    SwipeRefreshLayout catalogRefresh;

    private String courseCode;
    private CourseCatalogContract.CourseCatalogCallback catalogCallback;
    private ShareContract.ShareCallback shareCallback;
    private CatalogRecycleAdapter adapter;
    private DialogPlus joinDialog;
    /**
     * Copied from each catalog result. A value of 1 means the course is bought and every lesson
     * opens. Any other value opens only lessons whose category is 0 and shows the join dialog for
     * the rest.
     */
    private int buyState;
    private CourseCatalogResultEntity.DataBean courseData;
    /**
     * Host activity, cast in initViews. The fragment must sit inside a CourseActivity, because
     * startPlayback and detailFragment are reached through it.
     */
    private CourseActivity courseActivity;

    /**
     * The course code travels in the arguments bundle so onCreate can read it back, including when
     * the system recreates the fragment.
     */
    public static CourseCatalogFragment newInstance(String courseCode) {
        CourseCatalogFragment fragment = new CourseCatalogFragment();
        Bundle args = new Bundle();
        args.putString("courseCode", courseCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            courseCode = getArguments().getString("courseCode");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_catalog, container, false);
        // The unbinder is kept so onDestroyView can release the bound view references.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume brings buyState up to date after the user returns from the
        // order or login screen. The spinner shows at once, and showCatalog or showLoading turns
        // it off.
        onRefresh();
        catalogRefresh.setRefreshing(true);
    }

    private void initViews() {
        courseActivity = (CourseActivity) getActivity();
        // Both presenters take this fragment as their view and answer through the contract methods
        // below.
        catalogCallback = new CoursePresenter(this);
        shareCallback = new UploadPresenter(this);
        adapter = new CatalogRecycleAdapter(this, this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        catalogRecycle.setLayoutManager(linearLayoutManager);
        catalogRecycle.setAdapter(adapter);

        catalogRefresh.setOnRefreshListener(this);

        // Built once and reused for every blocked tap. Its button clicks arrive in
        // onClick(DialogPlus, View), and setCancelable(true) lets the user dismiss it without
        // choosing.
        joinDialog = DialogPlus.newDialog(getActivity())
                .setContentHolder(new ViewHolder(R.layout.dialog_join))
                .setMargin(80,0,80,0)
                .setCancelable(true)
                .setExpanded(false)
                .setOnClickListener(this)
                .setGravity(Gravity.CENTER)
                .create();
    }

    @Override
    public void showCatalog(CourseCatalogResultEntity.DataBean dataBean) {
        catalogRefresh.setRefreshing(false);
        courseData = dataBean;
        // buyState and courseData are stored before the adapter gets the new data, because the
        // click handlers read both.
        buyState = dataBean.getIsBuy();
        adapter.updateData(dataBean);
    }

    @Override
    public void onClick(DialogPlus dialog, View view) {
        // Only the cancel and confirm buttons are handled. Confirming leaves the dialog open until
        // onPayStatusLoaded dismisses it.
        switch (view.getId()){
            case R.id.join_cancel:
                joinDialog.dismiss();
                break;
            case R.id.join_sure:
                catalogCallback.requestPay(getActivity(), courseCode);
                break;
        }
    }

    @Override
    public void showLoading(boolean login) {
        catalogRefresh.setRefreshing(false);
        catalogRefresh.setVisibility(View.GONE);
        courseCatalogEmpty.setVisibility(View.VISIBLE);
        if (login){
            startActivity(new Intent(getActivity(), JustLoginActivity.class));
        }
    }

    @OnClick(R.id.course_catalog_empty)
    public void onViewClicked() {
        // Undoes showLoading: the list comes back with its spinner before the request goes out.
        courseCatalogEmpty.setVisibility(View.GONE);
        catalogRefresh.setVisibility(View.VISIBLE);
        catalogRefresh.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onPayStatusLoaded(PayListResultEntity.DataBean dataBean) {
        joinDialog.dismiss();
        // An isPay of 0 means not paid: the order screen opens with the course code and pay data.
        // Otherwise the course counts as joined, the detail tab gets onResume so it reloads, and a
        // toast confirms.
        if (dataBean.getIsPay()==0){
            Intent intent = new Intent(getActivity(), OrderActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("courseCode", courseCode);
            bundle.putSerializable("bean", dataBean);
            intent.putExtras(bundle);
            startActivity(intent);
        }else {
            // Calling onResume directly is only a way to make the detail fragment run its reload.
            // No real lifecycle change takes place.
            CourseDetailFragment fragment = courseActivity.detailFragment;
            if (fragment!=null){
                fragment.onResume();
            }

            ToastUtil.showShortToast("报名成功");
        }
    }

    @Override
    public void showPayButton(boolean login) {
        if (login) {
            startActivity(new Intent(getActivity(), JustLoginActivity.class));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views. They must not be used again until onCreateView binds a new view.
        unbinder.unbind();
    }

    @Override
    public void onLivingClick() {
        // Nothing happens when the live item has no lesson code. Otherwise the live screen opens
        // when the course is bought or the live lesson's category is 0, and the join dialog shows
        // in every other case.
        if (courseData.getLivingTitleBean().getLessonCode()!=null){
            if (buyState==1||courseData.getLivingTitleBean().getLessonCategory()==0){
                startLiveActivity(courseData.getLivingTitleBean().getTokenFunToken(),courseData.getLivingTitleBean().getLessonCode());
            }else {
                joinDialog.show();
            }
        }
    }

    /**
     * The live and playback screens both take the token under "token" and the lesson code under
     * "id".
     */
    private void startLiveActivity(String token, String code) {
        Intent intent = new Intent(getActivity(), LiveNativeActivity.class);
        intent.putExtra("token",token);
        intent.putExtra("id",code);
        startActivity(intent);
    }

    private void startPlaybackActivity(String token, String code) {
        Intent intent = new Intent(getActivity(), PlaybackNativeActivity.class);
        intent.putExtra("token",token);
        intent.putExtra("id",code);
        startActivity(intent);
    }

    @Override
    public void onLessonClick(int position, int provider) {
        // position indexes courseData's lesson list, so it must match the list the adapter shows.
        // A playFrom of 0 routes by provider through handleLessonClick, and any other value plays
        // the lesson's playUrl in the activity's own player.
        int playFrom = courseData.getCourseLesson().get(position).getPlayFrom();
        int lessonCategory = courseData.getCourseLesson().get(position).getLessonCategory();
        if (playFrom==0){
            handleLessonClick(position,provider,lessonCategory);
        }else {
            playLesson(
                    courseData.getCourseLesson().get(position).getLessonTitle(),
                    courseData.getCourseLesson().get(position).getPlayUrl(),
                    lessonCategory,
                    courseData.getCourseLesson().get(position).getLessonCode());
        }
    }

    private void handleLessonClick(int position, int provider, int lessonCategory) {
        // Example: in an unbought course (buyState 0), a category-1 lesson with provider 5 shows
        // the join dialog. The same lesson with provider 2 in a bought course opens the live
        // screen. Providers other than 2 and 5 do nothing in either branch.
        if (buyState==1||lessonCategory==0) {
            switch (provider) {
                case 2:
                    startLiveActivity(courseData.getCourseLesson().get(position).getZalreRexToken(),courseData.getCourseLesson().get(position).getLessonCode());
                    break;
                case 5:
                    startPlaybackActivity(courseData.getCourseLesson().get(position).getZalreRexToken(),courseData.getCourseLesson().get(position).getLessonCode());
                    break;
            }
        }else {
            switch (provider) {
                case 2:
                case 5:
                    joinDialog.show();
                    break;
            }
        }
    }

    private void playLesson(String title, String url, int lessonCategory, String code) {
        if (buyState==1||lessonCategory==0){
            // After the title and url go to the activity's player, the lesson code is passed to
            // the share presenter. The share call only runs when playback is allowed.
            courseActivity.startPlayback(title, url);
            shareCallback.share(getActivity(), code);
        }else {
            joinDialog.show();
        }
    }

    @Override
    public void onRefresh() {
        // Also run from onResume and onViewClicked. The presenter answers through this fragment's
        // view methods.
        catalogCallback.loadCourseCatalog(this.getActivity(),courseCode);
    }
}
