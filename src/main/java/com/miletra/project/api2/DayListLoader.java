/*
 * Fetches a page of day-list data for the stored user and returns its data part through a
 * callback. The request is the base parameter map with a nested map under d that holds the user
 * code, the two integer arguments and a constant 15. Only status 0 counts as success, and every
 * other status, including 1011, is reported as a numbered error. A missing body or a network
 * failure gives fixed messages.
 */
package com.miletra.project.api2;

import com.miletra.project.MyApplication;
import com.miletra.project.R;
import com.miletra.project.bean.DayListResultEntity;
import com.miletra.project.contract.DayListContract;
import com.miletra.project.api.RequestParams;
import com.miletra.project.api.RetrofitClient;
import com.miletra.project.util.prefs.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DayListLoader implements DayListContract.DayListModel {

    public interface DayListCallback {
        void onSuccess(DayListResultEntity.DataBean data);
        void onError(String msg);
    }

    @Override
    public void fetchDayList(int pageCount, int currentPage, final DayListCallback callback) {
        Map<String, Object> params = RequestParams.baseParams();
        Map<String, Object> d = new HashMap<>();
        d.put("uc", PrefsHelper.getString("userCode"));
        // The first argument is sent under t and the second under cp, so swapping them at the call
        // site changes the request.
        d.put("t", pageCount);
        d.put("cp", currentPage);
        // The 15 is fixed and sent on every call, whatever the arguments are.
        d.put("pc", 15);
        params.put("d", d);

        RetrofitClient.createService().getDayList(params).enqueue(new Callback<DayListResultEntity>() {
            @Override
            public void onResponse(Call<DayListResultEntity> call, Response<DayListResultEntity> response) {
                if (response.body() == null) {
                    callback.onError(MyApplication.appContext.getResources().getString(R.string.error_code_sign));
                } else {
                    int code = response.body().getCode();
                    if (code == 0) {
                        callback.onSuccess(response.body().getData());
                    } else {
                        // No status gets special text here; for example, 1011 appears as the
                        // prefix followed by 1011.
                        callback.onError("错误码：" + code);
                    }
                }
            }

            @Override
            public void onFailure(Call<DayListResultEntity> call, Throwable t) {
                callback.onError("网络错误");
            }
        });
    }
}
