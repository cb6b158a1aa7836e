/*
 * Runs a paged book search and collects every page of results for the current keyword in bookList.
 * A request goes out only when canLoad is true and hasNextPage is 1; each success moves page
 * forward, takes the new hasNextPage and hands the whole list to the view. searchCount tags each
 * request, and the anonymous callback forwards an answer only if no new keyword has been started
 * since, so the list never mixes results of two keywords.
 */
package com.miletra.project.presenter;

import com.miletra.project.api2.BookSearchModel;
import com.miletra.project.bean.BookSearchListResultEntity;
import com.miletra.project.contract.BookSearchContract;
import com.miletra.project.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class BookSearchPresenter implements BookSearchContract.BookSearchCallback, BookSearchModel.BookSearchCallback {
    private BookSearchContract.BookSearchView view;
    private BookSearchContract.BookSearchModel model;
    private int page = 1;//记录当前页数，默认为第一页
    private int hasNextPage = 1;//记录是否有下一页
    private Boolean canLoad = true;
    private int searchCount = 0;//每个新关键词加一，旧关键词迟到的返回值不再加入列表
    private List<BookSearchListResultEntity.DataBean.BookListBean> bookList = new ArrayList<>();

    public BookSearchPresenter(BookSearchContract.BookSearchView view) {
        this.view = view;
        model = new BookSearchModel();
    }

    //加载页面
    @Override
    public void search(String key, boolean defaultKey) {
        // When defaultKey is true, paging state and earlier results are reset before the request,
        // and answers still on the way for a previous key are dropped.
        if (defaultKey) {
            hasNextPage = 1;
            page = 1;
            canLoad = true;
            bookList.clear();
            searchCount++;
        }
        if (hasNextPage == 1 && canLoad) {
            canLoad = false;
            // Copied into a final local so the callback can compare the count at request time with
            // the count at answer time: a request sent at 3 whose answer arrives after a new key
            // has raised searchCount to 4 is dropped.
            final int count = searchCount;
            model.searchBooks(page, key, new BookSearchModel.BookSearchCallback() {
                @Override
                public void onSuccess(BookSearchListResultEntity.DataBean data) {
                    if (count == searchCount) BookSearchPresenter.this.onSuccess(data);
                }

                @Override
                public void onError(String msg) {
                    if (count == searchCount) BookSearchPresenter.this.onError(msg);
                }
            });
        } else if (hasNextPage == 0) {
            view.showLoadState(1);
        } else {
            // Reached when hasNextPage is 1 but a request is still pending, or when hasNextPage
            // holds any value other than 0 or 1.
            view.showLoadState(2);
        }
    }

    //搜索书籍列表加载成功回调
    @Override
    public void onSuccess(BookSearchListResultEntity.DataBean data) {
        page++;
        canLoad = true;
        hasNextPage = data.getHasNextPage();
        bookList.addAll(data.getBookList());
        view.showBooks(bookList);
    }

    //搜索书籍列表加载失败回调
    @Override
    public void onError(String msg) {
        ToastUtil.showShortToast(msg);
        canLoad = true;
        view.showLoadState(0);
    }
}
