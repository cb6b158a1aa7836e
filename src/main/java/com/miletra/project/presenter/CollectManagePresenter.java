/*
 * Forwards collect and uncollect requests for books and courses, and collect-status checks, to
 * BookCollectStateModel, passing itself as the callback. Results come back through two onSuccess
 * overloads: the boolean one reports a bookmark change to the view as is, while the int one turns
 * a course flag into a boolean. Failures only show a toast, so the view state is left unchanged.
 */
package com.miletra.project.presenter;

import com.miletra.project.api2.BookCollectStateModel;
import com.miletra.project.contract.ItemCollectContract;
import com.miletra.project.util.ToastUtil;

public class CollectManagePresenter implements ItemCollectContract.ItemCollectCallback, BookCollectStateModel.CollectStatusCallback, BookCollectStateModel.IsCollectCallback {
    private ItemCollectContract.ItemCollectView view;
    private ItemCollectContract.ItemCollectModel model;

    public CollectManagePresenter(ItemCollectContract.ItemCollectView view) {
        this.view = view;
        model = new BookCollectStateModel();
    }

    //收藏相关书籍
    @Override
    public void setCollected(boolean isCollect, int bookmarkId) {
        model.setCollect(isCollect, bookmarkId, this);
    }

    //收藏相关课程
    @Override
    public void updateCollect(boolean isCollect, int status, int courseId) {
        model.setCollectByCourse(isCollect, status, this, courseId);
    }

    //查询收藏状态
    @Override
    public void checkCollect(int collectId) {
        model.checkCollect(collectId, this);
    }

    //根据书籍id收藏书籍或者取消收藏返回值成功回调
    @Override
    public void onSuccess(int bookmarkId, boolean isCollect) {
        view.onCollectChecked(bookmarkId, isCollect);
    }

    //根据书籍id收藏书籍或者取消收藏返回值失败回调
    @Override
    public void onCollectStatusError(String msg) {
        ToastUtil.showShortToast(msg);
    }

    //根据课程id收藏课程或者取消收藏返回值成功回调
    @Override
    public void onSuccess(int courseId, int isCollect) {
        // Only a flag of exactly 1 counts as collected; 0 or any other value becomes false.
        if (isCollect == 1) {
            view.onCollectCheckedById(courseId, true);
        } else {
            view.onCollectCheckedById(courseId, false);
        }
    }

    //根据课程id收藏课程或者取消收藏返回值失败回调
    @Override
    public void onError(String msg) {
        ToastUtil.showShortToast(msg);
    }
}
