/*
 * Runs a paged keyword search for books through an asynchronous Retrofit call. The keyword, the
 * page number "cp" and a fixed page size of 15 under "ps" are nested in "d" with the stored user
 * code. Code 0 passes the response's data object to the callback. A non-zero code, a null body or
 * a transport failure each produce an error string instead.
 */
package com.miletra.project.api2;

import com.miletra.project.MyApplication;
import com.miletra.project.R;
import com.miletra.project.api.RequestParams;
import com.miletra.project.api.RetrofitClient;
import com.miletra.project.bean.BookSearchListResultEntity;
import com.miletra.project.contract.BookSearchContract;
import com.miletra.project.util.prefs.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookSearchModel implements BookSearchContract.BookSearchModel {

    public interface BookSearchCallback {
        void onSuccess(BookSearchListResultEntity.DataBean data);
        void onError(String msg);
    }

    @Override
    public void searchBooks(int curPage, String keyword, BookSearchCallback callback) {
        Map<String, Object> outer = RequestParams.baseParams();

        Map<String, Object> params = new HashMap<>();
        params.put("uc", PrefsHelper.getString("userCode"));
        // The keyword is sent exactly as given; this method does no trimming or empty check.
        params.put("keyword", keyword);
        params.put("cp", curPage);
        // The page size key here is "ps", while BookListModel sends the same value 15 under "pc".
        params.put("ps", 15);
        outer.put("d", params);

        RetrofitClient.createService()
                .searchBooks(outer)
                .enqueue(new Callback<BookSearchListResultEntity>() {
                    @Override
                    public void onResponse(Call<BookSearchListResultEntity> call, Response<BookSearchListResultEntity> response) {
                        // Non-2xx HTTP statuses leave body() null in Retrofit, so they get the
                        // error_code_sign resource text.
                        if (response.body() == null) {
                            callback.onError(MyApplication.appContext.getResources().getString(R.string.error_code_sign));
                        } else {
                            int statusCode = response.body().getCode();
                            if (statusCode == 0) {
                                callback.onSuccess(response.body().getData());
                            } else {
                                callback.onError("错误码;"+statusCode);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BookSearchListResultEntity> call, Throwable t) {
                        // Connection failures and body conversion failures both land here with one
                        // fixed message.
                        callback.onError("网络错误");
                    }
                });
    }
}
