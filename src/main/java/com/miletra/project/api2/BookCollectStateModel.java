/*
 * Sets and queries whether an item is collected for the stored user. setCollect and
 * setCollectByCourse both go through postCollect, which builds one request shape. In that request
 * "t" picks the form: 0 for the caId form, 1 for the bcpId form. The id the chosen form does not
 * use is sent as 0. checkCollect asks for the current state of a bcpId and passes on the server's
 * integer flag. Every call is asynchronous, so each method returns before its callback runs.
 */
package com.miletra.project.api2;

import com.miletra.project.MyApplication;
import com.miletra.project.R;
import com.miletra.project.api.RequestParams;
import com.miletra.project.api.RetrofitClient;
import com.miletra.project.bean.BookResultEntity;
import com.miletra.project.bean.IsCollectResultEntity;
import com.miletra.project.contract.ItemCollectContract;
import com.miletra.project.util.prefs.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookCollectStateModel implements ItemCollectContract.ItemCollectModel {

    /**
     * Errors arrive through onCollectStatusError, so they stay apart from other callbacks' onError in a class
     * that implements several of them.
     */
    public interface CollectStatusCallback {
        void onSuccess(int position, boolean collected);
        void onCollectStatusError(String msg);
    }

    /**
     * The first argument of onSuccess receives the bcpId the query was made with. The second is
     * the server's collect flag as a raw int, not a boolean.
     */
    public interface IsCollectCallback {
        void onSuccess(int position, int isCollect);
        void onError(String msg);
    }

    /**
     * Sends t=0 with bcpid 0, and always reports position 0 because this form takes no position
     * from the caller.
     */
    @Override
    public void setCollect(boolean isCollect, int caId, CollectStatusCallback callback) {
        postCollect(0, isCollect, caId, 0, callback, 0);
    }

    /**
     * Sends t=1 with bid 0. The position passes through unchanged, so onSuccess can echo it back
     * and the caller can update that row.
     */
    @Override
    public void setCollectByCourse(boolean isCollect, int bcpId, CollectStatusCallback callback, int position) {
        postCollect(1, isCollect, 0, bcpId, callback, position);
    }

    private void postCollect(int type, boolean isCollect, int caId, int bcpId,
                             CollectStatusCallback callback, int position) {
        // The boolean becomes 1 or 0 for "ico". For example, setCollect(true, 42, cb) sends t=0,
        // ico=1, bid=42 and bcpid=0.
        int ico = isCollect ? 1 : 0;
        Map<String, Object> outer = RequestParams.baseParams();

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uc", PrefsHelper.getString("userCode"));
        params.put("t", type);
        params.put("ico", ico);
        params.put("bid", caId);
        params.put("bcpid", bcpId);
        outer.put("d", params);

        RetrofitClient.createService()
                .updateCollect(outer)
                .enqueue(new Callback<BookResultEntity>() {
                    @Override
                    public void onResponse(Call<BookResultEntity> call, Response<BookResultEntity> response) {
                        if (response.body() == null) {
                            callback.onCollectStatusError(MyApplication.appContext.getResources().getString(R.string.error_code_sign));
                        } else {
                            int statusCode = response.body().getCode();
                            if (statusCode == 0) {
                                // On code 0 the state that was requested is echoed back, not a
                                // value read from the response body.
                                callback.onSuccess(position, isCollect);
                            } else {
                                callback.onCollectStatusError("错误码："+statusCode);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BookResultEntity> call, Throwable t) {
                        callback.onCollectStatusError("网络错误");
                    }
                });
    }

    @Override
    public void checkCollect(int bcpId, IsCollectCallback callback) {
        Map<String, Object> outer = RequestParams.baseParams();

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uc", PrefsHelper.getString("userCode"));
        params.put("bcpid", bcpId);
        outer.put("d", params);

        RetrofitClient.createService()
                .getIsCollect(outer)
                .enqueue(new Callback<IsCollectResultEntity>() {
                    @Override
                    public void onResponse(Call<IsCollectResultEntity> call, Response<IsCollectResultEntity> response) {
                        if (response.body() == null) {
                            callback.onError(MyApplication.appContext.getResources().getString(R.string.error_code_sign));
                        } else {
                            int statusCode = response.body().getCode();
                            if (statusCode == 0) {
                                // The first argument is the bcpId captured from the method
                                // parameter; the flag comes from the response's data object.
                                callback.onSuccess(bcpId, response.body().getData().getIsCollect());
                            } else {
                                callback.onError("错误码："+statusCode);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<IsCollectResultEntity> call, Throwable t) {
                        callback.onError("网络错误");
                    }
                });
    }
}
