/*
 * Combines a course's catalog, loaded through CourseCatalogModel, with its pay list, loaded
 * through a separate CourseDetailModel, and forwards each result to the catalog view. The two
 * models work independently and each reports through its own callback, so the catalog and the pay
 * status can arrive in any order. Both error handlers show the message as a toast and pass the
 * view a flag that is true only for the exact message about a login on another device.
 */
package com.miletra.project.presenter;

import android.app.Activity;

import com.miletra.project.api2.CourseCatalogModel;
import com.miletra.project.api2.CourseDetailModel;
import com.miletra.project.bean.CourseCatalogResultEntity;
import com.miletra.project.bean.PayListResultEntity;
import com.miletra.project.contract.CourseCatalogContract;
import com.miletra.project.contract.CourseDetailContract;
import com.miletra.project.util.ToastUtil;

public class CoursePresenter implements CourseCatalogContract.CourseCatalogCallback, CourseCatalogModel.CourseCatalogCallback, CourseDetailModel.PayListCallback {
    private CourseCatalogContract.CourseCatalogView view;
    private CourseCatalogContract.CourseCatalogModel catalogModel;
    private CourseDetailContract.CourseDetailModel payModel;


    public CoursePresenter(CourseCatalogContract.CourseCatalogView view) {
        this.view = view;
        catalogModel = new CourseCatalogModel();
        // payModel serves only requestPay, and catalogModel serves only loadCourseCatalog.
        payModel = new CourseDetailModel();
    }

    //加载目录
    @Override
    public void loadCourseCatalog(Activity activity, String courseid) {
        catalogModel.loadCourseCatalog(activity, courseid, this);
    }

    //加载付费列表
    @Override
    public void requestPay(Activity activity, String courseId) {
        payModel.loadPayList(activity, courseId, this);
    }

    //课程目录加载成功回调
    @Override
    public void onSuccess(CourseCatalogResultEntity.DataBean data) {
        view.showCatalog(data);
    }

    //课程目录加载失败回调
    @Override
    public void onCatalogError(String msg) {
        ToastUtil.showShortToast(msg);
        if (msg.equals("用户在其他设备登录，请重新登陆")) {
            view.showLoading(true);
        } else {
            view.showLoading(false);
        }
    }

    //付费列表加载成功回调
    @Override
    public void onSuccess(PayListResultEntity.DataBean data) {
        view.onPayStatusLoaded(data);
    }

    //付费列表加载失败回调
    @Override
    public void onPayListError(String msg) {
        ToastUtil.showShortToast(msg);
        if (msg.equals("用户在其他设备登录，请重新登陆")) {
            view.showPayButton(true);
        } else {
            view.showPayButton(false);
        }
    }
}
