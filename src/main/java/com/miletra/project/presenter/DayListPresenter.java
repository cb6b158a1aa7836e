/*
 * Pages through a user's day list, appending each page to dayList and handing the whole list to
 * the view after every success. canLoad keeps a second request from starting while one is pending,
 * and hasNextPage from the last response stops further requests once it is not 1, at which point
 * the view gets load state 1. On failure page stays the same, so the next call asks for the same
 * page again.
 */
package com.miletra.project.presenter;

import com.miletra.project.api2.DayListLoader;
import com.miletra.project.bean.DayListResultEntity;
import com.miletra.project.contract.DayListContract;
import com.miletra.project.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class DayListPresenter implements DayListContract.DayListCallback, DayListLoader.DayListCallback {
    private DayListContract.DayListView view;
    private DayListContract.DayListModel model;
    private Boolean canLoad = true;
    private int page = 1;//记录当前页数，默认为第一页
    private int hasNextPage = 1;//记录是否有下一页
    private List<DayListResultEntity.DataBean.DayListBean> dayList = new ArrayList<>();

    public DayListPresenter(DayListContract.DayListView view) {
        this.view = view;
        model = new DayListLoader();
    }

    //加载页面
    @Override
    public void loadDayList(int userId) {
        if (hasNextPage == 1 && canLoad) {
            canLoad = false;
            model.fetchDayList(userId, page, this);
        } else if (hasNextPage != 1) {
            view.showLoadState(1);
        }
    }

    //课程建议列表加载成功回调
    @Override
    public void onSuccess(DayListResultEntity.DataBean data) {
        page++;
        canLoad = true;
        hasNextPage = data.getHasNextPage();
        for (DayListResultEntity.DataBean.DayListBean bean : data.getDayList()) {
            dayList.add(bean);
        }
        view.showDayList(dayList);
    }

    //课程建议列表加载失败回调
    @Override
    public void onError(String msg) {
        ToastUtil.showShortToast(msg);
        canLoad = true;
        view.showLoadState(0);
    }
}
