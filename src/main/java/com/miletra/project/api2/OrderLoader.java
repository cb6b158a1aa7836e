/*
 * Places a course order and reports it to an OrderCallback. loadOrder adds the stored user code
 * and token, the course code and the pay type under "d" in the located base parameters. It then
 * enqueues the createCourseOrder call. The response code picks one callback: 0 passes back the
 * order data, 1011 and 1013 have fixed messages, and any other code is shown by number.
 */
package com.miletra.project.api2;

import android.app.Activity;

import com.miletra.project.MyApplication;
import com.miletra.project.R;
import com.miletra.project.bean.OrderResultEntity;
import com.miletra.project.contract.OrderPayContract.OrderPayModel;
import com.miletra.project.api.RequestParams;
import com.miletra.project.api.RetrofitClient;
import com.miletra.project.util.prefs.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 课程下单
 */
public class OrderLoader implements OrderPayModel {

    @Override
    public void loadOrder(Activity activity, final int payType, String courseCode, final OrderCallback callback) {
        Map<String, Object> params = RequestParams.buildLocatedParams(activity);
        Map<String, Object> data = new HashMap<>();
        data.put("uc", PrefsHelper.getString("userCode"));
        data.put("tn", PrefsHelper.getString("userToken"));
        data.put("cc", courseCode);
        // The pay type is sent as "opc", and is also kept because it is final and captured by the
        // callback below.
        data.put("opc", payType);
        params.put("d", data);

        RetrofitClient.createService().createCourseOrder(params).enqueue(new Callback<OrderResultEntity>() {
            @Override
            public void onResponse(Call<OrderResultEntity> call, Response<OrderResultEntity> response) {
                if(response.body() == null){
                    callback.onError(MyApplication.appContext.getResources().getString(R.string.error_code_sign));
                    return;
                }
                int errorCode = response.body().getCode();
                if(errorCode == 0){
                    // The same payType the caller passed in is echoed back, so the receiver knows
                    // which payment method the order was made for.
                    callback.onSuccess(response.body().getData(), payType);
                }else if(errorCode == 1011){
                    callback.onError("用户在其他设备登录，请重新登陆");
                }else if(errorCode == 1013){
                    // Code 1013 gets its own message asking the user to fetch the order again,
                    // instead of the generic number text.
                    callback.onError("获取订单失败，请重新获取");
                }else {
                    callback.onError("错误码：" + errorCode);
                }
            }

            @Override
            public void onFailure(Call<OrderResultEntity> call, Throwable t) {
                // Transport failures such as a timeout or no connection land here rather than in
                // onResponse.
                callback.onError("网络错误");
            }
        });
    }

    public interface OrderCallback {

        void onSuccess(OrderResultEntity.DataBean order, int payType);
        void onError(String error);
    }
}
