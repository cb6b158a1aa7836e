/*
 * Drives the search page's hot search and history list through HotSearchLoader. It loads the page
 * data, deletes one history entry or the whole history, and each request has its own success and
 * error callback. On success the view shows the data, removes one entry or clears the history;
 * errors show only a toast, so the view keeps its current items.
 */
package com.miletra.project.presenter;

import com.miletra.project.api2.HotSearchLoader;
import com.miletra.project.bean.HotSearchResultEntity;
import com.miletra.project.contract.HotSearchContract;
import com.miletra.project.util.ToastUtil;

public class HotSearchPresenter implements HotSearchContract.HotSearchCallback, HotSearchLoader.ClearHistoryCallback, HotSearchLoader.BookmarkCallback, HotSearchLoader.HotSearchCallback {
    private HotSearchContract.HotSearchView view;
    private HotSearchContract.HotSearchModel model;

    public HotSearchPresenter(HotSearchContract.HotSearchView view) {
        this.view = view;
        model = new HotSearchLoader();
    }

    //加载搜索页面内容
    @Override
    public void loadHistory() {
        model.getHotSearchData(this);
    }

    //加载搜索页面内容
    @Override
    public void onHistoryDelete(int page, int bookId) {
        // The arguments arrive as (page, bookId) but go to deleteHistory as (bookId, page).
        model.deleteHistory(bookId, page, this);
    }

    //热门搜索页面内容加载成功回调
    @Override
    public void onSuccess(HotSearchResultEntity.DataBean data) {
        view.showHotSearch(data);
    }

    //热门搜索页面内容加载失败回调
    @Override
    public void onError(String msg) {
        ToastUtil.showShortToast(msg);
    }

    //根据书籍id加载书签回调成功回调
    @Override
    public void onSuccess(int bookId) {
        // The entry is removed from the view only after the server answers, using the id the
        // loader passes back.
        view.removeHistory(bookId);
    }

    //根据书籍id加载书签回调失败回调
    @Override
    public void onBookmarkError(String msg) {
        ToastUtil.showShortToast(msg);
    }

    //清除热门搜索记录
    @Override
    public void deleteAllHistory() {
        model.deleteAllHistory(this);
    }

    //清除热门搜索记录结果回调
    @Override
    public void onClearError(String msg) {
        ToastUtil.showShortToast(msg);
    }

    //清除热门搜索记录成功回调
    @Override
    public void onClearSuccess() {
        view.clearHistory();
    }
}
