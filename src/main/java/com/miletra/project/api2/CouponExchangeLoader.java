/*
 * Submits a coupon code for the current user and reports either a fixed success text or an error
 * text. Parameters come from RequestParams.buildParams with ptl overwritten to 1.0. The user code
 * and token, read from UserPrefs at call time, and the coupon code go into a nested map under d.
 * In the Retrofit callback, status 0 is success, other statuses are translated by
 * RequestParams.errorMessage, and a missing body or a transport failure each get their own fixed
 * message.
 */
package com.miletra.project.api2;

import android.app.Activity;

import com.miletra.project.MyApplication;
import com.miletra.project.R;
import com.miletra.project.bean.TopUpResultEntity;
import com.miletra.project.contract.PayContract;
import com.miletra.project.api.RequestParams;
import com.miletra.project.api.RetrofitClient;
import com.miletra.project.util.prefs.UserPrefs;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CouponExchangeLoader implements PayContract.PayModel {

    public interface ExchangeCallback {
        void onSuccess(String msg);
        void onError(String msg);
    }

    @Override
    public void exchangeCoupon(Activity activity, String code, final ExchangeCallback callback) {
        Map<String, Object> params = RequestParams.buildParams(activity);
        // Set after buildParams, so this value wins over any ptl the builder may already have put
        // in the map.
        params.put("ptl", "1.0");
        Map<String, Object> d = new HashMap<>();
        d.put("uc", UserPrefs.getUserCode());
        d.put("tn", UserPrefs.getUserToken());
        // The coupon string is sent unchanged, with no trimming or empty check here.
        d.put("cn", code);
        params.put("d", d);

        RetrofitClient.createService().exchangeCoupon(params).enqueue(new Callback<TopUpResultEntity>() {
            @Override
            public void onResponse(Call<TopUpResultEntity> call, Response<TopUpResultEntity> response) {
                if (response.body() == null) {
                    callback.onError(MyApplication.appContext.getResources().getString(R.string.error_code_sign));
                } else {
                    // This local code is the server status, and inside this method it hides the
                    // coupon string parameter of the same name.
                    int code = response.body().getCode();
                    switch (code) {
                        case 0:
                            callback.onSuccess("兑换成功");
                            break;
                        default:
                            // The user-facing text comes from the shared RequestParams mapping,
                            // whereas several other loaders here print the raw number after a
                            // prefix.
                            callback.onError(RequestParams.errorMessage(code));
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<TopUpResultEntity> call, Throwable t) {
                callback.onError("网络错误");
            }
        });
    }
}
