/*
 * Handles phone-based sign-in: requesting an SMS code, logging in with a phone number and code,
 * and logging in with a quick-login code string. Each call builds a base parameter map, sends it
 * asynchronously and maps the reply's status to one of the callback interfaces declared here. Both
 * login methods post to the same login call and add the device and location fields ot, ov, dt,
 * dtn, ln and lt at the top level. They differ only in lm and the nested credentials. On success
 * they return the user code and token from the reply, and storing those values is left to the
 * caller.
 */
package com.miletra.project.api2;

import android.os.Build;

import com.miletra.project.MyApplication;
import com.miletra.project.R;
import com.miletra.project.bean.LoginResultEntity;
import com.miletra.project.contract.MapLocationContract;
import com.miletra.project.api.RequestParams;
import com.miletra.project.api.RetrofitClient;
import com.miletra.project.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginLoader implements MapLocationContract.MapLocationModel {

    /**
     * This callback is used only by sendSmsCode. Its error method is named onSmsCodeError, so it
     * cannot stand in for the other two callbacks.
     */
    public interface SmsCodeCallback {
        void onSuccess();
        void onSmsCodeError(String msg);
    }

    public interface PhoneLoginCallback {
        void onSuccess(String userCode, String userToken);
        void onError(String msg);
    }

    /**
     * It has the same shape as PhoneLoginCallback but is a separate type, so a listener for one
     * login path cannot be passed to the other.
     */
    public interface QuickLoginCallback {
        void onSuccess(String userCode, String userToken);
        void onError(String msg);
    }

    @Override
    public void sendSmsCode(String phone, final SmsCodeCallback callback) {
        Map<String, Object> params = RequestParams.baseParams();
        Map<String, Object> d = new HashMap<>();
        // The phone string is sent as given, with no format check on the client side.
        d.put("mn", phone);
        params.put("d", d);

        RetrofitClient.createService().sendSmsCode(params).enqueue(new Callback<LoginResultEntity>() {
            @Override
            public void onResponse(Call<LoginResultEntity> call, Response<LoginResultEntity> response) {
                if (response.body() == null) {
                    callback.onSmsCodeError(MyApplication.appContext.getResources().getString(R.string.error_code_sign));
                } else if (response.body().getCode() == 0) {
                    callback.onSuccess();
                } else if (response.body().getCode() == 1005) {
                    callback.onSmsCodeError("验证码2分钟内不可再次发送");
                } else {
                    callback.onSmsCodeError("错误码：" + response.body().getCode());
                }
            }

            @Override
            public void onFailure(Call<LoginResultEntity> call, Throwable t) {
                callback.onSmsCodeError("网络错误");
            }
        });
    }

    @Override
    public void loginByPhone(String phone, String code, double longitude, double latitude, final PhoneLoginCallback callback) {
        Map<String, Object> params = RequestParams.baseParams();
        // The device and location fields go into the top-level map beside the base parameters, not
        // into d.
        params.put("ot", 2);
        // SDK_INT is turned into text by concatenation; for example, API level 29 becomes "29".
        params.put("ov", Build.VERSION.SDK_INT + "");
        params.put("dt", CommonUtils.getImei() + "");
        params.put("dtn", "");
        // The coordinates use Java's double-to-string conversion, so 116.4 becomes "116.4" and 0.0
        // becomes "0.0".
        params.put("ln", longitude + "");
        params.put("lt", latitude + "");

        Map<String, Object> d = new HashMap<>();
        // lm is 0 here and 1 in loginByQuickCode, which sends c instead of mn and vc; the two
        // requests otherwise share the same top-level fields.
        d.put("lm", 0);
        d.put("mn", phone);
        // Parsing happens before the request is sent. An empty or non-numeric code throws
        // NumberFormatException to the caller and no callback fires. Leading zeros are lost, so
        // "0123" is sent as 123.
        d.put("vc", Integer.parseInt(code));
        params.put("d", d);

        RetrofitClient.createService().login(params).enqueue(new Callback<LoginResultEntity>() {
            @Override
            public void onResponse(Call<LoginResultEntity> call, Response<LoginResultEntity> response) {
                if (response.body() == null) {
                    callback.onError(MyApplication.appContext.getResources().getString(R.string.error_code_sign));
                } else {
                    int errCode = response.body().getCode();
                    if (errCode == 0) {
                        // getData() is read twice to get the two strings, which the callback
                        // receives in the order user code, then token.
                        callback.onSuccess(response.body().getData().getUserCode(), response.body().getData().getUserToken());
                    } else if (errCode == 1001) {
                        callback.onError("超出验证码有效时效");
                    } else if (errCode == 1002) {
                        callback.onError("手机号码格式错误");
                    } else if (errCode == 1004) {
                        callback.onError("手机号与验证码不匹配");
                    } else if (errCode == 1006) {
                        callback.onError("此号码不存在，禁止登录");
                    } else if (errCode == 1007) {
                        callback.onError("验证码无效，请申请有效验证码");
                    } else {
                        callback.onError("错误码：" + errCode);
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResultEntity> call, Throwable t) {
                callback.onError("网络错误");
            }
        });
    }

    @Override
    public void loginByQuickCode(String encryptedCode, double longitude, double latitude, final QuickLoginCallback callback) {
        Map<String, Object> params = RequestParams.baseParams();
        params.put("ot", 2);
        params.put("ov", Build.VERSION.SDK_INT + "");
        params.put("dt", CommonUtils.getImei() + "");
        params.put("dtn", "");
        params.put("ln", longitude + "");
        params.put("lt", latitude + "");

        Map<String, Object> d = new HashMap<>();
        // Only lm and c differ from the nested map in loginByPhone, and the code string is sent
        // unchanged.
        d.put("lm", 1);
        d.put("c", encryptedCode);
        params.put("d", d);

        RetrofitClient.createService().login(params).enqueue(new Callback<LoginResultEntity>() {
            @Override
            public void onResponse(Call<LoginResultEntity> call, Response<LoginResultEntity> response) {
                if (response.body() == null) {
                    callback.onError(MyApplication.appContext.getResources().getString(R.string.error_code_sign));
                } else {
                    int code = response.body().getCode();
                    if (code == 0) {
                        callback.onSuccess(response.body().getData().getUserCode(), response.body().getData().getUserToken());
                    } else {
                        callback.onError("错误码：" + code);
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResultEntity> call, Throwable t) {
                callback.onError("网络错误");
            }
        });
    }
}
