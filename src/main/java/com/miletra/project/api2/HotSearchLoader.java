/*
 * Talks to the hot-search endpoint and the book-history endpoint. Each method builds a request
 * from baseParams with a nested "d" map holding the stored user code, enqueues it and turns the
 * reply into its own callback. A null body gives the error_code_sign string, code 0 is success,
 * any other code is shown as its number, and a transport failure gives a network-error text. Both
 * history operations post through postBookHistory and differ only in whether "d" carries hkid.
 */
package com.miletra.project.api2;

import com.miletra.project.MyApplication;
import com.miletra.project.R;
import com.miletra.project.bean.BookResultEntity;
import com.miletra.project.bean.HotSearchResultEntity;
import com.miletra.project.contract.HotSearchContract;
import com.miletra.project.api.RequestParams;
import com.miletra.project.api.RetrofitClient;
import com.miletra.project.util.prefs.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves three requests: hot search, deleting one history entry, and clearing history. Each has its
 * own callback, and each call ends in exactly one success or error.
 */
public class HotSearchLoader implements HotSearchContract.HotSearchModel {

    // ---- Inner callback interfaces ----

    public interface HotSearchCallback {
        /**
         * Receives only the data object of the reply, not the whole entity.
         */
        void onSuccess(HotSearchResultEntity.DataBean data);
        void onError(String msg);
    }

    public interface BookmarkCallback {
        /**
         * On success it receives the type argument given to deleteHistory, not the id.
         */
        void onSuccess(int id);
        void onBookmarkError(String msg);
    }

    /**
     * The three callbacks have distinct error-method names, and the two onSuccess methods take
     * different parameter types, so one class can implement all three.
     */
    public interface ClearHistoryCallback {
        void onClearSuccess();
        void onClearError(String msg);
    }

    // ---- HotSearchModel ----

    @Override
    public void getHotSearchData(final HotSearchCallback callback) {
        // Hot search sends only "uc" inside "d".
        Map<String, Object> params = RequestParams.baseParams();
        Map<String, Object> d = new HashMap<>();
        d.put("uc", PrefsHelper.getString("userCode"));
        params.put("d", d);

        RetrofitClient.createService().getHotSearch(params).enqueue(new Callback<HotSearchResultEntity>() {
            @Override
            public void onResponse(Call<HotSearchResultEntity> call, Response<HotSearchResultEntity> response) {
                if (response.body() == null) {
                    callback.onError(MyApplication.appContext.getResources().getString(R.string.error_code_sign));
                } else {
                    int code = response.body().getCode();
                    // Only code 0 counts as success. The data passed on can still be null if the
                    // reply had no "d".
                    if (code == 0) {
                        callback.onSuccess(response.body().getData());
                    } else {
                        callback.onError("错误码：" + code);
                    }
                }
            }

            @Override
            public void onFailure(Call<HotSearchResultEntity> call, Throwable t) {
                callback.onError("网络错误");
            }
        });
    }

    @Override
    public void deleteHistory(final int id, final int type, final BookmarkCallback callback) {
        Map<String, Object> params = RequestParams.baseParams();
        Map<String, Object> d = new HashMap<>();
        d.put("uc", PrefsHelper.getString("userCode"));
        d.put("hkid", id);
        params.put("d", d);

        // Uses the same postBookHistory call as deleteAllHistory. The presence of hkid in "d" is
        // the only difference between the two requests.
        RetrofitClient.createService().postBookHistory(params).enqueue(new Callback<BookResultEntity>() {
            @Override
            public void onResponse(Call<BookResultEntity> call, Response<BookResultEntity> response) {
                // A null body means a non-2xx or empty response. It is reported with the shared
                // error string.
                if (response.body() == null) {
                    callback.onBookmarkError(MyApplication.appContext.getResources().getString(R.string.error_code_sign));
                } else {
                    int code = response.body().getCode();
                    if (code == 0) {
                        // For example, deleteHistory(42, 2, cb) followed by a code-0 reply calls
                        // cb.onSuccess(2).
                        callback.onSuccess(type);
                    } else {
                        callback.onBookmarkError("错误码：" + code);
                    }
                }
            }

            @Override
            public void onFailure(Call<BookResultEntity> call, Throwable t) {
                callback.onBookmarkError("网络错误");
            }
        });
    }

    @Override
    public void deleteAllHistory(final ClearHistoryCallback callback) {
        // Builds the same request as deleteHistory without hkid, so "d" carries only the user
        // code.
        Map<String, Object> params = RequestParams.baseParams();
        Map<String, Object> d = new HashMap<>();
        d.put("uc", PrefsHelper.getString("userCode"));
        params.put("d", d);

        RetrofitClient.createService().postBookHistory(params).enqueue(new Callback<BookResultEntity>() {
            @Override
            public void onResponse(Call<BookResultEntity> call, Response<BookResultEntity> response) {
                // A null body gets the shared error string, the same as in the other two requests.
                if (response.body() == null) {
                    callback.onClearError(MyApplication.appContext.getResources().getString(R.string.error_code_sign));
                } else {
                    int code = response.body().getCode();
                    if (code == 0) {
                        callback.onClearSuccess();
                    } else {
                        // Any non-zero code, for any of the three requests, is shown as its
                        // number.
                        callback.onClearError("错误码：" + code);
                    }
                }
            }

            @Override
            public void onFailure(Call<BookResultEntity> call, Throwable t) {
                // onClearSuccess is reached only through a code-0 reply, never from a transport
                // failure.
                callback.onClearError("网络错误");
            }
        });
    }
}
