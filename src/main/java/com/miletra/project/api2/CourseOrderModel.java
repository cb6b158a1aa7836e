/*
 * Loads the course part of one order asynchronously. The order id goes to the Retrofit service as
 * a separate argument, not in the request body. The user code and token come from UserPrefs
 * instead of PrefsHelper, and "ptl" is set to "1.0". On code 0 only the nested course data is
 * handed to the callback. Other codes are turned into text by RequestParams.errorMessage.
 */
package com.miletra.project.api2;

import android.app.Activity;

import com.miletra.project.MyApplication;
import com.miletra.project.R;
import com.miletra.project.api.RequestParams;
import com.miletra.project.api.RetrofitClient;
import com.miletra.project.bean.OrderDetailResultEntity;
import com.miletra.project.contract.OrderDetailContract;
import com.miletra.project.util.prefs.UserPrefs;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CourseOrderModel implements OrderDetailContract.OrderDetailModel {

    public interface OrderDetailCallback {
        void onSuccess(OrderDetailResultEntity.DataBean.CourseDataBean course);
        void onError(String msg);
    }

    @Override
    public void loadCourseOrder(Activity activity, String orderId, OrderDetailCallback callback) {
        Map<String, Object> outer = RequestParams.buildParams(activity);

        // Set after buildParams, so it replaces any "ptl" already in the map.
        outer.put("ptl", "1.0");
        Map<String, Object> params = new HashMap<>();
        params.put("uc", UserPrefs.getUserCode());
        params.put("tn", UserPrefs.getUserToken());
        outer.put("d", params);

        // orderId is not in the "d" map; it is passed as the first argument of getOrderDetail.
        RetrofitClient.createService()
                .getOrderDetail(orderId, outer)
                .enqueue(new Callback<OrderDetailResultEntity>() {
                    @Override
                    public void onResponse(Call<OrderDetailResultEntity> call, Response<OrderDetailResultEntity> response) {
                        if (response.body() == null) {
                            callback.onError(MyApplication.appContext.getResources().getString(R.string.error_code_sign));
                        } else {
                            int statusCode = response.body().getCode();
                            if (statusCode == 0) {
                                // Only getCourseData of the response's data reaches the caller;
                                // the rest of the data object is dropped.
                                callback.onSuccess(response.body().getData().getCourseData());
                            } else {
                                // Unlike the other models, this one does not build the message
                                // here; errorMessage turns each code into text.
                                callback.onError(RequestParams.errorMessage(statusCode));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<OrderDetailResultEntity> call, Throwable t) {
                        callback.onError("网络错误");
                    }
                });
    }
}
