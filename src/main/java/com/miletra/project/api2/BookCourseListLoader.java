/*
 * Loads the course list for one book from the server and hands the outcome to a
 * CourseListCallback. loadCourseList puts the activity's located base parameters together with a
 * nested "d" map that holds the stored user code, token and book id. It enqueues the request
 * asynchronously. The Retrofit callback then makes one onSuccess or onError call. Codes 0 and 1011
 * get their own handling, and every other code is reported by number.
 */
package com.miletra.project.api2;

import android.app.Activity;

import com.miletra.project.MyApplication;
import com.miletra.project.R;
import com.miletra.project.bean.CourseListResultEntity;
import com.miletra.project.contract.CourseFavoriteContract.CourseFavoriteModel;
import com.miletra.project.api.RequestParams;
import com.miletra.project.api.RetrofitClient;
import com.miletra.project.util.prefs.PrefsHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 获取课程列表接口
 */
public class BookCourseListLoader implements CourseFavoriteModel {

    @Override
    public void loadCourseList(Activity activity, int bookGuid, final CourseListCallback callback) {
        Map<String, Object> params = RequestParams.buildLocatedParams(activity);
        Map<String, Object> data = new HashMap<>();
        data.put("uc", PrefsHelper.getString("userCode"));
        data.put("tn", PrefsHelper.getString("userToken"));
        data.put("bid", bookGuid);
        params.put("d", data);

        RetrofitClient.createService().bookCourses(params).enqueue(new Callback<CourseListResultEntity>() {
            @Override
            public void onResponse(Call<CourseListResultEntity> call, Response<CourseListResultEntity> response) {
                // Retrofit leaves body() null for a non-2xx response, so that case is reported
                // with the error_code_sign string.
                if(response.body() == null){
                    callback.onError(MyApplication.appContext.getResources().getString(R.string.error_code_sign));
                    return;
                }
                int errorCode = response.body().getCode();
                if(errorCode == 0){
                    callback.onSuccess(response.body().getData().getCourseList());
                }else if(errorCode == 1011){
                    callback.onError("用户在其他设备登录，请重新登陆");
                }else {
                    // For example, code 1013 reaches the caller as "错误码：1013".
                    callback.onError("错误码：" + errorCode);
                }
            }

            @Override
            public void onFailure(Call<CourseListResultEntity> call, Throwable t) {
                // Retrofit calls onFailure for transport problems such as no connection or a
                // timeout.
                callback.onError("网络错误");
            }
        });
    }

    /**
     * Each request ends in one call on this interface: onResponse, or else onFailure.
     */
    public interface CourseListCallback {

        void onSuccess(List<CourseListResultEntity.DataBean.CourseListBean> courses);
        void onError(String error);
    }
}
