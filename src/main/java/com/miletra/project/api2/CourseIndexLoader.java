/*
 * Fetches the course index data for the stored user and passes its data part to a callback. The
 * request starts from RequestParams.buildLocatedParams for the given activity, adds the user code
 * and token from PrefsHelper under d, and is sent asynchronously. The reply is sorted into
 * separate outcomes: data on status 0, a re-login message on 1011, a numbered error for other
 * statuses, and fixed messages for an absent body or a network failure.
 */
package com.miletra.project.api2;

import android.app.Activity;

import com.miletra.project.MyApplication;
import com.miletra.project.R;
import com.miletra.project.bean.CourseIndexResultEntity;
import com.miletra.project.contract.CourseIndexContract;
import com.miletra.project.api.RequestParams;
import com.miletra.project.api.RetrofitClient;
import com.miletra.project.util.prefs.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CourseIndexLoader implements CourseIndexContract.CourseIndexModel {

    public interface CourseIndexCallback {
        void onSuccess(CourseIndexResultEntity.DataBean data);
        void onError(String msg);
    }

    @Override
    public void fetchCourseIndex(Activity activity, final CourseIndexCallback callback) {
        // The activity is used only here, by the parameter builder; the reply callback does not
        // capture it.
        Map<String, Object> params = RequestParams.buildLocatedParams(activity);
        Map<String, Object> d = new HashMap<>();
        d.put("uc", PrefsHelper.getString("userCode"));
        d.put("tn", PrefsHelper.getString("userToken"));
        params.put("d", d);

        RetrofitClient.createService().getCourseIndex(params).enqueue(new Callback<CourseIndexResultEntity>() {
            @Override
            public void onResponse(Call<CourseIndexResultEntity> call, Response<CourseIndexResultEntity> response) {
                if (response.body() == null) {
                    callback.onError(MyApplication.appContext.getResources().getString(R.string.error_code_sign));
                } else {
                    int code = response.body().getCode();
                    if (code == 0) {
                        // Only the data part is forwarded, so the status code and any other fields
                        // of the body are dropped.
                        callback.onSuccess(response.body().getData());
                    } else if (code == 1011) {
                        // Status 1011 gets its own text, saying the user has logged in on another
                        // device and must log in again; callers see only the text, not the code.
                        callback.onError("用户在其他设备登录，请重新登陆");
                    } else {
                        // For example, status 2003 yields the fixed prefix followed by 2003.
                        callback.onError("错误码：" + code);
                    }
                }
            }

            @Override
            public void onFailure(Call<CourseIndexResultEntity> call, Throwable t) {
                callback.onError("网络错误");
            }
        });
    }
}
