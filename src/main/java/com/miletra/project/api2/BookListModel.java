/*
 * Loads one page of books for an id through an asynchronous Retrofit call. On code 0 the
 * response's whole data object goes to the callback; otherwise the callback gets an error string.
 * Inside "d", the id travels as "t", the page number as "cp" and a fixed page size of 15 as "pc",
 * next to the stored user code.
 */
package com.miletra.project.api2;

import com.miletra.project.MyApplication;
import com.miletra.project.R;
import com.miletra.project.api.RequestParams;
import com.miletra.project.api.RetrofitClient;
import com.miletra.project.bean.BookListResultEntity;
import com.miletra.project.contract.BookListContract;
import com.miletra.project.util.prefs.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookListModel implements BookListContract.BookListModel {

    public interface BookListCallback {
        void onSuccess(BookListResultEntity.DataBean data);
        void onError(String msg);
    }

    @Override
    public void loadBookList(int caId, int curPage, BookListCallback callback) {
        Map<String, Object> outer = RequestParams.baseParams();

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uc", PrefsHelper.getString("userCode"));
        // The caId argument is sent under "t", not under "bid" as in the audio list request.
        params.put("t", caId);
        params.put("cp", curPage);
        // The page size is fixed at 15 whatever the caller wants; only the page number varies
        // between calls.
        params.put("pc", 15);

        outer.put("d", params);

        RetrofitClient.createService()
                .getBookList(outer)
                .enqueue(new Callback<BookListResultEntity>() {
                    @Override
                    public void onResponse(Call<BookListResultEntity> call, Response<BookListResultEntity> response) {
                        // Retrofit returns a null body for non-2xx statuses, so those statuses end
                        // up with the error_code_sign resource string rather than a code.
                        if (response.body() == null) {
                            callback.onError(MyApplication.appContext.getResources().getString(R.string.error_code_sign));
                        } else {
                            int statusCode = response.body().getCode();
                            if (statusCode == 0) {
                                callback.onSuccess(response.body().getData());
                            } else {
                                callback.onError("错误码："+statusCode);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BookListResultEntity> call, Throwable t) {
                        callback.onError("网络错误");
                    }
                });
    }
}
