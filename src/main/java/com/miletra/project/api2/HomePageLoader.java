/*
 * Loads the home page data for the stored user and forwards its data part to a callback. Unlike
 * the map-based loaders, it passes the user code string straight to the service's getHomePage
 * method and builds no parameter map. On reply, status 0 yields the data and 1011 yields the
 * re-login message. Other statuses forward the server's own message text, and a missing body or a
 * transport failure yields fixed messages.
 */
package com.miletra.project.api2;

import com.miletra.project.MyApplication;
import com.miletra.project.R;
import com.miletra.project.bean.HomePageResultEntity;
import com.miletra.project.contract.HomePageContract;
import com.miletra.project.api.RetrofitClient;
import com.miletra.project.util.LogUtils;
import com.miletra.project.util.prefs.PrefsHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomePageLoader implements HomePageContract.HomePageModel {

    public interface HomePageCallback {
        void onSuccess(HomePageResultEntity.DataBean data);
        void onError(String msg);
    }

    @Override
    public void getHomePageData(final HomePageCallback callback) {
        // The user code is read from preferences twice, once for this log line and once for the
        // request.
        LogUtils.log(PrefsHelper.getString("userCode"));
        RetrofitClient.createService().getHomePage(PrefsHelper.getString("userCode"))
                .enqueue(new Callback<HomePageResultEntity>() {
                    @Override
                    public void onResponse(Call<HomePageResultEntity> call, Response<HomePageResultEntity> response) {
                        if (response.body() == null) {
                            callback.onError(MyApplication.appContext.getResources().getString(R.string.error_code_sign));
                        } else {
                            // getCode() is called again for each branch rather than stored, so all
                            // three checks read the same body object.
                            if (response.body().getCode() == 0) {
                                callback.onSuccess(response.body().getData());
                            } else if (response.body().getCode() == 1011) {
                                callback.onError("用户在其他设备登录，请重新登陆");
                            } else {
                                // Whatever getMessage returns is passed on unchanged, with no
                                // fallback text if it is empty.
                                callback.onError(response.body().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HomePageResultEntity> call, Throwable t) {
                        callback.onError("网络错误");
                    }
                });
    }
}
