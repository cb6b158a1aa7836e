/*
 * Looks up a single book for the stored user, either by name or by numeric id. Each lookup uses
 * its own asynchronous Retrofit endpoint, and both share the BookResultEntity response type. Both
 * methods map codes the same way. Code 0 passes the data object to onSuccess. Code 1009 gives a
 * fixed "book removed from sale" message. Any other code gives the generic prefix plus the number.
 * A null body and a transport failure each have their own fixed message.
 */
package com.miletra.project.api2;

import com.miletra.project.MyApplication;
import com.miletra.project.R;
import com.miletra.project.api.RequestParams;
import com.miletra.project.api.RetrofitClient;
import com.miletra.project.bean.BookResultEntity;
import com.miletra.project.contract.BookContract;
import com.miletra.project.util.prefs.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookModel implements BookContract.BookModel {

    /**
     * One callback type serves both lookups, so the callback itself does not show which method
     * produced a result.
     */
    public interface BookCallback {
        void onSuccess(BookResultEntity.DataBean data);
        void onError(String msg);
    }

    @Override
    public void loadBookByName(String name, BookCallback callback) {
        Map<String, Object> outer = RequestParams.baseParams();
        Map<String, Object> params = new HashMap<>();
        params.put("uc", PrefsHelper.getString("userCode"));
        params.put("bn", name);
        outer.put("d", params);

        RetrofitClient.createService()
                .getBookByName(outer)
                .enqueue(new Callback<BookResultEntity>() {
                    @Override
                    public void onResponse(Call<BookResultEntity> call, Response<BookResultEntity> response) {
                        if (response.body() == null) {
                            callback.onError(MyApplication.appContext.getResources().getString(R.string.error_code_sign));
                        } else {
                            int statusCode = response.body().getCode();
                            if (statusCode == 0) {
                                callback.onSuccess(response.body().getData());
                            } else if (statusCode == 1009) {
                                callback.onError("书籍已下架");
                            } else {
                                callback.onError("错误码："+statusCode);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BookResultEntity> call, Throwable t) {
                        callback.onError("网络错误");
                    }
                });
    }

    @Override
    public void loadBookById(int id, BookCallback callback) {
        // Same request shape as loadBookByName, with the numeric id under "bid" in place of "bn".
        Map<String, Object> outer = RequestParams.baseParams();
        Map<String, Object> params = new HashMap<>();
        params.put("uc", PrefsHelper.getString("userCode"));
        params.put("bid", id);
        outer.put("d", params);

        RetrofitClient.createService()
                .getBookById(outer)
                .enqueue(new Callback<BookResultEntity>() {
                    @Override
                    public void onResponse(Call<BookResultEntity> call, Response<BookResultEntity> response) {
                        if (response.body() == null) {
                            callback.onError(MyApplication.appContext.getResources().getString(R.string.error_code_sign));
                            // The early return does the same work as the else block in
                            // loadBookByName; the code mapping that follows is identical.
                            return;
                        }
                        int statusCode = response.body().getCode();
                        if (statusCode == 0) {
                            callback.onSuccess(response.body().getData());
                        } else if (statusCode == 1009) {
                            callback.onError("书籍已下架");
                        } else {
                            callback.onError("错误码："+statusCode);
                        }
                    }

                    @Override
                    public void onFailure(Call<BookResultEntity> call, Throwable t) {
                        callback.onError("网络错误");
                    }
                });
    }
}
