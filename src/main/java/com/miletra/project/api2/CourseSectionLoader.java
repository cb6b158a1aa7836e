/*
 * Requests one page of a course list filtered by a tab type and hands back the same data type the
 * browse list uses. Unlike the browse loader, it starts from RequestParams.buildParams and forces
 * ptl to 1.2. It then sends the tab type under t and the page under cp along with the stored user
 * code and token. The reply is handled the same way: data on status 0, a re-login message on 1011,
 * a numbered error otherwise, and fixed messages when the body is missing or the call fails.
 */
package com.miletra.project.api2;

import android.app.Activity;

import com.miletra.project.MyApplication;
import com.miletra.project.R;
import com.miletra.project.bean.CourseListResultEntity;
import com.miletra.project.contract.CourseListContract;
import com.miletra.project.api.RequestParams;
import com.miletra.project.api.RetrofitClient;
import com.miletra.project.util.prefs.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CourseSectionLoader implements CourseListContract.CourseListModel {

    public interface CourseSectionCallback {
        void onSuccess(CourseListResultEntity.DataBean data);
        void onError(String msg);
    }

    @Override
    public void fetchCourseSection(Activity activity, int tabType, int page, final CourseSectionCallback callback) {
        Map<String, Object> params = RequestParams.buildParams(activity);
        // This overwrites any ptl set by buildParams; this loader sends 1.2, while the coupon and
        // wallet loaders send 1.0.
        params.put("ptl", "1.2");
        Map<String, Object> d = new HashMap<>();
        d.put("uc", PrefsHelper.getString("userCode"));
        d.put("tn", PrefsHelper.getString("userToken"));
        // tabType is sent as an int with no range check, so any value the caller passes reaches
        // the server.
        d.put("t", tabType);
        d.put("cp", page);
        params.put("d", d);

        // This calls getCourseList, not the getCourseBrowseList used by the browse loader, even
        // though both replies parse into CourseListResultEntity.
        RetrofitClient.createService().getCourseList(params).enqueue(new Callback<CourseListResultEntity>() {
            @Override
            public void onResponse(Call<CourseListResultEntity> call, Response<CourseListResultEntity> response) {
                if (response.body() == null) {
                    callback.onError(MyApplication.appContext.getResources().getString(R.string.error_code_sign));
                } else {
                    int code = response.body().getCode();
                    if (code == 0) {
                        callback.onSuccess(response.body().getData());
                    } else if (code == 1011) {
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
