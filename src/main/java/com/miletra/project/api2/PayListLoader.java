/*
 * Reports a course code to the courseHistory endpoint and tells a PayListCallback only whether it
 * worked. The stored user code and token go with it under "d" in the located base parameters. No
 * data from the response is passed on, and the callback gets no error text. A caller therefore
 * cannot tell a server refusal from a network failure.
 */
package com.miletra.project.api2;

import android.app.Activity;

import com.miletra.project.bean.PayListResultEntity;
import com.miletra.project.contract.ShareContract.ShareModel;
import com.miletra.project.api.RequestParams;
import com.miletra.project.api.RetrofitClient;
import com.miletra.project.util.prefs.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 课时播放记录上报接口（user/course/history/）
 */
public class PayListLoader implements ShareModel {

    @Override
    public void loadPayList(Activity activity, String courseCode, final PayListCallback callback) {
        Map<String, Object> params = RequestParams.buildLocatedParams(activity);
        Map<String, Object> data = new HashMap<>();
        data.put("uc", PrefsHelper.getString("userCode"));
        data.put("tn", PrefsHelper.getString("userToken"));
        // The course code is sent under the key "clcc", not "cc" as in OrderLoader.
        data.put("clcc", courseCode);
        params.put("d", data);

        RetrofitClient.createService().courseHistory(params).enqueue(new Callback<PayListResultEntity>() {
            @Override
            public void onResponse(Call<PayListResultEntity> call, Response<PayListResultEntity> response) {
                // Only code 0 is a success. A non-zero code, a null body or a network failure is a
                // failure.
                if(response.body() != null){
                    if(response.body().getCode() == 0){
                        callback.onPaySuccess();
                    }else {
                        callback.onPayFailure();
                    }
                }else {
                    callback.onPayFailure();
                }
            }

            @Override
            public void onFailure(Call<PayListResultEntity> call, Throwable t) {
                // As with a bad code, no reason is passed on.
                callback.onPayFailure();
            }
        });
    }

    /**
     * Neither method carries a payload. Exactly one of them is called for each request.
     */
    public interface PayListCallback {

        void onPaySuccess();
        void onPayFailure();
    }
}
