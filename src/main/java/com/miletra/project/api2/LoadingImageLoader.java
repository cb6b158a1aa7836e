/*
 * Fetches the splash image data for a timestamp and passes it to a LoadingImageCallback. No user
 * code or token is sent, and the timestamp goes straight to the service method. On code 0 the data
 * bean is returned. Any other code returns the server's message.
 */
package com.miletra.project.api2;

import com.miletra.project.MyApplication;
import com.miletra.project.R;
import com.miletra.project.bean.LoadingImageResultEntity;
import com.miletra.project.contract.TextQueryContract.TextQueryModel;
import com.miletra.project.api.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 获取开机图
 */
public class LoadingImageLoader implements TextQueryModel {

    @Override
    public void loadLoadingImage(String timeStamp, final LoadingImageCallback callback) {
        RetrofitClient.createService().getLoadingImage(timeStamp).enqueue(new Callback<LoadingImageResultEntity>() {
            @Override
            public void onResponse(Call<LoadingImageResultEntity> call, Response<LoadingImageResultEntity> response) {
                if(response.body() == null){
                    callback.onError(MyApplication.appContext.getResources().getString(R.string.error_code_sign));
                    return;
                }
                if(response.body().getCode() == 0){
                    callback.onSuccess(response.body().getData());
                }else {
                    // Concatenating with "" turns a null message into the text "null" rather than
                    // passing null on.
                    callback.onError(""+response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<LoadingImageResultEntity> call, Throwable t) {
                // LoadingImagePresenter compares against this exact text to keep network failures
                // silent.
                callback.onError("网络错误");
            }
        });
    }

    public interface LoadingImageCallback {

        void onSuccess(LoadingImageResultEntity.DataBean data);
        void onError(String msg);
    }
}
