/*
 * Loads a course's detail and its pay list for the stored user and token, each through its own
 * asynchronous Retrofit call and callback. The detail request starts from buildParams(activity)
 * and sets "ptl" to "1.2". The pay list request starts from buildLocatedParams(activity) and adds
 * no "ptl". Both nest the user code, token and course id under "d". Code 0 goes to onSuccess with
 * the data, 1011 to a re-login message, and any other code to a generic prefix with the number,
 * each on that callback's own error method.
 */
package com.miletra.project.api2;

import android.app.Activity;

import com.miletra.project.MyApplication;
import com.miletra.project.R;
import com.miletra.project.api.RequestParams;
import com.miletra.project.api.RetrofitClient;
import com.miletra.project.bean.CourseDetailResultEntity;
import com.miletra.project.bean.PayListResultEntity;
import com.miletra.project.contract.CourseDetailContract;
import com.miletra.project.util.prefs.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CourseDetailModel implements CourseDetailContract.CourseDetailModel {

    /**
     * Errors go to onDetailError, so they stay apart from the pay list's onPayListError in a class that
     * implements both callbacks.
     */
    public interface CourseDetailCallback {
        void onSuccess(CourseDetailResultEntity.DataBean data);
        void onDetailError(String msg);
    }

    /**
     * Its onSuccess takes a different data type from CourseDetailCallback's, so one class can
     * implement both interfaces with two overloads of onSuccess.
     */
    public interface PayListCallback {
        void onSuccess(PayListResultEntity.DataBean data);
        void onPayListError(String msg);
    }

    @Override
    public void loadCourseDetail(Activity activity, String courseId, CourseDetailCallback callback) {
        // Uses buildParams rather than buildLocatedParams, unlike loadPayList in this class.
        Map<String, Object> outer = RequestParams.buildParams(activity);

        // Put after buildParams returns, so it replaces any "ptl" that map already holds.
        outer.put("ptl", "1.2");
        Map<String, Object> params = new HashMap<>();
        params.put("uc", PrefsHelper.getString("userCode"));
        params.put("tn", PrefsHelper.getString("userToken"));
        params.put("cc", courseId);
        outer.put("d", params);

        RetrofitClient.createService()
                .getCourseDetail(outer)
                .enqueue(new Callback<CourseDetailResultEntity>() {
                    @Override
                    public void onResponse(Call<CourseDetailResultEntity> call, Response<CourseDetailResultEntity> response) {
                        if (response.body() == null) {
                            callback.onDetailError(MyApplication.appContext.getResources().getString(R.string.error_code_sign));
                        } else {
                            int statusCode = response.body().getCode();
                            if (statusCode == 0) {
                                callback.onSuccess(response.body().getData());
                            } else if (statusCode == 1011) {
                                callback.onDetailError("用户在其他设备登录，请重新登陆");
                            } else {
                                callback.onDetailError("错误码："+statusCode);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CourseDetailResultEntity> call, Throwable t) {
                        callback.onDetailError("网络错误");
                    }
                });
    }

    @Override
    public void loadPayList(Activity activity, String courseId, PayListCallback callback) {
        // No "ptl" is added, so this request carries only what buildLocatedParams supplies in the
        // outer map.
        Map<String, Object> outer = RequestParams.buildLocatedParams(activity);

        Map<String, Object> params = new HashMap<>();
        params.put("uc", PrefsHelper.getString("userCode"));
        params.put("tn", PrefsHelper.getString("userToken"));
        params.put("cc", courseId);
        outer.put("d", params);

        RetrofitClient.createService()
                .getPayList(outer)
                .enqueue(new Callback<PayListResultEntity>() {
                    @Override
                    public void onResponse(Call<PayListResultEntity> call, Response<PayListResultEntity> response) {
                        if (response.body() == null) {
                            // Retrofit gives a null body for non-2xx statuses, so those statuses
                            // end here with the error_code_sign resource text.
                            callback.onPayListError(MyApplication.appContext.getResources().getString(R.string.error_code_sign));
                        } else {
                            int statusCode = response.body().getCode();
                            if (statusCode == 0) {
                                callback.onSuccess(response.body().getData());
                            } else if (statusCode == 1011) {
                                callback.onPayListError("用户在其他设备登录，请重新登陆");
                            } else {
                                callback.onPayListError("错误码："+statusCode);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<PayListResultEntity> call, Throwable t) {
                        callback.onPayListError("网络错误");
                    }
                });
    }
}
