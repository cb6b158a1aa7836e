/*
 * Loads the micro-course video list for a book id and passes it to a VideoListCallback. Unlike the
 * other loaders, it builds on baseParams(), so it needs no Activity. Inside "d" it sends only the
 * user code, a fixed "t" and the book id, with no token. Code 0 returns the data list, and any
 * other code is reported by number.
 */
package com.miletra.project.api2;

import com.miletra.project.MyApplication;
import com.miletra.project.R;
import com.miletra.project.bean.VideoListResultEntity;
import com.miletra.project.contract.VideoListContract;
import com.miletra.project.api.RequestParams;
import com.miletra.project.api.RetrofitClient;
import com.miletra.project.util.prefs.PrefsHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 获取微课列表
 */
public class VideoListLoader implements VideoListContract.VideoListModel {

    @Override
    public void loadVideoList(int guidNum, final VideoListCallback callback) {
        // baseParams() takes no Activity, so this request is built without the located parameters
        // the other loaders add.
        Map<String, Object> params = RequestParams.baseParams();
        Map<String, Object> data = new HashMap<>();
        data.put("uc", PrefsHelper.getString("userCode"));
        // "t" is always sent as the constant 2. No caller can change it.
        data.put("t", 2);
        data.put("bid", guidNum);
        params.put("d", data);

        RetrofitClient.createService().getVideoList(params).enqueue(new Callback<VideoListResultEntity>() {
            @Override
            public void onResponse(Call<VideoListResultEntity> call, Response<VideoListResultEntity> response) {
                if(response.body() == null){
                    callback.onError(MyApplication.appContext.getResources().getString(R.string.error_code_sign));
                    return;
                }
                int errorCode = response.body().getCode();
                if(errorCode == 0){
                    callback.onSuccess(response.body().getData());
                }else {
                    // Code 1011 gets no special text here; it shows as "错误码：1011".
                    callback.onError("错误码：" + errorCode);
                }
            }

            @Override
            public void onFailure(Call<VideoListResultEntity> call, Throwable t) {
                callback.onError("网络错误");
            }
        });
    }

    public interface VideoListCallback {

        void onSuccess(List<VideoListResultEntity.DataBean> videos);
        void onError(String error);
    }
}
