/*
 * Loads one page of the browsable course list for the stored user and gives the reply's data part
 * to the callback. The page number is sent under cp beside the user code and token, on top of the
 * located parameters built from the activity. Status handling matches the course index loader: 0
 * succeeds, 1011 asks for a new login, other statuses are reported by number, and a missing body
 * or a network failure gives fixed messages.
 */
package com.miletra.project.api2;

import android.app.Activity;

import com.miletra.project.MyApplication;
import com.miletra.project.R;
import com.miletra.project.bean.CourseListResultEntity;
import com.miletra.project.contract.CourseBrowseContract;
import com.miletra.project.api.RequestParams;
import com.miletra.project.api.RetrofitClient;
import com.miletra.project.util.prefs.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CourseListLoader implements CourseBrowseContract.CourseBrowseModel {

    public interface CourseListCallback {
        void onSuccess(CourseListResultEntity.DataBean data);
        void onError(String msg);
    }

    @Override
    public void loadCourseList(Activity activity, int page, final CourseListCallback callback) {
        Map<String, Object> params = RequestParams.buildLocatedParams(activity);
        Map<String, Object> d = new HashMap<>();
        d.put("uc", PrefsHelper.getString("userCode"));
        d.put("tn", PrefsHelper.getString("userToken"));
        // The page value is passed through unchecked, so zero or negative numbers reach the server
        // exactly as given.
        d.put("cp", page);
        params.put("d", d);

        // Each call enqueues an independent Call, so overlapping page requests may complete out of
        // order, and the callback receives no page number to tell them apart.
        RetrofitClient.createService().getCourseBrowseList(params).enqueue(new Callback<CourseListResultEntity>() {
            @Override
            public void onResponse(Call<CourseListResultEntity> call, Response<CourseListResultEntity> response) {
                if (response.body() == null) {
                    callback.onError(MyApplication.appContext.getResources().getString(R.string.error_code_sign));
                } else {
                    int code = response.body().getCode();
                    if (code == 0) {
                        callback.onSuccess(response.body().getData());
                    } else if (code == 1011) {
                        // This is the same re-login text that the other loaders use when they
                        // check for status 1011.
                        callback.onError("用户在其他设备登录，请重新登陆");
                    } else {
                        callback.onError("错误码：" + code);
                    }
                }
            }

            @Override
            public void onFailure(Call<CourseListResultEntity> call, Throwable t) {
                callback.onError("网络错误");
            }
        });
    }
}
