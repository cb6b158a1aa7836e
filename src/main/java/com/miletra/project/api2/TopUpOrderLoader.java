/*
 * Loads the top-up product list and creates a top-up order. Both methods build the outer map with
 * buildParams(activity), force ptl to "1.0", put the stored user code and token in a nested "d"
 * map, enqueue the call and report through their own callback. A null body gives the
 * error_code_sign string, and a transport failure gives a network-error text. They differ in how
 * non-zero codes become text: loadTopUp passes them to RequestParams.errorMessage, while loadOrder
 * handles 1011 and 1013 itself and shows any other code as its number.
 */
package com.miletra.project.api2;

import android.app.Activity;

import com.miletra.project.MyApplication;
import com.miletra.project.R;
import com.miletra.project.bean.OrderResultEntity;
import com.miletra.project.bean.TopUpResultEntity;
import com.miletra.project.contract.TopUpContract.TopUpModel;
import com.miletra.project.api.RequestParams;
import com.miletra.project.api.RetrofitClient;
import com.miletra.project.util.prefs.UserPrefs;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Top-up requests use buildParams plus an explicit ptl, and read credentials from UserPrefs
 * instead of PrefsHelper.
 */
public class TopUpOrderLoader implements TopUpModel {

    @Override
    public void loadTopUp(Activity activity, final TopUpCallback callback) {
        Map<String, Object> params = RequestParams.buildParams(activity);
        // Put after buildParams, so this value replaces any ptl it already set.
        params.put("ptl", "1.0");
        Map<String, Object> data = new HashMap<>();
        data.put("uc", UserPrefs.getUserCode());
        data.put("tn", UserPrefs.getUserToken());
        params.put("d", data);

        RetrofitClient.createService().getTopUpList(params).enqueue(new Callback<TopUpResultEntity>() {
            @Override
            public void onResponse(Call<TopUpResultEntity> call, Response<TopUpResultEntity> response) {
                if(response.body() == null){
                    callback.onError(MyApplication.appContext.getResources().getString(R.string.error_code_sign));
                    // The return keeps the code check below from reading the null body.
                    return;
                }
                int errorCode = response.body().getCode();
                if(errorCode == 0){
                    // Success passes only the data object. It can be null if the reply had no "d".
                    callback.onSuccess(response.body().getData());
                }else {
                    // Error text comes from RequestParams.errorMessage. TopUpPresenter compares it
                    // with the login_exchange string to decide whether login is required.
                    callback.onError(RequestParams.errorMessage(errorCode));
                }
            }

            @Override
            public void onFailure(Call<TopUpResultEntity> call, Throwable t) {
                callback.onError("网络错误");
            }
        });
    }

    /**
     * payType is sent as opc and productId as pid. Results go to a separate callback whose error
     * method is onOrderError, so one presenter can implement both callbacks.
     */
    @Override
    public void loadOrder(Activity activity, String productId, final int payType, final TopUpOrderCallback callback) {
        Map<String, Object> params = RequestParams.buildParams(activity);
        params.put("ptl", "1.0");
        Map<String, Object> data = new HashMap<>();
        data.put("uc", UserPrefs.getUserCode());
        data.put("tn", UserPrefs.getUserToken());
        data.put("pid", productId);
        // opc holds the int payType, and pid holds the productId string as the caller gave it.
        data.put("opc", payType);
        params.put("d", data);

        RetrofitClient.createService().createTopUpOrder(params).enqueue(new Callback<OrderResultEntity>() {
            @Override
            public void onResponse(Call<OrderResultEntity> call, Response<OrderResultEntity> response) {
                if(response.body() == null){
                    callback.onOrderError(MyApplication.appContext.getResources().getString(R.string.error_code_sign));
                    // As in loadTopUp, the return stops the null body from reaching getCode.
                    return;
                }
                int errorCode = response.body().getCode();
                if(errorCode == 0){
                    callback.onSuccess(response.body().getData());
                }else if(errorCode == 1011){
                    callback.onOrderError("用户在其他设备登录，请重新登陆");
                }else if(errorCode == 1013){
                    callback.onOrderError("获取订单失败，请重新获取");
                }else {
                    callback.onOrderError("错误码："+errorCode);
                }
            }

            @Override
            public void onFailure(Call<OrderResultEntity> call, Throwable t) {
                callback.onOrderError("网络错误");
            }
        });
    }

    /**
     * The two callbacks overload onSuccess by parameter type, so a class that implements both gets
     * two separate onSuccess methods.
     */
    public interface TopUpOrderCallback {

        void onSuccess(OrderResultEntity.DataBean order);
        void onOrderError(String msg);
    }

    /**
     * onError may receive the errorMessage text for a server code, the error_code_sign string or
     * the network-error text.
     */
    public interface TopUpCallback {

        void onSuccess(TopUpResultEntity.DataBean data);
        void onError(String msg);
    }
}
