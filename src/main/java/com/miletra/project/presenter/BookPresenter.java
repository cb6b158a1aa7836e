/*
 * Fetches one book by id or by name through BookModel, stores it in the local book database the
 * first time it is seen, and then hands it to the view. Both lookups end in the same onSuccess and
 * onError, so the view cannot tell which lookup produced a result.
 */
package com.miletra.project.presenter;

import com.miletra.project.api2.BookModel;
import com.miletra.project.bean.BookResultEntity;
import com.miletra.project.contract.BookContract;
import com.miletra.project.database.BookDatabaseHelper;
import com.miletra.project.util.ToastUtil;

public class BookPresenter implements BookContract.BookCallback, BookModel.BookCallback {

    private BookContract.BookView view;
    private BookContract.BookModel model;
    BookDatabaseHelper bookStore;

    public BookPresenter(BookContract.BookView view) {
        this.view = view;
        model = new BookModel();
        bookStore = BookDatabaseHelper.getInstance();
    }

    //加载相关书籍
    @Override
    public void loadBook(int bookId) {
        model.loadBookById(bookId, this);
    }

    //加载相关书籍
    @Override
    public void loadBookByIsbn(String name) {
        model.loadBookByName(name, this);
    }


    //根据书籍id加载书籍数据返回值成功回调
    @Override
    public void onSuccess(BookResultEntity.DataBean data) {

//        拿到bookid
        int bookId = data.getBookId();


        //判断数据库是否有该书的收藏信息
        if (!bookStore.hasBook(bookId)) {
            // Checking hasBook first keeps a book that is already stored from being inserted
            // twice; an existing row is left as is, not updated with the new name, image or
            // publisher.
            bookStore.insertBook(data.getBookId(), data.getBookName(), data.getBookImageUrl(), data.getBookPublish());
        }

        view.showBook(data);
    }

    //根据书籍id加载书籍数据返回值失败回调
    @Override
    public void onError(String msg) {
        ToastUtil.showShortToast(msg);
        view.showOffShelf(msg);
    }
}
