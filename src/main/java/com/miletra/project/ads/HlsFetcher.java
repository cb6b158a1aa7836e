package com.miletra.project.ads;

import okhttp3.ResponseBody;

import com.miletra.project.api.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each callback is read when its response arrives, not when the fetch starts. Replacing a callback
 * while a fetch is running sends that fetch's result to the new callback.
 */
public class HlsFetcher {
    private PrimaryCallback primaryCallback;
    private SecondaryCallback secondaryCallback;

    public void setPrimaryCallback(PrimaryCallback callback) {
        this.primaryCallback = callback;
    }
    public void setSecondaryCallback(SecondaryCallback callback) {
        this.secondaryCallback = callback;
    }
    public interface PrimaryCallback{
        void onPrimarySuccess(Response<ResponseBody> response);
        void  onPrimaryFailure();
    }
    public interface SecondaryCallback{
        void onSuccess(Response<ResponseBody> response);
        void  onSecondaryFailure();
    }
    /**
     * primaryCallback must be set before the response arrives, because it is not null-checked.
     * Only a successful HTTP status reaches onPrimarySuccess; a non-2xx response goes to onPrimaryFailure.
     */
    public void fetchPrimary(String url) {
        RetrofitClient.createService().getByUrl(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()){
                    primaryCallback.onPrimarySuccess(response);
                } else {
                    primaryCallback.onPrimaryFailure();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                primaryCallback.onPrimaryFailure();
            }
        });
    }

    /**
     * Works the same way as fetchPrimary, but reports to secondaryCallback through onSuccess and
     * onSecondaryFailure, which have the same null and status rules.
     */
    public void fetchSecondary(String url) {
        RetrofitClient.createService().getByUrl(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()){
                    secondaryCallback.onSuccess(response);
                } else {
                    secondaryCallback.onSecondaryFailure();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                secondaryCallback.onSecondaryFailure();
            }
        });
    }
}
