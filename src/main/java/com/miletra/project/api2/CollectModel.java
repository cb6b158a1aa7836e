/*
 * Reads and deletes the stored user's collected books and collected media through four
 * asynchronous Retrofit calls that share one pattern. Each call sends the base parameters plus a
 * nested "d" map, then checks the response code. Loading books fixes "t" at 0, while loading media
 * takes "t" from the caller. Deleting either kind sends a list of collection ids under "colIds".
 * The isBottom flag passed to onSuccess is not read from the server: both loads pass true and both
 * deletes pass false, which lets one callback tell a loaded list from the list returned after a
 * deletion.
 */
package com.miletra.project.api2;

import com.miletra.project.MyApplication;
import com.miletra.project.R;
import com.miletra.project.api.RequestParams;
import com.miletra.project.api.RetrofitClient;
import com.miletra.project.bean.CollectListBookResultEntity;
import com.miletra.project.bean.CollectListMediaResultEnity;
import com.miletra.project.contract.CollectListContract;
import com.miletra.project.util.prefs.PrefsHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CollectModel implements CollectListContract.CollectListModel {

    /**
     * Loads and deletes of books report through this same type; the list is whatever getData
     * returns, for a delete as much as for a load.
     */
    public interface BookCollectCallback {
        void onSuccess(boolean isBottom, List<CollectListBookResultEntity.DataBean> list);
        void onError(String msg);
    }

    /**
     * The media counterpart of BookCollectCallback, typed to CollectListMediaResultEnity's data.
     */
    public interface MediaCollectCallback {
        void onSuccess(boolean isBottom, List<CollectListMediaResultEnity.DataBean> list);
        void onError(String msg);
    }

    @Override
    public void getBookCollect(BookCollectCallback callback) {
        Map<String, Object> outer = RequestParams.baseParams();

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uc", PrefsHelper.getString("userCode"));
        params.put("t", 0);
        outer.put("d", params);

        RetrofitClient.createService()
                .getBookCollectList(outer)
                .enqueue(new Callback<CollectListBookResultEntity>() {
                    @Override
                    public void onResponse(Call<CollectListBookResultEntity> call, Response<CollectListBookResultEntity> response) {
                        if (response.body() == null) {
                            callback.onError(MyApplication.appContext.getResources().getString(R.string.error_code_sign));
                        } else {
                            int statusCode = response.body().getCode();
                            // The code is read a second time here; statusCode already holds the
                            // same value, and the error message uses it.
                            if (response.body().getCode() == 0) {
                                // true marks a load result; deleteBookCollect passes false to the
                                // same callback type.
                                callback.onSuccess(true, response.body().getData());
                            } else {
                                callback.onError("错误码："+statusCode);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CollectListBookResultEntity> call, Throwable t) {
                        callback.onError("网络错误");
                    }
                });
    }

    @Override
    public void deleteBookCollect(List<Integer> colIds, BookCollectCallback callback) {
        Map<String, Object> outer = RequestParams.baseParams();

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uc", PrefsHelper.getString("userCode"));
        params.put("colIds", colIds);
        outer.put("d", params);

        RetrofitClient.createService()
                .deleteBookCollect(outer)
                .enqueue(new Callback<CollectListBookResultEntity>() {
                    @Override
                    public void onResponse(Call<CollectListBookResultEntity> call, Response<CollectListBookResultEntity> response) {
                        if (response.body() == null) {
                            callback.onError(MyApplication.appContext.getResources().getString(R.string.error_code_sign));
                        } else {
                            int statusCode = response.body().getCode();
                            if (response.body().getCode() == 0) {
                                // false marks the result of a delete; the list is the data the
                                // server sends back after deleting.
                                callback.onSuccess(false, response.body().getData());
                            } else {
                                callback.onError("错误码："+statusCode);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CollectListBookResultEntity> call, Throwable t) {
                        callback.onError("网络错误");
                    }
                });
    }

    @Override
    public void loadMediaCollect(int type, MediaCollectCallback callback) {
        Map<String, Object> outer = RequestParams.baseParams();

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uc", PrefsHelper.getString("userCode"));
        params.put("t", type);
        outer.put("d", params);

        RetrofitClient.createService()
                .getMediaCollectList(outer)
                .enqueue(new Callback<CollectListMediaResultEnity>() {
                    @Override
                    public void onResponse(Call<CollectListMediaResultEnity> call, Response<CollectListMediaResultEnity> response) {
                        if (response.body() == null) {
                            callback.onError(MyApplication.appContext.getResources().getString(R.string.error_code_sign));
                        } else {
                            int statusCode = response.body().getCode();
                            if (response.body().getCode() == 0) {
                                // Passes true, like getBookCollect, so callers can treat both load
                                // paths alike.
                                callback.onSuccess(true, response.body().getData());
                            } else {
                                callback.onError("错误码："+statusCode);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CollectListMediaResultEnity> call, Throwable t) {
                        callback.onError("网络错误");
                    }
                });
    }

    @Override
    public void deleteMediaCollect(List<Integer> colIds, MediaCollectCallback callback) {
        Map<String, Object> outer = RequestParams.baseParams();

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uc", PrefsHelper.getString("userCode"));
        params.put("colIds", colIds);
        outer.put("d", params);

        RetrofitClient.createService()
                .deleteMediaCollect(outer)
                .enqueue(new Callback<CollectListMediaResultEnity>() {
                    @Override
                    public void onResponse(Call<CollectListMediaResultEnity> call, Response<CollectListMediaResultEnity> response) {
                        if (response.body() == null) {
                            // A null body, which includes every non-2xx status under Retrofit,
                            // gets the error_code_sign resource text.
                            callback.onError(MyApplication.appContext.getResources().getString(R.string.error_code_sign));
                        } else {
                            int statusCode = response.body().getCode();
                            if (response.body().getCode() == 0) {
                                // false again marks a delete result, matching deleteBookCollect.
                                callback.onSuccess(false, response.body().getData());
                            } else {
                                callback.onError("错误码："+statusCode);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CollectListMediaResultEnity> call, Throwable t) {
                        callback.onError("网络错误");
                    }
                });
    }
}
