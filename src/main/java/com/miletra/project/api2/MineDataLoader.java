/*
 * Fetches the data returned by the service's getMineData call for the stored user and passes its
 * data part to a callback. The request is the base parameter map with only the user code nested
 * under d; no token and no activity are needed. The reply is handled like the course loaders:
 * status 0 yields the data, 1011 yields the re-login message and any other status is reported by
 * number. A missing body or a network failure yields fixed messages.
 */
package com.miletra.project.api2;

import com.miletra.project.MyApplication;
import com.miletra.project.R;
import com.miletra.project.bean.MineDataResultEntity;
import com.miletra.project.contract.MineDataContract;
import com.miletra.project.api.RequestParams;
import com.miletra.project.api.RetrofitClient;
import com.miletra.project.util.prefs.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MineDataLoader implements MineDataContract.MineDataModel {

    public interface MineDataCallback {
        void onSuccess(MineDataResultEntity.DataBean data);
        void onError(String msg);
    }

    @Override
    public void getMineData(final MineDataCallback callback) {
        Map<String, Object> params = RequestParams.baseParams();
        Map<String, Object> d = new HashMap<>();
        // The user code is read from PrefsHelper at call time, and the request is sent without
        // first checking that a value is stored.
        d.put("uc", PrefsHelper.getString("userCode"));
        params.put("d", d);

        RetrofitClient.createService().getMineData(params).enqueue(new Callback<MineDataResultEntity>() {
            @Override
            public void onResponse(Call<MineDataResultEntity> call, Response<MineDataResultEntity> response) {
                if (response.body() == null) {
                    callback.onError(MyApplication.appContext.getResources().getString(R.string.error_code_sign));
                } else {
                    int code = response.body().getCode();
                    if (code == 0) {
                        callback.onSuccess(response.body().getData());
                    } else if (code == 1011) {
                        callback.onError("用户在其他设备登录，请重新登陆");
                    } else {
                        // For example, status 500 in the body of a successful HTTP reply gives the
                        // prefix followed by 500.
                        callback.onError("错误码：" + code);
                    }
                }
            }

            @Override
            public void onFailure(Call<MineDataResultEntity> call, Throwable t) {
                // The Throwable is discarded, so callers cannot tell a timeout from a connection
                // failure.
                callback.onError("网络错误");
            }
        });
    }
}
