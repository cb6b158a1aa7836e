/*
 * Fetches a course's catalog asynchronously for the stored user and token. The request starts from
 * buildLocatedParams(activity) instead of the plain base parameters. Results go to a callback
 * whose error method is named onCatalogError. Code 0 delivers the data. Code 1011 gives a fixed
 * message asking the user to log in again because another device has signed in. Other codes append
 * the number to a generic prefix.
 */
package com.miletra.project.api2;

import android.app.Activity;

import com.miletra.project.MyApplication;
import com.miletra.project.R;
import com.miletra.project.api.RequestParams;
import com.miletra.project.api.RetrofitClient;
import com.miletra.project.bean.CourseCatalogResultEntity;
import com.miletra.project.contract.CourseCatalogContract;
import com.miletra.project.util.prefs.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CourseCatalogModel implements CourseCatalogContract.CourseCatalogModel {

    public interface CourseCatalogCallback {
        void onSuccess(CourseCatalogResultEntity.DataBean data);
        void onCatalogError(String msg);
    }

    @Override
    public void loadCourseCatalog(Activity activity, String courseId, CourseCatalogCallback callback) {
        // The activity is used only to build the outer parameter map; it is not kept after this
        // call.
        Map<String, Object> outer = RequestParams.buildLocatedParams(activity);

        Map<String, Object> params = new HashMap<>();
        params.put("cc", courseId);
        params.put("uc", PrefsHelper.getString("userCode"));
        // The token is sent as "tn" with the user code; the 1011 branch below covers a session
        // taken over by another device.
        params.put("tn", PrefsHelper.getString("userToken"));
        outer.put("d", params);

        RetrofitClient.createService()
                .getCourseCatalog(outer)
                .enqueue(new Callback<CourseCatalogResultEntity>() {
                    @Override
                    public void onResponse(Call<CourseCatalogResultEntity> call, Response<CourseCatalogResultEntity> response) {
                        if (response.body() == null) {
                            callback.onCatalogError(MyApplication.appContext.getResources().getString(R.string.error_code_sign));
                        } else {
                            int statusCode = response.body().getCode();
                            if (statusCode == 0) {
                                callback.onSuccess(response.body().getData());
                            } else if (statusCode == 1011) {
                                callback.onCatalogError("用户在其他设备登录，请重新登陆");
                            } else {
                                callback.onCatalogError("错误码："+statusCode);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CourseCatalogResultEntity> call, Throwable t) {
                        // Transport and conversion failures share one fixed network-error message.
                        callback.onCatalogError("网络错误");
                    }
                });
    }
}
