/*
 * Binds a phone number to the logged-in account. submit puts the stored user code and token, the
 * phone number and the verification code into a nested "d" map, posts it through the Retrofit
 * service and turns the reply into one callback. Code 0 means success, 1004 and 1011 get fixed
 * messages, and any other code is shown as its number.
 */
package com.miletra.project.api2;

import com.miletra.project.MyApplication;
import com.miletra.project.R;
import com.miletra.project.api.RequestParams;
import com.miletra.project.api.RetrofitClient;
import com.miletra.project.bean.LoginResultEntity;
import com.miletra.project.contract.StringInputContract;
import com.miletra.project.util.prefs.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 绑定手机号：登录用户（uc、tn）、手机号和验证码发给服务器。
 */
public class BindPhoneLoader implements StringInputContract.StringInputModel {
    /**
     * Each submit ends in exactly one onBound or onBindFailed.
     */
    public interface BindPhoneCallback {
        void onBound();
        void onBindFailed(String msg);
    }

    @Override
    public void submit(String phone, int code, final BindPhoneCallback callback) {
        Map<String, Object> params = RequestParams.baseParams();
        // The request fields go in this nested map under "d", not in the outer map returned by
        // baseParams.
        Map<String, Object> d = new HashMap<>();
        d.put("uc", PrefsHelper.getString("userCode"));
        d.put("tn", PrefsHelper.getString("userToken"));
        d.put("mn", phone);
        d.put("vc", code);
        params.put("d", d);

        RetrofitClient.createService().bindPhone(params).enqueue(new Callback<LoginResultEntity>() {
            @Override
            public void onResponse(Call<LoginResultEntity> call, Response<LoginResultEntity> response) {
                // A null body comes from a non-2xx status or an empty reply. It is reported with
                // the error_code_sign string, not with a code.
                if (response.body() == null) {
                    callback.onBindFailed(MyApplication.appContext.getResources().getString(R.string.error_code_sign));
                } else if (response.body().getCode() == 0) {
                    callback.onBound();
                } else if (response.body().getCode() == 1004) {
                    callback.onBindFailed("手机号与验证码不匹配");
                } else if (response.body().getCode() == 1011) {
                    callback.onBindFailed("用户在其他设备登录，请重新登陆");
                } else {
                    // Any other code, for example 1005, is shown as 错误码：1005.
                    callback.onBindFailed("错误码：" + response.body().getCode());
                }
            }

            @Override
            public void onFailure(Call<LoginResultEntity> call, Throwable t) {
                // Every transport failure, such as no connection or a body that cannot be parsed,
                // gives the same network-error text.
                callback.onBindFailed("网络错误");
            }
        });
    }
}
