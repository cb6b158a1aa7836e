/*
 * Loads a book list page by page and keeps every page received so far in bookList, which the view
 * gets in full after each success. canLoad blocks a second request while one is in flight, and
 * hasNextPage, taken from each response, stops paging once it is not 1, after which the view gets
 * onLoadComplete(1). page moves forward only on success, so after a failure the next call asks for
 * the same page again.
 */
package com.miletra.project.presenter;

import com.miletra.project.api2.BookListModel;
import com.miletra.project.bean.BookListResultEntity;
import com.miletra.project.contract.BookListContract;
import com.miletra.project.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class BookListPresenter implements BookListContract.BookListCallback, BookListModel.BookListCallback {
    private BookListContract.BookListView view;
    private BookListContract.BookListModel model;
    private Boolean canLoad = true;
    private int page = 1;//记录当前页数，默认为第一页
    private int hasNextPage = 1;//记录是否有下一页
    private List<BookListResultEntity.DataBean.BookListBean> bookList = new ArrayList<>();

    public BookListPresenter(BookListContract.BookListView view) {
        this.view = view;
        model = new BookListModel();
    }

    //加载页面
    @Override
    public void loadBookList(int color) {
        // A call made while a request is pending and more pages remain does nothing, not even a
        // view callback.
        if (hasNextPage == 1 && canLoad) {
            canLoad = false;
            model.loadBookList(color, page, this);
        } else if (hasNextPage != 1) {
            view.onLoadComplete(1);
        }
    }

    //类别领域列表加载成功回调
    @Override
    public void onSuccess(BookListResultEntity.DataBean data) {
        page++;
        canLoad = true;
        hasNextPage = data.getHasNextPage();
        for (BookListResultEntity.DataBean.BookListBean bean : data.getBookList()) {
            bookList.add(bean);
        }
        view.showBooks(bookList);
    }

    //类别领域列表加载失败回调
    @Override
    public void onError(String msg) {
        ToastUtil.showShortToast(msg);
        canLoad = true;
        view.onLoadComplete(0);
    }
}
